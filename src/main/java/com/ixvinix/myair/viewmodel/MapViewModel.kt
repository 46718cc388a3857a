/*
 * Turns stored excess-map records into map marker items, falling back to bundled mock data when
 * nothing is stored and no MAC address is saved, and reports that case through excessMapEmpty.
 * Taps on a cluster or a single marker reduce the selected markers to one FocusedItem, published
 * through focusedItem. takeSnapshot writes the map bitmap to a private JPEG file and posts it to
 * snapshotFile, and shareSnapshot clears that value before it opens the share flow through a
 * FileProvider URI.
 */
package com.ixvinix.myair.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.reflect.TypeToken
import com.google.maps.android.clustering.Cluster
import com.ixvinix.myair.R
import com.ixvinix.myair.chartdata.Mapper
import com.ixvinix.myair.db.dao.AverageValueDao2
import com.ixvinix.myair.db.entity.ExcessMapDetail
import com.ixvinix.myair.location.DataStore
import com.ixvinix.myair.location.LocationService
import com.ixvinix.myair.map.MarkerItem
import com.ixvinix.myair.ui.util2.ImageWriter
import com.ixvinix.myair.ui.util2.ShareHelper
import ble.prefs.PreferencesWrapper
import app.bluetooth.BluetoothLeHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class MapViewModel(
        context: Context,
        private val mockDataReader: DataStore,
        private val mapTransformer: Mapper<List<ExcessMapDetail>?, List<MarkerItem>>,
        private val locationUtil: LocationService,
        private val fileUtil: ImageWriter,
        mExcessMapDao: AverageValueDao2,
        private val bgDispatcher: CoroutineDispatcher
) : ViewModel() {


    /**
     * The raw resource is parsed only the first time the fallback is needed, and the same list is
     * reused afterwards.
     */
    private val lazyMockExcessMaps: List<ExcessMapDetail> by lazy {
        readMockExcessMaps()
    }

    private val preferences: PreferencesWrapper = BluetoothLeHelper.getPreferences(context)

    data class FocusedItem(
            val position: LatLng,
            val max: Int,
            val avg: Int,
            val snippet: String
    )

    private val focusedItemData = MutableLiveData<FocusedItem?>()

    class ExcessMapTypeToken : TypeToken<List<ExcessMapDetail>>()

    val focusedItem: LiveData<FocusedItem?> = focusedItemData

    val snapshotFile = MutableLiveData<File?>()

    /**
     * Each new DAO emission starts a fresh liveData block, and switchMap drops the previous one,
     * so only the latest list is transformed and emitted.
     */
    val excessMapData = mExcessMapDao.observeExcessMaps().switchMap {
        liveData {
            emit(transformExcessMap(it))
        }
    }

    /**
     * Written only by transformExcessMap: true while mock data is shown and false otherwise,
     * posted from the background dispatcher.
     */
    val excessMapEmpty: MutableLiveData<Boolean> = MutableLiveData()

    private fun readMockExcessMaps(): List<ExcessMapDetail> {
        return mockDataReader.getObjectByType(R.raw.mock_excssmap_data, ExcessMapTypeToken())
    }


    @Suppress("RemoveRedundantQualifierName")
    private fun pickFocusedItem(collection: Collection<MarkerItem>): FocusedItem? {

        // Take the most serious point

        var maxItem: MarkerItem? = null

        var avg = 0
        for (item in collection) {

            // An item replaces the current maximum only if it is strictly greater, so ties keep
            // the first item, and items at or below 0.0 are never picked; if all values are at or
            // below 0.0, the result is null.
            if (item.value > (maxItem?.value ?: 0.0)) maxItem = item

            // Each value is truncated before summing, so values 3.5, 7.2 and 7.9 sum to 3+7+7=17
            // and give an average of 17/3=5 by integer division.
            avg += item.value.toInt()

        }

        // Guards against division by zero; an empty collection also leaves maxItem null, so null
        // is returned.
        if (collection.size > 0) avg /= collection.size

        return maxItem?.let {
            FocusedItem(
                    it.position,
                    it.value.toInt(),
                    avg,
                    it.snippet ?: ""
            )
        }
    }

    fun clearFocusedItem() {
        focusedItemData.value = null
    }

    fun isLocationEnabled(activity: Activity): Boolean {
        return locationUtil.isLocationEnabled(activity)
    }

    /**
     * A null cluster publishes null, which clears the focus the same way clearFocusedItem does.
     */
    fun focusCluster(cluster: Cluster<MarkerItem>?) {
        // Pick single value from cluster
        val focusedItem = cluster?.let {
            pickFocusedItem(it.items)
        }
        focusedItemData.value = focusedItem
    }

    fun focusMarker(item: MarkerItem?) {
        val focusedItem = item?.let {
            pickFocusedItem(listOf(it))
        }
        focusedItemData.value = focusedItem
    }

    fun isInBounds(latLng: LatLng, bounds: LatLngBounds?): Boolean {
        // Null bounds count as containing every point.
        return bounds?.contains(latLng) ?: true
    }

    fun shareSnapshot(context: Context, file: File) {
        // Observers see null before sharing starts, so the file already handed over is not offered
        // again.
        snapshotFile.value = null
        val uri = FileProvider.getUriForFile(context,
                context.getString(R.string.file_provider), file)
        ShareHelper.shareImage(context, uri, ShareHelper.requestCode)
    }

    fun takeSnapshot(context: Context, googleMap: GoogleMap) {
        // A null bitmap makes success null: the file is still created, but nothing is posted, so
        // snapshotFile keeps its previous value.
        googleMap.snapshot {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val file = fileUtil.createPrivateFile(
                            context, ImageWriter.ImageExtension.JPG, "myAirMap"
                    )
                    val stream = FileOutputStream(file)
                    val success = it?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    if (success == true) snapshotFile.postValue(file)
                    else if (success == false) snapshotFile.postValue(null)
                }
            }
        }
    }

    /**
     * Runs on bgDispatcher, which is why postValue is used. A null list counts as empty for the
     * fallback check, but when a MAC address is saved, the null or empty list is passed to the
     * mapper unchanged.
     */
    suspend fun transformExcessMap(maps: List<ExcessMapDetail>?): List<MarkerItem> = withContext(bgDispatcher) {
        // Fall back to mock data when nothing is stored and no MAC address is saved
        val excessMaps: List<ExcessMapDetail>? =
                if ((maps ?: emptyList()).isEmpty() && !preferences.hasMacAddress()) {
                    excessMapEmpty.postValue(true)
                    lazyMockExcessMaps
                } else {
                    excessMapEmpty.postValue(false)
                    maps
                }

        mapTransformer.map(excessMaps)
    }
}
