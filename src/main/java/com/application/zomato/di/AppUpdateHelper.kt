/*
 * Supplies the in-app update feature with what it needs from the app: the update payload parsed
 * from the app config, error reports sent to the Jumbo app-error log, and the reminder interval.
 * Each method reads the app singleton's config or device state at call time, so nothing is cached
 * here.
 */
package com.application.zomato.di

import android.os.Build
import com.application.zomato.app.ZomatoApp
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.zomato.appupdate.helpers.AppUpdateCommunicator
import com.zomato.appupdate.network.data.InAppUpdateResponseData
import com.zomato.commons.network.utils.NetworkUtils

class AppUpdateHelper : AppUpdateCommunicator {

    override fun getResponseData(): InAppUpdateResponseData? {
        return CommonsKitHelper.fromJson(
            InAppUpdateResponseData::class.java,
            ZomatoApp.instance.appConfig.inAppUpdatePayload
        ) as InAppUpdateResponseData?
    }

    override fun trackEvent(ename: String, throwable: Throwable?, map: HashMap<String, String>?) {
        val builder = AppErrorMetric.Builder()
        builder.eventName = ename
        builder.appType = CommonsKitHelper.getUserAgent()

        builder.appVersion = CommonsKitHelper.getAppVersion()
        builder.deviceName = Build.MANUFACTURER + " " + Build.MODEL

        builder.osVersion = Build.VERSION.SDK_INT.toString()
        builder.networkType = NetworkUtils.getNetworkType()
        builder.networkOperator = NetworkUtils.getNetworkOperator()
        builder.isConnected = NetworkUtils.isConnected()
        // A null throwable leaves errorMessage null, and a null map is recorded as the text
        // "null", since toString is called on the nullable map.
        builder.errorMessage = throwable?.stackTraceToString()
        builder.errorContext = map.toString()
        Jumbo.logAppError(builder.build(), null)
    }

    override fun getReminderDays(): Long {
        return ZomatoApp.instance.appConfig.flexibleAppUpdateReminderInterval
    }
}
