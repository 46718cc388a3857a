/*
 * Runs a firmware-over-the-air update of a BLE device from one screen. On view creation it
 * downloads the firmware from a URL stored in preferences, writes it under the app's external
 * files dir, checks its MD5, and passes the path to the callback and the OTA manager. GATT steps
 * and errors, progress, and device-reboot events come back through three local broadcasts
 * ("BluetoothGattUpdate", "ProgressUpdate", "DeviceReboot"). Their receivers update shared fields
 * (cmd, uuid, mtu, chunkSize, currentFileBlock, progressValue) and report them through the view
 * model. Once `stopped` is set by a reboot, a failure or destroy, the countdown stops, its timeout
 * report is skipped and delayed restarts return early.
 */
package com.ixvinix.myair.fragment

import android.bluetooth.BluetoothGatt
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvinix.myair.AppInitializer
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.FragmentOtaUpdateBinding
import com.ixvinix.myair.callback2.ConnectionCallback
import com.ixvinix.myair.location.FileVerifier
import com.ixvinix.myair.location.NetworkUtils
import com.ixvinix.myair.network.ApiCallAdapterFactory
import com.ixvinix.myair.network.ApiLoggerImpl
import com.ixvinix.myair.network.ApiLoggingInterceptor
import com.ixvinix.myair.network.GsonResponseConverterFactory
import com.ixvinix.myair.network.InputStreamConverterFactory
import com.ixvinix.myair.network.UserAgentInterceptor
import com.ixvinix.myair.pollutant.ConnectionState
import com.ixvinix.myair.service.BleDeviceInfoService
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.util.showToastResId
import com.ixvinix.myair.util.showToast
import com.ixvinix.myair.viewmodel.BleOtaViewModel
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import com.google.gson.Gson
import dagger.android.support.DaggerFragment
import lib.ble.sdk.ota.BluetoothOtaManager
import lib.ble.sdk.ota.OtaFile
import lib.ble.sdk.ota.OtaGatt
import lib.ble.sdk.ota.OtaUuids

/**
 * Acts as its own click listener; onClick dispatches the retry and exit buttons by view id.
 */
class BleOtaUpdateFragment : DaggerFragment(), View.OnClickListener {

    /**
     * checkGattServices calls OtaGatt.refresh until it returns true, on at most the first 10
     * calls; neither field is reset.
     */
    private var gattReady = false
    private var gattCheckCount = 0

    private lateinit var mViewModel: BleOtaViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val logTag = BleOtaUpdateFragment::class.java.name
    private val sledDir = "Suota"

    /**
     * writeFirmwareFile broadcasts this value once the file is written, and progressReceiver
     * starts the countdown when progress equals exactly this value.
     */
    private val progressInterval = 1      // whole number in percent. E.g 1%
    /**
     * Compared with progressValue, not a retry counter: a step of -1 restarts only while the last
     * progress is below 2, and that restart itself broadcasts progress 2.
     */
    private val maxSuotaCount = 2
    /**
     * Delay before restartUpdate runs after a step of -1.
     */
    private val retryInterval = 3000L
    private var chunkSize = 0
    private var currentFileBlock = ""

    /**
     * The update is reported as failed if no reboot sets `stopped` within 150 s; the countdown
     * logs once per second.
     */
    private val countDownTime = 150_000L
    private val countDownInterval = 1000L

    /**
     * Lazily created on first access, which needs the fragment attached because of requireContext.
     */
    private val bluetoothOTAManager: BluetoothOtaManager? by lazy {
        BluetoothOtaManager.getInstance(requireContext())
    }

    private var _fragmentBinding: FragmentOtaUpdateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window.
     */
    private val vb get() = _fragmentBinding!!

    /**
     * Root view kept so the progress receiver can find the progress text and bar.
     */
    private var fileContainer: View? = null
    /**
     * Set from outside and dereferenced with !! in several places. Its status is read as the
     * firmware file path, onMessage receives the verified path, onRetry asks for another attempt
     * and onDisconnect ends the flow.
     */
    var firmwareFile: ConnectionCallback? = null
    private var firmWareDownloader: MyAirSuspendApiService? = null
    private var tcFirmwareUpdateUrl = ""
    private var md5hash = ""
    /**
     * Starts true and follows the deviceInfo connection state; retryUpdate disconnects only while
     * it is true.
     */
    private var connected = true


