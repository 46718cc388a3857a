package com.ixvinix.myair.repository

import com.ixvinix.myair.db.entity.MainHistoryDetail

/**
 * Reads the stored main history and refreshes it from the server (Kotlin form of
 * MainHistoryRepository.java, so both are suspend functions).
 */
interface MainHistoryRepository {
    suspend fun getMainHistory(): List<MainHistoryDetail>

    suspend fun clearMainHistory()
}
