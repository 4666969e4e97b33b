package com.library.zomato.ordering.menucart.repo

import android.util.SparseBooleanArray
import androidx.lifecycle.MutableLiveData

import com.airbnb.lottie.LottieComposition
import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.CartCacheConfig
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.FreebieOfferStep
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MinimumOrderValue
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SavedCartConfig
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.QuickNavStripBuilder
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.ProMenuCartModel
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartSubtotalHelper
import com.library.zomato.ordering.menucart.interstitial.MenuInterstitialFlowHelper
import com.library.zomato.ordering.menucart.linkeddish.LinkedDishManager
import com.library.zomato.ordering.menucart.models.GlobalLimitData
import com.library.zomato.ordering.menucart.models.LimitItemData
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider
import com.library.zomato.ordering.menucart.providers.GoldCartDataProviderImpl
import com.library.zomato.ordering.menucart.providers.InteractiveSnippetStatesDataProviderImpl
import com.library.zomato.ordering.menucart.providers.PaymentDataProviderImpl
import com.library.zomato.ordering.menucart.providers.ZomatoCreditDataProviderImpl
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.menucart.rv.data.PriorityDeliveryCacheModel
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.menucart.viewmodels.CartSelectionState
import com.library.zomato.ordering.menucart.viewmodels.MenuOfferUnlockPopupHandler
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CookInfoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SubRestaurantInfoData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.zdatakit.restaurantModals.PickupAddress
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.Pair
import kotlin.math.min

class MenuCartSharedModelImpl(val initModel: MenuCartInitModel) : MenuCartRepository2 {
    override var mode: Int = 0
    var menuFilter: MenuFilter? = null
    var menuConfig: MenuConfig? = null
    var menuColorConfig: MenuColorConfig? = null
    var savedCartIdentifier: SavedCartIdentifier? = null
    var savedCartConfig: SavedCartConfig? = null
    var quickCheckoutFlow: Boolean = false

    override var isMenuInitialized: Boolean = false
    override var vendorId: Int = 0
    /**
     * A missing country id becomes 0, so it is not null at creation even though the type allows
     * null.
     */
    override var countryId: Int? = initModel.countryId ?: 0
    var vendorAuthKey: String? = null
    var menuInfo: ZMenuInfo? = null
    override var restaurant: Restaurant? = null
    /**
     * A null currency from the init model becomes a non-null string here.
     */
    override var currency: String = ListUtils2.getNonNullString(initModel.currency)
    var currencySuffix: Boolean = initModel.currencySuffix
    override var headerOtOfCacheData: OtOfCacheModel? = null
    override var priorityDeliveryCache: PriorityDeliveryCacheModel? = null
    override var otOfCache: OtOfCacheModel? = null
    var currencyCode: String? = initModel.currencyCode
    override var itemCount: Int = initModel.itemCount //item_count

    val menuItemsById = HashMap<String, ZMenuItem>()
    /**
     * Insertion order is kept so cart items stay in the order they were first added; each key maps
     * to all order lines for that item id.
     */
    val selectedItems: LinkedHashMap<String, ArrayList<OrderItem>> = LinkedHashMap()
    override val updateItemEvent = MutableLiveData<UpdateItemEventModel>()
    override val disableMenuItem = MutableLiveData<StepperPayload>()
    override val inventoryItems = MutableLiveData<List<InventoryItemDTO>>()
    val discountValidLiveData = MutableLiveData<Boolean>()
    override val cartUpdateItem = MutableLiveData<CartUpdateItemData>()
    val clearCartEvent = SingleLiveEvent<Void>()
    val clearCartEvent2 = SingleLiveEvent<Void>()
    val emptyCartEvent = SingleLiveEvent<Void>()
    override val actionItem = MutableLiveData<ActionItemData>()
    override val menuItemPayload = MutableLiveData<MenuItemPayload>()
    override val cartItemsLiveData = MutableLiveData<ArrayList<OrderItem>>()
    override val itemStatusChangeAlert: SingleLiveEvent<String> = SingleLiveEvent()

