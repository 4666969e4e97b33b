package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ListUtils

class MenuCartSharedModelImpl(
    private val initModel: MenuCartInitModel
) : MenuCartRepository2 {
    var vendorId: Int = 0
    private var countryId: Int? = null
    private var offers: List<Offer>? = null
    private var additionalOffers: List<Offer>? = null
    private var lastAddedOrRemovedItem: OrderItem? = null
    private var menuConfig: MenuConfig? = null
    private var goldUnlockPending = false
    private var orderItemsSnapshot: List<OrderItem>? = null
    private var freeItemsRemaining: Int = 0
    private var freebieItem: ZMenuItem? = null

    /**
     * Keyed by item id. Insertion order is kept, so iteration follows the order in which items
     * were first added.
     */
    private val selectedItems = LinkedHashMap<String, ArrayList<OrderItem>>()
    val menuItemPayload = MutableLiveData<MenuItemPayload>()
    val cartItemsLiveData = MutableLiveData<ArrayList<OrderItem>>()

    private var foodTags: List<FoodTag>? = null

    private var freebieItems = ArrayList<ZMenuItem>()

    /**
     * Sums flat-rate savings per offer. Each cart item is matched to an entry in offers by offer
     * id, and only FlatRateOffer matches are counted. Items whose offer id is null are skipped.
     */
    override fun calculateExpectingSavingsFlatRate(cart: HashMap<String, ArrayList<OrderItem>>): Double {
        val offerList = offers
        val offerMap = HashMap<String, ArrayList<OrderItem>>()
        for (item: OrderItem in MenuCartHelper.flattenCartValues(cart)) {
            val any = offerList?.firstOrNull { (it?.offerData as? BaseOfferData)?.id == (item.offerData as? BaseOfferData)?.id }
            val base = any?.offerData as? BaseOfferData
            if (base is FlatRateOffer) {
                val offerId = base.id
                if (offerId != null) {
                    if (offerMap[offerId] == null) {
                        offerMap[offerId] = ArrayList<OrderItem>()
                    }
                    offerMap[offerId]?.add(item)
                }
            }
        }
        var totalFlatAmount = 0.0
        for (offerEntry in offerMap.entries) {
            val value = offerEntry.value
            // Costliest items are served first, so the per-offer item cap is spent on them before
            // cheaper ones.
            MenuCartHelper.sortByTotalCostDescending(value)
            var prevAddedItems = 0

            for (item: OrderItem in value) {
                val flatRateOffer = item.offerData as? FlatRateOffer
                val flatOfferValue = flatRateOffer?.let {
                    MenuCartUIHelper.getStepOfferValue(it)
                }
                // With no itemLimit (null or 0), every unit in the group can get the flat amount.
                // A non-zero itemLimit replaces that total as the cap.
                var itemCountForOffer = value.sumOf { it.quantity }
                val itemLimit = flatRateOffer?.itemLimit ?: 0
                if (itemLimit != 0) {
                    itemCountForOffer = itemLimit
                }
                // An item priced below the flat value gets nothing. Otherwise it gets its full
                // quantity, or whatever is left of the cap. Example: flat 50, limit 2, items (qty
                // 1 at 200) and (qty 3 at 100). The first item adds 1 and the second adds 1, so
                // the total is 100.
                val freeItemsAdded =
                    if (prevAddedItems < itemCountForOffer) {
                        if (item.quantity + prevAddedItems <= itemCountForOffer) {
                            (if (item.unit_cost < flatOfferValue ?: item.unit_cost) 0 else item.quantity)
                        } else
                            (if (item.unit_cost < flatOfferValue ?: item.unit_cost) 0 else itemCountForOffer - prevAddedItems)
                    } else 0
                prevAddedItems += freeItemsAdded
                totalFlatAmount += (flatOfferValue ?: 0.0) * freeItemsAdded
            }
        }
        return totalFlatAmount
    }

    /**
     * Sums percentage savings. Items are grouped by PercentageOffer id, the same way as for flat
     * rate.
     */
    override fun calculateExpectingSavingsPercentage(cart: HashMap<String, ArrayList<OrderItem>>): Double {
        var subtotalCost = calculateSubtotal(cart = cart)
        var totalDiscounted = 0.0
        var discountedForOfferId = 0.0
        val offerList = offers
        val offerMap = HashMap<String, ArrayList<OrderItem>>()
        for (item:OrderItem in MenuCartHelper.flattenCartValues(cart)) {
            val any = offerList?.firstOrNull { (it?.offerData as? BaseOfferData)?.id == (item.offerData as? BaseOfferData)?.id }
            val base = any?.offerData as? BaseOfferData
            if (base is PercentageOffer) {
                val offerId = base.id
                if (offerId != null) {
                    if (offerMap[offerId] == null) {
                        offerMap[offerId] = ArrayList<OrderItem>()
                    }
                    offerMap[offerId]?.add(item)
                }
            }
        }

        for (offerEntry in offerMap.entries) {
            val value = offerEntry.value
            MenuCartHelper.sortByTotalCostDescending(value)
            var subTotalCost = 0.0
            var discountedForNewOffer = 0.0
            for (x in value) {
                subTotalCost += x.total_cost
            }
            for (item in value) {
                val percentageOffer = item.offerData as? PercentageOffer
                // A maxAmount of 0 or null means there is no explicit cap. The group's own
                // subtotal is then used as the cap.
                val maxPercentage = percentageOffer?.maxAmount?.toDouble() ?: 0.0
                val totalCostForOffer =
                    if (maxPercentage == 0.0) subTotalCost else percentageOffer?.maxAmount?.toDouble()
                        ?: 0.0
                // The minimum order is checked against the whole cart subtotal, not the group
                // subtotal.
                val minOrderAmountForOffer = percentageOffer?.minOrder?.toDouble() ?: 0.0

                val offerValue = item.total_cost *
                        (percentageOffer?.let {
                            MenuCartUIHelper.getStepOfferValue(it)
                        } ?: 0.0) / 100

                // Each item adds its percentage share until the cap is hit, and the last item is
                // trimmed to the remaining room. Example: 10% with cap 30 on items of 200 and 150
                // gives 20, then 10 instead of 15, for a total of 30.
                val finalAmountForOffer = (if (
                    subtotalCost < minOrderAmountForOffer    // minimum amount not met
                    || discountedForNewOffer >= totalCostForOffer    // max cost reached
                ) 0.0
                else offerValue.takeIf {
                    // total value is less than max value set
                    discountedForNewOffer + it <= totalCostForOffer
                } ?: (totalCostForOffer - discountedForNewOffer))
                discountedForNewOffer += finalAmountForOffer
                // If the total discounted amount exceeds the maximum discount cap,
                // set the maximum discount as the final discounted amount;
                // otherwise, use the calculated discounted amount.
                discountedForOfferId = if (discountedForNewOffer < totalCostForOffer || totalCostForOffer == 0.0) discountedForNewOffer else totalCostForOffer
            }
            // The value is assigned per group, not added across groups.
            totalDiscounted = discountedForOfferId
        }
        return totalDiscounted
    }

    /**
     * Syncs free items with the freebie step that the current subtotal qualifies for. The
     * previously added freebie item takes part in choosing the step.
     */
    override fun calculateFreebieItemsAvailability(
        cart: HashMap<String, ArrayList<OrderItem>>,
        promoCode: String?
    ) {
        val freebieOfferIds = MenuCartHelper.filterFreebieEntries(cart)
        val offerList = offers
        val subTotalCost = getSubTotalForFreebieOffer()
        val freebieOffer = MenuCartHelper.findFreebieOffer(offerList)
        val previouslyAddedItem = freebieOfferIds.getOrNull(0)?.getOrNull(0)
        val applicableStep =
            MenuCartHelper.findApplicableFreebieStep(
                subTotalCost, freebieOffer,
                previouslyAddedItem
            )

        // No step applies. Freebie items already in the cart are either removed or reverted to
        // plain paid items.
        if (applicableStep == null) {
            if (freebieOfferIds.isNotEmpty()) {
                for (freeItem in freebieItems) {

                        val containsKey = selectedItems.containsKey(freeItem.id)
                        val prevAddedItem = selectedItems[freeItem.id]?.getOrNull(0)
                        // Int.MIN_VALUE stands in for "not in cart", so an absent item can never
                        // match the zero-quantity removal check below.
                        var prevAddedQuantity = prevAddedItem?.quantity ?: Int.MIN_VALUE
                        if (containsKey) {
                            // If the freebie item should be removed if MOV limit is NOT reached, this will force remove it
                            prevAddedQuantity =
                                if ((freeItem.offerData as? FreebieOffer)?.shouldRemoveOnMovFail == true) 0 else prevAddedQuantity
                        }
                        // The item is removed only when its stored quantity is 0, or when
                        // shouldRemoveOnMovFail forced it to 0.
                        if (containsKey && prevAddedQuantity == 0) {
                        val zMenuItem = ZUtil.getOrderItemFromMenuItem(freeItem, true, true, foodTags)
                        zMenuItem.setQuantity(0)
                        removeOrderItemFromCart(
                            zMenuItem
                        )
                    } else if (containsKey) {

                        val offerItem = selectedItems[freeItem.id]?.getOrNull(0)
                        val freebieOffer = offerItem?.offerData as? FreebieOffer

                        offerItem?.takeIf { freebieOffer != null }?.let { offerItem ->
                            val currentStep = freebieOffer?.currentStep
                            var freeItemQty = freebieOffer?.addedFreeItemQuantity

                            // The offer state is reset so the item is billed at its full total
                            // with no free units and no current step.
                            freebieOffer?.addedFreeItemQuantity = 0
                            freebieOffer?.paidItemQuantity = offerItem.quantity
                            freebieOffer?.totalPrice = offerItem.total_cost
                            freebieOffer?.discountedPrice = offerItem.total_cost

                            freebieOffer?.currentStep = null
                            // free items added earlier for a step that no longer applies: report the change
                            if (currentStep?.quantityLimit != null && freeItemQty ?: 0 > 0) {
                                showFreebieFreeItemChangeIfAny(
                                    offerItem, freeItemQty ?: 0, offerItem.item_name, null
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // A step applies, so its quantityLimit becomes the number of free units still
            // available. A null limit means 0.
            freeItemsRemaining = applicableStep.quantityLimit ?: 0

            for (freeItem in freebieItems) {
                // A freebie item not yet in the cart is created with zero quantity.
                if (selectedItems.containsKey(freeItem.id).not()) {
                    // build the item with zero quantity
                    val zMenuItem = MenuCartHelper.createOrderItem(
                        menuItem = freeItem,
                        foodTags = foodTags
                    )
                    zMenuItem.setQuantity(0)
                    // Outside "v2" (case-insensitive), the item is added to the cart. It gets the
                    // step's quantityLimit only when shouldAddOnMovSuccess is true, and 0
                    // otherwise.
                    if (!getFreebieOfferVersion().equals("v2", false)) {
                        val freebieOffer = freeItem.offerData as? FreebieOffer
                        val offerStep =
                            if (freebieOffer?.shouldAddOnMovSuccess == true) applicableStep.quantityLimit
                            else 0
                        addOrderItemInCart2(zMenuItem, offerStep ?: 0)
                    }
                    // The entry for this item id is published to observers. Under "v2" no entry
                    // was added here, so this may be null.
                    cartItemsLiveData.value = selectedItems[zMenuItem.item_id]
                } else {
                    val orderItem = selectedItems[freeItem.id]?.getOrNull(0)
                    if (getFreebieOfferVersion().equals("v2", false))
                        applyFreebieOfferV2(applicableStep, orderItem, null)
                    else
                        applyFreebieOffer(applicableStep, orderItem, null)
                }
            }
            // The pending freebie item is cleared only after every freebie item has been
            // processed.
            freebieItem = null
        }
    }

    /**
     * An offer with no excluded offers always combines with a promo code. Any exclusion whose
     * offerType is "promo" (case-insensitive) blocks it. A promo code with no matching offer also
     * returns true.
     */
    override fun canOfferApplyWithPromoCode(promoCode: String?): Boolean {
        val getSelectedOffer = findOffer(promoCode)
        val freebieOffer = getSelectedOffer?.offerData as? BaseOfferData
        if (freebieOffer?.let { ListUtils.isEmpty(it.excludedOfferDetails) } == true) return true
            for (data in freebieOffer?.excludedOfferDetails ?: arrayListOf()) {
                if (data.offerType.equals("promo", false))
                    return false
            }
        return true
    }

    /**
     * Reports whether the freebie minimum order value has been reached. Free units are left out of
     * the subtotal, so they cannot count toward their own threshold.
     */
    override fun checkHasMovReachedFreebie(): Boolean? {
        val getFreebieOffer = offers?.firstOrNull { it.offerData is FreebieOffer }
        if (getFreebieOffer?.offerData is FreebieOffer) {
            val freebieOfferIds = MenuCartHelper.filterFreebieEntries(selectedItems)
            val minOrder = getSubTotalExcludingFreebieFreeItems()
            // When no step qualifies yet, the first offer step is used, so the check compares
            // against the entry threshold.
            val applicableStep = MenuCartHelper.findApplicableFreebieStep(
                getSubTotalForFreebieOffer(),
                getFreebieOffer?.offerData as? BaseOfferData,
                freebieOfferIds.getOrNull(0)?.getOrNull(0)
            ) ?: (getFreebieOffer.offerData as? FreebieOffer)?.offerSteps?.getOrNull(
                0
            )
            val offerMinOrder = applicableStep?.minOrder?.toDouble() ?: 0.0
            // A step minimum of 0 or null never counts as reached.
            val hasMovReached = minOrder >= offerMinOrder && offerMinOrder != 0.0
            return hasMovReached
        }
        return false
    }

}
