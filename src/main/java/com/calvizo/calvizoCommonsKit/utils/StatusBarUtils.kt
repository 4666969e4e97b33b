package com.calvizo.calvizoCommonsKit.utils

import android.app.Activity
import android.content.Context
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarUtils {

    /**
     * Dark status bar icons, for a light background behind them.
     */
    @JvmStatic
    fun setDarkStatusBar(context: Context?) = setLightAppearance(context, true)

    /**
     * Light status bar icons, for a dark background behind them.
     */
    @JvmStatic
    fun setLightStatusBar(context: Context?) = setLightAppearance(context, false)

    private fun setLightAppearance(context: Context?, isLight: Boolean) {
        val window = (context as? Activity)?.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLight
    }
}
