/*
 * Toggles pip mode with AUTO status only while the activity is neither finishing nor destroyed,
 * isAlternateTab holds and floatingLocked is off.
 */
package com.application.zomato.tabbed.home

class AutoPipCollapseTask(private val homeActivity: HomeActivity) : Runnable {
    override fun run() {
        with(homeActivity) {
            if (!isFinishing && !isDestroyed && isAlternateTab && !floatingLocked)
                togglePipMode(HomeActivity.PIPCollapseStatus.AUTO)
        }
    }
}
