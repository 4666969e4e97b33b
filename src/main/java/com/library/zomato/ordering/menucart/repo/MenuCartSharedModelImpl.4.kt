package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.LimitItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateState
import kotlin.math.min

// Applies bxgy offers to grouped order items and recalculates the discounts of flat-rate,
// absolute and percentage offers, pushing updated items to the cart update stream.
// Members used here but declared in other parts of this class:
// fun calculateSubtotal(impl: MenuCartSharedModelImpl, map: HashMap<String, ArrayList<OrderItem>>, result: GoldPlanResult?): Double
// fun clearAbsoluteOfferDiscounts(list: ArrayList<OrderItem>)
// fun clearFlatRateOfferQuantities(list: ArrayList<OrderItem>)
// fun clearPercentageOfferDiscounts(list: ArrayList<OrderItem>)
// fun applyBxgyOffers(map: HashMap<String, ArrayList<OrderItem>>)
// fun isOfferApplicable(data: BaseOfferData?): Boolean
class MenuCartSharedModelImpl : MenuCartSharedModel {

    var discountEnabled: Boolean = false
    var offers: List<Offer?>? = null
    var additionalOffers: List<Offer?>? = null
    var menuConfig: MenuConfig? = null
    var countryId: Int? = null
    var limitItems: List<LimitItemData>? = null
    var stateFlag: Boolean = false

    var cartTotal: Double = 0.0
    val cartUpdateItem: MutableLiveData<CartUpdateItemData> = MutableLiveData()
    val menuItemPayload: MutableLiveData<MenuItemPayload> = MutableLiveData()

