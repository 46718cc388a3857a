/*
 * Stores, reads and deletes BleMeasurementData rows in a Room database, keeping each entity field
 * in its own column. The constructor prepares an insert helper, a delete-by-utcTime helper and a
 * delete-everything statement, which the write methods reuse on every call. Reads use three
 * SELECTs that list all sixteen columns and copy each row into a new BleMeasurementData through
 * its setters. observeAll and observeLatest return LiveData that re-run their query whenever the
 * BleMeasurementData table changes, while getAll runs once on the calling thread. Each write runs
 * in its own transaction, and each write and getAll first asserts that it is not inside a
 * suspending transaction.
 */
package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvinix.myair.db.entity.BleMeasurementData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One instance holds a single database reference and three statement helpers built once, and every
 * method shares them, so the instance can serve repeated calls without rebuilding any SQL helper.
 */
public final class BleMeasurementDaoImpl implements BleMeasurementDao {
  /**
   * The database that every statement and transaction here runs against; its invalidation tracker
   * also drives the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the INSERT text and the per-entity binding; insertAll hands it whole lists, and it
   * binds and runs the statement once per entity.
   */
  private final EntityInsertionAdapter<BleMeasurementData> __insertionAdapterOfBleMeasurementData;

  /**
   * Deletes single rows matched on utcTime alone, so two entities with equal utcTime address the
   * same rows.
   */
  private final EntityDeletionOrUpdateAdapter<BleMeasurementData> __deletionAdapterOfBleMeasurementData;

