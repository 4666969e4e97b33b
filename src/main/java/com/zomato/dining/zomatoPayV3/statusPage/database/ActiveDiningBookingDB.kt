/*
 * Declares a Room database that hands out the booking DAO, with one instance per process built
 * lazily under double-checked locking.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class ActiveDiningBookingDB : RoomDatabase() {

    abstract fun activeDiningBookingDao(): ActiveDiningBookingDao

    companion object {
        /**
         * Volatile makes a write by one thread visible to the unlocked first read in getInstance.
         */
        @Volatile
        var instance: ActiveDiningBookingDB? = null

        @JvmField
        var tableName = "active_table_booking"

        /**
         * The one database of the process, built on first use from the application context.
         */
        @JvmStatic
        fun getInstance(context: Context): ActiveDiningBookingDB =
            instance ?: synchronized(this) {
                // Checked again inside the lock so that two threads passing the first null check
                // build only one database.
                instance ?: Room.databaseBuilder(context.applicationContext,
                    ActiveDiningBookingDB::class.java, "ActiveDiningBookingDB").build().also {
                    instance = it
                }
            }
    }
}
