/*
 * Binds a PreferencesItem's key, value and hash into Room's reusable INSERT OR REPLACE statement,
 * so inserting an existing key overwrites that row instead of failing.
 */
package com.daldelia.quickdelivery.service.database.preferences

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class PreferencesItemInsertAdapter(database: RoomDatabase) :
    EntityInsertionAdapter<PreferencesItem>(database) {

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `preferences_table` (`key`,`value`,`hash_value`) VALUES (?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, item: PreferencesItem) {
        if (item.key == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, item.key)
        }
        if (item.value == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, item.value)
        }
        if (item.hashValue == null) {
            statement.bindNull(3)
        } else {
            // Fields fill placeholders 1, 2 and 3 in column order; the hash is widened to Long for
            // bindLong, so 42 is stored as 42 and a null hash stays NULL.
            statement.bindLong(3, item.hashValue!!.toLong())
        }
    }
}
