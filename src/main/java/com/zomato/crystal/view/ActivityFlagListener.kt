/*
 * Sets the activity's pipPending flag to true when either the recent-apps key or the home key is
 * pressed.
 */
package com.zomato.crystal.view

import com.zomato.crystal.util.SystemDialogListener

class ActivityFlagListener(private val activity: CrystalActivityV2) : SystemDialogListener {
    override fun onRecentAppsPressed() {
        activity.pipPending = true
    }

    override fun onHomeKeyPressed() {
        activity.pipPending = true
    }
}
