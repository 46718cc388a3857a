package com.ixvinix.myair.repository

import com.ixvinix.myair.config.ResultCodes
import com.ixvinix.myair.db.dao.HistoryDao
import com.ixvinix.myair.db.entity.MainHistoryDetail
import com.ixvinix.myair.service.MyAirSuspendApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainHistoryRepositoryImpl(
    private val suspendApiService: MyAirSuspendApiService,
    private val mainHistoryDao: HistoryDao) :  MainHistoryRepository {

    /**
     * Fetches the server history and, on success, replaces the stored one. All of this runs on
     * Dispatchers.IO.
     */
    override suspend fun clearMainHistory() {
        withContext(Dispatchers.IO) {
            // Unlike the last-upload fetch, exceptions here are not caught and reach the caller.
            val res = suspendApiService.getMainHistory()
            res?.let { new ->
                if (new.returnCode.equals(ResultCodes.INSTANCE.successCode, true)) {
                    new.data?.let {
                        // Only a success return code with non-null data is written; otherwise the
                        // database is left untouched. The server sends the whole history, so it
                        // replaces the stored one (as the screens' own refresh does).
                        mainHistoryDao.replaceAll(it)
                    }
                }
            }
        }
    }

    /**
     * Reads only the local database and never calls the server.
     */
    override suspend fun getMainHistory(): List<MainHistoryDetail> {
        return withContext(Dispatchers.IO) {
            return@withContext mainHistoryDao.getAll()
        }
    }
}
