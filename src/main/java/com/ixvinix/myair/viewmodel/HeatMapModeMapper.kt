/*
 * Maps map-move data to LiveData holding the AreaType that the classifier picks from the move's
 * toZoomLevel. Null input emits null, and each call starts a new liveData block.
 */
package com.ixvinix.myair.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.ixvinix.myair.bean.MoveData
import com.ixvinix.myair.pollutant.AreaType

class HeatMapModeMapper :
        Function<MoveData?, LiveData<AreaType?>> {
    override fun apply(input: MoveData?): LiveData<AreaType?> = liveData {
        emit(
                input?.run {
                    val zoomLevel = toZoomLevel
                    AreaType.classifier.fromDistance(zoomLevel)
                }
        )
    }
}