    var addressResult = AddressResultModel(location = LocationHelper.getCurrentLocation())
    var couponInput: String? = null
    var discountEnabled: Boolean = false
    var cartCacheConfig: CartCacheConfig? = null
    var filterResId: String? = null
    var cartPostBackParams: String? = null
    override var cartNote: String? = ""
    override var appCacheData: String? = ""
    override var deliveryInstructions: String? = ""
    override var deliveryInstructionData: String? = ""
    override var deliveryInstructionV2Data: String? = ""
    var orderType: String = "DELIVERY"
    var pinRequired: Boolean = false
    var acceptBelowMinOrder: Boolean = false
    var viewCartClickTimestamp = 0L
    var pickupAddress: PickupAddress? = null
    var extras = SparseBooleanArray()
    var ivrVerificationFlag = false
    var tooltipARData: ZTooltipDataContainer? = null

    //region Offer Entities
    val goldStateLiveData = MutableLiveData<Pair<GoldState, Int>>()
    val goldPlanEvent = MutableLiveData<Event2<Boolean>>()
    var goldPlanResult: GoldPlanResult? = null
    var subResHashMap: HashMap<String, SubRestaurantInfoData> = HashMap()
    var cookInfoHashMap: HashMap<String, CookInfoData> = HashMap()

    override val paymentDataProvider = PaymentDataProviderImpl()
    override val cartVoucherListDataProvider = CartVoucherListDataProvider()
    override val zomatoCreditDataProvider = ZomatoCreditDataProviderImpl()
    override val goldCartDataProvider = GoldCartDataProviderImpl()

    var proOfferData: BaseOfferData? = null
    var subscriptionOfferData: BaseOfferData? = null
    var discountTotal = 0.0
    var minDiscountOrder = 0.0
    var proMenuCartModel = ProMenuCartModel()
    var offers: List<Offer>? = null
    var freeItemsRemaining = 0
    var freebieItemIdFromSavedCart: String? = null
    var freebieOfferIdFromSavedCart: String? = null
    var freebieItem: ZMenuItem? = null
    var freebieOfferDataFromSavedCart: FreebieOffer? = null
    var freebieItems: ArrayList<ZMenuItem> = ArrayList()
    var autoAddFreebiePopupShown: Boolean? = true
    var autoAddOpenOfferSheetCompleted: Boolean? = false
    var offerSnackBarData = ArrayList<SnackbarStates>()
    var porItemsAdded = false
    var chooseSidesBottomSheetShown = false
    var limitItems: List<LimitItemData>? = null
    //endregion

    //region Cart Totals
    var cartTotal: Double = 0.0
    var cartTotal2: Double = 0.0
    var cartDiscountAmount: Double? = null
    var tipsPromoAmount: Double? = null
    var calculateCartExtras: List<CalculateCartExtra>? = null
    var cartSource: String? = null
    var additionalOffers: List<Offer>? = null
    var minimumOrderValue: MinimumOrderValue? = null
    //endregion

    var cartOrderItems: List<OrderItem>? = null
    var preAddress: Boolean = false
    var foodTags: List<FoodTag>? = null
    var lastAddedOrRemovedItem: OrderItem? = null
    val offerUnlockPopupHandler: MenuOfferUnlockPopupHandler = MenuOfferUnlockPopupHandler()
    val membershipPopupData = MutableLiveData<Pair<String, String>>()

    override val interactiveSnippetStateDataProvider =
        InteractiveSnippetStatesDataProviderImpl()

    var showPriceDetails: Boolean = true
    var showPriceInfo: Boolean = true

    override var user: User? = null
    var proMember: Boolean = false
    var isGoldEnabled: Boolean? = null
    var cartStateFlag: Boolean? = null

    // Linked Dishes setup
    val linkedDishSelections = HashMap<String, Pair<String, LinkedHashSet<String>>>()
    override val linkedDishOptions =
        HashMap<String, LinkedHashSet<String>>()

    override val linkedDishGroups =
        HashMap<String, LinkedHashSet<String>>()

    override val bookmarkItemLD = MutableLiveData<MenuItemFavPayload>()
    override val addOrRemoveItemFromFavCategory = MutableLiveData<Pair<String, Boolean>>()

    val errorMessage = SingleLiveEvent<String>()

    override val interstitialFlowHelper = MenuInterstitialFlowHelper()
    /**
     * Receives this repository during construction; fields declared below it are not yet set when
     * it is created.
     */
    override val linkedDishHelper = LinkedDishManager(this)

