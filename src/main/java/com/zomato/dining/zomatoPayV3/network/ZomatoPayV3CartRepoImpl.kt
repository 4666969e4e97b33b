/*
 * Builds query maps for the cart and payment-confirmation requests and hands them to the fetcher.
 * Exceptions become error Resources with a generic message, and so does a null cart. The init
 * model's map is the base for both requests. fetchCart also carries state between calls: it stores
 * postback_params and current_config from each response and sends them on the next cart request,
 * so cart fetches depend on running in order. mergeParams changes the shared init map, so its
 * entries reach all later requests.
 */
package com.zomato.dining.zomatoPayV3.network

import com.application.zomato.R
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.dining.zomatoPayV3.common.ZomatoPayPaymentConfirmationResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZomatoPayV3CartRepoImpl(
    private val initModel: ZomatoPayV3InitModel?,
    private val fetcher: ZomatoPayV3Fetcher
) : ZomatoPayV3CartRepo {

    /**
     * Replaced after every fetch that does not throw, even with null. When the fetcher throws, the
     * old value is kept.
     */
    override var postBackParams: String? = null
    override var currentConfigValue: String? = null
    override var cartPageResponse: ZomatoPayV3CartPageResponse? = null

    companion object {}

    override suspend fun fetchCart(
        extraParams: HashMap<String, String>?
    ): Resource<ZomatoPayV3CartPageResponse?> {
        return withContext(Dispatchers.IO) {
            val pm = HashMap<String, String>()
            initModel?.map?.let { pm.putAll(it) }
            // Extras override init-map keys, so with init res_id=5 and extra res_id=7, 7 is sent.
            extraParams?.let { pm.putAll(it) }
            // The stored tokens go in after extras, so they win over any same-named keys in
            // extraParams.
            postBackParams?.let {
                pm["postback_params"] = it
            }
            currentConfigValue?.let {
                pm["current_config"] = it
            }
            // Written last so it always holds the live permission, as "true" or "false".
            pm["location_permission_given"] = LocationHelper.hasLocationPermission().toString()
            return@withContext try {
                // Overwrites the stored response even when the fetcher returns null, which then
                // yields the error branch below.
                cartPageResponse = fetcher.fetchCart(pm)
                postBackParams = cartPageResponse?.postBackParams
                currentConfigValue = cartPageResponse?.currentConfig
                cartPageResponse?.let {
                    Resource.success(it)
                } ?: Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            } catch (e: Exception) {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }
    }

    override val map: HashMap<String, String>?
        get() = initModel?.map

    /**
     * For example, "123" gives 123, while a missing key or "abc" gives 0.
     */
    override val resId: Int
        get() = initModel?.map?.get("res_id")?.toIntOrNull() ?: 0

    /**
     * Unlike fetchCart, this does not switch to Dispatchers.IO and sends no postback or config
     * tokens. A null body still counts as success.
     */
    override suspend fun fetchPaymentConfirmationDialogData(
    ): Resource<ZomatoPayPaymentConfirmationResponse?> {
        val pm = HashMap<String, String>()
        initModel?.map?.let { pm.putAll(it) }
        pm["location_permission_given"] = LocationHelper.hasLocationPermission().toString()
        return try {
            Resource.success(fetcher.fetchPaymentConfirmationDialogData(pm))
        } catch (e: Exception) {
            Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
        }
    }

    /**
     * Does nothing when initModel or its map is null.
     */
    override fun mergeParams(map: HashMap<String, String>) {
        initModel?.map?.putAll(map)
    }
}
