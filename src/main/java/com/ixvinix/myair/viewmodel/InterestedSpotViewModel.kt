/*
 * Exposes two observed streams, nearby station detail from the DAO and the stored interested spots
 * from the repository, and runs spot deletes and bulk spot updates on the IO dispatcher inside
 * viewModelScope, so pending writes are cancelled together with the ViewModel. Neither write
 * method returns a result to its caller.
 */
package com.ixvinix.myair.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvinix.myair.db.dao.NearByStationDao
import com.ixvinix.myair.db.entity.InterestedSpot
import com.ixvinix.myair.db.entity.NearByStationDetail
import com.ixvinix.myair.repository.InterestedSpotRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InterestedSpotViewModel(
    private val spotRepo: InterestedSpotRepository,
    nearbyRepo: NearByStationDao
) : ViewModel() {


    val nearbyDetail: LiveData<NearByStationDetail> = nearbyRepo.observeNearByStation()
    val spots: LiveData<List<InterestedSpot>> = spotRepo.getInterestedSpots()

    /**
     * The repository call is moved off the main thread; the caller returns at once, before the
     * delete has run.
     */
    fun deleteSpot(stationId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                spotRepo.deleteInterestedSpot(stationId)
            }
        }
    }

    fun updateAll(spots: List<InterestedSpot>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                spotRepo.updateInterestedSpots(spots)
            }
        }
    }
}
