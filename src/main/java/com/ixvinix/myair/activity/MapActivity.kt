/*
 * Shows a clustered map of pollution markers, with an info window that follows the focused marker
 * and hooks for location, sharing and analytics. The activity forwards its lifecycle calls to the
 * MapView and loads the map asynchronously. Once the map is ready, it builds a ClusterManager,
 * configures the map and observes the MapViewModel LiveData. excessMapData fills the clusters,
 * excessMapEmpty chooses between a fixed centre and a device location lookup, and focusedItem
 * drives the info window. Marker and cluster taps set the focus in the view model, camera moves
 * keep the window over the focused point, and map taps clear the focus.
 */
package com.ixvinix.myair.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionManager
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.transition.platform.MaterialArcMotion
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.ActivityMapBinding
import com.ixvinix.myair.callback.Callback
import com.ixvinix.myair.callback.ClusterInfoWindow
import com.ixvinix.myair.callback.LocationListener
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.location.PollutantRepository
import com.ixvinix.myair.location.getAccountId
import com.ixvinix.myair.map.MarkerItem
import com.ixvinix.myair.map.PolluterClusterRenderer
import com.ixvinix.myair.pollutant.PollutantType
import com.ixvinix.myair.ui.util.ActivityUtilsKt.logEvent
import com.ixvinix.myair.ui.util.ActivityUtilsKt.logScreenView
import com.ixvinix.myair.util.dpToPx
import com.ixvinix.myair.util.navigateToLocationSettings
import com.ixvinix.myair.util.saveLocationPermissionState
import com.ixvinix.myair.util.showDialog
import com.ixvinix.myair.util.showToastResId
import com.ixvinix.myair.util.tintColor
import com.ixvinix.myair.viewmodel.MapViewModel

import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Acts as its own map-ready, map-click, my-location-button and camera listener; setupMap registers
 * each of these on the GoogleMap.
 */
