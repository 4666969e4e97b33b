/*
 * Adapts three fragment listeners to the callback interfaces that the cart bill-item ViewHolders
 * expect, forwarding each call unchanged. The parameters are assigned to fields typed as those
 * ViewHolder interfaces, so each fragment listener type must implement the matching interface. The
 * class also implements CartBillItemInteraction without overriding anything, so a single instance
 * can serve as the dropdown helper's listener.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.views.CartFragmentClickableListener
import com.library.zomato.ordering.menucart.views.CartFragmentPopupListener
import com.library.zomato.ordering.menucart.views.CartFragmentRemovableListener
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Forwards the clickable, removable and removable-with-popup bill-item row callbacks to the
 * listeners passed in the constructor.
 */
class CartBillItemListenerDelegate(
    fragmentClickableListener: CartFragmentClickableListener,
    fragmentPopupListener: CartFragmentPopupListener,
    fragmentRemovableListener: CartFragmentRemovableListener,
) : CartClickableBillItemViewHolder.CartClickableBillItemClickListener,
    CartRemovableBillItemPopupViewHolder.OnBillItemInteractionListener,
    CartRemovableBillItemViewHolder.OnBillItemRemoveListener, CartBillItemViewHolder.CartBillItemInteraction {

    /**
     * Each field keeps only the interface view of its fragment listener, which is the one this
     * class forwards to.
     */
    private val clickableListener: CartClickableBillItemViewHolder.CartClickableBillItemClickListener = fragmentClickableListener
    private val removablePopupListener: CartRemovableBillItemPopupViewHolder.OnBillItemInteractionListener = fragmentPopupListener
    private val removableListener: CartRemovableBillItemViewHolder.OnBillItemRemoveListener = fragmentRemovableListener

    /**
     * Taps on a removable row that has a popup go to the popup listener.
     */
    override fun onBillItemClick(cartRemovableBillItemWithPopupData: CartRemovableBillItemWithPopupData) {
        removablePopupListener.onBillItemClick(cartRemovableBillItemWithPopupData)
    }

    /**
     * Popup actions are routed to the same popup listener.
     */
    override fun onPopupClick(popupObject: PopupObject, type: String) {
        removablePopupListener.onPopupClick(popupObject, type)
    }

    /**
     * The popup items, title and type are passed through to the clickable listener as received.
     */
    override fun onBillItemClicked(popupItems: ArrayList<*>?, title: String?, type: String?) {
        clickableListener.onBillItemClicked(popupItems, title, type)
    }

    /**
     * Removal of a plain removable row goes to the removable listener.
     */
    override fun onRemove(cartRemovableBillItemWithPopupData: CartRemovableBillItemData) {
        removableListener.onRemove(cartRemovableBillItemWithPopupData)
    }
}
