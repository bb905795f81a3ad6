/*
 * Reports network state from ConnectivityManager's active network; both public methods give the
 * same answer, as one simply calls the other.
 */
package com.tornevik.foodtruckapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    /**
     * True when the active network is connected or about to be.
     */
    public static boolean isConnectingToNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which reads as false.
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isConnectedToNetwork(Context context) {
        return isConnectingToNetwork(context);
    }
}
