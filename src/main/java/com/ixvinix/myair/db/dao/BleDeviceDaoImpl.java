/*
 * Keeps a BleDeviceInfo table in Room and offers whole-row writes, single-column updates, one-shot
 * reads and observable reads of it. setDevice writes all 18 columns through an INSERT OR REPLACE
 * adapter. Each column update goes through a shared statement whose WHERE clause targets the row
 * with uid 0, so those updates only land once such a row exists. Each blocking write asserts it is
 * not inside a suspending transaction, binds its arguments, runs inside a transaction and returns
 * any shared statement in a finally block. Reads take the first row the cursor gives, or null for
 * an empty table. The LiveData reads re-run their query whenever Room marks the BleDeviceInfo
 * table as changed.
 */
package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.ixvinix.myair.db.entity.BleDeviceInfo;

import java.util.concurrent.Callable;

/**
 * Implements BleDeviceInfoDao by hand-wiring Room statements: one insertion adapter plus ten
 * reusable SharedSQLiteStatement instances, all built once in the constructor and tied to the same
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BleDeviceDaoImpl implements BleDeviceInfoDao {
  // Database that supplies transactions, statement compilation, queries and the invalidation
  // tracker behind the LiveData methods.
  private final androidx.room.RoomDatabase __db;

  // INSERT OR REPLACE adapter, so inserting a BleDeviceInfo whose uid already exists overwrites
  // that row instead of failing.
  private final androidx.room.EntityInsertionAdapter<BleDeviceInfo> __insertionAdapterOfBleDeviceInfo;

  // Holds the statement that deletes every row; clear uses it.
  private final androidx.room.SharedSQLiteStatement __updateAdapterOfBleDeviceInfo;

  // Sets modelName, softwareVersion and productId on row uid 0; saveDevice uses it.
  private final androidx.room.SharedSQLiteStatement __updateAdapterOfBleDeviceInfo_1;

  // Sets batteryLevel on row uid 0; setDeviceAddress uses it.
  private final androidx.room.SharedSQLiteStatement __updateAdapterOfBleDeviceInfo_2;

  // Sets lostAlert on row uid 0; setConnected uses it.
  private final androidx.room.SharedSQLiteStatement __updateAdapterOfBleDeviceInfo_3;

  // Sets airDangerLevel on row uid 0; setState uses it.
  private final androidx.room.SharedSQLiteStatement __updateAdapterOfBleDeviceInfo_4;

  // Sets syncParamsStatus on row uid 0; setDeviceName uses it.
  private final androidx.room.SharedSQLiteStatement __updateAdapterOfBleDeviceInfo_5;

  // Sets isBindingInfoUploaded on row uid 0; setEnabled uses it.
  private final androidx.room.SharedSQLiteStatement __updateAdapterOfBleDeviceInfo_6;

  // Sets gattConnectingStatus on row uid 0; setAddress uses it.
  private final androidx.room.SharedSQLiteStatement __updateAdapterOfBleDeviceInfo_7;

  // Sets isSyncMeasureDataDone on row uid 0; setScanning uses it.
  private final androidx.room.SharedSQLiteStatement __updateAdapterOfBleDeviceInfo_8;

  // Sets oldSoftwareVersion and oldProductId on row uid 0; saveCredentials uses it.
  private final androidx.room.SharedSQLiteStatement __updateAdapterOfBleDeviceInfo_9;

  // Builds every statement object up front. A SharedSQLiteStatement compiles its SQL lazily and
  // hands the same compiled statement back on each acquire, so each caller must release it after
  // use.
  public BleDeviceDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBleDeviceInfo = new androidx.room.EntityInsertionAdapter<BleDeviceInfo>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the bind indices 1 to 18 used in bind below; adding or
        // moving a column means changing both this list and every matching index.
        return "INSERT OR REPLACE INTO `BleDeviceInfo` (`uid`,`protocolVersion`,`modelName`,`softwareVersion`,`hardwareVersion`,`deviceName`,`macAddress`,`productData`,`productId`,`lostAlert`,`airDangerLevel`,`batteryLevel`,`syncParamsStatus`,`isBindingInfoUploaded`,`gattConnectingStatus`,`isSyncMeasureDataDone`,`oldSoftwareVersion`,`oldProductId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, BleDeviceInfo value) {
        statement.bindLong(1, value.getUid());
        if (value.getProtocolVersion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getProtocolVersion());
        }
        if (value.getModelName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getModelName());
        }
        if (value.getSoftwareVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSoftwareVersion());
        }
        if (value.getHardwareVersion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getHardwareVersion());
        }
        if (value.getDeviceName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDeviceName());
        }
        if (value.getMacAddress() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMacAddress());
        }
        if (value.getProductData() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getProductData());
        }
        if (value.getProductId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getProductId());
        }
        // lostAlert is a primitive boolean stored as 1 for true and 0 for false, so it cannot be
        // NULL.
        final int _tmp;
        _tmp = value.getLostAlert() ? 1 : 0;
        statement.bindLong(10, _tmp);
        // airDangerLevel is a primitive int bound directly.
        statement.bindLong(11, value.getAirDangerLevel());
        if (value.getBatteryLevel() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getBatteryLevel());
        }
        if (value.getSyncParamsStatus() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getSyncParamsStatus());
        }
        // isBindingInfoUploaded is a nullable Boolean, so three states are kept: null stays SQL
        // NULL, true becomes 1 and false becomes 0. The read methods check isNull first so that
        // NULL comes back as null and not as false.
        final Integer _tmp_1;
        if (value.isBindingInfoUploaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isBindingInfoUploaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_1);
        }
        if (value.getGattConnectingStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getGattConnectingStatus());
        }
        // isSyncMeasureDataDone is a primitive boolean, mapped to 1 or 0 like lostAlert.
        final int _tmp_2;
        _tmp_2 = value.isSyncMeasureDataDone() ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        if (value.getOldSoftwareVersion() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getOldSoftwareVersion());
        }
        if (value.getOldProductId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getOldProductId());
        }
      }
    };
    this.__updateAdapterOfBleDeviceInfo = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the table and get then returns null.
        return "delete from BleDeviceInfo";
      }
    };
    this.__updateAdapterOfBleDeviceInfo_1 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every update statement is limited to uid = 0. If no row with uid 0 exists, the statement
        // matches nothing and changes nothing without an error, because executeUpdateDelete's row
        // count is not checked by the callers.
        return "UPDATE BleDeviceInfo SET modelName = ?, softwareVersion = ?, productId = ? WHERE uid = 0";
      }
    };
    this.__updateAdapterOfBleDeviceInfo_2 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE BleDeviceInfo SET batteryLevel = ? WHERE uid = 0";
      }
    };
    this.__updateAdapterOfBleDeviceInfo_3 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE BleDeviceInfo SET lostAlert = ? WHERE uid = 0";
      }
    };
    this.__updateAdapterOfBleDeviceInfo_4 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE BleDeviceInfo SET airDangerLevel = ? WHERE uid = 0";
      }
    };
    this.__updateAdapterOfBleDeviceInfo_5 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE BleDeviceInfo SET syncParamsStatus = ? WHERE uid = 0";
      }
    };
    this.__updateAdapterOfBleDeviceInfo_6 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE BleDeviceInfo SET isBindingInfoUploaded = ? WHERE uid = 0";
      }
    };
    this.__updateAdapterOfBleDeviceInfo_7 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE BleDeviceInfo SET gattConnectingStatus = ? WHERE uid = 0";
      }
    };
    this.__updateAdapterOfBleDeviceInfo_8 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE BleDeviceInfo SET isSyncMeasureDataDone = ? WHERE uid = 0";
      }
    };
    this.__updateAdapterOfBleDeviceInfo_9 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE BleDeviceInfo SET oldSoftwareVersion = ?, oldProductId = ? WHERE uid = 0";
      }
    };
  }

  // Writes the whole entity in one transaction. With REPLACE semantics, a model with uid 0 becomes
  // the row that all the column updates in this class modify.
  @Override
  public void setDevice(final BleDeviceInfo model) {
    // Room's guard against a blocking call made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBleDeviceInfo.insert(model);
      // Marking success before endTransaction commits the insert. If insert throws, this line is
      // skipped and endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateAdapterOfBleDeviceInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfBleDeviceInfo.release(_stmt);
    }
  }

  // Stores isScanning in the isSyncMeasureDataDone column of row uid 0. For example, true binds 1
  // and false binds 0.
  @Override
  public void setScanning(final boolean isScanning) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateAdapterOfBleDeviceInfo_8.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isScanning ? 1 : 0;
    // Argument index 1 matches the single placeholder in the SET clause.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfBleDeviceInfo_8.release(_stmt);
    }
  }

  // Stores isConnected in the lostAlert column of row uid 0 as 1 or 0.
  @Override
  public void setConnected(final boolean isConnected) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateAdapterOfBleDeviceInfo_3.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isConnected ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfBleDeviceInfo_3.release(_stmt);
    }
  }

  // Stores isEnabled in the isBindingInfoUploaded column of row uid 0. This path only ever writes
  // 1 or 0, so it cannot set the column back to NULL.
  @Override
  public void setEnabled(final boolean isEnabled) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateAdapterOfBleDeviceInfo_6.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isEnabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfBleDeviceInfo_6.release(_stmt);
    }
  }

  // Stores the batteryLevel parameter in the batteryLevel column of row uid 0. A null argument
  // writes SQL NULL.
  @Override
  public void setDeviceAddress(final String batteryLevel) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateAdapterOfBleDeviceInfo_2.acquire();
    int _argIndex = 1;
    if (batteryLevel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, batteryLevel);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfBleDeviceInfo_2.release(_stmt);
    }
  }

  // Stores state in the airDangerLevel column of row uid 0. The int is widened to long for
  // bindLong, so every int value fits.
  @Override
  public void setState(final int state) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateAdapterOfBleDeviceInfo_4.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfBleDeviceInfo_4.release(_stmt);
    }
  }

  // Stores address in the gattConnectingStatus column of row uid 0. A null argument writes SQL
  // NULL.
  @Override
  public void setAddress(final String address) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateAdapterOfBleDeviceInfo_7.acquire();
    int _argIndex = 1;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfBleDeviceInfo_7.release(_stmt);
    }
  }

  // Stores deviceName in the syncParamsStatus column of row uid 0. A null argument writes SQL
  // NULL.
  @Override
  public void setDeviceName(final String deviceName) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateAdapterOfBleDeviceInfo_5.acquire();
    int _argIndex = 1;
    if (deviceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfBleDeviceInfo_5.release(_stmt);
    }
  }

  // The placeholder order in the SET clause decides where each argument goes: category to
  // modelName (1), version to softwareVersion (2), model to productId (3). Swapping argument order
  // at a call site swaps the stored columns.
  @Override
  public void saveDevice(final String category, final String version, final String model) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateAdapterOfBleDeviceInfo_1.acquire();
    int _argIndex = 1;
    if (category == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, category);
    }
    // Each placeholder gets an explicit index, so the binds do not depend on one another's order.
    _argIndex = 2;
    if (version == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, version);
    }
    _argIndex = 3;
    if (model == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, model);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfBleDeviceInfo_1.release(_stmt);
    }
  }

  // protocolVersion is bound to placeholder 1 (oldSoftwareVersion) and hardwareVersion to
  // placeholder 2 (oldProductId) on row uid 0. Either one may be null and is then stored as SQL
  // NULL.
  @Override
  public void saveCredentials(final String protocolVersion, final String hardwareVersion) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateAdapterOfBleDeviceInfo_9.acquire();
    int _argIndex = 1;
    if (protocolVersion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, protocolVersion);
    }
    _argIndex = 2;
    if (hardwareVersion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hardwareVersion);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfBleDeviceInfo_9.release(_stmt);
    }
  }

  // Blocking read of the table with no WHERE or ORDER BY. It returns the first row the cursor
  // yields, or null when the table is empty. If several rows exist, which one comes first is left
  // to SQLite.
  @Override
  public BleDeviceInfo get() {
    final String _sql = "select `BleDeviceInfo`.`uid` AS `uid`, `BleDeviceInfo`.`protocolVersion` AS `protocolVersion`, `BleDeviceInfo`.`modelName` AS `modelName`, `BleDeviceInfo`.`softwareVersion` AS `softwareVersion`, `BleDeviceInfo`.`hardwareVersion` AS `hardwareVersion`, `BleDeviceInfo`.`deviceName` AS `deviceName`, `BleDeviceInfo`.`macAddress` AS `macAddress`, `BleDeviceInfo`.`productData` AS `productData`, `BleDeviceInfo`.`productId` AS `productId`, `BleDeviceInfo`.`lostAlert` AS `lostAlert`, `BleDeviceInfo`.`airDangerLevel` AS `airDangerLevel`, `BleDeviceInfo`.`batteryLevel` AS `batteryLevel`, `BleDeviceInfo`.`syncParamsStatus` AS `syncParamsStatus`, `BleDeviceInfo`.`isBindingInfoUploaded` AS `isBindingInfoUploaded`, `BleDeviceInfo`.`gattConnectingStatus` AS `gattConnectingStatus`, `BleDeviceInfo`.`isSyncMeasureDataDone` AS `isSyncMeasureDataDone`, `BleDeviceInfo`.`oldSoftwareVersion` AS `oldSoftwareVersion`, `BleDeviceInfo`.`oldProductId` AS `oldProductId` from BleDeviceInfo";
    // Zero bind arguments; the pooled RoomSQLiteQuery is returned in the finally block below.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by alias once, before any row is read. getColumnIndexOrThrow
      // throws if a column is absent, so a schema mismatch fails here instead of filling the wrong
      // fields.
      final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfProtocolVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final int _cursorIndexOfModelName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
      final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "softwareVersion");
      final int _cursorIndexOfHardwareId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfProductData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productData");
      final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfLostAlert = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lostAlert");
      final int _cursorIndexOfAirDangerLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "airDangerLevel");
      final int _cursorIndexOfBatteryLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfSyncParamsStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "syncParamsStatus");
      final int _cursorIndexOfIsBindingInfoUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBindingInfoUploaded");
      final int _cursorIndexOfGattConnectingStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gattConnectingStatus");
      final int _cursorIndexOfIsSyncMeasureDataDone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncMeasureDataDone");
      final int _cursorIndexOfOldSoftwareVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "oldSoftwareVersion");
      final int _cursorIndexOfOldProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "oldProductId");
      final BleDeviceInfo _result;
      // moveToFirst is false on an empty result, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        _result = new BleDeviceInfo();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpProtocolVersion;
        _tmpProtocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
        _result.setProtocolVersion(_tmpProtocolVersion);
        final String _tmpModelName;
        _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
        _result.setModelName(_tmpModelName);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _result.setSoftwareVersion(_tmpVersion);
        final String _tmpHardwareId;
        _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
        _result.setHardwareVersion(_tmpHardwareId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setDeviceName(_tmpName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setMacAddress(_tmpAddress);
        final String _tmpProductData;
        _tmpProductData = _cursor.getString(_cursorIndexOfProductData);
        _result.setProductData(_tmpProductData);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final boolean _tmpLostAlert;
        final int _tmp;
        // Any nonzero stored value reads as true; for example 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfLostAlert);
        _tmpLostAlert = _tmp != 0;
        _result.setLostAlert(_tmpLostAlert);
        final int _tmpAirDangerLevel;
        _tmpAirDangerLevel = _cursor.getInt(_cursorIndexOfAirDangerLevel);
        _result.setAirDangerLevel(_tmpAirDangerLevel);
        final String _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getString(_cursorIndexOfBatteryLevel);
        _result.setBatteryLevel(_tmpBatteryLevel);
        final String _tmpSyncParamsStatus;
        _tmpSyncParamsStatus = _cursor.getString(_cursorIndexOfSyncParamsStatus);
        _result.setSyncParamsStatus(_tmpSyncParamsStatus);
        final Boolean _tmpIsBindingInfoUploaded;
        final Integer _tmp_1;
        // Checking isNull before getInt keeps the three-state mapping written by the insert: NULL
        // becomes null, 0 becomes false and 1 becomes true.
        if (_cursor.isNull(_cursorIndexOfIsBindingInfoUploaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsBindingInfoUploaded);
        }
        if (_tmp_1 == null) {
          _tmpIsBindingInfoUploaded = null;
        } else {
          _tmpIsBindingInfoUploaded = _tmp_1 != 0;
        }
        _result.setBindingInfoUploaded(_tmpIsBindingInfoUploaded);
        final String _tmpGattConnectingStatus;
        _tmpGattConnectingStatus = _cursor.getString(_cursorIndexOfGattConnectingStatus);
        _result.setGattConnectingStatus(_tmpGattConnectingStatus);
        final boolean _tmpIsSyncMeasureDataDone;
        final int _tmp_2;
        // Nonzero maps to true, as with lostAlert.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSyncMeasureDataDone);
        _tmpIsSyncMeasureDataDone = _tmp_2 != 0;
        _result.setSyncMeasureDataDone(_tmpIsSyncMeasureDataDone);
        final String _tmpOldSoftwareVersion;
        _tmpOldSoftwareVersion = _cursor.getString(_cursorIndexOfOldSoftwareVersion);
        _result.setOldSoftwareVersion(_tmpOldSoftwareVersion);
        final String _tmpOldProductId;
        _tmpOldProductId = _cursor.getString(_cursorIndexOfOldProductId);
        _result.setOldProductId(_tmpOldProductId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData for the same full-row query. Room re-runs the Callable whenever the
  // BleDeviceInfo table is invalidated, for example after setDevice, clear or any column update in
  // this class. The false argument means the query is not wrapped in a transaction.
  @Override
  public LiveData<BleDeviceInfo> observeDevice() {
    final String _sql = "select `BleDeviceInfo`.`uid` AS `uid`, `BleDeviceInfo`.`protocolVersion` AS `protocolVersion`, `BleDeviceInfo`.`modelName` AS `modelName`, `BleDeviceInfo`.`softwareVersion` AS `softwareVersion`, `BleDeviceInfo`.`hardwareVersion` AS `hardwareVersion`, `BleDeviceInfo`.`deviceName` AS `deviceName`, `BleDeviceInfo`.`macAddress` AS `macAddress`, `BleDeviceInfo`.`productData` AS `productData`, `BleDeviceInfo`.`productId` AS `productId`, `BleDeviceInfo`.`lostAlert` AS `lostAlert`, `BleDeviceInfo`.`airDangerLevel` AS `airDangerLevel`, `BleDeviceInfo`.`batteryLevel` AS `batteryLevel`, `BleDeviceInfo`.`syncParamsStatus` AS `syncParamsStatus`, `BleDeviceInfo`.`isBindingInfoUploaded` AS `isBindingInfoUploaded`, `BleDeviceInfo`.`gattConnectingStatus` AS `gattConnectingStatus`, `BleDeviceInfo`.`isSyncMeasureDataDone` AS `isSyncMeasureDataDone`, `BleDeviceInfo`.`oldSoftwareVersion` AS `oldSoftwareVersion`, `BleDeviceInfo`.`oldProductId` AS `oldProductId` from BleDeviceInfo";
    // Acquired once and reused by every recomputation of the LiveData, so it is not released in
    // call.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"BleDeviceInfo"}, false, new Callable<BleDeviceInfo>() {
      @Override
      public BleDeviceInfo call() throws Exception {
        // Runs on each recompute and maps the first row, or yields null when the table is empty.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProtocolVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final int _cursorIndexOfModelName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "softwareVersion");
          final int _cursorIndexOfHardwareId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfProductData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productData");
          final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfLostAlert = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lostAlert");
          final int _cursorIndexOfAirDangerLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "airDangerLevel");
          final int _cursorIndexOfBatteryLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
          final int _cursorIndexOfSyncParamsStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "syncParamsStatus");
          final int _cursorIndexOfIsBindingInfoUploaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBindingInfoUploaded");
          final int _cursorIndexOfGattConnectingStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gattConnectingStatus");
          final int _cursorIndexOfIsSyncMeasureDataDone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncMeasureDataDone");
          final int _cursorIndexOfOldSoftwareVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "oldSoftwareVersion");
          final int _cursorIndexOfOldProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "oldProductId");
          final BleDeviceInfo _result;
          // An empty table emits null to observers instead of leaving the previous value.
          if (_cursor.moveToFirst()) {
            _result = new BleDeviceInfo();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final String _tmpProtocolVersion;
            _tmpProtocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
            _result.setProtocolVersion(_tmpProtocolVersion);
            final String _tmpModelName;
            _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            _result.setModelName(_tmpModelName);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            _result.setSoftwareVersion(_tmpVersion);
            final String _tmpHardwareId;
            _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
            _result.setHardwareVersion(_tmpHardwareId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setDeviceName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _result.setMacAddress(_tmpAddress);
            final String _tmpProductData;
            _tmpProductData = _cursor.getString(_cursorIndexOfProductData);
            _result.setProductData(_tmpProductData);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            _result.setProductId(_tmpProductId);
            final boolean _tmpLostAlert;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLostAlert);
            _tmpLostAlert = _tmp != 0;
            _result.setLostAlert(_tmpLostAlert);
            final int _tmpAirDangerLevel;
            _tmpAirDangerLevel = _cursor.getInt(_cursorIndexOfAirDangerLevel);
            _result.setAirDangerLevel(_tmpAirDangerLevel);
            final String _tmpBatteryLevel;
            _tmpBatteryLevel = _cursor.getString(_cursorIndexOfBatteryLevel);
            _result.setBatteryLevel(_tmpBatteryLevel);
            final String _tmpSyncParamsStatus;
            _tmpSyncParamsStatus = _cursor.getString(_cursorIndexOfSyncParamsStatus);
            _result.setSyncParamsStatus(_tmpSyncParamsStatus);
            final Boolean _tmpIsBindingInfoUploaded;
            final Integer _tmp_1;
            // Same NULL, 0 or 1 to null, false or true mapping as in get.
            if (_cursor.isNull(_cursorIndexOfIsBindingInfoUploaded)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsBindingInfoUploaded);
            }
            if (_tmp_1 == null) {
              _tmpIsBindingInfoUploaded = null;
            } else {
              _tmpIsBindingInfoUploaded = _tmp_1 != 0;
            }
            _result.setBindingInfoUploaded(_tmpIsBindingInfoUploaded);
            final String _tmpGattConnectingStatus;
            _tmpGattConnectingStatus = _cursor.getString(_cursorIndexOfGattConnectingStatus);
            _result.setGattConnectingStatus(_tmpGattConnectingStatus);
            final boolean _tmpIsSyncMeasureDataDone;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSyncMeasureDataDone);
            _tmpIsSyncMeasureDataDone = _tmp_2 != 0;
            _result.setSyncMeasureDataDone(_tmpIsSyncMeasureDataDone);
            final String _tmpOldSoftwareVersion;
            _tmpOldSoftwareVersion = _cursor.getString(_cursorIndexOfOldSoftwareVersion);
            _result.setOldSoftwareVersion(_tmpOldSoftwareVersion);
            final String _tmpOldProductId;
            _tmpOldProductId = _cursor.getString(_cursorIndexOfOldProductId);
            _result.setOldProductId(_tmpOldProductId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here, so the statement stays usable for the next recompute.
          _cursor.close();
        }
      }

      // Returns the pooled query once the Callable is garbage-collected, since the LiveData may
      // re-run it many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the oldProductId column of the first row. The value is null when the table is empty or
  // the column is NULL.
  @Override
  public LiveData<String> observeDeviceName() {
    final String _sql = "select oldProductId from BleDeviceInfo";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"BleDeviceInfo"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // Index 0 is the only selected column.
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the oldSoftwareVersion column of the first row, re-queried after every change to
  // BleDeviceInfo. The value is null for an empty table or a NULL column.
  @Override
  public LiveData<String> observeAddress() {
    final String _sql = "select oldSoftwareVersion from BleDeviceInfo";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"BleDeviceInfo"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking one-shot read of the same oldSoftwareVersion value that observeAddress emits. It
  // returns null for an empty table or a NULL column.
  @Override
  public String getDeviceAddress() {
    final String _sql = "select oldSoftwareVersion from BleDeviceInfo";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are freed here, because no LiveData holds the query.
      _statement.release();
    }
  }

  // Emits airDangerLevel of the first row as an Integer, re-queried after every change to
  // BleDeviceInfo.
  @Override
  public LiveData<Integer> observeState() {
    final String _sql = "select airDangerLevel from BleDeviceInfo";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"BleDeviceInfo"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // isNull is checked first so that a NULL column emits null rather than 0. A stored 3
            // emits 3, and an empty table also emits null.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
