/*
 * Stores typed preferences through the DAO: integers are written as decimal strings and parsed
 * back on read, strings are written unchanged, and writes upsert by primary key.
 */
package com.daldelia.quickdelivery.service.database.preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreferencesDBManager(
    internal val preferencesDao: PreferencesDao
) {
    suspend fun getInt(key: String, defaultValue: Int?): Int? {
        val item = preferencesDao.getItem(key)
        // A missing row, a null value or non-numeric text like "12a" all yield defaultValue.
        return item?.value?.toIntOrNull() ?: defaultValue
    }

    fun removeItem(key: String) {
        // Fire-and-forget: returns before the delete runs.
        CoroutineScope(Dispatchers.IO).launch {
            preferencesDao.deleteItem(key)
        }
    }

    suspend fun setInt(value: Int, key: String) {
        preferencesDao.upsertItem(
            PreferencesItem(
                key = key,
                value = value.toString()
            )
        )
    }

    suspend fun setString(value: String, key: String) {
        preferencesDao.upsertItem(
            PreferencesItem(
                key = key,
                value = value
            )
        )
    }
}
