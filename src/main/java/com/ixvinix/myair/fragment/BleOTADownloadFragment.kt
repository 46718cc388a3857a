/*
 * Runs the firmware download step of an over-the-air update: it shows the version, release note
 * and size read from shared preferences, and enables the start button only when network, battery
 * and Bluetooth conditions hold. Device info from the view model and network-arrival callbacks
 * both feed updateNoteUI, which rebuilds the note, recomputes otaPermit and restyles the button.
 * Pressing the button saves device info and then checks the storage read permission. Once it is
 * granted, control passes to the ConnectionCallback given through setListener; a denial shows a
 * dialog whose confirm button calls that callback's onDisconnect.
 */
package com.ixvinix.myair.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixvinix.myair.R
import com.ixvinix.myair.AppInitializer as SharedPrefs
import com.ixvinix.myair.binding.FragmentOtaDownloadBinding
import com.ixvinix.myair.callback2.ConnectionCallback
import com.ixvinix.myair.location.NetworkUtils
import com.ixvinix.myair.pollutant.ConnectionState
import com.ixvinix.myair.viewmodel.BleOtaViewModel
import dagger.android.support.DaggerFragment

class BleOTADownloadFragment : DaggerFragment(), View.OnClickListener {

    private lateinit var mViewModel: BleOtaViewModel
    private var binding: FragmentOtaDownloadBinding? = null
    /**
     * Unwraps binding with !!, so it throws once onDestroyView has cleared binding; use it only
     * while the view exists.
     */
    private val vb: FragmentOtaDownloadBinding
        get() = binding!!
    /**
     * Not assigned here; it must be set before onViewCreated reads it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Must be set through setListener before the permission check succeeds, because
     * checkStoragePermissionAndDownload dereferences it with !!.
     */
    private var listener: ConnectionCallback? = null

    /**
     * Starts at 0, so the battery condition fails until device info has arrived.
     */
    private var batteryLevel: Int = 0
    private var gattConnected: Boolean = true
    private var otaPermit: Boolean = true
    private var otaSwVersion: String = ""
    private var otaModel: String = ""

