/*
 * Reports whether a network is connected or connecting, by asking the system connectivity service
 * through the application instance.
 */
package com.tellabex.vmade.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection now.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        // Needs MyApplication.onCreate to have run, since that is where the instance is set.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
