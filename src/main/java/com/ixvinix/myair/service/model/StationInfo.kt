/*
 * Wraps a station's nullable air data as response data.
 */
package com.ixvinix.myair.service.model

data class StationInfo(val data: StationAirData?): ResponseData()
