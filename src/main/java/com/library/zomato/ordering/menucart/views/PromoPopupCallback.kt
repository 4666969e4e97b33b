/*
 * Handles the remove tap on a promo popup row. With no popup object it refreshes the voucher list
 * with null and logs a promo-removed event. With a popup object it only hands that object to the
 * view model.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider.Companion.joinVoucherCodes
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovePopupViewHolder
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel

class PromoPopupCallback(val fragment: BaseCartFragment) : CartRemovePopupViewHolder.OnRemoveClickListener {
    override fun onRemove(popupObject: PopupObject?, state: String?) {
        if (popupObject == null) {
            val vm = fragment.cartViewModel
            // The refresh runs before the event is built, so joinVoucherCodes reads the provider
            // after the refresh call.
            vm?.cartRepo?.refreshVoucherList(null)
            vm?.apply {
                // The event carries resId, the joined voucher codes, the row's state and whether
                // the cart is in the pickup flow.
                AnalyticsTracker.trackEvent("O2CartPromoRemoved", cartRepo.resId.toString(),
                        cartRepo.cartVoucherListDataProvider.joinVoucherCodes(), state,
                        isPickup = CartFragmentViewModel.isPickupFlow(cartRepo))
            }
        } else {
            fragment.cartViewModel?.handlePopupObject(popupObject)
        }
    }
}
