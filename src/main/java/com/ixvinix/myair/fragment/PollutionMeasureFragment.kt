/*
 * Drives a Bluetooth PM2.5 measurement screen: it works out the measure button's label and enabled
 * state, routes button taps, and shows readings as a coloured value, a comment and a rotating
 * needle. Bluetooth adapter events, the view model's BleDeviceInfo and measure status all feed
 * updateBleButton, updateSyncStatus and setMeasureButton. The BleDeviceInfo observer stores
 * syncParamsStatus and gattConnectingStatus, and onClick reads them back. The adapter receiver is
 * registered in onAttach and removed in onDetach. The view model is created, observed and loaded
 * in onViewCreated. A login preference shows or hides a mask on the parent MainFragment.
 */
package com.ixvinix.myair.fragment

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.ixvinix.myair.R
import com.ixvinix.myair.activity.BleDeviceActivity
import com.ixvinix.myair.activity.MainActivity
import com.ixvinix.myair.binding.FragmentMeasuringBinding
import com.ixvinix.myair.callback2.ViewActionCallback
import com.ixvinix.myair.db.entity.BleDeviceInfo
import com.ixvinix.myair.location.AqiFormatter
import com.ixvinix.myair.location.DateUtil
import com.ixvinix.myair.location.DeviceStatusMapper
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.location.StringPreferenceLiveData
import com.ixvinix.myair.pollutant.ConnectionState
import com.ixvinix.myair.pollutant.DetectType
import com.ixvinix.myair.pollutant.MeasureStatus
import com.ixvinix.myair.pollutant.PollutantType
import com.ixvinix.myair.util.gotoLoginPageActivity
import com.ixvinix.myair.util.logEvent
import com.ixvinix.myair.util.logScreenView
import com.ixvinix.myair.util.saveLocationPermissionState
import com.ixvinix.myair.util.showDialog
import com.ixvinix.myair.viewmodel.MeasuringFragmentViewModel
import bluetooth.core.common.receiver.BluetoothStateReceiver
import app.bluetooth.BluetoothLeHelper
import dagger.android.support.DaggerFragment
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Implements View.OnClickListener for its own views and ViewActionCallback so that callers can
 * route a view into the camera flow.
 */
class PollutionMeasureFragment : DaggerFragment(), View.OnClickListener, ViewActionCallback {

    /**
     * Set in onCreateView and never cleared here, so requireBinding works only after the view has
     * been inflated.
     */
    private var binding: FragmentMeasuringBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var locationUtil: LocationService

    @Inject
    lateinit var polluterLightUtil: PollutantRepository
    
    @Inject
    lateinit var polluterDisplay: AqiFormatter

    private var viewModel: MeasuringFragmentViewModel? = null
    /**
     * Key given to polluterLightUtil when picking the reading's colour and level text.
     */
    private val pollutantKey = "pm25"
    /**
     * Prints at most one decimal digit and drops a trailing zero, so 12.0 shows as "12" and 12.3
     * as "12.3".
     */
    private val decimalFormat = DecimalFormat("#.#")
    /**
     * Holds enum names cached from the latest BleDeviceInfo; it stays UNDO until the first
     * non-null info arrives.
     */
    private var syncParamsStatus = BleDeviceInfo.SyncParamsStatus.UNDO.name
    /**
     * onClick turns this back into an enum with ConnectionState.valueOf, so it must hold an exact
     * constant name or valueOf throws.
     */
    private var gattConnectingStatus = ConnectionState.DISCONNECT.name

    /**
     * Returns the constant false, so this callback never reports itself ready.
     */
    override fun isReady(): Boolean = false

    /** 讀取 SharedPreferences 中儲存的 loginStatus */
    private val loginPreference by lazy {
        context?.let {
            StringPreferenceLiveData(
                it.getSharedPreferences("account_preference", Context.MODE_PRIVATE),
                "isLogin",
                "false"
            )
        }
    }

