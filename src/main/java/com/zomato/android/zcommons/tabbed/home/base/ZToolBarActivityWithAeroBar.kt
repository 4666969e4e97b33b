package com.zomato.android.zcommons.tabbed.home.base

import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A toolbar screen that shows the aerobar over its content while it is resumed. A subclass can keep
 * the bar off (shouldShowAeroBar) and hears when the bar is ready, shown or hidden.
 */
open class ZToolBarActivityWithAeroBar : ZToolBarActivity() {

    /**
     * While false, the bar is taken off this screen instead of being shown.
     */
    val shouldShowAeroBar = AtomicBoolean(true)

    /**
     * Set once the bar has been asked for, until the screen has shown it.
     */
    val aeroBarPending = AtomicBoolean(false)

    /**
     * While true, refreshAeroBar may bring the bar back; a screen clears it to keep its bar as is.
     */
    val shouldRefreshAeroBar = AtomicBoolean(true)

    /**
     * True between onPause and the next onResume.
     */
    var isActivityPaused = false

    open fun getActivityCallbacks(): ActivityCallbacks? = null

    open fun getAeroBarContainerId(): Int = android.R.id.content

    /**
     * Shows or removes the bar for the current shouldShowAeroBar.
     */
    open fun handleAeroBarVisibility(actionHandlerInvoked: Boolean) {
        if (shouldShowAeroBar.get()) {
            aeroBarPending.set(true)
            AeroBarHelper.showAeroBar(this, false, false)
        } else {
            AeroBarHelper.removeAeroBar(this)
        }
    }

    open fun onAeroBarReady(aeroBarVisibility: Boolean) {
        aeroBarPending.set(false)
    }

    open fun refreshAeroBar(shouldRefresh: Boolean) {
        if (shouldRefresh) {
            handleAeroBarVisibility(false)
        }
    }

    open fun onAeroBarShown() {}

    open fun onAeroBarHidden() {}

    override fun onResume() {
        super.onResume()
        isActivityPaused = false
        handleAeroBarVisibility(false)
    }

    override fun onPause() {
        super.onPause()
        isActivityPaused = true
    }
}
