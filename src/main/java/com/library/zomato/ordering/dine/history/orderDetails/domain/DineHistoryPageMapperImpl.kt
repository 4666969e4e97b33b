/*
 * Turns a tap on a sub-order header into list updates for the order history page. If the header is
 * already expanded, it removes the rows below it; otherwise it builds those rows with the injected
 * curator and inserts them just after the header. The remove count comes from getExpandedDataSize,
 * not from the rows that were actually inserted. So a collapse stays in step only while the
 * curator returns as many rows as that method counts.
 */
package com.library.zomato.ordering.dine.history.orderDetails.domain

import com.library.zomato.ordering.dine.commons.DineCheckoutCartUserSuborders
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryPageModel
import com.zomato.android.zcommons.utils.ListUpdate
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class DineHistoryPageMapperImpl(
    val curator: DineHistoryOrderCurator,
) : DineHistoryPayloadCurator {
    override fun curate(
        request: DineHistoryActionRequest.PayloadRequest,
        currentPageModel: DineHistoryPageModel
    ): List<ListUpdate> {
        val header = request.header
        val index = request.position
        // When networkData is null or of another type, the safe cast yields null and no update is
        // produced.
        val suborder = header.networkData as? DineCheckoutCartUserSuborders
            ?: return emptyList()
        return if (request.isExpanded) {
            // Collapsing: drop every row that was shown below the header
            val count = getExpandedDataSize(suborder)
            // Rows sit from position + 1 onward; for example, a header at 3 with a count of 8
            // removes positions 4 through 11.
            listOf(
                ListUpdate.RemoveItems(index + 1, count)
            )
        } else {
            val payload = mutableListOf<UniversalRvData>()
            // The append order (sections, then bill items, then invoice details) sets the
            // on-screen order under the header.
            suborder.subOrderSection?.forEach { subOrderSection ->
                payload += curator.curateSubOrder(subOrderSection)
            }
            suborder.billItems?.let { billItems ->
                payload += curator.curateBillItems(billItems)
            }
            suborder.invoiceDetails?.let { invoiceDetails ->
                payload += curator.curateInvoiceDetails(invoiceDetails)
            }
            listOf(
                ListUpdate.AddItems(index + 1, payload)
            )
        }
    }

    /**
     * Counts one row per section header present, one per dish, one per bill item and two for
     * invoice details. For example, one section with a header and 3 dishes, plus 2 bill items and
     * invoice details, gives 1 + 3 + 2 + 2 = 8.
     */
    private fun getExpandedDataSize(
        payload: DineCheckoutCartUserSuborders
    ): Int {
        var count = 0
        payload.subOrderSection?.forEach { subOrderSection ->
            count += if (subOrderSection.headerData != null) 1 else 0
            count += subOrderSection.dishes?.size ?: 0
        }
        payload.billItems?.let { billItems ->
            count += billItems.size
        }
        payload.invoiceDetails?.let {
            count += 2
        }
        return count
    }
}
