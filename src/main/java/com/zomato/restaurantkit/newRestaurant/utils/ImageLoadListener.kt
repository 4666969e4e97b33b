/*
 * Reports an image load's outcome: a ready drawable, or a nullable failure.
 */
package com.zomato.restaurantkit.newRestaurant.utils

import android.graphics.drawable.Drawable

interface ImageLoadListener {
    fun onLoadFailed(e: Exception?)

    fun onResourceReady(drawable: Drawable)
}