    fun applyBxgyOffers2(orderItemGroupListMap: HashMap<String, ArrayList<OrderItem>>) {
        // The first offer whose data is a BxgyOffer decides whether bxgy applies at all. If it
        // does not, all handling goes to applyBxgyOffers instead.
        val bxgyOffer = offers?.find { it?.offerData?.let { data -> data is BxgyOffer } ?: false }?.offerData as? BaseOfferData

        val isOfferApplicable = isOfferApplicable(bxgyOffer)

        if (!isOfferApplicable) {
            applyBxgyOffers(orderItemGroupListMap)
            return
        }

        var maxItemLimit = 0
        var buyCount = 0
        var getCount = 0
        var totalItemUnits = 0
        val freeItemMap = HashMap<Int?, Int?>()

        val bxgyGroups = MenuCartHelper.groupBxgyOfferItems(orderItemGroupListMap, offers)
        bxgyGroups.forEach { idToOrderItemsPairMap ->
            val orderItems = idToOrderItemsPairMap.value.second
            MenuCartHelper.sortBxgyOrderItems(orderItems)

            val bxgyOffer = idToOrderItemsPairMap.value.first as BxgyOffer
            totalItemUnits = orderItems.sumOf { it.quantity }

            // An itemLimit of null or 0 means no cap, so every unit in the group counts toward
            // free items.
            maxItemLimit = if ((bxgyOffer.itemLimit ?: 0) == 0) totalItemUnits else bxgyOffer.itemLimit ?: 0
            buyCount = bxgyOffer.buyCount ?: 0
            getCount = bxgyOffer.getCount ?: 0

            // Each group starts from an empty map, so it holds only the previous itemsFree values
            // of this group's offers.
            freeItemMap.clear()

            // Every item is reset to fully paid before free units are counted again. The old
            // itemsFree is saved first so a change can be detected later.
            orderItems.forEach {
                val offer = it.offerData as? BxgyOffer
                if (offer != null) {
                    freeItemMap[offer.hashCode()] = offer.itemsFree
                    offer.itemsPaid = it.quantity
                    offer.itemsFree = 0
                    offer.isFreeItemsChanged = false
                    offer.totalPrice = it.total_cost
                    offer.discountedPrice = it.total_cost
                }
            }

            // A group with a zero buy or get count keeps the fully paid reset and gets no free
            // items.
            if (buyCount == 0 || getCount == 0) return@forEach

            // Full buy-plus-get cycles within the limit each give getCount free units. For buy 2
            // get 1 with 7 units: 7 / 3 = 2 cycles, so 2 free.
            var maxFreeItems = (min(maxItemLimit, totalItemUnits) / (buyCount + getCount)) * getCount
            val remainingValue = totalItemUnits % (buyCount + getCount)

            // A trailing partial cycle longer than buyCount also earns free units, but only when
            // the whole group fits under the limit. For buy 1 get 2 with 5 units: 1 cycle gives 2
            // free, the remainder 2 exceeds 1, so 3 free in total.
            if (remainingValue > 0 && remainingValue > buyCount && totalItemUnits <= maxItemLimit) {
                maxFreeItems += remainingValue - buyCount
            }

            // Each item appears once per unit of quantity. Free units then land on specific items
            // in the order set by sortBxgyOrderItems.
            val allItems = arrayListOf<OrderItem>()
            orderItems.forEach {
                for (i in 0 until it.quantity) {
                    allItems.add(it)
                }
            }

            // Every buyCount paid units are followed by up to getCount free ones.
            var counter = 0
            var freeCounter = 0
            // The first buyCount units of a cycle are paid and the next getCount are free. The
            // counters reset after each cycle, and nothing is marked once maxFreeItems reaches 0.
            allItems.forEach {
                if (maxFreeItems > 0) {
                    if (counter < buyCount) {
                        counter++
                    } else {
                        (it.offerData as? BxgyOffer)?.apply {
                            itemsFree += 1
                        }
                        maxFreeItems--
                        freeCounter++
                    }

                    if (freeCounter == getCount) {
                        counter = 0
                        freeCounter = 0
                    }
                }
            }

            allItems.clear()

            orderItems.forEach { item ->
                (item.offerData as? BxgyOffer)?.apply {
                    // Paid units are whatever quantity is not free, and the discounted price
                    // charges only those at unit cost.
                    itemsPaid = item.quantity - itemsFree
                    discountedPrice = itemsPaid * item.unit_cost
                    val no = freeItemMap[this.hashCode()]

                    // When the free count differs from before this pass, the change flag is set
                    // and isLottiePlayed is cleared. Items without a recorded earlier value never
                    // set the flag.
                    if (no != null && no != itemsFree) {
                        isFreeItemsChanged = true
                        isLottiePlayed = false
                    }
                }
                // Every item in a group that reaches this step is posted as MODIFY, whether or not
                // its numbers changed.
                cartUpdateItem.value = CartUpdateItemData(CartUpdateState.MODIFY, item)
            }
        }
    }

