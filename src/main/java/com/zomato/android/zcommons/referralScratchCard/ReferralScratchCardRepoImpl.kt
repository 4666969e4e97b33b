/*
 * Fetches scratch-card reward data through the injected ReferralScratchCardApi, which is the only
 * state the class holds, so calls do not affect one another. Each fetch builds its parameter maps
 * from NetworkUtils.getDefaultParams plus keys specific to that method, then switches to
 * Dispatchers.IO for a single API call. Results are mapped the same way in every method: a status
 * of "success" gives Resource.success with the response, any other status gives Resource.error,
 * and a thrown exception gives Resource.error with the generic error string. Only
 * fetchCardWithParams sends a multipart body, which the companion's buildMultipartBody produces.
 */
package com.zomato.android.zcommons.referralScratchCard

import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.utils.UrlUtils
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import java.util.Locale

class ReferralScratchCardRepoImpl(
    private val referralPageService: ReferralScratchCardApi
) : ReferralScratchCardService {

    override suspend fun fetchCardWithParams(
        postbackParams: String?,
        params: Bundle?
    ): Resource<ReferralScratchCardDataWrapper> {

        val queryParams = HashMap<String, String>()
        // Defaults go in first, so the use_case, source and postback_params puts below replace any
        // default entries that share a key.
        queryParams.putAll(NetworkUtils.getDefaultParams())

        // This map becomes the multipart body rather than the query, and the Bundle never changes
        // it. country_id falls back to 1 when the preference is unset, so with no stored country
        // the body carries "1".
        val map = hashMapOf(
            "use_case" to "nu_referral",
            "country_id" to BasePreferencesManager.getInt(
                "app_start_countryId",
                1
            ).toString()
        )
        // With a null Bundle, the query has no use_case or source beyond what the defaults hold.
        // With a Bundle missing either key, the fallback is "nu_referral" or "crystal".
        params?.let {
            queryParams.put("use_case", it.getString("use_case", "nu_referral"))
            queryParams.put("source", it.getString("source", "crystal"))
        }
        postbackParams?.let { queryParams.put("postback_params", it) }

        return withContext(Dispatchers.IO) {
            try {
                val response = referralPageService.fetchRewardPage(
                    queryParams, buildMultipartBody(map)
                )
                when {
                    // Lowercasing lets "SUCCESS" or "Success" count as success. A null status
                    // falls through to the error branch with no message.
                    response.status?.lowercase(Locale.getDefault()) == "success" -> {
                        Resource.success(response)
                    }
                    else -> {
                        Resource.error()
                    }
                }
            } catch (ex: Exception) {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }
    }

    override suspend fun fetchCardWithMap(
        postbackParams: String?, map: Map<String, String>?
    ): Resource<ReferralScratchCardDataWrapper> {
        val queryParams = HashMap<String, String>()
        queryParams.putAll(NetworkUtils.getDefaultParams())

        // use_case and country_id are fixed here, but the caller's map is applied last, so it can
        // replace them.
        queryParams.put("use_case", "restaurant_rewards")
        queryParams.put(
            "country_id", BasePreferencesManager.getInt(
                "app_start_countryId", 1
            ).toString()
        )

        val location = LocationHelper.getCurrentLocation()
        val subzoneId = location?.place?.deliverySubzoneId
        // Calling toString on a null subzone id yields the text "null". That text is sent whenever
        // there is no current location or it has no delivery subzone.
        queryParams.put("delivery_subzone_id", subzoneId.toString())

        postbackParams?.let { queryParams.put("postback_params", it) }

        // Applied last, so any caller key, such as postback_params or delivery_subzone_id,
        // replaces the value set above.
        map?.let { queryParams.putAll(it) }

        return withContext(Dispatchers.IO) {
            try {
                // Posts to an absolute URL made from UrlUtils.getBaseUrl(null) and the reward page
                // path instead of an endpoint declared on the API.
                val dynamicUrl = "${UrlUtils.getBaseUrl(null)}gw/reward/reward_page"
                val response = referralPageService.postDynamicUrl(dynamicUrl, queryParams)
                when {
                    // Uses the no-argument lowercase, unlike fetchCardWithParams. Either way,
                    // "Success" matches.
                    response.status?.lowercase() == "success" -> {
                        Resource.success(response)
                    }
                    else -> {
                        Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
                    }
                }
            } catch (ex: Exception) {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }
    }

    override suspend fun fetchCardWithIds(
        postbackParams: String?,
        endpointType: String?,
        endPoint: String?
    ): Resource<ReferralScratchCardDataWrapper> {

        // The query map carries service_type "zpl" and, when endPoint is non-null, plan_name.
        // Postback params and defaults go in the separate request map.
        val queryMap = hashMapOf("service_type" to "zpl")

        val requestMap = HashMap<String, Any>()

        postbackParams?.let {
            requestMap.put("postback_params", it)
        }

        // Added after postback_params, so a default entry named postback_params would replace the
        // caller's value.
        requestMap.putAll(NetworkUtils.getDefaultParams())

        endPoint?.let {
            queryMap["plan_name"] = it
        }

        return withContext(Dispatchers.IO) {
            try {
                // The gateway endpoint type is served by a separate API
                val response =
                    if (endpointType != null && endpointType == "gateway") referralPageService.fetchGwZplRewards(
                        requestMap,
                        queryMap
                    ) else referralPageService.fetchZplRewards(requestMap, queryMap)
                // A null response gives Resource.error without the generic message, unlike the
                // exception path.
                when (val zplResponse = response) {
                    null -> Resource.error()
                    else -> {
                        when {
                            // The comparison is exact and case-sensitive: "SUCCESS" here yields
                            // Resource.error.
                            zplResponse.status == "success" -> {
                                Resource.success(zplResponse)
                            }
                            else -> {
                                Resource.error()
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }
    }

    override suspend fun fetchCardByUrl(postbackParams: String?): Resource<ReferralScratchCardDataWrapper> {
        // Same endpoint as fetchCardByName. Only service_type differs: "zpay" here, "loyalty"
        // there.
        val map = hashMapOf<String, Any>("service_type" to "zpay")
        postbackParams?.let { map.put("postback_params", it) }

        map.putAll(NetworkUtils.getDefaultParams())

        return withContext(Dispatchers.IO) {
            try {
                val response = referralPageService.fetchAllScratchCards(map)
                when {
                    response.status == "success" -> {
                        Resource.success(response)
                    }
                    else -> {
                        Resource.error()
                    }
                }

            } catch (ex: Exception) {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }
    }

    /**
     * No service_type is set here. The default params travel both inside the body map and as the
     * call's second argument.
     */
    override suspend fun fetchCardByTag(postbackParams: String?): Resource<ReferralScratchCardDataWrapper> {
        val map = HashMap<String, Any>()
        postbackParams?.let { map.put("postback_params", it) }
        map.putAll(NetworkUtils.getDefaultParams())

        return withContext(Dispatchers.IO) {
            // Exceptions from the call become the generic error, as in the other fetches. A null
            // body or a non-success status become Resource.error.
            try {
                val response =
                    referralPageService.fetchGamificationRewards(map, NetworkUtils.getDefaultParams())
                // Unlike the other fetches, this API returns a wrapped response whose body must be
                // unwrapped before the status check.
                when (val bodyResponse = response.body()) {
                    null -> {
                        Resource.error()
                    }
                    else -> {
                        when {
                            bodyResponse.status == "success" -> Resource.success(
                                bodyResponse
                            )
                            else -> {
                                Resource.error()
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }
    }

    override suspend fun fetchCardByName(postbackParams: String?): Resource<ReferralScratchCardDataWrapper> {
        // service_type "loyalty" selects this flow on the shared fetchAllScratchCards call. As in
        // fetchCardByUrl, the defaults are added after postback_params.
        val map = hashMapOf<String, Any>("service_type" to "loyalty")
        postbackParams?.let { map.put("postback_params", it) }

        map.putAll(NetworkUtils.getDefaultParams())

        return withContext(Dispatchers.IO) {
            try {
                val response = referralPageService.fetchAllScratchCards(map)
                when {
                    response.status == "success" -> {
                        Resource.success(response)
                    }
                    else -> {
                        Resource.error()
                    }
                }
            } catch (ex: Exception) {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }
    }

    override suspend fun fetchCardByKey(postbackParams: String?): Resource<ReferralScratchCardDataWrapper> {
        // service_type "trivia" is posted as the body to the trivia coupons page URL, built from
        // the same base URL as in fetchCardWithMap.
        val map = hashMapOf<String, Any>("service_type" to "trivia")
        postbackParams?.let { map.put("postback_params", it) }

        map.putAll(NetworkUtils.getDefaultParams())

        return withContext(Dispatchers.IO) {
            try {
                val dynamicUrl = "${UrlUtils.getBaseUrl(null)}gw/gamification/trivia/coupons/page-details"
                val response = referralPageService.postDynamicUrlWithBody(dynamicUrl, map)
                when {
                    response.status == "success" -> {
                        Resource.success(response)
                    }
                    else -> {
                        // Here a non-success status carries the generic message, matching
                        // fetchCardWithMap but not the other fetches.
                        Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
                    }
                }
            } catch (ex: Exception) {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }
    }

    companion object {
        // Builds a form-data body with one part per entry
        fun buildMultipartBody(params: HashMap<String, String>): MultipartBody {
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            // Parts follow HashMap iteration order, not insertion order. In fetchCardWithParams,
            // use_case and country_id may appear in either order.
            for (paramName in params.keys) {
                builder.addFormDataPart(
                    paramName, params[paramName].toString()
                )
            }
            return builder.build()
        }
    }
}
