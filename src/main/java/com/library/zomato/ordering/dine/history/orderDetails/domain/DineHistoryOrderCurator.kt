package com.library.zomato.ordering.dine.history.orderDetails.domain

import com.library.zomato.ordering.dine.commons.DineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.DineCheckoutCartUserSuborders
import com.library.zomato.ordering.dine.commons.DineSubOrderSection
import com.library.zomato.ordering.dine.history.DineHistoryOrderPageData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Builds the rows of a past dine order: one header per diner, and under an expanded header the
 * suborders, bill rows and invoice details.
 */
interface DineHistoryOrderCurator {
    fun getNavigationHeaderData(pageData: DineHistoryOrderPageData): Pair<ZTextData, List<ButtonData>>?

    fun getRvItems(pageData: DineHistoryOrderPageData): List<UniversalRvData>

    fun curateSubOrder(subOrderSection: DineSubOrderSection): List<UniversalRvData>

    fun curateBillItems(billItems: List<DineCheckoutBillItemType1Data>): List<UniversalRvData>

    fun curateInvoiceDetails(invoiceDetails: DineCheckoutCartUserSuborders.InvoiceDetails): List<UniversalRvData>
}
