/*
 * Measures UI frame smoothness for activities marked with ReportJank(true) and sends one report
 * per activity when it is destroyed. Monitors sit in a map keyed by the activity's simple class
 * name: resume creates or re-enables one, pause disables tracking, and destroy builds an
 * AppPerfMetric from the frame and jank counts, sends it in the background and drops the entry.
 * The constructor's type, version and frameTag become the report's app type, app version and debug
 * flag.
 */
package com.zomato.performance.monitoring

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.application.zomato.red.webview.BoundCallback
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppPerfMetric

class ActivityFrameMetrics(
    private val type: String? = null,
    private val version: String? = null,
    private val frameTag: Boolean? = null
) :
    Application.ActivityLifecycleCallbacks {

    companion object {}

    /**
     * Because keys are simple class names, two live instances of the same activity class share one
     * monitor, bound to the window of whichever created it first.
     */
    private val monitors = HashMap<String, JankMonitor>()

    override fun onActivityPaused(activity: Activity) {
        val activityName = activity.javaClass.simpleName

        if (monitors.containsKey(activityName)) monitors[activityName]?.frameMetrics?.isTrackingEnabled = false
    }

    override fun onActivityResumed(activity: Activity) {

        // Only annotations visible at runtime are found here, which is why ReportJank has runtime
        // retention; a missing annotation or reportJank false leaves the activity untracked.
        val metricAnnotation =
            activity.javaClass.annotations.find { it is ReportJank } as? ReportJank

        if (metricAnnotation?.reportJank == true) {

            val activityName = activity.javaClass.simpleName

            var current = monitors[activityName]
            if (current != null) {
                current.frameMetrics.isTrackingEnabled = true
            } else {
                // The callback stores the page name and this instance so that onActivityDestroyed
                // can rebuild the report from the monitor alone.
                current = JankMonitor(activity.window, BoundCallback(activityName, this))
                monitors[activityName] = current
                current.frameMetrics.isTrackingEnabled = true
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val activityName = activity.javaClass.simpleName

        if (monitors.containsKey(activityName)) {
            val current = monitors[activityName]

            current?.let {
                if (it.frameCount > 0) {
                    val avgFrameTime = it.totalFrameTime / it.frameCount
                }

                // the listener carries the page name and the reporting instance
                val boundCallback = it.onJankReportListener as BoundCallback
                // These casts assume the listener was created in onActivityResumed; any other
                // listener type would throw ClassCastException here.
                val listenerPageName: String = boundCallback.owner as String
                val listenerFrameMetrics: ActivityFrameMetrics =
                    boundCallback.arg as ActivityFrameMetrics

                val builder = AppPerfMetric.Builder()
                builder.eventName = "JANK_REPORTING"
                builder.pageName = listenerPageName
                builder.isDebug = listenerFrameMetrics.frameTag
                listenerFrameMetrics.type?.let { appType -> builder.appType = appType }
                listenerFrameMetrics.version?.let { appVersion -> builder.appVersion = appVersion }
                builder.osVersion = "${Build.VERSION.SDK_INT}"
                builder.deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
                builder.frameInfo = AppPerfMetric.FrameInfo(it.frameCount, it.jankCount)
                val metric = builder.build()
                Jumbo.runInBackground { Jumbo.sendAppPerfMetric(metric) }

                it.jankCount = 0
                it.frameMetrics.isTrackingEnabled = false
            }

            monitors.remove(activityName)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}

}
