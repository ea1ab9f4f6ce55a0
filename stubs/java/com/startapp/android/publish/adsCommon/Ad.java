// Stand-in for the StartApp Ad: what a finished load hands to its AdEventListener.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
