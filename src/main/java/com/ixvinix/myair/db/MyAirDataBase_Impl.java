/*
 * Implements the abstract MyAirDataBase on top of Room for a SQLite store of seventeen tables.
 * Each public getter builds one DAO object around this database the first time it is called,
 * caches it in a volatile field, and returns that same object on every later call, using
 * double-checked locking on this instance. createOpenHelper hands Room a delegate that creates,
 * drops and validates the schema at version 5 and switches on foreign keys whenever the database
 * opens. clearAllTables empties every table in one transaction, then checkpoints the write-ahead
 * log and vacuums the file. createInvalidationTracker registers the same seventeen tables so that
 * query observers hear of writes.
 */
package com.ixvinix.myair.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixvinix.myair.db.dao.AutoDetectDao;
import com.ixvinix.myair.db.dao.AutoDetectDaoImpl;
import com.ixvinix.myair.db.dao.AverageValueDao;
import com.ixvinix.myair.db.dao.AverageValueDao2;
import com.ixvinix.myair.db.dao.AverageValueDaoImpl;
import com.ixvinix.myair.db.dao.AverageValueDaoImpl2;
import com.ixvinix.myair.db.dao.BleDeviceDaoImpl;
import com.ixvinix.myair.db.dao.BleDeviceInfoDao;
import com.ixvinix.myair.db.dao.BleDeviceStore;
import com.ixvinix.myair.db.dao.BleMeasurementDao;
import com.ixvinix.myair.db.dao.BleMeasurementDaoImpl;
import com.ixvinix.myair.db.dao.CompareDao;
import com.ixvinix.myair.db.dao.ExcessDaysDao;
import com.ixvinix.myair.db.dao.ExcessDaysDaoImpl;
import com.ixvinix.myair.db.dao.ExcessDaysDetailDaoImpl;
import com.ixvinix.myair.db.dao.ExcessMapDaoImpl;
import com.ixvinix.myair.db.dao.HistoryDao;
import com.ixvinix.myair.db.dao.InterestedSpotDao;
import com.ixvinix.myair.db.dao.LastUploadDateDao;
import com.ixvinix.myair.db.dao.MemberInfoDao;
import com.ixvinix.myair.db.dao.MemberInfoDaoImpl;
import com.ixvinix.myair.db.dao.ModelDaoImpl;
import com.ixvinix.myair.db.dao.ModelDetailDao;
import com.ixvinix.myair.db.dao.ModelDetailDaoImpl;
import com.ixvinix.myair.db.dao.MyLocationDaoImpl;
import com.ixvinix.myair.db.dao.NearByStationDao;
import com.ixvinix.myair.db.dao.NearByStationDaoImpl;
import com.ixvinix.myair.db.dao.RunChartDao;
import com.ixvinix.myair.db.dao.RunChartDaoImpl;
import com.ixvinix.myair.db.dao.SysParameterLightDao;
import com.ixvinix.myair.db.dao.SystemParameterLightDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The sixteen DAO fields are the only state this class adds, and each is assigned only inside its
 * getter while holding the lock on this object. createAllTables, dropAllTables, the validation
 * blocks, clearAllTables and the invalidation tracker each list the same seventeen tables, so
 * adding or removing a table means changing all five places.
 */
public final class MyAirDataBase_Impl extends MyAirDataBase {
	/**
	 * Caches the MemberInfoDaoImpl that getMemberInfoDao returns, and stays null until the first
	 * call. None of these field names match the DAO stored in them, so go by each field's type and
	 * the getter that fills it. volatile lets the unlocked null check in a getter see an object
	 * that another thread assigned under the lock.
	 */
	private volatile MemberInfoDao nearByStationDao;

	/**
	 * Cache for getBleDeviceStore: a BleDeviceDaoImpl separate from the one in bleDeviceInfoDao,
	 * so those two getters return two distinct objects.
	 */
	private volatile BleDeviceStore memberInfoDao;

	/**
	 * Cache for getAutoDetectDao, which holds an AutoDetectDaoImpl.
	 */
	private volatile AutoDetectDao compareDetailDao;

	/**
	 * Cache for getModelDetailDao, which holds a ModelDetailDaoImpl.
	 */
	private volatile ModelDetailDao autoDetectInfoDao;

	/**
	 * Cache for getAverageValueDao, which holds an AverageValueDaoImpl.
	 */
	private volatile AverageValueDao compareInfoDao;

	/**
	 * Cache for getBleDeviceInfoDao, which holds its own BleDeviceDaoImpl, separate from the one
	 * in memberInfoDao.
	 */
	private volatile BleDeviceInfoDao bleDeviceInfoDao;

	/**
	 * Cache for getNearByStationDao, which holds a NearByStationDaoImpl.
	 */
	private volatile NearByStationDao systemParameterDao;

	/**
	 * Cache for getInterestedSpotDao, which holds an ExcessMapDaoImpl.
	 */
	private volatile InterestedSpotDao excessMapDao;

	/**
	 * Cache for getAverageValueDao2, which holds an AverageValueDaoImpl2.
	 */
	private volatile AverageValueDao2 averageValueDao;

	/**
	 * Cache for getHistoryDao, which holds an ExcessDaysDaoImpl.
	 */
	private volatile HistoryDao excessDaysDao;

	/**
	 * Cache for getCompareDao, which holds a MyLocationDaoImpl.
	 */
	private volatile CompareDao myLocationDao;

	/**
	 * Cache for getRunChartDao, which holds a RunChartDaoImpl.
	 */
	private volatile RunChartDao mainHistoryDao;

	/**
	 * Cache for getLastUploadDateDao, which holds a ModelDaoImpl.
	 */
	private volatile LastUploadDateDao modelDao;

	/**
	 * Cache for getSysParameterLightDao, which holds a SystemParameterLightDaoImpl.
	 */
	private volatile SysParameterLightDao interestedSpotDao;

	/**
	 * Cache for getBleMeasurementDao, which holds a BleMeasurementDaoImpl.
	 */
	private volatile BleMeasurementDao runChartDao;

	/**
	 * Cache for getExcessDaysDao, which holds an ExcessDaysDetailDaoImpl.
	 */
	private volatile ExcessDaysDao excessDaysDetailDao;

