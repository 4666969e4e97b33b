package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.FreebieOfferStep
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils

class MenuCartSharedModelImpl : MenuCartSharedModel {
    var user: User? = null
    var vendorAuthKey: String? = null
    var offers: List<Offer>? = null
    var proMember: Boolean = false
    var offerList: List<Offer>? = null
    var foodTags: List<FoodTag>? = null
    var cartTotal:Double = 0.toDouble()
    var unavailableItemsData: UnavailableItemsBottomSheetData? = null
    var cartTotal2:Double = 0.toDouble()
    var orderItems: List<OrderItem>? = null
    var countryId:Int? = null
    var itemCount = 0
    val selectedItems = LinkedHashMap<String, ArrayList<OrderItem>>()

    var lastAddedOrRemovedItem: OrderItem? = null

    val updateItemEvent = MutableLiveData<UpdateItemEventModel>()
    val cartUpdateItem = MutableLiveData<CartUpdateItemData>()
    val clearCartEvent = SingleLiveEvent<Void>()
    val cartItemsLiveData = MutableLiveData<ArrayList<OrderItem>>()
    val goldStateLiveData: MutableLiveData<Pair<GoldState, Int>> = MutableLiveData()

    var freeItemsRemaining: Int = 0
    var freebieItem: ZMenuItem? = null
    var freebieItems: ArrayList<ZMenuItem> = ArrayList()

    fun hasType1Customisation(): Boolean {
        // Returns false when any part of the config chain is null; the type match ignores case.
        val itemConfigData = getCuratorModel()?.menuInfo?.customisationConfig?.menuItemAddNewConfigData
        return "TYPE_1".equals(itemConfigData?.type, true)
    }

