/*
 * Declares how SysParameterLight rows are read, written and cleared, with a suspending read
 * filtered by a nullable type.
 */
package com.ixvinix.myair.db.dao

import com.ixvinix.myair.db.entity.SysParameterLight

interface SysParameterLightDao {
    fun getAll(): List<SysParameterLight>

    fun insertAll(list: List<SysParameterLight>)

    fun deleteAll()

    suspend fun getByType(type: String?): List<SysParameterLight>
}
