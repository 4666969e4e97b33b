package com.zomato.dining.zomatoPayV3.statusPage.database

import androidx.room.RoomDatabase

abstract class ActiveDiningBookingDB : RoomDatabase() {

    abstract fun activeDiningBookingDao(): ActiveDiningBookingDao

    companion object {
        /**
         * Volatile makes a write to instance from one thread visible to reads on others.
         */
        @Volatile
        var instance: ActiveDiningBookingDB? = null

        /**
         * Table name kept mutable and exposed as a plain Java field through JvmField.
         */
        @JvmField
        var tableName = "active_table_booking"
    }
}
