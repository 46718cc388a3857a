/*
 * Opens MyAirDataBase.getInstance on the Robolectric application and checks its DAOs for
 * measurements, interested spots, models and nearby stations against the file myair-db. Every test
 * takes the shared static instance, and TestDatabase.close in tearDown drops it, so the next test
 * builds a new one. Measurement and model DAO calls run on Dispatchers.IO inside runBlocking,
 * while the spot DAO is called straight inside runBlocking. The migration test writes a version-1
 * schema by hand with plain SQLiteDatabase, then lets getInstance open that file so the migrations
 * bring it to version 5.
 */
package com.ixvinix.myair.db

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import com.ixvinix.myair.TestApp
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.db.entity.InterestedSpot
import com.ixvinix.myair.db.entity.ModelDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's Room database (myair-db, version 5) opened as the app opens it: measurements from the
 * device, interested spots, and the migrations from older installs.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {
    /**
     * The same application context gives getDatabasePath and deleteDatabase, so the paths they use
     * are the file getInstance opens.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test; without it the static instance would be reused by the next test after
     * its file is gone.
     */
    @After
    fun tearDown() = TestDatabase.close()

    /**
     * Only utcTime and pM25 vary. utcTime is the table's primary key, which the duplicate-insert
     * test relies on. The fixed position and accuracy check that REAL and float columns read back
     * exactly.
     */
    private fun measurement(utcTime: String, pm25: String) = BleMeasurementData().apply {
        this.utcTime = utcTime
        this.pM25 = pm25
        latitude = 25.03
        longitude = 121.56
        accuracy = 3.5f
    }

    @Test
    fun measurementsAndSpotsAreStoredAndReadBack() = runBlocking {
        val db = MyAirDataBase.getInstance(context)

        val measurements = db.bleMeasurementDao()
        val stored = withContext(Dispatchers.IO) {
            // The later time is inserted first, so the read-back order cannot simply follow the
            // insertion order.
            measurements.insertAll(arrayListOf(measurement("2026-12-12T10:05:00Z", "18"), measurement("2026-12-12T10:00:00Z", "12")))
            measurements.getAll()
        }
        assertTrue(context.getDatabasePath("myair-db").exists())
        // The assertion expects rows in ascending utcTime order, so the 10:00 reading comes first
        // although it was inserted second.
        assertEquals(listOf("2026-12-12T10:00:00Z", "2026-12-12T10:05:00Z"), stored.map { it.utcTime })
        // Given that order, index 1 is the 10:05 reading carrying 18.
        assertEquals("18", stored[1].pM25)
        // The columns are nullable, hence the !!; a zero delta means the stored value must come
        // back unchanged.
        assertEquals(121.56, stored[1].longitude!!, 0.0)
        assertEquals(3.5f, stored[1].accuracy!!, 0f)

        val spots = db.interestedSpotDao()
        spots.insertAll(listOf(InterestedSpot("st-2", "Banqiao", 2, true), InterestedSpot("st-1", "Zhongshan", 1, false)))
        assertEquals(2, spots.count())
        // assertEquals uses equals, so the spot read back must match the inserted one in all four
        // fields.
        assertEquals(InterestedSpot("st-2", "Banqiao", 2, true), spots.findByStationId("st-2"))
        spots.deleteByStationId("st-2")
        // After the delete, the lookup gives null rather than throwing.
        assertNull(spots.findByStationId("st-2"))
        assertEquals(1, spots.count())
    }

    @Test
    fun aNewDatabaseIsSeededWithTheDefaultModel() = runBlocking {
        val models = MyAirDataBase.getInstance(context).modelDetailDao()
        val seeded = withContext(Dispatchers.IO) {
            // the seed is written on its own thread once the file is created
            var rows = models.getAll()
            for (i in 1..250) {
                if (rows.isNotEmpty()) break
                Thread.sleep(20)
                rows = models.getAll()
            }
            rows
        }
        // Exactly one seeded row is expected: the default name with its default maximum and
        // minimum versions.
        assertEquals(listOf(ModelDetail(ModelDetail.DEFAULT_MODEL_NAME, ModelDetail.DEFAULT_MAX_VER, ModelDetail.DEFAULT_MIN_VER)), seeded)
    }

    @Test
    fun aMeasurementIsKeptOnceAndDroppedWhenUploaded() = runBlocking {
        val measurements = MyAirDataBase.getInstance(context).bleMeasurementDao()
        val left = withContext(Dispatchers.IO) {
            // Plain strings work as keys; "t1" sorts before "t2", so index 0 below is the t1 row.
            measurements.insertAll(arrayListOf(measurement("t1", "10"), measurement("t2", "20")))
            // the same utcTime again is ignored, the first reading stays
            measurements.insertAll(arrayListOf(measurement("t1", "99")))
            assertEquals("10", measurements.getAll()[0].pM25)
            // replaceAll removes the uploaded rows (matched by utcTime)
            measurements.replaceAll(listOf(measurement("t1", "10")))
            measurements.getAll()
        }
        // t1, which was in the list, is gone, and t2, which was not, stays. For measurements, the
        // list passed to replaceAll is removed, not kept.
        assertEquals(listOf("t2"), left.map { it.utcTime })
    }

    @Test
    fun spotsAddedTogetherAreAllOrNone() = runBlocking {
        val spots = MyAirDataBase.getInstance(context).interestedSpotDao()
        // st-1 is stored first, so the batch below repeats its key.
        spots.insert(InterestedSpot("st-1", "Zhongshan", 1, false))
        try {
            // The batch adds a new st-3 before the repeated st-1, so the conflict comes after one
            // row has already been written.
            spots.insertAll(listOf(InterestedSpot("st-3", "Daan", 3, false), InterestedSpot("st-1", "again", 4, true)))
            fail("a spot stored twice must be refused")
        } catch (expected: SQLiteConstraintException) {
        }
        // The count stays 1 and st-3 is absent, so insertAll runs in one transaction and the
        // earlier row is rolled back with the failing one.
        assertEquals(1, spots.count())
        assertNull(spots.findByStationId("st-3"))
        // For spots, replaceAll with an existing id updates that row in place, as the new
        // displayName shows.
        spots.replaceAll(listOf(InterestedSpot("st-1", "renamed", 1, true)))
        assertEquals("renamed", spots.findByStationId("st-1")!!.displayName)
    }

    @Test
    fun aVersion1DatabaseIsMigratedToTheCurrentSchema() = runBlocking {
        // the app's start work creates the current database: let it end, then begin from a version-1 file
        TestApp.waitForStartWork()
        // Closing the instance and deleting the file forces getInstance to open the hand-made file
        // below.
        TestDatabase.close()
        context.deleteDatabase("myair-db")
        val file = context.getDatabasePath("myair-db")
        // openOrCreateDatabase cannot create the file if its databases directory is missing.
        file.parentFile!!.mkdirs()
        // use closes the old file before the app opens it.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            VERSION_1_TABLES.forEach { old.execSQL(it) }
            // One row goes into each table that is checked after the migration.
            old.execSQL("INSERT INTO LastUploadData (date_info, `trigger`, value) VALUES ('2020-01-02', 'manual', '17')")
            old.execSQL("INSERT INTO BleMeasurementData (utcTime, pM25, isCover) VALUES ('2020-01-02T03:04:05Z', '17', 0)")
            old.execSQL("INSERT INTO NearByStation (uid, stationId) VALUES (1, 'old')")
            old.execSQL("INSERT INTO Model (modelName) VALUES ('MyAir-S1')")
            // This sets SQLite's user_version, which Room reads to choose the migrations to run,
            // starting from 1.
            old.version = 1
        }

        val db = MyAirDataBase.getInstance(context)
        val (measurement, station) = withContext(Dispatchers.IO) {
            // single() throws unless exactly one measurement survived the migrations.
            db.bleMeasurementDao().getAll().single() to db.nearByStationDao().getCurrent()
        }
        assertEquals("17", measurement.pM25)
        // The accuracy column is added by a migration, so the old row reads null there.
        assertNull(measurement.accuracy)
        // 3 -> 4 rebuilds NearByStation, so its rows are gone
        assertNull(station)
        // The insert works only because a migration created the InterestedSpot table.
        db.interestedSpotDao().insert(InterestedSpot("st-1", "Zhongshan", 1, false))
        assertEquals(1, db.interestedSpotDao().count())

        // The raw SQLite handle is used to check the version and columns directly.
        val sqlite = db.openHelper.readableDatabase
        // user_version is now the current schema version, 5.
        assertEquals(5, sqlite.version)
        // The added lat and lng columns are null for the old row, while its value 17 is kept.
        sqlite.query("SELECT lat, lng, value FROM LastUploadData").use {
            assertTrue(it.moveToFirst())
            assertTrue(it.isNull(0))
            assertEquals("17", it.getString(2))
        }
        // sqlite_master has no MyAttention entry, so the migrated schema holds no such table at
        // version 5.
        sqlite.query("SELECT name FROM sqlite_master WHERE name = 'MyAttention'").use { assertFalse(it.moveToFirst()) }
    }

    private companion object {
        /** The tables as version 1 had them: before lat/lng, the accuracy columns, MyAttention and InterestedSpot. */
        val VERSION_1_TABLES = listOf(
            "CREATE TABLE `ExcessMap` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` TEXT, `lng` TEXT, `publishtime` TEXT, `value` TEXT)",
            "CREATE TABLE `SystemParameter_light` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `name` TEXT, `lowerLimit` TEXT, `upperLimit` TEXT, `color` TEXT)",
            "CREATE TABLE `LastUploadData` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date_info` TEXT, `trigger` TEXT, `value` TEXT)",
            "CREATE TABLE `MainHistory` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pm25` TEXT, `publishTime` TEXT, `covered` TEXT NOT NULL)",
            "CREATE TABLE `CompareDetail` (`uid` INTEGER NOT NULL, `pr` TEXT NOT NULL, PRIMARY KEY(`uid`))",
            "CREATE TABLE `CompareInfo` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `x` TEXT, `y` TEXT, `selfTier` TEXT, `compareDetailId` INTEGER NOT NULL, FOREIGN KEY(`compareDetailId`) REFERENCES `CompareDetail`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE `RunChart` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `average` TEXT, `cycleType` TEXT, `date_info` TEXT, `lower` TEXT, `upper` TEXT)",
            "CREATE TABLE `MyLocation` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` TEXT, `longitude` TEXT, `date` TEXT, `address` TEXT)",
            "CREATE TABLE `BleMeasurementData` (`utcTime` TEXT NOT NULL, `timeZone` TEXT, `version` TEXT, `trigger` TEXT, `power` TEXT, `pM25` TEXT, `isCover` INTEGER NOT NULL, `temperature` TEXT, `humidity` TEXT, `latitude` REAL, `longitude` REAL, `seqNum` TEXT, PRIMARY KEY(`utcTime`))",
            "CREATE TABLE `MemberInfo` (`uid` INTEGER NOT NULL, `memberId` TEXT, `bindDevice` TEXT, `gender` TEXT, `birthYear` TEXT, `county` TEXT, `site` TEXT, `allergy` TEXT, `lowStorey` TEXT, `motorcycle` TEXT, `email` TEXT, `nickName` TEXT, `account` TEXT, PRIMARY KEY(`uid`))",
            "CREATE TABLE `BleDeviceInfo` (`uid` INTEGER NOT NULL, `protocolVersion` TEXT NOT NULL, `modelName` TEXT NOT NULL, `softwareVersion` TEXT NOT NULL, `hardwareVersion` TEXT NOT NULL, `deviceName` TEXT NOT NULL, `macAddress` TEXT NOT NULL, `productData` TEXT NOT NULL, `productId` TEXT NOT NULL, `lostAlert` INTEGER NOT NULL, `airDangerLevel` INTEGER NOT NULL, `batteryLevel` TEXT NOT NULL, `syncParamsStatus` TEXT NOT NULL, `isBindingInfoUploaded` INTEGER, `gattConnectingStatus` TEXT NOT NULL, `isSyncMeasureDataDone` INTEGER NOT NULL, `oldSoftwareVersion` TEXT NOT NULL, `oldProductId` TEXT NOT NULL, PRIMARY KEY(`uid`))",
            "CREATE TABLE `AutoDetectInfo` (`uid` INTEGER NOT NULL, `isMorningAutoDetect` INTEGER NOT NULL, `isNightAutoDetect` INTEGER NOT NULL, `morningDetectRate` INTEGER NOT NULL, `nightDetectRate` INTEGER NOT NULL, PRIMARY KEY(`uid`))",
            "CREATE TABLE `Model` (`modelName` TEXT NOT NULL, `maximumVersion` TEXT, `minimumVersion` TEXT, PRIMARY KEY(`modelName`))",
            "CREATE TABLE `AverageValue` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `averageValue` TEXT, `suggestion` TEXT)",
            "CREATE TABLE `ExcessDays` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `days` TEXT, `ratio` TEXT)",
            "CREATE TABLE `NearByStation` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stationId` TEXT, `pm25` TEXT, `lat` REAL, `lng` REAL)"
        )
    }
}
