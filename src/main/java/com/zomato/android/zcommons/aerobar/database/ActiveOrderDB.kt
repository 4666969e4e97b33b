package com.zomato.android.zcommons.aerobar.database

import androidx.room.RoomDatabase

abstract class ActiveOrderDB : RoomDatabase() {
    abstract fun activeOrderDao(): ActiveOrderDao

    companion object {

        /**
         * Volatile so that a value written on one thread is seen by readers on other threads.
         */
        @Volatile
        var instance: ActiveOrderDB? = null

        var tableName = "active_order"

    }
}
