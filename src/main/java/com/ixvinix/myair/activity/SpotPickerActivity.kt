package com.ixvinix.myair.activity

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvinix.myair.R
import com.ixvinix.myair.binding.ActivitySpotPickerBinding
import com.ixvinix.myair.db.entity.InterestedSpot
import com.ixvinix.myair.fragment.RealTimeMapFragment
import com.ixvinix.myair.pollutant.PollutantType
import com.ixvinix.myair.repository.InterestedSpotRepository
import com.ixvinix.myair.util.readRawResourceText
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Activity that allows users to pick spots on a map for their interested spots list.
 * Uses RealTimeMapFragment with specific configuration for spot picking.
 */
class SpotPickerActivity : DaggerAppCompatActivity() {

    private lateinit var vb: ActivitySpotPickerBinding
    
    @Inject
    lateinit var spotRepo: InterestedSpotRepository
    
    // Controls mock data insertion when the activity is paused
    private var shouldInsertMockData: Boolean = false

    /**
     * Configures the RealTimeMapFragment with specific settings for spot picking
     */
    private fun configureMapFragment() {
        val realTimeMapFragment: RealTimeMapFragment? =
            supportFragmentManager.findFragmentByTag("realTimeMapFragment") as RealTimeMapFragment?
        realTimeMapFragment?.let { fragment ->
            val bundle = Bundle().apply {
                // The caller source is a string resource id, not a string; the fragment resolves
                // it when logging events.
                putInt("callerSource", R.string.firebase_event_value_interested_spot_map_page)
                putString("defaultPolluter", PollutantType.AQI.apiName)
                putBoolean("showFilterBtn", false)
                putBoolean("showShareBtn", false)
                putBoolean("showBottomSheet", false)
                putBoolean("showChipGroup", false)
                // All visible controls are hidden so the map serves only for picking a spot.
                putBoolean("ignoreSourceUser", true)
            }
            // Arguments are replaced only when the fragment is already attached under this tag;
            // otherwise nothing is configured.
            fragment.arguments = bundle
        }
    }

    /**
     * Inserts mock interested spot data for development/testing purposes.
     * This method is called only when shouldInsertMockData is true.
     */
    private fun insertMockData() {
        // Launch a coroutine in the background
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val jsonString = this@SpotPickerActivity.readRawResourceText(R.raw.mock_interested_spot)
                val listType = object : TypeToken<List<InterestedSpot>>() {}.type
                val spotList: List<InterestedSpot>? = Gson().fromJson(jsonString, listType)

                // Clear existing data and insert mock data
                spotRepo.deleteAllInterestedSpots()
                spotList?.let {
                    spotRepo.updateInterestedSpots(it)
                }
            } catch (e: Exception) {
                // Failures while inserting mock data are ignored
            }
        }
    }

    /**
     * Sets up click listeners for UI elements
     */
    private fun setupClickListeners() {
        // Back button - close activity when user clicks back
        vb.backButton.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = ActivitySpotPickerBinding.inflate(layoutInflater)
        setContentView(vb.root)

        configureMapFragment()
        setupClickListeners()
    }

    override fun onPause() {
        super.onPause()
        // Insert mock data when enabled
        if (shouldInsertMockData) {
            // Runs on every pause while the flag is set, so each pause resets the stored spots to
            // the mock list.
            insertMockData()
        }
    }
}
