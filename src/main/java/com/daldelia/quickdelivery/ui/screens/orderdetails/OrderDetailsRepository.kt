/*
 * Fetches an order's details through QuickDeliveryService and turns the response's objects into
 * the list the order details screen renders. fetchWithParams reads the order and cart ids from the
 * ApiParams the fragment builds. toPaginatedData then builds snippets with SnippetListBuilder and
 * walks them once, inserting line separators and a "Bill Details" header based on each item's
 * neighbours in the built list.
 */
package com.daldelia.quickdelivery.ui.screens.orderdetails

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.api.BaseApiRepository
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.RefundTimelineData
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.viewholders.CartBillItemVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.daldelia.quickdelivery.service.api.QuickDeliveryService
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4

class OrderDetailsRepository : BaseApiRepository<Any, QuickDeliveryService>(QuickDeliveryService::class.java) {

    /**
     * Returns a new header on each call, titled "Bill Details" in bold grey text, and is inserted
     * before the first bill item of a group.
     */
    private fun buildBillDetailsSnippet(): V2ImageTextSnippetDataType10 {
        return V2ImageTextSnippetDataType10(
            titleData = TextData("Bill Details", color = ColorData("grey", "900"), font = TextSizeData("bold", "500")),
            layoutConfig =  LayoutConfigData(R.dimen.qd_margin_8, R.dimen.sushi_spacing_mini, R.dimen.qd_margin_10, R.dimen.dimen_0)
        )
    }

    /**
     * Missing params or keys are sent as empty strings, and the trailing 9 is passed to the
     * service unchanged.
     */
    override suspend fun fetchWithParams(apiParams: ApiParams?): Any? {
        return apiService.getOrderDetails(
            apiParams?.pathParamsMap?.get("order_id") ?: "",
            apiParams?.queryParamsMap?.get("cart_id") ?: "",
            9
        )
    }

    override fun toPaginatedData(data: Any): PaginatedData {
        // Any other response type throws ClassCastException here.
        val response = (data as OrderDetailsResponse)
        // Null objects leave builtList null, so the loop is skipped and an empty list is returned.
        val builtList = response.objects?.let {
            SnippetListBuilder.buildSnippetList(it)
        }
        val processedList: ArrayList<UniversalRvData> = arrayListOf()
        // Inserts separators and the bill details header depending on the neighbouring snippets
        builtList?.forEachIndexed { index, item ->
            if (item is CartBillItemData && builtList.getOrNull(index - 1) is ZV2ImageTextSnippetDataType30) {
                processedList.add(SnippetConfigSeparatorType("line"))
                processedList.add(buildBillDetailsSnippet())
                processedList.add(item)
            } else if(item is CartBillItemData && builtList.getOrNull(index - 1) is CartBillItemData && (item as CartBillItemData).billItemType == CartBillItemVH.BillType.TYPE_POST_TIP_AMOUNT) {
                processedList.add(SnippetConfigSeparatorType("line"))
                processedList.add(item)
            }
            else if (item is CartBillItemData && builtList.getOrNull(index - 1) !is CartBillItemData) {
                // A bill group that starts after a non-bill item gets the header, with a separator
                // only when a refund timeline precedes it.
                if (builtList.getOrNull(index - 1) is RefundTimelineData) {
                    processedList.add(SnippetConfigSeparatorType("line"))
                }
                processedList.add(buildBillDetailsSnippet())
                processedList.add(item)
            } else if (item is V2RestaurantCardDataType4 && builtList.getOrNull(index + 1) is ZTextViewItemRendererData) {
                processedList.add(item)
                processedList.add(SnippetConfigSeparatorType("line"))
            } else if (item is V2ImageTextSnippetDataType10 && builtList.getOrNull(index - 1) !is V2ImageTextSnippetDataType10) {
                processedList.add(SnippetConfigSeparatorType("line"))
                processedList.add(item)
            } else if (item is CrystalSnippetDataType6 && builtList.getOrNull(index - 1) is ZV2ImageTextSnippetDataType30) {
                processedList.add(SnippetConfigSeparatorType("line"))
                processedList.add(item)
            } else if (item is ImageTextSnippetDataTypeHeader) {
                processedList.add(SnippetConfigSeparatorType("line"))
                processedList.add(item)
            }
            else {
                processedList.add(item as UniversalRvData)
            }
        }
        return CuratedDataHolder(processedList)
    }
}
