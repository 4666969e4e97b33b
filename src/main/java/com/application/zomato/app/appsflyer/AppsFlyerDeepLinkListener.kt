/*
 * Handles AppsFlyer unified deep linking. Each result is first logged to Jumbo as an
 * install-conversion event tagged appsflyer_udl_flow. Deferred or https-scheme links are then
 * routed through AppsFlyerAttributionHandler. A non-empty deep link value wins over af_dp; either
 * one is enriched from the link's own data before openDeeplink broadcasts it. With neither, a
 * non-empty campaign starts the campaign lookup.
 */
package com.application.zomato.app.appsflyer

import android.content.Context
import com.application.zomato.utils.DeeplinkUtils
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.logging.ExceptionLogger

/**
 * DeepLinkListener for AppsFlyer unified deep linking; resolved deeplinks are handed to the deferred deeplink flow.
 */
class AppsFlyerDeepLinkListener(private val context: Context) : DeepLinkListener {

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val jumboRecord = EventRecord.EventRecordBuilder().apply {
            eventName = "appsflyer_installconversion"
            var1 = deepLinkResult.toString()
            // Only the FOUND status counts as success here; the routing below is gated by the
            // deferred flag and scheme, not by status.
            var2 = if (deepLinkResult.status == DeepLinkResult.Status.FOUND) "success" else "failed"
            var3 = deepLinkResult.error?.toString()
            var4 = "appsflyer_udl_flow"
        }.build()
        Jumbo.logEvent(jumboRecord)
        val deepLinkObj: DeepLink = deepLinkResult.deepLink
        // isDeferred is compared with true, so a null flag counts as not deferred.
        if (deepLinkObj.isDeferred == true || deepLinkObj.getStringValue("scheme") == "https") {

            // Check for AppLink deep link
            val appLinkDeepLink = deepLinkObj.deepLinkValue?.takeIf { it.isNotEmpty() }

            // Check for DDL deep link
            val ddlDeepLink = deepLinkObj.getStringValue("af_dp")?.takeIf { it.isNotEmpty() }

            when {
                appLinkDeepLink != null -> {
                    val deepLink = resolveDeepLinkValue(appLinkDeepLink, deepLinkObj)
                    AppsFlyerAttributionHandler.openDeeplink(context, deepLink)
                }
                ddlDeepLink != null -> {
                    val deepLink = resolveDeepLinkValue(ddlDeepLink, deepLinkObj)
                    AppsFlyerAttributionHandler.openDeeplink(context, deepLink)
                }
                else -> {
                    // With no link value, a campaign is resolved asynchronously through the router
                    // API.
                    deepLinkObj.campaign?.takeIf { it.isNotEmpty() }?.let {
                        AppsFlyerAttributionHandler.fetchCampaignDeeplink(context, it)
                    }
                }
            }
        }
    }

    companion object {
        private fun resolveDeepLinkValue(deepLink: String, deepLinkObj: DeepLink): String {
            var deepLinkStr = deepLink
            try {
                // The link's raw JSON becomes a map that is appended as query parameters, and the
                // result is then used for placeholder replacement. If any step throws, the
                // exception is logged and the original input link is returned, since deepLinkStr
                // is assigned only at the end.
                val data = with(DeeplinkUtils) { deepLinkObj.valueOf.jsonToMap() }
                val appendedDeepLink = DeeplinkUtils.appendQueryParams(deepLinkStr, data)
                deepLinkStr = AppsFlyerAttributionHandler.replaceDynamicValues(appendedDeepLink, data as Map<String?, Any?>)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
            return deepLinkStr
        }
    }
}
