/*
 * Fetches subscription pages from the gateway and exposes each result as a Flow. fetchPageContent
 * runs fetchResponse inside safeApiCall on the IO dispatcher and emits that call's data.
 * fetchResponse sends a GET for the aibot intro page and a JSON POST for every other page type.
 * The companion's resolve picks the endpoint, and the optional initModel supplies the query params
 * that both paths can use.
 */
package com.application.zomato.subscription.repo

import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.search.SearchLocationProvider
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import com.zomato.loginkit.common.NetworkUtils
import com.zomato.reviewsFeed.feed.data.network.safeApiCall
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * initModel is optional. When it is null, no deeplink params are added and the GET carries only
 * the version params.
 */
class SubscriptionRepoImpl(
    private val service: SubscriptionService,
    private val initModel: SubscriptionsInitModel? = null
) : SubscriptionRepo {

    companion object {
        // Constants
        private const val postbackParamsKey = "postback_params"
        /**
         * Used as the media type of every POST body built in fetchResponse.
         */
        private const val contentType = "application/json; charset=utf-8"
        // Urls
        val introUrl = CommonsKitHelper.getBaseUrl() + "gw/subscription/intro"
        /**
         * Each URL is built once, when the companion initializes, from the base URL at that
         * moment. For example, resolve("status") gives that base URL followed by
         * gw/subscription/status, and null or any unknown type gives introUrl.
         */
        val membershipUrl = CommonsKitHelper.getBaseUrl() + "gw/subscription/membership"
        val statusUrl = CommonsKitHelper.getBaseUrl() + "gw/subscription/status"
        val verifyUrl = CommonsKitHelper.getBaseUrl() + "gw/subscription/verify"
        val aibotIntroUrl = CommonsKitHelper.getBaseUrl() + "gw/aibot/intro"

        // Maps a page type to its endpoint, defaulting to the intro page
        fun resolve(pageType: String?): String = when (pageType) {
            "member" -> membershipUrl
            "status" -> statusUrl
            "verify" -> verifyUrl
            "aibot_intro" -> aibotIntroUrl
            else -> introUrl
        }
    }

    /**
     * The flow is cold: nothing is requested until it is collected, and each collection makes a
     * new request and emits once.
     */
    override fun fetchPageContent(
        pageType: String?,
        postbackParams: String?,
        postBody: String?,
        shouldAppendDeeplinkParams: Boolean,
        apiCallActionData: ApiCallActionData?
    ): Flow<SubscriptionResponse?> = flow {

        // Only the data of the safeApiCall result is emitted, so callers get no status beyond what
        // that value carries.
        emit(safeApiCall {
            fetchResponse(
                pageType,
                apiCallActionData,
                postbackParams,
                postBody,
                shouldAppendDeeplinkParams
            )
        }.data)

    }.flowOn(Dispatchers.IO)

    // API call
    private suspend fun fetchResponse(
        pageType: String?,
        apiCallActionData: ApiCallActionData?,
        postbackParams: String?,
        postBody: String?,
        shouldAppendDeeplinkParams: Boolean
    ): Response<SubscriptionResponse> {
        // initModel queryParams
        val queryParamsMap = (initModel?.queryParams ?: HashMap()).toMutableMap().apply {
            // add version params
            putAll(NetworkUtils.getVersionMap())
        }

        // Return get if pageType is for aibot
        if(pageType == "aibot_intro") return service.getContent(resolve(pageType), queryParamsMap)

        // Call post call
        val url = apiCallActionData?.url ?: resolve(pageType)
        // Values from apiCallActionData override the arguments field by field. For example, an
        // action with a url but no postBody is posted to its own url with the postBody argument.
        val _postParams = apiCallActionData?.postParams ?: postbackParams
        val _postBody = apiCallActionData?.postBody ?: postBody
        // Entries are put in order, so later sources replace earlier keys. A deeplink param named
        // location replaces the location JSON, and a post body key replaces anything put before
        // it.
        val postBodyMap = HashMap<String, Any?>().apply {
            // Always add location in post body
            put("location", CommonsKitHelper.toJson(SearchLocationProvider.getLocation()))

            // Add query params
            if (shouldAppendDeeplinkParams) {
                // Deeplink params are copied into the body only when shouldAppendDeeplinkParams is
                // true.
                initModel?.queryParams?.forEach {
                    put(it.key, it.value)
                }
            }

            // Add post_params
            if (!_postParams.isNullOrEmpty()) {
                // A null or empty postback string adds no postback_params key.
                put(postbackParamsKey, _postParams)
            }

            // Add post body
            _postBody?.let { body ->
                try {
                    // Parses the body as a JSON object into a map whose entries are merged in. On
                    // a parse failure, the exception is logged and an empty map is used, so the
                    // body adds nothing.
                    val map = object : TypeToken<Map<String, Any?>?>() {}.type
                    val parsed: Map<String, Any?> = CommonsKitHelper.getGson().fromJson(body, map)
                    parsed
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                    emptyMap()
                }?.forEach { put(it.key, it.value) }
            }
        }
        // The merged map is serialized into a single JSON string, which is posted to url with the
        // JSON content type.
        val postBodyJsonString = BaseGsonParser.toJson(postBodyMap, "Zomato")
        val body = postBodyJsonString!!.toRequestBody(contentType.toMediaType())
        return service.postContent(url, body)
    }
}
