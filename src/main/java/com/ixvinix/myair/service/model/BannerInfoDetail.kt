/*
 * Holds one banner's details as Gson reads them. Snake_case JSON keys bind through SerializedName
 * and the other fields bind by property name; opened is the only mutable field.
 */
package com.ixvinix.myair.service.model

import com.google.gson.annotations.SerializedName

data class BannerInfoDetail(
    @SerializedName("banner_id") val bannerId: String?,
    @SerializedName("banner_name") val bannerName: String?,
    @SerializedName("banner_code") val bannerCode: String?,
    @SerializedName("banner_content") val bannerContent: BannerContentType?,
    @SerializedName("share_link") val shareLink: String?,
    val kind: BannerKind?,
    val with: String?,
    val height: String?,
    val link: String?,
    val note: String?,
    @SerializedName("banner_relay") val bannerRelay: String?,
    var opened: Boolean? = false
) {

    /**
     * Gson matches enum constants by name, so banner_content must be exactly "I" or "W", and kind
     * must be "Y" or "D".
     */
    enum class BannerContentType {
        I,
        W
    }

    enum class BannerKind {
        Y, D
    }
}
