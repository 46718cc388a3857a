/*
 * Third of four pairing-guide screens: onAttach sets its title, clickable subtitle and image, a
 * subtitle tap opens a dialog on powering the device on and off, and next asks the parent
 * BleDeviceFragment for BLE_CONNECTION_STEP3.
 */
package com.ixvinix.myair.fragment

import android.content.Context
import android.view.View
import com.ixvinix.myair.R
import com.ixvinix.myair.view.InfoDialog

class BlePowerOffStepFragment : IndicatorStepFragment(), View.OnClickListener {

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setTitle(getString(R.string.power_off_device))
        setSubTitle(getString(R.string.how_to_power_off))
        setSubTitleClickable(true)
        setImgResId(R.drawable.myair_machine_02)

        setStep(3)
        setIndicatorCount(4)
    }

    override fun onSubTitleClick() {
        // Returns without showing a dialog once the fragment is detached, since InfoDialog needs a
        // context.
        val ctx = context ?: return
        InfoDialog(
            ctx,
            getString(R.string.device_power_on_off_dialog_title),
            false,
            false,
            "",
            true,
            getString(R.string.device_power_on_off_dialog_sub_section),
            false
        ).show()
    }

    override fun onNextStep() {
        (parentFragment as? BleDeviceFragment)?.showStep(
            BleDeviceFragment.BleStep.BLE_CONNECTION_STEP3,
            true
        )
    }
}
