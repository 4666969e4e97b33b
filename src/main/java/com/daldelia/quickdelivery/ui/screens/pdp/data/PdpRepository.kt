/*
 * Loads a product detail response for a merchant and product. It answers from PdpCache when the
 * stored entry is fresh enough, and otherwise calls the API and stores the result. A fresh cache
 * hit is returned at once while a background coroutine refetches and overwrites the entry.
 * toPaginatedData then flattens the response into a snippet list for display.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.data

import com.calvizo.calvizoCommonsKit.base.api.BaseApiRepository
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.daldelia.quickdelivery.service.api.PdpApiService
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpResponse
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class PdpRepository : BaseApiRepository<PdpResponse, PdpApiService>(PdpApiService::class.java) {

    /**
     * Returns null when the params or their path params are absent. The merchant id only shapes
     * the cache key, since the API call takes the product id alone.
     */
    override suspend fun fetchWithParams(apiParams: ApiParams?): PdpResponse? {
        if (apiParams == null) {
            return null
        }

        val pathParams: Map<String, String> = apiParams.pathParamsMap ?: return null

        // A missing id becomes an empty string and still forms a cache key.
        val merchantId: String = pathParams.get("merchant_id") ?: ""
        val productId: String = pathParams.get("product_id") ?: ""

        val pdpRequest = PdpRequest(merchantId, productId)
        val cachedPdpResponseHolder = PdpCache.cache.get(pdpRequest.hashCode())
        // Cached responses stay valid for five minutes
        val pdpResponse: PdpResponse? = if (
            cachedPdpResponseHolder != null &&
            System.currentTimeMillis() - cachedPdpResponseHolder.creationTime <=
            300000L
        ) {
            // For example, an entry stored 299,999 ms ago is served, while one stored 300,001 ms
            // ago falls through to null and a blocking fetch.
            cachedPdpResponseHolder.pdpResponse
        } else {
            null
        }

        if (pdpResponse != null) {
            // Serve the cached response and refresh the cache in the background
            CoroutineScope(Dispatchers.IO).launch {
                // Failures in the refresh are dropped, so the cached value already returned
                // stands.
                val freshPdpResponse: PdpResponse? = try {
                    apiService.getPdpResponse(productId)
                } catch (e: Exception) {
                    null
                }
                if (freshPdpResponse != null) {
                    PdpCache.cacheResponse(productId, merchantId, freshPdpResponse)
                }
            }
            return pdpResponse
        }

        // Unlike the refresh, this call has no try, so exceptions reach the caller.
        val freshPdpResponse: PdpResponse? = apiService.getPdpResponse(productId)
        if (freshPdpResponse != null) {
            PdpCache.cacheResponse(productId, merchantId, freshPdpResponse)
        }
        return freshPdpResponse
    }

    override fun toPaginatedData(data: PdpResponse): PaginatedData {
        val pdpResponse = data as PdpResponse
        val widgetModels = mutableListOf<WidgetModel<*>>()
        // The data section always becomes the first widget, even when null, followed by any
        // objects in their given order.
        widgetModels.add(
            WidgetModel(
                141,
                pdpResponse.data
            )
        )

        val objects: List<WidgetModel<BaseWidgetData>>? = pdpResponse.objects
        if (objects != null) {
            for (element in objects) {
                widgetModels.add(element)
            }
        }

        val snippetList = SnippetListBuilder.buildSnippetList(widgetModels)
        return CuratedDataHolder(snippetList as List<UniversalRvData>)
    }
}
