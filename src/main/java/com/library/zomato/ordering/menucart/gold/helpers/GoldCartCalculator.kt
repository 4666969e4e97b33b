package com.library.zomato.ordering.menucart.gold.helpers

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper

object GoldCartCalculator {

    /**
     * Marks at most one unit in the whole cart as free: the second gold-applicable unit in the
     * sorted order. It then sets each gold item's cost after gold.
     */
    @JvmStatic
    fun applyGoldDiscount(
        cart: HashMap<String, ArrayList<OrderItem>>,
        maxDiscountToBeApplied: Double
    ) {
        // Items that are not gold-applicable are never touched, so their gold fields keep whatever
        // values they had before.
        val flattenedList = MenuCartHelper.flattenCartValues(cart)
        // Only the second gold-applicable unit in sorted order is made free
        var maxFreeItemsUsed = 0
        var breakOut = false

        val optionGoldApplicableProductList = ArrayList<OrderItem>()
        for (i in flattenedList) {
            if (i.isGoldApplicable) {
                optionGoldApplicableProductList.add(i)
            }
        }

        // Sorting a copy leaves the flattened cart order unchanged. The sort decides which item
        // holds the second unit.
        val optionGoldApplicableProductListCopy = ArrayList(optionGoldApplicableProductList)
        optionGoldApplicableProductListCopy.sortWith(com.facebook.internal.instrument.anrreport.b(6))

        optionGoldApplicableProductListCopy.forEach { item ->

            var freeQuantity = 0
            // For each unit the counter increases, until a unit arrives while the count is already
            // 1. That unit is the free one. Example: the first item has qty 1, so the count
            // becomes 1, and the next item's first unit is free. If the first item has qty 2, its
            // own second unit is free. If there are fewer than 2 gold units, nothing is free.
            if (!breakOut) {
                for (q in 1..item.quantity) {
                    if (maxFreeItemsUsed == 1) {
                        breakOut = true
                        freeQuantity = 1
                        break
                    }
                    maxFreeItemsUsed++
                }
            }
            // Every gold item is reset to 0 free units unless it holds the free unit, so values
            // from an earlier run do not linger.
            item.quantityCalculatedFreeAfterGold = freeQuantity
            val costApplicableForDiscount =
                item.unit_cost * freeQuantity
            // The discount is capped at maxDiscountToBeApplied. Example: unit_cost 100, qty 2, cap
            // 80 gives 200 − 80 = 120.
            val cost =
                if (costApplicableForDiscount > maxDiscountToBeApplied) {
                    maxDiscountToBeApplied
                } else {
                    costApplicableForDiscount
                }

            item.costAfterApplyingGold = (item.unit_cost * item.quantity) - cost
        }
    }

    /**
     * Counts the total number of gold-applicable items in the cart.
     * This method filters items that have isGoldApplicable = true and returns the sum of their quantities.
     *
     * Example:
     * - Burger (qty: 1, gold applicable: true)
     * - Pasta (qty: 2, gold applicable: true)
     * - Coke (qty: 3, gold applicable: false) <- Not counted
     *
     * Returns: 3 (1 + 2)
     */
    @JvmStatic
    fun countGoldApplicableItems(selectedItems: HashMap<String, ArrayList<OrderItem>>): Int =
        selectedItems.values.flatMap { list -> list.filter { it.isGoldApplicable } }.sumOf { it.quantity }

    /**
     * Sums the total cost of all gold-applicable items in the cart.
     * Only items with isGoldApplicable = true are included in the calculation.
     *
     * Example:
     * - Burger: ₹100 (qty: 1, gold applicable: true) → ₹100
     * - Pasta: ₹200 (qty: 2, gold applicable: true) → ₹400
     * - Coke: ₹50 (qty: 3, gold applicable: false) → ₹0
     * 
     * Returns: ₹500 (100 + 400)
     */
    @JvmStatic
    fun sumGoldApplicableCost(selectedItems: HashMap<String, ArrayList<OrderItem>>): Double {
        val flattenedList = selectedItems.values.flatten()
        var costOfTheOrder = 0.0
        flattenedList.forEach { i ->
            if (i.isGoldApplicable) {
                costOfTheOrder += i.unit_cost * i.quantity
            }
        }
        return costOfTheOrder
    }

    /**
     * Calculates the final total cost of all items in the cart.
     * This includes all items regardless of gold eligibility, using their actual costs.
     * 
     * Example:
     * - Burger: ₹100 (qty: 1)
     * - Pasta: ₹200 (qty: 2, total: ₹400)
     * - Coke: ₹50 (qty: 3, total: ₹150)
     * 
     * Returns: ₹650 (100 + 400 + 150)
     */
    @JvmStatic
    fun sumTotalCost(selectedItems: HashMap<String, ArrayList<OrderItem>>): Double {
        // Uses total_cost, not unit_cost × quantity, so it can differ from sumGoldApplicableCost.
        return MenuCartHelper.flattenCartValues(selectedItems).sumOf { it.total_cost }
    }

    /**
     * Determines if the cart meets the minimum eligibility criteria for gold savings.
     * Both of the following conditions must be true:
     * 1. At least 2 gold-applicable items must be in the cart
     * 2. The final total cost must meet or exceed gold_eligiblity
     * 
     * Example with gold_eligiblity = 199 and 3 gold-applicable items:
     * - Order: Burger (₹100) + Pasta (₹150) = ₹250 total
     * - Result: true (3 gold items >= 2 AND ₹250 >= ₹199)
     * 
     * Example with gold_eligiblity = 199 and 1 gold-applicable item:
     * - Order: Burger (₹100) = ₹100 total
     * - Result: false (1 gold item < 2)
     */
    @JvmStatic
    fun isGoldEligible(selectedItems: HashMap<String, ArrayList<OrderItem>>, gold_eligiblity: Double): Boolean {
        // The threshold is checked against the whole cart total, not just the gold-applicable
        // cost.
        val goldApplicableItemCount = countGoldApplicableItems(selectedItems)
        
        val finalTotalCost = sumTotalCost(
            selectedItems
        )
        return (goldApplicableItemCount >= 2) &&
                (finalTotalCost >= gold_eligiblity)
    }
}
