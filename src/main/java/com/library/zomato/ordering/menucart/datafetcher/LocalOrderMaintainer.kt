/*
 * Keeps one in-memory cart Order and edits it in place. Dish lists are replaced from the menu
 * selection, and extra bill lines such as tip, gold membership, on-time-or-free, priority delivery
 * and donations are set or cleared one at a time. syncWith pulls price sections from another Order
 * passed in. getCleanedUpOrder builds a separate Order whose dishes are split into paid and free
 * entries and whose bill sections are taken from the kept Order. LocalOrderUtility is built on the
 * same Order instance, so its reads reflect every change made here without any copy step.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.helpers.CleanupOrderSortByDescending
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.order.OrderItemUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.lib.data.action.AddRemoveBillItem
import com.zomato.ui.lib.data.action.AddRemoveDonationData
import java.util.Collections

/**
 * Owns the Order it edits; the field is a val and the methods below only change that object's
 * fields, so references taken earlier stay pointed at the live cart.
 */
class LocalOrderMaintainer {
    private val order = Order()
    /**
     * Receives the same Order reference, not a copy, so LocalOrderUtility sees edits from every
     * method below at once.
     */
    private val utility = LocalOrderUtility(this.order)

    fun getUtility(): LocalOrderUtility {
        return utility
    }

