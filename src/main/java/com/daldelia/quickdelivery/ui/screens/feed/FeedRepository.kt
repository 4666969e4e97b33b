/*
 * Loads feed pages from the API and turns each response into a list of snippet data plus
 * pagination. fetchData notifies the SDK callback and requests the first page with the query
 * params, fetchNextPage follows the pagination's next URL, and processResponse converts either
 * result. When the response meta's isBInZOffloadingFeed is false, thick separators are inserted
 * before certain section types. The list and pagination are then wrapped together in a
 * CuratedDataHolder for paging.
 */
package com.daldelia.quickdelivery.ui.screens.feed

import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs.TabSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBarData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetDataTypePromiseTime
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.CommonBackendActionsRepository
import com.daldelia.quickdelivery.service.api.ProductBuyMoreApi
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FeedRepository : CommonBackendActionsRepository<ProductBuyMoreApi>(ProductBuyMoreApi::class.java) {

    override suspend fun fetchData(params: ApiParams): Any {
        // The callback fires before the request, so it is notified even if fetchFeed then fails.
        QuickDeliveryLib.quickDeliverySDKCallback.onFeedRequested()
        return apiService.fetchFeed(params.queryParamsMap)
    }

    override suspend fun fetchNextPage(pagination: Pagination): Any {
        return apiService.fetchNextFeedPage(pagination.nextUrl ?: "")
    }

    override fun processResponse(value: Any): PaginatedData {
        val feedResponse = value as FeedResponse
        val widgetModels = feedResponse.objects
        // A null objects list yields an empty snippet list rather than an error.
        val snippetList = widgetModels?.let { SnippetListBuilder.buildSnippetList(it) }
        var mSnippetDataList = (snippetList?.toMutableList() ?: mutableListOf()) as MutableList<Any>
        // A null meta or a null flag is not equal to false, so separators are added only when the
        // flag is explicitly false.
        if (feedResponse.meta?.isBInZOffloadingFeed == false) {
            val mSnippetListModified: MutableList<Any> = mutableListOf()
            mSnippetDataList.forEachIndexed { index, universalRvData ->
                val previous = ListUtils.get(index - 1, mSnippetDataList)
                // For example, [search bar, carousel, header] becomes [search bar, carousel,
                // separator, header], while a carousel that follows a header gets its own
                // separator in front of it.
                if (universalRvData is ImageTextSnippetDataTypeHeader ||
                    universalRvData is TabSnippetData ||
                    (universalRvData is ZCarouselGalleryRvData && (previous !is QdSearchBarData && previous !is ImageTextSnippetDataTypePromiseTime)) || // carousel sections of type 19 not preceded by the search bar or promise time
                    universalRvData is ImageTextSnippetDataType13) {
                    // A new separator object is created for each matching item, always placed
                    // directly before it.
                    val separatorData = SnippetConfigSeparatorType(
                        type = "thick",
                        colorData = ColorData(color = "blue", shade = "800")
                    )
                    mSnippetListModified.add(separatorData)
                }
                mSnippetListModified.add(universalRvData)
            }
            mSnippetDataList = mSnippetListModified
        }
        // Wraps the list, with or without separators, together with the response's pagination.
        return CuratedDataHolder(
            mSnippetDataList as List<UniversalRvData>,
            feedResponse.pagination
        )
    }
}
