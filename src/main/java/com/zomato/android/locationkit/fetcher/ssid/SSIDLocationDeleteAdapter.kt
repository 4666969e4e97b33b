/*
 * Deletes one SSIDLocationTable row per entity, matching on the ssid column.
 */
package com.zomato.android.locationkit.fetcher.ssid

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class SSIDLocationDeleteAdapter(database: RoomDatabase) :
    EntityDeletionOrUpdateAdapter<SSIDLocationEntity>(database) {

    override fun createQuery(): String {
        return "DELETE FROM `SSIDLocationTable` WHERE `ssid` = ?"
    }

    /**
     * Only the ssid is bound, so the location value plays no part in which row is deleted.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: SSIDLocationEntity) {
        entity.ssid.let { ssid ->
            if (ssid == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, ssid)
            }
        }
    }
}
