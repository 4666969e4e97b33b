/*
 * Abstract Room database exposing UploadDao, with a volatile static slot for a shared instance.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.RoomDatabase

public abstract class UploadDB : RoomDatabase() {

    public abstract fun getUploadDao(): UploadDao

    public companion object {
        @Volatile
        public var instance: UploadDB? = null
    }
}