class MapActivity : DaggerAppCompatActivity(), OnMapReadyCallback,
    GoogleMap.OnMapClickListener, GoogleMap.OnMyLocationButtonClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {
    /**
     * Dagger fills this during super.onCreate, so it can be used once that call has returned.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var locationUtil: LocationService
    @Inject
    lateinit var permissionChecker: ClusterInfoWindow
    /**
     * Supplies the colour scale: it is passed to the cluster renderer and used by
     * createInfoBackground to turn a value into a colour string.
     */
    @Inject
    lateinit var polluterLightUtil: PollutantRepository

    private lateinit var vb: ActivityMapBinding
    private lateinit var mViewModel: MapViewModel

    private val minZoom: Float = 7.0f
    private val defaultZoom: Float = 16.0f

    /**
     * Set in setupMap and nulled in onDestroy; every use goes through ?., so calls made before the
     * map is ready or after destroy do nothing.
     */
    private var googleMap: GoogleMap? = null
    private var clusterManager: ClusterManager<MarkerItem>? = null
    /**
     * Reveal transform from the fake marker to the info window, created on the first reveal and
     * reused for every later one.
     */
    private var infoTransition: MaterialContainerTransform? = null

    /**
     * Camera target: starts at a fixed default and is replaced by the intent's latLng extra, by
     * each location fix and by the forced centre in handleCenterToggle.
     */
    private var currentLatLng: LatLng = LatLng(23.887012, 121.001136)
    /**
     * Gap in pixels between the projected point and the bottom of the info window, converted from
     * 50 dp once at construction.
     */
    private val infoWindowRadius = 50.0f.dpToPx()
    /**
     * Used both as the length of the container transforms and as the delay before the camera pans
     * after a tap.
     */
    private val animDuration = 600L

    /**
     * Measured on first access and then kept, so a later size change of the fake marker or info
     * window is not picked up.
     */
    private val fakeMarkerHalfWidth by lazy { vb.fakeMarker.measuredWidth / 2.0f }
    private val fakeMarkerHalfHeight by lazy { vb.fakeMarker.measuredHeight / 2.0f }
    private val infoWindowHalfWidth by lazy { vb.infoWindowView.root.width / 2.0f }
    /**
     * Distance from the point up to the window's top edge: with a 120 px tall window and a 100 px
     * radius, the offset is 220 px.
     */
    private val infoWindowOffsetY by lazy { infoWindowRadius + vb.infoWindowView.root.height }

    /**
     * Used as both the start and end shape of each container transform, so the window keeps 4 dp
     * corners throughout the morph.
     */
    private val infoShapeModel = ShapeAppearanceModel().toBuilder()
        .setAllCorners(CornerFamily.ROUNDED, 4.0f.dpToPx())
        .build()

    private val TAG = MapActivity::class.java.name

    /**
     * Logs a share analytics event for each local broadcast about the chosen share target; only
     * the package comes from the intent, and every other field is the literal none.
     */
    private val shareReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra or a non-String value gives null, which is logged as none.
            val used = intent?.extras?.get("com.ixvinix.myair.BROADCAST_CHOSEN_PACKAGE") as? String
            val eventGotoLink = mapOf(
                getString(R.string.firebase_event_key_type) to "map",
                getString(R.string.firebase_event_key_member_account) to getAccountId(),
                getString(R.string.firebase_event_key_style) to "none",
                getString(R.string.firebase_event_key_package) to (used ?: "none"),
                getString(R.string.firebase_event_key_result) to "none",
                getString(R.string.firebase_event_key_desc) to "none"
            )
            logEvent(this@MapActivity, R.string.firebase_event_share, eventGotoLink)
        }
    }

    /** === Life Cycle === */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before anything below touches vb, including the MapView lifecycle
        // call.
        vb = ActivityMapBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        mViewModel = ViewModelProvider(this, viewModelFactory).get(MapViewModel::class.java)
        // The extra replaces the default centre before initMap runs, so the first camera move in
        // setupMap uses it.
        intent.getParcelableExtra<LatLng>("latLng")?.let { center ->
            currentLatLng = center
        }

        // MapView needs each activity lifecycle callback forwarded; onCreate is forwarded before
        // initMap asks for the map.
        vb.mvActivityMap.onCreate(savedInstanceState)

        setupListeners()
        initMap()
        // Registered here and removed in onDestroy, so share results are logged for the whole life
        // of the activity.
        registerShareReceiver()
    }

    override fun onStart() {
        super.onStart()
        vb.mvActivityMap.onStart()
    }

    override fun onResume() {
        super.onResume()
        vb.mvActivityMap.onResume()

        logScreenView(this@MapActivity, R.string.firebase_screenView_life_map)
    }

    override fun onPause() {
        super.onPause()
        vb.mvActivityMap.onPause()
    }

    override fun onStop() {
        super.onStop()
        vb.mvActivityMap.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterShareReceiver()
        // Items and click listeners are cleared before the manager reference is dropped, so the
        // manager no longer holds the lambdas that capture this activity.
        clusterManager?.run {
            clearItems()
            setOnClusterClickListener(null)
            setOnClusterItemClickListener(null)
        }
        clusterManager = null
        googleMap = null
        // The MapView is destroyed last, after every map reference here has been nulled.
        vb.mvActivityMap.onDestroy()
        vb.mvActivityMap.removeAllViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        vb.mvActivityMap.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        vb.mvActivityMap.onLowMemory()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // 2003 is the request code passed to checkLocationSettingsForActivity; on RESULT_OK
            // the my-location flow runs again, always with the animated camera move.
            2003 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onMyLocationButtonClick()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Both 1005 and 1010 reach saveLocationPermissionState below, granted or not; any other
        // request code returns without saving.
        when (requestCode) {
            1005 -> {
                // Only the first result is checked; an empty array counts as denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mViewModel.isLocationEnabled(this@MapActivity)) {
                        googleMap?.isMyLocationEnabled = true
                    }
                    // The grant answers a location request, which is made again now.
                    requestLocation(true)

                    // enableLocation runs only when location is on, the permission check still
                    // fails and the system would show a rationale for background location.
                    val isGpsFunctionWork = locationUtil.isLocationEnabled(this@MapActivity)
                    val isPermissionGrant = locationUtil.hasLocationPermission(this@MapActivity)
                    if (isGpsFunctionWork && !isPermissionGrant &&
                        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    ) {
                        locationUtil.enableLocation(this@MapActivity)
                    }
                }
            }
            1010 -> { /* only the permission state below is saved */ }
            else -> return
        }

        saveLocationPermissionState(this@MapActivity)
    }

    /** === Data Init === */

    private fun initMap() {
        vb.mvActivityMap.apply {
            // onMapReady does all map setup; nothing map-related happens before it.
            getMapAsync(this@MapActivity)
            setOnTouchListener(null)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // launchWhenCreated holds the block until the lifecycle is at least CREATED, so the
        // observers are attached to an owner that has been created.
        lifecycleScope.launchWhenCreated {
            // Must run first, because setupMap registers clusterManager as the marker click
            // listener and would otherwise get null.
            initClusterManager(googleMap)
            setupMap(googleMap, clusterManager)

            val enterTransition = window.sharedElementEnterTransition
            // When a shared element enter transition has targets, the postponed transition is
            // resumed here as well, and the view model is observed on both paths.
            if (enterTransition.targets.size > 0) {
                startPostponedEnterTransition()
                observeViewModel()
            }
            else {
                observeViewModel()
            }
        }
    }

    private fun setupMap(map: GoogleMap, clusterManager: ClusterManager<MarkerItem>?) {
        // The map's own toolbar and location button are hidden; btnMyLocation triggers the same
        // location flow.
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isRotateGesturesEnabled = true
        map.uiSettings.isMyLocationButtonEnabled = false
        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(applicationContext, R.raw.mapstyle_grayscale)
        )
        map.setOnCameraMoveListener(this@MapActivity)
        map.setOnCameraIdleListener(this@MapActivity)
        // ClusterManager implements OnMarkerClickListener, so marker taps reach the cluster and
        // cluster-item listeners set in initClusterManager.
        map.setOnMarkerClickListener(clusterManager)
        map.setOnMapClickListener(this@MapActivity)
        map.setOnMyLocationButtonClickListener(this@MapActivity)
        // Opens at minZoom 7 around currentLatLng; later location moves use defaultZoom 16.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, minZoom))

        googleMap = map
        // The my-location layer is turned on only when the view model reports location as enabled.
        if (mViewModel.isLocationEnabled(this)) {
            googleMap?.isMyLocationEnabled = true
        }
    }

    private fun initClusterManager(map: GoogleMap) {
        clusterManager = ClusterManager<MarkerItem>(applicationContext, map).apply {
            // Groups markers by distance; the clusters are rebuilt on each cluster() call from
            // updateClusterItems and onCameraIdle.
            setAlgorithm(NonHierarchicalDistanceBasedAlgorithm<MarkerItem>())
            renderer = PolluterClusterRenderer(applicationContext, polluterLightUtil, map, this)

            // Focus is set at once, but the camera pans only after animDuration, 600 ms, which
            // matches the length of the reveal transform; returning true marks the tap as handled.
            setOnClusterClickListener { cluster ->
                mViewModel.focusCluster(cluster)
                vb.mvActivityMap.postDelayed({
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(cluster.position))
                }, animDuration)
                true
            }
            // Same pattern for a single marker: focus now, pan to its position after 600 ms.
            setOnClusterItemClickListener { item ->
                mViewModel.focusMarker(item)
                vb.mvActivityMap.postDelayed({
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(item.position))
                }, animDuration)
                true
            }
        }
    }

    private fun observeViewModel() {
        // Each emitted list replaces all cluster items.
        mViewModel.excessMapData.observe(this) { items ->
            updateClusterItems(items)
        }

        // true centres on a fixed point; false or null looks up the device location.
        mViewModel.excessMapEmpty.observe(this) { empty ->
            handleCenterToggle(empty)
        }

        mViewModel.snapshotFile.observe(this) { file ->
            if (file != null) {
                mViewModel.shareSnapshot(this, file)
            }
        }

        // null hides the window, morphing it back into the fake marker only if it was visible; an
        // item is bound first and then placed, which also reveals a hidden window.
        mViewModel.focusedItem.observe(this) { item ->
            when (item) {
                null -> updateInfoWindow(showInfoWindow = vb.infoWindowView.root.isVisible)
                else -> {
                    bindInfoValues(item)
                    updateInfoWindowPosition(item)
                }
            }
        }
    }

    private fun updateClusterItems(items: List<MarkerItem>?) {
        // The order is clear, add, recluster: a null list leaves the map without markers, and
        // cluster() is what redraws the change.
        clusterManager?.clearItems()
        items?.let { clusterManager?.addItems(it) }
        clusterManager?.cluster()
    }

    private fun bindInfoValues(item: MapViewModel.FocusedItem) {
        val maximumPollution = getString(R.string.maximum)
        // The label is the maximum string, a space, then the item's snippet.
        val labeledTime = String.format("%s %s", maximumPollution, item.snippet)

        vb.infoWindowView.run {
            tvHighestValueInfoWindowSet.text = item.max.toString()
            tvAverageValueInfoWindowSet.text = item.avg.toString()
            tvHighestTimeInfoWindowSet.text = labeledTime
            // Both value badges are tinted from the same colour scale, each by its own value.
            tvHighestValueInfoWindowSet.background = createInfoBackground(item.max.toFloat())
            tvAverageValueInfoWindowSet.background = createInfoBackground(item.avg.toFloat())
        }
    }

    private fun createInfoBackground(value: Float): Drawable {
        // !! throws if the drawable resource can't be loaded.
        var drawable = ContextCompat.getDrawable(this, R.drawable.info_windows_circle_background)!!
        // The PM2.5 scale is always used; the returned string must be a colour Color.parseColor
        // accepts, such as #RRGGBB, or parseColor throws.
        val color = polluterLightUtil.formatAxis(PollutantType.PM25.apiName, value)
            .let { config -> Color.parseColor(config) }

        drawable = drawable.tintColor(color)
        return drawable
    }

    /** === UX Init === */

    private fun setupListeners() {
        vb.run {
            btnActivityMapExit.setOnClickListener {
                // finishAfterTransition plays the shared-element return transition if one is set,
                // then finishes.
                finishAfterTransition()
            }

            btnShareMap.setOnClickListener {
                // Does nothing until the map is ready.
                googleMap?.let {
                    mViewModel.takeSnapshot(
                        this@MapActivity,
                        it
                    )
                }
            }

            btnMyLocation.setOnClickListener {
                // Runs the settings and location flow with an animated camera move.
                checkLocationSettings(true)
            }
        }
    }

    /**
     * The flag only chooses between animating and jumping; the zoom is always defaultZoom 16.
     */
    private fun moveCameraTo(location: LatLng, animation: Boolean) {
        if (animation) {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(location, defaultZoom)
            )
        }
        else {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(location, defaultZoom)
            )
        }
    }

    /**
     * fixedZoom goes straight to moveCameraTo as its animation flag: true animates to the fix,
     * false jumps to it.
     */
    private fun requestLocation(fixedZoom: Boolean) {
        locationUtil.startLocationUpdates(this, object : LocationListener {
            override fun onLocation(location: Location) {
                // Each reported fix updates currentLatLng before the camera moves, so later code
                // sees the latest position.
                currentLatLng = LatLng(location.latitude, location.longitude)
                moveCameraTo(currentLatLng, fixedZoom)
            }

            override fun onFailure(failType: LocationListener.FailType) {
                when (failType) {
                    // A missing permission starts a permission request through LocationService.
                    LocationListener.FailType.NO_PERMISSION -> locationUtil.requestPermission(this@MapActivity)
                    // A location provider that doesn't work shows a dialog whose confirm button
                    // opens the system location settings; any other failure only shows a toast.
                    LocationListener.FailType.GPS_PROVIDER_NOT_WORK -> {
                        this@MapActivity.showDialog(
                            message = getString(R.string.realtime_map_unavailable_location),
                            confirm = { navigateToLocationSettings(this@MapActivity) }
                        )
                    }
                    else -> showToastResId(this@MapActivity, R.string.no_current_location, 0)
                }
            }
        })
    }

    private fun handleCenterToggle(forceCentralPosition: Boolean?) {
        // Only an explicit true forces the fixed centre; null behaves like false.
        if (forceCentralPosition == true) {
            // Jumps without animation to a fixed fallback point at zoom 16.
            currentLatLng = LatLng(25.055, 121.521)
            moveCameraTo(currentLatLng, false)
        }
        else {
            checkLocationSettings(false)
        }
    }

    private fun checkLocationSettings(fixCameraZoom: Boolean) {
        // On success the location is requested directly; 2003 is the code that onActivityResult
        // matches to rerun this flow.
        locationUtil.checkLocationSettingsForActivity(this@MapActivity, 2003, object : Callback {
            override fun onSuccess() {
                super.onSuccess()
                requestLocation(fixCameraZoom)
            }
        })
    }

    private fun registerShareReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
            shareReceiver,
            IntentFilter("com.ixvinix.myair.BROADCAST_ACTION_SHARE_APP_CHOSEN")
        )
    }

    private fun unregisterShareReceiver() {
        // Errors while unregistering are caught, so onDestroy still goes on to the map cleanup.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
            // failures while unregistering are ignored
        }
    }

    /** === Info Window === */

    override fun onCameraMove() {
        // Runs on every camera frame and keeps the window over the focused item; with no focus,
        // nothing happens.
        mViewModel.focusedItem.value?.let { item ->
            updateInfoWindowPosition(item)
        }
    }

    /**
     * With showInfoWindow false, the default, the window is simply hidden; with true and a visible
     * window, a container transform first morphs it back into the fake marker.
     */
    private fun updateInfoWindow(showInfoWindow: Boolean = false) {
        if (showInfoWindow && vb.infoWindowView.root.isVisible) {
            // Elevation is zeroed for the morph and restored to 4 dp when it ends, unless the
            // activity is finishing or destroyed by then.
            vb.infoWindowView.root.elevation = 0.0f

            val infoTransition = MaterialContainerTransform().apply {
                startView = vb.infoWindowView.root
                endView = vb.fakeMarker
                setPathMotion(MaterialArcMotion())
                scrimColor = Color.TRANSPARENT
                setDuration(animDuration)
                fadeMode = MaterialContainerTransform.FADE_MODE_OUT
                startShapeAppearanceModel = infoShapeModel
                endShapeAppearanceModel = infoShapeModel
            }

            infoTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    if (!isFinishing && !isDestroyed) {
                        try {
                            vb.infoWindowView.root.elevation = 4.0f.dpToPx()
                        } catch (e: Exception) {
                            Log.e(this@MapActivity.javaClass.simpleName, e.message, e)
                        }
                    }
                }
                override fun onTransitionResume(transition: Transition) { }
                override fun onTransitionPause(transition: Transition) { }
                override fun onTransitionCancel(transition: Transition) { }
                override fun onTransitionStart(transition: Transition) { }
            })

            // beginDelayedTransition records the current state, so the visibility change below is
            // what the transform animates.
            TransitionManager.beginDelayedTransition(vb.clInfoWindow, infoTransition)
        }
        // Runs in both cases; INVISIBLE rather than GONE keeps the window in the layout, so it
        // keeps its size.
        vb.infoWindowView.root.visibility = View.INVISIBLE
    }

    private fun updateInfoWindowPosition(info: MapViewModel.FocusedItem) {
        // Without a projection, meaning no map yet, nothing happens.
        val projection = googleMap?.projection
        if (projection != null) {
            // A point outside the visible bounds hides the window without animation.
            val inBounds = mViewModel.isInBounds(info.position, projection.visibleRegion.latLngBounds)
            if (inBounds) {
                // For a point at (300, 800) px and a 40 x 40 marker, the marker goes to (280,
                // 780); a 200 px wide window with a 220 px offset goes to (200, 580), centred
                // above the point. A zero duration makes both moves instant.
                projection.toScreenLocation(info.position)?.let { point ->
                    vb.fakeMarker
                        .animate()
                        .x(point.x - fakeMarkerHalfWidth)
                        .y(point.y - fakeMarkerHalfHeight)
                        .setDuration(0L)
                        .start()
                    vb.infoWindowView.root
                        .animate()
                        .x(point.x - infoWindowHalfWidth)
                        .y(point.y - infoWindowOffsetY)
                        .setDuration(0L)
                        .start()
                }
                // Only a hidden window gets the reveal transform; while it is visible, later calls
                // just move it.
                if (!vb.infoWindowView.root.isVisible) {
                    if (infoTransition == null) {
                        infoTransition = MaterialContainerTransform().apply {
                            startView = vb.fakeMarker
                            endView = vb.infoWindowView.root
                            setPathMotion(MaterialArcMotion())
                            scrimColor = Color.TRANSPARENT
                            setDuration(animDuration)
                            startShapeAppearanceModel = infoShapeModel
                            endShapeAppearanceModel = infoShapeModel
                        }
                    }
                    TransitionManager.beginDelayedTransition(vb.clInfoWindow, infoTransition)
                    vb.infoWindowView.root.visibility = View.VISIBLE
                }
            }
            else {
                updateInfoWindow()
            }
        }
    }

    /** === Map Position Click === */

    override fun onMapClick(latLng: LatLng) {
        // Clears the view model focus; the focusedItem observer then updates the window.
        mViewModel.clearFocusedItem()
    }

    override fun onCameraIdle() {
        googleMap?.cameraPosition?.target?.let { center ->
            Log.d(TAG, "(lat: ${center.latitude}, long: ${center.longitude})")
        }

        // The corner values built from the bounds are only logged, never stored.
        googleMap?.projection?.visibleRegion?.latLngBounds?.let { bounds ->
            Log.d(TAG, "northeast: ${bounds.northeast}, southwest: ${bounds.southwest}")

            val lowerLeft  = LatLng(bounds.southwest.latitude,  bounds.northeast.longitude)
            val upperRight = LatLng(bounds.northeast.latitude,  bounds.southwest.longitude)

            Log.d(TAG, "leftTop: $lowerLeft, rightBottom: $upperRight")
        }

        // Reclusters after each camera stop, so the grouping matches the new zoom.
        clusterManager?.cluster()
    }

    /**
     * Returning true marks the click as handled, so the map's own centring is skipped and the
     * location flow moves the camera instead; onActivityResult also calls this.
     */
    override fun onMyLocationButtonClick(): Boolean {
        checkLocationSettings(true)
        return true
    }
}
