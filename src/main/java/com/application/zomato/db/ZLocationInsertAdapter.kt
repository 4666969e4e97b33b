/*
 * Binds a ZRecentLocationEntity to a five-column INSERT into Z_RECENT_LOCATIONS; EntityType and
 * Bundle are bound as SQL NULL when absent.
 */
package com.application.zomato.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class ZLocationInsertAdapter (database: RoomDatabase) : EntityInsertionAdapter<ZRecentLocationEntity>(database) {
    override fun bind(db: SupportSQLiteStatement, entity: ZRecentLocationEntity) {
        db.bindLong(1, entity.id.toLong())
        db.bindLong(2, entity.EntityId.toLong())
        if (entity.EntityType == null) db.bindNull(3) else db.bindString(3, entity.EntityType)
        db.bindLong(4, entity.Timestamp)
        if (entity.Bundle == null) db.bindNull(5) else db.bindBlob(5, entity.Bundle)
    }

    /**
     * nullif maps id 0 to NULL, so SQLite assigns a fresh key: id 0 gets the next rowid, while id
     * 7 is stored as 7. OR ABORT makes a clashing id throw.
     */
    override fun createQuery() = "INSERT OR ABORT INTO `Z_RECENT_LOCATIONS` (`id`,`EntityId`,`EntityType`,`Timestamp`,`Bundle`) VALUES (nullif(?, 0),?,?,?,?)"
}
