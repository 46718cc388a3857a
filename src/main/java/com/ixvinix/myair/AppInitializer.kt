/*
 * Wraps the app-wide SharedPreferences file named "Preference", with typed reads that fall back to
 * false, "" or 0.0. A single putValue chooses the editor call from the value's runtime type. init
 * must run before any other call, because the lateinit field throws if it is read while still
 * unset. Doubles are stored as strings through putDouble and parsed back by getDouble, and the
 * short alias functions forward to these methods.
 */
package com.ixvinix.myair

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log

@SuppressLint("StaticFieldLeak")
object AppInitializer {

    private lateinit var sharedPreferences: SharedPreferences

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE)
    }

    fun getBoolean(mKey: String): Boolean {
        return sharedPreferences.getBoolean(mKey, false)
    }

    fun getString(mKey: String): String {
        // A key that is missing yields "" through the default.
        return sharedPreferences.getString(mKey, "")!!
    }

    fun putValue(mKey: String, value: Any?) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        value?.let {
            when (it) {
                is String -> editor.putString(mKey, it)
                is Int -> editor.putInt(mKey, it)
                is Float -> editor.putFloat(mKey, it)
                is Boolean -> editor.putBoolean(mKey, it)
                is Set<*> -> editor.putStringSet(
                    mKey,
                    it.filterIsInstance<String>().toSet()
                )
                is List<*> -> editor.putString(mKey, TextUtils.join(",", it))
                is HashMap<*, *> -> editor.remove("map")
                is Double -> putDouble(mKey, it)
                else -> {
                    // Unsupported types are only logged, and nothing is written for them.
                    Log.d(this.javaClass.simpleName, "unexpected data type")
                }
            }
        } ?: run {
            // A null value goes here and passes null to putString for the key.
            editor.putString(mKey, null)
        }
        editor.apply()
    }

    fun getDouble(mKey: String): Double {
        return try {
            // The "0" default makes a missing key return 0.0.
            val data = sharedPreferences.getString(mKey, "0")!!
            data.toDouble()
        } catch (e: Exception) {
            // If the value cannot be read or parsed, for example a Boolean stored under the key or
            // the text "abc", it is deleted and 0.0 is returned.
            sharedPreferences.edit().remove(mKey).apply()
            0.0
        }
    }

    fun putDouble(key: String, value: Double) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        // Double.toString keeps the full value, so 0.1 is stored as "0.1".
        editor.putString(key, java.lang.Double.toString(value))
        editor.apply()
    }

    fun getPreferences(): SharedPreferences {
        return sharedPreferences
    }

    // The names callers use for the calls above.

    fun preferences(): SharedPreferences = sharedPreferences

    operator fun get(mKey: String): String = getString(mKey)

    fun getPref(mKey: String): String = getString(mKey)

    operator fun set(mKey: String, value: Any?) = putValue(mKey, value)

    fun put(mKey: String, value: Any?) = putValue(mKey, value)

    fun putString(mKey: String, value: String?) = putValue(mKey, value)

    /**
     * The REST base URL the server sent with the system parameters (stored under "myAir.API.URL"),
     * or [defaultValue] when none is stored.
     */
    fun getApiUrl(defaultValue: String): String {
        return sharedPreferences.getString("myAir.API.URL", defaultValue) ?: defaultValue
    }

}