    fun calculateDiscounts(orderItemGroupListMap: HashMap<String, ArrayList<OrderItem>>) {
        val nonBxgyGroups = MenuCartHelper.groupNonBxgyOfferItems(orderItemGroupListMap, offers)

        nonBxgyGroups.forEach { idToOrderItemsPairMap ->
            val orderItems = idToOrderItemsPairMap.value.second
            // Items are sorted by total cost, highest first. The most expensive items take the
            // discount quantity and the capped discount before cheaper ones.
            MenuCartHelper.sortByTotalCostDescending(orderItems)

            when (val offer = idToOrderItemsPairMap.value.first) {
                is FlatRateOffer -> {
                    val isOfferApplicable = isOfferApplicable(offer)

                    if (isOfferApplicable.not()) {
                        clearFlatRateOfferQuantities(orderItems)
                        return
                    }

                    // With a nonzero itemLimit, at most that many units across the group are
                    // discounted. Otherwise every unit may be.
                    var totalQuantityCalc = orderItems.sumOf { it.quantity }
                    if ((offer.itemLimit ?: 0) != 0) {
                        totalQuantityCalc = offer.itemLimit ?: 0
                    }
                    var totalQuantityAllocated = 0

                    orderItems.forEach { orderItem ->
                        val flatRateOffer = orderItem.offerData as? FlatRateOffer
                        flatRateOffer?.apply {
                            nonDiscountAddOnsPrice = 0.0
                        }
                        // Once the limit is used up, the remaining items get no discount quantity.
                        if (totalQuantityAllocated >= totalQuantityCalc) {
                            flatRateOffer?.discountQuantity = 0
                        } else {
                            if (orderItem.quantity + totalQuantityAllocated <= totalQuantityCalc) {
                                if (flatRateOffer != null) {
                                    // An item whose unit cost is below the offer's step value gets
                                    // 0 discounted units. It does not use up any of the limit.
                                    flatRateOffer.discountQuantity = if (orderItem.unit_cost >= MenuCartUIHelper.getStepOfferValue(flatRateOffer)) {
                                        orderItem.quantity
                                    } else {
                                        0
                                    }
                                }
                            } else {
                                if (flatRateOffer != null) {
                                    flatRateOffer.discountQuantity = if (orderItem.unit_cost >= MenuCartUIHelper.getStepOfferValue(flatRateOffer)) {
                                        // The item that crosses the limit gets only the units
                                        // still left. With a limit of 3 and 2 already allocated,
                                        // it gets 1.
                                        totalQuantityCalc - totalQuantityAllocated
                                    } else {
                                        0
                                    }
                                }
                            }
                        }

                        // With excludeModifierGroup set, modifier choices beyond a group's
                        // required minimum are kept out of the discount. The cheapest group.min
                        // choices are treated as required, and the prices of the rest add to
                        // nonDiscountAddOnsPrice.
                        if (flatRateOffer != null && flatRateOffer.excludeModifierGroup == true && flatRateOffer.discountQuantity > 0) {
                            orderItem.groups?.forEach { group ->
                                if (group.entityType == "modifier_group" && group.min >= 0) {
                                    if (group.items.size > group.min) {
                                        group.items.sortedBy { it.price }
                                            .subList(group.min, group.items.size).forEach { orderItemModifier ->
                                                flatRateOffer.nonDiscountAddOnsPrice =
                                                    orderItemModifier.price + flatRateOffer.nonDiscountAddOnsPrice
                                            }
                                    }
                                }
                            }
                        }

                        totalQuantityAllocated += flatRateOffer?.discountQuantity ?: 0
                        cartUpdateItem.value = CartUpdateItemData(CartUpdateState.MODIFY, orderItem)
                    }
                }

                is AbsoluteOffer -> {
                    val isOfferApplicable = isOfferApplicable(offer)

                    if (isOfferApplicable.not()) {
                        clearAbsoluteOfferDiscounts(orderItems)
                        return
                    }

                    // The minimum order is checked against the subtotal of the whole cart, not
                    // just this offer's items.
                    val subTotal = calculateSubtotal(this, orderItemGroupListMap, null)

                    var totalCost = 0.0
                    orderItems.forEach { orderItem ->
                        totalCost += orderItem.total_cost
                    }

                    // A missing or zero maxAmount caps the discount at the group's total cost.
                    val maxAmount = if (offer.maxAmount == null || offer.maxAmount == 0) {
                        totalCost
                    } else {
                        offer.maxAmount?.toDouble() ?: 0.0
                    }

                    val minOrder = offer.minOrder?.toDouble() ?: 0.0

                    var totalDiscountApplied = 0.0
                    // Each item's candidate discount is quantity times the smaller of unit cost
                    // and step value, so an item is never discounted below zero. The chain sets 0
                    // below minOrder and 0 once the cap is reached. Otherwise it sets the full
                    // amount if that fits, or else just the remainder up to the cap.
                    orderItems.forEach { orderItem ->
                        val tempDiscountAllocated = (orderItem.offerData as? AbsoluteOffer)?.let {
                            (orderItem.quantity.toDouble() * min(orderItem.unit_cost, MenuCartUIHelper.getStepOfferValue(it)))
                        } ?: 0.0


                        (orderItem.offerData as? AbsoluteOffer)?.apply { discountApplied = 0.0 }.takeIf {
                            subTotal < minOrder
                        } ?: (orderItem.offerData as? AbsoluteOffer)?.apply { discountApplied = 0.0 }.takeIf {
                            totalDiscountApplied >= maxAmount
                        } ?: (orderItem.offerData as? AbsoluteOffer)?.apply { discountApplied = tempDiscountAllocated }.takeIf {
                            totalDiscountApplied + tempDiscountAllocated <= maxAmount
                        } ?: (orderItem.offerData as? AbsoluteOffer)?.apply { discountApplied = maxAmount - totalDiscountApplied }

                        totalDiscountApplied += (orderItem.offerData as? AbsoluteOffer)?.discountApplied ?: 0.0
                    }

                    // In "distribute" mode the capped total is spread in proportion to each item's
                    // total cost. A total of 60 over items costing 100 and 200 gives 20 and 40.
                    if (offer.calculationType == "distribute" && subTotal >= minOrder) {
                        orderItems.forEach { orderItem ->
                            (orderItem.offerData as? AbsoluteOffer)?.apply {
                                // A zero group total gives 0 for each item instead of dividing by
                                // zero.
                                discountApplied = if (totalCost > 0) (orderItem.total_cost * totalDiscountApplied) / totalCost else 0.0
                            }
                            cartUpdateItem.value = CartUpdateItemData(CartUpdateState.MODIFY, orderItem)
                        }
                    }
                }

                is PercentageOffer -> {
                    val isOfferApplicable = isOfferApplicable(offer)

                    if (isOfferApplicable.not()) {
                        clearPercentageOfferDiscounts(orderItems)
                        return
                    }

                    val subTotal = calculateSubtotal(this, orderItemGroupListMap, null)

                    var totalCost = 0.0
                    orderItems.forEach { orderItem ->
                        totalCost += orderItem.total_cost
                    }

                    val maxAmount = if (offer.maxAmount == null || offer.maxAmount == 0) {
                        totalCost
                    } else {
                        offer.maxAmount?.toDouble() ?: 0.0
                    }

                    val minOrder = offer.minOrder?.toDouble() ?: 0.0

                    var totalDiscountApplied = 0.0
                    // The step value is a percentage of each item's total cost. Cost 200 at step
                    // value 10 gives 200 * 10 / 100 = 20. Items without PercentageOffer data
                    // contribute 0.
                    orderItems.forEach { orderItem ->
                        val tempDiscountAllocated = (orderItem.offerData as? PercentageOffer)?.let {
                            orderItem.total_cost * MenuCartUIHelper.getStepOfferValue(it)
                        }?.div(100) ?: 0.0


                        (orderItem.offerData as? PercentageOffer)?.apply { discountApplied = 0.0 }.takeIf {
                            subTotal < minOrder
                        } ?: (orderItem.offerData as? PercentageOffer)?.apply { discountApplied = 0.0 }.takeIf {
                            totalDiscountApplied >= maxAmount
                        } ?: (orderItem.offerData as? PercentageOffer)?.apply { discountApplied = tempDiscountAllocated }.takeIf {
                            totalDiscountApplied + tempDiscountAllocated <= maxAmount
                        } ?: (orderItem.offerData as? PercentageOffer)?.apply { discountApplied = maxAmount - totalDiscountApplied }

                        totalDiscountApplied += (orderItem.offerData as? PercentageOffer)?.discountApplied ?: 0.0
                    }

                    if (offer.calculationType == "distribute" && subTotal >= minOrder) {
                        orderItems.forEach { orderItem ->
                            (orderItem.offerData as? PercentageOffer)?.apply {
                                discountApplied = if (totalCost > 0) (orderItem.total_cost * totalDiscountApplied) / totalCost else 0.0
                            }
                            cartUpdateItem.value = CartUpdateItemData(CartUpdateState.MODIFY, orderItem)
                        }
                    }
                }
            }
        }
    }
}
