package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SavedCartConfig
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartSubtotalHelper
import com.library.zomato.ordering.menucart.models.DeliveryFlowType
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.providers.ZomatoCreditDataProviderImpl
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SubRestaurantInfoData
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class MenuCartSharedModelImpl() : MenuCartSharedModel {

    override lateinit var initModel: MenuCartInitModel
    override var countryId: Int? = null
    var count: Int = 0
    override var restaurant: Restaurant? = null
    override var menuConfig: MenuConfig? = null
    override var savedCartConfig: SavedCartConfig? = null
    override var acceptBelowMinOrder: Boolean = false

    private var pinRequired: Boolean = false

    private var tooltipARData: ZTooltipDataContainer? = null
    private var goldPlanResult: GoldPlanResult? = null
    private var proMember: Boolean = false
    private var tipsPromoAmount: Double? = null
    private var proOfferData: BaseOfferData? = null
    private var subscriptionOfferData: BaseOfferData? = null

    override val selectedItems = LinkedHashMap<String, ArrayList<OrderItem>>()
    override var updateItemEvent = MutableLiveData<UpdateItemEventModel>()
    override val discountValidLiveData = MutableLiveData<Boolean>()
    override val cartUpdateItem = MutableLiveData<CartUpdateItemData>()
    override val clearCartEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    override val clearCartEvent2: SingleLiveEvent<Void> = SingleLiveEvent()
    override val menuItemPayload = MutableLiveData<MenuItemPayload>()
    override var isProMenu = false
    override var subResHashMap: HashMap<String, SubRestaurantInfoData> = HashMap()
    override var user: User? = null
    override lateinit var zomatoCreditDataProvider: ZomatoCreditDataProviderImpl
    override val membershipPopupData = MutableLiveData<Pair<String, String>>()
    override val errorMessage: SingleLiveEvent<String> = SingleLiveEvent()
    override var vendorAuthKey: String? = null
    override var vendorId: Int = 0
    override var quickCheckoutFlow: Boolean = false
    override var porItemsAdded: Boolean = false
    override var quickNavStripTracked: Boolean? = null
    override var smartMenuFragmentOpen: Boolean? = null
    override var viewCartClickTimestamp: Long = 0
    override var preAddress: Boolean = false
    override var cartInitiated: Boolean = false
    override var foodTags: List<FoodTag>? = null
    override var unavailableItemsData: UnavailableItemsBottomSheetData? = null

    override fun getTooltipARData(): ZTooltipDataContainer? {
        return tooltipARData
    }

    override fun isPinRequired(): Boolean {
        return pinRequired
    }

    override fun goldPlanResult(): GoldPlanResult? {
        return goldPlanResult
    }

    override fun getTipsPromoAmount(): Double? {
        return tipsPromoAmount
    }

    override fun getTotalMrpPrice(): Double? {
        var totalMrpPrice = 0.0
        for (item in MenuCartHelper.flattenCartValues(selectedItems)) {
            totalMrpPrice += item.totalMrpPrice
        }
        return totalMrpPrice
    }

    override fun getToastEvent(): LiveData<String> {
        return errorMessage
    }

    override fun isCartEmpty(): Boolean {
        // Entries with zero or negative quantity are ignored. A cart that holds only such entries
        // counts as empty.
        return MenuCartHelper.flattenCartValues(selectedItems).filter { it.quantity > 0 }.isEmpty()
    }

    override fun isPickupFlow(): Boolean {
        // initModel is lateinit, so this and the other flow checks throw if called before it is
        // assigned.
        return initModel.orderType == OrderType.PICKUP
    }

    override fun isFlowSingleServe(): Boolean {
        return initModel.deliveryFlowType == DeliveryFlowType.SINGLE_SERVE
    }

    override fun getUpdateFreebieItem(): SingleLiveEvent<Void> {
        // Returns the same event object as clearCartEvent, so observers of either receive both
        // kinds of signal.
        return clearCartEvent
    }


    override fun getUserName(): String {
        return BasePreferencesManager.getString("delivery_alias", "")
    }

    override fun isQuickCheckoutFlow(): Boolean {
        return quickCheckoutFlow
    }

    override fun isAcceptBelowMinOrder(): Boolean {
        return acceptBelowMinOrder
    }

    override fun isCartInitiated(): Boolean {
        return cartInitiated
    }

    override fun isPorItemsAdded(): Boolean {
        return porItemsAdded
    }

    override fun isQuickNavStripTracked(): Boolean? {
        return quickNavStripTracked
    }

    override fun isSmartMenuFragmentOpen(): Boolean? {
        return smartMenuFragmentOpen
    }


    override fun getUpdateCartItemLD(): LiveData<CartUpdateItemData> {
        return cartUpdateItem
    }

    override fun getUpdateItemLD(): LiveData<UpdateItemEventModel> {
        return updateItemEvent
    }

    override fun getUpdateMenuCheckoutLD(): LiveData<Boolean> {
        return discountValidLiveData
    }

    override fun getUpdateProMenuItemLD(): LiveData<MenuItemPayload> {
        return menuItemPayload
    }

    override fun getUpdateSnackBarLD(): LiveData<Pair<String, String>> {
        return membershipPopupData
    }

    override fun isProMembershipAdded() =
        isGoldMembershipAdded()

    override fun isProMember() = proMember

    override fun isPreAddress() = preAddress

    override fun isGoldApplied() =
        getGoldState2().let { it == GoldState.UNLOCK_COMPLETED || it == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN }

    override fun isGoldMembershipAdded() =
        goldPlanResult != null

    override fun getSubtotalWithoutGoldPlan(): Double {
        // When gold is applied, the raw sum of item total_cost is used and the plan item is not
        // subtracted. Otherwise the shared subtotal minus the first plan item cost is used.
        return if (isGoldApplied())
            MenuCartHelper.flattenCartValues(selectedItems).sumOf { it.total_cost }
        else calculateSubtotal(this, selectedItems, null) - getFirstPlanItemCost()
    }

    override fun getSubtotalWithoutPlanItem(): Double {
        val subtotalWithoutGold = if (isGoldApplied())
            MenuCartHelper.flattenCartValues(selectedItems)
                .sumOf { it.total_cost } + (goldPlanResult()?.cost ?: 0.0)
        else MenuCartHelper.flattenCartValues(selectedItems).sumOf {
            // Outside the gold-applied case, BOX combos count at their pre-box cost × quantity
            // instead of total_cost. The gold plan cost is then added and the first plan item cost
            // taken off.
            if (it.comboType == "BOX")
                it.costBeforeBox * it.quantity
            else it.total_cost
        } + (goldPlanResult()?.cost ?: 0.0) - getFirstPlanItemCost()
        return subtotalWithoutGold
    }

    override fun getSubtotalWithoutBxgyGoldAndFreeDishForSalt() =
        MenuCartHelper.flattenCartValues(selectedItems).sumOf { it.total_cost }

    override fun getSubtotalAfterMovInclusions(inclusionCharges: List<String>): Double {
        // Starts from the plain item total, then applies each listed inclusion in order. Unknown
        // keys are ignored, and a repeated key is applied again each time it appears.
        var charguableCartTotal = getSubtotalWithoutBxgyGoldAndFreeDishForSalt()
        inclusionCharges.forEach {
            when (it) {
                "res_discount" -> charguableCartTotal -= getSaltDiscount()

                "pro_discount" -> {
                    // The pro discount is only subtracted for pro members or when a gold plan is
                    // in the cart. It is computed against the subtotal without the first plan
                    // item.
                    if (proMember || isGoldMembershipAdded()) {
                        charguableCartTotal -= MenuCartSubtotalHelper.calculateProDiscount(
                            selectedItems,
                            calculateSubtotal(this, selectedItems, null) - getFirstPlanItemCost(),
                            proOfferData
                        )
                    }
                }
                "pro_membership" -> {
                    // A missing gold plan adds 0.0, so "pro_membership" then leaves the total
                    // unchanged.
                    charguableCartTotal += goldPlanResult()?.cost ?: 0.0
                }
            }
        }
        return charguableCartTotal
    }

    override fun getSubTotalForFreebieOffer(): Double {
        val subTotalWithoutBxGyAndGoldPlan =
            MenuCartSubtotalHelper.calculateCartSubtotal(selectedItems, goldPlanResult, isGoldApplied(), false)
        val commonSubtotal =
            if (this.isGoldMembershipAdded())
                // The cart subtotal here includes the gold plan cost when a plan is in the cart,
                // so it is taken back out before freebie exclusions are applied.
                subTotalWithoutBxGyAndGoldPlan - (goldPlanResult?.cost ?: 0.0)
            else subTotalWithoutBxGyAndGoldPlan
        val itemsToBeRemovedFromMinOrderValue =
            MenuCartHelper.filterFreebieEntries(selectedItems)
                .flatMap {
                    it.filter {
                        (it.offerData as? FreebieOffer)?.shouldExcludeItemInMov == true
                    }
                }
                .sumOf {
                    it.unit_cost * it.quantity
                }

        // Freebie items flagged shouldExcludeItemInMov are removed at full unit_cost × quantity.
        // Example: 2 such items at 50.0 take 100.0 off the subtotal used for the freebie offer.
        return commonSubtotal - itemsToBeRemovedFromMinOrderValue
    }

    override fun getSubTotalExcludingFreebieFreeItems(): Double {
        val subTotalWithoutBxGyAndGoldPlan =
            MenuCartSubtotalHelper.calculateCartSubtotal(selectedItems, goldPlanResult, isGoldApplied(), false)
        val commonSubtotal =
            if (this.isGoldMembershipAdded())
                subTotalWithoutBxGyAndGoldPlan - (goldPlanResult?.cost ?: 0.0)
            else subTotalWithoutBxGyAndGoldPlan
        // add the free item total to check
        val addedFreeItemsSubTotal = MenuCartHelper.filterFreebieEntries(selectedItems)
            .flatMap { it }
            .sumOf {
                // Excluded freebies count at full unit_cost × quantity, others only for their
                // addedFreeItemQuantity. Example: unit_cost 80, quantity 3, addedFreeItemQuantity
                // 1 removes 80, not 240.
                if ((it.offerData as? FreebieOffer)?.shouldExcludeItemInMov == true
                )
                    it.unit_cost * it.quantity
                else (it.unit_cost * ((it.offerData as? FreebieOffer)?.addedFreeItemQuantity ?: 0))
            }
        return commonSubtotal - addedFreeItemsSubTotal
    }

    override fun getSubtotalForPromo(tags: List<String>?): Double {
        //Filter selected items based on tags
        val itemsWithTags = HashMap<String, ArrayList<OrderItem>>()
        // With null tags every item counts. Otherwise items carrying any of the given tag slugs
        // are dropped. Each menu id is kept even if its list becomes empty.
        if (tags == null) {
            itemsWithTags.putAll(selectedItems)
        } else {
            selectedItems.forEach { (menuId, orderItems) ->
                itemsWithTags[menuId] = ArrayList(orderItems.filter { item -> tags.none { item.tagSlugs.contains(it) }})
            }
        }
        var total = calculateSubtotal(this, itemsWithTags, null) - getFirstPlanItemCost()
        // The discount is computed on the tag-filtered total and then subtracted from it, so it
        // never sees excluded items.
        total -= MenuCartSubtotalHelper.calculateDiscount(itemsWithTags, total, null, null)
        return total
    }

    override fun getTags(tags: List<String>?): List<FoodTag> {
        if (tags == null)
            return listOf()
        // Blank or null slugs never match, even if the tags list contains an empty string. Returns
        // an empty list when foodTags is null.
        return foodTags?.filter { !it.slug.isNullOrBlank() && tags.contains(it.slug) } ?: listOf()
    }

    override fun getUnavailableItemsBottomSheetData(): UnavailableItemsBottomSheetData? {
        return unavailableItemsData
    }

    override fun isRestaurantDelivering(): Boolean {
        var isDeliveringRightNow = false
        // Every order type reads restaurant as RestaurantCompact. Any other Restaurant type, or
        // null, yields false.
        when (initModel.orderType)
        {
            OrderType.DELIVERY -> isDeliveringRightNow =
                (restaurant as? RestaurantCompact)?.isDeliveringRightNow == true
            // Pickup needs both the pickup capability and current pickup availability.
            OrderType.PICKUP -> isDeliveringRightNow =
                (restaurant as? RestaurantCompact)?.hasPickup == true
                    && (restaurant as? RestaurantCompact)?.isPickupAvailable == true
            // Dine-out also requires that dine ordering is not disabled for this initModel.
            OrderType.DINEOUT -> isDeliveringRightNow =
                (restaurant as? RestaurantCompact)?.isDineKitchenOpenRightNow == true
                    && !DineUtils.isDineOrderingDisabled(initModel)
        }
       return isDeliveringRightNow
    }

    override fun isInvalidCartQuantity(): Boolean {
        // With no "global" limit config there is no cap, so the cart is never invalid.
        val maxCartLimit = (getLimitConfigData("global") as? BaseLimitConfigData)?.maxQuantity ?: return false
        val cartItemCount  = getCartItemCount(selectedItems)
        // The cap is inclusive: a count equal to maxQuantity already counts as invalid. This
        // blocks adding one more item.
        return cartItemCount >= maxCartLimit
    }

    override fun isSaltDiscountHigherThanGold(): Boolean {
        val saltDiscount = getSaltDiscount()
        return saltDiscount > getGoldDiscount()
    }

    override fun getTotalFreebieItemDiscount() =
        MenuCartHelper.filterFreebieEntries(
            selectedItems
        ).flatMap { it }
            .sumOf { ((it.offerData as? FreebieOffer)?.addedFreeItemQuantity ?: 0) * it.unit_cost }

    override fun getSubscriptionOfferData(): BaseOfferData? {
        return subscriptionOfferData
    }

    override fun getTotalItemCountInCart(
        itemId: String,
        customSelectedItems: HashMap<String, ArrayList<OrderItem>>
    ): Int {
        var quantity = 0
        // An item id with no entry gives 0.
        customSelectedItems.get(itemId)?.forEach {
            quantity += it.quantity
        }
        return quantity
    }

}
