/*
 * Declares two callbacks: one takes a StatusBarConfig, the other takes nothing.
 */
package com.zomato.ui.android.baseClasses

interface StatusBarListener {
    fun setStatusBarConfig(statusBarConfig: StatusBarConfig)
    fun onStatusBarReady()
}
