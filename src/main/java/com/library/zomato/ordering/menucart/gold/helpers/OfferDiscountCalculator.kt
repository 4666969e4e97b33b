package com.library.zomato.ordering.menucart.gold.helpers

import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.MinOrderOffer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper

object OfferDiscountCalculator {

    /**
     * Calculates the discount amount for an offer based on the Gold eligible items in the cart.
     *
     * This method calculates offer discounts using step values from the offer data,
     * applied to the sum of Gold eligible items only (from sumGoldApplicableCost).
     *
     * Calculation:
     * - Sums the costs of Gold eligible items using sumGoldApplicableCost
     * - Ensures the calculation base is at least as much as the minimum order requirement
     * - For percentage offers: applies percentage discount to the calculation base
     * - For absolute/flat offers: returns the fixed discount amount
     * - For other offer types: returns zero discount
     *
     * @param cart HashMap containing cart items, with ArrayList<OrderItem>
     * @param offerData The offer data containing step value and offer type
     * @return The calculated discount amount as a Double (0.0 if offer type is not supported)
     */
    @JvmStatic
    fun calculateOfferDiscount(
        cart: HashMap<String, ArrayList<OrderItem>>,
        offerData: BaseOfferData
    ): Double {
        // Calculate the sum of Gold eligible items only
        var sumGoldEligibleItemsCost = GoldCartCalculator.sumGoldApplicableCost(cart)
        // Any offer that is not a MinOrderOffer, or has a null minOrder, uses a minimum of 0, so
        // the base stays the gold sum.
        val min_order = ((offerData as? MinOrderOffer)?.minOrder ?: 0).toDouble()
        // The base is raised to the minimum order. Example: a gold sum of 250 with a minimum of
        // 300 gives a base of 300, and a 10% step gives 30.
        if (sumGoldEligibleItemsCost < min_order) {
            sumGoldEligibleItemsCost = min_order
        }
        val stepOfferValue: Double = MenuCartUIHelper.getStepOfferValue(offerData)

        return if(offerData is PercentageOffer) {
            ((sumGoldEligibleItemsCost * stepOfferValue) / 100)
        }
        else if(offerData is AbsoluteOffer) {
            // The flat amount is returned as is, and is not capped by the cart value.
            stepOfferValue
        }
        else 0.0
    }
}
