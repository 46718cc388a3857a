/*
 * Wraps two DAOs from one database and a private preferences file behind one service for the
 * paired device's info and auto-detect settings. Writes run on the IO dispatcher through
 * withContext, so callers must be in a coroutine. Reads come back either as LiveData straight from
 * the DAO or as one-shot suspend loads. The measure status and measuring value live in
 * preferences, not the database. A lock shared through the companion object orders the device-name
 * and address writes, and reset clears the preferences, the sync work and the device row together.
 */
package com.ixvinix.myair.service

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.work.WorkManager

import com.ixvinix.myair.CoreApplication
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.entity.AutoDetectInfo
import com.ixvinix.myair.db.entity.BleDeviceInfo
import com.ixvinix.myair.pollutant.MeasureStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class BleDeviceInfoService(private val context: Context) {

    private val bleDeviceInfoDao = MyAirDataBase.getInstance(context).bleDeviceInfoDao()
    private val autoDetectInfoDao = MyAirDataBase.getInstance(context).autoDetectDao()

    private fun putPreference(key: String, value: String) {
        // commit writes synchronously and blocks the calling thread until the file is saved.
        // getPreference opens the same file name, so both methods work on one store.
        val sp = context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", Context.MODE_PRIVATE)
        sp.edit().putString(key, value).commit()
    }

    private fun getPreference(key: String): String {
        val sp = context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", Context.MODE_PRIVATE)
        // A key that was never stored gives the empty default, so callers get an empty string
        // rather than null.
        return sp!!.getString(key, "")!!
    }

    val bleDeviceInfo: LiveData<BleDeviceInfo>
        get() = bleDeviceInfoDao.observeDevice()

    val modelName: LiveData<String>
        get() = bleDeviceInfoDao.observeDeviceName()

    suspend fun getOldSoftwareVersion() = withContext(Dispatchers.IO) {
        bleDeviceInfoDao.getDeviceAddress()
    }

    val softwareVersion: LiveData<String>
        get() = bleDeviceInfoDao.observeAddress()

    /**
     * The string goes through setDeviceAddress, the same setter updateBleDeviceInfo uses for the
     * batteryLevel field.
     */
    suspend fun updateBatteryLevel(level: String) {
        withContext(Dispatchers.IO) {
            bleDeviceInfoDao.setDeviceAddress(level)
        }
    }

    val batteryLevel: LiveData<Int>
        get() = bleDeviceInfoDao.observeState()

    suspend fun updateAirDangerLevel(level: Int) {
        withContext(Dispatchers.IO) {
            bleDeviceInfoDao.setState(level)
        }
    }

    /**
     * Kept in preferences, so it is read back without a coroutine; reset puts it back to the
     * standby id.
     */
    fun setMeasureStatus(status: String) {
        putPreference("com.ixvinix.myair.device_measure_status", status)
    }

    fun getMeasureStatus(): String {
        return getPreference("com.ixvinix.myair.device_measure_status")
    }

    /** The stored measure status id (what MeasureStatus.finder.fromId reads). */
    fun currentMeasureStatus(): String = getMeasureStatus()

    fun setMeasuringValue(value: String) {
        putPreference("com.ixvinix.myair.device_measuring_value", value)
    }

    fun getMeasuringValue(): String {
        return getPreference("com.ixvinix.myair.device_measuring_value")
    }

    suspend fun updateSyncMeasureDataStatus(syncStatus: Boolean) {
        withContext(Dispatchers.IO) {
            bleDeviceInfoDao.setScanning(syncStatus)
        }
    }

    suspend fun updateBindingInfoUploadStatus(status: Boolean) {
        withContext(Dispatchers.IO) {
            bleDeviceInfoDao.setEnabled(status)
        }
    }

    /**
     * The lock is taken inside the IO context, so calls to this and updateGattConnectingStatus
     * from any instance wait their turn instead of interleaving.
     */
    suspend fun updateSyncParamsStatus(deviceName: String) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                bleDeviceInfoDao.setDeviceName(deviceName)
            }
        }
    }

    private fun cancelMeasureDataSyncWorker() {
        WorkManager.getInstance(context).cancelUniqueWork("measureDataSyncWorker")
    }

    private fun deleteBleDeviceInfo() {
        // Launched in a new scope with NonCancellable, so the delete does not depend on the caller
        // and reset returns before the row is gone.
        CoroutineScope(Dispatchers.IO).launch(NonCancellable) {
            bleDeviceInfoDao.clear()
        }
    }

    /**
     * The preferences are rewritten synchronously first, then the unique worker is cancelled, and
     * the row deletion is only started.
     */
    fun reset() {
        setMeasureStatus(MeasureStatus.OnStandby.statusId)
        setMeasuringValue("")
        cancelMeasureDataSyncWorker()
        deleteBleDeviceInfo()
    }

    suspend fun updateBleDeviceInfoBeforeOTA(address: String, name: String) {
        withContext(Dispatchers.IO) {
            bleDeviceInfoDao.saveCredentials(address, name)
        }
    }

    /**
     * The null check and the write share one transaction, so no other writer can slip between
     * them. With no stored row the whole object is inserted; otherwise the model name, software
     * version and product id go through saveDevice and the battery level through setDeviceAddress.
     */
    suspend fun updateBleDeviceInfo(bleDeviceInfo: BleDeviceInfo) {
        withContext(Dispatchers.IO) {
            with(bleDeviceInfoDao) {
                MyAirDataBase.getInstance(context).runInTransaction {
                    if (get() == null) {
                        setDevice(bleDeviceInfo)
                    } else {
                        saveDevice(
                            bleDeviceInfo.modelName,
                            bleDeviceInfo.softwareVersion,
                            bleDeviceInfo.productId
                        )
                        setDeviceAddress(bleDeviceInfo.batteryLevel)
                    }
                    // For example, model A1 with software version 2.0 gives the string "A1 2.0".
                    CoreApplication.setDeviceVersion("${bleDeviceInfo.modelName} ${bleDeviceInfo.softwareVersion}")
                }
            }
        }
    }

    suspend fun updateGattConnectingStatus(address: String) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                bleDeviceInfoDao.setAddress(address)
            }
        }
    }

    /**
     * Returns null when no row is stored, the same case updateBleDeviceInfo treats as a first
     * insert.
     */
    suspend fun loadBleDeviceInfo(): BleDeviceInfo? = withContext(Dispatchers.IO) {
        bleDeviceInfoDao.get()
    }

    suspend fun updateLostAlert(status: Boolean) {
        withContext(Dispatchers.IO) {
            bleDeviceInfoDao.setConnected(status)
        }
    }

    suspend fun updateAutoDetect(
        softwareLock: Boolean,
        alert: Boolean,
        threshold: Int,
        interval: Int
    ) {
        withContext(Dispatchers.IO) {
            // Each call builds a new entity from the four settings; what happens to an existing
            // row is up to the DAO's insert.
            autoDetectInfoDao.insert(
                AutoDetectInfo(softwareLock, alert, threshold, interval)
            )
        }
    }

    fun deleteAutoDetectInfo() {
        // Uses the same detached NonCancellable pattern as deleteBleDeviceInfo, so the call
        // returns before the rows are removed.
        CoroutineScope(Dispatchers.IO).launch(NonCancellable) {
            autoDetectInfoDao.deleteAll()
        }
    }

    suspend fun loadAutoDetectInfo(): AutoDetectInfo? = withContext(Dispatchers.IO) {
        autoDetectInfoDao.getAutoDetectInfo()
    }

    val autoDetectInfo: LiveData<AutoDetectInfo>
        get() = autoDetectInfoDao.observeAutoDetectInfo()

    companion object {
        //讓不同Thread依序執行
        private val mutex = Mutex()
    }
}
