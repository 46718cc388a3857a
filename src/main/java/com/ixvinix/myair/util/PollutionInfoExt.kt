@file:JvmName("PollutionInfoExt")

package com.ixvinix.myair.util

import android.content.Context
import com.ixvinix.myair.common.model.LastDetectInfo
import com.ixvinix.myair.location.PollutantRepository

/**
 * [PollutionInfoKt.create] as the companion extension Kotlin callers use: the reading [pm25] of
 * [lightType] rated by [pollutantRepository], with its [location] and [pollutantTime].
 */
fun LastDetectInfo.Companion.createPollutionInfo(
    context: Context,
    pollutantRepository: PollutantRepository,
    sourceType: LastDetectInfo.SourceType,
    lightType: String,
    pm25: String?,
    location: String?,
    pollutantTime: String?
): LastDetectInfo =
    PollutionInfoKt.create(this, context, pollutantRepository, sourceType, lightType, pm25, location, pollutantTime)
