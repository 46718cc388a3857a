/*
 * Fills the shared indicator step with the second of four pairing-guide screens in onAttach,
 * before any view is created, and on next asks the parent BleDeviceFragment to show
 * BLE_CONNECTION_STEP2.
 */
package com.ixvinix.myair.fragment

import android.content.Context
import android.view.View
import com.ixvinix.myair.R

class BleNearbyStepFragment : IndicatorStepFragment(), View.OnClickListener {

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setTitle(getString(R.string.device_on_ready))
        setSubTitle(getString(R.string.device_near_by_phone))
        setSubTitleClickable(false)
        setImgResId(R.drawable.myair_machine_scan)
        setNextStepText(getString(R.string.next_step))

        setStep(2)
        setIndicatorCount(4)
    }

    override fun onSubTitleClick() = Unit

    /**
     * When the parent is not a BleDeviceFragment the cast yields null and the tap does nothing.
     */
    override fun onNextStep() {
        (parentFragment as? BleDeviceFragment)?.showStep(
            BleDeviceFragment.BleStep.BLE_CONNECTION_STEP2,
            true
        )
    }
}
