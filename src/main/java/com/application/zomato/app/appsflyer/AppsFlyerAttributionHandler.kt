package com.application.zomato.app.appsflyer

import android.content.Context
import android.content.Intent
import android.support.v4.media.d
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.routers.data.DeeplinkResponse
import com.application.zomato.routers.network.RouterApiService
import com.application.zomato.utils.DeeplinkUtils
import com.appsflyer.AppsFlyerConversionListener
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.BaseLifeCycleHandler
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class AppsFlyerAttributionHandler(
    private val context: Context,
) : AppsFlyerConversionListener {

    fun handleDeferredLink(
        key: String?,
        conversionData: Map<String?, Any?>?
    ) {
        val deepLinkValue = conversionData?.get(key) as? String
        // Here is_first_launch must equal Boolean true; a String "true" fails this check, whereas
        // handleConversionData compares it as text.
        val isFirstLaunch = conversionData?.get("is_first_launch") == true
        val isHttps = conversionData?.get("scheme") == "https"

        if (deepLinkValue != null && deepLinkValue.startsWith("zomato://")
            && (isFirstLaunch || isHttps)
        ) {
            // Placeholders are filled only for the AppLink key, with a non-empty map, when the
            // "should_process_one_link" check passes; otherwise the raw value is opened unchanged.
            if (key == "deep_link_value" && conversionData!!.size > 0 && d.C("should_process_one_link")) {
                val deepLink = replaceDynamicValues(deepLinkValue, conversionData)
                openDeeplink(context, deepLink)
            } else {
                openDeeplink(context, deepLinkValue)
            }

            // Logging more info around Onelink
            if (key == "deep_link_value" && conversionData!!.containsKey("af_sub1") && !TextUtils.isEmpty(
                    conversionData.get(
                        "af_sub1"
                    ).toString()
                )
            ) {
                // The campaign event is sent only after the link has been opened, and only for the
                // AppLink key with a non-empty af_sub1.
                val oneLinkCampaignName = conversionData.get("af_sub1").toString()
                EventRecord.EventRecordBuilder().apply {
                    eventName = "appsflyer_onelink_linking"
                    var1 = oneLinkCampaignName
                }.send()
            }
        }
    }

    fun handleConversionData(conversionData: Map<String?, Any?>?) {
        // Check for AppLink deep link
        val hasAppLinkDeepLink = conversionData?.get("deep_link_value") != null

        // Check for DDL deep link
        val hasDdlDeepLink = conversionData?.get("af_dp") != null

        // Order matters: a payload with both keys is handled as deep_link_value. The campaign
        // branch compares is_first_launch via toString, so Boolean true and "true" both match.
        when {
            hasAppLinkDeepLink -> handleDeferredLink("deep_link_value", conversionData)
            hasDdlDeepLink -> handleDeferredLink("af_dp", conversionData)
            conversionData != null && (conversionData.containsKey("campaign") and
                    (conversionData["is_first_launch"].toString() == "true")) -> {
                val campaign = conversionData["campaign"] as? String
                // A non-String or empty campaign value makes no network call.
                if (!campaign.isNullOrEmpty()) {
                    fetchCampaignDeeplink(context, campaign)
                }
            }
        }
    }

    override fun onConversionDataFail(error: String?) {
        // Errors containing a known connectivity phrase (a case-insensitive substring match) are
        // only logged as a message. Any other non-null error is reported as an exception plus a
        // Jumbo event with app state and network availability. A null error takes the message
        // path.
        if (error != null &&
            !listOf(
                "No network",
                "Unable to resolve host",
                "Failed to connect to",
                "no_connectivity",
                "Connection closed by peer"
            ).any { error.contains(it, ignoreCase = true) }
        ) {
            ExceptionLogger.logException(IllegalStateException("AppsFlyer Install Conversion Failed with reason - $error"))
            val jumboRecord = EventRecord.builder().apply {
                eventName = "appsflyer_installconversion"
                var1 = error
                var2 = "failed"
                var3 = BaseLifeCycleHandler.appState.toString()
                var4 = NetworkUtils.isNetworkAvailable(context).toString()
            }.build()
            Jumbo.logEvent(jumboRecord)
        } else {
            ExceptionLogger.logMessage("AppsFlyer Install Conversion Failed [n/w issues] - $error")
        }
    }

    override fun onConversionDataSuccess(conversionData: Map<String?, Any?>?) {
        val jumboRecord = EventRecord.builder().apply {
            eventName = "appsflyer_installconversion"
            var1 = conversionData?.toString()
            var2 = "success"
        }.build()
        Jumbo.logEvent(jumboRecord)
        // The success event is logged before handling, so it is sent even when no deeplink
        // results.
        handleConversionData(conversionData = conversionData)
    }

    override fun onAppOpenAttribution(conversionData: Map<String, String>?) {
        val jumboRecord = EventRecord.EventRecordBuilder().apply {
            eventName = "appsflyer_app_open_attribution_map"
            var1 = conversionData?.toString()
            var2 = "success"
        }.build()
        Jumbo.logEvent(jumboRecord)
        // The String map is copied into the nullable-typed map that handleConversionData expects.
        // Only deep_link_value is replaced, by DeeplinkUtils.appendQueryParams applied with the
        // full original map.
        val appendedData = mutableMapOf<String?, Any?>()
        conversionData?.forEach { (key, value) ->
            if (key == "deep_link_value") {
                val params = DeeplinkUtils.appendQueryParams(value, conversionData)
                appendedData[key] = params
            } else {
                appendedData[key] = value
            }
        }
        handleConversionData(appendedData)
    }

    /**
     * On failure nothing is opened; only the exception and the Jumbo event are recorded.
     */
    override fun onAttributionFailure(errorMessage: String?) {
        ExceptionLogger.logException(IllegalStateException("AppsFlyer Attribution Failed", Throwable(errorMessage)))
        val jumboRecord = EventRecord.builder().apply {
            eventName = "appsflyer_app_open_attribution_map"
            var1 = errorMessage
            var2 = "failed"
            var3 = BaseLifeCycleHandler.appState.toString()
            var4 = NetworkUtils.isNetworkAvailable(context).toString()
        }.build()
        Jumbo.logEvent(jumboRecord)
    }

    companion object {
        fun fetchCampaignDeeplink(context: Context, campaign: String) {
            val call = CommonsKitHelper.createService(RouterApiService::class.java)
            // The request is asynchronous, so openDeeplink runs later from the callback, and only
            // when the body reports isValidUrl with a non-null URL.
            call.getGoogleDeferredDeeplink(campaign).enqueue(object : APICallback<DeeplinkResponse>() {
                override fun onResponseImpl(
                    call: Call<DeeplinkResponse>,
                    response: Response<DeeplinkResponse>
                ) {
                    // A null body logs no event and opens nothing.
                    response.body()?.let { response ->
                        val jumboRecord = EventRecord.EventRecordBuilder().apply {
                            eventName = "GoogleCampaignDeeplinkResult"
                            var1 = campaign
                            var2 = response.deeplinkUrl
                            var3 = response.isValidUrl.toString()
                        }.build()
                        Jumbo.logEvent(jumboRecord)

                        if (response.isValidUrl) {
                            response.deeplinkUrl?.let {
                                openDeeplink(
                                    context,
                                    it
                                )
                            }
                        }
                    }
                }

                override fun onFailureImpl(
                    call: Call<DeeplinkResponse>,
                    t: Throwable
                ) {
                    // The failure event records only "Failure", without the campaign or the
                    // throwable.
                    val jumboRecord = EventRecord.builder().apply {
                        eventName = "GoogleCampaignDeeplinkResult"
                        var1 = "Failure"
                    }.build()
                    Jumbo.logEvent(jumboRecord)
                }
            })
        }

        fun openDeeplink(context: Context, deeplinkURL: String) {
            // An empty URL is ignored, with no preference writes and no broadcast.
            if (!TextUtils.isEmpty(deeplinkURL)) {
                BasePreferencesManager.l(
                    "DEEPLINK_URL_KEY",
                    deeplinkURL
                )
                BasePreferencesManager.l(
                    "DEEPLINK_TRACKING_URL_KEY",
                    deeplinkURL
                )
                // Receivers registered with LocalBroadcastManager for this action get the URL in
                // the "deeplink_url" extra.
                val intent = Intent("deferred-deeplink-local-broadcast")
                intent.putExtra("deeplink_url", deeplinkURL)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }

        fun replaceDynamicValues(deeplink: String, conversionData: Map<String?, Any?>?): String {
            // Null or empty data returns the link unchanged.
            if (conversionData.isNullOrEmpty()) return deeplink
            // A map that fails the MutableMap check is returned unchanged, without substitution.
            if (conversionData is MutableMap<*, *>) {
                // Only string values can be substituted into the deeplink
                val cleanedUpMap = HashMap<String?, String>()
                conversionData.forEach {
                    // Non-String values are dropped, so a Boolean such as is_first_launch can
                    // never fill a placeholder.
                    if (it.value is String) {
                        cleanedUpMap[it.key as String?] = it.value as String
                    }
                }
                return DeepLinkRouter.replacePlaceholders(deeplink, cleanedUpMap)
            }
            return deeplink
        }
    }
}
