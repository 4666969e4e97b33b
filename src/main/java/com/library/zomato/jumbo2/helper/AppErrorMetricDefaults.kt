package com.library.zomato.jumbo2.helper

import android.os.Build
import com.application.zomato.app.JumboAppDelegate
import com.application.zomato.app.ZomatoApp
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.zomato.commons.network.utils.NetworkUtils

object AppErrorMetricDefaults {
    fun createDefaultBuilder(): AppErrorMetric.Builder {
        val appErrorMetricBuilder = AppErrorMetric.Builder()
        // Joins manufacturer and model with one space, so a device reported as maker "Google" and
        // model "Pixel 7" gives "Google Pixel 7".
        appErrorMetricBuilder.deviceName =
            "%s %s".format(Build.MANUFACTURER, Build.MODEL)
        appErrorMetricBuilder.osVersion = Build.VERSION.SDK_INT.toString()
        // App type, version and network type are set only when Jumbo.application is non-null,
        // otherwise they stay null. The cast throws if the delegate is not a JumboAppDelegate.
        Jumbo.application?.let {
            appErrorMetricBuilder.appType = "normal"
            appErrorMetricBuilder.appVersion = (it as JumboAppDelegate).versionCode
            appErrorMetricBuilder.networkType = NetworkUtils.getNetworkType(ZomatoApp.instance.applicationContext)
        }
        return appErrorMetricBuilder
    }
}
