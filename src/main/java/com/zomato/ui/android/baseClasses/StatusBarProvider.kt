package com.zomato.ui.android.baseClasses

/**
 * A parent that styles the status bar for the page inside it.
 */
interface StatusBarProvider {
    fun setStatusBarConfig(statusBarConfig: StatusBarConfig)
}
