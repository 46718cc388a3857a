/*
 * Hosts the photo editing screen, where a loaded image is shown under a movable detect-info widget
 * that is styled from a snapping list and then cropped, saved or shared. newInstance packs the
 * image item, last detection info and removability into arguments; onViewStateRestored starts a
 * Picasso load into BitmapTarget, which stores the bitmap and fades it in. Heavy work goes to
 * ImageEditorViewModel, whose LiveData results (blur, orientation, busy state, saved URI,
 * contrast, rotation) are observed in setupObservers and drive the UI and the Editing/Saving/Done
 * state. Saving disables the action buttons and stops orientation listening until resumeEditing
 * restores both. Leaving goes through handleBackPress, which may show a dialog that
 * EditorDialogClickListener completes.
 */
package com.ixvinix.myair.imageeditor

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.ixvinix.myair.ui.util.Direction
import com.ixvinix.myair.common.anim.fadeAnim
import com.ixvinix.myair.common.anim.getParentViewBounds
import com.ixvinix.myair.common.anim.rotateAnim
import com.ixvinix.myair.common.anim.rotateImageAnim
import com.ixvinix.myair.common.anim.slideAnim
import com.ixvinix.myair.common.model.LastDetectInfo
import com.ixvinix.myair.ui.util2.ImageWriter
import com.ixvinix.myair.ui.util2.OrientationSensor.Orientation
import com.ixvinix.myair.gallery.EditorStrings
import com.ixvinix.myair.gallery.EditorViewIds
import com.ixvinix.myair.gallery.StringResIds
import com.ixvinix.myair.gallery.StyleColors
import com.ixvinix.myair.gallery.ViewResIds
import com.ixvinix.myair.gallery.adapter.WidgetStyleAdapter
import com.ixvinix.myair.widget.binding.WidgetDetailBinding
import com.ixvinix.myair.widget.model.ImageItem
import com.ixvinix.myair.widget.model.WidgetStyle
import com.ixvinix.myair.gallery.view.CenterLayoutManager
import com.ixvinix.myair.gallery.view.CenteredItemDecoration
import com.ixvinix.myair.imageeditor2.ImageEditorViewModel
import com.ixvinix.myair.library.view.DetectInfoWidget
import dagger.android.support.DaggerFragment
import kotlin.math.max
import kotlin.math.min

/**
 * The fragment is its own click listener, so the four buttons and the photo view all reach onClick
 * and are told apart by view id.
 */
class ImageEditorFragment : DaggerFragment(), View.OnClickListener {

    /**
     * Called from onActivityCreated, and only when the attached context implements it.
     */
    fun interface LoadListener {
        fun onLoaded()
    }

    /** Receives the user's choice when the editor is left. */
    fun interface EditorListener {
        fun onEditorChoice(shouldProceedToWidget: Boolean)
    }

    /** Notified when the editor closes and when the controls are toggled. */
    interface HostCallbacks {
        fun onEditorClosed()
        fun onControlsToggled(visible: Boolean)
    }

    /**
     * Optional hooks taken from the attached context: the share-app choice arrives through the
     * local broadcast receiver, and the other calls come from onClick, onCreate and onResume.
     */
    interface ShareCallback {
        fun onShareAppChosen(styleName: String?, packageName: String?)
        fun onShareRequested(styleName: String?)
        fun onEditorCreated()
        fun onCloseRequested()
        fun onEditorResumed()
    }



    /**
     * Must be assigned before onViewCreated, where it builds the view model.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Used to delete the image file and to look up its MIME type when saving.
     */
    lateinit var fileUtil: ImageWriter
    private var shareCallback: ShareCallback? = null

    /**
     * Current unprocessed bitmap, set when a load is shown or a rotation is applied; it is the
     * source for contrast, crop and save.
     */
    private var bitmap: Bitmap? = null


    /**
     * True while the photo view shows the view model's contrast result; it decides which bitmap
     * startProcessingCrop crops.
     */
    private var contrastApplied = false

    /**
     * True for the length of a rotation animation; applyEditedBitmap ignores new bitmaps while it
     * is set.
     */
    private var isAnimating = false

    /**
     * Held in a field so Picasso's target stays strongly reachable during the load; its expected
     * orientation is portrait-up.
     */
    private val bitmapTarget = BitmapTarget(Orientation.PORTRAIT_UP)

    /**
     * Non-null only between onCreateView and onDestroyView; vb() asserts this.
     */
    internal var binding: WidgetDetailBinding? = null
    private lateinit var viewModel: ImageEditorViewModel
    private var snackbar: Snackbar? = null

