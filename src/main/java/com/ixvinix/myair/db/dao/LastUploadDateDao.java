package com.ixvinix.myair.db.dao;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.LastUploadDateDetail;

/**
 * DAO for the LastUploadData table (the member's last uploaded measurement).
 */
public interface LastUploadDateDao {
    /**
     * Observes the row with the highest uid; null while the table is empty.
     */
    LiveData<LastUploadDateDetail> getLastUploadDate();

    void insert(LastUploadDateDetail detail);

    /**
     * Removes every row whose date_info equals date. A null date matches no row.
     */
    void deleteByDate(String date);

    void deleteAll();
}
