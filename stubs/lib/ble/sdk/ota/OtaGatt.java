// Stand-in for the SUOTA library's GATT helper (the obfuscated `BluetoothManager.refresh(gatt)`): not the
// real library. It asks the platform to drop its cached service table (hidden BluetoothGatt.refresh).
package lib.ble.sdk.ota;

import android.bluetooth.BluetoothGatt;

public final class OtaGatt {
    private OtaGatt() {}

    public static boolean refresh(BluetoothGatt gatt) {
        try {
            Object r = gatt.getClass().getMethod("refresh").invoke(gatt);
            return r instanceof Boolean && (Boolean) r;
        } catch (Exception e) {
            return false;
        }
    }
}
