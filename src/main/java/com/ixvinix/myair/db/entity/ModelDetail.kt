/*
 * Room entity that stores one row per modelName, each with optional minimum and maximum version
 * strings. The companion holds the table name and the defaults for a single named model.
 */
package com.ixvinix.myair.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ModelDetail.TABLE_NAME)
data class ModelDetail(
    @ColumnInfo(name = "modelName")@PrimaryKey(autoGenerate = false) var modelName: String,
    @ColumnInfo(name = "maximumVersion") var maximumVersion: String? = null,
    @ColumnInfo(name = "minimumVersion") var minimumVersion: String? = null
){
    companion object {
        const val TABLE_NAME = "Model"
        const val DEFAULT_MODEL_NAME = "MyAir-S1"
        const val DEFAULT_MIN_VER = "0.200"
        const val DEFAULT_MAX_VER = "0.200"
    }
}
