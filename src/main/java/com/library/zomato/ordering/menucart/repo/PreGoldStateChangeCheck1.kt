/*
 * Prepares a cart, keyed to lists of OrderItem groups, for a gold recalculation. It applies BxGy
 * offers and then clears the free-dish results for the entries MenuCartHelper filters out. Gold is
 * then applied against impl.cartTotal2. The steps must run in this order, because the gold step
 * reads the costs the reset has just written.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper

class PreGoldStateChangeCheck1(
    private val impl: MenuCartSharedModelImpl,
    private val cart: HashMap<String, ArrayList<OrderItem>>,
) : () -> Unit {
    override fun invoke() {
        // This runs first, so the reset below overrides whatever it computed for free-dish
        // entries.
        impl.applyBxgyOffers(cart)

        // Reset the free quantity and cost of the free dish entries.
        with(MenuCartHelper.filterFreeDishEntries(cart)) {
            for (items in this) {
                for (item in items) {
                    item.quantityCalculatedFree = 0
                    // Restores the full price. For example, unit_cost 120 and quantity 2 give a
                    // costAfterFree of 240.
                    item.costAfterFree = item.unit_cost * item.quantity
                }
            }
        }

        // Now calculate GOLD
        GoldCartCalculator.applyGoldDiscount(
            cart,
            impl.cartTotal2,
        )
    }
}
