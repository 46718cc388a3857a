/*
 * Reacts to Bluetooth link broadcasts for the stored device. A connection removes the lost-device
 * notification channel. A disconnection of that device, with its lost alert turned on, posts a
 * lost notification stamped with the current time. Both paths run in a launched coroutine, so the
 * work continues after onReceive returns.
 */
package com.ixvinix.myair.receiver

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.ixvinix.myair.R
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.NotificationHelper
import com.ixvinix.myair.pollutant.NotificationType
import com.ixvinix.myair.service.BleDeviceInfoService
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BleConnectionReceiver : DaggerBroadcastReceiver() {

    @Inject lateinit var notificationUtil: NotificationHelper

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Dagger base class injects fields here, so this call must come before
        // notificationUtil is used.
        super.onReceive(context, intent)
        if (intent == null || context == null) return

        when (intent.action) {
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                GlobalScope.launch {
                    notificationUtil.deleteChannel(context, NotificationType.LOST_NOTIFICATION)
                }
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                GlobalScope.launch {
                    // A null result from the stored-device lookup ends the disconnect path with
                    // nothing shown.
                    BleDeviceInfoService(context).loadBleDeviceInfo()?.let { bleDeviceInfo ->
                        if (bleDeviceInfo.lostAlert) {
                            val bleDevice = intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE)
                            // A missing or non-BluetoothDevice extra gives a null address here, so
                            // only an address equal to the stored macAddress leads to the alert.
                            if ((bleDevice as? BluetoothDevice)?.address == bleDeviceInfo.macAddress) {
                                val notificationContent = context.getString(
                                    R.string.notification_myair_lost_alert
                                )
                                notificationUtil.showNotification(
                                    context,
                                    notificationContent,
                                    DateUtil.instance.formatNow(),
                                    NotificationType.LOST_NOTIFICATION
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
