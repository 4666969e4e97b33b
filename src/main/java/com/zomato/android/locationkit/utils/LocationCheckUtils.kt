/*
 * Two null-tolerant checks: whether an activity is finishing or destroyed (null counts as
 * destroyed), and whether a number is set and non-zero.
 */
package com.zomato.android.locationkit.utils

import android.app.Activity

object LocationCheckUtils {
    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean {
        if (activity == null) return true
        return activity.isFinishing ||
            activity.isDestroyed
    }

    @JvmStatic
    fun isNonZeroValue(value: Double?): Boolean {
        return value !=null && value != 0.0
    }
}
