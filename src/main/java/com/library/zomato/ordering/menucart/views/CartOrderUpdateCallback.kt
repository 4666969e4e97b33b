/*
 * Applies a cart order update through the cart fragment. For v2 freebie offers it may first show a
 * freebie unlock popup. For instant carts it then posts the updated item on the event bus. Freebie
 * state lives on the view model's cart repo helper, and this code sets that helper's popup-shown
 * flag so the popup path runs only once.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderUpdateItemData
import com.library.zomato.ordering.utils.LaunchEventKey
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage

class CartOrderUpdateCallback(private val fragment: BaseCartFragment) :
    Function1<CartOrderUpdateItemData,Unit> {

    override fun invoke(cartOrderUpdateItemData: CartOrderUpdateItemData) {
        // For v2 freebie offers, show the unlock popup only while it has explicitly not been shown yet
        if (fragment.cartViewModel?.cartRepoHelper?.freebieOfferVersion.equals(
                "v2",
                false
            )
            && fragment.cartViewModel?.cartRepoHelper?.autoAddFreebiePopupShown == false
        ) {
            // The popup needs both the selected items and a popup handler; if either is null, no
            // popup is shown, but the flag below is still set.
            fragment.cartViewModel?.cartRepoHelper?.selectedItems
                ?.let { selectedItems ->
                    fragment.cartViewModel?.cartRepoHelper?.menuOfferUnlockPopupHandler
                        ?.let { popupHandler ->
                            val dishOffer =
                                fragment.cartViewModel?.cartRepoHelper?.dishOffers?.find { dishOffer -> dishOffer.offerData is FreebieOffer }
                            // Uses the first dish offer whose data is a FreebieOffer, or null if
                            // there is none, and passes 0.0 when the freebie subtotal is missing;
                            // a null popup result shows nothing.
                            popupHandler.getFreebiePopupData(selectedItems,
                                (dishOffer?.offerData as? FreebieOffer),
                                fragment.cartViewModel?.cartRepoHelper
                                    ?.subTotalForFreebieOffer
                                    ?: 0.0)
                                ?.let { fragment.showCustomAlertPopup(it) }
                        }
                }
            // This is set whenever the branch runs, so a v2 cart whose popup data came back null
            // still never tries the popup again.
            fragment.cartViewModel?.cartRepoHelper?.autoAddFreebiePopupShown = true
        }
        fragment.handleCartOrderUpdate(fragment.getCartItemsView(), cartOrderUpdateItemData)
        val cartOrderItemData: CartOrderItemData = cartOrderUpdateItemData.cartOrderItemData
        val cartRepoHelper = fragment.cartViewModel?.cartRepoHelper
        // Instant carts broadcast the updated item enriched with restaurant details
        if (cartRepoHelper != null && SavedCartIdentifier.INSTANT_CART == cartRepoHelper.cartIdentifier) {
            // The order item is given the restaurant image, id, name, currency and affix from the
            // repo helper before it is posted under LaunchEventKey.
            EventBus.post(
                EventMessage(
                    LaunchEventKey, cartOrderItemData
                        .orderItem
                        .apply {
                            resImage = cartRepoHelper.restaurant?.getThumbimage()
                        }.apply {
                            resId = cartRepoHelper.resId
                        }.apply {
                            resName = cartRepoHelper.restaurant?.getName()
                        }.apply {
                            currency = cartRepoHelper.currency
                        }.apply {
                            affix = cartRepoHelper.menuInfo?.getAffix()
                        }
                )
            )
        }
    }
}
