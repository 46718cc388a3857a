package com.ixvinix.myair.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * stationId is the primary key, so each station can be stored at most once; displayOrder
 * defaults to 0.
 */
@Entity(tableName = InterestedSpot.TABLE_NAME)
data class InterestedSpot (
    @ColumnInfo(name = "stationId")@PrimaryKey(autoGenerate = false) var stationId:String,
    @ColumnInfo(name = "displayName") var displayName:String? = null,
    @ColumnInfo(name = "displayOrder") var displayOrder:Int = 0,
    @ColumnInfo(name = "enablePush") var enablePush:Boolean = false
){
    companion object {
        const val TABLE_NAME = "InterestedSpot"
    }
}
