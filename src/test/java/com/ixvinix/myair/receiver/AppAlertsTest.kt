/*
 * Checks the three ways the app reaches the user outside its screens, each by driving the real
 * Android entry point under Robolectric and reading the result back from the shadowed
 * NotificationManager or the bound slice. A Firebase messaging intent is fed to FCMService
 * directly. Bluetooth ACL broadcasts are sent for a device first saved through
 * BleDeviceInfoService. Pm25SliceProvider is set up under its own authority and bound. The
 * lost-alert test needs the database, so it is closed around every test, and posts that may land
 * after a broadcast are polled for through waitFor.
 */
package com.ixvinix.myair.receiver

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.slice.SliceItem
import com.google.firebase.messaging.FirebaseMessagingService
import com.ixvinix.myair.R
import com.ixvinix.myair.activity.LauncherActivity
import com.ixvinix.myair.db.TestDatabase
import com.ixvinix.myair.db.entity.BleDeviceInfo
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.service.FCMService
import com.ixvinix.myair.slice.Pm25SliceProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What reaches the user from outside the screens: push messages, the lost-device alert, the PM2.5 slice. */
@RunWith(RobolectricTestRunner::class)
class AppAlertsTest {
    /**
     * Built once per test instance, since JUnit creates a new instance for every test method, so
     * each test reads a fresh shadow of the manager.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)
    private val notifications = shadowOf(manager)

    @Before
    @After
    fun closeDatabase() = TestDatabase.close()

    /**
     * Runs pending main-looper work and sleeps 20 ms per pass until the check holds or 5000 ms
     * pass; on timeout it returns quietly and the assertion that follows reports the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPushMessageBecomesTheAppsNotification() {
        // The gcm.notification keys make up the message's notification part, while act and var
        // travel as data; the test expects var to come out as the url extra of the notification's
        // content intent.
        val push = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(bundleOf(
            "gcm.notification.title" to "Air alert", "gcm.notification.body" to "PM2.5 is high",
            "act" to "openURL", "var" to "https://example.org/news"))
        // startCommand takes flags 0 and start id 1; the second message below uses start id 2.
        Robolectric.buildService(FCMService::class.java, push).create().startCommand(0, 1)

        val shown = notifications.getNotification(1007)
        assertEquals("Air alert", shadowOf(shown).contentTitle.toString())
        assertEquals("PM2.5 is high", shadowOf(shown).contentText.toString())
        // contentIntent is a PendingIntent, and its Robolectric shadow exposes the Intent it wraps
        // as savedIntent.
        assertEquals("https://example.org/news", shadowOf(shown.contentIntent).savedIntent.getStringExtra("url"))

        // a data-only message shows nothing more
        manager.cancelAll()
        // The earlier notification was cancelled first, so a size of 0 shows that this message,
        // with no notification keys, posted nothing.
        Robolectric.buildService(FCMService::class.java, Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtras(bundleOf("act" to "openURL"))).create().startCommand(0, 2)
        assertEquals(0, notifications.size())
    }

    @Test
    fun aDisconnectOfTheSavedDevicePostsTheLostAlertWhenEnabled() {
        val mac = "00:11:22:AA:BB:CC"
        val saved = BleDeviceInfo().apply { macAddress = mac; lostAlert = true }
        val devices = BleDeviceInfoService(app)
        // updateBleDeviceInfo suspends, so runBlocking makes the saved device with lostAlert on
        // exist before any broadcast is sent.
        runBlocking { devices.updateBleDeviceInfo(saved) }
        // Sends an ACL broadcast carrying the remote device for the address; getRemoteDevice
        // accepts only a well-formed MAC string.
        fun acl(action: String, address: String) = app.sendBroadcast(Intent(action)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)))

        // A disconnect of a different address comes first; the count of exactly 1 below shows that
        // only the saved address raised an alert.
        acl(BluetoothDevice.ACTION_ACL_DISCONNECTED, "00:11:22:33:44:55")
        acl(BluetoothDevice.ACTION_ACL_DISCONNECTED, mac)
        waitFor { notifications.size() > 0 }
        val alert = notifications.getNotification(1001)
        assertEquals(app.getString(R.string.notification_myair_lost_alert), shadowOf(alert).contentTitle.toString())
        assertEquals(1, notifications.size())

        // reconnecting takes the alert away; with the alert switched off a disconnect posts nothing
        acl(BluetoothDevice.ACTION_ACL_CONNECTED, mac)
        waitFor { notifications.size() == 0 }
        runBlocking { devices.updateLostAlert(false) }
        acl(BluetoothDevice.ACTION_ACL_DISCONNECTED, mac)
        // Nothing can be polled for when expecting no post, so a fixed 300 ms sleep and one idle
        // give any late post the chance to appear before absence is asserted.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(notifications.getNotification(1001))
    }

    @Test
    fun theSliceForTheProvidersUriShowsTheAppAndOpensIt() {
        val uri = Uri.parse("content://com.ixvinix.myair.Pm25SliceProvider")
        // The provider is registered under the same authority as the uri it binds, so the slice
        // built is the one for that uri.
        val slice = Robolectric.setupContentProvider(Pm25SliceProvider::class.java, uri.authority).onBindSlice(uri)

        assertEquals(uri, slice.uri)
        // single throws unless the slice has exactly one text item, so the app name must be its
        // only text.
        assertEquals(app.getString(R.string.app_name), slice.items.single { it.format == SliceItem.FORMAT_TEXT }.text)
        val open = slice.items.single { it.format == SliceItem.FORMAT_ACTION }.action
        assertTrue(open.isImmutable)
        assertEquals(LauncherActivity::class.java.name, shadowOf(open).savedIntent.component!!.className)
    }
}
