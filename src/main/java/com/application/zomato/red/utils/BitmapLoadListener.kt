package com.application.zomato.red.utils

import android.graphics.Bitmap

/**
 * Receives a bitmap once it has loaded; null when loading gave no image.
 */
interface BitmapLoadListener {
    fun onBitmapLoaded(bitmap: Bitmap?)
}
