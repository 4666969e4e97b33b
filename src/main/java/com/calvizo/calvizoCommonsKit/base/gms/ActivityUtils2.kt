package com.calvizo.calvizoCommonsKit.base.gms

import android.app.Activity

object ActivityUtils2 {

    /**
     * Logic :-
     * 1. If activity is null → consider done.
     * 2. If activity is finishing AND destroyed → consider done.
     * 3. Otherwise → NOT done.
     */
    @JvmStatic
    fun isActivityFinishedAndDestroyed(activity: Activity?): Boolean {
        // A null activity counts as done, so callers can skip work on it.
        if (activity == null) return true

        val finishing = activity.isFinishing
        val destroyed = activity.isDestroyed

        // Both flags are needed: an activity that is finishing but not yet destroyed still counts
        // as alive.
        return finishing && destroyed
    }
}
