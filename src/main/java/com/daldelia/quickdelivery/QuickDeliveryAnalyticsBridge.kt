/*
 * Connects the analytics library's logger interface to the delivery module: config comes from
 * AppConfigHelper's repository, events go to the host SDK callback, and exceptions go to an
 * ErrorReporter.
 */
package com.daldelia.quickdelivery

import com.application.zomato.tabbed.home.QuickDeliveryInit
import com.daldelia.blinkitanalytics.base.init.AnalyticsExceptionLogger
import com.daldelia.quickdelivery.base.init.ErrorReporter
import com.daldelia.quickdelivery.common.helpers.AppConfigHelper
import java.io.Serializable

class QuickDeliveryAnalyticsBridge : AnalyticsExceptionLogger {

    /**
     * Read once when the bridge is constructed, so QuickDeliveryInit.initModel must be set before
     * that.
     */
    val errorReporter: ErrorReporter = QuickDeliveryInit.initModel

    override suspend fun fetchConfig(): Serializable? {
        return AppConfigHelper.configRepo.fetchAnalyticsConfig()
    }

    override fun logEvent(eventName: String, map: Map<String, Any?>?) {
        QuickDeliveryLib.quickDeliverySDKCallback.logAnalyticsEvent(eventName, map)
    }

    override fun logAndPrintException(e: Throwable?) {
        errorReporter.logAndPrintException(e)
    }
}
