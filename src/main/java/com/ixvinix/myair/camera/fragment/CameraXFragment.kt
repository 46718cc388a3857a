/*
 * Builds the camera screen: it shows a live preview, takes photos, switches lens and flash, and
 * reports results to the hosting activity through FragmentListener. Button clicks go to onClick,
 * which calls the view model. The view model publishes state as LiveData, and observeViewModel
 * turns that state back into view changes, animations and listener callbacks. The view binding
 * exists only from onCreateView to onDestroyView, so every view access goes through requireBinding
 * or a null-safe binding call. onAttach must succeed before anything else, observers are
 * registered in onActivityCreated, and onStart binds the camera once permission is granted.
 */
package com.ixvinix.myair.camera.fragment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.widget.ImageView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.ixvinix.myair.cameraui.CameraButtonIds
import com.ixvinix.myair.cameraui.CameraStringRes
import com.ixvinix.myair.cameraui.ImageResources
import com.ixvinix.myair.cameraui.aspect.AspectRatio
import com.ixvinix.myair.cameraui.binding.CameraXBinding
import com.ixvinix.myair.cameraui.viewmodel.CameraViewModel
import com.ixvinix.myair.ui.util.AnimationsKt
import com.ixvinix.myair.ui.util2.OrientationSensor
import java.io.File

/**
 * Acts as its own click listener, so every button bound in bindClickListeners is routed through
 * the single onClick dispatcher.
 */
class CameraXFragment : Fragment(), LifecycleOwner, View.OnClickListener {

    /**
     * Callbacks into the host activity; onAttach rejects any context that does not implement this
     * interface.
     */
    interface FragmentListener {
        fun onImageCaptured(
            file: File,
            width: Int,
            height: Int,
            orientation: OrientationSensor.Orientation,
            flashMode: String,
            sourceImage: ImageView?
        )

