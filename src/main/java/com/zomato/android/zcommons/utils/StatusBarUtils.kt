/*
 * Status bar helpers for an Activity. The light-status-bar functions read systemUiVisibility,
 * change one flag and write the value back, so other flags are kept. They do nothing below API 23.
 * Two colour setters differ in their input: one applies the value directly, the other resolves it
 * through ResourceUtils.getColor and logs any exception.
 */
package com.zomato.android.zcommons.utils

import android.app.Activity
import android.os.Build
import android.view.View
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

object StatusBarUtils {
    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags = activity.window.decorView.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            activity.window.decorView.systemUiVisibility = flags
        }
    }

    @JvmStatic
    fun clearLightStatusBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags = activity.window.decorView.systemUiVisibility
            // ANDing with the inverted flag clears only that bit and leaves the other visibility
            // flags as they are.
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            activity.window.decorView.systemUiVisibility = flags
        }
    }

    /**
     * color is a resolved colour value, not a resource id.
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity?, color: Int) {
        activity?.window?.statusBarColor = color
    }

    /**
     * Unlike setStatusBarColor, color is passed through ResourceUtils.getColor. Any exception is
     * logged rather than thrown.
     */
    @JvmStatic
    fun setStatusBarColor2(activity: Activity, color: Int) {
        try {
            activity.window.statusBarColor = ResourceUtils.getColor(color)
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
    }
}