    // Splits each dish into its paid and free parts depending on the applied offer.
    fun getCleanedUpOrder(gold: Boolean): Order {
        // copyOrder refers to the live Order itself; results are gathered in cleanedUpOrderTemp, a
        // new Order.
        val copyOrder = order
        val cleanedUpOrderTemp = Order()

        if (copyOrder != null) {
            // With no dishes, the result keeps the dishes value a new Order() starts with, while
            // the bill sections below are still copied.
            if (copyOrder.dishes != null && copyOrder.dishes.size > 0) {
                val iterator = copyOrder.dishes
                val cleanedUpItems = ArrayList<OrderItem>()
                var baseOfferData: BaseOfferData?
                var bxgyOffer: BxgyOffer?
                var freebieOffer: FreebieOffer?

                for (orderItem in iterator) {
                    // Items with quantity 0 or less are skipped entirely. Branches are tried in
                    // order, so in a gold cart a gold-applicable item is split only by its gold
                    // count, even if it also carries an offer.
                    if (orderItem.quantity > 0) {
                        if (gold && orderItem.isGoldApplicable) {
                            // The paid part is the remainder and is added only when positive.
                            // Example: quantity 3 with quantityCalculatedFreeAfterGold 1 gives a
                            // dish entry of 2 and a gold_dish entry of 1; with quantity 1 and a
                            // free count of 1, only the gold_dish entry is added.
                            if (orderItem.quantity > orderItem.quantityCalculatedFreeAfterGold)
                                MenuCartHelper.addClonedOrderItem(
                                    cleanedUpItems,
                                    orderItem,
                                    "dish",
                                    orderItem.quantity - orderItem.quantityCalculatedFreeAfterGold
                                )

                            MenuCartHelper.addClonedOrderItem(
                                cleanedUpItems,
                                orderItem,
                                "gold_dish",
                                orderItem.quantityCalculatedFreeAfterGold
                            )
                        } else if ("free_dish" == orderItem.itemType) {
                            // Same split for items already typed free_dish, using
                            // quantityCalculatedFree: quantity 5 with 2 free gives dish 3 and
                            // free_dish 2.
                            if (orderItem.quantity > orderItem.quantityCalculatedFree)
                                MenuCartHelper.addClonedOrderItem(
                                    cleanedUpItems,
                                    orderItem,
                                    "dish",
                                    orderItem.quantity - orderItem.quantityCalculatedFree
                                )

                            MenuCartHelper.addClonedOrderItem(
                                cleanedUpItems,
                                orderItem,
                                "free_dish",
                                orderItem.quantityCalculatedFree
                            )
                        } else if (orderItem.offerData is BxgyOffer) {
                            baseOfferData = orderItem.offerData
                            bxgyOffer = baseOfferData as? BxgyOffer

                            if (bxgyOffer == null) {
                                MenuCartHelper.addClonedOrderItem(
                                    cleanedUpItems,
                                    orderItem,
                                    "dish",
                                    orderItem.quantity
                                )

                            } else {
                                // The free count comes from the offer, not the item: quantity 4
                                // with itemsFree 1 yields dish 3 and bogo_dish 1.
                                if (orderItem.quantity > bxgyOffer.itemsFree)
                                    MenuCartHelper.addClonedOrderItem(
                                        cleanedUpItems,
                                        orderItem,
                                        "dish",
                                        orderItem.quantity - bxgyOffer.itemsFree
                                    )
                                MenuCartHelper.addClonedOrderItem(
                                    cleanedUpItems,
                                    orderItem,
                                    "bogo_dish",
                                    bxgyOffer.itemsFree
                                )
                            }
                        } else if (orderItem.offerData is FreebieOffer) {
                            baseOfferData = orderItem.offerData
                            freebieOffer = baseOfferData as? FreebieOffer

                            if (freebieOffer == null) {
                                MenuCartHelper.addClonedOrderItem(
                                    cleanedUpItems,
                                    orderItem,
                                    "dish",
                                    orderItem.quantity
                                )

                            } else {
                                // The freebie split uses addedFreeItemQuantity the same way:
                                // quantity 2 with 1 added free gives dish 1 and freebie_dish 1.
                                if (orderItem.quantity > freebieOffer.addedFreeItemQuantity)
                                    MenuCartHelper.addClonedOrderItem(
                                        cleanedUpItems,
                                        orderItem,
                                        "dish",
                                        orderItem.quantity - freebieOffer.addedFreeItemQuantity
                                    )
                                MenuCartHelper.addClonedOrderItem(
                                    cleanedUpItems,
                                    orderItem,
                                    "freebie_dish",
                                    freebieOffer.addedFreeItemQuantity
                                )
                            }
                        } else {
                            // Items with no gold, free type or offer go in as the same instance,
                            // not a clone, so the result shares them with the live Order.
                            cleanedUpItems.add(orderItem)
                        }
                    }
                }

                // If nothing was collected, dishes is left as a new Order() starts with; otherwise
                // entries with quantity 0 are removed and the list is ordered with
                // CleanupOrderSortByDescending when it has at least two entries.
                if (cleanedUpItems.size > 0) {
                    val updatedIterator = cleanedUpItems.iterator()
                    while (updatedIterator.hasNext()) {
                        // Removal goes through the iterator so the list can be changed while it is
                        // being walked.
                        if (updatedIterator.next().quantity == 0)
                            updatedIterator.remove()
                    }

                    cleanedUpOrderTemp.dishes = cleanedUpItems
                    val cleanedUpItemList = cleanedUpOrderTemp.dishes
                    if (cleanedUpItemList.size > 1) {
                        Collections.sort(cleanedUpItemList, CleanupOrderSortByDescending())
                    }
                }
            }

            // Bill sections are carried over from the live Order. Those passed through
            // MenuCartHelper.nullIfEmpty take its result, while charges, gold_membership, misc,
            // loyalty_earn, loyalty_burn, donations, subtotal_summary and dropdownData are
            // assigned as they are and shared with the live Order. Sections not named here, such
            // as alternate_total, restaurantTotal and paymentPageItems, stay as a new Order() sets
            // them.
            cleanedUpOrderTemp.taxes = MenuCartHelper.nullIfEmpty(copyOrder.taxes)
            cleanedUpOrderTemp.loyalty_discounts = MenuCartHelper.nullIfEmpty(copyOrder.loyalty_discounts)
            cleanedUpOrderTemp.pro_discount = MenuCartHelper.nullIfEmpty(copyOrder.pro_discount)
            cleanedUpOrderTemp.salt_discounts = MenuCartHelper.nullIfEmpty(copyOrder.salt_discounts)
            cleanedUpOrderTemp.voucher_discounts = MenuCartHelper.nullIfEmpty(copyOrder.voucher_discounts)
            cleanedUpOrderTemp.charges = copyOrder.charges
            cleanedUpOrderTemp.subtotal2 = MenuCartHelper.nullIfEmpty(copyOrder.subtotal2)
            cleanedUpOrderTemp.total = MenuCartHelper.nullIfEmpty(copyOrder.total)
            cleanedUpOrderTemp.tip = MenuCartHelper.nullIfEmpty(copyOrder.tip)
            cleanedUpOrderTemp.gold_membership = copyOrder.gold_membership
            cleanedUpOrderTemp.misc = copyOrder.misc
            cleanedUpOrderTemp.loyalty_earn = copyOrder.loyalty_earn
            cleanedUpOrderTemp.loyalty_burn = copyOrder.loyalty_burn

            cleanedUpOrderTemp.cart_info_text = MenuCartHelper.nullIfEmpty(copyOrder.cart_info_text)
            cleanedUpOrderTemp.salt_dish_discount = MenuCartHelper.nullIfEmpty(copyOrder.salt_dish_discount)
            cleanedUpOrderTemp.donations = copyOrder.donations
            cleanedUpOrderTemp.surge_charge = MenuCartHelper.nullIfEmpty(copyOrder.surge_charge)
            cleanedUpOrderTemp.on_time_or_free = MenuCartHelper.nullIfEmpty(copyOrder.on_time_or_free)
            cleanedUpOrderTemp.priority_delivery = MenuCartHelper.nullIfEmpty(copyOrder.priority_delivery)
            cleanedUpOrderTemp.subtotal_summary = copyOrder.subtotal_summary
            cleanedUpOrderTemp.popUpItems = MenuCartHelper.nullIfEmpty(copyOrder.popUpItems)
            cleanedUpOrderTemp.dropdownData = copyOrder.dropdownData
            cleanedUpOrderTemp.taxesAndCharges = MenuCartHelper.nullIfEmpty(copyOrder.taxesAndCharges)
            cleanedUpOrderTemp.referral_discount = MenuCartHelper.nullIfEmpty(copyOrder.referral_discount)
            cleanedUpOrderTemp.actionBillItems = MenuCartHelper.nullIfEmpty(copyOrder.actionBillItems)
            cleanedUpOrderTemp.replacedOrderTotal = MenuCartHelper.nullIfEmpty(copyOrder.replacedOrderTotal)

        }
        // The returned Order is a separate object from the live one, so setting its fields does
        // not reach the cart, though some of its lists and plain items are shared.
        return cleanedUpOrderTemp
    }

