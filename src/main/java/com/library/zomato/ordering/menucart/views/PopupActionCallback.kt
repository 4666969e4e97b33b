/*
 * Resolves an action-link tap by priority: an action item first, then a popup object. Only when
 * both are absent is it treated as a promo tap with the row's state.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionLinkViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData

class PopupActionCallback(private val fragment: BaseCartFragment) : CartActionLinkViewHolder.OnActionClickListener {
    override fun onAction(popupObject: PopupObject?, data: ActionItemData?, state: String) {
        // For example, a tap carrying both data and a popup object goes to handleActionItem, and
        // the popup is not used.
        when {
            data != null -> fragment.cartViewModel?.handleActionItem(data, null)
            popupObject != null -> fragment.cartViewModel?.handlePopupObject(popupObject)
            else -> fragment.cartViewModel?.onPromoTapped(state)
        }
    }

}
