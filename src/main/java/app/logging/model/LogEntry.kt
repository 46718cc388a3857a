package app.logging.model

/**
 * One log entry; [id] is the row id in the log database once stored and read back, null before.
 */
class LogEntry(val id: Int?, private val fields: MutableMap<String, Any?>) {

    var userInfo: User? = null

    fun addExtra(key: String, value: Any?) {
        fields[key] = value
    }

    /**
     * This returns a new map and leaves fields unchanged. "user" replaces any value of the same
     * key set through addExtra.
     */
    fun toMap(): Map<String, Any?> = userInfo?.let {
        fields + ("user" to mapOf("memberId" to it.memberId, "memberGuid" to it.memberGuid))
    } ?: fields
}
