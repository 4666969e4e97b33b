/*
 * Forwards taps from the payment option header to the view model. A tap on a user item sends its
 * action together with the header data to onPayOptHeaderAction. The header's own action goes to
 * onActionItemSelected without the header.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader.DineCheckoutPayOptHeaderView
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader.ZDineCheckoutPayOptHeaderData
import com.library.zomato.ordering.dine.commons.snippets.userItemView.ZDineUserItem
import com.zomato.ui.atomiclib.data.action.ActionItemData

class PayOptHeaderListener(val fragment: DineCheckoutCartFragment) : DineCheckoutPayOptHeaderView.Interaction {
    /**
     * The tapped user is not passed on; only the action and the header reach the view model.
     */
    override fun onUserItemClick(data: ActionItemData, user: ZDineUserItem, header: ZDineCheckoutPayOptHeaderData?) {
        if (data == null) return
        fragment.viewModel?.onPayOptHeaderAction(data, header)
    }

    override fun onHeaderAction(actionItemData: ActionItemData, data: ZDineCheckoutPayOptHeaderData?) {
        if (actionItemData == null) return
        fragment.viewModel?.onActionItemSelected(actionItemData)
    }
}
