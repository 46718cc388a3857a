package com.ixvinix.myair.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * station_id is the primary key, so each station can be stored at most once; display_order
 * defaults to 0.
 */
@Entity(tableName = InterestedSpot.TABLE_NAME)
data class InterestedSpot (
    @ColumnInfo(name = "station_id")@PrimaryKey(autoGenerate = false) var stationId:String,
    @ColumnInfo(name = "display_name") var displayName:String? = null,
    @ColumnInfo(name = "display_order") var displayOrder:Int = 0,
    @ColumnInfo(name = "enable_push") var enablePush:Boolean = false
){
    companion object {
        const val TABLE_NAME = "InterestedSpot"
    }
}