    /** 註冊監聽系統藍芽開關事件 */
    private val bluetoothStateReceiver by lazy {
        BluetoothStateReceiver(object : BluetoothStateReceiver.BluetoothStateListener {
            override fun onBluetoothStateChanged() {
                updateBleButton(null)
            }

            override fun onBluetoothConnectionChanged() {
                updateBleButton(null)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentMeasuringBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment through the injected factory, so the same instance survives view
        // recreation within the fragment.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(MeasuringFragmentViewModel::class.java)
        // Paired with unregisterStatusReceiver in onDestroy.
        viewModel?.registerStatusReceiver(requireContext())
        // Observers are attached before the loading calls below, so their results reach the UI.
        observeViewModel()
        setupMeasureView()
        viewModel?.refreshMeasureStatus()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 註冊系統藍牙開關事件
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Listens only for ACTION_STATE_CHANGED; the same lazy instance must be handed to
        // unregisterReceiver in onDetach.
        context.registerReceiver(bluetoothStateReceiver, filter)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the last upload on every resume, so returning from another screen refreshes it.
        refreshLastUpload()
        // Paired with registerActivityListeners in onPause.
        viewModel?.attachBleListeners(requireContext())
        logScreenView(this, R.string.firebase_screenView_device)
    }

    override fun onPause() {
        super.onPause()
        // Stops any needle rotation still running from rotateIndex.
        requireBinding().ivMeasuringIndex.animate().cancel()
        viewModel?.registerActivityListeners(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.unregisterStatusReceiver(requireContext())
    }

    override fun onDetach() {
        // 取消系統藍牙開關事件監聽
        context?.unregisterReceiver(bluetoothStateReceiver)
        super.onDetach()
    }

    /**
     * tvPreMeasureTime and tvPreMeasureValue also route here, but no branch matches their ids, so
     * their clicks do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_measure -> {
                // The state comes from the context plus the cached connection name; each state
                // maps to one recovery step below.
                val deviceState = DeviceStatusMapper.resolveState(
                    requireContext(),
                    ConnectionState.valueOf(gattConnectingStatus)
                )

                when (deviceState) {
                    DeviceStatusMapper.DeviceState.OFF -> {
                        requestEnableBluetooth()
                    }
                    DeviceStatusMapper.DeviceState.UNAUTHORIZED -> {
                        requestLocationPermission()
                    }
                    DeviceStatusMapper.DeviceState.UNPAIRED -> {
                        openBleDeviceActivity()
                    }
                    DeviceStatusMapper.DeviceState.DISCONNECT -> {
                        showBleDialog()
                    }
                    DeviceStatusMapper.DeviceState.CONNECTED -> {
                        // When connected, DONE starts a measurement and FAIL calls resumeActivity;
                        // UNDO, or any other value, leaves the tap without effect.
                        if (syncParamsStatus == BleDeviceInfo.SyncParamsStatus.DONE.name) {
                            viewModel?.triggerMeasure(MainActivity.Companion.getMeasureService())
                        } else if (syncParamsStatus == BleDeviceInfo.SyncParamsStatus.FAIL.name) {
                            viewModel?.resumeActivity(requireActivity())
                        }
                    }
                    else -> {}
                }
            }
            R.id.ibCamera -> {
                // If the fragment has no activity, neither the camera call nor the event log runs.
                getActivity()?.let { activity ->
                    viewModel?.openCamera(activity)
                    logEvent(
                        this,
                        R.string.firebase_event_click_page,
                        mapOf(
                            getString(R.string.firebase_event_key_from) to getString(R.string.firebase_event_value_device),
                            getString(R.string.firebase_event_key_page_name) to getString(R.string.firebase_event_value_take_photo)
                        )
                    )
                }
            }
            R.id.ibDeviceSettings -> {
                startActivity(Intent(context, BleDeviceActivity::class.java))
                logEvent(
                    this,
                    R.string.firebase_event_click_page,
                    mapOf(getString(R.string.firebase_event_key_page_name) to getString(R.string.firebase_event_value_device_setting))
                )
            }
        }
    }
    
    private fun requestEnableBluetooth() {
        // Puts the app name into the request_turn_on_ble format string; the dialog's action then
        // asks BluetoothLeHelper to enable the adapter.
        val message = String.format(getString(R.string.request_turn_on_ble), getString(R.string.app_name))
        showDialog(this@PollutionMeasureFragment,
            message,
            { BluetoothLeHelper.enableBluetooth(requireContext()) } )
    }

    /**
     * Checked in order: adapter off gives "turn on", no saved device gives "connect", a null info
     * leaves the button as it is, a connected info goes to updateSyncStatus, and anything else
     * gives the disconnected text; each of the three texts set here leaves the button enabled.
     */
    private fun updateBleButton(bleInfo: BleDeviceInfo?) {
        val measureButtonStatement: String
        if (!BluetoothLeHelper.isBluetoothEnabled(requireContext())) {
            measureButtonStatement = getString(R.string.turn_on_ble)
            setMeasureButton(true, measureButtonStatement)
        } else {
            if (!BluetoothLeHelper.isDeviceSaved(requireContext())) {
                // 顯示「連接藍芽裝置」
                measureButtonStatement = getString(R.string.connect_ble_device)
                setMeasureButton(true, measureButtonStatement)
            } else {
                // 檢查連接狀態
                if (bleInfo == null) {
                    // Receiver callbacks always pass null, so they stop here once a device has
                    // been saved.
                    return
                }

                if (bleInfo.gattConnectingStatus == ConnectionState.CONNECTED.name) {
                    updateSyncStatus(bleInfo.syncParamsStatus, bleInfo.isSyncMeasureDataDone)
                } else {
                    // 顯示「藍芽裝置已中斷」
                    measureButtonStatement = getString(R.string.ble_device_is_disconnected)
                    setMeasureButton(true, measureButtonStatement)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel?.let { vm ->
            vm.measureStatus.observe(viewLifecycleOwner) { status ->
                if (status != null) {
                    // The button is enabled only while vm.isIdle() is true, and its text follows
                    // the current status.
                    setMeasureButton(vm.isIdle(), vm.getStatusText(requireContext(), status))
                }
            }
            // If the view model exposes no LiveData, nothing is observed and the cached statuses
            // keep their defaults.
            vm.bleDeviceInfoLiveData?.observe(viewLifecycleOwner) { info ->
                info?.let {
                    syncParamsStatus = it.syncParamsStatus
                    gattConnectingStatus = it.gattConnectingStatus
                }
                // Called even for null info, so the adapter-off and no-device labels still
                // refresh.
                updateBleButton(info)
            }
            vm.measureValue.observe(viewLifecycleOwner) { measureVal ->
                if (measureVal != null) {
                    // A value is drawn while the fragment is resumed, or when the status is
                    // OnMeasured; any other value is dropped and is not replayed later.
                    val isMeasuring = isResumed || vm.measureStatus.value == MeasureStatus.OnMeasured

                    if (isMeasuring) {
                        applyMeasureValue(
                            measureVal.pm25,
                            measureVal.tempature,
                            measureVal.humidity,
                            measureVal.isCover
                        )
                    }

                }
            }
            vm.lastUploadDateLiveData.observe(viewLifecycleOwner) { measureVal ->
                if (measureVal != null) {
                    // A null date or trigger becomes an empty string first, and orEmptyData shows
                    // the placeholder when the result is empty.
                    requireBinding().tvPreMeasureTime.text = orEmptyData(DateUtil.reformatUtc(measureVal.date?:""))
                    requireBinding().tvPreMeasureValue.text = orEmptyData(measureVal.value)
                    requireBinding().tvPreMeasureMode.text = orEmptyData(DetectType.finder.fromCode(requireContext(), measureVal.trigger?:""))
                } else {
                    requireBinding().tvPreMeasureTime.text = getString(R.string.empty_data)
                    requireBinding().tvPreMeasureValue.text = getString(R.string.empty_data)
                    requireBinding().tvPreMeasureMode.text = getString(R.string.empty_data)
                }
            }
        }
        // 訂閱 loginStatus 變更
        loginPreference?.observe(viewLifecycleOwner) { status ->
            val mainFragment = parentFragment as? MainFragment
            // toBoolean is true only for "true" in any letter case; null, the default "false" and
            // any other text show the login mask.
            if (status?.toBoolean() == true) {
                mainFragment?.hideFullMask()
            } else {
                mainFragment?.showFullMask(getString(R.string.login_account)) {
                    gotoLoginPageActivity(this@PollutionMeasureFragment)
                }
            }
        }
    }

    private fun refreshLastUpload() {
        viewModel?.loadLastUploadDateFromApi()
    }

    private fun setupMeasureView() {
        // Its result reaches the measureValue observer attached just before this.
        viewModel?.loadLastMeasureValue()
        // Builds the PM2.5 title with the formatter for its API name, then appends the measurement
        // title string.
        val pollutantName = polluterDisplay.formatterFor(PollutantType.PM25.apiName)
            .format(PollutantType.PM25.displayName)
        requireBinding().tvMeasureTitle.text = TextUtils.concat(
            pollutantName,
            getString(R.string.measurement_title)
        )
        setupClickListeners()
    }

    private fun openBleDeviceActivity() {
        context?.let { safeCtx -> startActivity(Intent(safeCtx, BleDeviceActivity::class.java)) }
    }

    private fun setupClickListeners() {
        requireBinding().btnMeasure.setOnClickListener(this)
        requireBinding().tvPreMeasureTime.setOnClickListener(this)
        requireBinding().tvPreMeasureValue.setOnClickListener(this)
        requireBinding().ibCamera.setOnClickListener(this)
        requireBinding().ibDeviceSettings.setOnClickListener(this)
    }

    private fun requestLocationPermission() {
        // Request code 1001 is the one onRequestPermissionsResult handles.
        locationUtil.requestFragmentPermission(
            this@PollutionMeasureFragment,
            1001
        )
    }

    private fun showBleDialog() {
        try {
            // Any exception while building or showing the dialog is printed and no dialog appears.
            val builder = AlertDialog.Builder(requireActivity()).apply {
                setTitle(R.string.app_name)
                setMessage(R.string.check_ble_device_is_turn_on_and_near_by_tour_phone)
                setPositiveButton(R.string.ok) { _, _ -> }
            }.create()
            builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // On RESULT_OK the view model pauses, then connects the saved device; other codes and
            // results only reach super.
            2001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel?.pauseActivity(requireActivity())
                    viewModel?.connectSavedDevice(requireActivity())
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1001 -> {
                // Only the first grant result is checked. The permission state below is saved
                // whether it was granted or denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel?.let { vm ->
                        vm.pauseActivity(requireActivity())
                        vm.connectSavedDevice(requireActivity())
                    }
                }
                context?.let { saveLocationPermissionState(it) }
            }
        }
    }


    private fun updateMeasureValue(
        pm25Value: Float,
        cover: Boolean?,
        tempature: Float?,
        humidity: Float?
    ) {
        // Rounds half up to one decimal through the float's exact double: 23.45f is 23.4500007…
        // and becomes 23.5. The colour below uses the unrounded value, while the text uses the
        // rounded one.
        val significantDigitVal = BigDecimal(pm25Value.toDouble())
            .setScale(1, RoundingMode.HALF_UP)
            .toFloat()

        val validColor = polluterLightUtil.formatAxis(pollutantKey, pm25Value)
        val modifyComment = polluterLightUtil.formatLevelText(
            pollutantKey,
            significantDigitVal,
            cover ?: false,
            requireContext()
        )

        requireBinding().tvMeasureComment.text = modifyComment
        // validColor must be a string that Color.parseColor accepts, such as "#RRGGBB", or it
        // throws IllegalArgumentException.
        requireBinding().tvMeasureComment.setTextColor(Color.parseColor(validColor))

        requireBinding().tvMeasureValue.text = String.format("%s", decimalFormat.format(significantDigitVal))
        requireBinding().tvMeasureValue.setTextColor(Color.parseColor(validColor))
    }

    private fun rotateIndex(targetDegree: Float) {
        // The target is an absolute angle reached over 700 ms, so repeated readings move the
        // needle from wherever it stands.
        requireBinding().ivMeasuringIndex.animate()
            .rotation(targetDegree)
            .setDuration(700)
    }

    private fun setMeasureButton(isEnable: Boolean, measureButtonStatement: String) {
        requireBinding().btnMeasure.apply {
            text = measureButtonStatement
            this.isEnabled = isEnable
        }
    }

    /**
     * Throws NullPointerException if called before onCreateView has set binding.
     */
    private fun requireBinding(): FragmentMeasuringBinding = binding!!

    /**
     * Maps PM2.5 to a needle angle in bands from -53 to 52 degrees. 0 gives -53, 15.4 gives -26
     * and 25 gives -26 + 9.5/19.9·26 ≈ -13.6. 35.5 gives 0, 54.5 gives about 26.03, and 150.4 or
     * more gives 52.
     */
    private fun calculateRotation(pm2_5: Float): Float {
        return when {
            pm2_5 < 0f -> -53f
            pm2_5 <= 15.4f -> -53f + pm2_5 / 15.4f * 27f
            pm2_5 >= 15.5f && pm2_5 < 35.4f -> -26f + (pm2_5 - 15.5f) / (35.4f - 15.5f) * 26f
            pm2_5 >= 35.5f && pm2_5 < 54.4f -> 0f + (pm2_5 - 35.5f) / (54.4f - 35.5f) * 26f
            pm2_5 >= 54.5f && pm2_5 < 150.4f -> 26f + (pm2_5.coerceAtMost(150.4f) - 54.4f) / (150.4f - 54.4f) * 26f
            else -> 52f
        }
    }

    /**
     * Shows the text title in place of the image title. The needle turns red above 150.5 and is
     * blue otherwise.
     */
    private fun updateIndex(pm2_5: Float) {
        // 數值
        requireBinding().tvMeasureTitle.visibility = View.VISIBLE
        requireBinding().ivMeasureTitle.visibility = View.GONE
        // 指針
        if (pm2_5 > 150.5f) requireBinding().ivMeasuringIndex.setImageResource(R.drawable.index_red)
        else requireBinding().ivMeasuringIndex.setImageResource(R.drawable.index_blue)
    }

    private fun orEmptyData(data: String?): String {
        // Turns null or empty text into the empty_data placeholder.
        return if (data.isNullOrEmpty()) getString(R.string.empty_data) else data
    }

    private fun updateSyncStatus(status: String, isSyncDone: Boolean) {
        // Leaves the button unchanged when there is no view model or location is off.
        val vm = viewModel ?: return
        if (!vm.isLocationEnabled(requireActivity())) return
        val measureButtonStatement: String
        // UNDO disables the button with a sync label, and FAIL enables it with a retry label. Any
        // other status shows the measure status once the data sync is done, or a disabled syncing
        // label until then.
        if (status == BleDeviceInfo.SyncParamsStatus.UNDO.name) {
            measureButtonStatement = getString(R.string.myair_sync_params)
            setMeasureButton(false, measureButtonStatement)
        } else if (status == BleDeviceInfo.SyncParamsStatus.FAIL.name) {
            measureButtonStatement = getString(R.string.myair_sync_device_params)
            setMeasureButton(true, measureButtonStatement)
        } else {
            if (isSyncDone) {
                // A null measure status leaves the button as it was.
                val statusType = vm.measureStatus.value?: return
                setMeasureButton(true, vm.getStatusText(requireContext(), statusType))
            } else {
                measureButtonStatement = getString(R.string.myair_syncing_measure_data)
                setMeasureButton(false, measureButtonStatement)
            }
        }
    }

    private fun applyMeasureValue(
        pm25Value: Float?,
        tempature: Float?,
        humidity: Float?,
        isCover: Boolean?
    ) {
        // A null PM2.5 leaves the needle and texts unchanged. Otherwise the needle image is set,
        // the needle turns and the texts are updated, in that order.
        if (pm25Value != null) {
            updateIndex(pm25Value)
            rotateIndex(calculateRotation(pm25Value))
            updateMeasureValue(pm25Value, isCover, tempature, humidity)
        }
    }

    override fun attachView(view: View) {
        // Passes the given view to the view model's camera flow, but only while an activity is
        // attached.
        getActivity()?.let { activity -> viewModel?.openCamera(activity, view) }
    }

}