    fun addRemoveActionBillItem(actionBillItemData: AddRemoveBillItem) {
        // Appended entries accumulate until syncWith clears actionBillItems, so each pending add
        // or remove action lasts only until the next sync.
        order.actionBillItems.add(actionBillItemData)
    }

    fun updateGoldMemberShip(result: GoldPlanResult?) {
        // Clearing first keeps at most one membership line; a null result leaves the list empty,
        // which removes gold from the bill.
        order.gold_membership.clear()

        result?.let { goldPlanResult ->
            val gold_membership = order.gold_membership
            gold_membership.add(
                OrderItem().apply {
                    quantity = 1
                    item_id = goldPlanResult.planId.toString()
                    unit_cost = goldPlanResult.cost
                    type = "gold_membership"
                    // Quantity is 1, so total_cost equals unit_cost, the plan cost.
                    total_cost = quantity * unit_cost
                }
            )
        }


    }


    fun addOTOF(otofCost: Double, itemName: String, addOtof: Boolean) {
        val on_time_or_free = order.on_time_or_free
        // The list is emptied and refilled with one entry. When addOtof is false, the entry stays
        // with quantity 0 but still carries the cost, unlike clearOTOFData, which leaves the list
        // empty.
        on_time_or_free.clear()
        val otof = OrderItem().apply {
            quantity = if (addOtof) 1 else 0
            total_cost = otofCost
            unit_cost = otofCost
            type = "on_time_or_free"
            item_name = itemName
        }
        on_time_or_free.add(otof)
    }

    fun clearOTOFData() {
        order?.on_time_or_free?.clear()
    }

    fun addPriorityDelivery(priorityDeliveryCost: Double, itemName: String, addPriorityDelivery: Boolean) {
        val priority_delivery = order.priority_delivery
        // Same pattern as addOTOF: one entry, quantity 1 when selected and 0 otherwise, with the
        // cost kept either way.
        priority_delivery.clear()
        val priorityDelivery = OrderItem().apply {
            quantity = if (addPriorityDelivery) 1 else 0
            total_cost = priorityDeliveryCost
            unit_cost = priorityDeliveryCost
            type = "priority_delivery"
            item_name = itemName
        }
        priority_delivery.add(priorityDelivery)
    }

    fun clearPriorityDeliveryData() {
        order?.priority_delivery?.clear()
    }

    fun updateDonationItem(addRemoveDonationData: AddRemoveDonationData): Boolean {
        val donations = order.donations
        // Returns true whenever the donations list has any entry, even if the first entry's type
        // is not donations and nothing was changed; only that first entry is ever edited.
        val isDonationUpdated = !ListUtils.isNullOrEmpty(donations)
        val donationsOrderItem = ListUtils2.getOrNull(0, donations) as OrderItem?

        if (isDonationUpdated && donationsOrderItem?.type == "donations") {
            addRemoveDonationData.quantity?.toInt()?.let {
                (ListUtils2.getOrNull(0, donations) as OrderItem?)?.quantity = it
            }
            addRemoveDonationData.totalCost?.toDouble()?.let {
                (ListUtils2.getOrNull(0, donations) as OrderItem?)?.total_cost = it
            }
        }
        return isDonationUpdated
    }

