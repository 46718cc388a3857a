/*
 * Wraps a station's nullable history air data as response data.
 */
package com.ixvinix.myair.service.model

data class StationHistory(val data: StationHistoryAirData?): ResponseData()
