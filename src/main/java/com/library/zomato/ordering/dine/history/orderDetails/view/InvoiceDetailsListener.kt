/*
 * Forwards a tap in the invoice details row to the fragment's view model; a null action, or a view
 * model that was never created, is ignored.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view

import com.library.zomato.ordering.dine.commons.snippets.invoiceDetailsView.DineInvoiceDetailsView
import com.zomato.ui.atomiclib.data.action.ActionItemData

class InvoiceDetailsListener(
    val fragment: DineHistoryOrderFragment
) : DineInvoiceDetailsView.DineInvoiceInteraction {
    override fun onAction(actionItem: ActionItemData?) {
        actionItem?.let {
            fragment.viewModel?.onActionItemClicked(it)
        }
    }
}
