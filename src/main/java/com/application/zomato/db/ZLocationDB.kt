/*
 * Room database holding only the recent-locations table at schema version 1, with one lazily built
 * instance per process. getInstance uses double-checked locking on a volatile field, so concurrent
 * first callers share a single database.
 */
package com.application.zomato.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [ZRecentLocationEntity::class],
    version = 1,
    exportSchema = true
)
abstract class ZLocationDB : RoomDatabase() {
    abstract fun getZLocationDAO(): ZLocationDAO

    companion object {
        var DATABASE_NAME = "ZLocationDB"

        @Volatile
        private var INSTANCE: ZLocationDB? = null

        fun getInstance(context: Context): ZLocationDB {
            return INSTANCE ?: synchronized(this) {
                // The second check inside the lock stops a thread that waited there from building
                // another database.
                return INSTANCE ?: run {
                    val zLocationDB = Room.databaseBuilder(context, ZLocationDB::class.java, DATABASE_NAME)
                            .build()
                    INSTANCE = zLocationDB
                    zLocationDB
                }
            }
        }
    }
}
