/*
 * Shows one Bluetooth device name and a single button that hands control back to the parent
 * BleDeviceFragment, which is asked to show its BLE_SETTINGS step. The name is copied into the
 * view only once, in onViewCreated, so setDeviceName must be called before the view is created;
 * later calls do not change the visible text.
 */
package com.ixvinix.myair.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.BleConnectionSuccessBinding

/**
 * 引導用戶至手機藍牙設定頁配對裝置的提示 Fragment
 *
 * 顯示藍牙裝置名稱，並引導用戶點選「前往手機藍牙設定頁面」。
 */
class BleSettingsHintFragment : BackHandlingFragment(), View.OnClickListener {

    /**
     * Holds a value only from onCreateView until onDestroyView, and every !! access assumes the
     * view exists.
     */
    private var binding: BleConnectionSuccessBinding? = null
    private var deviceName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BleConnectionSuccessBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindDeviceName()
        setupClickListeners()
    }

    /** 顯示藍牙裝置名稱 */
    private fun bindDeviceName() {
        binding!!.tvBleDeviceName.text = deviceName
    }

    /**
     * 設定要顯示的裝置名稱
     *
     * @param deviceName 裝置名稱
     */
    fun setDeviceName(deviceName: String?) {
        this.deviceName = deviceName
    }

    // ============================================================
    // Click 處理
    // ============================================================

    private fun setupClickListeners() {
        binding!!.btnGoToBleDeviceSettings.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // If the parent is not a BleDeviceFragment, the as? cast yields null and the click does
        // nothing.
        if (v?.id == R.id.btn_go_to_ble_device_settings) {
            // 交回 BleDeviceFragment，切換至藍牙設定步驟
            (parentFragment as? BleDeviceFragment)?.showStep(BleDeviceFragment.BleStep.BLE_SETTINGS, false)
        }
    }
}