	/**
	 * Returns the ExcessDaysDetailDaoImpl for this database and builds it only on the first call.
	 * Every getter in this class follows the same steps: a read with no lock when the field is
	 * already set, otherwise a second check while holding the lock on this object. All getters
	 * share that one lock, so a thread building one DAO briefly blocks threads that are building
	 * any other DAO.
	 */
	@Override
	public ExcessDaysDao getExcessDaysDao() {
		// Fast path. No code in this class sets a cache field back to null, so once the field
		// holds an object it can be returned without locking.
		if (excessDaysDetailDao != null) {
			return excessDaysDetailDao;
		} else {
			// Two threads can both see null above. The lock and the second check below ensure that
			// only the first thread constructs the object, and the second thread returns that same
			// instance.
			synchronized (this) {
				if (excessDaysDetailDao == null) {
					excessDaysDetailDao = new ExcessDaysDetailDaoImpl(this);
				}
				return excessDaysDetailDao;
			}
		}
	}

	/**
	 * Returns the cached AutoDetectDaoImpl and creates it under the instance lock on the first
	 * call. Repeat calls get the same object.
	 */
	@Override
	public AutoDetectDao getAutoDetectDao() {
		if (compareDetailDao != null) {
			return compareDetailDao;
		} else {
			synchronized (this) {
				if (compareDetailDao == null) {
					compareDetailDao = new AutoDetectDaoImpl(this);
				}
				return compareDetailDao;
			}
		}
	}

	/**
	 * Returns the single AverageValueDaoImpl for this database, creating it through the same
	 * double-checked path.
	 */
	@Override
	public AverageValueDao getAverageValueDao() {
		if (compareInfoDao != null) {
			return compareInfoDao;
		} else {
			synchronized (this) {
				if (compareInfoDao == null) {
					compareInfoDao = new AverageValueDaoImpl(this);
				}
				return compareInfoDao;
			}
		}
	}

	/**
	 * Returns the BleMeasurementDaoImpl, built once under the lock and read without the lock after
	 * that.
	 */
	@Override
	public BleMeasurementDao getBleMeasurementDao() {
		if (runChartDao != null) {
			return runChartDao;
		} else {
			synchronized (this) {
				if (runChartDao == null) {
					runChartDao = new BleMeasurementDaoImpl(this);
				}
				return runChartDao;
			}
		}
	}

	/**
	 * Returns a MyLocationDaoImpl, typed as CompareDao and cached in myLocationDao. It is created
	 * the first time any thread asks for it.
	 */
	@Override
	public CompareDao getCompareDao() {
		if (myLocationDao != null) {
			return myLocationDao;
		} else {
			synchronized (this) {
				if (myLocationDao == null) {
					myLocationDao = new MyLocationDaoImpl(this);
				}
				return myLocationDao;
			}
		}
	}

	/**
	 * Builds a BleDeviceDaoImpl once and caches it in bleDeviceInfoDao. getBleDeviceStore
	 * constructs its own BleDeviceDaoImpl in a different field, so the two getters never share an
	 * instance, even though both wrap this same database.
	 */
	@Override
	public BleDeviceInfoDao getBleDeviceInfoDao() {
		if (bleDeviceInfoDao != null) {
			return bleDeviceInfoDao;
		} else {
			synchronized (this) {
				if (bleDeviceInfoDao == null) {
					bleDeviceInfoDao = new BleDeviceDaoImpl(this);
				}
				return bleDeviceInfoDao;
			}
		}
	}

	/**
	 * Returns the AverageValueDaoImpl2, typed as AverageValueDao2, created once under the instance
	 * lock.
	 */
	@Override
	public AverageValueDao2 getAverageValueDao2() {
		if (averageValueDao != null) {
			return averageValueDao;
		} else {
			synchronized (this) {
				if (averageValueDao == null) {
					averageValueDao = new AverageValueDaoImpl2(this);
				}
				return averageValueDao;
			}
		}
	}

	/**
	 * Returns an ExcessMapDaoImpl typed as InterestedSpotDao, cached after the first call.
	 */
	@Override
	public InterestedSpotDao getInterestedSpotDao() {
		if (excessMapDao != null) {
			return excessMapDao;
		} else {
			synchronized (this) {
				if (excessMapDao == null) {
					excessMapDao = new ExcessMapDaoImpl(this);
				}
				return excessMapDao;
			}
		}
	}

	/**
	 * Returns a ModelDaoImpl typed as LastUploadDateDao, cached in modelDao after the first call.
	 */
	@Override
	public LastUploadDateDao getLastUploadDateDao() {
		if (modelDao != null) {
			return modelDao;
		} else {
			synchronized (this) {
				if (modelDao == null) {
					modelDao = new ModelDaoImpl(this);
				}
				return modelDao;
			}
		}
	}

	/**
	 * Returns an ExcessDaysDaoImpl typed as HistoryDao. This is a different class from the
	 * ExcessDaysDetailDaoImpl returned by getExcessDaysDao.
	 */
	@Override
	public HistoryDao getHistoryDao() {
		if (excessDaysDao != null) {
			return excessDaysDao;
		} else {
			synchronized (this) {
				if (excessDaysDao == null) {
					excessDaysDao = new ExcessDaysDaoImpl(this);
				}
				return excessDaysDao;
			}
		}
	}

	/**
	 * Returns the MemberInfoDaoImpl, created under the lock only if no thread has stored one yet.
	 */
	@Override
	public MemberInfoDao getMemberInfoDao() {
		if (nearByStationDao != null) {
			return nearByStationDao;
		} else {
			synchronized (this) {
				if (nearByStationDao == null) {
					nearByStationDao = new MemberInfoDaoImpl(this);
				}
				return nearByStationDao;
			}
		}
	}

	/**
	 * Returns the ModelDetailDaoImpl, cached in autoDetectInfoDao after the first call.
	 */
	@Override
	public ModelDetailDao getModelDetailDao() {
		if (autoDetectInfoDao != null) {
			return autoDetectInfoDao;
		} else {
			synchronized (this) {
				if (autoDetectInfoDao == null) {
					autoDetectInfoDao = new ModelDetailDaoImpl(this);
				}
				return autoDetectInfoDao;
			}
		}
	}

	/**
	 * Returns the NearByStationDaoImpl, cached in systemParameterDao after the first call.
	 */
	@Override
	public NearByStationDao getNearByStationDao() {
		if (systemParameterDao != null) {
			return systemParameterDao;
		} else {
			synchronized (this) {
				if (systemParameterDao == null) {
					systemParameterDao = new NearByStationDaoImpl(this);
				}
				return systemParameterDao;
			}
		}
	}

	/**
	 * Returns the RunChartDaoImpl, cached in mainHistoryDao after the first call.
	 */
	@Override
	public RunChartDao getRunChartDao() {
		if (mainHistoryDao != null) {
			return mainHistoryDao;
		} else {
			synchronized (this) {
				if (mainHistoryDao == null) {
					mainHistoryDao = new RunChartDaoImpl(this);
				}
				return mainHistoryDao;
			}
		}
	}

