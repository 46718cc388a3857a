/*
 * Implements the NearByStation data access on top of a Room database. Inserts go through one
 * adapter that replaces any conflicting row, and deleteAll uses one shared DELETE statement. Reads
 * use a single column-to-object mapping in three forms: a suspending lookup by station id, a
 * LiveData stream of the newest row, and a blocking query for that same row. The two list fields,
 * air data and past polluters, are stored as text: the converter instances serialize them on
 * insert and deserialize them on every read. Each read returns null when no row matches, and
 * insertSuspend runs the interface's default insertSuspend body inside one Room transaction.
 */
package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvinix.myair.bean.Polluter;
import com.ixvinix.myair.db.converter.AirDataConverter;
import com.ixvinix.myair.db.converter.PolluterConverter;
import com.ixvinix.myair.db.entity.NearByStationDetail;
import com.ixvinix.myair.service.model.AirData;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class NearByStationDaoImpl implements NearByStationDao {
  /**
   * The database that every statement, cursor and transaction in this DAO runs against; the
   * insertion adapter and the clear statement are both bound to it in the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NearByStationDetail> __insertionAdapterOfNearByStationDetail;

  /**
   * One converter instance per DAO, used both by the insert binding and by all three read paths,
   * so what one serializes the other must be able to deserialize.
   */
  private final AirDataConverter airDataConverter = new AirDataConverter();

  private final PolluterConverter polluterConverter = new PolluterConverter();

  /**
   * Compiled once and reused: deleteAll acquires it before the transaction and releases it
   * afterwards, so concurrent callers do not each prepare the DELETE again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public NearByStationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that breaks a uniqueness constraint removes the existing row
    // and takes its place instead of failing, so inserting the same key twice leaves one row
    // holding the newer values.
    this.__insertionAdapterOfNearByStationDetail = new EntityInsertionAdapter<NearByStationDetail>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NearByStation` (`uid`,`stationId`,`pm25`,`country`,`county`,`site`,`publishTime`,`source`,`airData`,`pastPolluters`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NearByStationDetail value) {
        // The int uid is widened to long because SQLite binds integers as 64-bit values.
        stmt.bindLong(1, value.getUid());
        // Each nullable string binds an explicit SQL NULL instead of passing null to bindString,
        // which the Android binding rejects.
        if (value.getStationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStationId());
        }
        if (value.getPm25() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPm25());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
        if (value.getCounty() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCounty());
        }
        if (value.getSite() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSite());
        }
        if (value.getPublishTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPublishTime());
        }
        if (value.getSource() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSource());
        }
        // The air data list is turned into text by the converter; if the converter returns null,
        // the column is stored as NULL, and reads hand that null back to deserialize.
        final String _tmp = airDataConverter.serialize(value.getAirData());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = polluterConverter.serialize(value.getPastPolluters());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
      }
    };
    // Holds the text for the shared clear statement; it has no parameters, so one compiled
    // instance serves every call.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NearByStation";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NearByStationDetail nearByStationDetail) {
    // Room's check that this blocking method is not called from inside a suspending
    // withTransaction block, where it would run outside that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNearByStationDetail.insert(nearByStationDetail);
      // This line is reached only if insert did not throw; otherwise endTransaction in the finally
      // block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens. It is released in the finally block
    // after endTransaction, so it goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // The statement has no WHERE clause, so every row is removed; the returned count of deleted
      // rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public Object findByKey(final String stationId,
      Continuation<? super NearByStationDetail> $completion) {
    // There is no ORDER BY. If several rows share a stationId, the row returned is whichever
    // SQLite yields first.
    final String _sql = "SELECT `NearByStation`.`uid` AS `uid`, `NearByStation`.`stationId` AS `stationId`, `NearByStation`.`pm25` AS `pm25`, `NearByStation`.`country` AS `country`, `NearByStation`.`county` AS `county`, `NearByStation`.`site` AS `site`, `NearByStation`.`publishTime` AS `publishTime`, `NearByStation`.`source` AS `source`, `NearByStation`.`airData` AS `airData`, `NearByStation`.`pastPolluters` AS `pastPolluters` FROM NearByStation WHERE stationId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and stationId = NULL is never true in SQL, so a null argument
    // always yields a null result rather than matching rows whose stationId is NULL.
    if (stationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stationId);
    }
    // The second argument is false, so no transaction is opened. Room runs the Callable on its
    // query executor and resumes $completion with the mapped row or null.
    return CoroutinesRoom.execute(__db, false, new Callable<NearByStationDetail>() {
      @Override
      public NearByStationDetail call() throws Exception {
        // The query runs only when the coroutine executes the Callable, not when findByKey is
        // called, so the bound argument must stay valid until then.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. A missing column
          // throws here instead of returning a wrong value later.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfAirData = CursorUtil.getColumnIndexOrThrow(_cursor, "airData");
          final int _cursorIndexOfPastPolluters = CursorUtil.getColumnIndexOrThrow(_cursor, "pastPolluters");
          final NearByStationDetail _result;
          // Only the first row is mapped; an empty cursor leaves _result as null.
          if(_cursor.moveToFirst()) {
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpStationId;
            _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
            final String _tmpPm25;
            _tmpPm25 = _cursor.getString(_cursorIndexOfPm25);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCounty;
            _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
            final String _tmpSite;
            _tmpSite = _cursor.getString(_cursorIndexOfSite);
            final String _tmpPublishTime;
            _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            final List<AirData> _tmpAirData;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAirData);
            // The stored text, which may be null for a NULL column, is converted back into a list;
            // whatever the converter returns for null becomes the entity's value.
            _tmpAirData = airDataConverter.deserialize(_tmp);
            final List<Polluter> _tmpPastPolluters;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPastPolluters);
            _tmpPastPolluters = polluterConverter.deserialize(_tmp_1);
            _result = new NearByStationDetail(_tmpUid,_tmpStationId,_tmpPm25,_tmpCountry,_tmpCounty,_tmpSite,_tmpPublishTime,_tmpSource,_tmpAirData,_tmpPastPolluters);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released inside the Callable because this Callable runs only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<NearByStationDetail> observeNearByStation() {
    // Highest uid first, limited to one row, so the stream always carries the row with the largest
    // uid, or null when the table is empty.
    final String _sql = "SELECT `NearByStation`.`uid` AS `uid`, `NearByStation`.`stationId` AS `stationId`, `NearByStation`.`pm25` AS `pm25`, `NearByStation`.`country` AS `country`, `NearByStation`.`county` AS `county`, `NearByStation`.`site` AS `site`, `NearByStation`.`publishTime` AS `publishTime`, `NearByStation`.`source` AS `source`, `NearByStation`.`airData` AS `airData`, `NearByStation`.`pastPolluters` AS `pastPolluters` FROM NearByStation ORDER BY uid DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracker reruns this Callable whenever the NearByStation table changes
    // while the LiveData is active. An insert or a deleteAll therefore pushes a new value, and it
    // pushes null once the table is empty.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NearByStation"}, false, new Callable<NearByStationDetail>() {
      @Override
      public NearByStationDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfAirData = CursorUtil.getColumnIndexOrThrow(_cursor, "airData");
          final int _cursorIndexOfPastPolluters = CursorUtil.getColumnIndexOrThrow(_cursor, "pastPolluters");
          final NearByStationDetail _result;
          if(_cursor.moveToFirst()) {
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpStationId;
            _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
            final String _tmpPm25;
            _tmpPm25 = _cursor.getString(_cursorIndexOfPm25);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCounty;
            _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
            final String _tmpSite;
            _tmpSite = _cursor.getString(_cursorIndexOfSite);
            final String _tmpPublishTime;
            _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            final List<AirData> _tmpAirData;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAirData);
            _tmpAirData = airDataConverter.deserialize(_tmp);
            final List<Polluter> _tmpPastPolluters;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPastPolluters);
            _tmpPastPolluters = polluterConverter.deserialize(_tmp_1);
            _result = new NearByStationDetail(_tmpUid,_tmpStationId,_tmpPm25,_tmpCountry,_tmpCounty,_tmpSite,_tmpPublishTime,_tmpSource,_tmpAirData,_tmpPastPolluters);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must survive because the Callable is run
          // again on every table change.
          _cursor.close();
        }
      }

      // The statement is released only when the Callable object is finalized, since there is no
      // single point at which the LiveData stops rerunning the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public NearByStationDetail getCurrent() {
    // Same query and mapping as observeNearByStation, but run once on the calling thread and
    // returned directly.
    final String _sql = "SELECT `NearByStation`.`uid` AS `uid`, `NearByStation`.`stationId` AS `stationId`, `NearByStation`.`pm25` AS `pm25`, `NearByStation`.`country` AS `country`, `NearByStation`.`county` AS `county`, `NearByStation`.`site` AS `site`, `NearByStation`.`publishTime` AS `publishTime`, `NearByStation`.`source` AS `source`, `NearByStation`.`airData` AS `airData`, `NearByStation`.`pastPolluters` AS `pastPolluters` FROM NearByStation ORDER BY uid DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same blocking-call check as insert; this read must not be issued from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
      final int _cursorIndexOfPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "pm25");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
      final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAirData = CursorUtil.getColumnIndexOrThrow(_cursor, "airData");
      final int _cursorIndexOfPastPolluters = CursorUtil.getColumnIndexOrThrow(_cursor, "pastPolluters");
      final NearByStationDetail _result;
      if(_cursor.moveToFirst()) {
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpStationId;
        _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
        final String _tmpPm25;
        _tmpPm25 = _cursor.getString(_cursorIndexOfPm25);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCounty;
        _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
        final String _tmpSite;
        _tmpSite = _cursor.getString(_cursorIndexOfSite);
        final String _tmpPublishTime;
        _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final List<AirData> _tmpAirData;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAirData);
        _tmpAirData = airDataConverter.deserialize(_tmp);
        final List<Polluter> _tmpPastPolluters;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPastPolluters);
        _tmpPastPolluters = polluterConverter.deserialize(_tmp_1);
        _result = new NearByStationDetail(_tmpUid,_tmpStationId,_tmpPm25,_tmpCountry,_tmpCounty,_tmpSite,_tmpPublishTime,_tmpSource,_tmpAirData,_tmpPastPolluters);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the statement are freed here because this query runs only once.
      _statement.release();
    }
  }

  @Override
  public Object insertSuspend(final NearByStationDetail detail,
      Continuation<? super Unit> $completion) {
    // withTransaction opens one transaction, runs the interface's default insertSuspend with this
    // DAO as the receiver, and commits only if that body finishes without throwing. Any DAO calls
    // it makes therefore succeed or roll back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return NearByStationDao.DefaultImpls.insertSuspend(NearByStationDaoImpl.this, detail, __cont);
      }
    }, $completion);
  }
}
