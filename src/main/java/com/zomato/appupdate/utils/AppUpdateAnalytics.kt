/*
 * The communicator is fetched afresh through the Hilt entry point on each call, not cached;
 * initModel at the end is only another name for track.
 */
package com.zomato.appupdate.utils

import com.zomato.appupdate.di.AppUpdateApplicationEntryPoint
import com.zomato.commons.common.CoreKit
import dagger.hilt.android.EntryPointAccessors

/**
 * Sends update-flow events through the host app's communicator.
 */
object AppUpdateAnalytics {

    @JvmStatic
    fun track(eventName: String) {
        EntryPointAccessors.fromApplication(
            CoreKit.getInstance().applicationContext,
            AppUpdateApplicationEntryPoint::class.java
        ).getCommunicator().trackEvent(eventName)
    }

    @JvmStatic
    fun initModel(eventName: String) = track(eventName)
}
