/*
 * Callback that receives a connected-or-not flag whenever network status is reported.
 */
package com.ixvinix.myair.network2;

public interface NetworkStatusListener {
    void onNetworkStatusChanged(boolean isNetworkConnected);
}
