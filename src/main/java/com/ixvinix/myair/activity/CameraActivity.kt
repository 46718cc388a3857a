/*
 * Runs a camera screen around a CameraX fragment, with a floating widget that shows the latest
 * detection reading and hands captured photos to the view model's editor flow. onCreate creates
 * the binding and view model first, because every later setup step reads them. It then asks for
 * location and registers a receiver, which onDestroy unregisters. The view model's rotation
 * detector runs only while the activity is resumed; its orientation values rotate and shift the
 * widget, and display-info changes restyle the widget, with a card flip when the source changed.
 * The attached fragment and the last GATT status string are kept in fields so observers and click
 * handlers can reach them.
 */
package com.ixvinix.myair.activity

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.ActivityCameraBinding
import com.ixvinix.myair.camera.fragment.CameraXFragment
import com.ixvinix.myair.common.model.LastDetectInfo
import com.ixvinix.myair.common.model.LastDetectInfo.SourceType
import com.ixvinix.myair.ui.util2.OrientationSensor.Orientation
import com.ixvinix.myair.ui.util.ActivityUtilsKt.logEvent
import com.ixvinix.myair.ui.util.ActivityUtilsKt.logScreenView
import com.ixvinix.myair.ui.util.ActivityUtilsKt.setFullScreen
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.getAccountId
import com.ixvinix.myair.location.DeviceStatusMapper.DeviceState
import com.ixvinix.myair.location.DeviceStatusMapper
import com.ixvinix.myair.pollutant.ConnectionState
import com.ixvinix.myair.viewmodel.CameraActivityViewModel
import com.ixvinix.myair.viewmodel.CameraActivityViewModel.ActionResult
import com.ixvinix.myair.viewmodel.CameraActivityViewModel.DisplayInfo
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import dagger.android.support.DaggerAppCompatActivity
import java.io.File
import java.io.Serializable
import javax.inject.Inject

