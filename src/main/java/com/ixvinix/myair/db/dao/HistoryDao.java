package com.ixvinix.myair.db.dao;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.MainHistoryDetail;

import java.util.List;

/**
 * DAO for the MainHistory table (the member's daily PM2.5 history).
 */
public interface HistoryDao {
    LiveData<List<MainHistoryDetail>> observeMainHistory();

    List<MainHistoryDetail> getAll();

    void insertAll(List<MainHistoryDetail> list);

    /**
     * Deletes every row and stores the given list, in one transaction.
     */
    void replaceAll(List<MainHistoryDetail> list);

    /**
     * Returns the same LiveData as observeMainHistory(). No filtering is applied here.
     */
    default LiveData<List<MainHistoryDetail>> getHistoryDataByCountryAndMacOnChange() {
        return observeMainHistory();
    }

    /**
     * Same single-transaction delete and insert as replaceAll().
     */
    default void replaceAllHistoryDetailData(List<MainHistoryDetail> list) {
        replaceAll(list);
    }
}
