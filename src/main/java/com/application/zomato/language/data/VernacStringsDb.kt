package com.application.zomato.language.data

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Translated strings fetched from the server, kept across launches.
 */
@Database(entities = [VernacStringsEntity::class], version = 1, exportSchema = false)
abstract class VernacStringsDb : RoomDatabase() {
    abstract fun vernacStringsDao(): VernacStringsDao
}
