/*
 * Binds a HomeDataEntity's cellId as the only DELETE parameter, so deleting an entity removes the
 * HomeDataTable row with that key.
 */
package com.application.zomato.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class HomeDataDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<HomeDataEntity>(database) {
    override fun bind(db: SupportSQLiteStatement, entity: HomeDataEntity) {
        db.bindLong(1, entity.cellId)
    }

    override fun createQuery() = "DELETE FROM `HomeDataTable` WHERE `cellId` = ?"
}
