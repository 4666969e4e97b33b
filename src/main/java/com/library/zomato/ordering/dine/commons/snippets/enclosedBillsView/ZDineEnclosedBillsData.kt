/*
 * Holds the bill rows of an enclosed-bills list item, along with its outer spacing and inner
 * padding, and builds that data from DineEnclosedBillsData. create() turns each non-null bill item
 * into a ZDineCheckoutBillItemType1Data and sets every side of both the spacing and the padding to
 * the page-side dimension. ZDineEnclosedBillsView reads billItemsList and layoutConfigData in its
 * setData.
 */
package com.library.zomato.ordering.dine.commons.snippets.enclosedBillsView

import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.DineEnclosedBillsData
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ZDineEnclosedBillsData(
    val billItemsList: List<ZDineCheckoutBillItemType1Data>? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
    var layoutConfigData: LayoutConfigData? = null
) : UniversalRvData, SpacingConfigurationHolder {

    companion object {
        fun create(data: DineEnclosedBillsData): ZDineEnclosedBillsData {
            val billItems = ArrayList<ZDineCheckoutBillItemType1Data>()
            data.billItemList?.forEach {
                // Null entries are skipped, so the result can be shorter than the source list. A
                // null source list gives an empty list, not null.
                it ?: return@forEach
                val billItemData = ZDineCheckoutBillItemType1Data.createFromBillItem(it)
                // Applied to every row that create() produces.
                billItemData.bgRounded = 1
                billItems.add(billItemData)
            }
            // LayoutConfigData holds dimension resource ids rather than pixels. The view converts
            // them with ResourceUtils.getDimensionPixelSize.
            return ZDineEnclosedBillsData(
                billItemsList = billItems,
                spacingConfiguration = DineUtils.getSpacingConfiguration(
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side,
                ),
                layoutConfigData = LayoutConfigData(
                    paddingStart = R.dimen.sushi_spacing_page_side,
                    paddingTop = R.dimen.sushi_spacing_page_side,
                    paddingEnd = R.dimen.sushi_spacing_page_side,
                    paddingBottom = R.dimen.sushi_spacing_page_side,
                )
            )
        }

    }
}
