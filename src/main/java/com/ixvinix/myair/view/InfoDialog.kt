package com.ixvinix.myair.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import com.ixvinix.myair.binding.InfoDialogBinding

/**
 * The app's explanation dialog: a title (with the logo when [showIcon]), an optional [listTitle]
 * as main section and the [subSection] text, shown as text or, with [useWebView], as an HTML page.
 * The close button and the cancel icon dismiss it.
 */
class InfoDialog(
    context: Context,
    private val title: String?,
    private val showIcon: Boolean,
    private val useWrapContentHeight: Boolean,
    private val listTitle: String?,
    private val centerSections: Boolean,
    private val subSection: CharSequence?,
    private val useWebView: Boolean
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val vb = InfoDialogBinding.inflate(layoutInflater)
        setContentView(vb.root)

        vb.tvDialogTitle.text = title
        vb.ivLogo.isVisible = showIcon
        vb.tvMainSection.text = listTitle
        // Hidden for null or empty text, so an absent list title takes no space.
        vb.tvMainSection.isVisible = !listTitle.isNullOrEmpty()
        val gravity = if (centerSections) Gravity.CENTER_HORIZONTAL else Gravity.START
        vb.tvMainSection.gravity = gravity
        vb.tvSubSection.gravity = gravity

        if (useWebView) {
            vb.svSubSection.isVisible = false
            vb.wvSubSection.isVisible = true
            // A null subSection loads an empty page.
            vb.wvSubSection.loadDataWithBaseURL(null, subSection?.toString().orEmpty(), "text/html", "utf-8", null)
        } else {
            vb.wvSubSection.isVisible = false
            vb.tvSubSection.text = subSection
        }

        vb.btnClose.setOnClickListener { dismiss() }
        vb.ivCancelIcon.setOnClickListener { dismiss() }

        // Width always matches the parent. Height wraps only when useWrapContentHeight is set.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (useWrapContentHeight) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
