/*
 * Fourth and last of the four pairing-guide screens, whose next button carries the i_understand
 * text and asks the parent BleDeviceFragment for BLE_CONNECTION_SEARCH. Tapping the subtitle opens
 * a scan-mode dialog whose text is built as a SpannableString. A clickable part of that text opens
 * a second dialog on powering the device on and off.
 */
package com.ixvinix.myair.fragment

import android.content.Context
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import com.ixvinix.myair.R
import com.ixvinix.myair.util.withClickableSpan
import com.ixvinix.myair.util.withColor
import com.ixvinix.myair.view.InfoDialog

class BleScanModeStepFragment : IndicatorStepFragment(), View.OnClickListener {

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setTitle(getString(R.string.turn_on_ble_scan_mode))
        setSubTitle(getString(R.string.how_to_switch_to_scan_mode))
        setSubTitleClickable(true)
        setImgResId(R.drawable.myair_machine_03)
        setNextStepText(getString(R.string.i_understand))

        setStep(4)
        setIndicatorCount(4)
    }

    override fun onSubTitleClick() {
        // Both dialog methods in this class return without showing anything when the fragment is
        // no longer attached.
        val ctx = context ?: return
        InfoDialog(
            ctx,
            getString(R.string.device_scan_mode_dialog_title),
            false,
            false,
            "",
            true,
            buildScanModeText(),
            false
        ).show()
    }

    override fun onNextStep() {
        (parentFragment as? BleDeviceFragment)?.showStep(
            BleDeviceFragment.BleStep.BLE_CONNECTION_SEARCH,
            true
        )
    }

    /**
     * Built anew for each dialog: the action-part string gets a ClickableSpan that opens
     * showPowerOnOffDialog, and the highlight-part string is coloured with
     * info_dialog_highlight_color, both within the full subsection text.
     */
    private fun buildScanModeText(): SpannableString {
        val spanned = SpannableString(getString(R.string.device_scan_mode_dialog_sub_section))
        spanned.withClickableSpan(
            text = getString(R.string.device_scan_mode_dialog_sub_section_action_part),
            clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) = showPowerOnOffDialog()
            }
        )
        spanned.withColor(
            text = getString(R.string.device_scan_mode_dialog_sub_section_highlight_part),
            color = R.color.info_dialog_highlight_color
        )
        return spanned
    }

    private fun showPowerOnOffDialog() {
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
}
