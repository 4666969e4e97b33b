/*
 * Serves the product listing screen through PdpApiService. fetchPlpCategoriesData loads categories
 * and seeds widgetCache with any prefetched widget responses. fetchPlpListingWidgetData then
 * answers from that cache, returning stale data between soft and hard expiry while refreshing it.
 * Both paths key entries by the hashCode of a query-parameter map. Prefetch hits are only possible
 * when the category call runs before the widget calls with matching parameters. notifyMe is a
 * plain pass-through.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.repo

import android.net.Uri
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.utils.ResponseCache
import com.calvizo.calvizoCommonsKit.utils.extensions.filterNonNullValues
import com.daldelia.quickdelivery.base.CommonBackendActionsRepository
import com.daldelia.quickdelivery.service.api.PdpApiService
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingResponseHolder
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingResponseModal
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingWidgetsResponse
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeRequestModel
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeResponseModel
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingActivity
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductListingRepository : CommonBackendActionsRepository<PdpApiService>(
    PdpApiService::class.java
) {
    /**
     * Shared by the prefetch path and the widget path; both write holders keyed by a parameter-map
     * hash.
     */
    var widgetCache = ResponseCache<ProductListingResponseHolder>(20)

    /**
     * The generic fetch/parse pair returns nothing useful here; screen data comes from the
     * dedicated methods below.
     */
    override suspend fun fetchData(params: ApiParams): ProductListingResponseModal? = null

    override fun parseResponse(data: Any): PaginatedData? {
        data as ProductListingResponseModal
        return CuratedDataHolder()
    }

    suspend fun fetchPlpCategoriesData(model: ProductListingActivity.ProductListingModel?): ProductListingResponseModal {
        // A null model sends an empty parameter map.
        val modal =
            apiService.fetchPlpCategories(
                model?.let { hashModel ->
                    HashMap(
                        filterNonNullValues(
                            mapOf(
                                "l0_cat" to hashModel.primaryCategoryID,
                                "l1_cat" to hashModel.secondaryCategoryId,
                                "cat" to hashModel.categoryID,
                                "collection_id" to hashModel.collectionID,
                                "merchant_id" to hashModel.merchantID
                            )
                        )
                    )
                } ?: HashMap<String, String>()
            )
        // Each prefetch key is a URL whose query parameters identify the widget request that its
        // value answers.
        modal.prefetch?.withData?.forEach { (key, value) ->
            val uri = Uri.parse(key)
            // A parameter without a value maps to an empty string. Map.hashCode sums the entry
            // hashes regardless of map class or order, so {cat=5, l0_cat=2} here matches a later
            // HashMap with the same pairs.
            val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
            widgetCache.put(
                params.hashCode(),
                ProductListingResponseHolder(productListingWidgetsResponse = value)
            )
        }
        return modal
    }

    suspend fun fetchPlpListingWidgetData(
        params: HashMap<String, String>
    ): ProductListingWidgetsResponse {
        // Equal parameter pairs give the same key whatever their insertion order.
        val queryHash = params.hashCode()
        widgetCache.get(queryHash)?.run {
            val creationTimeInMillis = creationTime
            val expiry = productListingWidgetsResponse.expiry.ttl

            // TTLs are in seconds. Example: created at 1,000,000 ms with soft 60 and hard 300
            // gives 1,060,000 and 1,300,000; at 1,100,000 the stale entry is returned and
            // refreshed; at 1,400,000 it falls through to a blocking fetch. Missing TTL values
            // count as 0, so the entry is already expired.
            val softExpiryTimeInMillis =
                creationTimeInMillis + (expiry?.soft ?: 0) * 1000
            val hardExpiryTimeInMillis =
                creationTimeInMillis + (expiry?.hard ?: 0) * 1000

            // Cached data is served until hard expiry; after soft expiry it is refreshed in the background
            if (hardExpiryTimeInMillis > System.currentTimeMillis()) {

                if (System.currentTimeMillis() > softExpiryTimeInMillis) {
                    // The stale response is returned without waiting. The entry is replaced if
                    // this refresh succeeds; a failed refresh leaves it in place.
                    CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch {
                        // The new scope is not tied to the caller, so cancelling the caller does
                        // not stop this refresh.
                        val response = apiService.fetchPlpListingWidget(params)
                        widgetCache.put(
                            queryHash,
                            ProductListingResponseHolder(productListingWidgetsResponse = response)
                        )
                    }
                }

                return this.productListingWidgetsResponse
            }
        }
        // Reached on a miss or past hard expiry; a failing call throws to the caller and leaves
        // the cache untouched.
        val response = apiService.fetchPlpListingWidget(params)
        widgetCache.put(
            queryHash,
            ProductListingResponseHolder(productListingWidgetsResponse = response)
        )
        return response
    }

    /**
     * Not cached; each call goes to the API.
     */
    suspend fun notifyMe(request: ProductNotifyMeRequestModel): ProductNotifyMeResponseModel =
        apiService.notifyMe(request)
}
