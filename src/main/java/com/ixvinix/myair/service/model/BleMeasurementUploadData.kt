/*
 * Holds one measurement in string form for upload, with lat and lng nullable and the four accuracy
 * and altitude fields defaulting to null.
 */
package com.ixvinix.myair.service.model

data class BleMeasurementUploadData(
    var lat: String?,
    var lng: String?,
    var type: String,
    var value: String,
    var detectTime: String,
    var trigger: String,
    var covered: String,
    var temperature: String,
    var humidity: String,
    var protocolVersion: String,
    var accuracy: String? = null,
    var altitude: String? = null,
    var altitudeAccuracy: String? = null,
    var accuracyType: String? = null
) {
}