	/**
	 * Returns a SystemParameterLightDaoImpl typed as SysParameterLightDao, cached in
	 * interestedSpotDao.
	 */
	@Override
	public SysParameterLightDao getSysParameterLightDao() {
		if (interestedSpotDao != null) {
			return interestedSpotDao;
		} else {
			synchronized (this) {
				if (interestedSpotDao == null) {
					interestedSpotDao = new SystemParameterLightDaoImpl(this);
				}
				return interestedSpotDao;
			}
		}
	}

	/**
	 * Deletes every row from all seventeen tables but keeps the tables themselves. All the deletes
	 * commit together or roll back together. Because DELETE does not reset SQLite's AUTOINCREMENT
	 * counters, new rows in tables such as ExcessMap continue numbering from the old highest uid.
	 * For example, after rows up to uid 40 are cleared, the next insert gets uid 41.
	 */
	@Override
	public void clearAllTables() {
		// Throws if called on the main thread, unless the Room builder allowed main-thread
		// queries.
		super.assertNotMainThread();
		// The writable handle is taken before the transaction starts, so the finally block can use
		// it for the checkpoint and the vacuum.
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// Begins the transaction through the Room database rather than directly on _db, so
			// Room's invalidation tracker takes part and observers of these tables are told about
			// the deletes.
			super.beginTransaction();
			// Postpones foreign key checks until commit. No single DELETE can then fail partway
			// through on the key from CompareInfo to CompareDetail. By commit time both tables are
			// empty, so the deferred check passes.
			_db.execSQL("PRAGMA defer_foreign_keys = TRUE");
			_db.execSQL("DELETE FROM `ExcessMap`");
			_db.execSQL("DELETE FROM `SystemParameter_light`");
			_db.execSQL("DELETE FROM `LastUploadData`");
			_db.execSQL("DELETE FROM `MainHistory`");
			_db.execSQL("DELETE FROM `CompareInfo`");
			_db.execSQL("DELETE FROM `CompareDetail`");
			_db.execSQL("DELETE FROM `RunChart`");
			_db.execSQL("DELETE FROM `MyLocation`");
			_db.execSQL("DELETE FROM `BleMeasurementData`");
			_db.execSQL("DELETE FROM `MemberInfo`");
			_db.execSQL("DELETE FROM `BleDeviceInfo`");
			_db.execSQL("DELETE FROM `AutoDetectInfo`");
			_db.execSQL("DELETE FROM `Model`");
			_db.execSQL("DELETE FROM `AverageValue`");
			_db.execSQL("DELETE FROM `ExcessDays`");
			_db.execSQL("DELETE FROM `NearByStation`");
			_db.execSQL("DELETE FROM `InterestedSpot`");
			// Reached only if every DELETE succeeded. If any DELETE throws, endTransaction in the
			// finally block runs without this mark and rolls back all of the deletes.
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			// VACUUM cannot run inside a transaction. It is skipped when a transaction that the
			// caller opened is still active. Otherwise it rebuilds the file and returns the space
			// that the deletes freed.
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	/**
	 * Builds the tracker that maps table writes to observers.
	 */
	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// The schema has no FTS shadow tables and no views, so both maps start empty.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// Names all seventeen tables. Observers can only watch tables listed here, so a new table
		// must be added to this list before it can be observed.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ExcessMap", "SystemParameter_light", "LastUploadData", "MainHistory", "CompareDetail", "CompareInfo", "RunChart", "MyLocation", "BleMeasurementData", "MemberInfo", "BleDeviceInfo", "AutoDetectInfo", "Model", "AverageValue", "ExcessDays", "NearByStation", "InterestedSpot");
	}