    private var size: String = ""
    private var cmd = ""
    private var uuid = ""
    private var mtu = 0


    /**
     * Last value from a ProgressUpdate broadcast; it is also the retry gate in gattUpdateReceiver.
     */
    private var progressValue = 0
    private var stopped = false

    /**
     * The two screen layouts that applyUpdateState switches between.
     */
    enum class UpdateState {
        UPDATE_FAIL, RESUME_FROM_FAIL
    }

    /**
     * Handles "BluetoothGattUpdate" intents, including the ones checkGattServices and
     * restartUpdate send. A missing "error" reads as -1, meaning no error, and a missing "step"
     * reads as -100.
     */
    private val gattUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val errorCode = intent.getIntExtra("error", -1)
            val step = intent.getIntExtra("step", -100)
            // cmd changes only when the intent carries one, so later intents report the previous
            // command.
            if (intent.getStringExtra("cmd") != null) {
                cmd = intent.getStringExtra("cmd") ?: ""
                val commandValue = intent.getIntExtra("value", 0)
                // Any other MEM_DEV value leaves cmd as "MEM_DEV".
                if (cmd == "MEM_DEV") {
                    // memory device command values are reported by their meaning
                    when (commandValue) {
                        -0x1000000 -> cmd =
                            "Exit OTA"
                        -0x2000000 -> cmd =
                            "End for OTA"
                        -0x3000000 -> cmd =
                            "Reboot device"
                        0x13000000 -> cmd =
                            "Prepare for OTA"
                    }
                }
            }

            if (intent.getStringExtra("uuid") != null) {
                uuid = intent.getStringExtra("uuid") ?: ""
            }

            if (intent.hasExtra("changedSuotaMtu")) {
                mtu = intent.getIntExtra("changedSuotaMtu", 0)
            }

            if (intent.hasExtra("chunkSize")) {
                chunkSize = intent.getIntExtra("chunkSize", 0)
            }

            // Error path: toast and log, set rebootingState false so the observer shows the
            // failure screen, report, then return before processStep.
            if (errorCode != -1) {
                var errorDesc: String? = if (intent.getStringExtra("errorDesc") != null) {
                    intent.getStringExtra("errorDesc")
                } else {
                    "N/A"
                }
                when (errorCode) {
                    // checkGattServices broadcasts this code when the OTA service or a required
                    // characteristic is missing.
                    65534 -> {
                        context.showToast("suota service was not found", Toast.LENGTH_LONG)
                        Log.d(logTag, "suota service was not found")
                        errorDesc = "suota service was not found"
                    }

                    65535 -> {
                        Log.d(logTag, "ble communication error")
                        context.showToast("ble communication error", Toast.LENGTH_LONG)
                        errorDesc = "ble communication error"
                    }

                    else -> {
                        // Other codes are shown in hex, for example 5 gives "0x05" and 300 gives
                        // "0x12c".
                        context.showToast(
                            String.format("%#04x", errorCode),
                            Toast.LENGTH_LONG
                        )
                        Log.d(
                            logTag,
                            "errorCode= " + String.format(
                                "%#04x",
                                errorCode
                            ) + ",errorDesc = " + errorDesc
                        )
                    }
                }
                mViewModel.rebootingState.setValue(false)
                mViewModel.reportOtaUpdate(
                    cmd, uuid, errorCode.toString(), mtu.toString(),
                    chunkSize.toString(), currentFileBlock, errorDesc!!
                )
                return
            }

            // A step of -1 with progress below 2 is not passed to processStep. It posts progress 2
            // and schedules restartUpdate in 3 s. Every other intent, including one with no step,
            // goes to the manager.
            if (step == -1 && progressValue < maxSuotaCount) {
                sendProgressBroadcast(maxSuotaCount)
                Handler().postDelayed({ restartUpdate() }, retryInterval.toLong())
            } else {
                bluetoothOTAManager!!.processStep(intent)
            }

