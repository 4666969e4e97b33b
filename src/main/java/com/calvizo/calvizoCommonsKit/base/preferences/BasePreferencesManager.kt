/*
 * Thin wrapper over a SharedPreferences that callers must assign first; while it is null, reads
 * return "" or 0 and writes do nothing.
 */
package com.calvizo.calvizoCommonsKit.base.preferences

import android.content.SharedPreferences

open class BasePreferencesManager {

    @JvmField
    var preferences: SharedPreferences? = null

    @JvmOverloads
    fun getString(key: String?, defaultVal: String? = ""): String {
        // A missing key gives defaultVal, and a null default becomes "".
        return preferences?.getString(key, defaultVal) ?: ""
    }

    fun getInt(key: String?): Int {
        return preferences?.getInt(key, 0) ?: 0
    }

    @Synchronized
    fun putInt(`val`: Int, key: String?) {
        // apply() updates memory at once and saves to disk in the background without reporting
        // failure.
        preferences?.edit()?.putInt(key, `val`)?.apply()
    }

    @Synchronized
    fun putString(key: String?, value: String?) {
        preferences?.edit()?.putString(key, value)?.apply()
    }

    @Synchronized
    fun putLong(key: String?, value: Long) {
        preferences?.edit()?.putLong(key, value)?.apply()
    }

    fun remove(key: String?) {
        preferences?.edit()?.remove(key)?.apply()
    }
}
