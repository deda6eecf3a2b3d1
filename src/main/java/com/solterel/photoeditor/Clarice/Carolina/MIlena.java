/*
 * Reports whether the device has an active network that is connected, asking ConnectivityManager
 * again on every call; Yasmin extends it unchanged.
 */
package com.solterel.photoeditor.Clarice.Carolina;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connection detector.
 */
public class MIlena {

    private final Context context;

    public MIlena(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, and the device is then treated as offline.
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With no active network, info is null, which is also reported as offline.
        return info != null && info.isConnected();
    }
}
