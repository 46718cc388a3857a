/*
 * Fetches banners from the API and keeps them in shared preferences as JSON. The single cover
 * banner, chosen by the remote-config cover code, goes under one key, and every other banner goes
 * as a list under another. Callers read the cover banner once through getBanner or as LiveData
 * that re-parses whenever its stored string changes. Both refresh and the update path rewrite that
 * same key, which also carries the banner's opened flag.
 */
package com.ixvinix.myair.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.google.gson.Gson
import com.ixvinix.myair.AppInitializer as SharedPrefs
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.location.RemoteConfigManager
import com.ixvinix.myair.location.StringPreferenceLiveData
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.model.BannerInfoDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerInfoRepository(
    private val apiService: MyAirSuspendApiService,
    private val gson: Gson,
) : BannerRepository {

    /**
     * Returns the API's return code rather than banner text, or null when there is no response.
     * Preferences are rewritten only when the code equals the success code, so a failed call keeps
     * the previous banners.
     */
    override suspend fun getBannerText(): String? = withContext(Dispatchers.IO) {
        val result = apiService.getBanner()
        if (result != null && result.returnCode == ResultCodes.INSTANCE.successCode) {
            updateBannerCache(result.data)
        }
        result?.returnCode
    }

    override fun refresh() {
        // Marks the stored cover banner as opened and writes it back. When no banner is stored,
        // nothing happens.
        getBanner()?.let {
            it.opened = true
            saveCoverBanner(it)
        }
    }

    override fun getBannerLiveData(): LiveData<BannerInfoDetail?> {
        // Emits only when the stored string actually changes, and maps a null string to a null
        // banner.
        return StringPreferenceLiveData(SharedPrefs.getPreferences(), "cover_banner_detail", null)
            .distinctUntilChanged()
            .map { json -> json?.let { gson.fromJson(it, BannerInfoDetail::class.java) } }
    }

    override fun clear() {
        clearCoverBanner()
        clearCarouselBanners()
    }

    override fun getBanner(): BannerInfoDetail? {
        val banner = SharedPrefs.getString("cover_banner_detail")
        // Gson returns null for a null string, so a cleared key gives null here.
        return gson.fromJson(banner, BannerInfoDetail::class.java)
    }

    private fun updateBannerCache(banners: List<BannerInfoDetail>?) {
        val oldBanner = getBanner()
        // cover banner
        val newBanner = banners?.firstOrNull { it.bannerCode == RemoteConfigManager.INSTANCE.appCoverBannerCode }
        // A missing cover banner, or one without an id, clears the stored one.
        if (newBanner == null || newBanner.bannerId == null) {
            clearCoverBanner()
        } else {
            // When the id matches the stored banner, its opened flag is carried over, so a banner
            // already opened stays opened after each fetch. A new id keeps whatever flag the API
            // sent.
            if (newBanner.bannerId == oldBanner?.bannerId) {
                newBanner.opened = oldBanner?.opened ?: false
            }
            saveCoverBanner(newBanner)
        }
        // carousel
        val carouselBanners = banners?.filter { it.bannerCode != RemoteConfigManager.INSTANCE.appCoverBannerCode }
        // A null banner list also gives null here, which clears the carousel key.
        if (carouselBanners.isNullOrEmpty()) {
            clearCarouselBanners()
        } else {
            saveCarouselBanners(carouselBanners)
        }
    }

    private fun saveCarouselBanners(banners: List<BannerInfoDetail>) {
        val bannersJson = gson.toJson(banners)
        SharedPrefs.putString("carousel_banner_detail", bannersJson)
    }

    private fun clearCarouselBanners() {
        SharedPrefs.putString("carousel_banner_detail", null)
    }

    private fun saveCoverBanner(banner: BannerInfoDetail) {
        val bannerJson = gson.toJson(banner)
        SharedPrefs.putString("cover_banner_detail", bannerJson)
    }

    private fun clearCoverBanner() {
        SharedPrefs.putString("cover_banner_detail", null)
    }
}
