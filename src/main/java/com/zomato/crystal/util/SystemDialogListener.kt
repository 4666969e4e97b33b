/*
 * Receives home-key and recent-apps presses forwarded from the system-dialog receiver.
 */
package com.zomato.crystal.util

interface SystemDialogListener {
    fun onHomeKeyPressed()
    fun onRecentAppsPressed()
}
