/*
 * Reports whether the active network uses Wi-Fi, cellular or Ethernet transport.
 */
package com.ixvinix.myair.location;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkUtils {

    /**
     * 判斷目前網路是否正常運行
     *
     * @param context 環境的Context
     */
    public static boolean isNetworkAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager
                ? (ConnectivityManager) systemService : null;
        // A missing connectivity service, or one of another type, counts as offline.
        if (connectivityManager == null) {
            return false;
        }

        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Without capabilities for the active network, the result is false.
        if (networkCapabilities == null) {
            return false;
        }

        // Only the transport is checked, not whether the network can reach the internet, and any
        // other transport on its own gives false.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }
}
