/*
 * Declares a single action-click callback for the transaction top image view.
 */
package com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData

interface TransactionTopImageViewInteraction {
    fun onActionClick()
}
