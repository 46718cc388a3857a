/*
 * Shows help after a failed pairing by inflating the connection-fail layout and sending its four
 * clickable views through one onClick. Rematch asks the parent BleDeviceFragment to restart from
 * BLE_CONNECTION_START, while the other views open a help dialog, the system Bluetooth settings or
 * a tutorial link. The help dialog's text carries clickable spans that open a scan-mode dialog or
 * an unbind-video link, and the scan-mode text in turn links to a power on/off dialog. The view
 * binding is held only between onCreateView and onDestroyView.
 */
package com.ixvinix.myair.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.BleConnectionFailFragmentBinding
import com.ixvinix.myair.ui.util.safeStartActivity
import com.ixvinix.myair.util.FragmentExtKt.getUrl
import com.ixvinix.myair.util.FragmentExtKt.goToLink
import com.ixvinix.myair.util.withClickableSpan
import com.ixvinix.myair.util.withColor
import com.ixvinix.myair.view.InfoDialog

class PairingHelpFragment : BackHandlingFragment(), View.OnClickListener {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the destroyed view
     * hierarchy is not kept alive.
     */
    private var binding: BleConnectionFailFragmentBinding? = null

    // True when some app can open the system Bluetooth settings screen
    private val bluetoothSettingsAvailable: Boolean
        get() {
            // Asks the package manager again on each read; a detached fragment counts as
            // unavailable.
            val ctx = context ?: return false
            return Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                .resolveActivity(ctx.packageManager) != null
        }

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView, so it must
     * only be called during the view's lifetime.
     */
    private fun getBinding(): BleConnectionFailFragmentBinding =
        binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BleConnectionFailFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClickListeners()
        // Checked once per view creation, so a settings handler that appears later only shows up
        // after the view is recreated.
        updateBluetoothSettingVisibility()
    }

    private fun setClickListeners() {
        getBinding().rematchButton.setOnClickListener(this)
        getBinding().moreInfoText.setOnClickListener(this)
        getBinding().bluetoothSettingText.setOnClickListener(this)
        getBinding().tutorialVideoButton.setOnClickListener(this)
    }

    private fun updateBluetoothSettingVisibility() {
        getBinding().bluetoothSettingText.visibility =
            if (bluetoothSettingsAvailable) View.VISIBLE else View.GONE
    }

    override fun onClick(view: View?) {
        // Matches on view id; a null view or an unknown id falls through with no action.
        when (view?.id) {
            // Passes false as the second argument, where the step screens pass true.
            R.id.btnRematch -> {
                (parentFragment as? BleDeviceFragment)?.showStep(
                    BleDeviceFragment.BleStep.BLE_CONNECTION_START,
                    false
                )
            }
            R.id.tvMoreInfo -> showPairingFailDialog()
            R.id.tvGoToBluetoothSetting -> openBluetoothSettings()
            // getUrl receives the myAir.YOUTUBE.URL key and the faq_url string resource, and
            // goToLink opens its result.
            R.id.btnTutorialVideo -> goToLink(this, getUrl(this, "myAir.YOUTUBE.URL", R.string.faq_url), null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun openBluetoothSettings() {
        val ctx = context ?: return
        // The settings link is hidden when no activity resolves this intent, so this normally runs
        // only when a handler exists.
        ctx.safeStartActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    private fun showPairingFailDialog() {
        val ctx = context ?: return
        InfoDialog(
            ctx,
            getString(R.string.pairing_device_fail_dialog_title),
            false,
            false,
            "",
            true,
            buildPairingFailText(),
            false
        ).show()
    }

    /**
     * Applies two clickable spans and one colour span to the subsection text: the scan-mode part
     * opens showScanModeDialog and the clean-pairing-record part opens the unbind-video link.
     */
    private fun buildPairingFailText(): SpannableString {
        val spanned = SpannableString(getString(R.string.pairing_device_fail_dialog_sub_section))
        spanned.withClickableSpan(
            text = getString(R.string.pairing_device_fail_dialog_sub_section_action_part_how_to_be_in_scan_mode),
            clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) = showScanModeDialog()
            }
        )
        spanned.withColor(
            text = getString(R.string.pairing_device_fail_dialog_sub_section_highlight_part),
            color = R.color.info_dialog_highlight_color
        )
        spanned.withClickableSpan(
            text = getString(R.string.pairing_device_fail_dialog_sub_section_action_part_how_to_clean_pairing_record),
            clickableSpan = object : ClickableSpan() {
                // this@PairingHelpFragment is needed because a plain this inside the anonymous
                // ClickableSpan refers to the span.
                override fun onClick(widget: View) =
                    goToLink(this@PairingHelpFragment,
                        getUrl(this@PairingHelpFragment, "myAir.UNBIND_VIDEO.URL", R.string.faq_url), null
                    )
            }
        )

        return spanned
    }

    private fun showScanModeDialog() {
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

    /**
     * Built the same way as in the scan-mode step screen; its action part opens
     * showPowerOnOffDialog, the last dialog in the chain.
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
