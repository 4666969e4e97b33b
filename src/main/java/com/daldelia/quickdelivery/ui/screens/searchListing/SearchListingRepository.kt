/*
 * Supplies search listing pages. A non-empty "q" query parameter goes to the search API, and a
 * missing or empty one gets a response built locally. Later pages are fetched from the
 * pagination's next URL. parseResponse casts whichever response arrives to SearchListingResponse,
 * turns its widget objects into list snippets through SnippetListBuilder, and keeps the pagination
 * alongside them. The local response combines the stored search history widget with a trending
 * list read from remote config.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing

import android.text.TextUtils
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daldelia.quickdelivery.base.CommonBackendActionsRepository
import com.daldelia.quickdelivery.common.helpers.AppConfigHelper
import com.daldelia.quickdelivery.service.api.SearchApi
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchListingResponse
import com.daldelia.quickdelivery.ui.screens.searchListing.utils.SearchConstants
import com.daldelia.quickdelivery.ui.screens.searchListing.utils.SearchUtils
import com.daldelia.quickdelivery.ui.widgets.BType129Data
import com.daldelia.quickdelivery.ui.widgets.BType140Data
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.daldelia.quickdelivery.ui.widgets.common.models.HeaderConfig
import com.daldelia.quickdelivery.ui.widgets.common.models.Tracking
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SearchListingRepository : CommonBackendActionsRepository<SearchApi>(SearchApi::class.java) {
    override suspend fun fetchData(apiParams: ApiParams) =
        if (apiParams.queryParamsMap?.get("q").isNullOrEmpty()) {
            getEmptyQueryResponse()
        } else {
            // The whole parameter map is forwarded to the API, not only "q".
            apiService.search(apiParams.queryParamsMap ?: emptyMap())
        }

    override suspend fun fetchNextPage(pagination: Pagination) =
        apiService.getNextPage(pagination.nextUrl ?: "")

    override fun parseResponse(data: Any): PaginatedData {
        // Throws ClassCastException if data is not a SearchListingResponse.
        val searchListingResponse = data as SearchListingResponse
        val snippets =
            searchListingResponse.objects?.let { SnippetListBuilder.buildSnippetList(it) }
        // A response without objects yields an empty list rather than null, so the holder always
        // gets a list. The pagination passes through unchanged, even when it is null.
        return CuratedDataHolder((snippets ?: ArrayList()) as List<UniversalRvData>, searchListingResponse.pagination)
    }

    /**
     * Builds a local response from the search history widget and the remote-config trending list; either
     * can be absent, leaving an empty list.
     */
    suspend fun getEmptyQueryResponse(): SearchListingResponse {
        // History is added first and trending second, which fixes their order in the returned
        // objects.
        val widgets = ArrayList<WidgetModel<BaseWidgetData>>()
        SearchUtils.getSearchHistoryWidget()?.let { widgets.add(it as WidgetModel<BaseWidgetData>) }
        // An empty config value skips parsing. A non-empty value is parsed by Gson directly into a
        // list of TrendingSearches, so it must be JSON of that shape.
        val trendingSearchesTxt = AppConfigHelper.remoteConfig._remoteConfig.getString("trending_searches_list")
        val trendingItemsList : List<BType129Data.TrendingSearches> ?= if (TextUtils.isEmpty(trendingSearchesTxt)) {
            null
        } else {
            val jsonType = object : TypeToken<List<BType129Data.TrendingSearches>>() {}.type
            Gson().fromJson(trendingSearchesTxt, jsonType)
        }
        // At most NUMBER_OF_TRENDING_ITEM entries are kept. A null list yields no widget, but an
        // empty parsed list still yields a widget with no items.
        val trendingProductsWidget = trendingItemsList?.take(SearchConstants.NUMBER_OF_TRENDING_ITEM)?.let {
            // The title gets two leading spaces and is paired with the trending icon in the
            // header.
            val paddedStr = "  " + ResourceUtils.getString(R.string.qd_trending_products)
            WidgetModel<BaseWidgetData>(
                129,
                BType129Data(it),
                null,
                null,
                HeaderConfig(
                    true,
                    null,
                    null,
                    TextData(
                        paddedStr,
                        ColorData("black", "900"),
                        TextSizeData("bold", "400"),
                        IconData(
                            ResourceUtils.getString(R.string.qd_trending_icon)
                        )
                    )
                ),
                null,
                Tracking(
                    WidgetMeta(
                        null,
                        ResourceUtils.getString(R.string.qd_trending_products),
                        null,
                        null,
                        ResourceUtils.getString(R.string.qd_trending_products)
                    )
                )
            )
        }
        trendingProductsWidget?.let { widgets.add(it) }
        return SearchListingResponse(
            objects = widgets
        )
    }
}
