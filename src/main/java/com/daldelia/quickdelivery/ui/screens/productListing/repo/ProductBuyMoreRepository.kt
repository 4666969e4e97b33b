/*
 * Turns a ProductBuyMoreResponseModel into a CuratedDataHolder for a list. SnippetListBuilder
 * turns the response objects into snippets. Then a blue end-to-end line separator is inserted
 * after each text snippet, unless a separator is directly before that text snippet. The response
 * pagination is passed through unchanged. fetchData here yields no response.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.repo

import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.daldelia.quickdelivery.base.CommonBackendActionsRepository
import com.daldelia.quickdelivery.service.api.ProductBuyMoreApi
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductBuyMoreResponseModel
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

class ProductBuyMoreRepository : CommonBackendActionsRepository<ProductBuyMoreApi>(
    ProductBuyMoreApi::class.java
) {
    override suspend fun fetchData(params: ApiParams): ProductBuyMoreResponseModel? = null

    override fun parseResponse(data: Any): PaginatedData? {
        data as ProductBuyMoreResponseModel
        // When objects is null, snippetList is null and the list built below is empty, so the
        // holder gets no items but still carries pagination.
        var snippetList = data.objects?.let {
            SnippetListBuilder.buildSnippetList(it)
        }
        val newSnippetList = snippetList?.toMutableList() ?: mutableListOf()
        val finalSnippetList = mutableListOf<UniversalRvData>()

        for ((index, snippetData) in newSnippetList.withIndex()) {
            // The previous item is read from newSnippetList, not finalSnippetList, so separators
            // added by this loop never count as the previous item.
            val previousSnippetData: UniversalRvData? = ListUtils2.getItemSafely(index - 1, newSnippetList) as UniversalRvData?
            if (snippetData is ZTextViewItemRendererData &&
                previousSnippetData !is SnippetConfigSeparatorType
            ) {
                finalSnippetList.add(snippetData)
                // Example: [Text, Image] becomes [Text, Separator, Image], while [Separator, Text]
                // stays as it is.
                finalSnippetList.add(
                    SnippetConfigSeparatorType(
                        type = "line_end_to_end",
                        colorData = ColorData(
                            color = "blue",
                            shade = "800"
                        )
                    )
                )
            } else {
                finalSnippetList.add(snippetData as UniversalRvData)
            }
        }

        return CuratedDataHolder(finalSnippetList, data.pagination)
    }
}
