/*
 * Turns a checkout cart page response into the flat list of rows the cart screen shows, plus the
 * banner on top. buildCartItems walks the diners twice, first for headers and any expanded
 * suborders and then for bill rows. It calls buildSubOrderSections for each expanded diner. That
 * method is also part of the contract, so it can be called on its own with a diner id and that
 * diner's sections. Nothing is kept between calls.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageData
import com.library.zomato.ordering.dine.commons.DineSubOrderSection
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.ZDineGradientBannerData
import com.library.zomato.ordering.dine.commons.snippets.suborderDish.ZDineMenuSuborderDishData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData

/**
 * One header row per diner, tagged with the diner's id; an expanded diner (saved state first, else
 * the server's is_expanded) is followed by its suborder rows, all tagged with the same id so the
 * payload generator can find and remove them. The diners' bill rows come after the diners.
 */
class DineCheckoutCartCuratorImpl : DineCheckoutCartCurator {

    override fun buildCartItems(pageData: DineCheckoutCartPageData, sectionToggleHelper: Map<*, *>): ArrayList<UniversalRvData> {
        val rows = ArrayList<UniversalRvData>()
        // Expansion comes from scanning sectionToggleHelper's entries for a key equal to the
        // diner's id. Only a Boolean value counts, so a missing key or a non-Boolean value falls
        // back to is_expanded, where only 1 means expanded. Example: a saved map {"u1" to false}
        // with is_expanded 1 gives a collapsed header and no suborder rows.
        pageData.items?.forEachIndexed { index, suborders ->
            val isExpanded = (sectionToggleHelper.entries.firstOrNull { it.key == suborders.id }?.value as? Boolean) ?: (suborders.isExpanded == 1)
            // position is the diner's index in items, not the row's index in rows; the row index
            // moves ahead once earlier diners add suborder rows.
            rows.add(
                ZDineMenuSubOrderHeaderData(
                    id = suborders.id,
                    networkData = suborders,
                    position = index,
                    isExpanded = isExpanded,
                    image = suborders.image,
                    bgColor = ZColorData.create(suborders.bgColor),
                    title = ZTextData.create(24, suborders.title),
                    subtitle = ZTextData.create(13, suborders.subtitle)
                )
            )
            // A null suborder list becomes empty, so an expanded diner without suborders shows
            // only its header.
            if (isExpanded) rows.addAll(buildSubOrderSections(suborders.id, suborders.subOrderSection ?: emptyList<DineSubOrderSection>()))
        }
        // This is a second pass, so every bill row comes after the last diner's rows instead of
        // sitting under its own diner. A diner with null billItems adds nothing here, while an
        // empty list still adds a lone separator.
        pageData.items?.forEach { suborders ->
            suborders.billItems?.let { billItems ->
                rows.add(SeparatorItemData())
                // Bill rows are built without the diner's id.
                billItems.forEach { rows.add(ZDineCheckoutBillItemType1Data.createFromBillItem(it)) }
            }
        }
        return rows
    }

    /**
     * With no header in the response there is no banner.
     */
    override fun getGradientBanner(pageData: DineCheckoutCartPageData): ZDineGradientBannerData? =
        pageData.header?.let { ZDineGradientBannerData.fromNetworkData(it, true) }

    override fun buildSubOrderSections(id: String?, list: List<*>): ArrayList<UniversalRvData> {
        val rows = ArrayList<UniversalRvData>()
        // The list is untyped, so elements that are not DineSubOrderSection are dropped silently.
        // A section without headerData still adds its dishes, just with no header row above them.
        list.filterIsInstance<DineSubOrderSection>().forEach { section ->
            section.headerData?.let { header ->
                rows.add(
                    ZDineMenuSubOrderHeaderData(
                        id = id,
                        networkData = section,
                        image = header.image,
                        bgColor = ZColorData.create(header.bgColor),
                        preTitle = ZTextData.create(12, header.preTitle),
                        title = ZTextData.create(23, header.title),
                        subtitle = ZTextData.create(13, header.subtitle),
                        subtitle1 = ZTextData.create(13, header.subtitle2),
                        tag = header.tag?.let { ZTagData.create(it) }
                    )
                )
            }
            section.dishes?.forEach { dish ->
                rows.add(
                    ZDineMenuSuborderDishData(
                        id = id,
                        bgColor = ZColorData.create(dish.bgColor),
                        image = ZImageData.create(dish.image),
                        title = ZTextData.create(23, dish.title),
                        subtitle = ZTextData.create(13, dish.subtitle),
                        subtitle2 = ZTextData.create(13, dish.subtitle2),
                        subtitle3 = ZTextData.create(13, dish.subtitle3),
                        tagData = dish.tag?.let { ZTagData.create(it) },
                        button = dish.button,
                        verticalInfoItems = dish.customisations?.map {
                            // Each customisation string becomes its own line under the dish; null
                            // customisations leave verticalInfoItems null.
                            ZDineMenuSuborderDishData.ZDineMenuSuborderDishVerticalInfoItem(titleData = ZTextData.create(13, it))
                        }
                    )
                )
            }
        }
        return rows
    }
}
