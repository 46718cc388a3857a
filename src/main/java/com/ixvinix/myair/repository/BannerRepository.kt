package com.ixvinix.myair.repository

import androidx.lifecycle.LiveData
import com.ixvinix.myair.service.model.BannerInfoDetail

/**
 * Holds banner info, readable either directly or as LiveData (Kotlin form of
 * BannerRepository.java, so getBannerText is a suspend function).
 */
interface BannerRepository {
    fun clear()

    /**
     * May return null, and the LiveData's value may be null as well.
     */
    fun getBanner(): BannerInfoDetail?

    fun getBannerLiveData(): LiveData<BannerInfoDetail?>

    /**
     * Fetches the banners and resolves to the server's return code.
     */
    suspend fun getBannerText(): String?

    fun refresh()
}
