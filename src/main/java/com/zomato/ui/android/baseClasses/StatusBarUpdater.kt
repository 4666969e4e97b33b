package com.zomato.ui.android.baseClasses

/**
 * A screen that restyles its status bar for a page.
 */
interface StatusBarUpdater {
    fun updateStatusBarConfig(statusBarConfig: StatusBarConfig)
}