class CameraActivity :
    DaggerAppCompatActivity(),
    CameraXFragment.FragmentListener,
    View.OnClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var locationUtil: LocationService

    private lateinit var vb: ActivityCameraBinding
    private lateinit var viewModel: CameraActivityViewModel
    private var cameraFragment: CameraXFragment? = null

    /**
     * Written by the insets listener with the latest top system-window inset.
     */
    private var topInset: Int = 0
    /**
     * One request code is passed to the location permission request and to both photo-start calls,
     * and onActivityResult checks it.
     */
    private val locationRequestCode = 1001
    /**
     * Holds a ConnectionState name because onMeasureClick parses it with valueOf; it stays
     * DISCONNECT until device info reports a status.
     */
    private var connectionStatus = ConnectionState.DISCONNECT.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(vb.root)

        // Must come before initViews and observeViewModel, because both dereference viewModel.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CameraActivityViewModel::class.java)

        setFullScreen(this)
        applyWindowInsets()
        initViews()
        observeViewModel()

        viewModel.getLocation(this)
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity lifetime.
        viewModel.registerReceiver(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onResume() {
        super.onResume()
        // Rotation detection runs only between onResume and onPause, so orientation updates stop
        // while the screen is not in front.
        viewModel.startRotationDetection()
        logScreenView(this, R.string.firebase_screenView_take_photo)
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopRotationDetection()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.unregisterReceiver(this)
    }

    private fun initViews() {
        // Callers must use this exact class-name-based key; with no extra, the view model is not
        // seeded and the widget shows whatever the view model already holds.
        val lastDetectInfo = intent?.getParcelableExtra<LastDetectInfo>(CameraActivity::class.java.name + ".lastestPm25")

        lastDetectInfo?.let {
            viewModel.apply {
                getLocationName().postValue(lastDetectInfo.location)
                this.lastDetectInfo.postValue(lastDetectInfo)
                // sourceChanged is false, so the first display applies the info directly, without
                // the card flip.
                getDisplayInfo().postValue(DisplayInfo(lastDetectInfo, false))
            }
        }

        vb.apply {
            ivBack.setOnClickListener(this@CameraActivity)
            widgetInfo.setSwitchButtonBehavior { viewModel.setDetectorStatus() }
            // Posted so the widget has been measured before computeWidgetOffset reads its measured
            // size and scale.
            widgetInfo.post {
                widgetInfo.setScale(0.4f, com.ixvinix.myair.gesture.ScaleRotateTouchListener.ScalePoint.BottomRight.INSTANCE)
                animateWidgetForState(viewModel.rotationDetector.orientationLiveData.value)
            }
        }
    }

    private fun observeViewModel() {
        // The no-op observer only gives nearBy an active observer while this activity is started.
        viewModel.nearBy.observe(this, NoOpObserver)
        viewModel.getDisplayInfo().observe(this) { it?.let { onDisplayInfo(it) } }

        viewModel.rotationDetector.orientationLiveData.observe(this) {
            it?.let {
                when (it) {
                    Orientation.PORTRAIT_UP -> animateRotation(0f, false)
                    // Landscape turns the widget by ±90 degrees and asks for the scale-adjusted
                    // offset, because its width and height swap on screen.
                    Orientation.LANDSCAPE_LEFT -> animateRotation(90f, true)
                    Orientation.LANDSCAPE_RIGHT -> animateRotation(-90f, true)
                    Orientation.PORTRAIT_DOWN -> animateRotation(180f, false)
                    else -> {
                        // no-op
                    }
                }
            }
        }

        // If the view model returns no device info LiveData, nothing is observed and the measure
        // text color is left as is.
        viewModel.getBleDeviceInfo()?.observe(this) {
            if (it?.gattConnectingStatus == ConnectionState.CONNECTED.name) {
                // The measure text is highlighted only when GATT is connected and the view model
                // reports measuring ready.
                cameraFragment?.setMeasureTextColor(viewModel.isMeasureReady())
            } else {
                cameraFragment?.setMeasureTextColor(false)
            }
            // Updated only on a non-null status, so the last known status stays in place when the
            // info or its status is null.
            it?.gattConnectingStatus?.let { status -> connectionStatus = status }
        }

        viewModel.measureStatus.observe(this) {
            if (it != null) {
                // This re-checks readiness alone, without looking at connectionStatus.
                cameraFragment?.setMeasureTextColor(viewModel.isMeasureReady())
            }
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        if (fragment is CameraXFragment) {
            @Suppress("DEPRECATION")
            val outputDestination = intent?.getSerializableExtra(CameraActivity::class.java.name + ".outputDestination")
            outputDestination?.let {
                val arg = Bundle().apply { putSerializable(CameraXFragment::class.java.name + ".outputDestination", outputDestination) }
                fragment.arguments = arg
            }

            cameraFragment = fragment
        }
    }

    override fun onMeasureClick() {
        // The state comes from the context plus the last GATT status. UNAUTHORIZED asks for
        // location permission, the five listed states check the connection, and any other state
        // does nothing.
        val state = DeviceStatusMapper.resolveState(this, ConnectionState.valueOf(connectionStatus))

        when (state) {
            DeviceState.UNAUTHORIZED -> requestLocation()
            DeviceState.OFF, DeviceState.UNPAIRED, DeviceState.CONNECTING, DeviceState.CONNECTED, DeviceState.DISCONNECT -> {
                // An Ok result switches the widget source to DETECTOR. A Fail result shows a
                // dialog only when it carries a reason string resource.
                val status = viewModel.getConnectionStatus(this, MainActivity.Companion.getMeasureService())

                when (status) {
                    is ActionResult.Ok -> viewModel.setDetectorStatus(SourceType.DETECTOR)
                    is ActionResult.Fail -> status.reasonResId?.let { showErrorDialog(getString(it)) }
                }
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onGalleryClick() {
        viewModel.startPhotoActivity(this, locationRequestCode)

        // Any source other than STATION, including null, is logged as a regular record.
        val recordTypeResId = when (viewModel.getDisplayInfo().value?.detectInfo?.source) {
            SourceType.STATION -> R.string.outdoor
            else -> R.string.myair_record
        }

        // Logs the member account and the record type; STATION maps to the outdoor label.
        val params = mapOf(
            getString(R.string.firebase_event_key_member_account) to getAccountId(),
            getString(R.string.firebase_event_key_record_type) to getString(recordTypeResId)
        )
        logEvent(this, R.string.firebase_event_gallery, params)
    }

    /**
     * Sent as a Serializable intent extra and read back by both onAttachFragment and
     * onImageCaptured.
     */
    enum class OutputDestination : Serializable {
        ImageEditor, ImageCropper
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Finishes with the reverse shared-element transition, if one was set up.
            R.id.ivBack -> supportFinishAfterTransition()
            else -> {
                // no-op
            }
        }
    }

    override fun onImageCaptured(
        photoFile: File,
        bitmapWidth: Int,
        bitmapHeight: Int,
        screenDirection: Orientation,
        lensFacing: String,
        view: ImageView?
    ) {
        @Suppress("DEPRECATION")
        val outputDestination = intent?.getSerializableExtra(CameraActivity::class.java.name + ".outputDestination") as? OutputDestination

        when (outputDestination) {
            OutputDestination.ImageEditor, null -> {
                startImageEditor(photoFile, bitmapWidth, bitmapHeight, screenDirection, lensFacing, view)
            }
            else -> {
                // no-op
            }
        }
    }

    private fun startImageEditor(
        photoFile: File,
        bitmapWidth: Int,
        bitmapHeight: Int,
        screenDirection: Orientation,
        lensFacing: String,
        view: ImageView?
    ) {
        // Options exist only when a view is given. That view is paired with the gallery photo
        // transition name, and the widget with its own transitionName; otherwise null options are
        // passed.
        val options = view?.let {
            androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                Pair.create(it, getString(R.string.gallery_photo_transition)),
                Pair.create(vb.widgetInfo, vb.widgetInfo.transitionName)
            )
        }

        viewModel.startPhotoCapture(
            this,
            locationRequestCode,
            bitmapWidth,
            bitmapHeight,
            photoFile,
            screenDirection,
            lensFacing,
            options
        )
    }

    override fun onPhotoSaved(lensFacing: String, flashMode: String) {
        // Uses the same record-type rule as onGalleryClick, and also logs the lens and flash mode.
        val recordTypeResId = when (viewModel.getDisplayInfo().value?.detectInfo?.source) {
            SourceType.STATION -> R.string.outdoor
            else -> R.string.myair_record
        }

        val params = hashMapOf(
            getString(R.string.firebase_event_key_member_account) to getAccountId(),
            getString(R.string.firebase_event_key_camera_type) to lensFacing,
            getString(R.string.firebase_event_key_record_type) to getString(recordTypeResId),
            getString(R.string.firebase_event_key_flash) to flashMode
        )
        logEvent(this, R.string.firebase_event_camera_capture, params)
    }

    private fun applyWindowInsets() {
        // Moves the back button below the status area by setting its top margin to the top inset,
        // then returns the insets unconsumed so other views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(vb.ivBack) { v, insets ->
            val mlpIvBack = v.layoutParams as ViewGroup.MarginLayoutParams
            topInset = insets.systemWindowInsetTop
            mlpIvBack.topMargin = topInset
            v.layoutParams = mlpIvBack
            insets
        }
    }

    private fun onDisplayInfo(latestDetectInfo: DisplayInfo) {
        // When the source changed, the restyle and new data wait until the flip ends, so the swap
        // is hidden mid-animation. Sources other than DETECTOR and STATION keep the current style.
        if (latestDetectInfo.sourceChanged) {
            runCardFlipAnimation(
                onEnd = {
                    it.removeAllListeners()
                    when (latestDetectInfo.detectInfo.source) {
                        SourceType.DETECTOR -> vb.widgetInfo.applyStyle(R.style.DetectInfoWidgetTheme_Camera)
                        SourceType.STATION -> vb.widgetInfo.applyStyle(R.style.DetectInfoWidgetTheme_Camera_Outdoor)
                        else -> {
                            // no-op
                        }
                    }
                    applyDetectInfo(viewModel.rotationDetector.orientationLiveData.value, latestDetectInfo.detectInfo)
                }
            )
        } else {
            applyDetectInfo(viewModel.rotationDetector.orientationLiveData.value, latestDetectInfo.detectInfo)
        }
    }

    private fun applyDetectInfo(orientation: Orientation?, lastDetectInfo: LastDetectInfo?) {
        // Cancels any running view animation before the content changes, then re-applies the
        // offset for the current orientation.
        vb.widgetInfo.clearAnimation()
        vb.widgetInfo.setLastDetectInfo(lastDetectInfo)
        animateWidgetForState(orientation)
    }

    private fun runCardFlipAnimation(
        onRepeat: (Animator) -> Unit = {},
        onEnd: (Animator) -> Unit = {},
        onCancel: (Animator) -> Unit = {},
        onStart: (Animator) -> Unit = {}
    ) {
        // Each call inflates a fresh animator aimed at the widget, so overlapping flips do not
        // share listeners.
        AnimatorInflater.loadAnimator(this, R.animator.card_flip_left).apply {
            setTarget(vb.widgetInfo)
            addListener(
                AnimatorCallbackListener(
                    onRepeat = onRepeat,
                    onEnd = onEnd,
                    onCancel = onCancel,
                    onStart = onStart
                )
            )
            start()
        }
    }

    private fun animateRotation(targetRotation: Float, shouldScale: Boolean) {
        vb.widgetInfo
            .takeIf { it.rotation != targetRotation }
            ?.animate()
            ?.let {
                val offset = computeWidgetOffset(shouldScale)
                it.rotation(targetRotation)
                    .translationX(offset.x)
                    .translationY(offset.y)
                    .setDuration(400)
                    .start()
            }
    }

    /**
     * Only moves the widget to the offset for the given orientation over 100 ms, without rotating
     * it; a null orientation uses the unscaled offset.
     */
    private fun animateWidgetForState(orientation: Orientation?) {
        val shouldScale = when (orientation) {
            Orientation.LANDSCAPE_LEFT, Orientation.LANDSCAPE_RIGHT -> true
            else -> false
        }
        val offset = computeWidgetOffset(shouldScale)
        vb.widgetInfo
            .animate()
            .translationX(offset.x)
            .translationY(offset.y)
            .setDuration(100)
            .start()
    }

    private fun computeWidgetOffset(adjustForScale: Boolean): PointF {
        // These locals shadow the view's properties and hold the scaled size;
        // vb.widgetInfo.measuredWidth below is still the unscaled size.
        val (measuredWidth, measuredHeight) = vb.widgetInfo.run {
            measuredWidth * scaleX to measuredHeight * scaleY
        }
        // Example: measured 500 by 200 at scale 0.4 gives a scaled size of 200 by 80, so the base
        // offset is (-150, -60).
        val baseOffsetX = (0f - (vb.widgetInfo.measuredWidth - measuredWidth) / 2f)
        val baseOffsetY = (0f - (vb.widgetInfo.measuredHeight - measuredHeight) / 2f)
        return if (adjustForScale) {
            // The landscape adjustment uses height, not measuredHeight. With height 200 it is (200
            // − 80) / 2 = 60, so the offset becomes (-210, 0).
            val offsetX = baseOffsetX - ((vb.widgetInfo.measuredWidth * vb.widgetInfo.scaleX) - (vb.widgetInfo.height * vb.widgetInfo.scaleY)) / 2f
            val offsetY = baseOffsetY + ((vb.widgetInfo.measuredWidth * vb.widgetInfo.scaleX) - (vb.widgetInfo.height * vb.widgetInfo.scaleY)) / 2f
            PointF(offsetX, offsetY)
        } else {
            PointF(baseOffsetX, baseOffsetY)
        }
    }

    private fun showErrorDialog(message: String) {
        androidx.appcompat.app.AlertDialog.Builder(this).run {
            setMessage(message)
            // The OK button adds no action of its own; pressing it just dismisses the dialog.
            setPositiveButton(R.string.dialog_ok, NoOpDialogClickListener)
            show()
        }
    }

    private fun requestLocation() {
        locationUtil.requestPermission(this, locationRequestCode)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled result under the shared request code whose data sets forceBack to true
        // closes this activity; all other results are ignored.
        if (requestCode == locationRequestCode && resultCode == RESULT_CANCELED) {
            val isForceBack = data?.getBooleanExtra("forceBack", false) ?: false
            if (isForceBack) {
                finish()
            }
        }
    }
}
