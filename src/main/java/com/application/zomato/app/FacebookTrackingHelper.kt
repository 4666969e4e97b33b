/*
 * Translates app analytics events into Facebook App Events calls, off the caller's thread on the
 * app-wide coroutine scope. logEvent copies a fixed set of known params into a Bundle. It then
 * calls logEvent with a unit cost for viewed-content and added-to-cart events, and logPurchase for
 * every other name. Both send methods wrap each logEvent call in try/catch, so a bad event is
 * logged and the others in a bulk list are still sent.
 */
package com.application.zomato.app

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.concurrency.CoroutineScopes
import com.zomato.commons.logging.CoroutineExceptionLogger
import com.zomato.commons.logging.ExceptionLogger
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.launch

class FacebookTrackingHelper {
    companion object {
        @JvmField
        val coroutineExceptionHandler = CoroutineExceptionLogger(null)

        fun logEvent(logger: AppEventsLogger, event: AnalyticsEvent2) {
            // Only keys present in params are copied. A content id present with a null value
            // becomes the string "null" through toString, while the cast params stay null.
            val parameters = Bundle()
            if (event.params.containsKey("fb_content_name"))
                parameters.putString("fb_content_name", event.params["fb_content_name"] as String?)
            if (event.params.containsKey("fb_currency"))
                parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, event.params["fb_currency"] as String?)
            if (event.params.containsKey(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE))
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, event.params[AppEventsConstants.EVENT_PARAM_CONTENT_TYPE] as String?)
            if (event.params.containsKey(AppEventsConstants.EVENT_PARAM_CONTENT))
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, event.params[AppEventsConstants.EVENT_PARAM_CONTENT] as String?)
            if (event.params.containsKey(AppEventsConstants.EVENT_PARAM_CONTENT_ID))
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, event.params[AppEventsConstants.EVENT_PARAM_CONTENT_ID].toString())

            when (event.name) {
                // unit_cost must be a Double; if it is missing or has another type the cast
                // throws, and the sender's catch logs it.
                AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, AppEventsConstants.EVENT_NAME_ADDED_TO_CART ->
                    logger.logEvent(event.name, event.params["unit_cost"] as Double, parameters)
                else -> {
                    // Every event name other than the two above is reported as a purchase with
                    // grand_total as the amount.
                    val grandTotal = event.params["grand_total"] as BigDecimal?
                    val currencyCode = event.params["fb_currency"] as String?
                    // A purchase is only logged when a currency is known
                    if (!currencyCode.isNullOrEmpty()) {
                        // Currency.getInstance throws for a code that is not an ISO 4217 currency,
                        // which the caller's catch then logs.
                        logger.logPurchase(grandTotal, Currency.getInstance(currencyCode), parameters)
                    }
                }
            }
        }

        @JvmStatic
        fun sendEventToFacebook(appEventsLogger: AppEventsLogger, zAnalyticEvent: AnalyticsEvent2) {
            CoroutineScopes.appScope.launch(coroutineExceptionHandler) {
                try {
                    logEvent(appEventsLogger, zAnalyticEvent)
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
            }
        }

        @JvmStatic
        fun sendBulkEventsToFacebook(appEventsLogger: AppEventsLogger, zAnalyticEvents: List<AnalyticsEvent2>) {
            CoroutineScopes.appScope.launch(coroutineExceptionHandler) {
                // Events go out in list order within one coroutine; an empty list sends nothing.
                for (event in zAnalyticEvents) {
                    try {
                        logEvent(appEventsLogger, event)
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }
                }
            }
        }
    }
}
