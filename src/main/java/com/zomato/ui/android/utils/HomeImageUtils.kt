package com.zomato.ui.android.utils

import android.content.res.Resources

/**
 * Sizes shared by home restaurant cards.
 */
object HomeImageUtils {

    /**
     * Image (and card) width of a horizontal home card: 40% of the screen width, in pixels.
     */
    @JvmField
    val imageSize: Int = Math.round(Resources.getSystem().displayMetrics.widthPixels * 0.4f)
}
