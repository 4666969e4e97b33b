/*
 * Declares an empty class whose only member is a bare companion object.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

class UploadTableUtils {

    companion object
}