    fun applyFreebieOffer(updatedStep: FreebieOfferStep?, orderItem: OrderItem?, subTotal: Double? = null) {
        // The subtotal is resolved before the null check, so getSubTotalForFreebieOffer still runs
        // when orderItem is null.
        val updatedSubTotal = subTotal ?: getSubTotalForFreebieOffer()
        if (orderItem == null) return
        (orderItem.offerData as? FreebieOffer)?.let { freebieOffer ->
            val previousStep = freebieOffer.currentStep

            // A null step means no step applies. Every unit becomes paid, both prices equal the
            // item total, and the offer step is cleared.
            if (updatedStep == null) {
                // remove freebie
                freebieOffer.addedFreeItemQuantity = 0
                freebieOffer.paidItemQuantity = orderItem.quantity
                freebieOffer.totalPrice = orderItem.total_cost
                freebieOffer.discountedPrice = orderItem.total_cost
                freebieOffer.currentStep = null
                clearCartEvent.value = null
                return
            }

            // add freebie
            if(previousStep == null){
                val stepLimit = updatedStep.quantityLimit
                // Below the step limit with shouldAddOnMovSuccess set, the cart is topped up to
                // the limit and every unit is free. For example, quantity 1 with limit 3 adds 2
                // units, leaving free 3 and paid 0.
                if (stepLimit != null && orderItem.quantity < stepLimit) {
                    freebieOffer.totalPrice = orderItem.total_cost
                    freebieOffer.currentStep = updatedStep
                    if (freebieOffer.shouldAddOnMovSuccess == true) {
                        freebieOffer.addedFreeItemQuantity = stepLimit
                        // The discounted price is the total minus the free units at unit cost. For
                        // example, a total of 300 with unit cost 100 and 2 free units gives 100.
                        freebieOffer.discountedPrice =
                            orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                        freebieOffer.paidItemQuantity = 0
                        // These return paths publish the item's cart entries instead of firing
                        // clearCartEvent.
                        addOrderItemInCart(orderItem, freebieOffer.addedFreeItemQuantity - orderItem.quantity, null)
                        cartItemsLiveData.value =
                            selectedItems[orderItem.item_id]
                        return
                    } else {
                        // Without the auto-add, the free quantity is left as it was and the
                        // remaining units count as paid.
                        freebieOffer.paidItemQuantity = orderItem.quantity - freebieOffer.addedFreeItemQuantity
                        freebieOffer.discountedPrice =
                            orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                        clearCartEvent.value =null
                    }
                }
                else if(stepLimit != null &&
                    orderItem.quantity >= stepLimit)
                {
                    // At or above the limit, calculateFreebieQuantity decides how many units are
                    // free, and the rest are paid.
                    freebieOffer.addedFreeItemQuantity =
                        calculateFreebieQuantity(
                            freebieOffer.shouldExcludeItemInMov,
                            updatedSubTotal,
                            updatedStep,
                            orderItem
                        )
                    freebieOffer.paidItemQuantity =
                        orderItem.quantity - freebieOffer.addedFreeItemQuantity
                    freebieOffer.totalPrice = orderItem.total_cost
                    freebieOffer.discountedPrice =
                        orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                    freebieOffer.currentStep = updatedStep
                    // If fewer units than the limit came out free, the shortfall is added to the
                    // cart as extra free units, and the free count is raised to the limit.
                    if (freebieOffer.shouldAddOnMovSuccess == true &&
                        freebieOffer.addedFreeItemQuantity<stepLimit)
                    {
                        val addFreeItem = stepLimit - freebieOffer.addedFreeItemQuantity
                        freebieOffer.addedFreeItemQuantity=stepLimit
                        addOrderItemInCart(orderItem, addFreeItem, null)
                        cartItemsLiveData.value =
                            selectedItems[orderItem.item_id]
                        return
                    }
                    else{
                        clearCartEvent.value =null
                    }
                }

            }
            // update freebie
            else if (orderItem.quantity == 0) {
                freebieOffer.addedFreeItemQuantity = 0
                freebieOffer.paidItemQuantity = 0
                freebieOffer.totalPrice = 0.toDouble()
                freebieOffer.discountedPrice = 0.toDouble()
                freebieOffer.currentStep = updatedStep
                clearCartEvent.value = null
            } else if (previousStep.quantityLimit != null && updatedStep.quantityLimit != null &&
                previousStep.quantityLimit!! >= updatedStep.quantityLimit!!) {
                val previousPaidQuantity = freebieOffer.paidItemQuantity
                val previousFreeQuantity = freebieOffer.addedFreeItemQuantity
                freebieOffer.addedFreeItemQuantity =
                    calculateFreebieQuantity(
                        freebieOffer.shouldExcludeItemInMov,
                        updatedSubTotal,
                        updatedStep,
                        orderItem
                    )
                freebieOffer.paidItemQuantity =
                    orderItem.quantity - freebieOffer.addedFreeItemQuantity
                freebieOffer.totalPrice = orderItem.total_cost
                freebieOffer.discountedPrice =
                    orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                freebieOffer.currentStep = updatedStep

                // We need to show freebie free item change if paid item count increases and free item count decreases
                val paidItemsAdded = freebieOffer.paidItemQuantity - previousPaidQuantity
                // This reports a change only when paid units rose and free units fell. For
                // example, paid 1 to 3 and free 2 to 0 reports 2 added paid units.
                if (paidItemsAdded > 0 && previousFreeQuantity > freebieOffer.addedFreeItemQuantity) {
                    showFreebieFreeItemChangeIfAny(
                        orderItem,
                        paidItemsAdded,
                        orderItem.item_name,
                        null
                    )
                }

            } else {
                // A higher step than before goes through the same under-limit and at-limit
                // handling as a first application.
                if(previousStep.quantityLimit != null && updatedStep.quantityLimit != null &&
                    previousStep.quantityLimit!! < updatedStep.quantityLimit!!)
                {
                    val stepLimit = updatedStep.quantityLimit
                    if (stepLimit != null && orderItem.quantity < stepLimit) {
                        freebieOffer.totalPrice = orderItem.total_cost
                        freebieOffer.discountedPrice =
                            orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                        freebieOffer.currentStep = updatedStep
                        if (freebieOffer.shouldAddOnMovSuccess == true) {
                            freebieOffer.addedFreeItemQuantity = stepLimit
                            freebieOffer.paidItemQuantity = 0
                            addOrderItemInCart(orderItem, freebieOffer.addedFreeItemQuantity-orderItem.quantity, null)
                            cartItemsLiveData.value =
                                selectedItems[orderItem.item_id]
                            return
                        } else {
                            freebieOffer.paidItemQuantity = orderItem.quantity - freebieOffer.addedFreeItemQuantity
                            freebieOffer.discountedPrice =
                                orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                            clearCartEvent.value =null

                        }
                    }
                    else if(stepLimit != null &&
                        orderItem.quantity >= stepLimit)
                    {
                        freebieOffer.addedFreeItemQuantity =
                            calculateFreebieQuantity(
                                freebieOffer.shouldExcludeItemInMov,
                                updatedSubTotal,
                                updatedStep,
                                orderItem
                            )
                        freebieOffer.paidItemQuantity =
                            orderItem.quantity - freebieOffer.addedFreeItemQuantity
                        freebieOffer.totalPrice = orderItem.total_cost
                        freebieOffer.discountedPrice =
                            orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                        freebieOffer.currentStep = updatedStep
                        clearCartEvent.value =null
                    }
                }
            }
        }
    }

