/*
 * Declares the cart repository contract on top of the menu-cart repository. It covers cart state
 * queries, fetching and clearing the cart, and item lookups, plus optional curator hooks that have
 * default bodies. CartDefaults offers helpers that forward to a repository using default
 * arguments.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OrderItemsConfig
import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.ActionCallback
import com.library.zomato.ordering.menucart.viewmodels.PaymentFailureAction

interface CartRepository2 : MenuCartRepository2 {
    fun isPlaceOrderEnabled(): kotlin.Boolean?
    fun resetCartState()
    fun getCartUpdateLiveData(): MutableLiveData<*>
    fun isCartValidated(): kotlin.Boolean?
    fun isCouponApplied(): kotlin.Boolean?
    fun fetchCart(
        isRefresh: kotlin.Boolean = false,
        paymentsData: PaymentsData? = null,
        callback: ActionCallback? = null,
        loadCallType: CartPageLoadCallType = CartPageLoadCallType.CART_INTERACTION,
        source: kotlin.String? = null
    )
    fun isCartEmpty2(): kotlin.Boolean
    fun clearCartData()
    fun getMenuItemById(itemId: kotlin.String?): ZMenuItem?
    fun getOrderItems(itemId: kotlin.String?): ArrayList<OrderItem>?
    fun hasCartChanged(): kotlin.Boolean
    fun getOrderItemsConfig(): OrderItemsConfig?
    var expandCollapseState: kotlin.Boolean?
    // The curator asks before adding a thick separator above a leading title; shown unless a repo hides it.
    fun shouldHideTopSeparator(): kotlin.Boolean = false
    // Hooks called once the curator has built a super add-on or recommendation rail.
    fun onSuperAddOnRailCurated() {}
    fun onRecommendationRailCurated() {}
    /**
     * Holds forwarding helpers so callers can fetch a cart or add an item without restating the
     * defaults.
     */
    object CartDefaults {
        /**
         * These defaults mirror the ones on fetchCart. Changing one set without the other makes
         * callers of the two entry points behave differently.
         */
        fun fetchCartWithDefaults(
            cartRepository2: CartRepository2,
            isRefresh: kotlin.Boolean = false,
            paymentsData: PaymentsData? = null,
            action: PaymentFailureAction? = null,
            loadCallType: CartPageLoadCallType = CartPageLoadCallType.CART_INTERACTION,
            source: kotlin.String? = null
        ) {
            // The PaymentFailureAction goes into fetchCart's ActionCallback parameter, so it must
            // be a subtype of ActionCallback for this call to compile.
            cartRepository2.fetchCart(isRefresh, paymentsData, action, loadCallType, source)
        }

        /**
         * Goes through the concrete CartRepoImpl rather than the interface, passing the string
         * "cart" as the second argument.
         */
        fun addItemToCart(impl: CartRepoImpl, item: OrderItem): Unit = impl.addOrderItem(item, "cart")
    }
}