        /**
         * Called from the savedImage observer with "front" or "rear" and with the flash mode name
         * produced by the view model.
         */
        fun onPhotoSaved(facing: String, flashMode: String)
        fun onMeasureClick()
        fun onGalleryClick()
    }
    /**
     * Non-null only between onCreateView and onDestroyView; animation and snackbar callbacks use
     * safe calls because they can fire after the view has been destroyed.
     */
    private var binding: CameraXBinding? = null
    private var listener: FragmentListener? = null
    /**
     * Keeps the most recent saving snackbar so hideSnackbar can dismiss it once the image has been
     * saved.
     */
    private var snackbar: Snackbar? = null
    private val viewModel: CameraViewModel by viewModels()
    /**
     * Built once on first use and reused for every capture.
     */
    private val blinkAnimation: AnimationSet by lazy { createBlinkAnimation() }
    /**
     * Last vertical scale reached by animateSnapshotToRatio; the flip animation reapplies it so
     * the snapshot keeps the current ratio's size.
     */
    private var imageScale: Float = 1f
    /**
     * The first child fades in over 80 ms, and the second fades out over 80 ms starting at 120 ms,
     * so one blink lasts 200 ms; passing false lets each child keep its own interpolator.
     */
    private fun createBlinkAnimation(): AnimationSet = AnimationSet(false).apply {
        addAnimation(
            AlphaAnimation(0f, 0.95f).apply {
                duration = 80L
                fillAfter = false
            }
        )
        addAnimation(
            AlphaAnimation(0.95f, 0f).apply {
                startOffset = 120L
                duration = 80L
                fillAfter = false
            }
        )
        // The set keeps no final state, so drawView's alpha returns to normal after the blink.
        fillAfter = false
        setAnimationListener(object : android.view.animation.Animation.AnimationListener {
            override fun onAnimationStart(animation: android.view.animation.Animation?) {
                // The white background gives the alpha animation something visible to flash.
                binding?.drawView?.setBackgroundColor(Color.WHITE)
            }

            override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                // Turns the background transparent again so the overlay stops covering the
                // preview.
                binding?.drawView?.setBackgroundColor(Color.TRANSPARENT)
            }

            override fun onAnimationRepeat(animation: android.view.animation.Animation?) = Unit
        })
    }

    /**
     * Throws a NullPointerException when called outside the view lifecycle, meaning before
     * onCreateView or after onDestroyView.
     */
    private fun requireBinding(): CameraXBinding = binding!!

    private fun requireViewModel(): CameraViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment manager attaches the root view itself, so attachToParent must be false.
        binding = CameraXBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAccessibility()
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; pending callbacks then find null and
        // do nothing.
        binding = null
    }

    /**
     * Throws if the host cannot receive callbacks, because capture and navigation depend on the
     * listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they are removed when the view is destroyed and added
     * again with each new view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }

    /**
     * Orientation tracking runs only while the fragment is resumed and is stopped again in
     * onPause.
     */
    override fun onResume() {
        super.onResume()
        requireViewModel().startOrientationTracking()
        updateFlashVisibility()
    }

    override fun onPause() {
        super.onPause()
        requireViewModel().stopOrientationTracking()
    }

    /**
     * The permission is checked on every start, so a permission revoked while the app was in the
     * background leads to a new request.
     */
    override fun onStart() {
        super.onStart()
        if (hasCameraPermission()) {
            startCamera()
        } else {
            requestPermissions(CAMERA_PERMISSIONS, REQUEST_CAMERA)
        }
    }

    /**
     * Binds the preview to this fragment's lifecycle, then re-posts the current lens facing, with
     * back as the default when it is null; this triggers the lensFacing observer, which configures
     * the camera view.
     */
    private fun startCamera() {
        requireBinding().cameraView.bindToLifecycle(this)
        requireViewModel().setLensFacing(
            requireViewModel().lensFacing.value ?: CameraSelector.LENS_FACING_BACK
        )
    }

    /**
     * Without the camera permission the screen cannot work, so a denial closes the whole activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CAMERA) {
            if (hasCameraPermission()) {
                startCamera()
            } else {
                activity?.finish()
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            CameraButtonIds.camera_capture_button -> capturePhoto()
            CameraButtonIds.camera_switch_button -> toggleLensFacing()
            CameraButtonIds.photo_view_button -> onCloseRequested()
            // A null mode means toggle the current flash mode rather than set a fixed one.
            CameraButtonIds.switch_flash_button -> applyFlashMode(null)
            CameraButtonIds.tv_measure -> registerListener()
            CameraButtonIds.switch_aspect_ratio_button -> onCaptureStateChanged(null)
        }
    }

    private fun onCaptureStateChanged(isRecording: Boolean?) {
    }

    /**
     * For example, OFF becomes ON and ON becomes OFF; any other current mode, such as AUTO, makes
     * the toggle return without any change. A non-null mode is set directly.
     */
    private fun applyFlashMode(mode: Int?) {
        if (mode == null) {
            val newMode = when (requireViewModel().flashMode.value ?: ImageCapture.FLASH_MODE_OFF) {
                ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_OFF
                ImageCapture.FLASH_MODE_OFF -> ImageCapture.FLASH_MODE_ON
                else -> return
            }
            requireViewModel().setFlashMode(newMode)
        } else {
            requireViewModel().setFlashMode(mode)
        }
    }

    /**
     * A null or front-facing value switches to the back lens, and only the back lens switches to
     * the front one.
     */
    private fun toggleLensFacing() {
        val currentFacing = requireViewModel().lensFacing.value
        val newFacing = if (currentFacing == CameraSelector.LENS_FACING_BACK) {
            CameraSelector.LENS_FACING_FRONT
        } else {
            CameraSelector.LENS_FACING_BACK
        }
        requireViewModel().setLensFacing(newFacing)
    }

    private fun onCloseRequested() {
        listener?.onGalleryClick()
    }

    /**
     * The bottom overlay returns false and lets touches through to the views below it, while the
     * top overlay returns true and consumes them.
     */
    private fun bindClickListeners() {
        requireBinding().cameraCaptureButton.setOnClickListener(this)
        requireBinding().cameraSwitchButton.setOnClickListener(this)
        requireBinding().photoViewButton.setOnClickListener(this)
        requireBinding().switchFlashButton.setOnClickListener(this)
        requireBinding().tvMeasure.setOnClickListener(this)
        requireBinding().switchAspectRatioButton.setOnClickListener(this)
        requireBinding().faceDetectButton.setOnClickListener(this)
        requireBinding().bottomOverlay.setOnTouchListener(PassThroughTouchListener)
        requireBinding().topOverlay.setOnTouchListener(ConsumeTouchListener)
        hideOptionalButtons()
    }

    /**
     * Runs after the listeners are attached, so these two buttons stay wired even though they are
     * hidden.
     */
    private fun hideOptionalButtons() {
        requireBinding().switchAspectRatioButton.visibility = View.GONE
        requireBinding().faceDetectButton.visibility = View.GONE
    }

    /**
     * Every entry in CAMERA_PERMISSIONS must be granted.
     */
    private fun hasCameraPermission(): Boolean = CAMERA_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    private fun observeViewModel() {
        requireViewModel().let { viewModel ->
            viewModel.savedImage.observe(viewLifecycleOwner) { file ->
                listener?.onPhotoSaved(
                    facing = if (viewModel.lensFacing.value == CameraSelector.LENS_FACING_FRONT) "front" else "rear",
                    flashMode = viewModel.flashModeName(viewModel.flashMode.value)
                )
                // Re-enables the capture button that capturePhoto disabled, and removes the
                // indefinite saving snackbar.
                setCaptureEnabled(true)
                hideSnackbar()
            }

            // During a lens switch, the last preview frame is shown and flipped while the camera
            // rebinds; flash is forced off and zoom is reset to 1 for the new lens.
            viewModel.lensFacing.observe(viewLifecycleOwner) { facing ->
                showSnapshot(immediately = true)
                // Setting the mode to OFF in the view model also fires the flashMode observer,
                // which updates the icon.
                applyFlashMode(ImageCapture.FLASH_MODE_OFF)
                requireBinding().cameraView.apply {
                    cameraLensFacing = facing
                    zoomRatio = 1f
                    flash = ImageCapture.FLASH_MODE_OFF
                    zoomRatio = 1f
                }
                updateFlashVisibility()
                // The gridEnabled observer turns this true into an enabled capture button.
                viewModel.setGridEnabled(true)
            }

            // The icon shows flash on for both AUTO and ON, then the view model applies the mode
            // to the camera view.
            viewModel.flashMode.observe(viewLifecycleOwner) { mode ->
                requireBinding().switchFlashButton.setImageResource(flashIconFor(mode))
                viewModel.applyFlashMode(requireBinding().cameraView)
            }

            // Only the buttons rotate, while the layout stays the same: portrait up gives 0,
            // landscape right -90, landscape left 90 and portrait down -180 degrees. A null value
            // or any other orientation leaves the buttons unchanged.
            viewModel.orientationDetector.orientationLiveData.observe(viewLifecycleOwner) { orientation ->
                orientation ?: return@observe
                val angle = when (orientation) {
                    OrientationSensor.Orientation.PORTRAIT_UP -> 0f
                    OrientationSensor.Orientation.LANDSCAPE_RIGHT -> -90f
                    OrientationSensor.Orientation.LANDSCAPE_LEFT -> 90f
                    OrientationSensor.Orientation.PORTRAIT_DOWN -> -180f
                    else -> return@observe
                }
                rotateButtons(angle)
            }

            viewModel.gridEnabled.observe(viewLifecycleOwner) { enabled ->
                enabled ?: return@observe
                setCaptureEnabled(enabled)
            }

            // A ratio change updates the button icon, animates a snapshot toward the new size and
            // then changes the preview constraints.
            viewModel.aspectRatio.observe(viewLifecycleOwner) { aspectRatio ->
                aspectRatio ?: return@observe
                updatePhotoViewIcon(aspectRatio)
                showSnapshot()
                updateAspectRatio()
            }
        }
    }

    /**
     * Returns early when the fragment is detached. With a listener, it disables the button and
     * shows a snackbar until savedImage fires; the blink runs even without a listener.
     */
    private fun capturePhoto() {
        if (context == null) return
        listener?.let { callback ->
            setCaptureEnabled(false)
            showSavingSnackbar(requireBinding().cameraContainer, getString(CameraStringRes.saving_image))
            requireViewModel().takePicture(requireBinding().cameraView, callback)
        }
        requireBinding().drawView.startAnimation(blinkAnimation)
    }

    /**
     * clone copies the container's current constraints, so only cameraView changes. A CustomRatio
     * frees the bottom edge and sets "H,3:4", so the height follows the width, for example a width
     * of 1080 gives a height of 1440. Any other ratio pins all four edges and removes the ratio so
     * the preview fills the container.
     */
    private fun updateAspectRatio() {
        val constraintSet: ConstraintSet
        val imageRatio: String?
        if (requireViewModel().aspectRatio.value is AspectRatio.CustomRatio) {
            constraintSet = ConstraintSet().apply {
                clone(requireBinding().cameraContainer)
                clear(requireBinding().cameraView.id, ConstraintSet.BOTTOM)
            }
            imageRatio = "H,3:4"
        } else {
            constraintSet = ConstraintSet().apply {
                clone(requireBinding().cameraContainer)
                connect(requireBinding().cameraView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                connect(requireBinding().cameraView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                connect(requireBinding().cameraView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                connect(requireBinding().cameraView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            }
            imageRatio = null
        }
        constraintSet.setDimensionRatio(requireBinding().cameraView.id, imageRatio)
        constraintSet.applyTo(requireBinding().cameraContainer)
    }

    /**
     * The flash button is shown only for the back lens and is removed from the layout otherwise.
     */
    private fun updateFlashVisibility() {
        requireBinding().switchFlashButton.visibility =
            if (requireViewModel().lensFacing.value == CameraSelector.LENS_FACING_BACK) View.VISIBLE else View.GONE
    }

    private fun setCaptureEnabled(enabled: Boolean) {
        requireBinding().cameraCaptureButton.isEnabled = enabled
    }

    /**
     * Freezes the current frame over the preview during a change. If no TextureView or bitmap is
     * available, nothing happens and the preview stays visible.
     */
    private fun showSnapshot(immediately: Boolean = false) {
        val previewView = requireBinding().cameraView
        val textureView = findTextureView(previewView) ?: return
        val bitmap = requireViewModel().captureBitmap(textureView) ?: return
        requireBinding().dvSnapshot.apply {
            setImageBitmap(bitmap)
            visibility = View.VISIBLE
        }
        requireBinding().cameraView.visibility = View.INVISIBLE
        if (immediately) {
            animateSnapshotFlip()
        } else {
            // Only a CustomRatio supplies a ratio string; any other ratio animates back to a scale
            // of 1.
            val customRatio = if (requireViewModel().aspectRatio.value is AspectRatio.CustomRatio) {
                (requireViewModel().aspectRatio.value as? AspectRatio.CustomRatio)?.ratio
            } else {
                null
            }
            animateSnapshotToRatio(customRatio)
        }
    }

    /**
     * Checks only direct children and returns the first TextureView it finds.
     */
    private fun findTextureView(viewGroup: ViewGroup): TextureView? {
        for (index in 0 until viewGroup.childCount) {
            if (viewGroup.getChildAt(index) is TextureView) {
                return viewGroup.getChildAt(index) as TextureView
            }
        }
        return null
    }

    /**
     * The flip direction depends on the lens facing value at the moment the flip starts. The pivot
     * is at the top, horizontally centred; if the snapshot has not been laid out yet (width 0),
     * half of the display bounds width is used instead.
     */
    private fun animateSnapshotFlip() {
        val currentFacing = requireViewModel().lensFacing.value
        val rotation = if (currentFacing == CameraSelector.LENS_FACING_FRONT) 180f else -180f
        val pivotX = if (requireBinding().dvSnapshot.width > 0) {
            requireBinding().dvSnapshot.width / 2f
        } else {
            AnimationsKt.getRealDisplayBounds(requireBinding().cameraView).width() / 2f
        }
        requireBinding().dvSnapshot.apply {
            this.pivotX = pivotX
            pivotY = 0f
            animate()
                .rotationY(rotation)
                .setDuration(1200L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding?.cameraView?.visibility = View.VISIBLE
                        binding?.dvSnapshot?.visibility = View.GONE
                        // Resets the rotation so the next flip starts from 0 degrees.
                        binding?.dvSnapshot?.rotationY = 0f
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // Reapplies the stored ratio scale so the flipping snapshot matches the
                        // current preview size.
                        if (binding?.dvSnapshot?.scaleY != imageScale) {
                            binding?.dvSnapshot?.scaleY = imageScale
                        }
                    }
                })
                .start()
        }
    }

    /**
     * For "3:4" the scale is width*4/3/height, so bounds of 1080x2340 give 1440/2340, about 0.615.
     * The pivot is at the top left, so the image shrinks toward the top edge, where the 3:4
     * preview stays anchored.
     */
    private fun animateSnapshotToRatio(ratio: String?) {
        val bounds = AnimationsKt.getRealDisplayBounds(requireBinding().cameraView)
        val scale = if (ratio == "3:4") {
            bounds.width().toFloat() * 4 / 3 / bounds.height()
        } else {
            1f
        }
        requireBinding().dvSnapshot.apply {
            pivotX = 0f
            pivotY = 0f
            animate()
                .scaleY(scale)
                .setDuration(700L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Stores the scale for later flips, and for the start value of the next
                        // ratio animation.
                        imageScale = scale
                        binding?.cameraView?.visibility = View.VISIBLE
                        binding?.dvSnapshot?.visibility = View.GONE
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // Starts from the previously stored scale whenever the target differs from
                        // it.
                        if (scale != imageScale) {
                            binding?.dvSnapshot?.scaleY = imageScale
                        }
                    }
                })
                .start()
        }
    }

    private fun flashIconFor(mode: Int) = when (mode) {
        ImageCapture.FLASH_MODE_AUTO, ImageCapture.FLASH_MODE_ON -> ImageResources.ic_flash_on
        else -> ImageResources.ic_flash_off
    }

    /**
     * Applies the same angle to all seven control buttons, including the hidden ones, so they are
     * already rotated if they are shown again.
     */
    private fun rotateButtons(rotation: Float) {
        listOf(
            requireBinding().cameraCaptureButton,
            requireBinding().photoViewButton,
            requireBinding().tvMeasure,
            requireBinding().cameraSwitchButton,
            requireBinding().switchFlashButton,
            requireBinding().switchAspectRatioButton,
            requireBinding().faceDetectButton
        ).forEach { AnimationsKt.rotateAnim(it, rotation, null, null) }
    }

    /**
     * Both delegates are plain AccessibilityDelegateCompat instances stored in the companion
     * object.
     */
    private fun setupAccessibility() {
        ViewCompat.setAccessibilityDelegate(requireBinding().cameraSwitchButton, AccessibilityLabelDelegate)
        ViewCompat.setAccessibilityDelegate(requireBinding().switchFlashButton, AccessibilityFlashDelegate)
    }

    private fun updatePhotoViewIcon(aspectRatio: AspectRatio) {
        requireBinding().switchAspectRatioButton.setImageResource(
            if (aspectRatio is AspectRatio.CustomRatio) ImageResources.ic_ratio_3_4 else ImageResources.ic_ratio_full
        )
    }

    /**
     * Dismisses any earlier snackbar first, so only one is ever shown; it stays indefinitely until
     * hideSnackbar is called.
     */
    private fun showSavingSnackbar(view: View, message: String) {
        hideSnackbar()
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).also { it.show() }
    }

    private fun hideSnackbar() {
        snackbar?.dismiss()
    }

    private fun registerListener() {
        listener?.let { requireViewModel().requestClose(it) }
    }

    /**
     * Public entry point for the host. It does nothing when the fragment is detached and still
     * needs the view to exist: white means highlighted, dark gray means normal.
     */
    fun setMeasureTextColor(highlight: Boolean) {
        val context = context ?: return
        val colorRes = if (highlight) android.R.color.white else android.R.color.darker_gray
        requireBinding().tvMeasure.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    companion object {
        /**
         * The request code checked in onRequestPermissionsResult.
         */
        private const val REQUEST_CAMERA = 10
        private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

        // Touch handlers for the overlays above and below the preview
        private val PassThroughTouchListener = View.OnTouchListener { _, _ -> false }
        private val ConsumeTouchListener = View.OnTouchListener { _, _ -> true }

        private val AccessibilityLabelDelegate = AccessibilityDelegateCompat()
        private val AccessibilityFlashDelegate = AccessibilityDelegateCompat()
    }
}
