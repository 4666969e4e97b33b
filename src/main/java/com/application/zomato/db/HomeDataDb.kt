package com.application.zomato.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The cached home page, one payload per location cell.
 */
@Database(
    entities = [HomeDataEntity::class, TimedHomeDataEntity::class],
    version = 1,
    exportSchema = false
)
abstract class HomeDataDb : RoomDatabase() {
    abstract fun homeDataDao(): HomeDataDao

    /**
     * The same table, as read and written by the home page cache.
     */
    abstract fun cacheDao(): HomeDataDao

    companion object {
        const val DATABASE_NAME = "HomeDataDb"

        @Volatile
        private var INSTANCE: HomeDataDb? = null

        @JvmStatic
        fun getInstance(context: Context): HomeDataDb {
            // The second null check inside the lock keeps two racing threads from building two
            // databases.
            return INSTANCE ?: synchronized(this) {
                // Logout empties the table from the main thread (LogoutHelper.clearSessionData).
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, HomeDataDb::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
