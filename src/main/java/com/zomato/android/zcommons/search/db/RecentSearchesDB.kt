/*
 * A Room database holding one recent-searches table, opened once per process and reached through
 * its DAO.
 */
package com.zomato.android.zcommons.search.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * If RecentSearchEntity's columns change, the version must be raised and a migration added, or
 * opening the database fails.
 */
@Database(
    entities = [RecentSearchEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class RecentSearchesDB : RoomDatabase() {
    abstract fun getRecentSearchDao(): RecentSearchDao

    companion object {
        /**
         * Marked volatile so the built instance is seen by every thread.
         */
        @Volatile
        private var instance: RecentSearchesDB? = null

        private const val DATABASE_NAME = "RecentSearchesDB"

        /**
         * One database per process, built on first use from the application context.
         */
        fun getAppDatabase(context: Context): RecentSearchesDB =
            instance ?: synchronized(this) {
                // The second check inside the lock stops two racing threads from each building a
                // database. The application context keeps an activity from being held.
                instance ?: Room.databaseBuilder(context.applicationContext,
                    RecentSearchesDB::class.java, DATABASE_NAME).build().also {
                    instance = it
                }
            }
    }
}
