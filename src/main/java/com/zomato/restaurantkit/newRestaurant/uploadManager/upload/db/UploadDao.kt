/*
 * Declares storage operations for UploadEntity rows: list a user's rows, insert, update, delete.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

interface UploadDao {
    fun getEntitiesForUser(userId: Int) : ArrayList<UploadEntity>

    fun update(entity: UploadEntity)

    fun insert(entity: UploadEntity) : Long

    fun delete(entity: UploadEntity)
}