	/**
	 * Creates the SQLite open helper. Room calls the delegate's methods when the file is created,
	 * opened, or found at a different schema version.
	 */
	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// The delegate declares schema version 5. A file at any other version goes through
		// migration, or through dropAllTables and createAllTables if the builder allows
		// destructive fallback. The two strings passed after the delegate are the identity hashes
		// that Room compares with the hash stored in room_master_table.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
			@Override
			public void createAllTables(SupportSQLiteDatabase db) {
				// IF NOT EXISTS makes each statement harmless when its table already exists.
				// Tables whose uid is AUTOINCREMENT never reuse the uid of a deleted row.
				db.execSQL("CREATE TABLE IF NOT EXISTS `ExcessMap` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` TEXT, `lng` TEXT, `publishtime` TEXT, `value` TEXT)");
				db.execSQL("CREATE TABLE IF NOT EXISTS `SystemParameter_light` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `name` TEXT, `lowerLimit` TEXT, `upperLimit` TEXT, `color` TEXT, `suggestion` TEXT, `description` TEXT)");
				db.execSQL("CREATE TABLE IF NOT EXISTS `LastUploadData` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date_info` TEXT, `trigger` TEXT, `value` TEXT, `lat` REAL, `lng` REAL)");
				db.execSQL("CREATE TABLE IF NOT EXISTS `MainHistory` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pm25` TEXT, `publishTime` TEXT, `covered` TEXT NOT NULL)");
				db.execSQL("CREATE TABLE IF NOT EXISTS `CompareDetail` (`uid` INTEGER NOT NULL, `pr` TEXT NOT NULL, PRIMARY KEY(`uid`))");
				// Each CompareInfo row points at a CompareDetail uid. While foreign keys are on,
				// deleting CompareDetail uid 3 also deletes every CompareInfo row whose
				// compareDetailId is 3. Inserting a compareDetailId that has no matching
				// CompareDetail row fails.
				db.execSQL("CREATE TABLE IF NOT EXISTS `CompareInfo` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `x` TEXT, `y` TEXT, `selfTier` TEXT, `compareDetailId` INTEGER NOT NULL, FOREIGN KEY(`compareDetailId`) REFERENCES `CompareDetail`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
				db.execSQL("CREATE TABLE IF NOT EXISTS `RunChart` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `average` TEXT, `cycleType` TEXT, `date_info` TEXT, `lower` TEXT, `upper` TEXT)");
				db.execSQL("CREATE TABLE IF NOT EXISTS `MyLocation` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` TEXT, `longitude` TEXT, `date` TEXT, `address` TEXT)");
				// The primary key is the utcTime text, so two readings with the same utcTime
				// string conflict on that key. None of the other columns is unique.
				db.execSQL("CREATE TABLE IF NOT EXISTS `BleMeasurementData` (`utcTime` TEXT NOT NULL, `timeZone` TEXT, `version` TEXT, `trigger` TEXT, `power` TEXT, `pM25` TEXT, `isCover` INTEGER NOT NULL, `temperature` TEXT, `humidity` TEXT, `latitude` REAL, `longitude` REAL, `seqNum` TEXT, `accuracy` REAL, `altitude` REAL, `altitudeAccuracy` REAL, `accuracyType` TEXT, PRIMARY KEY(`utcTime`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `MemberInfo` (`uid` INTEGER NOT NULL, `memberId` TEXT, `bindDevice` TEXT, `gender` TEXT, `birthYear` TEXT, `county` TEXT, `site` TEXT, `allergy` TEXT, `lowStorey` TEXT, `motorcycle` TEXT, `email` TEXT, `nickName` TEXT, `account` TEXT, PRIMARY KEY(`uid`))");
				// Every column except isBindingInfoUploaded is NOT NULL, so a row with a null
				// device field is rejected.
				db.execSQL("CREATE TABLE IF NOT EXISTS `BleDeviceInfo` (`uid` INTEGER NOT NULL, `protocolVersion` TEXT NOT NULL, `modelName` TEXT NOT NULL, `softwareVersion` TEXT NOT NULL, `hardwareVersion` TEXT NOT NULL, `deviceName` TEXT NOT NULL, `macAddress` TEXT NOT NULL, `productData` TEXT NOT NULL, `productId` TEXT NOT NULL, `lostAlert` INTEGER NOT NULL, `airDangerLevel` INTEGER NOT NULL, `batteryLevel` TEXT NOT NULL, `syncParamsStatus` TEXT NOT NULL, `isBindingInfoUploaded` INTEGER, `gattConnectingStatus` TEXT NOT NULL, `isSyncMeasureDataDone` INTEGER NOT NULL, `oldSoftwareVersion` TEXT NOT NULL, `oldProductId` TEXT NOT NULL, PRIMARY KEY(`uid`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `AutoDetectInfo` (`uid` INTEGER NOT NULL, `isMorningAutoDetect` INTEGER NOT NULL, `isNightAutoDetect` INTEGER NOT NULL, `morningDetectRate` INTEGER NOT NULL, `nightDetectRate` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
				// Model rows are keyed by the text modelName, so there is at most one row per
				// model name.
				db.execSQL("CREATE TABLE IF NOT EXISTS `Model` (`modelName` TEXT NOT NULL, `maximumVersion` TEXT, `minimumVersion` TEXT, PRIMARY KEY(`modelName`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `AverageValue` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `averageValue` TEXT, `suggestion` TEXT)");
				db.execSQL("CREATE TABLE IF NOT EXISTS `ExcessDays` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `days` TEXT, `ratio` TEXT)");
				db.execSQL("CREATE TABLE IF NOT EXISTS `NearByStation` (`uid` INTEGER NOT NULL, `stationId` TEXT, `pm25` TEXT, `country` TEXT, `county` TEXT, `site` TEXT, `publishTime` TEXT, `source` TEXT, `airData` TEXT, `pastPolluters` TEXT, PRIMARY KEY(`uid`))");
				// InterestedSpot rows are keyed by stationId text. displayOrder and enablePush
				// must always be given.
				db.execSQL("CREATE TABLE IF NOT EXISTS `InterestedSpot` (`stationId` TEXT NOT NULL, `displayName` TEXT, `displayOrder` INTEGER NOT NULL, `enablePush` INTEGER NOT NULL, PRIMARY KEY(`stationId`))");
				// Room keeps its schema hash in this table.
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// The single row at id 42 is replaced on each create, so it always holds the
				// identity hash that is also passed to RoomOpenHelper below.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33a6eb51af65e0e3c3fda2c8aeeb4499')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase db) {
				// Removes each table, and its data, if it exists. The list matches the tables
				// created in createAllTables.
				db.execSQL("DROP TABLE IF EXISTS `ExcessMap`");
				db.execSQL("DROP TABLE IF EXISTS `SystemParameter_light`");
				db.execSQL("DROP TABLE IF EXISTS `LastUploadData`");
				db.execSQL("DROP TABLE IF EXISTS `MainHistory`");
				db.execSQL("DROP TABLE IF EXISTS `CompareDetail`");
				db.execSQL("DROP TABLE IF EXISTS `CompareInfo`");
				db.execSQL("DROP TABLE IF EXISTS `RunChart`");
				db.execSQL("DROP TABLE IF EXISTS `MyLocation`");
				db.execSQL("DROP TABLE IF EXISTS `BleMeasurementData`");
				db.execSQL("DROP TABLE IF EXISTS `MemberInfo`");
				db.execSQL("DROP TABLE IF EXISTS `BleDeviceInfo`");
				db.execSQL("DROP TABLE IF EXISTS `AutoDetectInfo`");
				db.execSQL("DROP TABLE IF EXISTS `Model`");
				db.execSQL("DROP TABLE IF EXISTS `AverageValue`");
				db.execSQL("DROP TABLE IF EXISTS `ExcessDays`");
				db.execSQL("DROP TABLE IF EXISTS `NearByStation`");
				db.execSQL("DROP TABLE IF EXISTS `InterestedSpot`");
				// Callbacks hear about the destructive migration only after every table has been
				// dropped.
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onDestructiveMigration(db);
					}
				}
			}

