/*
 * Supplies Room's reusable SQL that removes the preferences_table row matching one bound key.
 */
package com.daldelia.quickdelivery.service.database.preferences

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class PreferencesItemDeleteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM preferences_table WHERE `key`=?"
    }
}
