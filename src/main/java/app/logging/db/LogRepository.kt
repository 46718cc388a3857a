package app.logging.db

import app.logging.model.Action
import app.logging.model.LogEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvinix.android.common.logi.db.LogDao
import com.ixvinix.android.common.logi.db.LogiDataBase
import com.ixvinix.android.common.logi.db.c.LogEntity

/**
 * The app's log store: entries kept as JSON rows in the logi database ("logi.db"). Works once the
 * database has been opened (LogiDataBase.COMPANION.getDatabase); before that nothing is stored.
 */
object LogRepository {

    /** [maxNumber]: how many of the latest rows to keep on insert; null keeps all. */
    class Setting(val maxNumber: Int?)

    private var setting = Setting(null)
    private val gson = Gson()

    /**
     * The dao is looked up on every access, so logging starts working once the database is opened
     * later; until then it is null.
     */
    private val dao: LogDao?
        get() = LogiDataBase.getInstance()?.logDao()

    fun setSetting(setting: Setting) {
        this.setting = setting
    }

    fun createLog(action: Action): LogEntry? {
        // Returns null with no database, so callers build no entry that could not be stored.
        if (dao == null) return null
        return LogEntry(
            null,
            mutableMapOf(
                "time" to System.currentTimeMillis(),
                "main" to action.main,
                "sub" to action.sub,
                "params" to action.params
            )
        )
    }

    fun insertLogs(logs: List<LogEntry>) {
        // New entries have a null id. A null maxNumber keeps every row.
        dao?.insertAndTrim(logs.map { LogEntity(it.id, gson.toJson(it.toMap())) }, setting.maxNumber)
    }

    fun deleteLogs(logs: List<LogEntry>) {
        dao?.delete(logs.map { LogEntity(it.id, gson.toJson(it.toMap())) })
    }

    fun queryLogs(number: Int?): List<LogEntry>? {
        val dao = dao ?: return null
        // The TypeToken keeps the generic map type that erasure would lose. Gson reads JSON
        // numbers into an Object map as Double, so "time" comes back as a Double (1700000000000
        // reads as 1.7E12), not a Long.
        val type = object : TypeToken<MutableMap<String, Any?>>() {}.type
        return (if (number == null) dao.logs else dao.getLogsLimit(number))
            .map { LogEntry(it.id, gson.fromJson(it.log, type)) }
    }
}
