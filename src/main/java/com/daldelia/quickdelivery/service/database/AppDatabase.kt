/*
 * Declares the database's two DAO accessors and a shared volatile slot for one instance, which
 * this code reads and writes without locking.
 */
package com.daldelia.quickdelivery.service.database

import androidx.room.RoomDatabase
import com.daldelia.quickdelivery.service.database.cart.CartDao
import com.daldelia.quickdelivery.service.database.preferences.PreferencesDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun cartDao(): CartDao
    abstract fun preferencesDao(): PreferencesDao

    companion object {
        @JvmField
        @Volatile
        var instance: AppDatabase? = null
    }
}
