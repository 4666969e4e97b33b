/*
 * Forwards events from the cart's bottom section view to the fragment's cart view model: a timeout
 * refreshes charges and clicks pass action data to handleActionItem. Every call does nothing when
 * cartViewModel is null.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.kyc.CartItemBottomSectionData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemBottomSectionView

class CartBottomSectionListener(private val fragment: BaseCartFragment) : CartItemBottomSectionView.Interaction {
    /**
     * Runs when the section's auto-refresh timer ends and re-fetches charges; no action data is
     * involved.
     */
    override fun onAutoRefreshTimeout() {
        fragment.cartViewModel?.refreshCartCharges()
    }

    override fun onBottomSectionClick(data: CartItemBottomSectionData?) {
        // Tapping the section runs its actionItemData; null data or action does nothing.
        data?.actionItemData?.let { actionData ->
            fragment.cartViewModel?.handleActionItem(actionData)
        }
    }

    override fun onRightButtonClick(data: CartItemBottomSectionData?) {
        // The right-button callback runs rightButton's clickAction.
        data?.rightButton?.clickAction?.let { actionData ->
            fragment.cartViewModel?.handleActionItem(actionData)
        }
    }
}
