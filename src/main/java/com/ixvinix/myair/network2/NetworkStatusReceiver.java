/*
 * Turns each broadcast it receives into a yes-or-no network check and passes the answer to the
 * listener given at construction.
 */
package com.ixvinix.myair.network2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.ixvinix.myair.ui.util.ContextExtensionsKt;

public final class NetworkStatusReceiver extends BroadcastReceiver {
    private final NetworkStatusListener listener;

    public NetworkStatusReceiver(NetworkStatusListener mINetworkStatusChangedListener) {
        this.listener = mINetworkStatusChangedListener;
    }

    private final boolean isNetworkAvailable(Context context) {
        int sDKVersion = Build.VERSION.SDK_INT;
        ConnectivityManager connectivityManager = ContextExtensionsKt.getConnectivityManager(context);

        boolean flag = false;
        // From API 23 on, having any active network counts as available, without checking whether
        // it is connected; older versions require the active NetworkInfo to report isConnected.
        if(sDKVersion>=23) {
            flag = (connectivityManager != null ? connectivityManager.getActiveNetwork() : null) != null;
        } else{
            // A missing ConnectivityManager counts as no network on both paths.
            if(connectivityManager == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo == null || !networkInfo.isConnected()) {
                return false;
            }
            flag = true;
        }
        return flag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is called on every broadcast, even when the status has not changed since
        // the last call.
        if (isNetworkAvailable(context)) {
            listener.onNetworkStatusChanged(true);
        } else {
            listener.onNetworkStatusChanged(false);
        }
    }
}
