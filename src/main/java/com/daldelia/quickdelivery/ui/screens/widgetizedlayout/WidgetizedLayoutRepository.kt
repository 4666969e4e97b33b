/*
 * Loads a widget layout by id from the layout API and turns its widgets into a flat list of
 * recycler rows, wrapped together with the response's pagination. fetchWithParams takes the layout
 * id from the path params and passes the query params through, using an empty map when there are
 * none. toPaginatedData builds the snippet rows and, only when the response holds a widget of type
 * 217, inserts thick separators before headers and after runs of product cards.
 */
package com.daldelia.quickdelivery.ui.screens.widgetizedlayout

import com.calvizo.calvizoCommonsKit.base.api.BaseApiRepository
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ImageTextSnippetDataTypeProductCard
import com.daldelia.quickdelivery.service.api.LayoutApiService
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.models.WidgetizedLayoutResponse
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class WidgetizedLayoutRepository : BaseApiRepository<WidgetizedLayoutResponse, LayoutApiService>(
    LayoutApiService::class.java
) {
    override suspend fun fetchWithParams(params: ApiParams?): WidgetizedLayoutResponse? {
        // With no params or no id entry, toString yields the text "null" as the id rather than
        // stopping here.
        return (apiService as LayoutApiService).fetchWidgetLayout(
            widgetLayoutId = params?.pathParamsMap?.get("widget_layout_id").toString(),
            queryParams = params?.queryParamsMap ?: mapOf()
        )
    }

    override fun toPaginatedData(data: WidgetizedLayoutResponse): PaginatedData {
        // The builder's output is cast to ArrayList and copied into a new mutable list; null
        // objects give an empty list, and the final list is then empty.
        val snippetList = data.objects?.let {
            SnippetListBuilder.buildSnippetList(it) as ArrayList<UniversalRvData>
        }?.toMutableList() ?: mutableListOf()

        // Widget type 217 turns on thick separators between sections
        val shouldAddThickSeparators = data.objects?.find {
            it.type == 217
        } != null
        val finalList = if (shouldAddThickSeparators) {
            val listWithSeparators = mutableListOf<UniversalRvData>()
            snippetList.forEachIndexed { index, item ->
                val previousItem = ListUtils2.getSafe(index - 1, snippetList)
                // A separator is wanted before every header and before the first non-card row
                // after a product card; e.g. card, card, banner puts one only before the banner.
                val shouldAddSeparator = item is ImageTextSnippetDataTypeHeader ||
                        (item !is ImageTextSnippetDataTypeProductCard && previousItem is ImageTextSnippetDataTypeProductCard)

                if (shouldAddSeparator) {
                    // Neighbours sharing the same non-null, non-white background stay joined with
                    // no separator, even where one was wanted.
                    val isItemBackgroundSame = item is BackgroundColorHolder &&
                            previousItem is BackgroundColorHolder &&
                            previousItem.bgColor != null &&
                            previousItem.bgColor?.type != "white" &&
                            previousItem.bgColor == item.bgColor
                    if (isItemBackgroundSame) {
                        listWithSeparators.add(item)
                    } else {
                        // This looks at the builder's list, not the one being filled, so only a
                        // separator row the builder itself produced stops a new one; separators
                        // inserted here are never seen.
                        val alreadyAdded =
                            previousItem is SnippetConfigSeparatorType
                        if (!alreadyAdded) {
                            // Every inserted separator has the same thick style and blue 800
                            // background.
                            listWithSeparators.add(
                                SnippetConfigSeparatorType(
                                    type = "thick",
                                    bgColor = ColorData("blue", "800")
                                )
                            )
                            listWithSeparators.add(item)
                        } else {
                            listWithSeparators.add(item)
                        }
                    }
                } else {
                    listWithSeparators.add(item)
                }
            }
            listWithSeparators
        } else {
            snippetList
        }

        return CuratedDataHolder(
            itemList = finalList,
            pagination = data.pagination
        )
    }
}
