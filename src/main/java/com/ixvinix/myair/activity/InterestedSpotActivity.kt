package com.ixvinix.myair.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvinix.myair.R
import com.ixvinix.myair.adapter.SpotListAdapter
import com.ixvinix.myair.binding.ActivityInterestedSpotBinding
import com.ixvinix.myair.callback.SwipeDragCallback
import com.ixvinix.myair.db.entity.InterestedSpot
import com.ixvinix.myair.ui.util.ActivityUtilsKt.logEvent
import com.ixvinix.myair.ui.util.ActivityUtilsKt.logScreenView
import com.ixvinix.myair.ui.util2.AnalyticsTracker.INSTANCE as AnalyticsTracker
import com.ixvinix.myair.viewmodel.InterestedSpotViewModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Activity that displays and manages user's interested spots.
 * Supports swipe-to-delete and drag-and-drop reordering.
 */
class InterestedSpotActivity : DaggerAppCompatActivity(), SpotListAdapter.SpotListener {

    private lateinit var vb: ActivityInterestedSpotBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    
    private lateinit var viewModel: InterestedSpotViewModel
    private lateinit var recyclerViewAdapter: SpotListAdapter
    private lateinit var recyclerView: RecyclerView

    /**
     * Sets up RecyclerView with swipe-to-delete and drag-and-drop functionality
     */
    private fun setupRecyclerView() {
        // The list is submitted to the adapter once it is observed
        recyclerViewAdapter = SpotListAdapter()
        // The adapter reports drag reorders and swipe deletions back through this activity, which
        // forwards them to the view model.
        recyclerViewAdapter.listener = this
        
        recyclerView = vb.root.findViewById<RecyclerView>(R.id.rv_places).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@InterestedSpotActivity)
            adapter = recyclerViewAdapter
        }
        
        // Add scroll listener to clear checked items when scrolling
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a user-initiated drag clears checked items; settling or idle states after a
                // fling leave them as they are.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    recyclerViewAdapter.clearCheckedItems()
                }
            }
        })

        // Setup swipe-to-delete functionality
        val swipeDragCallback = SwipeDragCallback(
            recyclerViewAdapter,
            R.drawable.ic_delete_white_24dp,
            android.R.color.holo_red_light,
            R.color.white,
            R.color.white
        )

        val touchHelper = ItemTouchHelper(swipeDragCallback)
        touchHelper.attachToRecyclerView(recyclerView)
        // The adapter keeps the helper so it can start a drag itself, for example from a handle
        // view rather than a long press.
        recyclerViewAdapter.touchHelper = touchHelper
    }

    /**
     * Observes ViewModel data and updates UI accordingly
     */
    private fun observeData() {
        // Observe spots list and submit to adapter
        viewModel.spots.observe(this) {
            // A copy of the observed list is passed so the adapter's reordering does not mutate
            // the list held by the view model.
            recyclerViewAdapter.updateSpots(it.toList())
            AnalyticsTracker.setCount(this@InterestedSpotActivity, it.size)
        }
        
        // Observe nearby station detail and update UI
        viewModel.nearbyDetail.observe(this) {
            // A null detail leaves the previous nearby text on screen rather than clearing it.
            it?.let {
                // Spaces are removed after joining county and site, so a site like " A B" becomes
                // "(CountyAB)".
                val nearByStationName = "(" + it.county + it.site + ")"
                vb.tvNearBySpot.text = getString(R.string.nearby_spot, nearByStationName.replace(" ", ""))
            }
        }
    }

    /**
     * Sets up click listeners for navigation and actions
     */
    private fun setupClickListeners() {
        // Back button - close activity
        vb.backButton.setOnClickListener {
            finish()
        }

        // Map layout - open spot picker for adding new spots
        vb.mainLayout.setOnClickListener {
            val intent = Intent(this, SpotPickerActivity::class.java)
            startActivity(intent)
            logEvent(this,R.string.firebase_event_click_page,
                mapOf(getString(R.string.firebase_event_key_page_name) to
                        getString(R.string.firebase_event_value_interested_spot_map)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = ActivityInterestedSpotBinding.inflate(layoutInflater)
        setContentView(vb.root)

        // The adapter must exist before the observer is registered, since the first emission may
        // arrive right after observation starts.
        setupRecyclerView()
        setupClickListeners()

        viewModel = ViewModelProvider(this, viewModelFactory).get(InterestedSpotViewModel::class.java)
        observeData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any fling in progress so no further scroll callbacks reach the adapter after the
        // activity is gone.
        recyclerView.stopScroll()
    }

    override fun onResume() {
        super.onResume()
        // Track screen view for analytics
        logScreenView(this, R.string.firebase_screenView_interested_spot)
    }

    /**
     * Persists the full reordered list, so the stored order matches what the user sees after a
     * drag.
     */
    override fun onSpotsChanged(spots: MutableList<InterestedSpot>) {
        // Handle drag and drop reordering
        viewModel.updateAll(spots)
    }

    /**
     * Deletion is keyed by station id, so every stored spot with that id is removed.
     */
    override fun onSpotRemoved(spot: InterestedSpot) {
        // Handle swipe to delete
        viewModel.deleteSpot(spot.stationId)
    }
}
