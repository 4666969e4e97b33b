/*
 * Declares the Room database for instructions and keeps one process-wide instance of it.
 * getInstance builds that instance lazily with double-checked locking on the companion. Because of
 * the destructive-migration fallback, a version change with no migration drops and recreates the
 * table, and the stored instructions are lost.
 */
package com.library.zomato.ordering.nitro.cart.instruction

import android.content.Context

import androidx.room.RoomDatabase
import androidx.room.Room

abstract class SpecialInstructionDB: RoomDatabase() {
    abstract fun instructionDao(): InstructionDao

    companion object {
        @Volatile
        var instance: SpecialInstructionDB? = null
        var databaseName = "special_instruction"

        fun getInstance(context: Context): SpecialInstructionDB {
            if (null == instance) {
                synchronized(this) {
                    if (null == instance) {
                        instance = Room.databaseBuilder(context, SpecialInstructionDB::class.java, databaseName).fallbackToDestructiveMigration().build()
                    }
                }
            }

            return instance!!
        }

        /** Drops the held database, so the next getInstance builds it again. */
        fun destroyInstance() {
            instance = null
        }
    }
}
