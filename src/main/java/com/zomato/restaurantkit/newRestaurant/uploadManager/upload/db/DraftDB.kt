/*
 * Room database over DraftEntity rows that exposes DraftDao; INSTANCE caches the built database,
 * and DraftDBWrapper sets it.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [DraftEntity::class], version = 2)
abstract class DraftDB : RoomDatabase() {
  abstract fun getDraftDao(): DraftDao

  companion object {
    @JvmField @Volatile var INSTANCE: DraftDB? = null
  }
}
