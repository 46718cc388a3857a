package bluetooth.core.common.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Tells its listener when the system Bluetooth switch changes (BluetoothAdapter.ACTION_STATE_CHANGED)
 * or when a device connects or disconnects (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED), for
 * whichever of the two actions it is registered.
 */
class BluetoothStateReceiver(private val listener: BluetoothStateListener) : BroadcastReceiver() {

    /**
     * The receiver reports no state; the listener reads the current state itself.
     */
    interface BluetoothStateListener {
        fun onBluetoothStateChanged()

        fun onBluetoothConnectionChanged()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored. Each action fires only if the receiver was registered for
        // it, so one instance can serve both.
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> listener.onBluetoothStateChanged()
            BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> listener.onBluetoothConnectionChanged()
        }
    }
}
