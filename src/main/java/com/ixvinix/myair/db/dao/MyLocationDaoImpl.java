/*
 * Stores and reads one comparison record through Room: a CompareDetail row and the CompareInfo
 * rows whose compareDetailId points at its uid. insert and deleteAll run their statements in a
 * single transaction, and replace runs CompareDao's own replace body inside Room's
 * withTransaction. observe builds a LiveData that reruns on a change to either table and loads the
 * newest detail together with its infos in one transaction, so both reads come from the same state
 * of the database.
 */
package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvinix.myair.db.entity.Compare;
import com.ixvinix.myair.db.entity.CompareDetail;
import com.ixvinix.myair.db.entity.CompareInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO for the CompareDetail row and its CompareInfo rows (MyAirDataBase_Impl builds it for
 * CompareDao).
 */
public final class MyLocationDaoImpl implements CompareDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CompareDetail> detailAdapter;
    private final EntityInsertionAdapter<CompareInfo> infoAdapter;
    private final SharedSQLiteStatement deleteInfoAdapter;
    private final SharedSQLiteStatement deleteDetailAdapter;

    public MyLocationDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The detail's uid is bound as is, with no nullif, so a CompareDetail with uid 0 is stored
        // with uid 0, and a clash on a unique key replaces the earlier row.
        this.detailAdapter = new EntityInsertionAdapter<CompareDetail>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CompareDetail` (`uid`,`pr`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, CompareDetail value) {
                stmt.bindLong(1, (long) value.getUid());
                stmt.bindString(2, value.getPr());
            }
        };
        // Here a uid of 0 becomes NULL through nullif; compareDetailId is bound directly and is
        // the column observe later filters on.
        this.infoAdapter = new EntityInsertionAdapter<CompareInfo>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CompareInfo` (`uid`,`x`,`y`,`selfTier`,`compareDetailId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, CompareInfo value) {
                stmt.bindLong(1, (long) value.getUid());
                if (value.getXValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getXValue());
                }
                if (value.getYValue() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getYValue());
                }
                if (value.getSelfTier() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSelfTier());
                }
                stmt.bindLong(5, (long) value.getCompareDetailId());
            }
        };
        // Both delete statements take no arguments; deleteAll acquires and releases them together.
        this.deleteInfoAdapter = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM CompareInfo";
            }
        };
        this.deleteDetailAdapter = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM CompareDetail";
            }
        };
    }

    /**
     * Emits the CompareDetail with the highest uid and its CompareInfo rows; null while there is
     * no CompareDetail row.
     */
    public LiveData<Compare> observe() {
        // Listing both tables makes a write to either one trigger a rerun; true runs call on
        // Room's transaction executor, and call still opens its own transaction around both
        // queries.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CompareDetail", "CompareInfo"}, true, new Callable<Compare>() {
            public Compare call() {
                // The detail and info queries share this transaction, so a write cannot land
                // between them.
                database.beginTransaction();
                try {
                    // Acquired anew on each run and released in the finally below.
                    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select `uid`, `pr` from CompareDetail ORDER BY uid DESC LIMIT 1", 0);
                    Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    CompareDetail detail = null;
                    try {
                        if (_cursor.moveToFirst()) {
                            detail = new CompareDetail();
                            detail.setUid(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")));
                            detail.setPr(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "pr")));
                        }
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                    // With no detail row there is nothing to join; the transaction is still marked
                    // successful before null is returned, so endTransaction does not roll back.
                    if (detail == null) {
                        database.setTransactionSuccessful();
                        return null;
                    }
                    // Only infos of the newest detail are loaded, in ascending uid; e.g. detail
                    // uid 4 with infos pointing at 3 and 4 yields just the infos pointing at 4.
                    RoomSQLiteQuery _infos = RoomSQLiteQuery.acquire("select `uid`, `x`, `y`, `selfTier`, `compareDetailId` from CompareInfo WHERE compareDetailId = ? ORDER BY uid", 1);
                    _infos.bindLong(1, detail.getUid());
                    Cursor _infoCursor = DBUtil.query(database, _infos, false, null);
                    // getCount sizes the list up front; an empty result gives an empty list, not
                    // null.
                    List<CompareInfo> infos = new ArrayList<>(_infoCursor.getCount());
                    try {
                        while (_infoCursor.moveToNext()) {
                            CompareInfo info = new CompareInfo();
                            // Columns are read by position, 0 to 4, which matches the order in the
                            // select above.
                            info.setUid(_infoCursor.getInt(0));
                            info.setXValue(_infoCursor.getString(1));
                            info.setYValue(_infoCursor.getString(2));
                            info.setSelfTier(_infoCursor.getString(3));
                            info.setCompareDetailId(_infoCursor.getInt(4));
                            infos.add(info);
                        }
                    } finally {
                        _infoCursor.close();
                        _infos.release();
                    }
                    // The same list object is set on the detail and on the Compare, so a change
                    // made through one is seen through the other.
                    detail.setDataList(infos);
                    Compare compare = new Compare();
                    compare.setCompareDetail(detail);
                    compare.setCompareInfos(infos);
                    database.setTransactionSuccessful();
                    return compare;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * The infos are deleted before the detail, both in one transaction, so observers rerun only
     * after both are gone and receive null.
     */
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _info = this.deleteInfoAdapter.acquire();
        SupportSQLiteStatement _detail = this.deleteDetailAdapter.acquire();
        this.database.beginTransaction();
        try {
            _info.executeUpdateDelete();
            _detail.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteInfoAdapter.release(_info);
            this.deleteDetailAdapter.release(_detail);
        }
    }

    /**
     * The detail and every info commit together; if any insert throws, none of them is kept.
     */
    public void insert(CompareDetail detail, List<CompareInfo> infos) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.detailAdapter.insert(detail);
            this.infoAdapter.insert(infos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Java view of a Kotlin suspend function: the Continuation carries the caller's coroutine, and
     * the Object result is the outcome or the suspension marker. The body is CompareDao's default
     * replace, run within withTransaction so the database work it does commits as one transaction.
     */
    public Object replace(final CompareDetail detail, final List<CompareInfo> infos, Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            public Object invoke(Continuation<? super Unit> continuation) {
                return CompareDao.DefaultImpls.replace(MyLocationDaoImpl.this, detail, infos, continuation);
            }
        }, $completion);
    }
}
