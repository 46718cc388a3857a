/*
 * Declares blocking and LiveData reads plus bulk insert, replace and delete of BleMeasurementData
 * rows.
 */
package com.ixvinix.myair.db.dao;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.BleMeasurementData;

import java.util.ArrayList;
import java.util.List;

public interface BleMeasurementDao {
  List<BleMeasurementData> getAll();

  LiveData<List<BleMeasurementData>> observeAll();

  /**
   * Delegates to observeAll, so both methods give the same observable list.
   */
  default LiveData<List<BleMeasurementData>> getBleMeasurementDataLiveData() {
    return observeAll();
  }

  LiveData<BleMeasurementData> observeLatest();

  void insertAll(ArrayList<BleMeasurementData> ArrayListOfData);

  void replaceAll(List<BleMeasurementData> data);

  void deleteAll();
}
