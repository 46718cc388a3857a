package app.device.bluetooth.listener;

import android.bluetooth.le.ScanCallback;

/**
 * A ScanCallback that BluetoothLeHelper also tells when its scan starts and stops
 * (the scan stops by itself after its timeout).
 */
public class BluetoothScanCallback extends ScanCallback {
    /**
     * Both hooks are empty defaults, so a subclass overrides only the ones it needs.
     */
    public void onScanStart() {
    }

    public void onScanStop() {
    }
}
