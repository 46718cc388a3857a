package com.ixvinix.myair.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.service.model.AirData

@Entity(tableName = NearByStationDetail.TABLE_NAME)
data class NearByStationDetail(
    @ColumnInfo(name = "uid") @PrimaryKey(autoGenerate = false) var uid: Int,
    @ColumnInfo(name = "stationId") var stationId: String? = null,
    @ColumnInfo(name = "pm25") var pm25: String? = null,
    @ColumnInfo(name = "country") var country: String? = null,
    @ColumnInfo(name = "county") var county: String? = null,
    @ColumnInfo(name = "site") var site: String? = null,
    @ColumnInfo(name = "publishTime") var publishTime: String? = null,
    @ColumnInfo(name = "source") var source: String? = null,
    @ColumnInfo(name = "airData") var airData: List<AirData>? = null,
    @ColumnInfo(name = "pastPolluters") var pastPolluters : List<Polluter>? = null
) {
    /**
     * lat and lng are declared outside the constructor, so copy() and equals() ignore them and
     * they must be set after construction.
     */
    @Ignore var lat: Double? = null
    @Ignore var lng: Double? = null

    companion object {
        const val TABLE_NAME = "NearByStation"
    }
}
