package com.zomato.android.zcommons.utils

import android.app.Activity

/**
 * System bar colours of a screen.
 */
object SystemBarUtils {

    /**
     * colorRes is a colour resource id.
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, colorRes: Int) = StatusBarUtils.setStatusBarColor2(activity, colorRes)
}
