/*
 * Pairs an activity, held only through a weak reference, with an app config fetcher that defaults
 * to a new O2AppConfigImpl.
 */
package com.application.zomato.main

import android.app.Activity
import com.library.zomato.ordering.appconfig.AppConfigFetcher
import com.library.zomato.ordering.appconfig.O2AppConfigImpl
import java.lang.ref.WeakReference

class ActivityConfigHolder(
    activity: Activity,
    val o2AppConfig: AppConfigFetcher = O2AppConfigImpl()
) {
    val activityRef = WeakReference(activity)
}
