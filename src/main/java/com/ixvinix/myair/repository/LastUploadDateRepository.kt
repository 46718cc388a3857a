package com.ixvinix.myair.repository

import androidx.lifecycle.LiveData
import com.ixvinix.myair.db.entity.LastUploadDateDetail

/**
 * Holds the last upload date, exposed as LiveData (Kotlin form of LastUploadDateRepository.java,
 * so deleteLastUploadDate and insertLastUploadDate are suspend functions).
 */
interface LastUploadDateRepository {
    /**
     * The value may be null, which means no date is held.
     */
    val lastUploadDate: LiveData<LastUploadDateDetail?>

    suspend fun deleteLastUploadDate()

    /**
     * Takes no argument, so the stored date comes from the implementation, not the caller.
     */
    suspend fun insertLastUploadDate()
}
