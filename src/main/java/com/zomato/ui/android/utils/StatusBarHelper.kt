package com.zomato.ui.android.utils

import android.app.Activity
import android.content.Context
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status bar styling for an activity's window. The activity is taken as a Context so fragments can
 * pass theirs; a context that is no activity is ignored.
 *
 * setupStatusBar and its synonyms make the window draw the status bar background itself (so a
 * later colour is shown) and pick dark or light icons from the colour the bar has now.
 */
object StatusBarHelper {

    private fun windowOf(context: Context?): Window? = (context as? Activity)?.window

    @JvmStatic
    fun setupStatusBar(context: Context?) {
        val window = windowOf(context) ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        updateStatusBarIcons(context)
    }

    @JvmStatic
    fun setup(context: Context?) = setupStatusBar(context)

    @JvmStatic
    fun apply(context: Context?) = setupStatusBar(context)

    @JvmStatic
    fun applyTo(context: Context?) = setupStatusBar(context)

    @JvmStatic
    fun applyStatusBar(context: Context?) = setupStatusBar(context)

    @JvmStatic
    fun applyStatusBarStyle(context: Context?) = setupStatusBar(context)

    @JvmStatic
    fun prepareStatusBar(context: Context?) = setupStatusBar(context)

    @JvmStatic
    fun prepareStatusBarChange(context: Context?) = setupStatusBar(context)

    @JvmStatic
    fun updateStatusBar(context: Context?) = setupStatusBar(context)

    @JvmStatic
    fun updateStatusBarColor(context: Context?) = setupStatusBar(context)

    @JvmStatic
    fun refreshStatusBar(context: Context?) = setupStatusBar(context)

    /**
     * Dark icons on a light bar, light icons on a dark one, judged from the bar's current colour.
     */
    @JvmStatic
    fun updateStatusBarIcons(context: Context?) {
        val window = windowOf(context) ?: return
        if (ViewUtils.isColorDark(window.statusBarColor)) setDarkStatusBar(context) else setLightStatusBar(context)
    }

    /**
     * A light status bar: the icons are drawn dark.
     */
    @JvmStatic
    fun setLightStatusBar(context: Context?) {
        val window = windowOf(context) ?: return
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = true
    }

    /**
     * A dark status bar: the icons are drawn light.
     */
    @JvmStatic
    fun setDarkStatusBar(context: Context?) {
        val window = windowOf(context) ?: return
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = false
    }

    @JvmStatic
    fun applyLightStatusBar(context: Context?) = setLightStatusBar(context)

    @JvmStatic
    fun applyDarkStatusBar(context: Context?) = setDarkStatusBar(context)

    @JvmStatic
    fun clearLightStatusBar(context: Context?) = setDarkStatusBar(context)

    @JvmStatic
    fun setStatusBarColor(context: Context?, colorRes: Int) {
        if (context == null) return
        ViewUtils.setStatusBarColor(context, ContextCompat.getColor(context, colorRes))
    }

    @JvmStatic
    fun setTransparentStatusBar(context: Context?) {
        ViewUtils.makeStatusBarTransparent(windowOf(context))
    }

    @JvmStatic
    fun hideStatusBar(context: Context?) {
        windowOf(context)?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @JvmStatic
    fun enableFullScreen(context: Context?) = hideSystemBars(context)

    @JvmStatic
    fun disableFullScreen(context: Context?) = showSystemBars(context)

    /**
     * Hides the status and navigation bars; a swipe from the edge shows them for a while.
     */
    @JvmStatic
    fun hideSystemBars(context: Context?) {
        val window = windowOf(context) ?: return
        val controller = WindowCompat.getInsetsController(window, window.decorView) ?: return
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    @JvmStatic
    fun showSystemBars(context: Context?) {
        val window = windowOf(context) ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        WindowCompat.getInsetsController(window, window.decorView)?.show(WindowInsetsCompat.Type.systemBars())
    }
}
