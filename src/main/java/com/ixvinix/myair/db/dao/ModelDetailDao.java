/*
 * Declares reading all stored ModelDetail records and inserting a list of them.
 */
package com.ixvinix.myair.db.dao;

import com.ixvinix.myair.db.entity.ModelDetail;

import java.util.List;

public interface ModelDetailDao {

    List<ModelDetail> getAll();

    void insertAll(List<ModelDetail> modelDetailList);
}
