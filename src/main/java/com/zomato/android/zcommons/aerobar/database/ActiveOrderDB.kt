/*
 * Room database for active orders with a single instance built lazily in the companion; callers
 * reach the DAO through getInstance.
 */
package com.zomato.android.zcommons.aerobar.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class ActiveOrderDB : RoomDatabase() {
    abstract fun activeOrderDao(): ActiveOrderDao

    companion object {

        @Volatile
        var instance: ActiveOrderDB? = null

        var tableName = "active_order"

        /**
         * The one database of the process, built on first use from the application context.
         */
        @JvmStatic
        fun getInstance(context: Context): ActiveOrderDB =
            instance ?: synchronized(this) {
                // Checked again under the lock so that a thread that waited does not build a
                // second database.
                instance ?: Room.databaseBuilder(context.applicationContext,
                    ActiveOrderDB::class.java, "ActiveOrderDB").build().also {
                    instance = it
                }
            }
    }
}
