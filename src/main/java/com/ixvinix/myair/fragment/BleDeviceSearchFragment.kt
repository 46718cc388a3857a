/*
 * Drives the device search step on a BleSearchViewModel. The scan runs from onStart to onStop once
 * the location check passes, and the view model's LiveData updates the hint, the loading and
 * reload views and the device list. A picked device is checked against the supported models, then
 * paired and connected while a mask is shown. The pair result or an unsupported pick sends the
 * parent BleDeviceFragment to its success or failure step. The pairing flag shared by these paths
 * keeps new scans and new picks out until a result arrives.
 */
package com.ixvinix.myair.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvinix.myair.R
import com.ixvinix.myair.adapter.BleDeviceAdapter
import com.ixvinix.myair.binding.BleSearchBinding
import com.ixvinix.myair.callback2.BleDeviceCallback
import com.ixvinix.myair.location.DeviceStatusMapper
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.service.model.BleDevice
import com.ixvinix.myair.viewmodel.BleSearchViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Search step of the pairing wizard: scans for MyAir devices, lists them, and pairs and connects
 * the one picked; success or failure moves the wizard on.
 */
class BleDeviceSearchFragment : DaggerFragment(), BleDeviceCallback, View.OnClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var locationUtil: LocationService

    private lateinit var mViewModel: BleSearchViewModel

    /**
     * binding exists only between onCreateView and onDestroyView, and vb throws outside that
     * window, so observers are tied to viewLifecycleOwner, which stops them before binding is
     * cleared.
     */
    private var binding: BleSearchBinding? = null
    private val vb get() = binding!!

    /**
     * The adapter reports taps to this fragment as its BleDeviceCallback, which lands in
     * onDeviceSelected.
     */
    private val deviceAdapter = BleDeviceAdapter(this)
    /**
     * True from a supported pick until pairResult arrives; it blocks rescans, further picks and
     * the reload button.
     */
    private var pairing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BleSearchBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this, viewModelFactory)[BleSearchViewModel::class.java]

        vb.rvBleDevice.layoutManager = LinearLayoutManager(requireContext())
        vb.rvBleDevice.adapter = deviceAdapter
        vb.ivReloading.setOnClickListener(this)

        observeViewModel()
        mViewModel.loadModelInfo(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Scanning needs the location permission; the scan starts once it is held.
        if (locationUtil.isLocationEnabled(requireContext())) {
            startScan()
        } else {
            locationUtil.requestFragmentPermission(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Scanning stops whenever the fragment is no longer visible; onStart starts it again.
        mViewModel.startScan(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the view model's connection and GATT listeners from the helper.
        mViewModel.registerCallbacks()
        binding = null
    }

    /**
     * The scan is retried after the permission dialog only if the check now passes; otherwise
     * nothing starts until the next onStart or reload tap.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (locationUtil.isLocationEnabled(requireContext())) {
            startScan()
        }
    }

    private fun startScan() {
        if (!pairing) {
            mViewModel.startScan(true)
        }
    }

    private fun observeViewModel() {
        mViewModel.modelInfo.observe(viewLifecycleOwner) { state ->
            // With Bluetooth off no scan can run; the hint says so.
            if (state == DeviceStatusMapper.DeviceState.OFF) {
                vb.tvSearchInfo.setText(R.string.app_turn_on_bluetooth)
            }
        }
        mViewModel.scanState.observe(viewLifecycleOwner) { state ->
            when (state) {
                BleSearchViewModel.ScanState.START_SCAN -> {
                    vb.ivLoadingIndicator.visibility = View.VISIBLE
                    vb.ivReloading.visibility = View.GONE
                    vb.tvSearchInfo.setText(R.string.check_ble_device_is_turn_on_and_near_by_tour_phone)
                }
                BleSearchViewModel.ScanState.HAVE_DEVICE -> {
                    vb.tvSearchInfo.setText(R.string.connect_ble_device)
                }
                BleSearchViewModel.ScanState.STOP_SCAN,
                BleSearchViewModel.ScanState.FAIL_SCAN -> {
                    vb.ivLoadingIndicator.visibility = View.GONE
                    // While pairing, the reload button stays hidden so a rescan cannot be asked
                    // for mid-pairing.
                    vb.ivReloading.visibility = if (pairing) View.GONE else View.VISIBLE
                }
                null -> {}
            }
        }
        mViewModel.foundDevice.observe(viewLifecycleOwner) { device ->
            device ?: return@observe
            // A null value is skipped; each found device is stored in the view model and appended
            // to the list, and the whole list is redrawn.
            mViewModel.addScannedDevice(device)
            deviceAdapter.addDevice(device)
            deviceAdapter.notifyDataSetChanged()
        }
        mViewModel.pairResult.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            // A result ends pairing and removes the mask before the wizard moves on; as? yields
            // null outside a BleDeviceFragment, and then no step is shown.
            pairing = false
            vb.maskViewMatchingBleDevice.visibility = View.GONE
            val step = when (result) {
                BleSearchViewModel.PairResult.SUCCESS -> BleDeviceFragment.BleStep.BLE_CONNECTION_SUCCESS
                BleSearchViewModel.PairResult.FAIL -> BleDeviceFragment.BleStep.BLE_CONNECTION_FAIL
            }
            (parentFragment as? BleDeviceFragment)?.showStep(step, true)
        }
    }

    /**
     * A picked device of a model the app supports is paired (its address saved and a bond
     * requested) and connected; any other device ends on the failure help.
     */
    override fun onDeviceSelected(device: BleDevice) {
        if (pairing) return
        // A missing name, address or version becomes an empty string, so the model check and the
        // pairing calls receive no nulls.
        val name = device.deviceName ?: ""
        val address = device.macAddress ?: ""
        // The scan is stopped before the model check, so even a rejected pick leaves scanning off
        // until a reload tap or the next onStart.
        mViewModel.startScan(false)
        if (!mViewModel.isSupportedModel(name, device.swVersion ?: "")) {
            (parentFragment as? BleDeviceFragment)?.showStep(BleDeviceFragment.BleStep.BLE_CONNECTION_FAIL, true)
            return
        }
        // pairing is set before pairDevice and connectDevice so a second tap or a scan restart is
        // ignored while they run.
        pairing = true
        vb.maskViewMatchingBleDevice.visibility = View.VISIBLE
        mViewModel.pairDevice(requireContext(), address, name)
        mViewModel.connectDevice(address, name)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_reloading) {
            startScan()
        }
    }
}
