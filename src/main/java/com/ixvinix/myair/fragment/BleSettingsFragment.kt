/*
 * Shows and edits the settings of the paired Bluetooth device, while the view model does all
 * reading, writing and device traffic. onViewCreated wires the switches, the seek bar and the
 * buttons and starts observing the view model's LiveData. It then has the view model register GATT
 * callbacks, start monitoring, connect the saved device and query auto-detect settings and the
 * model name, and the model name drives a firmware-version lookup. Observers copy device and
 * auto-detect info into fields that the click handlers and the upgrade check read later. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.ixvinix.myair.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixvinix.myair.location.DeviceInfo
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.BleSettingBinding
import com.ixvinix.myair.db.entity.AutoDetectInfo
import com.ixvinix.myair.db.entity.BleDeviceInfo
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.NotificationHelper
import com.ixvinix.myair.pollutant.ConnectionState
import com.ixvinix.myair.pollutant.NotificationState
import com.ixvinix.myair.pollutant.NotificationType
import com.ixvinix.myair.viewmodel.BleSettingsFragmentViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Settings of the paired device: its name, product id, battery, connection and firmware; lost
 * alert, danger level, auto detect (written to the device), location-change measuring and the
 * outdoor notice; firmware update and unpairing.
 */
class BleSettingsFragment : DaggerFragment(), View.OnClickListener {

    /**
     * DaggerFragment fills this in when the fragment attaches, before onViewCreated builds
     * mViewModel from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Used only by showNotificationHints, to see whether location is turned on.
     */
    @Inject
    lateinit var locationUtil: LocationService

    /**
     * Read in showNotificationHints for the state of the danger-level and lost-alert channels.
     */
    @Inject
    lateinit var notificationUtil: NotificationHelper

    /**
     * Scoped to this fragment, so it survives a recreated view but not the fragment itself.
     */
    private lateinit var mViewModel: BleSettingsFragmentViewModel

    /**
     * Non-null only from onCreateView until onDestroyView, where it is cleared so the dead view
     * hierarchy is not held.
     */
    private var binding: BleSettingBinding? = null
    /**
     * Throws outside that window, which is why the observers are tied to viewLifecycleOwner rather
     * than to the fragment.
     */
    private val vb get() = binding!!

