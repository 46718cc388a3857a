/*
 * Answers pollutant level questions by handing each type string to the LevelChecker the factory
 * gives for it, with a fixed fallback when there is none. It also keeps a list of pollutants,
 * first built from PollutantType and replaced by preloadInMemory with one entry per type in the
 * SysParameterLight table. After that load, each type's checker refreshes its parameters. A mutex
 * orders preloads and reads of that list; the lookup methods do not take it.
 */
package com.ixvinix.myair.location

import android.content.Context
import com.ixvinix.myair.bean.Polluter
import com.ixvinix.myair.data.airquality.CheckerFactory
import com.ixvinix.myair.data.airquality.LevelChecker
import com.ixvinix.myair.data.airquality.LevelState
import com.ixvinix.myair.db.dao.SysParameterLightDao
import com.ixvinix.myair.db.entity.SysParameterLight
import com.ixvinix.myair.pollutant.PollutantType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.Executors

class PolluterLightUtil(
    private val context: Context,
    private val sysParameterLightDao: SysParameterLightDao,
    private val polluterCheckerFactory: CheckerFactory
) : PollutantRepository {

    init {
        // 建立單執行緒 Dispatcher（結果未被使用）
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    private val mutex = Mutex()


    // 污染物列表（由 preloadInMemory() 動態載入）
    private val polluters: MutableList<Polluter> =
        PollutantType.values()
            .map {
                Polluter(it.apiName, it.displayName)
            }
            .toMutableList()
    private fun findChecker(type: String): LevelChecker? {
        return polluterCheckerFactory.getChecker(type)
    }

    override fun formatDisplay(type: String, value: Float): String =
        findChecker(type)?.getDescription(type, value) ?: ""

    override fun formatAxis(type: String, value: Float): String =
        findChecker(type)?.getColor(type, value) ?: "#FFFFFF"

    /**
     * toMutableList copies the checker's list; the result is null when there is no checker or no
     * entry for the type.
     */
    override fun getSysParameters(type: String): List<SysParameterLight>? =
        findChecker(type)?.getParameterLists()?.get(type)?.toMutableList()

    override fun getLevelIndex(type: String, value: Float): Int? =
        findChecker(type)?.getLevelIndex(value)

    /**
     * The context parameter shadows the constructor one, so getLevelText gets the caller's.
     */
    override fun formatLevelText(type: String, value: Float, isForecast: Boolean, context: Context): String =
        findChecker(type)?.getLevelText(value, isForecast, context) ?: "無該污染因子偵測器"

    override suspend fun getAllPolluters(): List<Polluter> = mutex.withLock {
        // Returns the list itself, not a copy.
        polluters
    }

    override suspend fun preloadInMemory() {
        mutex.withLock {
            polluters.clear()
            polluters.addAll(loadAllPolluters())
            // Runs after withContext has returned, so refreshParameters is called on the caller's
            // dispatcher; types with no checker are skipped.
            polluters.forEach {
                val type = it.type
                val checker = findChecker(type)
                checker?.refreshParameters(context, type)
            }
        }
    }

    override fun getLevelRange(type: String, level: Int, value: Float): LevelState? {
        val checker = findChecker(type) ?: return null
        return checker.getState(level, value)
    }

    private suspend fun loadAllPolluters(): List<Polluter> = withContext(Dispatchers.IO) {
        val allParams = sysParameterLightDao.getAll()
        val typeGroups = allParams.groupBy { it.type }
        // One Polluter per distinct type in first-seen order, named from that type's first row:
        // rows (X,a),(X,b),(Y,c) give X/a and Y/c. A null type or name makes !! throw out of
        // preloadInMemory.
        typeGroups.keys.mapNotNull { type ->
            typeGroups[type]?.firstOrNull()?.let { Polluter(type!!, it.name!!) }
        }
    }
}
