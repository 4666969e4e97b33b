/*
 * Recomputes cart state once gold has changed. Every item's gold-free quantity and gold cost are
 * reset to full price. Then BxGy offers, discounts, free-dish quantities and freebie availability
 * are recalculated in that order over the same cart.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.OrderItem

class PreGoldStateChangeCheck2(
    private val impl: MenuCartSharedModelImpl,
    private val cart: HashMap<String, ArrayList<OrderItem>>,
) : () -> Unit {
    override fun invoke() {
        with(cart) {
            for (items in values) {
                for (item in items) {
                    item.quantityCalculatedFreeAfterGold = 0
                    // For example, unit_cost 50 and quantity 3 reset to 150 before offers are
                    // applied again.
                    item.costAfterApplyingGold = item.unit_cost * item.quantity
                }
            }
        }
        // re apply the offers
        impl.applyBxgyOffers2(orderItemGroupListMap = cart)

        impl.calculateDiscounts(cart)
        MenuCartSharedModelImpl.calculateFreeDishQuantities(cart)
        impl.calculateFreebieItemsAvailability(cart, null)
    }
}