    /**
     * Only onAvailable is handled, so losing the network does not refresh the note until device
     * info or another network arrival calls updateNoteUI.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            updateNoteUI(NetworkUtils.isNetworkAvailable(context!!))
        }
    }

    private fun setupClickListener() {
        vb.btnStartDownload.setOnClickListener(this)
    }

    private fun registerNetworkCallback() {
        // Any failure to register is swallowed, which leaves device info as the only trigger for
        // updateNoteUI.
        try {
            (activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let {
                it.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    networkCallback
                )
            }
        } catch (e: Exception) {
        }
    }

    private fun unregisterNetworkCallback() {
        // Unregistering a callback that was never registered throws IllegalArgumentException, and
        // this catch absorbs it.
        try {
            (activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let {
                it.unregisterNetworkCallback(networkCallback)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The parameter shadows the field of the same name, and updateNoteUI passes that field's
     * current value.
     */
    private fun updateButton(otaPermit: Boolean) {
        if (otaPermit) {
            vb.btnStartDownload.setBackgroundResource(R.drawable.button_blue_style)
            vb.btnStartDownload.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue
                )
            )
            vb.btnStartDownload.isEnabled = true
            vb.tvNote.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            vb.btnStartDownload.setBackgroundResource(R.drawable.button_gray_style)
            vb.btnStartDownload.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_gray
                )
            )
            vb.btnStartDownload.isEnabled = false
            vb.tvNote.setTextColor(ContextCompat.getColor(requireContext(), R.color.ota_download_note))
        }
    }

    /**
     * Starts from the pre text and appends one reason per failed condition; if none failed, it
     * replaces the whole text with the install note. Example: network up, battery 45, GATT
     * connected and BLE supported gives pre plus the battery text, otaPermit false and a grey,
     * disabled button. launchWhenStarted defers the view access until the lifecycle is at least
     * STARTED.
     */
    private fun updateNoteUI(isNetworkAvailable: Boolean) {
        lifecycleScope.launchWhenStarted {
            var note = requireContext().getString(R.string.ota_firmware_condition_pre)
            if (isNetworkAvailable) {
                // otaPermit is reset here first, so a false left by an earlier run is cleared
                // before the later checks can set it false again.
                otaPermit = true
            } else {
                note += requireContext().getString(R.string.ota_firmware_condition_network)
                otaPermit = false
            }
            // The comparison is strict: a level of exactly 60 passes.
            if (batteryLevel < 60) {
                note += requireContext().getString(R.string.ota_firmware_condition_battery)
                otaPermit = false
            }
            if (!gattConnected || !mViewModel.isBleSupported(requireActivity())) {
                note += requireContext().getString(R.string.ota_firmware_condition_bluetooth)
                otaPermit = false
            }
            // When every check passes, the note is replaced instead of appended to, which drops
            // the pre text.
            if (otaPermit) {
                note = requireContext().getString(R.string.ota_download_and_install_note)
            }
            // ota_firmware_note is a format template that wraps the note, and the result is parsed
            // as HTML, so the string resources can carry markup.
            val noteStr =
                String.format(requireContext().getString(R.string.ota_firmware_note), note)
            // Uses FROM_HTML_MODE_LEGACY on API 24 and later, and the deprecated one-argument
            // overload below that.
            val tvNote = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(noteStr, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(noteStr)
            }
            vb.tvNote.text = tvNote
            updateButton(otaPermit)
            // Reports the same inputs each time the note is rebuilt, that is, on every device info
            // emission and every network arrival.
            mViewModel.reportOtaChecking(
                requireContext(),
                batteryLevel,
                gattConnected,
                mViewModel.isBleSupported(requireActivity())
            )
        }
    }

    private fun showFirmwareInfo() {
        val prefs = SharedPrefs
        val maximumVersion = prefs.getString("FIRMWARE_MAXIMUM_VERSION")
        val message = prefs.getString("FIRMWARE_MESSAGE")
        val size = prefs.getString("FIRMWARE_SIZE")
        vb.tvFirmwareVersion.text =
            String.format(requireContext().getString(R.string.ota_firmware_version), maximumVersion)
        val note = String.format(requireContext().getString(R.string.ota_firmware_release_note), message)
        vb.tvReleaseNote.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(note, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(note)
        }
        // The size string is shown exactly as stored.
        vb.tvFileSize.text = size
    }

    private fun observeDeviceInfo() {
        // If deviceInfo is null, no observer is attached and the note is built only from network
        // arrivals; observing with viewLifecycleOwner ends delivery at onDestroyView.
        mViewModel.deviceInfo?.observe(viewLifecycleOwner, Observer {
            it?.let { info ->
                batteryLevel = if (!TextUtils.isEmpty(info.batteryLevel)) {
                    info.batteryLevel!!.toInt()
                } else {
                    0
                }
                // Compares the status string with the enum constant's name, so only the exact text
                // "CONNECTED" counts as connected.
                gattConnected =
                    info.gattConnectingStatus == ConnectionState.CONNECTED.name
                // updateNoteUI recomputes otaPermit anyway, so this value is overwritten right
                // away.
                otaPermit = gattConnected
                otaSwVersion = info.softwareVersion
                otaModel = info.productId
                val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
                updateNoteUI(isNetworkAvailable)
            }
        })
    }

    private fun checkStoragePermissionAndDownload() {
        // Below API 23 there is no runtime permission to ask for, so control goes straight to the
        // listener; request code 1008 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            requireContext().checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE),
                1008
            )
        } else {
            listener!!.onConnect()
        }
    }

    /**
     * With stayOnPage false, confirming calls the listener's onDisconnect; with true, the user
     * stays on this screen.
     */
    private fun showPermissionDialog(context: Context, stayOnPage: Boolean) {
        try {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.app_name)
            builder.setMessage(R.string.ota_firmware_need_storage_permission)
            builder.setPositiveButton(R.string.ota_firmware_update_sure) { _, _ ->
                if (!stayOnPage) {
                    getListenerValue()?.onDisconnect()
                }
            }
            builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty grantResults, as when the request is interrupted, is ignored; only the first
        // result is read because a single permission is requested.
        if (requestCode == 1008 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Runs the check again, which now reaches the listener's onConnect.
                checkStoragePermissionAndDownload()
            } else {
                showPermissionDialog(
                    requireContext(),
                    false
                )
            }
        }
    }

    /**
     * Stops the network callback together with the view, since updateNoteUI writes through vb.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        unregisterNetworkCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOtaDownloadBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListener()
        // The view model must exist before observeDeviceInfo and the network callback run, because
        // updateNoteUI reads mViewModel; registering the callback last keeps that order.
        mViewModel = ViewModelProvider(this, viewModelFactory)
            .get(BleOtaViewModel::class.java)
        observeDeviceInfo()
        showFirmwareInfo()
        registerNetworkCallback()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_start_download -> {
                // Saved before the permission check, so it is stored even if the permission is
                // then denied.
                mViewModel.saveDeviceInfoBeforeOta(otaSwVersion, otaModel)
                checkStoragePermissionAndDownload()
            }
        }
    }

    fun setListener(listener: ConnectionCallback?) {
        this.listener = listener
    }

    fun getListenerValue(): ConnectionCallback? {
        return listener
    }
}
