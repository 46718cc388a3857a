/*
 * Tracks connectivity for the whole process once register has hooked the connectivity service.
 * From API 24 a network callback reports changes; before that a broadcast receiver does, through
 * ReceiverListener. Either path posts a connected flag into connectedData, which connectedState
 * exposes without consecutive duplicates. Either path also sets currentState from detectType,
 * which needs the manager that register stored. Until register runs, isConnected is false, the
 * type is null and LoginManager has no context.
 */
package com.ixvinix.myair.network2

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.ixvinix.myair.location.AccountUtilsKt
import com.ixvinix.myair.location.NetworkUtils
import com.ixvinix.myair.ui.util.SdkVersionKt

object Session {
    private var connectivityManager: ConnectivityManager? = null
    private val connectedData = MutableLiveData<Boolean>()

    /**
     * Two onAvailable calls in a row post true twice, but observers of this see a single true.
     */
    val connectedState: LiveData<Boolean> = connectedData.distinctUntilChanged()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // postValue is used rather than setValue because network callbacks may arrive off the
            // main thread. isConnected sees the new value only once the posted update has run.
            connectedData.postValue(true)
            currentState = detectType(network)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            connectedData.postValue(false)
            // For a network that is already gone the capability lookup can come back null, which
            // detectType turns into UNKNOWN.
            currentState = detectType(network)
        }
    }

    /**
     * On Q and later the type comes from the given network's transports, with cellular checked
     * before Wi-Fi, so a network reporting both is MOBILE. A null network or missing capabilities
     * gives UNKNOWN. Earlier versions ignore the argument and classify the active network by its
     * legacy type. They return UNKNOWN when no manager is stored or nothing is active.
     */
    private fun detectType(network: Network? = null): NetworkType {
        if (SdkVersionKt.isAtLeastQ()) {
            if (network == null) return NetworkType.UNKNOWN
            val capabilities = connectivityManager?.getNetworkCapabilities(network)
            if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
                return NetworkType.MOBILE
            }
            if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                return NetworkType.WIFI
            }
            return NetworkType.UNKNOWN
        }

        val activeNetwork =
            connectivityManager?.activeNetworkInfo ?: return NetworkType.UNKNOWN

        when (activeNetwork.type) {
            ConnectivityManager.TYPE_MOBILE -> return NetworkType.MOBILE
            ConnectivityManager.TYPE_WIFI -> return NetworkType.WIFI
        }
        return NetworkType.UNKNOWN
    }

    // Broadcast receiver used before API 24, created on first registration
    private val receiverLazy by lazy { NetworkStatusReceiver(ReceiverListener()) }


    val isConnected: Boolean
        get() = connectedData.value ?: false

    val isMobile: Boolean
        get() = currentState == NetworkType.MOBILE

    var currentState: NetworkType? = null

    /** [currentState] under the name the contact form reads. */
    val connectType: NetworkType?
        get() = currentState

    fun register(context: Context) {
        // Stored before the try block, so LoginManager still gets its context when the
        // registration below throws.
        appContext = context.applicationContext
        try {
            connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager?.requestNetwork(
                    NetworkRequest.Builder().build(),
                    networkCallback
                )
            } else {
                IntentFilter().apply {
                    addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                    addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
                }.let { filter ->
                    context.registerReceiver(receiverLazy, filter)
                }
            }
        } catch (e: Exception) {
            // Any failure is only logged; the session then keeps reporting not connected and a
            // null type.
            Log.e(Session::class.java.simpleName, e.message, e)
        }
    }

    /** The application context [register] was given; [LoginManager] reads the account and network with it. */
    private var appContext: Context? = null

    /** The member's login state and the network state, as the view models ask for them. */
    object LoginManager {
        /** Logged in or not, following the "isLogin" account preference. */
        val loginState: LiveData<Boolean> by lazy { AccountUtilsKt.isLoginLiveData(appContext!!) }

        fun isLoggedIn(): Boolean = AccountUtilsKt.isLoggedIn()

        fun isNetworkAvailable(): Boolean = appContext?.let { NetworkUtils.isNetworkAvailable(it) } ?: false
    }

    enum class NetworkType(value: String) {
        WIFI("wifi"), MOBILE("mobile"), UNKNOWN("unknown")
    }

    private class ReceiverListener : NetworkStatusListener {
        override fun onNetworkStatusChanged(isConnected: Boolean) {
            connectedData.postValue(isConnected)
            currentState = detectType()
        }
    }
}