    /**
     * Toggles the first donations entry's quantity between 0 and 1 without touching its cost, and
     * returns the same non-empty check as the other overload.
     */
    fun updateDonationItem(isRemoved: Boolean): Boolean {
        val donations = order.donations
        val isDonationUpdated = !ListUtils.isNullOrEmpty(donations)
        val donationsOrderItem = ListUtils2.getOrNull(0, donations) as OrderItem?

        if (isDonationUpdated &&
            donationsOrderItem?.type == "donations") {
            (ListUtils2.getOrNull(0, donations) as OrderItem?)?.quantity = if (isRemoved) 0 else 1
        }
        return isDonationUpdated
    }

    fun addTip(tipAmount: Double) {
        val tip = order.tip
        tip.clear()
        val tipItem = OrderItem().apply {
            // The tip line always has quantity 0 and carries the amount in both costs;
            // clearTipData removes the line instead.
            quantity = 0
            total_cost = tipAmount
            unit_cost = tipAmount
            type = "tip"
            item_name = "Order Tip"
        }
        tip.add(tipItem)
    }

    fun clearTipData() {
        order?.tip?.clear()
    }

    fun updateSubTotal2(newCost: Double) {
        // Nothing happens when subtotal2 is null or empty. Otherwise only the first entry gets
        // newCost as both total and unit cost, and later entries are untouched.
        if(order.subtotal2 == null){
            return;
        }
        if (order.subtotal2.size > 0 && order.subtotal2[0] != null) {
            (order.subtotal2[0] as OrderItem).total_cost = newCost
            (order.subtotal2[0] as OrderItem).unit_cost = newCost

        }
    }

    fun updateDishes(selectedItems: ArrayList<OrderItem>) {
       // Stores the caller's list itself, so later changes to selectedItems show up in the order.
       order.dishes = selectedItems
    }

    fun updateDishes(selectedItems: HashMap<String, ArrayList<OrderItem>>) {
        // Merges the per-key lists into one dish list through MenuCartHelper.flattenCartValues.
        order.dishes = MenuCartHelper.flattenCartValues(selectedItems)
    }

    /**
     * Copies price and bill sections from updatedOrder. Most lists go through
     * OrderItemUtils.copyList, while paymentPageItems, popUpItems, dropdownData,
     * subtotalSummaryPopupItems, cancellationPopUpItems and alternate_total are assigned by
     * reference. dishes, tip, gold_membership, on_time_or_free, priority_delivery and
     * loyalty_discounts are not touched, so local choices survive a sync.
     */
    fun syncWith(updatedOrder : Order) {
        order.subtotal2 = OrderItemUtils.copyList(updatedOrder.subtotal2)
        order.salt_discounts = OrderItemUtils.copyList(updatedOrder.salt_discounts)
        order.voucher_discounts = OrderItemUtils.copyList(updatedOrder.voucher_discounts)
        order.pro_discount = OrderItemUtils.copyList(updatedOrder.pro_discount)
        order.taxes = OrderItemUtils.copyList(updatedOrder.taxes)
        order.charges = OrderItemUtils.copyList(updatedOrder.charges)
        order.total = OrderItemUtils.copyList(updatedOrder.total)
        order.taxesAndCharges = OrderItemUtils.copyList(updatedOrder.taxesAndCharges)
        order.restaurantTotal = OrderItemUtils.copyList(updatedOrder.restaurantTotal)
        order.misc = OrderItemUtils.copyList(updatedOrder.misc)
        order.paymentPageItems = updatedOrder.paymentPageItems
        order.popUpItems = updatedOrder.popUpItems
        order.dropdownData = updatedOrder.dropdownData
        order.subtotal_summary = OrderItemUtils.copyList(updatedOrder.subtotal_summary)
        order.subtotalSummaryPopupItems = updatedOrder.subtotalSummaryPopupItems
        order.cancellationPopUpItems = updatedOrder.cancellationPopUpItems
        order.loyalty_burn = OrderItemUtils.copyList(updatedOrder.loyalty_burn)
        order.loyalty_earn = OrderItemUtils.copyList(updatedOrder.loyalty_earn)
        order.cart_info_text = OrderItemUtils.copyList(updatedOrder.cart_info_text)
        order.salt_dish_discount = OrderItemUtils.copyList(updatedOrder.salt_dish_discount)
        // Donations come from updatedOrder, replacing any quantity or cost set earlier through
        // updateDonationItem.
        order.donations = OrderItemUtils.copyList(updatedOrder.donations)
        order.surge_charge = OrderItemUtils.copyList(updatedOrder.surge_charge)
        order.referral_discount = OrderItemUtils.copyList(updatedOrder.referral_discount)
        order.alternate_total = updatedOrder.alternate_total
        // actionBillItems is emptied rather than copied, which drops everything added by
        // addRemoveActionBillItem since the last sync.
        order.actionBillItems.clear()
        order.replacedOrderTotal = OrderItemUtils.copyList(updatedOrder.replacedOrderTotal)
    }

}
