/*
 * Reports whether mobile data or Wi-Fi is connected or connecting, using the per-type NetworkInfo
 * queries of ConnectivityManager.
 */
package com.ixvato.spinwincash;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivityManager != null) {
				NetworkInfo mobileNetwork = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiNetwork = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

				// Connecting counts as available, so a link still being set up returns true.
				// Mobile is checked first, but either one is enough.
				if (mobileNetwork != null
						&& mobileNetwork.isConnectedOrConnecting())
					return true;
				else if (wifiNetwork != null
						&& wifiNetwork.isConnectedOrConnecting())
					return true;
				else
					return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when the service is null or a lookup throws, so any failure counts as offline.
		return false;
	}
}
