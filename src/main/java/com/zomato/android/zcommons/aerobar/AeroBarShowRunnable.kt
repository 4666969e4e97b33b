package com.zomato.android.zcommons.aerobar

import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar
import java.lang.ref.WeakReference

/**
 * Tells a screen that hosts the aerobar that the bar has settled, visible or not; nothing happens
 * once the screen is gone.
 */
class AeroBarShowRunnable(
    activity: BaseAppCompactActivity,
    private val isAeroBarVisible: Boolean = true,
    private val aeroBarHeight: Float = 0f
) : Runnable {

    private val activityRef = WeakReference(activity)

    override fun run() {
        val activity = activityRef.get() as? ZToolBarActivityWithAeroBar ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        activity.onAeroBarReady(isAeroBarVisible)
        if (isAeroBarVisible) activity.onAeroBarShown() else activity.onAeroBarHidden()
    }
}
