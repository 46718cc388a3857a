/*
 * Holds one reading of PM2.5, temperature, humidity and a cover flag, each nullable.
 */
package com.ixvinix.myair.service.model

data class MeasureValue(
    var pm25: Float?,
    var tempature: Float?,
    var humidity: Float?,
   var isCover: Boolean?
)
