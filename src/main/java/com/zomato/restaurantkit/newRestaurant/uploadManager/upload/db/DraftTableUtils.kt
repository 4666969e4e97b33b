/*
 * An empty class with an empty companion object; it holds no behaviour.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

public class DraftTableUtils {
    public companion object
}