    /**
     * This is the counted form of applyFreebieOffer. Instead of adding units to the cart, it
     * subtracts each item's free units from freeItemsRemaining and uses calculateFreebieQuantity2.
     */
    fun applyFreebieOfferCounted(updatedStep: FreebieOfferStep?, orderItem: OrderItem?, subTotal: Double? = null) {
        val updatedSubTotal = subTotal ?: getSubTotalForFreebieOffer()
        if (orderItem == null) return
        (orderItem.offerData as? FreebieOffer)?.let { freebieOffer ->
            val previousStep = freebieOffer.currentStep

            if (updatedStep == null) {
                // remove freebie
                freebieOffer.addedFreeItemQuantity = 0
                freebieOffer.paidItemQuantity = orderItem.quantity
                freebieOffer.totalPrice = orderItem.total_cost
                freebieOffer.discountedPrice = orderItem.total_cost
                freebieOffer.currentStep = null
                clearCartEvent.value = null
                // This leaves only the let block. Since nothing follows the block, it has the same
                // effect as returning from the function.
                return@let
            }

            // add freebie
            if(previousStep == null){
                val stepLimit = updatedStep.quantityLimit
                if (stepLimit != null && orderItem.quantity < stepLimit) {
                    freebieOffer.totalPrice = orderItem.total_cost
                    freebieOffer.currentStep = updatedStep
                    freebieOffer.paidItemQuantity = orderItem.quantity - freebieOffer.addedFreeItemQuantity
                    freebieOffer.discountedPrice = orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                    // On a first application below the limit, the existing free quantity is kept
                    // and still charged against the pool.
                    freeItemsRemaining -= freebieOffer.addedFreeItemQuantity
                } else if (stepLimit != null && orderItem.quantity >= stepLimit) {
                    val previousPaidQuantity = freebieOffer.paidItemQuantity
                    val previousFreeQuantity = freebieOffer.addedFreeItemQuantity
                    freebieOffer.addedFreeItemQuantity = calculateFreebieQuantity2(freebieOffer.shouldExcludeItemInMov, updatedSubTotal, updatedStep, orderItem)
                    freebieOffer.paidItemQuantity = orderItem.quantity - freebieOffer.addedFreeItemQuantity
                    freebieOffer.totalPrice = orderItem.total_cost
                    freebieOffer.discountedPrice = orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                    freebieOffer.currentStep = updatedStep
                    freeItemsRemaining -= freebieOffer.addedFreeItemQuantity
                }
                // clearCartEvent fires after a first application, whichever limit branch ran,
                // including when neither did because the step limit was null.
                clearCartEvent.value = null
            }
            // update freebie
            else if (orderItem.quantity == 0) {
                freebieOffer.addedFreeItemQuantity = 0
                freebieOffer.paidItemQuantity = 0
                freebieOffer.totalPrice = 0.toDouble()
                freebieOffer.discountedPrice = 0.toDouble()
                freebieOffer.currentStep = updatedStep
            } else if (previousStep.quantityLimit != null && updatedStep.quantityLimit != null &&
                previousStep.quantityLimit!! >= updatedStep.quantityLimit!!) {
                val previousPaidQuantity = freebieOffer.paidItemQuantity
                val previousFreeQuantity = freebieOffer.addedFreeItemQuantity
                freebieOffer.addedFreeItemQuantity =calculateFreebieQuantity2(freebieOffer.shouldExcludeItemInMov, updatedSubTotal, updatedStep, orderItem)
                freebieOffer.paidItemQuantity = orderItem.quantity - freebieOffer.addedFreeItemQuantity
                freebieOffer.totalPrice = orderItem.total_cost
                freebieOffer.discountedPrice = orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                freebieOffer.currentStep = updatedStep
                freeItemsRemaining -= freebieOffer.addedFreeItemQuantity

                // We need to show freebie free item change if paid item count increases and free item count decreases
                val paidItemsAdded = freebieOffer.paidItemQuantity - previousPaidQuantity
                if (paidItemsAdded > 0 && previousFreeQuantity > freebieOffer.addedFreeItemQuantity) {
                    showFreebieFreeItemChangeIfAny(orderItem, paidItemsAdded, orderItem.item_name, null)
                }

            } else {
                if(previousStep.quantityLimit != null && updatedStep.quantityLimit != null &&
                    previousStep.quantityLimit!! < updatedStep.quantityLimit!!)
                {
                    val stepLimit = updatedStep.quantityLimit
                    if (stepLimit != null && orderItem.quantity < stepLimit) {
                        freebieOffer.addedFreeItemQuantity =calculateFreebieQuantity2(freebieOffer.shouldExcludeItemInMov, updatedSubTotal, updatedStep, orderItem)
                        freebieOffer.totalPrice = orderItem.total_cost
                        freebieOffer.discountedPrice = orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                        freebieOffer.currentStep = updatedStep
                        freeItemsRemaining -= freebieOffer.addedFreeItemQuantity
                        freebieOffer.paidItemQuantity = orderItem.quantity - freebieOffer.addedFreeItemQuantity
                        // This repeats the line above. Both use the free quantity just computed,
                        // so the second gives the same value.
                        freebieOffer.discountedPrice = orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                    }
                    else if(stepLimit != null &&
                        orderItem.quantity >= stepLimit)
                    {
                        freebieOffer.addedFreeItemQuantity = calculateFreebieQuantity2(freebieOffer.shouldExcludeItemInMov, updatedSubTotal, updatedStep, orderItem)
                        freebieOffer.paidItemQuantity = orderItem.quantity - freebieOffer.addedFreeItemQuantity
                        freebieOffer.totalPrice = orderItem.total_cost
                        freebieOffer.discountedPrice = orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                        freebieOffer.currentStep = updatedStep
                        freeItemsRemaining -= freebieOffer.addedFreeItemQuantity
                    }
                }
            }
        }
    }

