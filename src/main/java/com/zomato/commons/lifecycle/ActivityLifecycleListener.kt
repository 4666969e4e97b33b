/*
 * Callback contract for five activity lifecycle events, each handed the Activity it concerns; it
 * has no stop callback.
 */
package com.zomato.commons.lifecycle

import android.app.Activity

interface ActivityLifecycleListener {
    fun onActivityCreated(activity: Activity)
    fun onActivityStarted(activity: Activity)
    fun onActivityResumed(activity: Activity)
    fun onActivityPaused(activity: Activity)
    fun onActivityDestroyed(activity: Activity)
}