			@Override
			public void onCreate(SupportSQLiteDatabase db) {
				// The tables are already built by createAllTables at this point. This step only
				// forwards the create event to the registered callbacks.
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onCreate(db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase db) {
				// Stores the open handle for the base class first, so the steps and callbacks that
				// follow see the database as open.
				mDatabase = db;
				db.execSQL("PRAGMA foreign_keys = ON");
				// Sets up the invalidation tracker's support on this connection before any
				// callback can run queries.
				internalInitInvalidationTracker(db);
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onOpen(db);
					}
				}
			}

			// No work is needed after a migration.
			@Override
			public void onPostMigrate(SupportSQLiteDatabase db) {}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase db) {
				// Removes FTS sync triggers before migrations run.
				DBUtil.dropFtsSyncTriggers(db);
			}

			// Compares the expected schema of every table with the one found on disk
			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
				// Each Column gives the name, the declared type, whether the column is NOT NULL,
				// and its position in the primary key, where 0 means it is not part of the key. It
				// then gives the default value, which is null for every column here. Each map's
				// capacity equals that table's column count.
				final HashMap<String, Column> _columnsExcessMap = new HashMap<String, Column>(5);
				_columnsExcessMap.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsExcessMap.put("lat", new Column("lat", "TEXT", false, 0, null, 1));
				_columnsExcessMap.put("lng", new Column("lng", "TEXT", false, 0, null, 1));
				_columnsExcessMap.put("publishtime", new Column("publishtime", "TEXT", false, 0, null, 1));
				_columnsExcessMap.put("value", new Column("value", "TEXT", false, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysExcessMap = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesExcessMap = new HashSet<Index>(0);
				// The expected TableInfo is the description that TableInfo.read must reproduce
				// from the file.
				final TableInfo _infoExcessMap = new TableInfo("ExcessMap", _columnsExcessMap, _foreignKeysExcessMap, _indicesExcessMap);
				// Reads the table's actual columns, foreign keys and indices from the opened
				// database.
				final TableInfo _existingExcessMap = TableInfo.read(db, "ExcessMap");
				// The first table that differs ends validation, and later tables are not checked.
				// The message names the table, its entity class, and both the expected and found
				// descriptions.
				if (!_infoExcessMap.equals(_existingExcessMap)) {
					return new RoomOpenHelper.ValidationResult(false, "ExcessMap(com.ixvinix.myair.db.entity.ExcessMapDetail).\n"
							+ " Expected:\n" + _infoExcessMap + "\n" + " Found:\n" + _existingExcessMap);
				}
				final HashMap<String, Column> _columnsSystemParameterLight = new HashMap<String, Column>(8);
				_columnsSystemParameterLight.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsSystemParameterLight.put("type", new Column("type", "TEXT", false, 0, null, 1));
				_columnsSystemParameterLight.put("name", new Column("name", "TEXT", false, 0, null, 1));
				_columnsSystemParameterLight.put("lowerLimit", new Column("lowerLimit", "TEXT", false, 0, null, 1));
				_columnsSystemParameterLight.put("upperLimit", new Column("upperLimit", "TEXT", false, 0, null, 1));
				_columnsSystemParameterLight.put("color", new Column("color", "TEXT", false, 0, null, 1));
				_columnsSystemParameterLight.put("suggestion", new Column("suggestion", "TEXT", false, 0, null, 1));
				_columnsSystemParameterLight.put("description", new Column("description", "TEXT", false, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysSystemParameterLight = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesSystemParameterLight = new HashSet<Index>(0);
				final TableInfo _infoSystemParameterLight = new TableInfo("SystemParameter_light", _columnsSystemParameterLight, _foreignKeysSystemParameterLight, _indicesSystemParameterLight);
				final TableInfo _existingSystemParameterLight = TableInfo.read(db, "SystemParameter_light");
				if (!_infoSystemParameterLight.equals(_existingSystemParameterLight)) {
					return new RoomOpenHelper.ValidationResult(false, "SystemParameter_light(com.ixvinix.myair.db.entity.SysParameterLight).\n"
							+ " Expected:\n" + _infoSystemParameterLight + "\n" + " Found:\n" + _existingSystemParameterLight);
				}
				final HashMap<String, Column> _columnsLastUploadData = new HashMap<String, Column>(6);
				_columnsLastUploadData.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsLastUploadData.put("date_info", new Column("date_info", "TEXT", false, 0, null, 1));
				_columnsLastUploadData.put("trigger", new Column("trigger", "TEXT", false, 0, null, 1));
				_columnsLastUploadData.put("value", new Column("value", "TEXT", false, 0, null, 1));
				_columnsLastUploadData.put("lat", new Column("lat", "REAL", false, 0, null, 1));
				_columnsLastUploadData.put("lng", new Column("lng", "REAL", false, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysLastUploadData = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesLastUploadData = new HashSet<Index>(0);
				final TableInfo _infoLastUploadData = new TableInfo("LastUploadData", _columnsLastUploadData, _foreignKeysLastUploadData, _indicesLastUploadData);
				final TableInfo _existingLastUploadData = TableInfo.read(db, "LastUploadData");
				if (!_infoLastUploadData.equals(_existingLastUploadData)) {
					return new RoomOpenHelper.ValidationResult(false, "LastUploadData(com.ixvinix.myair.db.entity.LastUploadDateDetail).\n"
							+ " Expected:\n" + _infoLastUploadData + "\n" + " Found:\n" + _existingLastUploadData);
				}
				final HashMap<String, Column> _columnsMainHistory = new HashMap<String, Column>(4);
				_columnsMainHistory.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsMainHistory.put("pm25", new Column("pm25", "TEXT", false, 0, null, 1));
				_columnsMainHistory.put("publishTime", new Column("publishTime", "TEXT", false, 0, null, 1));
				// covered is the only NOT NULL column besides uid, matching its TEXT NOT NULL
				// declaration in createAllTables.
				_columnsMainHistory.put("covered", new Column("covered", "TEXT", true, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysMainHistory = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesMainHistory = new HashSet<Index>(0);
				final TableInfo _infoMainHistory = new TableInfo("MainHistory", _columnsMainHistory, _foreignKeysMainHistory, _indicesMainHistory);
				final TableInfo _existingMainHistory = TableInfo.read(db, "MainHistory");
				if (!_infoMainHistory.equals(_existingMainHistory)) {
					return new RoomOpenHelper.ValidationResult(false, "MainHistory(com.ixvinix.myair.db.entity.MainHistoryDetail).\n"
							+ " Expected:\n" + _infoMainHistory + "\n" + " Found:\n" + _existingMainHistory);
				}
				final HashMap<String, Column> _columnsCompareDetail = new HashMap<String, Column>(2);
				_columnsCompareDetail.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				// pr must be non-null, matching the NOT NULL in its CREATE statement.
				_columnsCompareDetail.put("pr", new Column("pr", "TEXT", true, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysCompareDetail = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesCompareDetail = new HashSet<Index>(0);
				final TableInfo _infoCompareDetail = new TableInfo("CompareDetail", _columnsCompareDetail, _foreignKeysCompareDetail, _indicesCompareDetail);
				final TableInfo _existingCompareDetail = TableInfo.read(db, "CompareDetail");
				if (!_infoCompareDetail.equals(_existingCompareDetail)) {
					return new RoomOpenHelper.ValidationResult(false, "CompareDetail(com.ixvinix.myair.db.entity.CompareDetail).\n"
							+ " Expected:\n" + _infoCompareDetail + "\n" + " Found:\n" + _existingCompareDetail);
				}
				final HashMap<String, Column> _columnsCompareInfo = new HashMap<String, Column>(5);
				_columnsCompareInfo.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsCompareInfo.put("x", new Column("x", "TEXT", false, 0, null, 1));
				_columnsCompareInfo.put("y", new Column("y", "TEXT", false, 0, null, 1));
				_columnsCompareInfo.put("selfTier", new Column("selfTier", "TEXT", false, 0, null, 1));
				// compareDetailId is NOT NULL, so every CompareInfo row must reference a
				// CompareDetail row.
				_columnsCompareInfo.put("compareDetailId", new Column("compareDetailId", "INTEGER", true, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysCompareInfo = new HashSet<ForeignKey>(1);
				// The arguments are the referenced table, the on-delete action, the on-update
				// action, the local columns, and the referenced columns. CASCADE on delete and NO
				// ACTION on update match the CREATE statement.
				_foreignKeysCompareInfo.add(new ForeignKey("CompareDetail", "CASCADE", "NO ACTION", Arrays.asList("compareDetailId"), Arrays.asList("uid")));
				final HashSet<Index> _indicesCompareInfo = new HashSet<Index>(0);
				final TableInfo _infoCompareInfo = new TableInfo("CompareInfo", _columnsCompareInfo, _foreignKeysCompareInfo, _indicesCompareInfo);
				final TableInfo _existingCompareInfo = TableInfo.read(db, "CompareInfo");
				if (!_infoCompareInfo.equals(_existingCompareInfo)) {
					return new RoomOpenHelper.ValidationResult(false, "CompareInfo(com.ixvinix.myair.db.entity.CompareInfo).\n"
							+ " Expected:\n" + _infoCompareInfo + "\n" + " Found:\n" + _existingCompareInfo);
				}
				final HashMap<String, Column> _columnsRunChart = new HashMap<String, Column>(6);
				_columnsRunChart.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsRunChart.put("average", new Column("average", "TEXT", false, 0, null, 1));
				_columnsRunChart.put("cycleType", new Column("cycleType", "TEXT", false, 0, null, 1));
				_columnsRunChart.put("date_info", new Column("date_info", "TEXT", false, 0, null, 1));
				_columnsRunChart.put("lower", new Column("lower", "TEXT", false, 0, null, 1));
				_columnsRunChart.put("upper", new Column("upper", "TEXT", false, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysRunChart = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesRunChart = new HashSet<Index>(0);
				final TableInfo _infoRunChart = new TableInfo("RunChart", _columnsRunChart, _foreignKeysRunChart, _indicesRunChart);
				final TableInfo _existingRunChart = TableInfo.read(db, "RunChart");
				if (!_infoRunChart.equals(_existingRunChart)) {
					return new RoomOpenHelper.ValidationResult(false, "RunChart(com.ixvinix.myair.db.entity.RunChartDetail).\n"
							+ " Expected:\n" + _infoRunChart + "\n" + " Found:\n" + _existingRunChart);
				}
				final HashMap<String, Column> _columnsMyLocation = new HashMap<String, Column>(5);
				_columnsMyLocation.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsMyLocation.put("latitude", new Column("latitude", "TEXT", false, 0, null, 1));
				_columnsMyLocation.put("longitude", new Column("longitude", "TEXT", false, 0, null, 1));
				_columnsMyLocation.put("date", new Column("date", "TEXT", false, 0, null, 1));
				_columnsMyLocation.put("address", new Column("address", "TEXT", false, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysMyLocation = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesMyLocation = new HashSet<Index>(0);
				final TableInfo _infoMyLocation = new TableInfo("MyLocation", _columnsMyLocation, _foreignKeysMyLocation, _indicesMyLocation);
				final TableInfo _existingMyLocation = TableInfo.read(db, "MyLocation");
				if (!_infoMyLocation.equals(_existingMyLocation)) {
					return new RoomOpenHelper.ValidationResult(false, "MyLocation(com.ixvinix.myair.db.entity.MyLocation).\n"
							+ " Expected:\n" + _infoMyLocation + "\n" + " Found:\n" + _existingMyLocation);
				}
				final HashMap<String, Column> _columnsBleMeasurementData = new HashMap<String, Column>(16);
				// utcTime is marked as the first and only primary key column and as NOT NULL.
				_columnsBleMeasurementData.put("utcTime", new Column("utcTime", "TEXT", true, 1, null, 1));
				_columnsBleMeasurementData.put("timeZone", new Column("timeZone", "TEXT", false, 0, null, 1));
				_columnsBleMeasurementData.put("version", new Column("version", "TEXT", false, 0, null, 1));
				_columnsBleMeasurementData.put("trigger", new Column("trigger", "TEXT", false, 0, null, 1));
				_columnsBleMeasurementData.put("power", new Column("power", "TEXT", false, 0, null, 1));
				_columnsBleMeasurementData.put("pM25", new Column("pM25", "TEXT", false, 0, null, 1));
				_columnsBleMeasurementData.put("isCover", new Column("isCover", "INTEGER", true, 0, null, 1));
				_columnsBleMeasurementData.put("temperature", new Column("temperature", "TEXT", false, 0, null, 1));
				_columnsBleMeasurementData.put("humidity", new Column("humidity", "TEXT", false, 0, null, 1));
				_columnsBleMeasurementData.put("latitude", new Column("latitude", "REAL", false, 0, null, 1));
				_columnsBleMeasurementData.put("longitude", new Column("longitude", "REAL", false, 0, null, 1));
				_columnsBleMeasurementData.put("seqNum", new Column("seqNum", "TEXT", false, 0, null, 1));
				_columnsBleMeasurementData.put("accuracy", new Column("accuracy", "REAL", false, 0, null, 1));
				_columnsBleMeasurementData.put("altitude", new Column("altitude", "REAL", false, 0, null, 1));
				_columnsBleMeasurementData.put("altitudeAccuracy", new Column("altitudeAccuracy", "REAL", false, 0, null, 1));
				_columnsBleMeasurementData.put("accuracyType", new Column("accuracyType", "TEXT", false, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysBleMeasurementData = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesBleMeasurementData = new HashSet<Index>(0);
				final TableInfo _infoBleMeasurementData = new TableInfo("BleMeasurementData", _columnsBleMeasurementData, _foreignKeysBleMeasurementData, _indicesBleMeasurementData);
				final TableInfo _existingBleMeasurementData = TableInfo.read(db, "BleMeasurementData");
				if (!_infoBleMeasurementData.equals(_existingBleMeasurementData)) {
					return new RoomOpenHelper.ValidationResult(false, "BleMeasurementData(com.ixvinix.myair.db.entity.BleMeasurementData).\n"
							+ " Expected:\n" + _infoBleMeasurementData + "\n" + " Found:\n" + _existingBleMeasurementData);
				}
				final HashMap<String, Column> _columnsMemberInfo = new HashMap<String, Column>(13);
				_columnsMemberInfo.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsMemberInfo.put("memberId", new Column("memberId", "TEXT", false, 0, null, 1));
				_columnsMemberInfo.put("bindDevice", new Column("bindDevice", "TEXT", false, 0, null, 1));
				_columnsMemberInfo.put("gender", new Column("gender", "TEXT", false, 0, null, 1));
				_columnsMemberInfo.put("birthYear", new Column("birthYear", "TEXT", false, 0, null, 1));
				_columnsMemberInfo.put("county", new Column("county", "TEXT", false, 0, null, 1));
				_columnsMemberInfo.put("site", new Column("site", "TEXT", false, 0, null, 1));
				_columnsMemberInfo.put("allergy", new Column("allergy", "TEXT", false, 0, null, 1));
				_columnsMemberInfo.put("lowStorey", new Column("lowStorey", "TEXT", false, 0, null, 1));
				_columnsMemberInfo.put("motorcycle", new Column("motorcycle", "TEXT", false, 0, null, 1));
				_columnsMemberInfo.put("email", new Column("email", "TEXT", false, 0, null, 1));
				_columnsMemberInfo.put("nickName", new Column("nickName", "TEXT", false, 0, null, 1));
				_columnsMemberInfo.put("account", new Column("account", "TEXT", false, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysMemberInfo = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesMemberInfo = new HashSet<Index>(0);
				final TableInfo _infoMemberInfo = new TableInfo("MemberInfo", _columnsMemberInfo, _foreignKeysMemberInfo, _indicesMemberInfo);
				final TableInfo _existingMemberInfo = TableInfo.read(db, "MemberInfo");
				if (!_infoMemberInfo.equals(_existingMemberInfo)) {
					return new RoomOpenHelper.ValidationResult(false, "MemberInfo(com.ixvinix.myair.db.entity.MemberInfo).\n"
							+ " Expected:\n" + _infoMemberInfo + "\n" + " Found:\n" + _existingMemberInfo);
				}
				final HashMap<String, Column> _columnsBleDeviceInfo = new HashMap<String, Column>(18);
				_columnsBleDeviceInfo.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsBleDeviceInfo.put("protocolVersion", new Column("protocolVersion", "TEXT", true, 0, null, 1));
				_columnsBleDeviceInfo.put("modelName", new Column("modelName", "TEXT", true, 0, null, 1));
				_columnsBleDeviceInfo.put("softwareVersion", new Column("softwareVersion", "TEXT", true, 0, null, 1));
				_columnsBleDeviceInfo.put("hardwareVersion", new Column("hardwareVersion", "TEXT", true, 0, null, 1));
				_columnsBleDeviceInfo.put("deviceName", new Column("deviceName", "TEXT", true, 0, null, 1));
				_columnsBleDeviceInfo.put("macAddress", new Column("macAddress", "TEXT", true, 0, null, 1));
				_columnsBleDeviceInfo.put("productData", new Column("productData", "TEXT", true, 0, null, 1));
				_columnsBleDeviceInfo.put("productId", new Column("productId", "TEXT", true, 0, null, 1));
				_columnsBleDeviceInfo.put("lostAlert", new Column("lostAlert", "INTEGER", true, 0, null, 1));
				_columnsBleDeviceInfo.put("airDangerLevel", new Column("airDangerLevel", "INTEGER", true, 0, null, 1));
				_columnsBleDeviceInfo.put("batteryLevel", new Column("batteryLevel", "TEXT", true, 0, null, 1));
				_columnsBleDeviceInfo.put("syncParamsStatus", new Column("syncParamsStatus", "TEXT", true, 0, null, 1));
				// The only nullable column in BleDeviceInfo, so its notNull flag is false while
				// every other flag in this block is true.
				_columnsBleDeviceInfo.put("isBindingInfoUploaded", new Column("isBindingInfoUploaded", "INTEGER", false, 0, null, 1));
				_columnsBleDeviceInfo.put("gattConnectingStatus", new Column("gattConnectingStatus", "TEXT", true, 0, null, 1));
				_columnsBleDeviceInfo.put("isSyncMeasureDataDone", new Column("isSyncMeasureDataDone", "INTEGER", true, 0, null, 1));
				_columnsBleDeviceInfo.put("oldSoftwareVersion", new Column("oldSoftwareVersion", "TEXT", true, 0, null, 1));
				_columnsBleDeviceInfo.put("oldProductId", new Column("oldProductId", "TEXT", true, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysBleDeviceInfo = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesBleDeviceInfo = new HashSet<Index>(0);
				final TableInfo _infoBleDeviceInfo = new TableInfo("BleDeviceInfo", _columnsBleDeviceInfo, _foreignKeysBleDeviceInfo, _indicesBleDeviceInfo);
				final TableInfo _existingBleDeviceInfo = TableInfo.read(db, "BleDeviceInfo");
				if (!_infoBleDeviceInfo.equals(_existingBleDeviceInfo)) {
					return new RoomOpenHelper.ValidationResult(false, "BleDeviceInfo(com.ixvinix.myair.db.entity.BleDeviceInfo).\n"
							+ " Expected:\n" + _infoBleDeviceInfo + "\n" + " Found:\n" + _existingBleDeviceInfo);
				}
				final HashMap<String, Column> _columnsAutoDetectInfo = new HashMap<String, Column>(5);
				_columnsAutoDetectInfo.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsAutoDetectInfo.put("isMorningAutoDetect", new Column("isMorningAutoDetect", "INTEGER", true, 0, null, 1));
				_columnsAutoDetectInfo.put("isNightAutoDetect", new Column("isNightAutoDetect", "INTEGER", true, 0, null, 1));
				_columnsAutoDetectInfo.put("morningDetectRate", new Column("morningDetectRate", "INTEGER", true, 0, null, 1));
				_columnsAutoDetectInfo.put("nightDetectRate", new Column("nightDetectRate", "INTEGER", true, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysAutoDetectInfo = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesAutoDetectInfo = new HashSet<Index>(0);
				final TableInfo _infoAutoDetectInfo = new TableInfo("AutoDetectInfo", _columnsAutoDetectInfo, _foreignKeysAutoDetectInfo, _indicesAutoDetectInfo);
				final TableInfo _existingAutoDetectInfo = TableInfo.read(db, "AutoDetectInfo");
				if (!_infoAutoDetectInfo.equals(_existingAutoDetectInfo)) {
					return new RoomOpenHelper.ValidationResult(false, "AutoDetectInfo(com.ixvinix.myair.db.entity.AutoDetectInfo).\n"
							+ " Expected:\n" + _infoAutoDetectInfo + "\n" + " Found:\n" + _existingAutoDetectInfo);
				}
				final HashMap<String, Column> _columnsModel = new HashMap<String, Column>(3);
				// modelName is the text primary key at position 1, and the version columns may be
				// null.
				_columnsModel.put("modelName", new Column("modelName", "TEXT", true, 1, null, 1));
				_columnsModel.put("maximumVersion", new Column("maximumVersion", "TEXT", false, 0, null, 1));
				_columnsModel.put("minimumVersion", new Column("minimumVersion", "TEXT", false, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysModel = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesModel = new HashSet<Index>(0);
				final TableInfo _infoModel = new TableInfo("Model", _columnsModel, _foreignKeysModel, _indicesModel);
				final TableInfo _existingModel = TableInfo.read(db, "Model");
				if (!_infoModel.equals(_existingModel)) {
					return new RoomOpenHelper.ValidationResult(false, "Model(com.ixvinix.myair.db.entity.ModelDetail).\n"
							+ " Expected:\n" + _infoModel + "\n" + " Found:\n" + _existingModel);
				}
				final HashMap<String, Column> _columnsAverageValue = new HashMap<String, Column>(3);
				_columnsAverageValue.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsAverageValue.put("averageValue", new Column("averageValue", "TEXT", false, 0, null, 1));
				_columnsAverageValue.put("suggestion", new Column("suggestion", "TEXT", false, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysAverageValue = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesAverageValue = new HashSet<Index>(0);
				final TableInfo _infoAverageValue = new TableInfo("AverageValue", _columnsAverageValue, _foreignKeysAverageValue, _indicesAverageValue);
				final TableInfo _existingAverageValue = TableInfo.read(db, "AverageValue");
				if (!_infoAverageValue.equals(_existingAverageValue)) {
					return new RoomOpenHelper.ValidationResult(false, "AverageValue(com.ixvinix.myair.db.entity.AverageValueDetail).\n"
							+ " Expected:\n" + _infoAverageValue + "\n" + " Found:\n" + _existingAverageValue);
				}
				final HashMap<String, Column> _columnsExcessDays = new HashMap<String, Column>(3);
				_columnsExcessDays.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsExcessDays.put("days", new Column("days", "TEXT", false, 0, null, 1));
				_columnsExcessDays.put("ratio", new Column("ratio", "TEXT", false, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysExcessDays = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesExcessDays = new HashSet<Index>(0);
				final TableInfo _infoExcessDays = new TableInfo("ExcessDays", _columnsExcessDays, _foreignKeysExcessDays, _indicesExcessDays);
				final TableInfo _existingExcessDays = TableInfo.read(db, "ExcessDays");
				if (!_infoExcessDays.equals(_existingExcessDays)) {
					return new RoomOpenHelper.ValidationResult(false, "ExcessDays(com.ixvinix.myair.db.entity.ExcessDaysDetail).\n"
							+ " Expected:\n" + _infoExcessDays + "\n" + " Found:\n" + _existingExcessDays);
				}
				final HashMap<String, Column> _columnsNearByStation = new HashMap<String, Column>(10);
				_columnsNearByStation.put("uid", new Column("uid", "INTEGER", true, 1, null, 1));
				_columnsNearByStation.put("stationId", new Column("stationId", "TEXT", false, 0, null, 1));
				_columnsNearByStation.put("pm25", new Column("pm25", "TEXT", false, 0, null, 1));
				_columnsNearByStation.put("country", new Column("country", "TEXT", false, 0, null, 1));
				_columnsNearByStation.put("county", new Column("county", "TEXT", false, 0, null, 1));
				_columnsNearByStation.put("site", new Column("site", "TEXT", false, 0, null, 1));
				_columnsNearByStation.put("publishTime", new Column("publishTime", "TEXT", false, 0, null, 1));
				_columnsNearByStation.put("source", new Column("source", "TEXT", false, 0, null, 1));
				_columnsNearByStation.put("airData", new Column("airData", "TEXT", false, 0, null, 1));
				_columnsNearByStation.put("pastPolluters", new Column("pastPolluters", "TEXT", false, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysNearByStation = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesNearByStation = new HashSet<Index>(0);
				final TableInfo _infoNearByStation = new TableInfo("NearByStation", _columnsNearByStation, _foreignKeysNearByStation, _indicesNearByStation);
				final TableInfo _existingNearByStation = TableInfo.read(db, "NearByStation");
				if (!_infoNearByStation.equals(_existingNearByStation)) {
					return new RoomOpenHelper.ValidationResult(false, "NearByStation(com.ixvinix.myair.db.entity.NearByStationDetail).\n"
							+ " Expected:\n" + _infoNearByStation + "\n" + " Found:\n" + _existingNearByStation);
				}
				final HashMap<String, Column> _columnsInterestedSpot = new HashMap<String, Column>(4);
				// stationId is the text primary key, and displayOrder and enablePush are required
				// integers.
				_columnsInterestedSpot.put("stationId", new Column("stationId", "TEXT", true, 1, null, 1));
				_columnsInterestedSpot.put("displayName", new Column("displayName", "TEXT", false, 0, null, 1));
				_columnsInterestedSpot.put("displayOrder", new Column("displayOrder", "INTEGER", true, 0, null, 1));
				_columnsInterestedSpot.put("enablePush", new Column("enablePush", "INTEGER", true, 0, null, 1));
				final HashSet<ForeignKey> _foreignKeysInterestedSpot = new HashSet<ForeignKey>(0);
				final HashSet<Index> _indicesInterestedSpot = new HashSet<Index>(0);
				final TableInfo _infoInterestedSpot = new TableInfo("InterestedSpot", _columnsInterestedSpot, _foreignKeysInterestedSpot, _indicesInterestedSpot);
				final TableInfo _existingInterestedSpot = TableInfo.read(db, "InterestedSpot");
				if (!_infoInterestedSpot.equals(_existingInterestedSpot)) {
					return new RoomOpenHelper.ValidationResult(false, "InterestedSpot(com.ixvinix.myair.db.entity.InterestedSpot).\n"
							+ " Expected:\n" + _infoInterestedSpot + "\n" + " Found:\n" + _existingInterestedSpot);
				}
				// Reached only when all seventeen tables match their expected descriptions.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "33a6eb51af65e0e3c3fda2c8aeeb4499", "c8d781f528c6852977e3de96295cdf64");
		// The helper takes the context and the file name from Room's configuration. The callback
		// connects SQLite's create, open and upgrade events to the delegate above. The configured
		// factory decides which helper implementation is built.
		final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
		_sqliteConfig.name(configuration.name);
		_sqliteConfig.callback(_openCallback);
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
		return _helper;
	}

	/**
	 * Returns a BleDeviceDaoImpl typed as BleDeviceStore, cached in memberInfoDao. It is separate
	 * from the instance that getBleDeviceInfoDao returns, and is built once under the same lock.
	 */
	@Override
	public BleDeviceStore getBleDeviceStore() {
		if (memberInfoDao != null) {
			return memberInfoDao;
		} else {
			synchronized (this) {
				if (memberInfoDao == null) {
					memberInfoDao = new BleDeviceDaoImpl(this);
				}
				return memberInfoDao;
			}
		}
	}
}