    fun updateItemOffers(cart: HashMap<String, ArrayList<OrderItem>>, orderItem: OrderItem) {
        // The gold discount is applied before the offer branch below, so any offer logic in that
        // branch sees the cart with gold already applied.
        if (isGoldApplied() && orderItem.isGoldApplicable()) {
            GoldCartCalculator.applyGoldDiscount(cart, cartTotal2)
        }
        when {
            orderItem.offerData is BxgyOffer -> {
                applyBxgyOffers(cart)
            }
            "free_dish" == orderItem.itemType && orderItem.freedishQuantity > 0 -> {
                calculateFreeDishQuantities(cart)
            }
            "BOX" == orderItem.comboType -> {
                val flattenedList: ArrayList<OrderItem> = arrayListOf()
                MenuCartHelper.collectNestedOrderItems(flattenedList, orderItem)
                // The box cost is the sum over all nested items of unit_cost * quantity. For
                // example, two parts at 120 x 1 and 40 x 2 give 200.
                val boxNewSubtotal = flattenedList.sumByDouble { it.unit_cost * it.quantity }
                orderItem.costBeforeBox = boxNewSubtotal
            }
            else -> {
                // if freebies are available and the orderItem is not the freebie then sync it
                if (freebieItems.size > 0 && orderItem.offerData !is FreebieOffer) {
                    calculateFreebieItemsAvailability(cart, null)
                }else if (orderItem.offerData is FreebieOffer) {
                    val currentFreebieOfferVersion = getFreebieOfferVersion()
                    // The version must equal "v2" exactly, since ignoreCase is false; any other
                    // value falls back to the uncounted flow.
                    if (currentFreebieOfferVersion.equals("v2", false)) {
                        val filteredCartItems = MenuCartHelper.filterFreebieEntries(cart)
                        val updatedSubTotal = getSubTotalForFreebieOffer()
                        val freebieOffer = MenuCartHelper.findFreebieOffer(offers)
                        // This orderItem shadows the parameter. It is the first entry of the first
                        // freebie list, or null when no freebie is in the cart, and it is used
                        // only to pick the step.
                        val orderItem = ListUtils.getItemSafely(0, filteredCartItems)?.let { ListUtils.getItemSafely(0, it) }
                        val updatedStep = MenuCartHelper.findApplicableFreebieStep(updatedSubTotal, freebieOffer, orderItem)

                        // The free-item pool is reset to the step limit before the loop. Each item
                        // in the loop subtracts its own free quantity from it, so the count left
                        // depends on the items handled before.
                        freeItemsRemaining = updatedStep?.quantityLimit ?: 0
                        filteredCartItems.forEach { it.forEach { orderItem -> applyFreebieOfferCounted(updatedStep, orderItem, updatedSubTotal)} }
                        // The single freebieItem is cleared after the counted pass.
                        freebieItem = null
                    } else {
                        val filteredCartItems = MenuCartHelper.filterFreebieEntries(cart)
                        val updatedSubTotal = getSubTotalForFreebieOffer()
                        val freebieOffer = MenuCartHelper.findFreebieOffer(offers)
                        val orderItem = ListUtils.getItemSafely(0, filteredCartItems)?.let { ListUtils.getItemSafely(0, it) }
                        val updatedStep = MenuCartHelper.findApplicableFreebieStep(updatedSubTotal, freebieOffer, orderItem)
                        filteredCartItems.forEach { it.forEach { orderItem ->
                            applyFreebieOffer(updatedStep, orderItem, updatedSubTotal)
                        } }
                    }
                } else if (!ListUtils.isNullOrEmpty(offers)) {
                    calculateDiscounts(cart)
                }
            }
        }

        // total_cost is recomputed from quantity * unit_cost after the offer logic, which replaces
        // whatever total the offers read during this call.
        orderItem.total_cost = orderItem.quantity * orderItem.unit_cost

        val itemMrpPrice = orderItem.mrpPrice
        orderItem.totalMrpPrice = orderItem.quantity * itemMrpPrice

        // This block runs only when getGoldState2 gives a non-null state, which is then passed on
        // as the old state for onGoldStateChanged.
        getGoldState2()?.let { oldGoldState ->
            val previousGoldStateData = goldStateLiveData.value
            val cart = selectedItems
            // The eligibility check uses cartTotal, while the gold discount calls in this class
            // use cartTotal2.
            val updatedSubTotal = cartTotal
            val isSaltApplied = isSaltDiscountHigherThanGold()
            val isGoldEligible = GoldCartCalculator.isGoldEligible(cart, updatedSubTotal)
            // The next gold state depends only on the previous state and on two flags. The salt
            // check wins over eligibility for the completed states. For example, from
            // UNLOCK_COMPLETED with salt applied the result is UNLOCK_REMOVED_DUE_TO_SALT, whether
            // or not the cart is eligible. A null or unlisted previous state never changes.
            val newGoldState: GoldState? = when(previousGoldStateData?.first){
                GoldState.UNLOCK_HIDDEN -> {
                    if(isGoldEligible)GoldState.UNLOCK_VISIBLE else null
                }
                GoldState.UNLOCK_VISIBLE -> {
                    if(!isGoldEligible)GoldState.UNLOCK_HIDDEN else null
                }
                GoldState.UNLOCK_COMPLETED -> {
                    if (isSaltApplied) {
                        GoldState.UNLOCK_REMOVED_DUE_TO_SALT
                    } else if (!isGoldEligible) {
                        GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
                    }
                    else{
                        null
                    }
                }
                GoldState.UNLOCK_COMPLETED_BUT_HIDDEN -> {
                    if (isSaltApplied) {
                        GoldState.UNLOCK_REMOVED_DUE_TO_SALT
                    } else if (isGoldEligible) {
                        GoldState.UNLOCK_COMPLETED
                    }
                    else{
                        null
                    }
                }
                GoldState.UNLOCK_REMOVED_DUE_TO_SALT -> {
                    if (!isSaltApplied && isGoldEligible) {
                        GoldState.UNLOCK_COMPLETED
                    } else if (!isSaltApplied && !isGoldEligible) {
                        GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
                    } else {
                        null
                    }
                }
                else -> {
                    null
                }
            }
            // A null state means the transition table kept the current state, so no checks, update
            // or change callback run.
            newGoldState?.let {
                performPreGoldStateChangeChecks(it, selectedItems)
                updateGoldState(it)
                onGoldStateChanged(oldGoldState, it)
            }
        }
        // This is recorded last, after all offer and gold updates for this item have run.
        lastAddedOrRemovedItem = orderItem
    }

