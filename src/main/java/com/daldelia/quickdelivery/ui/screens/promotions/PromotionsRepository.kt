/*
 * Loads the promotions page for a cart and turns its widget list into recycler rows. A
 * PromotionCampaignRequest body goes to the service's fetchPromotions, and the resulting
 * PromotionsResponse is wrapped as a CuratedDataHolder of snippets.
 */
package com.daldelia.quickdelivery.ui.screens.promotions

import com.calvizo.calvizoCommonsKit.base.api.BaseApiRepository
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.daldelia.quickdelivery.service.api.QuickDeliveryService
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionCampaignRequest
import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionsResponse
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class PromotionsRepository : BaseApiRepository<Any, QuickDeliveryService>(
    QuickDeliveryService::class.java
) {
    /**
     * Returns null without calling the service when apiParams is null or its body is not a
     * PromotionCampaignRequest.
     */
    override suspend fun fetchWithParams(apiParams: ApiParams?): PromotionsResponse? {
        return (apiParams?.body as? PromotionCampaignRequest)?.let { apiService.fetchPromotions(it) }
    }

    /**
     * Expects the PromotionsResponse from fetchWithParams. A null objects list becomes an empty
     * list, not an error.
     */
    override fun toPaginatedData(data: Any) = CuratedDataHolder(
        ((data as PromotionsResponse).objects?.let { SnippetListBuilder.buildSnippetList(it) }
            ?: arrayListOf()) as List<UniversalRvData>)
}
