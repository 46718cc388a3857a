/*
 * Data access for the single auto-detect settings record: read it once or observe it, replace it,
 * or clear it.
 */
package com.ixvinix.myair.db.dao;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.AutoDetectInfo;

public interface AutoDetectDao {
    LiveData<AutoDetectInfo> observeAutoDetectInfo();

    void deleteAll();

    void insert(AutoDetectInfo autoDetectInfo);

    AutoDetectInfo getAutoDetectInfo();
}
