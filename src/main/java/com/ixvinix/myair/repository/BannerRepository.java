/*
 * Declares access to banner info: a current value, an observable LiveData, suspend loading of
 * banner text, and refresh and clear operations.
 */
package com.ixvinix.myair.repository;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.service.model.BannerInfoDetail;

import kotlin.coroutines.Continuation;

public interface BannerRepository {
   void clear();

   BannerInfoDetail getBanner();

   LiveData<BannerInfoDetail> getBannerLiveData();

   Object getBannerText(Continuation<? super String> completion);

   void refresh();
}
