/*
 * Declares the Room database that holds the Z_STORIES table at schema version 1. getInstance hands
 * out one shared instance per process, and callers reach the data through getZStoriesDao.
 */
package com.zomato.android.zcommons.zStories.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zomato.android.zcommons.zStories.ZStoriesDBTypeConverter

@Database(
    entities = [ZStoriesEntity::class],
    version = 1,
    exportSchema = true,
)
@TypeConverters(ZStoriesDBTypeConverter::class)
abstract class ZStoriesDb : RoomDatabase() {
    abstract fun getZStoriesDao(): ZStoriesDAO

    companion object {
        @Volatile
        private var instance: ZStoriesDb? = null
        private var DATABASE_NAME = "ZStoriesDB"
        /**
         * Double-checked locking: once the database is built, the volatile read skips the lock,
         * and the second check inside synchronized stops two threads from each building one.
         */
        fun getInstance(context: Context): ZStoriesDb =
            instance ?: synchronized(this) {
                // Using applicationContext keeps the singleton from holding on to an Activity.
                instance ?: Room.databaseBuilder(context.applicationContext,
                    ZStoriesDb::class.java, DATABASE_NAME).build().also {
                    instance = it
                }
            }
    }
}