  /**
   * A single compiled DELETE shared between callers: deleteAll must acquire it before use and
   * release it afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * No SQL runs here; the anonymous helpers only keep the database and supply their SQL text and
   * binding code when a write method uses them.
   */
  public BleMeasurementDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBleMeasurementData = new EntityInsertionAdapter<BleMeasurementData>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a uniqueness or other constraint
        // instead of raising an error, so insertAll then completes with that row left out. The
        // column order here fixes the placeholder numbers used in bind.
        return "INSERT OR IGNORE INTO `BleMeasurementData` (`utcTime`,`timeZone`,`version`,`trigger`,`power`,`pM25`,`isCover`,`temperature`,`humidity`,`latitude`,`longitude`,`seqNum`,`accuracy`,`altitude`,`altitudeAccuracy`,`accuracyType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BleMeasurementData entity) {
        // Placeholder numbers 1 to 16 follow the column list above one for one; adding or moving a
        // column means renumbering every later bind call, or values land in the wrong columns.
        if (entity.getUtcTime() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUtcTime());
        }
        if (entity.getTimeZone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTimeZone());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersion());
        }
        if (entity.getTrigger() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTrigger());
        }
        if (entity.getPower() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPower());
        }
        if (entity.getPM25() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPM25());
        }
        // isCover is a primitive boolean, so it has no null branch and is always stored as 1 or 0.
        final int _tmp;
        _tmp = entity.isCover() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getTemperature() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTemperature());
        }
        if (entity.getHumidity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getHumidity());
        }
        // Latitude and longitude are boxed Doubles, unboxed here only after the null check, so a
        // missing coordinate is stored as NULL rather than 0.0.
        if (entity.getLatitude() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getLongitude());
        }
        if (entity.getSeqNum() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSeqNum());
        }
        // The accuracy getter's value is widened to double for binding, e.g. 2.5f is stored as
        // 2.5; observeAll, observeLatest and getAll read it back with getFloat.
        if (entity.getAccuracy() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getAccuracy());
        }
        if (entity.getAltitude() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getAltitude());
        }
        if (entity.getAltitudeAccuracy() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getAltitudeAccuracy());
        }
        if (entity.getAccuracyType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAccuracyType());
        }
      }
    };
    // Deletes one row per entity by its utcTime; the other fifteen fields play no part in
    // matching.
    this.__deletionAdapterOfBleMeasurementData = new EntityDeletionOrUpdateAdapter<BleMeasurementData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BleMeasurementData` WHERE `utcTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BleMeasurementData entity) {
        // A null utcTime binds NULL, and in SQL "= NULL" is never true, so such an entity deletes
        // nothing.
        if (entity.getUtcTime() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUtcTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause this removes every row of the table in one statement.
        return "delete from BleMeasurementData";
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room throws here if the thread is inside a suspending transaction, where a blocking
    // transaction would not be allowed.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and given back in the finally block,
    // so it is released whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by SQLite but ignored; an empty table simply
      // deletes zero rows.
      _stmt.executeUpdateDelete();
      // Only after this mark does endTransaction commit; if executeUpdateDelete throws, the mark
      // is skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so another deleteAll call can take the same compiled
      // statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BleMeasurementData>> observeAll() {
    // Each column is aliased to its own name so the getColumnIndexOrThrow lookups below find them;
    // rows come back in ascending utcTime order.
    final String _sql = "select `BleMeasurementData`.`utcTime` AS `utcTime`, `BleMeasurementData`.`timeZone` AS `timeZone`, `BleMeasurementData`.`version` AS `version`, `BleMeasurementData`.`trigger` AS `trigger`, `BleMeasurementData`.`power` AS `power`, `BleMeasurementData`.`pM25` AS `pM25`, `BleMeasurementData`.`isCover` AS `isCover`, `BleMeasurementData`.`temperature` AS `temperature`, `BleMeasurementData`.`humidity` AS `humidity`, `BleMeasurementData`.`latitude` AS `latitude`, `BleMeasurementData`.`longitude` AS `longitude`, `BleMeasurementData`.`seqNum` AS `seqNum`, `BleMeasurementData`.`accuracy` AS `accuracy`, `BleMeasurementData`.`altitude` AS `altitude`, `BleMeasurementData`.`altitudeAccuracy` AS `altitudeAccuracy`, `BleMeasurementData`.`accuracyType` AS `accuracyType` from BleMeasurementData order by utcTime asc";
    // The query has no placeholders, hence zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells the invalidation tracker which writes make the data stale; after any
    // insert or delete on BleMeasurementData the callable runs again and the LiveData emits the
    // new list. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BleMeasurementData"}, false, new Callable<List<BleMeasurementData>>() {
      @Override
      public List<BleMeasurementData> call() throws Exception {
        // Runs the SELECT without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run rather than per row; a missing column
          // throws instead of reading the wrong index.
          final int _cursorIndexOfUtcTime = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTime");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
          final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfPM25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pM25");
          final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isCover");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfSeqNum = CursorUtil.getColumnIndexOrThrow(_cursor, "seqNum");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfAltitudeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeAccuracy");
          final int _cursorIndexOfAccuracyType = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracyType");
          // Sized to the row count up front; with an empty table the loop never runs and observers
          // get an empty list, never null.
          final List<BleMeasurementData> _result = new ArrayList<BleMeasurementData>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // once the rows run out.
          while (_cursor.moveToNext()) {
            final BleMeasurementData _item;
            _item = new BleMeasurementData();
            final String _tmpUtcTime;
            // Each nullable column is checked with isNull first so SQL NULL becomes a Java null
            // instead of an empty string or zero.
            if (_cursor.isNull(_cursorIndexOfUtcTime)) {
              _tmpUtcTime = null;
            } else {
              _tmpUtcTime = _cursor.getString(_cursorIndexOfUtcTime);
            }
            _item.setUtcTime(_tmpUtcTime);
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            _item.setTimeZone(_tmpTimeZone);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _item.setVersion(_tmpVersion);
            final String _tmpTrigger;
            if (_cursor.isNull(_cursorIndexOfTrigger)) {
              _tmpTrigger = null;
            } else {
              _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
            }
            _item.setTrigger(_tmpTrigger);
            final String _tmpPower;
            if (_cursor.isNull(_cursorIndexOfPower)) {
              _tmpPower = null;
            } else {
              _tmpPower = _cursor.getString(_cursorIndexOfPower);
            }
            _item.setPower(_tmpPower);
            final String _tmpPM25;
            if (_cursor.isNull(_cursorIndexOfPM25)) {
              _tmpPM25 = null;
            } else {
              _tmpPM25 = _cursor.getString(_cursorIndexOfPM25);
            }
            _item.setPM25(_tmpPM25);
            final boolean _tmpIsCover;
            final int _tmp;
            // isCover is read without a NULL check; any non-zero value maps to true, e.g. a stored
            // 1 or 2 both give true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsCover);
            _tmpIsCover = _tmp != 0;
            _item.setCover(_tmpIsCover);
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            _item.setTemperature(_tmpTemperature);
            final String _tmpHumidity;
            if (_cursor.isNull(_cursorIndexOfHumidity)) {
              _tmpHumidity = null;
            } else {
              _tmpHumidity = _cursor.getString(_cursorIndexOfHumidity);
            }
            _item.setHumidity(_tmpHumidity);
            // Boxed Double keeps NULL as null; a primitive double would turn a missing latitude
            // into 0.0.
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final String _tmpSeqNum;
            if (_cursor.isNull(_cursorIndexOfSeqNum)) {
              _tmpSeqNum = null;
            } else {
              _tmpSeqNum = _cursor.getString(_cursorIndexOfSeqNum);
            }
            _item.setSeqNum(_tmpSeqNum);
            // Accuracy is bound as a double but read with getFloat, so the value is narrowed back
            // to float precision.
            final Float _tmpAccuracy;
            if (_cursor.isNull(_cursorIndexOfAccuracy)) {
              _tmpAccuracy = null;
            } else {
              _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            }
            _item.setAccuracy(_tmpAccuracy);
            final Double _tmpAltitude;
            if (_cursor.isNull(_cursorIndexOfAltitude)) {
              _tmpAltitude = null;
            } else {
              _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            }
            _item.setAltitude(_tmpAltitude);
            final Float _tmpAltitudeAccuracy;
            if (_cursor.isNull(_cursorIndexOfAltitudeAccuracy)) {
              _tmpAltitudeAccuracy = null;
            } else {
              _tmpAltitudeAccuracy = _cursor.getFloat(_cursorIndexOfAltitudeAccuracy);
            }
            _item.setAltitudeAccuracy(_tmpAltitudeAccuracy);
            final String _tmpAccuracyType;
            if (_cursor.isNull(_cursorIndexOfAccuracyType)) {
              _tmpAccuracyType = null;
            } else {
              _tmpAccuracyType = _cursor.getString(_cursorIndexOfAccuracyType);
            }
            _item.setAccuracyType(_tmpAccuracyType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when a column lookup or setter
          // throws.
          _cursor.close();
        }
      }

      // The query statement is shared by every re-run of this callable, so it is released only
      // when the callable itself is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(ArrayList<BleMeasurementData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the INSERT once per element; an empty list runs no inserts
      // and commits an empty transaction.
      __insertionAdapterOfBleMeasurementData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(List<BleMeasurementData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete-by-utcTime statement once per element, with each entity's utcTime bound as
      // shown in the deletion adapter's bind method.
      __deletionAdapterOfBleMeasurementData.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<BleMeasurementData> observeLatest() {
    // Descending order with limit 1 keeps only the row with the greatest utcTime; when values are
    // stored as text they compare character by character, so "9" ranks above "10".
    final String _sql = "select `BleMeasurementData`.`utcTime` AS `utcTime`, `BleMeasurementData`.`timeZone` AS `timeZone`, `BleMeasurementData`.`version` AS `version`, `BleMeasurementData`.`trigger` AS `trigger`, `BleMeasurementData`.`power` AS `power`, `BleMeasurementData`.`pM25` AS `pM25`, `BleMeasurementData`.`isCover` AS `isCover`, `BleMeasurementData`.`temperature` AS `temperature`, `BleMeasurementData`.`humidity` AS `humidity`, `BleMeasurementData`.`latitude` AS `latitude`, `BleMeasurementData`.`longitude` AS `longitude`, `BleMeasurementData`.`seqNum` AS `seqNum`, `BleMeasurementData`.`accuracy` AS `accuracy`, `BleMeasurementData`.`altitude` AS `altitude`, `BleMeasurementData`.`altitudeAccuracy` AS `altitudeAccuracy`, `BleMeasurementData`.`accuracyType` AS `accuracyType` from BleMeasurementData order by utcTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same table as observeAll, so any insert or delete re-runs this single-row query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BleMeasurementData"}, false, new Callable<BleMeasurementData>() {
      @Override
      public BleMeasurementData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUtcTime = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTime");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
          final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfPM25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pM25");
          final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isCover");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfSeqNum = CursorUtil.getColumnIndexOrThrow(_cursor, "seqNum");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfAltitudeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeAccuracy");
          final int _cursorIndexOfAccuracyType = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracyType");
          final BleMeasurementData _result;
          // moveToFirst is false on an empty table, which leads to the null branch below.
          if (_cursor.moveToFirst()) {
            _result = new BleMeasurementData();
            final String _tmpUtcTime;
            if (_cursor.isNull(_cursorIndexOfUtcTime)) {
              _tmpUtcTime = null;
            } else {
              _tmpUtcTime = _cursor.getString(_cursorIndexOfUtcTime);
            }
            _result.setUtcTime(_tmpUtcTime);
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            _result.setTimeZone(_tmpTimeZone);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _result.setVersion(_tmpVersion);
            final String _tmpTrigger;
            if (_cursor.isNull(_cursorIndexOfTrigger)) {
              _tmpTrigger = null;
            } else {
              _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
            }
            _result.setTrigger(_tmpTrigger);
            final String _tmpPower;
            if (_cursor.isNull(_cursorIndexOfPower)) {
              _tmpPower = null;
            } else {
              _tmpPower = _cursor.getString(_cursorIndexOfPower);
            }
            _result.setPower(_tmpPower);
            final String _tmpPM25;
            if (_cursor.isNull(_cursorIndexOfPM25)) {
              _tmpPM25 = null;
            } else {
              _tmpPM25 = _cursor.getString(_cursorIndexOfPM25);
            }
            _result.setPM25(_tmpPM25);
            final boolean _tmpIsCover;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCover);
            _tmpIsCover = _tmp != 0;
            _result.setCover(_tmpIsCover);
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            _result.setTemperature(_tmpTemperature);
            final String _tmpHumidity;
            if (_cursor.isNull(_cursorIndexOfHumidity)) {
              _tmpHumidity = null;
            } else {
              _tmpHumidity = _cursor.getString(_cursorIndexOfHumidity);
            }
            _result.setHumidity(_tmpHumidity);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _result.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _result.setLongitude(_tmpLongitude);
            final String _tmpSeqNum;
            if (_cursor.isNull(_cursorIndexOfSeqNum)) {
              _tmpSeqNum = null;
            } else {
              _tmpSeqNum = _cursor.getString(_cursorIndexOfSeqNum);
            }
            _result.setSeqNum(_tmpSeqNum);
            final Float _tmpAccuracy;
            if (_cursor.isNull(_cursorIndexOfAccuracy)) {
              _tmpAccuracy = null;
            } else {
              _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            }
            _result.setAccuracy(_tmpAccuracy);
            final Double _tmpAltitude;
            if (_cursor.isNull(_cursorIndexOfAltitude)) {
              _tmpAltitude = null;
            } else {
              _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            }
            _result.setAltitude(_tmpAltitude);
            final Float _tmpAltitudeAccuracy;
            if (_cursor.isNull(_cursorIndexOfAltitudeAccuracy)) {
              _tmpAltitudeAccuracy = null;
            } else {
              _tmpAltitudeAccuracy = _cursor.getFloat(_cursorIndexOfAltitudeAccuracy);
            }
            _result.setAltitudeAccuracy(_tmpAltitudeAccuracy);
            final String _tmpAccuracyType;
            if (_cursor.isNull(_cursorIndexOfAccuracyType)) {
              _tmpAccuracyType = null;
            } else {
              _tmpAccuracyType = _cursor.getString(_cursorIndexOfAccuracyType);
            }
            _result.setAccuracyType(_tmpAccuracyType);
          } else {
            // Observers receive null when the table is empty, so they must handle a missing latest
            // measurement.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same rule as in observeAll: the statement outlives individual runs and is freed only
        // with the callable.
        _statement.release();
      }
    });
  }

  @Override
  public List<BleMeasurementData> getAll() {
    final String _sql = "select `BleMeasurementData`.`utcTime` AS `utcTime`, `BleMeasurementData`.`timeZone` AS `timeZone`, `BleMeasurementData`.`version` AS `version`, `BleMeasurementData`.`trigger` AS `trigger`, `BleMeasurementData`.`power` AS `power`, `BleMeasurementData`.`pM25` AS `pM25`, `BleMeasurementData`.`isCover` AS `isCover`, `BleMeasurementData`.`temperature` AS `temperature`, `BleMeasurementData`.`humidity` AS `humidity`, `BleMeasurementData`.`latitude` AS `latitude`, `BleMeasurementData`.`longitude` AS `longitude`, `BleMeasurementData`.`seqNum` AS `seqNum`, `BleMeasurementData`.`accuracy` AS `accuracy`, `BleMeasurementData`.`altitude` AS `altitude`, `BleMeasurementData`.`altitudeAccuracy` AS `altitudeAccuracy`, `BleMeasurementData`.`accuracyType` AS `accuracyType` from BleMeasurementData order by utcTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the cursor opens, so a call from inside a suspending transaction throws
    // before any row is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUtcTime = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      final int _cursorIndexOfPM25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pM25");
      final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isCover");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSeqNum = CursorUtil.getColumnIndexOrThrow(_cursor, "seqNum");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfAltitudeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeAccuracy");
      final int _cursorIndexOfAccuracyType = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracyType");
      // An empty table yields an empty list; getAll never returns null.
      final List<BleMeasurementData> _result = new ArrayList<BleMeasurementData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BleMeasurementData _item;
        _item = new BleMeasurementData();
        final String _tmpUtcTime;
        if (_cursor.isNull(_cursorIndexOfUtcTime)) {
          _tmpUtcTime = null;
        } else {
          _tmpUtcTime = _cursor.getString(_cursorIndexOfUtcTime);
        }
        _item.setUtcTime(_tmpUtcTime);
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpTrigger;
        if (_cursor.isNull(_cursorIndexOfTrigger)) {
          _tmpTrigger = null;
        } else {
          _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
        }
        _item.setTrigger(_tmpTrigger);
        final String _tmpPower;
        if (_cursor.isNull(_cursorIndexOfPower)) {
          _tmpPower = null;
        } else {
          _tmpPower = _cursor.getString(_cursorIndexOfPower);
        }
        _item.setPower(_tmpPower);
        final String _tmpPM25;
        if (_cursor.isNull(_cursorIndexOfPM25)) {
          _tmpPM25 = null;
        } else {
          _tmpPM25 = _cursor.getString(_cursorIndexOfPM25);
        }
        _item.setPM25(_tmpPM25);
        final boolean _tmpIsCover;
        final int _tmp;
        // As in the LiveData readers, a non-zero stored value is treated as covered.
        _tmp = _cursor.getInt(_cursorIndexOfIsCover);
        _tmpIsCover = _tmp != 0;
        _item.setCover(_tmpIsCover);
        final String _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        }
        _item.setTemperature(_tmpTemperature);
        final String _tmpHumidity;
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _tmpHumidity = null;
        } else {
          _tmpHumidity = _cursor.getString(_cursorIndexOfHumidity);
        }
        _item.setHumidity(_tmpHumidity);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpSeqNum;
        if (_cursor.isNull(_cursorIndexOfSeqNum)) {
          _tmpSeqNum = null;
        } else {
          _tmpSeqNum = _cursor.getString(_cursorIndexOfSeqNum);
        }
        _item.setSeqNum(_tmpSeqNum);
        final Float _tmpAccuracy;
        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
          _tmpAccuracy = null;
        } else {
          _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        }
        _item.setAccuracy(_tmpAccuracy);
        final Double _tmpAltitude;
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _tmpAltitude = null;
        } else {
          _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        }
        _item.setAltitude(_tmpAltitude);
        final Float _tmpAltitudeAccuracy;
        if (_cursor.isNull(_cursorIndexOfAltitudeAccuracy)) {
          _tmpAltitudeAccuracy = null;
        } else {
          _tmpAltitudeAccuracy = _cursor.getFloat(_cursorIndexOfAltitudeAccuracy);
        }
        _item.setAltitudeAccuracy(_tmpAltitudeAccuracy);
        final String _tmpAccuracyType;
        if (_cursor.isNull(_cursorIndexOfAccuracyType)) {
          _tmpAccuracyType = null;
        } else {
          _tmpAccuracyType = _cursor.getString(_cursorIndexOfAccuracyType);
        }
        _item.setAccuracyType(_tmpAccuracyType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, this query runs once, so its statement is released right after
      // the cursor closes.
      _statement.release();
    }
  }
}
