/*
 * Receives the result of the legacy Firebase custom-token authentication started by
 * FirebaseSignInListener and only logs it under the splash activity's tag. Neither outcome affects
 * navigation, which the sign-in listener triggers without waiting.
 */
package com.ixvato.spinwincash;

import android.util.Log;

import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

class FirebaseAuthResultHandler implements Firebase.AuthResultHandler {
    final FirebaseSignInListener signInListener;

    FirebaseAuthResultHandler(FirebaseSignInListener signInListener) {
        this.signInListener = signInListener;
    }

    @Override
    public void onAuthenticated(AuthData authData) {
        Log.w(this.signInListener.activity.logTag, "Firebase Auth DONE");
    }

    @Override
    public void onAuthenticationError(FirebaseError firebaseError) {
        Log.e(this.signInListener.activity.logTag, "Some Error" + firebaseError.getMessage());
    }
}
