package com.zomato.android.locationkit.utils

import android.app.Activity

object ActivityUtils {

    /**
     * True when there is no activity, or it is finishing or already destroyed, so no UI work
     * should be done for it.
     */
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }
}
