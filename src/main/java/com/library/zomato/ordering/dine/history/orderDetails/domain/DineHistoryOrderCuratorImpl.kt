/*
 * Maps Gson page and section models onto the universal adapter's row types, one function per kind
 * of row. It keeps no state between calls, so any function can be called again for a re-expanded
 * header.
 */
package com.library.zomato.ordering.dine.history.orderDetails.domain

import com.library.zomato.ordering.dine.commons.DineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.DineCheckoutCartUserSuborders
import com.library.zomato.ordering.dine.commons.DineSubOrderSection
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.invoiceDetailsView.ZDineInvoiceDetailsData
import com.library.zomato.ordering.dine.commons.snippets.suborderDish.ZDineMenuSuborderDishData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.dine.history.DineHistoryOrderPageData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData

/**
 * The page starts with every diner collapsed, so only the diners' headers are listed; the
 * header's networkData is the diner's suborders, which DineHistoryPageMapperImpl expands.
 * curateSubOrder gives the suborder header, when present, then one row per dish, and
 * curateInvoiceDetails gives a separator and the details row, as the mapper counts them.
 */
class DineHistoryOrderCuratorImpl : DineHistoryOrderCurator {

    /**
     * Null when the page has no navigation header, so the caller can skip the title and buttons
     * entirely.
     */
    override fun getNavigationHeaderData(pageData: DineHistoryOrderPageData): Pair<ZTextData, List<ButtonData>>? =
        pageData.navigationHeader?.let {
            // A null button list becomes an empty list, so the second value is never null.
            Pair(ZTextData.create(26, it.pageTitle), it.rightButtonList ?: emptyList())
        }

    /**
     * One collapsed header per diner, and position records the index. For example, three diners
     * give headers at positions 0, 1 and 2, each holding its whole suborder object as networkData.
     * Null items give an empty list.
     */
    override fun getRvItems(pageData: DineHistoryOrderPageData): List<UniversalRvData> =
        pageData.items?.mapIndexed { index, suborders ->
            ZDineMenuSubOrderHeaderData(
                id = suborders.id,
                networkData = suborders,
                position = index,
                isExpanded = false,
                image = suborders.image,
                bgColor = ZColorData.create(suborders.bgColor),
                title = ZTextData.create(24, suborders.title),
                subtitle = ZTextData.create(13, suborders.subtitle)
            )
        } ?: emptyList()

    /**
     * Rows come in a fixed order: the optional section header first, then the dishes in server
     * order. For example, a section with a header and three dishes gives four rows, and one with
     * neither gives an empty list.
     */
    override fun curateSubOrder(subOrderSection: DineSubOrderSection): List<UniversalRvData> {
        val rows = ArrayList<UniversalRvData>()
        // This header row has no id, position or expanded flag. Its networkData is the section
        // itself, not a diner's suborders. The server's subtitle2 fills the row's subtitle1.
        subOrderSection.headerData?.let { header ->
            rows.add(
                ZDineMenuSubOrderHeaderData(
                    networkData = subOrderSection,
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
        // One dish row per dish. A null tag or null customisations leave tagData or
        // verticalInfoItems null, while the button passes through unchanged.
        subOrderSection.dishes?.forEach { dish ->
            rows.add(
                ZDineMenuSuborderDishData(
                    bgColor = ZColorData.create(dish.bgColor),
                    image = ZImageData.create(dish.image),
                    title = ZTextData.create(23, dish.title),
                    subtitle = ZTextData.create(13, dish.subtitle),
                    subtitle2 = ZTextData.create(13, dish.subtitle2),
                    subtitle3 = ZTextData.create(13, dish.subtitle3),
                    tagData = dish.tag?.let { ZTagData.create(it) },
                    button = dish.button,
                    verticalInfoItems = dish.customisations?.map {
                        // Each customisation string becomes its own line under the dish.
                        ZDineMenuSuborderDishData.ZDineMenuSuborderDishVerticalInfoItem(titleData = ZTextData.create(13, it))
                    }
                )
            )
        }
        return rows
    }

    /**
     * One row per bill item, in the same order as the input list.
     */
    override fun curateBillItems(billItems: List<DineCheckoutBillItemType1Data>): List<UniversalRvData> =
        billItems.map { ZDineCheckoutBillItemType1Data.createFromBillItem(it) }

    /**
     * Always exactly two rows: the separator comes first so it draws above the invoice details.
     */
    override fun curateInvoiceDetails(invoiceDetails: DineCheckoutCartUserSuborders.InvoiceDetails): List<UniversalRvData> =
        listOf(
            SeparatorItemData(),
            ZDineInvoiceDetailsData(
                title = ZTextData.create(23, invoiceDetails.title),
                subtitle = ZTextData.create(13, invoiceDetails.subtitle),
                rightButton = invoiceDetails.rightButton
            )
        )
}
