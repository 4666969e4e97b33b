package com.zomato.dining.zomatoPayV3

import com.zomato.dining.commons.ui.CommonsRvBuilder
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.ui.atomiclib.data.IdentificationProvider
import com.zomato.ui.atomiclib.data.interfaces.ShimmerItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.organisms.snippets.tips.ZTipsSnippetDataType1
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.OrderItemsCardData

/**
 * Turns the pay cart's snippets into list rows and marks the rows whose ids are being reloaded.
 */
class CartCurator {

    fun curateSnippets(response: ZomatoPayV3CartPageResponse): List<UniversalRvData> =
        curate(response.items, response.extraData)

    /**
     * Rows from the snippets, with the page's currency and amount format put on the tips and
     * amount inputs.
     */
    fun curate(list: List<SnippetResponseData>?, extraData: ZomatoPayV3CartPageResponse.ExtraData?): List<UniversalRvData> =
        CommonsRvBuilder.buildRvItems(list).onEach { item ->
            when (item) {
                is ZTipsSnippetDataType1 -> item.currency = extraData?.currency
                is InputTextDataType4 -> item.middleContainer?.inputData?.apply {
                    currencyFormatter = AmountFormats.amountFormat
                    inputFilter = AmountInputFilter(AmountFormats.amountFormat, extraData?.replacePointWithDecimalSeparator ?: false, maxValue)
                    disableGrouping = extraData?.disableGrouping
                }
            }
        }

    /**
     * The first order items card among the snippets, or null.
     */
    fun curateOrderItems(list: List<SnippetResponseData>?): OrderItemsCardData? =
        list?.firstOrNull { it.snippetData is OrderItemsCardData }?.snippetData as? OrderItemsCardData

    /**
     * (index, row) of each shimmer row whose id is in loadIndexes and which is not shimmering yet;
     * the row starts shimmering.
     */
    fun curateVisibleItems(list: List<UniversalRvData>?, loadIndexes: Set<String>): List<Pair<Int, UniversalRvData>> =
        arrayListOf<Pair<Int, UniversalRvData>>().apply {
            list?.forEachIndexed { index, item ->
                (item as? IdentificationProvider)?.identificationData?.id?.takeIf { it in loadIndexes }?.let {
                    (item as? ShimmerItem)?.takeIf { it.startShimmer != true }?.let { data ->
                        data.startShimmer = true
                        add(Pair(index, item))
                    }
                }
            }
        }

    /**
     * The same snippet, set shimmering when its id is in loadIndexes.
     */
    fun curateStickySnippet(snippetResponseData: SnippetResponseData, loadIndexes: Set<String>): SnippetResponseData {
        (snippetResponseData.snippetData as? IdentificationProvider)?.identificationData?.id?.takeIf { it in loadIndexes }?.let {
            (snippetResponseData.snippetData as? ShimmerItem)?.startShimmer = true
        }
        return snippetResponseData
    }
}