    fun performPreGoldStateChangeChecks(
        newState: GoldState,
        cart: LinkedHashMap<String, ArrayList<OrderItem>>
    ) {
        val soldItems = cart
        // This reads the state still held in goldStateLiveData, so it has to run before
        // updateGoldState stores the new one. Calling it afterwards would compare the new state
        // with itself and never apply or remove the gold discount.
        val oldGoldState = goldStateLiveData.value?.first
        val goldAppliedCallback: () -> Unit = {
            GoldCartCalculator.applyGoldDiscount(soldItems, cartTotal2)
        }
        val goldRemovedCallback: () -> Unit = {
            calculateDiscounts(soldItems)
        }
        // UNLOCK_COMPLETED and UNLOCK_COMPLETED_BUT_HIDDEN both count as gold being earned. A move
        // between those two changes no discount; only crossing into or out of the pair does.
        val oldGoldStateIsEligible = (oldGoldState == GoldState.UNLOCK_COMPLETED || oldGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)
        val newGoldStateIsEligible = (newState == GoldState.UNLOCK_COMPLETED || newState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)
        // Entering the earned pair reapplies the gold discount on cartTotal2. Leaving it
        // recomputes the plain offer discounts in its place.
        if (!oldGoldStateIsEligible && newGoldStateIsEligible) {
            goldAppliedCallback.invoke()
        } else if (oldGoldStateIsEligible && !newGoldStateIsEligible) {
            goldRemovedCallback.invoke()
        }
    }
}