    /**
     * Read from arguments in onCreate; the dialog listener deletes its uri when fileRemovable is
     * true.
     */
    internal var imageItem: ImageItem? = null
    private var lastDetectInfo: LastDetectInfo? = null
    /**
     * When true, the close button shows a delete icon and leaving without proceeding asks whether
     * to delete the file.
     */
    internal var fileRemovable = false
    private var controlsVisible = true

    private var loadListener: LoadListener? = null
    internal var editorListener: EditorListener? = null
    private var hostCallbacks: HostCallbacks? = null

    /**
     * Set by saveProcessing; when a saved URI arrives, true opens it through the view model
     * instead of showing a success snackbar.
     */
    private var openAfterSave = false

    /**
     * Real display metrics, read once on first use: API 30 and later use the context's display,
     * older versions the window manager's display. With neither available the metrics are left
     * unfilled.
     */
    private val displayMetrics by lazy {
        val dm = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= 30) {
            context?.display?.getRealMetrics(dm)
        } else {
            @Suppress("DEPRECATION")
            activity?.windowManager?.defaultDisplay?.getRealMetrics(dm)
        }
        dm
    }
    /**
     * Cached on first read, so later display changes do not update it.
     */
    private val screenWidth by lazy { displayMetrics.widthPixels }
    private val screenHeight by lazy { displayMetrics.heightPixels }



    /**
     * Throws NullPointerException when no view exists, for example in a callback that runs after
     * onDestroyView.
     */
    private fun vb(): WidgetDetailBinding = binding!!

    /**
     * Starts a save or share: freezes orientation changes, remembers whether to open the result,
     * disables the three action buttons, hides the widget guides and shows a processing snackbar
     * that stays until replaced, then begins the crop. resumeEditing undoes these steps.
     */
    private fun saveProcessing(shareAfterSave: Boolean) {
        viewModel.stopOrientationListening()
        openAfterSave = shareAfterSave
        setButtonsEnabled(false)
        vb().detectInfo.setShowGuides(false)
        showSnackbar(
            requireActivity().window.decorView,
            getString(EditorStrings.image_is_processing),
            false
        )
        startProcessingCrop()
    }

    private fun startProcessingCrop() {
        // The contrast result is cropped only when the toggle is on and the view model holds one;
        // otherwise the unprocessed bitmap is used, and editing resumes when neither exists.
        val targetBitmap = if (contrastApplied)
            viewModel.contrastBitmap.value ?: bitmap
        else
            bitmap

        if (targetBitmap == null) {
            dismissSnackbar()
            resumeEditing()
            return
        }

        // The crop takes the photo view's current display rect, zoom scale and view size, so the
        // result matches what is on screen.
        targetBitmap?.let { base ->
            val pv = vb().photoView
            val drawBounds = pv.attacher.displayRect
            viewModel.getCropBitmap(
                base,
                drawBounds,
                pv.attacher.scale,
                pv.width,
                pv.height
            )
        }
    }

    /**
     * Covers the second, third and fourth buttons; the first (contrast) button is enabled and
     * disabled by the contrast flow.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        vb().secondButton.isEnabled = enabled
        vb().fourthButton.isEnabled = enabled
        vb().thirdButton.isEnabled = enabled
    }

    /**
     * Keeps the widget's movable area on screen even when the zoomed image extends past it; on a
     * 1080x2340 screen, (-50, 100, 1200, 900) becomes (0, 100, 1080, 900).
     */
    private fun clampRect(rect: RectF): RectF = RectF(
        max(rect.left, 0f),
        max(rect.top, 0f),
        min(rect.right, displayMetrics.widthPixels.toFloat()),
        min(rect.bottom, displayMetrics.heightPixels.toFloat())
    )

    /** Returns false only when a confirmation dialog was needed but could not be shown. */
    fun handleBackPress(shouldProceedToWidget: Boolean): Boolean {
        // Only Saving changes the outcome; Done behaves like Editing, so after a save, closing a
        // non-removable image needs no confirmation.
        return when (state) {
            EditorState.Saving -> handleSaving(shouldProceedToWidget)
            EditorState.Done, EditorState.Editing -> handleEditing(shouldProceedToWidget)
        }
    }

    /**
     * Starts at Editing, becomes Saving once the write check passes and the shared image is being
     * created, and Done when a saved URI arrives.
     */
    enum class EditorState { Editing, Saving, Done }

    private var state: EditorState = EditorState.Editing

    /**
     * Closing a non-removable image reports the choice at once; otherwise proceeding asks to leave
     * and closing asks to delete. For example, closing a removable image (false, true) shows the
     * delete prompt.
     */
    private fun handleEditing(shouldProceedToWidget: Boolean): Boolean {
        if (shouldProceedToWidget.not() && fileRemovable.not()) {
            editorListener?.onEditorChoice(shouldProceedToWidget)
            return true
        }
        val message = if (shouldProceedToWidget) EditorStrings.leave_editor_message else EditorStrings.delete_image_message
        val negative = if (shouldProceedToWidget) EditorStrings.leave_editor_confirm else EditorStrings.delete_image_confirm
        return showConfirm(
            shouldProceedToWidget,
            message,
            negative
        )
    }

    /**
     * During a save, any exit, proceeding or not, asks with the leave message.
     */
    private fun handleSaving(shouldProceedToWidget: Boolean): Boolean {
        return showConfirm(
            shouldProceedToWidget,
            EditorStrings.leave_editor_message,
            EditorStrings.leave_editor_confirm
        )
    }

    /**
     * The positive button only dismisses, with the cancel label and no listener; the negative
     * button performs the chosen action through EditorDialogClickListener.
     */
    private fun showConfirm(
        shouldProceedToWidget: Boolean,
        @StringRes messageRes: Int,
        @StringRes cancelRes: Int
    ): Boolean {
        // Without a context no dialog is shown, the editor listener is not called and false is
        // returned.
        val ctx = context ?: return false
        AlertDialog.Builder(ctx)
            .setMessage(getString(messageRes))
            .setPositiveButton(getString(EditorStrings.dialog_cancel), null)
            .setNegativeButton(
                getString(cancelRes),
                EditorDialogClickListener(
                    ctx,
                    this@ImageEditorFragment,
                    messageRes,
                    cancelRes,
                    shouldProceedToWidget
                )
            )
            .show()
        return true
    }

    /**
     * Latest top inset in pixels (system window plus display cutout), 0 until insets are first
     * dispatched; showDetectInfo uses it to push the widget below the top bars.
     */
    private var topInset = 0

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(vb().detectInfo) { view, insets ->
            val top = insets.systemWindowInsetTop + view.safeTopInset()
            topInset = top
            insets
        }
    }

    /**
     * A cutout inset exists only from API 28; earlier versions, or any exception (which is
     * logged), give 0.
     */
    private fun View.safeTopInset(): Int {
        var inset = 0
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                rootWindowInsets?.displayCutout?.let { inset = it.safeInsetTop }
            }
        } catch (e: Exception) {
            Log.w(ImageEditorFragment::class.java.simpleName, e.message, e)
        }
        return inset
    }

    /**
     * These share their names with stationStyles; only the color resources differ, and the choice
     * depends on whether the last detection came from a station.
     */
    private fun defaultStyles() = listOf(
        WidgetStyle(getString(EditorStrings.widget_style_default), StyleColors.style_default),
        WidgetStyle(getString(EditorStrings.widget_style_bright), StyleColors.style_bright),
        WidgetStyle(getString(EditorStrings.widget_style_fresh), StyleColors.style_fresh)
    )

    private fun stationStyles() = listOf(
        WidgetStyle(getString(EditorStrings.widget_style_default), StyleColors.style_default_station),
        WidgetStyle(getString(EditorStrings.widget_style_bright), StyleColors.style_bright_station),
        WidgetStyle(getString(EditorStrings.widget_style_fresh), StyleColors.style_fresh_station)
    )

    /**
     * Built on first access, so the station or default set is fixed by lastDetectInfo at that
     * moment and a later updateLastDetectInfo does not switch it. Tapping an item only scrolls to
     * it; the style itself is applied when SnapListener reports the snap.
     */
    internal val styleAdapter by lazy {
        val adapter = WidgetStyleAdapter(requireContext())
        adapter.setItems(
            if (lastDetectInfo?.source == LastDetectInfo.SourceType.STATION) stationStyles() else defaultStyles()
        )
        adapter.setClickListener(object : WidgetStyleAdapter.OnItemClickListener {
            override fun onItemClick(
                clickedView: View,
                position: Int
            ) {
                binding!!.snapRecyclerView.smoothScrollToPosition(position)
            }


        })
        adapter
    }

    /**
     * Does nothing without a context. The snap listener, not item clicks, applies a style and
     * records the adapter's position offset.
     */
    private fun setupSnapList() {
        val ctx = context ?: return
        vb().snapRecyclerView.apply {
            layoutManager = CenterLayoutManager(
                ctx,
                RecyclerView.HORIZONTAL,
                false
            ).apply { setSpeedFactor(3f) }
            adapter = styleAdapter
            setHasFixedSize(true)
            addItemDecoration(CenteredItemDecoration())
            setOnSnapListener(SnapListener(ctx, this@ImageEditorFragment))
        }
    }



    /**
     * Reapplies the style at the stored position offset; because the fragment instance is
     * retained, the adapter and its offset survive view re-creation. Nothing is applied when the
     * items or the style resource are null.
     */
    private fun applyCurrentStyle() {
        styleAdapter.getItems()?.get(styleAdapter.getPositionOffset())?.styleRes?.let {
            vb().detectInfo.applyStyle(it)
        }
    }

    /**
     * Each zoom or pan moves the widget's movable area to the image's displayed rect, clamped to
     * the screen, and taps on the photo toggle the controls through onClick.
     */
    private fun setupMatrixListener() {
        vb().photoView.setOnMatrixChangeListener { rect ->
            vb().detectInfo.setMovableArea(clampRect(rect))
        }
        vb().photoView.setOnClickListener(this)
    }

    private fun hideContrastButton() {
        vb().firstButton.visibility = View.GONE
    }

    /**
     * Waits the platform's medium animation time before placing the widget on the image. If the
     * photo has no display rect yet, the widget parent's bounds are used instead. Errors are
     * logged, not thrown.
     */
    private fun showDetectInfo() {
        binding?.photoView?.postDelayed({
            // The delayed runnable can run after the fragment has been removed or has lost its
            // view, so those cases are skipped.
            if (!isAdded || isRemoving || isDetached || view == null) return@postDelayed
            try {
                val drawRect = vb().photoView.displayRect ?: RectF(vb().detectInfo.getParentViewBounds())
                val imageTop = drawRect.top
                vb().detectInfo.apply {
                    setMovableArea(clampRect(drawRect))
                    // The widget is pushed down by the part of the top inset that the image does
                    // not clear, scaled by its scaleX: with an inset of 80, an image top of 20 and
                    // scaleX 0.6, the offset is 100; an image below the inset gives 0.
                    moveToOrigin(max(0f, (topInset - imageTop) / scaleX), 5.0f, 45.0f)
                    fadeAnim(1.0f)
                }
            } catch (e: Exception) {
                Log.e(this::class.java.simpleName, e.message, e)
            }
        }, resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
    }

    /** Hides the widget, then shrinks it once it has been laid out. */
    private fun hideDetectInfoFromSaved() {
        vb().detectInfo.alpha = 0f
        vb().detectInfo.post {
            DetectInfoWidget.zoomAt(vb().detectInfo, 0.6f, null, 2, null)
        }
    }

    /**
     * Internal so that EditorDialogClickListener can clear the processing message.
     */
    internal fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    /**
     * Replaces any current snackbar. dismiss=true gives a short message that hides itself; false
     * keeps the message until it is replaced or dismissed. A null view shows nothing, but the old
     * snackbar is still dismissed.
     */
    private fun showSnackbar(view: View?, msg: String, dismiss: Boolean) {
        dismissSnackbar()
        view?.let {
            snackbar = Snackbar.make(
                it,
                msg,
                if (dismiss) Snackbar.LENGTH_SHORT else Snackbar.LENGTH_INDEFINITE
            )
            snackbar?.show()
        }
    }

    /**
     * Installs a rotated bitmap as the new base image. It is ignored while a rotation animates;
     * the animation's end callback calls it again. Clearing rotatedBitmap emits null, which the
     * observer skips. The view's rotation is reset to 0 without animation, and the photo fades in
     * before the widget is placed.
     */
    private fun applyEditedBitmap(newBitmap: Bitmap) {
        if (isAnimating) return
        bitmap = newBitmap
        viewModel.rotatedBitmap.value = null
        context?.let { viewModel.setBlurBackground(it, bitmap) }
        val photo = binding?.photoView ?: return
        photo.alpha = 0f
        photo.animate().rotation(0f).setDuration(0).start()
        photo.setImageBitmap(bitmap)
        photo.fadeAnim(1.0f) { showDetectInfo() }
    }

    /**
     * sampledSize is null for a normal load; a screen-width value is passed for the reload after
     * an out-of-memory failure or when an image is oversized.
     */
    private fun loadEditedImage(sampledSize: Int? = null) {
        showSnackbar(
            requireActivity().window.decorView,
            getString(EditorStrings.image_is_processing),
            true
        )
        viewModel.loadImageInto(
            bitmapTarget,
            imageItem,
            0f,
            true,
            sampledSize
        )
    }

    /**
     * The widget fades out and takes the new rotation when the fade ends; it fades back in the
     * next time showDetectInfo runs, for example after the rotated bitmap is applied. The buttons
     * animate and the photo follows.
     */
    private fun rotateControls(rotation: Float) {
        vb().detectInfo.fadeAnim(0f) {
            binding?.detectInfo?.rotation = rotation
        }
        vb().secondButton.rotateAnim(rotation)
        vb().fourthButton.rotateAnim(rotation)
        vb().thirdButton.rotateAnim(rotation)
        vb().firstButton.rotateAnim(rotation)
        rotatePhoto(rotation)
    }

    /**
     * Skipped when no bitmap is loaded. At the start of the animation the blur is cleared and
     * isAnimating blocks applyEditedBitmap. At the end the rotated bitmap is applied if the view
     * model already has one; otherwise the rotatedBitmap observer applies it when it arrives.
     */
    private fun rotatePhoto(rotation: Float) {
        bitmap?.let {
            viewModel.rotateThumbnail(rotation)
            binding?.photoView?.let { photoItem ->
                photoItem.rotateImageAnim(
                    viewModel.rotationAngle,
                    {
                        context?.let { c -> viewModel.setBlurBackground(c, null) }
                        isAnimating = true
                    },
                    {
                        isAnimating = false
                        viewModel.rotatedBitmap.value?.let { rotated -> applyEditedBitmap(rotated) }
                    }
                )
            }
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed at onDestroyView and added
     * again with each new view, and LiveData then redelivers each current value to them.
     */
    private fun setupObservers() {
        // Blurred backgrounds are placed in the image view at alpha 0 and shown through a 700 ms
        // fade to 0.4 alpha.
        viewModel.blurredBitmap.observe(viewLifecycleOwner, { bmp ->
            val imageView = vb().imageView
            imageView.fadeAnim(0.4f, 700L, {
                binding?.imageView?.alpha = 0f
                binding?.imageView?.setImageBitmap(bmp)
            })
        })

        viewModel.getOrientationSensor()
            .getOrientationLiveData()
            .observe(viewLifecycleOwner, { o ->
                o?.let {
                    // Portrait up maps to 0, upside down to -180, landscape left to 90 and
                    // landscape right to -90; any other value, and null, leaves the controls
                    // unchanged.
                    val rotation = when (o) {
                        Orientation.PORTRAIT_UP -> 0f
                        Orientation.PORTRAIT_DOWN -> -180f
                        Orientation.LANDSCAPE_LEFT -> 90f
                        Orientation.LANDSCAPE_RIGHT -> -90f
                        else -> return@observe
                    }
                    rotateControls(rotation)
                }
            })

        // Null is ignored. True with a displayed image marks the state Saving and builds the
        // shared image from the unprocessed bitmap, its display rect, the widget and the screen
        // size.
        viewModel.busyState.observe(
            viewLifecycleOwner,
            { isWriteGranted ->
                isWriteGranted ?: return@observe
                if (isWriteGranted && vb().photoView.displayRect != null) {
                    bitmap?.let { source ->
                        state = EditorState.Saving
                        viewModel.createSharedImage(
                            requireContext(),
                            fileUtil.resolveMimeType(requireContext(), imageItem!!.uri),
                            source,
                            vb().photoView.displayRect,
                            vb().detectInfo,
                            displayMetrics.widthPixels,
                            displayMetrics.heightPixels
                        )
                    }
                } else {
                    // A false value, or a missing display rect, reports failure and re-enables
                    // editing.
                    val snackbarMessageView = requireActivity().window.decorView
                    showSnackbar(
                        snackbarMessageView,
                        getString(EditorStrings.image_is_process_fail),
                        true
                    )
                    resumeEditing()
                }
            }
        )

        viewModel.savedUri.observe(
            viewLifecycleOwner,
            {
                // Null means the save failed; the state stays as it was.
                if (it == null) {
                    val msgView = requireActivity().window.decorView
                    showSnackbar(
                        msgView,
                        getString(EditorStrings.image_is_process_fail),
                        true
                    )
                } else {
                    // For a share the processing snackbar is dropped and the URI is opened through
                    // the view model; a plain save shows a success message. Editing resumes in
                    // both cases.
                    state = EditorState.Done
                    if (openAfterSave) {
                        dismissSnackbar()
                        viewModel.openImageEditor(this, it)
                    } else {
                        val msgView = requireActivity().window.decorView
                        showSnackbar(
                            msgView,
                            getString(EditorStrings.image_is_process_success),
                            true
                        )
                    }
                }
                resumeEditing()
            }
        )

        // A result turns the toggle on, re-enables the first button and shows the contrast image;
        // null only shows the failure message.
        viewModel.contrastBitmap.observe(viewLifecycleOwner, {
            if (it != null) {
                val snackbarMessageView = requireActivity().window.decorView
                showSnackbar(
                    snackbarMessageView,
                    getString(EditorStrings.image_is_process_success),
                    true
                )
                contrastApplied = true
                vb().firstButton.setImageResource(ViewResIds.ic_contrast_on)
                vb().firstButton.isEnabled = true
                vb().photoView.setImageBitmap(it)
            } else {
                val snackbarMessageView = requireActivity().window.decorView
                showSnackbar(
                    snackbarMessageView,
                    getString(EditorStrings.image_is_process_fail),
                    true
                )
            }
        })

        // Handles rotations that finish after their animation; the null set by applyEditedBitmap
        // is skipped.
        viewModel.rotatedBitmap.observe(viewLifecycleOwner, {
            it?.let { bmp -> applyEditedBitmap(bmp) }
        })
    }

    /**
     * Reverses saveProcessing. Called after a failed write check, after each saved-URI result, and
     * when there is no bitmap to crop.
     */
    private fun resumeEditing() {
        vb().detectInfo.setShowGuides(true)
        setButtonsEnabled(true)
        viewModel.startOrientationListening()
    }

    /** True when the bitmap's longer side exceeds twice the matching screen dimension. */
    private fun isLandscapeWidth(bmp: Bitmap): Boolean {
        // A square bitmap counts as landscape. On a 1080x2340 screen, a 3000x2000 bitmap compares
        // 3000 > 2160 and counts as oversized, while a 2000x4000 bitmap compares 4000 > 4680 and
        // does not.
        val widgetIsLandscape = bmp.width >= bmp.height
        return if (widgetIsLandscape) {
            bmp.width > screenWidth * 2
        } else {
            bmp.height > screenHeight * 2
        }
    }

    /**
     * When the toggle is on, the unprocessed bitmap is shown again at once. When it is off, the
     * button is disabled and a processing snackbar stays up until the contrastBitmap observer
     * answers; the flag is set only when a result arrives.
     */
    private fun applyContrastToggle(source: Bitmap) {
        if (contrastApplied) {
            contrastApplied = false
            vb().firstButton.setImageResource(ViewResIds.ic_contrast_off)
            vb().photoView.setImageBitmap(bitmap)
        } else {
            val msgView = requireActivity().window.decorView
            showSnackbar(
                msgView,
                getString(EditorStrings.image_is_processing),
                false
            )
            vb().firstButton.isEnabled = false
            viewModel.applyContrast(source)
        }
    }

    /**
     * Needs a live view when info is non-null, because showLastDetectInfo goes through vb(); the
     * style list is not rebuilt.
     */
    fun updateLastDetectInfo(info: LastDetectInfo?) {
        lastDetectInfo = info
        showLastDetectInfo()
    }

    private fun showLastDetectInfo() {
        lastDetectInfo?.let {
            vb().detectInfo.setLastDetectInfo(it)
        }
    }

    /**
     * Picasso target for the editor image. Oversized images are reloaded at screen width, and a
     * load that arrives while the device orientation differs from the expected one triggers a
     * sensor refresh instead of being shown.
     */
    private inner class BitmapTarget(private var orientation: Orientation) :
        Target {
        override fun onBitmapFailed(
            e: Exception?,
            errorDrawable: Drawable?
        ) {
            // Only an OutOfMemoryError cause triggers a reload at screen width; every failure
            // releases the postponed enter transition and shows the widget.
            if (e?.fillInStackTrace()?.cause is OutOfMemoryError) {
                loadEditedImage(screenWidth)
            }
            startPostponedEnterTransition()
            showDetectInfo()
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        override fun onBitmapLoaded(
            bitmap: Bitmap?,
            from: Picasso.LoadedFrom
        ) {
            // Picasso can deliver after the fragment has left or lost its view; such results are
            // dropped.
            if (!isAdded || isRemoving || isDetached || view == null) return
            try {
                binding?.firstButton?.setImageResource(ViewResIds.ic_contrast_off)
                bitmap?.let {
                    // The first bitmap seen becomes the view model's source and widget bitmap, and
                    // later loads do not replace them. An oversized image sets only the source
                    // before the screen-width reload, so the smaller reload becomes the widget and
                    // displayed bitmap.
                    val isLandscape = isLandscapeWidth(it)
                    if (isLandscape.not()) {
                        val currentOrientation = orientation
                        setSourceIfNull(it)
                        setWidgetIfNull(it)
                        this@ImageEditorFragment.bitmap = it
                        val currentDeviceOrientation = viewModel.getOrientationSensor()
                            .getOrientationLiveData().value
                            ?: Orientation.PORTRAIT_UP
                        // An unknown device orientation counts as portrait-up. On a mismatch the
                        // bitmap is kept in the field but not displayed, and the orientation
                        // sensor is refreshed.
                        if (currentOrientation == currentDeviceOrientation) {
                            vb().photoView.alpha = 0f
                            vb().photoView.setImageBitmap(this@ImageEditorFragment.bitmap)
                            vb().photoView.fadeAnim(1.0f) {
                                // Checked again because the fade can end after the fragment has
                                // been removed.
                                if (isAdded && !isRemoving) {
                                    showDetectInfo()
                                    showSnackbar(
                                        requireActivity().window.decorView,
                                        getString(EditorStrings.image_is_process_success),
                                        true
                                    )
                                }
                            }
                            context?.let { ctx -> viewModel.setBlurBackground(ctx, this@ImageEditorFragment.bitmap) }
                        } else {
                            viewModel.getOrientationSensor().refresh()
                        }
                    } else {
                        setSourceIfNull(it)
                        loadEditedImage(screenWidth)
                    }
                }
            } catch (e: Exception) {
                Log.e(this@ImageEditorFragment::class.java.simpleName, e.message, e)
            }
        }

        private fun setSourceIfNull(bitmap: Bitmap?) {
            bitmap?.let {
                if (viewModel.sourceBitmap == null) viewModel.sourceBitmap = it
            }
        }

        private fun setWidgetIfNull(bitmap: Bitmap?) {
            bitmap?.let {
                if (viewModel.widgetBitmap == null) {
                    viewModel.widgetBitmap = it
                }
            }
        }
    }

    // ---- BroadcastReceiver for share-chosen callback ----
    private val shareReceiver = object : BroadcastReceiver() {
        // Reports the chosen package (null when it is absent or not a String) together with the
        // currently snapped style name.
        override fun onReceive(context: Context?, intent: Intent?) {
            val chosenPackage = intent?.extras?.get(EXTRA_CHOSEN_PACKAGE) as? String
            val styleName = styleAdapter.getItems()?.get(styleAdapter.getPositionOffset())
                ?.name
            shareCallback?.onShareAppChosen(styleName, chosenPackage)
        }
    }

    // Lifecycle & UI
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Tells a LoadListener host that the fragment is ready.
        super.onActivityCreated(savedInstanceState)
        loadListener?.onLoaded()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Because of the else-if, a context that implements LoadListener is never also taken as
        // the EditorListener. The other two callbacks are set independently and are null when not
        // implemented.
        if (context is LoadListener) loadListener = context
        else if (context is EditorListener) editorListener = context
        hostCallbacks = context as? HostCallbacks
        shareCallback = context as? ShareCallback
        context.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(shareReceiver, IntentFilter(ACTION_SHARE_APP_CHOSEN))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // For a non-removable file the host hears of the close first; handleBackPress then
            // leaves without a dialog unless a save is in progress.
            EditorViewIds.btnDelete -> {
                if (fileRemovable.not()) shareCallback?.onCloseRequested()
                handleBackPress(false)
            }
            EditorViewIds.btnShare -> saveProcessing(true)
            EditorViewIds.btnSave -> {
                shareCallback?.onShareRequested(
                    styleAdapter.getItems()
                        ?.get(styleAdapter.getPositionOffset())?.name
                )
                saveProcessing(false)
            }
            // The host is told the new visibility before the flag flips.
            EditorViewIds.ivFragmentImageEditorPreview -> {
                hostCallbacks?.onControlsToggled(controlsVisible.not())
                controlsVisible = controlsVisible.not()
                vb().contentLayout.slideAnim(Direction.DOWN)
            }
            EditorViewIds.btnContrastColor -> bitmap?.let { applyContrastToggle(it) }
        }
    }

    /**
     * retainInstance keeps this instance, with its bitmap, adapter and state, across configuration
     * changes while the view is rebuilt. Within this class the postponed enter transition is
     * released only in onBitmapFailed or in onViewStateRestored with saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        retainInstance = true
        postponeEnterTransition()
        // Without arguments, imageItem and lastDetectInfo stay null and fileRemovable stays false.
        arguments?.let {
            imageItem = it.getParcelable(EXTRA_IMAGE_ITEM)
            lastDetectInfo = it.getParcelable(EXTRA_LAST_DETECT_INFO)
            fileRemovable = it.getBoolean(EXTRA_FILE_REMOVABLE)
        }
        shareCallback?.onEditorCreated()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(StringResIds.labelText, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WidgetDetailBinding.inflate(inflater, container, false)
        return vb().root
    }

    /**
     * Drops the binding so the retained fragment does not hold the old view; vb() throws after
     * this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Requires that onViewCreated has run, since viewModel is lateinit. Failures to unregister the
     * share receiver are ignored.
     */
    override fun onDetach() {
        super.onDetach()
        viewModel.resetEditor()
        hostCallbacks?.onEditorClosed()
        context?.let {
            try {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(shareReceiver)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The done item leaves with proceeding to the widget. The dialog result is ignored and the
     * item is always reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != EditorViewIds.menu_done) return false
        handleBackPress(true)
        return true
    }

    /**
     * Orientation listening follows the fragment's resumed state; saveProcessing and resumeEditing
     * also stop and restart it around a save.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopOrientationListening()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startOrientationListening()
        shareCallback?.onEditorResumed()
    }

    /**
     * The view model must exist before setupObservers and the other setup calls that use it. It is
     * scoped to this retained fragment, so it outlives view re-creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(EXTRA_TRANSITION_NAME)?.let {
            vb().photoView.transitionName = it
        }
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ImageEditorViewModel::class.java)

        setupInsets()
        setupSnapList()
        applyCurrentStyle()
        setupObservers()
        setupMatrixListener()
        setupClicks()
        hideContrastButton()
        updateButtonIcon()
    }

    /**
     * All four buttons route to onClick, which tells them apart by id.
     */
    private fun setupClicks() {
        vb().secondButton.setOnClickListener(this)
        vb().fourthButton.setOnClickListener(this)
        vb().thirdButton.setOnClickListener(this)
        vb().firstButton.setOnClickListener(this)
    }

    /**
     * The icon matches what leaving does: delete when the file is removable, close otherwise.
     */
    private fun updateButtonIcon() {
        val icon = if (fileRemovable)
            ViewResIds.ic_delete
        else
            ViewResIds.ic_close
        vb().secondButton.setImageResource(icon)
    }

    /**
     * Runs on every view creation, with or without saved state: hides and shrinks the widget,
     * starts the image load and reapplies the detection info.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        hideDetectInfoFromSaved()
        loadEditedImage()
        showLastDetectInfo()
        if (savedInstanceState != null) {
            startPostponedEnterTransition()
        }
    }

    /**
     * Bundle keys for newInstance's arguments, plus the extra and action of the local share
     * broadcast.
     */
    companion object {
        private const val EXTRA_IMAGE_ITEM =
            "com.ixvinix.myair.gallery.fragment.ImageEditorFragment.imageItem"
        private const val EXTRA_LAST_DETECT_INFO =
            "com.ixvinix.myair.gallery.fragment.ImageEditorFragment.lastDetectInfo"
        private const val EXTRA_TRANSITION_NAME =
            "com.ixvinix.myair.gallery.fragment.ImageEditorFragment.transitionName"
        private const val EXTRA_FILE_REMOVABLE =
            "com.ixvinix.myair.gallery.fragment.ImageEditorFragment.fileRemovable"
        private const val EXTRA_CHOSEN_PACKAGE = "com.ixvinix.myair.BROADCAST_CHOSEN_PACKAGE"
        private const val ACTION_SHARE_APP_CHOSEN = "com.ixvinix.myair.BROADCAST_ACTION_SHARE_APP_CHOSEN"

        /**
         * Passing values as arguments lets them survive when the system re-creates the fragment,
         * which constructor parameters would not.
         */
        fun newInstance(
            imageItem: ImageItem,
            lastDetectInfo: LastDetectInfo?,
            transitionName: String?,
            fileRemovable: Boolean
        ): ImageEditorFragment {
            val fragment = ImageEditorFragment()
            val bundle = Bundle().apply {
                putParcelable(EXTRA_IMAGE_ITEM, imageItem)
                putParcelable(EXTRA_LAST_DETECT_INFO, lastDetectInfo)
                putString(EXTRA_TRANSITION_NAME, transitionName)
                putBoolean(EXTRA_FILE_REMOVABLE, fileRemovable)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
