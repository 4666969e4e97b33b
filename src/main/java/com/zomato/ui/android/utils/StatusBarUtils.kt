package com.zomato.ui.android.utils

import android.content.Context

/**
 * Light (dark icons) or dark (light icons) status bar for an activity; see StatusBarHelper.
 */
object StatusBarUtils {

    @JvmStatic
    fun applyLightStatusBar(context: Context?) = StatusBarHelper.setLightStatusBar(context)

    @JvmStatic
    fun applyDarkStatusBar(context: Context?) = StatusBarHelper.setDarkStatusBar(context)
}
