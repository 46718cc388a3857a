/*
 * Implements MemberInfoDao on a Room database by running SQL against the MemberInfo table. The
 * constructor builds three reusable statement holders on the same RoomDatabase: an insert adapter,
 * an update adapter and a shared delete statement. The write methods run these inside a
 * transaction. The two reads take a pooled query, walk a cursor and copy each column into a new
 * MemberInfo through its setters. Every method first checks that it is not inside a suspending
 * transaction, and each read closes its cursor and releases its statement in a finally block.
 */
package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvinix.myair.db.entity.MemberInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MemberInfoDaoImpl implements MemberInfoDao {
  /**
   * The database that every statement and transaction in this class runs against; the three
   * holders below are built on it, so they share its connection and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Binds the thirteen columns of a MemberInfo into the INSERT OR REPLACE built by its
   * createQuery, and runs it.
   */
  private final EntityInsertionAdapter<MemberInfo> __insertionAdapterOfMemberInfo;

  /**
   * Runs the UPDATE that finds a row by uid; its handle call reports the number of changed rows,
   * and update does not read that number.
   */
  private final EntityDeletionOrUpdateAdapter<MemberInfo> __updateAdapterOfMemberInfo;

  /**
   * Holds the compiled DELETE; each acquire must be paired with a release so that later calls can
   * use the statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and builds the three statement holders; no SQL is run here.
   */
  public MemberInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberInfo = new EntityInsertionAdapter<MemberInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row clashing on a primary or unique key is removed and replaced
        // by the new values instead of failing, so inserting the same key twice leaves a single
        // row.
        return "INSERT OR REPLACE INTO `MemberInfo` (`uid`,`memberId`,`bindDevice`,`gender`,`birthYear`,`county`,`site`,`allergy`,`lowStorey`,`motorcycle`,`email`,`nickName`,`account`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberInfo value) {
        // uid gets no null check and is bound as a number.
        stmt.bindLong(1, value.getUid());
        // Each string field is checked first, so a null value is stored as SQL NULL instead of
        // being passed to bindString.
        if (value.getMemberId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMemberId());
        }
        if (value.getBindDevice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBindDevice());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
        if (value.getBirthYear() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBirthYear());
        }
        if (value.getCounty() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCounty());
        }
        if (value.getSite() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSite());
        }
        if (value.getAllergy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAllergy());
        }
        if (value.getLowStorey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLowStorey());
        }
        if (value.getMotorcycle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMotorcycle());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNickName());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccount());
        }
      }
    };
    // Binds positions 1 to 13 the same way as the insert adapter, plus a fourteenth placeholder
    // for the WHERE clause.
    this.__updateAdapterOfMemberInfo = new EntityDeletionOrUpdateAdapter<MemberInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw and undo this statement. A MemberInfo whose uid
        // matches no row changes nothing and raises no error: updating uid 4 when only uids 1 and
        // 2 exist touches zero rows.
        return "UPDATE OR ABORT `MemberInfo` SET `uid` = ?,`memberId` = ?,`bindDevice` = ?,`gender` = ?,`birthYear` = ?,`county` = ?,`site` = ?,`allergy` = ?,`lowStorey` = ?,`motorcycle` = ?,`email` = ?,`nickName` = ?,`account` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberInfo value) {
        stmt.bindLong(1, value.getUid());
        if (value.getMemberId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMemberId());
        }
        if (value.getBindDevice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBindDevice());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
        if (value.getBirthYear() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBirthYear());
        }
        if (value.getCounty() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCounty());
        }
        if (value.getSite() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSite());
        }
        if (value.getAllergy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAllergy());
        }
        if (value.getLowStorey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLowStorey());
        }
        if (value.getMotorcycle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMotorcycle());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNickName());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccount());
        }
        // The WHERE value comes from the same getter as position 1, so an update rewrites uid to
        // the value it already has and never moves a row to another uid.
        stmt.bindLong(14, value.getUid());
      }
    };
    // A DELETE with no WHERE clause, so running it empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MemberInfo";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room's check that throws when this blocking call is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder here and handed back in the finally block,
    // after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; an empty table is not an error.
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back, which is what happens when
      // executeUpdateDelete throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back so that the next deleteAll can reuse the compiled delete.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(MemberInfo memberInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the INSERT OR REPLACE for this one object; if it throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
      __insertionAdapterOfMemberInfo.insert(memberInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MemberInfo memberInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the object and runs the UPDATE matched on its uid; a throw here skips the success
      // mark, so the change is rolled back.
      __updateAdapterOfMemberInfo.handle(memberInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MemberInfo getMemberInfo() {
    // ORDER BY uid DESC LIMIT 1 picks the row with the highest uid: with uids 3, 7 and 5 stored,
    // the row with uid 7 is returned.
    final String _sql = "select `MemberInfo`.`uid` AS `uid`, `MemberInfo`.`memberId` AS `memberId`, `MemberInfo`.`bindDevice` AS `bindDevice`, `MemberInfo`.`gender` AS `gender`, `MemberInfo`.`birthYear` AS `birthYear`, `MemberInfo`.`county` AS `county`, `MemberInfo`.`site` AS `site`, `MemberInfo`.`allergy` AS `allergy`, `MemberInfo`.`lowStorey` AS `lowStorey`, `MemberInfo`.`motorcycle` AS `motorcycle`, `MemberInfo`.`email` AS `email`, `MemberInfo`.`nickName` AS `nickName`, `MemberInfo`.`account` AS `account` from MemberInfo ORDER BY `uid` DESC LIMIT 1";
    // A pooled query with zero bind arguments; the finally block releases it after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor it returns is closed in the finally block, whether the mapping below succeeds or
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by their aliases; a missing column throws here instead
      // of producing a half-filled object.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfBindDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "bindDevice");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "birthYear");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
      final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
      final int _cursorIndexOfAllergy = CursorUtil.getColumnIndexOrThrow(_cursor, "allergy");
      final int _cursorIndexOfLowStorey = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStorey");
      final int _cursorIndexOfMotorcycle = CursorUtil.getColumnIndexOrThrow(_cursor, "motorcycle");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final MemberInfo _result;
      // moveToFirst fails only when the table is empty, and in that case the method returns null,
      // not an empty MemberInfo.
      if(_cursor.moveToFirst()) {
        _result = new MemberInfo();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpMemberId;
        // getString yields null for an SQL NULL column, so fields that the binders stored as NULL
        // come back as null.
        _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
        _result.setMemberId(_tmpMemberId);
        final String _tmpBindDevice;
        _tmpBindDevice = _cursor.getString(_cursorIndexOfBindDevice);
        _result.setBindDevice(_tmpBindDevice);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpBirthYear;
        _tmpBirthYear = _cursor.getString(_cursorIndexOfBirthYear);
        _result.setBirthYear(_tmpBirthYear);
        final String _tmpCounty;
        _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
        _result.setCounty(_tmpCounty);
        final String _tmpSite;
        _tmpSite = _cursor.getString(_cursorIndexOfSite);
        _result.setSite(_tmpSite);
        final String _tmpAllergy;
        _tmpAllergy = _cursor.getString(_cursorIndexOfAllergy);
        _result.setAllergy(_tmpAllergy);
        final String _tmpLowStorey;
        _tmpLowStorey = _cursor.getString(_cursorIndexOfLowStorey);
        _result.setLowStorey(_tmpLowStorey);
        final String _tmpMotorcycle;
        _tmpMotorcycle = _cursor.getString(_cursorIndexOfMotorcycle);
        _result.setMotorcycle(_tmpMotorcycle);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.setAccount(_tmpAccount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are freed even when a column lookup throws; the
      // statement goes back to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MemberInfo> getAll() {
    // With no WHERE or ORDER BY clause, every row is read in whatever order SQLite returns them.
    final String _sql = "select `MemberInfo`.`uid` AS `uid`, `MemberInfo`.`memberId` AS `memberId`, `MemberInfo`.`bindDevice` AS `bindDevice`, `MemberInfo`.`gender` AS `gender`, `MemberInfo`.`birthYear` AS `birthYear`, `MemberInfo`.`county` AS `county`, `MemberInfo`.`site` AS `site`, `MemberInfo`.`allergy` AS `allergy`, `MemberInfo`.`lowStorey` AS `lowStorey`, `MemberInfo`.`motorcycle` AS `motorcycle`, `MemberInfo`.`email` AS `email`, `MemberInfo`.`nickName` AS `nickName`, `MemberInfo`.`account` AS `account` from MemberInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfBindDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "bindDevice");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "birthYear");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
      final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
      final int _cursorIndexOfAllergy = CursorUtil.getColumnIndexOrThrow(_cursor, "allergy");
      final int _cursorIndexOfLowStorey = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStorey");
      final int _cursorIndexOfMotorcycle = CursorUtil.getColumnIndexOrThrow(_cursor, "motorcycle");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<MemberInfo> _result = new ArrayList<MemberInfo>(_cursor.getCount());
      // The cursor starts before the first row, so each row is visited exactly once.
      while(_cursor.moveToNext()) {
        final MemberInfo _item;
        // Builds a new object for each row and fills it through setters from the column positions
        // found above.
        _item = new MemberInfo();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpMemberId;
        _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
        _item.setMemberId(_tmpMemberId);
        final String _tmpBindDevice;
        _tmpBindDevice = _cursor.getString(_cursorIndexOfBindDevice);
        _item.setBindDevice(_tmpBindDevice);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpBirthYear;
        _tmpBirthYear = _cursor.getString(_cursorIndexOfBirthYear);
        _item.setBirthYear(_tmpBirthYear);
        final String _tmpCounty;
        _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
        _item.setCounty(_tmpCounty);
        final String _tmpSite;
        _tmpSite = _cursor.getString(_cursorIndexOfSite);
        _item.setSite(_tmpSite);
        final String _tmpAllergy;
        _tmpAllergy = _cursor.getString(_cursorIndexOfAllergy);
        _item.setAllergy(_tmpAllergy);
        final String _tmpLowStorey;
        _tmpLowStorey = _cursor.getString(_cursorIndexOfLowStorey);
        _item.setLowStorey(_tmpLowStorey);
        final String _tmpMotorcycle;
        _tmpMotorcycle = _cursor.getString(_cursorIndexOfMotorcycle);
        _item.setMotorcycle(_tmpMotorcycle);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.setAccount(_tmpAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Frees the cursor and the pooled statement on every path, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
