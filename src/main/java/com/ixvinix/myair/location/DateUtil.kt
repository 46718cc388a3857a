/*
 * Gives the app its clock helpers: the device's UTC offset, milliseconds until a daily time, a
 * weekday number, and conversion between the server's UTC text and local display strings. On API
 * 26 and up most methods use java.time. Below that they use Calendar and SimpleDateFormat, and
 * where the formatter has no UTC zone they shift the epoch time by the getTimeZoneOffset result
 * before formatting in the device zone. Nothing is kept between calls.
 */
package com.ixvinix.myair.location

import android.os.Build
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {

    /** The name callers reach the helper by, from Kotlin and Java alike. */
    @JvmField
    val instance: DateUtil = this


    /** 取得目前時區偏移（格式如 `+0800`），長度不足時回傳 `+0800` */
    fun getTimeZoneOffset(): String {
        val offset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Pattern "xx" gives sign, hours and minutes without a colon, the same shape as "Z"
            // below, which is the shape the substring reads in formatUtc expect.
            DateTimeFormatter.ofPattern("xx").format(OffsetDateTime.now())
        } else {
            SimpleDateFormat("Z", Locale.getDefault()).format(Date())
        }
        // Anything shorter than five characters falls back to "+0800"; both branches print UTC as
        // "+0000".
        return offset.takeIf { it.length >= 5 } ?: "+0800"
    }
    /**
     * 取得指定時間（小時:分鐘）距離現在的毫秒數。
     * 若目前時間已到達或超過指定時間，則會推算到 "明天同一時間"。
     */
    fun getMillisUntil(hour: Int, minute: Int = 0): Long {
        // Example: at exactly 14:30:00, hour 9 gives 09:00 today, which is not after now, so a day
        // is added and the result is 66,600,000 ms; hour 16 gives 5,400,000 ms.
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)

            // 若已過時，推到明天
            if (!now.before(this)) {
                add(Calendar.DAY_OF_YEAR, 1)
            }
        }

        return target.timeInMillis - now.timeInMillis
    }
    fun getWeekdayIndex(): Int {
        val calendar = Calendar.getInstance()
        // Calendar counts Sunday 1 to Saturday 7; this maps Monday to 1 and Sunday to 7, and any
        // other value to 0.
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.SATURDAY -> 6
            Calendar.SUNDAY -> 7
            else -> 0
        }
    }
    /**
     * 將 UTC 時間字串（格式 `yyyy-MM-dd'T'HH:mm:ss'Z'`）解析為 Date 物件。
     * 若解析失敗，會回傳 null。
     */
    fun parseUtc(time: String): Date? {
        return try {
            val sourceFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")  // 來源是 UTC
                }

            // The quoted 'Z' matches only the letter, so the zone comes from the UTC set above; a
            // parse failure throws and the catch returns null.
            sourceFormat.parse(time)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 將時間戳記依目前時區偏移換算後，格式化為 UTC 字串（`yyyy-MM-dd'T'HH:mm:ss'Z'`）。
     */
    fun formatUtc(timeStamp: Long): String {
        val timeZoneOffset: String = DateUtil.getTimeZoneOffset()
        // Example: "+0800" gives 28,800,000 ms and 0 minutes; "+0530" gives 18,000,000 +
        // 1,800,000. getTimeZoneOffset returns at least five characters, so both substrings stay
        // in range.
        val hours: Int = timeZoneOffset.substring(1, 3).toInt() * 60 * 60 * 1000
        val minute: Int = timeZoneOffset.substring(3, 5).toInt() * 60 * 1000

        var ts = timeStamp
        // Moving the instant back by the offset makes the device-zone formatter below print UTC
        // fields, so at +0800 a local 18:00 prints as 10:00. Any other first character leaves the
        // time unshifted.
        if (timeZoneOffset.substring(0, 1) == "+") {
            ts -= hours + minute
        } else if (timeZoneOffset.substring(0, 1) == "-") {
            ts += hours + minute
        }

        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        return df.format(Date(ts))
    }

    /**
     * 回傳目前系統時間，格式由 [pattern] 指定（預設 `yyyy/MM/dd HH:mm`）。
     * - Android 8.0+ 使用 java.time API。
     * - 低版本退回舊式 SimpleDateFormat。
     */
    fun formatNow(pattern: String = "yyyy/MM/dd HH:mm"): String {
        // Pattern letters are read by whichever API runs, and an invalid pattern throws from
        // either branch because nothing here catches it.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26+ : 使用新的時間 API
            DateTimeFormatter.ofPattern(pattern)
                .format(LocalDateTime.now())
        } else {
            // 舊版本 (低於 API 26) 使用 SimpleDateFormat
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
        }
    }

    /**
     * 回傳目前 UTC 時間字串，固定格式 `yyyyMMddHHmmss`。
     */
    fun currentTimestampUtc(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
                .format(LocalDateTime.now(ZoneOffset.UTC))
        } else {
            // Same offset shift as formatUtc, applied to the current time.
            val timeZoneOffset: String = getTimeZoneOffset()
            val hours: Int = timeZoneOffset.substring(1, 3).toInt() * 60 * 60 * 1000
            val minute: Int = timeZoneOffset.substring(3, 5).toInt() * 60 * 1000
            var timeStamp: Long = java.util.Date().time
            if (timeZoneOffset.substring(0, 1) == "+") {
                timeStamp -= (hours + minute)
            } else if (timeZoneOffset.substring(0, 1) == "-") {
                timeStamp += (hours + minute)
            }
            val df = java.text.SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            return df.format(java.util.Date(timeStamp))
        }

    }

    /**
     * 回傳目前系統時間，固定格式 `yyyyMMddHHmmss`。
     * 內部直接呼叫 [formatNow] 實作。
     */
    fun formatNowCompact(): String = formatNow("yyyyMMddHHmmss")

    /**
     * 將 UTC 時間字串（格式：yyyy-MM-dd'T'HH:mm:ss'Z'）轉成系統時區的指定輸出格式（預設 `yyyy/MM/dd HH:mm`）。
     *
     * @param time      原始 UTC 時間字串
     * @param outFormat 轉換後輸出格式（預設：yyyy/MM/dd HH:mm）
     * @return 格式化後的時間字串，解析失敗回傳空字串
     */
    @JvmOverloads
    fun reformatUtc(time: String, outFormat: String = "yyyy/MM/dd HH:mm"): String {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26+ 用 java.time
                val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    .withZone(ZoneOffset.UTC)

                val outputFormatter = DateTimeFormatter.ofPattern(outFormat)
                    .withZone(ZoneId.systemDefault())

                // The input formatter's UTC zone lets the parsed fields stand for an instant,
                // which the output formatter converts to the system zone, so 10:00 UTC shows as
                // 18:00 at +08:00. A bad outFormat also lands in the catch and yields "".
                outputFormatter.format(inputFormatter.parse(time))
            } else {
                // 舊版本 Android：用 SimpleDateFormat
                val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val formatter = SimpleDateFormat(outFormat, Locale.getDefault())
                formatter.format(sourceFormat.parse(time))
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * A publish time from the server as [reformatUtc] shows it. The form Java callers use: bit 2 of
     * [mask] leaves the output format at reformatUtc's default.
     */
    @JvmStatic
    fun formatPublishTime(util: DateUtil, time: String, outFormat: String?, mask: Int, marker: Any?): String {
        // The mask test comes before the null check, so with mask 3 the default format wins even
        // when outFormat is given; with mask 1 a non-null outFormat is used.
        return if (mask and 2 != 0 || outFormat == null) util.reformatUtc(time) else util.reformatUtc(time, outFormat)
    }

    /** 取得目前年份（yyyy） */
    fun currentYear(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR)
    }
}
