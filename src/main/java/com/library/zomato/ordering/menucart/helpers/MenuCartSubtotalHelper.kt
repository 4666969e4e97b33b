package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.helpers.OfferDiscountCalculator

/**
 * Subtotal, discount and savings sums of a cart (item id to its order items).
 */
object MenuCartSubtotalHelper {

    /**
     * The price details of one order item, per unit and for its whole quantity.
     */
    data class PriceInfo(
        val originalUnitPriceValue: Double,
        val finalUnitPriceValue: Double,
        val unitDiscountValue: Double,
        val totalPriceValue: Double,
        val totalDiscountValue: Double
    )

    /**
     * The cost of one order item: the gold price when gold applies to it, the price after its free
     * units when those are to be counted, else its total cost.
     */
    private fun itemCost(item: OrderItem, isGoldApplied: Boolean, applyFreeItems: Boolean): Double = when {
        isGoldApplied && item.isGoldApplicable -> item.costAfterApplyingGold
        applyFreeItems && item.quantityCalculatedFree > 0 -> item.costAfterFree
        else -> item.total_cost
    }

    /**
     * Sum of the items' costs plus the gold plan in the cart, if any.
     */
    @JvmStatic
    fun getSubtotal(
        items: HashMap<String, ArrayList<OrderItem>>,
        goldPlanResult: GoldPlanResult?,
        isGoldApplied: Boolean,
        applyFreeItems: Boolean
    ): Double = items.values.flatten().sumOf { itemCost(it, isGoldApplied, applyFreeItems) } + (goldPlanResult?.cost ?: 0.0)

    @JvmStatic
    fun calculateSubtotal(
        items: HashMap<String, ArrayList<OrderItem>>,
        goldPlanResult: GoldPlanResult?,
        isGoldApplied: Boolean,
        applyFreeItems: Boolean
    ): Double = getSubtotal(items, goldPlanResult, isGoldApplied, applyFreeItems)

    @JvmStatic
    fun getCartSubtotal(
        items: HashMap<String, ArrayList<OrderItem>>,
        goldPlanResult: GoldPlanResult?,
        isGoldApplied: Boolean,
        applyFreeItems: Boolean
    ): Double = getSubtotal(items, goldPlanResult, isGoldApplied, applyFreeItems)

    @JvmStatic
    fun calculateCartSubtotal(
        items: HashMap<String, ArrayList<OrderItem>>,
        goldPlanResult: GoldPlanResult?,
        isGoldApplied: Boolean,
        applyFreeItems: Boolean
    ): Double = getSubtotal(items, goldPlanResult, isGoldApplied, applyFreeItems)

    /**
     * The discount of the pro and subscription offers together, never more than the subtotal.
     */
    @JvmStatic
    fun calculateOfferDiscount(
        items: HashMap<String, ArrayList<OrderItem>>,
        subtotal: Double,
        proOfferData: BaseOfferData?,
        subscriptionOfferData: BaseOfferData?
    ): Double {
        val discount = listOfNotNull(proOfferData, subscriptionOfferData)
            .sumOf { OfferDiscountCalculator.calculateOfferDiscount(items, it) }
        return minOf(discount, subtotal).coerceAtLeast(0.0)
    }

    @JvmStatic
    fun calculateDiscount(
        items: HashMap<String, ArrayList<OrderItem>>,
        subtotal: Double,
        proOfferData: BaseOfferData?,
        subscriptionOfferData: BaseOfferData?
    ): Double = calculateOfferDiscount(items, subtotal, proOfferData, subscriptionOfferData)

    @JvmStatic
    fun getDiscountedSubtotal(
        items: HashMap<String, ArrayList<OrderItem>>,
        subtotal: Double,
        proOfferData: BaseOfferData?,
        subscriptionOfferData: BaseOfferData?
    ): Double = subtotal - calculateOfferDiscount(items, subtotal, proOfferData, subscriptionOfferData)

    @JvmStatic
    fun calculateProDiscount(
        items: HashMap<String, ArrayList<OrderItem>>,
        subtotal: Double,
        proOfferData: BaseOfferData?
    ): Double = calculateOfferDiscount(items, subtotal, proOfferData, null)

    @JvmStatic
    fun getProSavingsAmount(
        items: HashMap<String, ArrayList<OrderItem>>,
        subtotal: Double,
        proOfferData: BaseOfferData?
    ): Double = calculateProDiscount(items, subtotal, proOfferData)

    @JvmStatic
    fun calculateSavings(
        items: HashMap<String, ArrayList<OrderItem>>,
        subtotal: Double,
        proOfferData: BaseOfferData?
    ): Double = calculateProDiscount(items, subtotal, proOfferData)

    /**
     * Unit and total prices of the item before and after its discounts (gold, or free units).
     */
    @JvmStatic
    fun getPriceInfo(orderItem: OrderItem, isGoldApplied: Boolean): PriceInfo {
        val quantity = orderItem.quantity
        val originalUnitPrice = orderItem.unit_cost
        val totalPrice = itemCost(orderItem, isGoldApplied, true)
        val finalUnitPrice = if (quantity > 0) totalPrice / quantity else originalUnitPrice
        return PriceInfo(
            originalUnitPriceValue = originalUnitPrice,
            finalUnitPriceValue = finalUnitPrice,
            unitDiscountValue = originalUnitPrice - finalUnitPrice,
            totalPriceValue = totalPrice,
            totalDiscountValue = originalUnitPrice * quantity - totalPrice
        )
    }
}
