package com.zomato.ui.lib.utils

import android.graphics.Paint

/**
 * Text measuring helpers for views that fit their text to the space they have.
 */
object BoundsUtils {

    /**
     * Width in px of text drawn at textSize (px) with the default typeface.
     */
    @JvmStatic
    fun getTextWidth(textSize: Float, text: String): Float {
        val paint = Paint()
        paint.textSize = textSize
        return paint.measureText(text)
    }
}
