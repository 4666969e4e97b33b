package com.calvizo.calvizoCommonsKit.utils

import android.content.res.Resources

object ScreenUtils {
    /**
     * The screen width in pixels.
     */
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    /**
     * The screen height in pixels.
     */
    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels
}