            // Each non-error intent is reported once cmd and uuid are known; because both fields
            // persist, later intents repeat the last values.
            if (!TextUtils.isEmpty(cmd) && !TextUtils.isEmpty(uuid)) {
                mViewModel.reportOtaUpdate(
                    cmd, uuid,
                    "N/A", mtu.toString(),
                    chunkSize.toString(), currentFileBlock, "N/A"
                )

            }
        }
    }

    /**
     * Handles "ProgressUpdate" intents and updates the text and circular bar; any exception is
     * printed and dropped.
     */
    private val progressReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.hasExtra("fileBlock")) {
                    currentFileBlock = intent.getStringExtra("fileBlock") ?: ""
                }

                // An intent without "progress" sets the value to 0.
                progressValue = intent.getIntExtra("progress", 0)
                fileContainer?.apply {
                    val progressText = findViewById<TextView>(R.id.tv_progress_bar)
                    if (progressText != null) {
                        // A new 150 s timer starts every time exactly 1 arrives.
                        if (progressValue == progressInterval) {
                            progressText.visibility = View.VISIBLE
                            createCountdownTimer(countDownTime, countDownInterval).start()
                        }
                        // For progress 42, the formatted string gets "42" and then a "%" is
                        // appended.
                        val progressPercent =
                            String.format(
                                getString(R.string.ota_firmware_update_progress),
                                progressValue.toString()
                            )
                                .plus(
                                    "%"
                                )
                        progressText.text = progressPercent
                    }
                }

                fileContainer?.apply {
                    val progressBar = findViewById<ProgressBar>(R.id.circularProgressbar)
                    progressBar?.progress = progressValue
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Whenever device reboots, this receiver determines OTA update is finished
    private val deviceRebootReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // Sets stopped first so the countdown and delayed restarts stop. rebootingState true
            // leads the observer to call onUpdateFinished. The manager is then disconnected and
            // the file at firmwareFile's status path is deleted.
            override fun onReceive(context: Context, intent: Intent) {
                stopped = true
                mViewModel.rebootingState.setValue(true)
                resetUpdateState()     // BT disconnecting
                deleteFirmwareFile(firmwareFile!!.status)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._fragmentBinding = FragmentOtaUpdateBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept for the progress receiver's view lookups.
        fileContainer = view

        bindClickListeners()

        val apiLogger = ApiLoggerImpl()
        // Built fresh on each view creation; the stream converter lets the download body be read
        // as an InputStream for saving.
        firmWareDownloader = MyAirSuspendApiService(
            requireContext(),
            UserAgentInterceptor(),
            ApiLoggingInterceptor(apiLogger),
            ApiCallAdapterFactory(requireContext(), apiLogger),
            GsonResponseConverterFactory(Gson()),
            InputStreamConverterFactory()
        )

        BleDeviceInfoService(requireContext())

        mViewModel =
            ViewModelProvider(this, viewModelFactory)[BleOtaViewModel::class.java]

        observeViewModel()


        // An empty URL skips the download, so no file, MD5 check or GATT check follows.
        tcFirmwareUpdateUrl = AppInitializer.getPref("FIRMWARE_UPDATE_URL")
        size = AppInitializer.getPref("FIRMWARE_SIZE")

        if (!TextUtils.isEmpty(tcFirmwareUpdateUrl)) {
            downloadFirmwareFromUrl(tcFirmwareUpdateUrl)
        }
        // Unregistering first stops the receivers from being registered twice when the view is
        // recreated.
        unregisterReceivers()
        registerReceivers()
    }

    override fun onStart() {
        super.onStart()
        // Rebooting is flagged in the view model only while this fragment is started.
        mViewModel.setOtaRebooting(true)
    }

    override fun onStop() {
        super.onStop()
        mViewModel.setOtaRebooting(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, vb throws; applyUpdateState checks for a view before touching it.
        _fragmentBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Receivers outlive the view and are removed only here.
        unregisterReceivers()
        if (bluetoothOTAManager != null) {
            if (bluetoothOTAManager!!.isConnected()) {
                bluetoothOTAManager!!.disconnect()
            }
        }
        stopped = true
    }

    /**
     * Needs the OTA service, six characteristics and the client-config descriptor on the status
     * characteristic. It answers by broadcasting error 65534 or step 0 into gattUpdateReceiver. It
     * runs on the download worker thread, and requireActivity throws if the fragment is detached.
     */
    private fun checkGattServices(gatt: BluetoothGatt) {
        // Once the counter passes 10, it still increments but refresh is no longer tried.
        if (!gattReady && ++gattCheckCount <= 10) {
            gattReady = OtaGatt.refresh(gatt)
        }
        val service = gatt.getService(OtaUuids.SPOTA_SERVICE)
        if (service == null
            || service.getCharacteristic(OtaUuids.SPOTA_MEM_DEV) == null
            || service.getCharacteristic(OtaUuids.SPOTA_GPIO_MAP) == null
            || service.getCharacteristic(OtaUuids.SPOTA_PATCH_DATA) == null
            || service.getCharacteristic(OtaUuids.SPOTA_MEM_INFO) == null
            || service.getCharacteristic(OtaUuids.SPOTA_PATCH_LEN) == null
            || service.getCharacteristic(OtaUuids.SPOTA_SERV_STATUS) == null
            || service.getCharacteristic(OtaUuids.SPOTA_SERV_STATUS)
                .getDescriptor(OtaUuids.CLIENT_CONFIG) == null
        ) {
            val intent = Intent()
            intent.action = "BluetoothGattUpdate"
            intent.putExtra("error", 65534)
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
            return
        }

        val intent = Intent()
        intent.action = "BluetoothGattUpdate"
        intent.putExtra("step", 0)
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
    }


    private fun bindClickListeners() {
        vb.retryButton.setOnClickListener(this)
        vb.exitButton.setOnClickListener(this)
    }

    /**
     * Disconnects first, then shows the finish toast and notifies the callback.
     */
    private fun exitOta() {
        releaseBleManager()
        onUpdateFinished()
    }

    /**
     * The null check avoids requireActivity throwing while detached.
     */
    private fun registerReceivers() {
        val context = context
        if (context != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(gattUpdateReceiver, IntentFilter("BluetoothGattUpdate"))
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(progressReceiver, IntentFilter("ProgressUpdate"))
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(deviceRebootReceiver, IntentFilter("DeviceReboot"))
        }
    }

    private fun unregisterReceivers() {
        val context = context
        if (context != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(gattUpdateReceiver)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(progressReceiver)
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(deviceRebootReceiver)
        }
    }

    /**
     * Disconnects only if the last known state was connected, then leaves the retry to the
     * callback.
     */
    private fun retryUpdate() {
        if (connected && bluetoothOTAManager != null) {
            bluetoothOTAManager!!.disconnect()   // BT disconnecting
        }
        firmwareFile!!.onRetry()
    }

    private fun releaseBleManager() {
        if (bluetoothOTAManager != null) {
            bluetoothOTAManager!!.disconnect()   // BT disconnecting
        }
    }

    // Loads the downloaded firmware again and restarts the transfer
    private fun restartUpdate() {
        // A restart posted 3 s earlier does nothing once a reboot, failure or destroy has set
        // stopped.
        if (stopped) {
            return
        }
        try {
            // Reloads from the path held by the callback; a missing file abandons the restart
            // after logging.
            bluetoothOTAManager!!.setFile(OtaFile.getByFileName(firmwareFile!!.status))
        } catch (e: FileNotFoundException) {
            Log.d(logTag, "firmware FileNotFoundException")
            return
        }
        // Step 1 is broadcast after the block size and memory type are set, so processStep sees
        // the new file settings.
        bluetoothOTAManager!!.setBlockSize("240".toInt())
        bluetoothOTAManager!!.setMemoryType(3)
        val intent = Intent()
        intent.action = "BluetoothGattUpdate"
        intent.putExtra("step", 1)
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
    }

    private fun downloadFirmwareFromUrl(urlVal: String) {
        // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            val reportMap = firmWareDownloader?.downloadFileByUrl(
                urlVal
            )
            if (reportMap != null) {
                // Takes everything after the first '=', for example "a?file=fw.img" gives
                // "fw.img"; without '=' the whole URL is used.
                val fileName =
                    urlVal.substring(
                        urlVal.indexOf("=") + 1
                    )
                // A 200 with a stream saves it and returns. A 200 without a stream, or a null
                // result, falls through to the network check.
                if (reportMap.httpStatusCode == 200
                ) {
                    val inputStream =
                        reportMap.inputStream

                    if (inputStream != null) {
                        saveFirmwareAsync(
                            fileName, inputStream
                        )
                        return@launch
                    }
                } else {
                    // Any non-200 status is reported as the download result and ends the attempt.
                    reportUpdateStatus(
                        fileName, reportMap.httpStatusCode.toString()
                    )
                    return@launch
                }
            }

            // Only when offline is a toast shown and a retry requested; online failures end
            // silently here.
            if (!NetworkUtils.isNetworkAvailable(
                    requireContext()
                )
            ) {
                context?.let {
                    showToastResId(
                        it,
                        R.string.ota_firmware_download_connection_fail,
                        Toast.LENGTH_LONG
                    )
                }
                firmwareFile!!.onRetry()
            }
        }
    }

    private fun reportUpdateStatus(filename: String, buildResult: String) {
        mViewModel.reportOtaDownload(size, filename, buildResult)
    }

    private fun createCountdownTimer(
        millisInFuture: Long,
        countDownInterval: Long,

        ): CountDownTimer {
        // Cancelled from onTick once stopped, so onFinish runs only if nothing stopped the update
        // within the time.
        return object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onFinish() {
                if (!stopped) {
                    // no device reboot was detected before the timeout
                    applyUpdateState(UpdateState.UPDATE_FAIL)
                    // Reports a timeout with the last known command, uuid, MTU, chunk size and
                    // block.
                    mViewModel.reportOtaUpdate(
                        cmd, uuid, "N/A", mtu.toString(),
                        chunkSize.toString(), currentFileBlock, "timeout"
                    )

                }

            }

            override fun onTick(millisUntilFinished: Long) {
                val timeRemaining = "Seconds remaining\n" + (millisUntilFinished / 1000)
                Log.d(logTag, "timeRemaining = $timeRemaining")
                if (stopped) {
                    cancel()
                }
            }
        }
    }

    private fun saveFirmwareAsync(internalFileName: String, inputStream: InputStream) {
        // Runs on a new single-thread executor. The write, the MD5 check and the callbacks that
        // follow run on that thread, and exceptions are only logged.
        doAsync(
            { throwable -> Log.d(logTag, "downloadFirmwareFromUrl$throwable") },
            Executors.newSingleThreadExecutor()
        ) {
            writeFirmwareFile(
                inputStream,
                internalFileName
            )
        }
    }

    private fun writeFirmwareFile(
        inputStream: InputStream,
        fileName: String
    ) {
        var ins: InputStream? = null
        var out: OutputStream? = null
        var fwFile: File? = null

        try {
            // If the directory cannot be created, fwFile stays null and nothing is written, but
            // the finally block still runs the check.
            val dir = File(requireContext().getExternalFilesDir(null), sledDir)
            if (dir.exists() || dir.mkdirs()) {
                fwFile = File(
                    dir, fileName
                )
                ins = BufferedInputStream(inputStream, 8 * 1024)

                // Overwrites any earlier file with the same name.
                out = FileOutputStream(fwFile, false)

                val buffer = ByteArray(4 * 1024)

                var read: Int

                // Copies in 4 KB chunks until read returns -1.
                while ((ins.read(buffer).also { read = it }) != -1) {
                    out.write(buffer, 0, read)
                }
            }
        } catch (ex: Exception) {
            Log.e(logTag, ex.message ?: "")
        } finally {
            try {
                // The finally block runs after success or failure: progress 1 starts the
                // countdown, and the file is checked against the MD5 stored in preferences.
                sendProgressBroadcast(progressInterval)
                md5hash = AppInitializer.getPref("FIRMWARE_MD5")
                if (FileVerifier.verify(
                        md5hash, fwFile
                    )
                ) {
                    // Passes the same path the file was written to, built from the external files
                    // dir and sledDir.
                    firmwareFile!!.onMessage(
                        "${requireContext().getExternalFilesDir(null)?.absolutePath}/$sledDir/$fileName",

                        )

                    // downloaded file has a matching md5 checksum
                    if (bluetoothOTAManager != null) {
                        // Marks the manager ready and checks the GATT, which broadcasts step 0 on
                        // success.
                        bluetoothOTAManager!!.setReady(true)
                        checkGattServices(bluetoothOTAManager!!.getGatt())
                    }
                    // An empty result means the download succeeded; "MD5" marks a checksum
                    // mismatch.
                    mViewModel.reportOtaDownload(size, fileName, "")
                } else {
                    mViewModel.reportOtaDownload(size, fileName, "MD5")

                }


                // Streams are closed only after verification; an IOException while closing is
                // logged.
                out?.close()
                ins?.close()
            } catch (ex: IOException) {
                Log.e(logTag, ex.message ?: "")
            }
        }
    }

    private fun observeViewModel() {
        // Any state other than CONNECTED shows the failure screen, sets rebootingState false and
        // reports "BLE disconnected".
        mViewModel.deviceInfo?.observe(viewLifecycleOwner) { deviceInfo ->
            deviceInfo?.let {
                connected = deviceInfo.gattConnectingStatus == ConnectionState.CONNECTED.name
                if (!connected) {
                    applyUpdateState(UpdateState.UPDATE_FAIL)
                    mViewModel.rebootingState.setValue(false)
                    mViewModel.reportOtaUpdate(
                        cmd, uuid, "N/A", mtu.toString(),
                        chunkSize.toString(), currentFileBlock, "BLE disconnected"
                    )
                }
            }
        }

        // Posted to the view so the change runs after the current message. true finishes, false
        // shows failure, and null is ignored.
        mViewModel.rebootingState.observe(viewLifecycleOwner) { state ->
            when (state) {
                true -> {
                    view?.post { onUpdateFinished() }
                }

                false -> {
                    view?.post {
                        applyUpdateState(UpdateState.UPDATE_FAIL)
                    }
                }

                else -> {}
            }
        }

    }

    private fun applyUpdateState(
        updateState: UpdateState
    ) {
        // Called from timers, broadcasts and observers that may fire after the view is gone, so it
        // returns early then.
        if (!isAdded || isRemoving || isDetached || view == null) return
        try {
            // Both states set stopped, so any running countdown cancels on its next tick.
            stopped = true
            when (updateState) {
                UpdateState.UPDATE_FAIL -> {
                    vb.statusText.apply {
                        visibility = View.VISIBLE
                        text = getString(
                            R.string.ota_firmware_update_fail
                        )
                    }
                    vb.exitButton.visibility = View.VISIBLE
                    vb.retryButton.visibility = View.VISIBLE
                    vb.deviceImage.setBackgroundResource(R.drawable.fail)
                }

                UpdateState.RESUME_FROM_FAIL -> {
                    // INVISIBLE rather than GONE keeps the status text's space in the layout.
                    vb.statusText.visibility = View.INVISIBLE
                    vb.exitButton.visibility = View.GONE
                    vb.retryButton.visibility = View.GONE
                    vb.deviceImage.setBackgroundResource(R.drawable.download)
                }
            }


        } catch (ex: Exception) {
            Log.e(BleOtaUpdateFragment::class.java.simpleName, ex.message, ex)
        }
    }

    private fun resetUpdateState() {
        // Flags the device as rebooting in the view model before disconnecting.
        mViewModel.setDeviceRebooting(true)
        releaseBleManager()
    }

    private fun sendProgressBroadcast(progress: Int) {

        // Does nothing when detached; the context is only used to reach LocalBroadcastManager.
        val broadcastManager = context ?: return
        val intent = Intent()
        intent.action = "ProgressUpdate"
        intent.putExtra("progress", progress)
        LocalBroadcastManager.getInstance(broadcastManager).sendBroadcast(intent)
    }

    private fun onUpdateFinished() {
        // Skipped while the fragment is being removed, so no toast or callback is sent then.
        if (!isRemoving) {
            context?.let {
                it.showToast(getString(R.string.ota_firmware_update_finish), Toast.LENGTH_LONG)
            }
            firmwareFile?.onDisconnect()
        }
    }

    private fun deleteFirmwareFile(absoluteFilename: String) {
        try {

            // Deletes only an existing file; a false result from delete is ignored.
            val targetFile = File(absoluteFilename).takeIf { it.exists() }
            targetFile?.delete()

        } catch (e: FileNotFoundException) {
            Log.d(logTag, "firmware FileNotFoundException")
        }
    }


    override fun onClick(v: View?) {
        // Any other id, or a null view, is ignored.
        when (v?.id) {
            R.id.btn_retry -> retryUpdate()
            R.id.btn_exit -> exitOta()
        }
    }
}
