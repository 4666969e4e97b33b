/*
 * Provides one shared Room database file, SSIDLocationDB. Its DAO stores a location per SSID, and
 * a type converter handles the location column.
 */
package com.zomato.android.locationkit.fetcher.ssid

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@TypeConverters(SSIDLocationTypeConverter::class)
abstract class SSIDLocationDatabase : RoomDatabase() {
    abstract fun getLocationDao(): SSIDLocationDao

    companion object {
        @JvmField
        @Volatile
        var instance: SSIDLocationDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): SSIDLocationDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext,
                    SSIDLocationDatabase::class.java, "SSIDLocationDB").build().also {
                    instance = it
                }
            }
    }
}
