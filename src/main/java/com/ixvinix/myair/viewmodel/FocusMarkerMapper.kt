/*
 * Maps a focused marker to LiveData holding the AirMapInfo parsed from the marker's snippet JSON
 * with the view model's Gson. Parsing runs on Dispatchers.Default. A null marker or a null snippet
 * emits null.
 */
package com.ixvinix.myair.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.android.gms.maps.model.Marker
import com.ixvinix.myair.service.model.AirMapInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FocusMarkerMapper(
        private val viewModel: RealTimeMapFragmentViewModel
) : Function<Marker?, LiveData<AirMapInfo?>> {
    override fun apply(input: Marker?): LiveData<AirMapInfo?> = liveData {
        emit(
                input?.snippet?.run {
                    withContext(Dispatchers.Default) {
                        // Here this@run is the snippet string.
                        viewModel.gson.fromJson(this@run, AirMapInfo::class.java)
                    }
                }
        )
    }
}
