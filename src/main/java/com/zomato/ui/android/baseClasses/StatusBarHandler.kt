package com.zomato.ui.android.baseClasses

/**
 * A screen that restyles its status bar on request, and can go back to its own style.
 */
interface StatusBarHandler {
    fun updateStatusBar(statusBarConfig: StatusBarConfig)
    fun resetStatusBar()
}