    /**
     * Last device info the view model delivered; onClick and showUpgradeButton take the connection
     * state and firmware version from it.
     */
    private var deviceInfo: BleDeviceInfo? = null
    /**
     * Last auto-detect settings received, or the ones chosen while no device was connected;
     * changeAutoDetect takes the rates from here.
     */
    private var autoDetectInfo: AutoDetectInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = BleSettingBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this, viewModelFactory)[BleSettingsFragmentViewModel::class.java]

        vb.btnDismatchBleDevice.setOnClickListener(this)
        vb.btnUpgradeFirmware.setOnClickListener(this)
        // Hidden until showUpgradeButton finds both a device version and a newer maximum version.
        vb.btnUpgradeFirmware.visibility = View.GONE
        bindSettingListeners()
        observeViewModel()

        // After an update the device reboots with new firmware; the stored versions are cleared
        // so the ones it reports next are taken.
        if (mViewModel.isDeviceRebooting()) {
            mViewModel.resetDeviceInfoAfterOta()
        }
        // The auto-detect query answers through autoDetectInfoLiveData, which fills autoDetectInfo
        // and the switch.
        mViewModel.registerGattCallbacks()
        mViewModel.startBleMonitor()
        mViewModel.connectSavedDevice()
        mViewModel.queryAutoDetectInfo()
        // Runs in the fragment's lifecycle scope, so the query is cancelled if the fragment is
        // destroyed before it returns.
        lifecycleScope.launch {
            val modelName = mViewModel.queryModelName()
            // A null or empty model name skips the lookup; the upgrade button then depends on
            // whatever firmwareVersionLiveData already holds.
            if (!modelName.isNullOrEmpty()) {
                // The lookup sends the model name, the app's version name and the platform name.
                mViewModel.fetchFirmwareVersion(modelName, DeviceInfo.INSTANCE.versionName, "Android")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Preference changes reach the view model only while this screen is resumed.
        mViewModel.registerPreferenceListener()
        // Rechecked on each resume, because channels and location can be switched off in system
        // settings while the screen is away.
        showNotificationHints()
    }

    override fun onPause() {
        super.onPause()
        mViewModel.unregisterPreferenceListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the view model's connection and GATT listeners again.
        mViewModel.registerScanCallbacks()
        binding = null
    }

    private fun bindSettingListeners() {
        // isPressed tells a user's tap from the observers setting isChecked, so programmatic
        // changes are not written back to the view model.
        vb.switchLostAlert.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) mViewModel.changeLostAlert(isChecked)
        }
        // The level is sent once, when the thumb is released, not at each step of the drag;
        // progress set in showDeviceInfo sends nothing because onProgressChanged is empty.
        vb.seekBarDangerLevel.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mViewModel.changeAirDangerLevel(seekBar.progress)
            }
        })
        // Both location-change measuring and the outdoor notice are saved with a Context, taken
        // while the view exists.
        vb.switchLocationMeasure.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) mViewModel.saveLocationChangeMeasure(requireContext(), isChecked)
        }
        vb.switchOutdoorAirNotify.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) mViewModel.saveOutdoorAirNotify(requireContext(), isChecked)
        }
        // Auto detect goes through changeAutoDetect, which also writes the setting to the device.
        vb.switchAutoDetect.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) changeAutoDetect(isChecked)
        }
    }

    /**
     * Turns the device's automatic measuring on or off at the stored rates, stores the choice and
     * sends it to the device; without a connected device nothing is sent.
     */
    private fun changeAutoDetect(enabled: Boolean) {
        // Before any settings arrive, the rates come from a default AutoDetectInfo.
        val current = autoDetectInfo ?: AutoDetectInfo()
        // One switch sets both flags to the same value and keeps the rates; for example, switching
        // off turns (true, false, m, n) into (false, false, m, n).
        val info = AutoDetectInfo(enabled, enabled, current.morningDetectRate, current.nightDetectRate)
        // Stored first, whether or not the device can be reached.
        mViewModel.saveAutoDetectInfo(enabled, enabled, info.morningDetectRate, info.nightDetectRate)
        val protocolData = mViewModel.getProtocolData()
        // The device can be written only when the view model's protocol data has a control point
        // characteristic.
        if (protocolData?.controlPointCharacteristic != null) {
            mViewModel.applyAutoDetectSettings(protocolData, info)
        } else {
            // Kept locally so a later change starts from these values; after a write, the field is
            // left for autoDetectInfoLiveData to update.
            autoDetectInfo = info
        }
    }

    private fun observeViewModel() {
        // Each delivery also rechecks the upgrade button, which compares against this device's
        // firmware version.
        mViewModel.deviceInfoLiveData.observe(viewLifecycleOwner) { info ->
            deviceInfo = info
            showDeviceInfo(info)
            showUpgradeButton()
        }
        mViewModel.autoDetectInfoLiveData.observe(viewLifecycleOwner) { info ->
            info ?: return@observe
            autoDetectInfo = info
            // The switch shows on when either morning or night measuring is on.
            vb.switchAutoDetect.isChecked = info.isMorningAutoDetect || info.isNightAutoDetect
            vb.tvMorningAutoDetectRepeatRate.text = info.morningDetectRate.toString()
            vb.tvNightAutoDetectRepeatRate.text = info.nightDetectRate.toString()
        }
        mViewModel.locationChangeMeasure.observe(viewLifecycleOwner) {
            // A null value shows the switch off.
            vb.switchLocationMeasure.isChecked = it == true
        }
        mViewModel.outdoorAirNotify.observe(viewLifecycleOwner) {
            vb.switchOutdoorAirNotify.isChecked = it == true
        }
        mViewModel.firmwareVersionLiveData.observe(viewLifecycleOwner) { data ->
            val detail = data?.data ?: return@observe
            val current = deviceInfo?.softwareVersion ?: ""
            val maximum = detail.maximumVersion ?: ""
            // The device's current version is logged with the offered maximum and minimum before
            // the button is rechecked.
            mViewModel.sendOtaQueryLog(requireContext(), current, maximum, detail.minimumVersion ?: "")
            showUpgradeButton()
        }
        mViewModel.confirmDialogLiveData.observe(viewLifecycleOwner) { confirmed ->
            // Unpaired: the wizard starts over.
            if (confirmed == true) {
                // Auto detect is reset before the parent wizard returns to its connection step;
                // the parent is found by a safe cast, so outside a BleDeviceFragment nothing
                // navigates.
                mViewModel.resetAutoDetect()
                (parentFragment as? BleDeviceFragment)?.showStep(BleDeviceFragment.BleStep.BLE_CONNECTION_START, false)
            }
        }
    }

    /** A newer firmware than the device's (both as last reported) is offered. */
    private fun showUpgradeButton() {
        // Versions are compared as numbers. A string that does not parse as a Double, such as
        // "1.2.3", hides the button. Device "1.5" with maximum "1.6" shows it, and equal values
        // hide it.
        val currentVersion = deviceInfo?.softwareVersion?.toDoubleOrNull()
        val maximumVersion = mViewModel.firmwareVersionLiveData.value?.data?.maximumVersion?.toDoubleOrNull()
        vb.btnUpgradeFirmware.visibility =
            if (currentVersion != null && maximumVersion != null && maximumVersion > currentVersion) View.VISIBLE else View.GONE
    }

    private fun showDeviceInfo(info: BleDeviceInfo?) {
        // Nothing changes until device info exists.
        if (info == null) return
        vb.tvBleDeviceName.text = info.deviceName
        vb.tvBleProductId.text = info.productId
        vb.tvFirmwareVersion.text = info.softwareVersion

        val battery = info.batteryLevel
        // A missing level shows the unknown-battery text; "80" appears as 80%.
        if (battery.isNullOrEmpty()) {
            vb.tvUnknownBatteryLevel.visibility = View.VISIBLE
            vb.tvBleDeviceBatteryLevel.visibility = View.GONE
        } else {
            vb.tvUnknownBatteryLevel.visibility = View.GONE
            vb.tvBleDeviceBatteryLevel.visibility = View.VISIBLE
            vb.tvBleDeviceBatteryLevel.text = "$battery%"
        }

        // Connected means the status string equals the enum constant's name; any other text counts
        // as not connected.
        val connected = info.gattConnectingStatus == ConnectionState.CONNECTED.name
        vb.tvBleDeviceConnecting.text = info.gattConnectingStatus
        vb.tvDescNotConnected.visibility = if (connected) View.GONE else View.VISIBLE
        // Settings the device keeps can be changed only while it is connected.
        vb.viewDisableSetAutoDetect.visibility = if (connected) View.GONE else View.VISIBLE

        vb.switchLostAlert.isChecked = info.lostAlert
        vb.seekBarDangerLevel.progress = info.airDangerLevel
    }

    /** Hints under the settings whose notices the system or the location switch would block. */
    private fun showNotificationHints() {
        // Skipped when the fragment has no context.
        val ctx = context ?: return
        // Any channel state other than ENABLED counts as blocked and shows the hint.
        val dangerState = notificationUtil.getChannelConfig(ctx, NotificationType.DANGER_LEVEL_NOTIFICATION.channelId)
        vb.tvDescAqNotifyNotEnabled.visibility =
            if (dangerState == NotificationState.ENABLED) View.GONE else View.VISIBLE
        val lostState = notificationUtil.getChannelConfig(ctx, NotificationType.LOST_NOTIFICATION.channelId)
        vb.tvDescLostNotifyNotEnabled.visibility =
            if (lostState == NotificationState.ENABLED) View.GONE else View.VISIBLE
        vb.tvDescLocationNotEnabled.visibility =
            if (locationUtil.isLocationEnabled(ctx)) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The answer to the dialog arrives through confirmDialogLiveData.
            R.id.btn_dismatch_ble_device -> mViewModel.showDismatchDialog(requireContext())
            R.id.btn_upgrade_firmware -> {
                // The connection state and device version are logged before the parent switches to
                // the update step.
                val connected = deviceInfo?.gattConnectingStatus == ConnectionState.CONNECTED.name
                mViewModel.sendOtaConfirmLog(requireContext(), connected, deviceInfo?.softwareVersion ?: "", "")
                (parentFragment as? BleDeviceFragment)?.showStep(BleDeviceFragment.BleStep.BLE_OTA, true)
            }
        }
    }
}
