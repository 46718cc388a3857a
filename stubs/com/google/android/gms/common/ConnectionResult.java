// Stand-in for com.google.android.gms.common.ConnectionResult of Play services (not served here); not the real thing.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
