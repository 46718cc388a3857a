/*
 * First of four pairing-guide screens: it shows the phone image with an empty subtitle, flags a
 * tutorial video, and on next asks the parent BleDeviceFragment for BLE_CONNECTION_STEP1.
 */
package com.ixvinix.myair.fragment

import android.content.Context
import android.view.View
import com.ixvinix.myair.R

class BleTurnOnStepFragment : IndicatorStepFragment(), View.OnClickListener {

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setTitle(getString(R.string.turn_on_ble_module))
        // The subtitle is empty, and onSubTitleClick ignores taps on it.
        setSubTitle("")
        setImgResId(R.drawable.ble_phone)

        setStep(1)
        setIndicatorCount(4)

        setHasTutorialVideo(true)
    }

    override fun onSubTitleClick() = Unit

    override fun onNextStep() {
        (parentFragment as? BleDeviceFragment)?.showStep(
            BleDeviceFragment.BleStep.BLE_CONNECTION_STEP1,
            true
        )
    }
}
