package com.library.zomato.ordering.menucart.curator

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.gold.data.OrderGoldData
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartRepository2
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData

/**
 * Shared building blocks of the cart and menu curators: the cart's order items taken out of the
 * selection map and turned into cart rows.
 */
abstract class BaseCartCurator {

    companion object {

        /**
         * The selected items in one list, in the order they were added, without lines whose
         * quantity dropped to zero.
         */
        @JvmStatic
        fun getFilteredCartItems(
            selectedItems: HashMap<String, ArrayList<OrderItem>>,
            repo: MenuCartRepository2
        ): ArrayList<OrderItem> =
            ArrayList(MenuCartHelper.flattenCartValues(selectedItems).filter { it.quantity > 0 })

        @JvmStatic
        fun curateSelectedItems(
            selectedItems: HashMap<String, ArrayList<OrderItem>>,
            repo: MenuCartRepository2
        ): ArrayList<OrderItem> = getFilteredCartItems(selectedItems, repo)

        /**
         * The cart row of one order item, priced in the repository's currency. Gold pricing
         * applies to items that take gold while the user is a member.
         */
        @JvmStatic
        fun createCartOrderItemData(
            orderItem: OrderItem,
            repo: MenuCartRepository2,
            cartRepo: CartRepository2?,
            hidePrice: Boolean?
        ): CartOrderItemData = CartOrderItemData(
            orderItem,
            repo.currency,
            repo.currencySuffix,
            isGoldApplied = repo.isProMember && orderItem.isGoldApplicable
        ).apply {
            hidePriceItem = hidePrice
        }

        @JvmStatic
        fun buildOrderItemData(
            curator: CartDataCurator?,
            orderItem: OrderItem,
            repo: MenuCartRepository2,
            cartRepo: CartRepository2?
        ): CartOrderItemData = createCartOrderItemData(orderItem, repo, cartRepo, false)

        /**
         * The item's price after gold, shown only when the cart carries gold data and gold lowers
         * what the item costs.
         */
        @JvmStatic
        fun getGoldPriceText(goldData: OrderGoldData?, orderItem: OrderItem): String? {
            if (goldData?.states.isNullOrEmpty() || !orderItem.isGoldApplicable) return null
            val fullPrice = orderItem.unit_cost * orderItem.quantity
            return if (orderItem.costAfterApplyingGold < fullPrice) MenuCartUIHelper.formatPrice(orderItem.costAfterApplyingGold) else null
        }
    }
}
