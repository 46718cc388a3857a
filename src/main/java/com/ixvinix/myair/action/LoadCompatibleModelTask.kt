/*
 * Downloads the compatible device models for the current app version and saves them to the local
 * database, running on the injected I/O dispatcher. With no network it returns at once. Any
 * exception from the API call becomes a null result. Models are inserted only when the return code
 * equals the success code and the data list is non-null.
 */
package com.ixvinix.myair.action

import android.content.Context
import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.dao.ModelDetailDao
import com.ixvinix.myair.location.DeviceInfo
import com.ixvinix.myair.location.NetworkUtils
import com.ixvinix.myair.service.MyAirSuspendApiService
import com.ixvinix.myair.service.model.ModelResponseData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 負責載入兼容模型並更新到資料庫的 SuspendAction 實現類別。
 *
 * @param context 應用程式的上下文。
 * @param apiService 用於獲取模型的 API 服務。
 * @param modelDetailDao 用於更新模型詳情到資料庫的數據存取物件。
 * @param ioDispatcher 用於執行耗時 I/O 操作的協程調度器。
 */
class LoadCompatibleModelTask(
    private val context: Context,
    private val apiService: MyAirSuspendApiService,
    private val modelDetailDao: ModelDetailDao,
    private val ioDispatcher: CoroutineDispatcher,
) : SuspendAction {

    /**
     * 執行非同步操作，用於下載或更新兼容的裝置模型。
     * 該方法首先檢查網路狀態，如果網路可用，將從伺服器獲取最新的裝置模型列表。
     * 成功獲取後，將這些模型插入到本機資料庫中。
     * 此方法在 IO 調度器上執行。
     */
    override suspend fun execute() = withContext(ioDispatcher) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return@withContext
        }
        val result: ModelResponseData? = try {
            apiService.getModel(DeviceInfo.INSTANCE.versionName)
        } catch (e: Exception) {
            null
        }

        // A failed or thrown call leaves result null, so the safe call fails the comparison and
        // the database is left as it was.
        if (result?.returnCode == ResultCodes.INSTANCE.successCode) {
            val models = result.data ?: return@withContext
            // 更新資料庫內容
            modelDetailDao.insertAll(models)
        }
    }
}
