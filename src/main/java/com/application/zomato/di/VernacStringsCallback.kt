/*
 * Clears vernacular refresh state from the shared preferences when Room first creates the strings
 * database: the refresh interval key, and every key that begins with either last-updated prefix.
 */
package com.application.zomato.di

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zomato.commons.helpers.BasePreferencesManager

class VernacStringsCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        BasePreferencesManager.remove("VERNAC_STRINGS_REFRESH_INTERVAL")
        removeKeysInSharedPrefs("VERNAC_STRINGS_LAST_UPDATED_AT")
        removeKeysInSharedPrefs("VERNAC_STRINGS_LAST_UPDATED_VERSION")
    }

    private fun removeKeysInSharedPrefs(startsWith: String) {
        val keys = BasePreferencesManager.sharedPreferences.getAll().keys
        for (key in keys) {
            // A prefix match removes the bare key as well as any key that extends it.
            if (key.startsWith(startsWith)) {
                BasePreferencesManager.remove(key)
            }
        }
    }
}
