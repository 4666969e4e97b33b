package com.daldelia.quickdelivery.base

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activities that are alive, oldest first. Activities are held weakly so a leaked entry never
 * keeps a destroyed screen in memory.
 */
class ActivityStackProviderImpl {

    private val stack = ArrayList<WeakReference<Activity>>()

    fun push(activity: Activity) {
        stack.add(WeakReference(activity))
    }

    fun remove(activity: Activity) {
        stack.removeAll { it.get() == null || it.get() == activity }
    }

    fun getTopActivity(): Activity? = stack.lastOrNull { it.get() != null }?.get()
}