    override val curatorHelper = QuickNavStripBuilder(this)
    /**
     * Fixed once per repository instance from the creation time in milliseconds, so every event in
     * one session shares it.
     */
    override val sessionId = "${System.currentTimeMillis()}"

    override var socialButtonMap: HashMap<String, SocialButtonData> = HashMap()
    override var quickNavStripTracked: Boolean? = false
    override var firstFabLoad: Boolean? = true
    override var smartMenuFragmentOpen: Boolean? = false
    override var isSnackbarShown: Boolean = false
    override var goldUnlockPending: Boolean = false
    override var cartInitiated = false
    override var cartRecommendations: CartRecommendationsResponse? = null
    override var unavailableItemsData: UnavailableItemsBottomSheetData? = null
    override val cartTagMap = HashMap<Any, Any>()

    // Cached lottie compositions
    override val lottieCompositions = HashMap<String, LottieComposition>()
    /**
     * Built with this repository while construction is still under way, so it must not depend on
     * fields declared after it.
     */
    val menuCartViewModelHelper = CartSelectionState(this)

    init {
        // Gives the popup handler a weak back reference so the handler does not keep this
        // repository alive.
        offerUnlockPopupHandler.weakRefRepo = WeakReference(this)
    }

    companion object {
        fun calculateSubtotal(
                menuCartSharedModelImpl: MenuCartSharedModelImpl,
                orderItems: HashMap<String, ArrayList<OrderItem>>,
                goldPlanResult: GoldPlanResult?
        ): Double {
            // Gold applied state is read from this repository, so the subtotal follows the current
            // membership state rather than the passed plan alone.
            return MenuCartSubtotalHelper.getCartSubtotal(
                    orderItems,
                    goldPlanResult,
                    menuCartSharedModelImpl.isGoldApplied(),
                    true
            )
        }


        /**
         * Clears the discount on percentage-offer lines only, so it can be recalculated without
         * stacking on the old value.
         */
        fun clearPercentageOfferDiscounts(orderItems: ArrayList<OrderItem>) {
            orderItems.forEach { item ->
                (item.offerData as? PercentageOffer)?.discountApplied = 0.0
            }
        }

        fun clearAbsoluteOfferDiscounts(orderItems: ArrayList<OrderItem>) {
            orderItems.forEach { item ->
                (item.offerData as? AbsoluteOffer)?.discountApplied = 0.0
            }
        }

        /**
         * Clears only flat-rate discount quantities; the other offer kinds keep their values.
         */
        fun clearFlatRateOfferQuantities(orderItems: ArrayList<OrderItem>) {
            orderItems.forEach { item ->
                (item.offerData as? FlatRateOffer)?.discountQuantity = 0
            }
        }
        fun calculateFreeDishQuantities(orders: HashMap<String, ArrayList<OrderItem>>) {
            MenuCartHelper.filterFreeDishEntries(orders).forEach { orderItems ->
                MenuCartHelper.sortByTotalCostDescending(orderItems as ArrayList<OrderItem>)

                // The largest free quantity is read from the first entry after sorting; an empty
                // group list would throw here.
                val totalFreeQuantity = orderItems[0].freedishQuantity
                var usedFreeQuantity = 0

                // Free units go to the costliest lines first. Example: 3 free units over lines of
                // quantity 2 at 100 and 2 at 50 give 2 free on the first line, 1 on the second, so
                // costAfterFree is 0 and 50.
                orderItems.forEach { item ->
                    item.quantityCalculatedFree = min(
                            item.quantity,
                            totalFreeQuantity - usedFreeQuantity
                    ).coerceAtLeast(0)
                    item.costAfterFree = (item.quantity - item.quantityCalculatedFree) * item.unit_cost
                    usedFreeQuantity += item.quantityCalculatedFree
                }
            }
        }
        fun getLimitErrorMessage(
                limits: GlobalLimitData,
                orderItems: ArrayList<OrderItem>
        ): String? {

            // Check weight limit
            limits.weight?.value?.let { maxWeight ->
                val totalWeight = orderItems.sumOf { item ->
                    item.weight?.value?.times(item.quantity) ?: 0.0
                }
                // A null weight or volume on an item counts as zero, and a limit with no value is
                // skipped. The weight check runs first, so its message wins when both are
                // exceeded.
                if (totalWeight > maxWeight) {
                    return limits.weight?.errorMessage
                }
            }

            // Check volume limit
            limits.volume?.value?.let { maxVolume ->
                val totalVolume = orderItems.sumOf { item ->
                    item.volume?.value?.times(item.quantity) ?: 0.0
                }
                if (totalVolume > maxVolume) {
                    return limits.volume?.errorMessage
                }
            }

            // Null means every configured limit is met.
            return null
        }

        fun findMatchingOrderItem(
                orderItemToFind: OrderItem,
                cart: HashMap<String, ArrayList<OrderItem>>
        ): OrderItem? {

            // Cart entries that share the item id.
            val itemList = cart[orderItemToFind.item_id] ?: return null

            // If any entry or the passed item has customisations, an exact match is needed; otherwise the first entry is used.
            val sampleCheckCustomizationItem =
                itemList.firstOrNull { MenuCartHelper.hasCustomisations(it) }
            val hasCustomisationLogic =
                sampleCheckCustomizationItem != null || MenuCartHelper.hasCustomisations(orderItemToFind)

            // Only customised carts need an exact match, since plain entries under one item id are
            // interchangeable; find returns null when no entry matches.
            return if (hasCustomisationLogic) {
                itemList.find { item ->
                    item == orderItemToFind || MenuCartHelper.areOrderItemsEqual(item, orderItemToFind)
                }
            } else {
                // Entries sharing an id without customisations are treated as one, so the first is
                // returned; an empty list for a present key would throw.
                itemList[0]
            }
        }
        fun calculateFreebieQuantity(
                conditionMet: Boolean?,
                menuCartSubTotal: Double,
                freebieOfferStep: FreebieOfferStep,
                sampleOrderItem: OrderItem
        ): Int {
            var freebieQuantityToBeGiven = 0
            if (conditionMet == true) {
                val sampleOrderItemQuantity: Int = sampleOrderItem.quantity
                val quantityLimit: Int? = freebieOfferStep.quantityLimit
                // With the condition met, the ordered quantity is used when it exceeds the limit,
                // otherwise the limit itself; a null limit counts as zero in the comparison and
                // then yields zero freebies.
                val quantityBeBought: Int? = if ((sampleOrderItemQuantity > (quantityLimit
                        ?: 0))
                ) sampleOrderItem.quantity else freebieOfferStep.quantityLimit
                if (quantityBeBought != null) {
                    freebieQuantityToBeGiven = quantityBeBought
                }
            } else {
                // Both limit and minimum order must be set; with either missing no freebie is
                // given while the condition is unmet.
                if (freebieOfferStep.quantityLimit != null && freebieOfferStep.minOrder != null) {
                    val quantityLimit = freebieOfferStep.quantityLimit!!
                    // Picks the largest quantity, up to quantityLimit and the ordered quantity,
                    // whose removal from the subtotal still leaves it at or above minOrder.
                    // Example: subtotal 500, unit cost 100, minOrder 300, limit 3 and ordered 3
                    // gives 2, since removing 3 leaves 200.
                    for (quantity in 1..quantityLimit) {
                        val subTotal = menuCartSubTotal - (sampleOrderItem.unit_cost * quantity)
                        if (quantity <= sampleOrderItem.quantity && subTotal >= (freebieOfferStep.minOrder?.toDouble()
                                ?: 0.0)) {
                            freebieQuantityToBeGiven = quantity
                        }
                    }
                }
            }
            return freebieQuantityToBeGiven
        }
    }

    /**
     * Resets every BXGY line to full price with nothing free, before any buy-x-get-y discount is
     * worked out again.
     */
    fun applyBxgyOffers(orders: HashMap<String, ArrayList<OrderItem>>) {
        val bxgyItems =
                MenuCartHelper.groupBxgyOfferItems(orders, offers)
                        .values
                        .flatMap { it.second }

        bxgyItems.forEach { order ->
            (order.offerData as? BxgyOffer)?.apply {
                totalPrice = order.total_cost
                discountedPrice = order.total_cost
                itemsFree = 0
                itemsPaid = order.quantity
            }
        }
    }
}
