/*
 * Only creation pushes onto the stack and only destruction removes from it. The started, resumed,
 * paused, stopped and save-state callbacks change nothing.
 */
package com.daldelia.quickdelivery.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.daldelia.quickdelivery.QuickDeliveryLib

/**
 * Keeps activityStackProvider in step with the app's activities. initialize registers the
 * callbacks on the application once; later calls do nothing.
 */
class ActivityLifecycleHandler(
    val activityStackProvider: ActivityStackProviderImpl
) : Application.ActivityLifecycleCallbacks {

    private var initialized = false

    fun initialize() {
        if (initialized) return
        // With no app context yet, or one that is not an Application, this returns without setting
        // initialized, so a later call tries again.
        val application = QuickDeliveryLib.appContext?.applicationContext as? Application ?: return
        application.registerActivityLifecycleCallbacks(this)
        initialized = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStackProvider.push(activity)
    }

    /**
     * remove also drops entries whose activity has already been garbage collected.
     */
    override fun onActivityDestroyed(activity: Activity) {
        activityStackProvider.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
