/*
 * Abstract Room database whose concrete subclass supplies the aerobar cooldown DAO.
 */
package com.zomato.android.zcommons.aerobar

import androidx.room.RoomDatabase

abstract class AeroBarDB : RoomDatabase() {

    companion object {
        @Volatile
        private var instance: AeroBarDB? = null

    }

    abstract fun aeroBarDao(): AeroBarCoolDownDao
}
