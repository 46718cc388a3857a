/*
 * Stores and reads ModelDetail rows in the Model table through Room. The constructor prepares one
 * insert adapter; insertAll writes a whole list inside one transaction, and getAll builds a
 * ModelDetail from each row through its constructor. Both methods check that they are not inside a
 * suspending transaction first.
 */
package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvinix.myair.db.entity.ModelDetail;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ModelDetailDaoImpl implements ModelDetailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ModelDetail> __insertionAdapterOfModelDetail;

  public ModelDetailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModelDetail = new EntityInsertionAdapter<ModelDetail>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out any existing row that clashes on a key, so inserting the same
        // models again overwrites them instead of failing; the three placeholders match bind
        // positions 1 to 3.
        return "INSERT OR REPLACE INTO `Model` (`modelName`,`maximumVersion`,`minimumVersion`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModelDetail value) {
        // Every column is checked for null, and a null value is bound as SQL NULL.
        if (value.getModelName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModelName());
        }
        if (value.getMaximumVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMaximumVersion());
        }
        if (value.getMinimumVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMinimumVersion());
        }
      }
    };
  }

  @Override
  public List<ModelDetail> getAll() {
    final String _sql = "SELECT `Model`.`modelName` AS `modelName`, `Model`.`maximumVersion` AS `maximumVersion`, `Model`.`minimumVersion` AS `minimumVersion` FROM Model";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
      final int _cursorIndexOfMaximumVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumVersion");
      final int _cursorIndexOfMinimumVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumVersion");
      // Sized to the row count; an empty table gives an empty list.
      final List<ModelDetail> _result = new ArrayList<ModelDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModelDetail _item;
        final String _tmpModelName;
        _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
        final String _tmpMaximumVersion;
        _tmpMaximumVersion = _cursor.getString(_cursorIndexOfMaximumVersion);
        final String _tmpMinimumVersion;
        _tmpMinimumVersion = _cursor.getString(_cursorIndexOfMinimumVersion);
        // Arguments go in name, maximum, minimum order; the columns were read by alias first, so
        // their order in the query does not matter.
        _item = new ModelDetail(_tmpModelName,_tmpMaximumVersion,_tmpMinimumVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<ModelDetail> modelDetailList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element inside this one transaction. If any element throws, the success mark
      // is skipped and none of the list is kept; an empty list inserts nothing.
      __insertionAdapterOfModelDetail.insert(modelDetailList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
