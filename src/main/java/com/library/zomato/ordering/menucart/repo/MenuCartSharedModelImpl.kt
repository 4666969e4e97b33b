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
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.application.zomato.R
import com.google.gson.JsonSyntaxException
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.pref.JumboPreferenceManager
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.MenuItemModifiers
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OutOfStockItemData
import com.library.zomato.ordering.data.groupTemplateTypes.GradientColorListTemplateData
import com.library.zomato.ordering.db.SavedCartEntity
import com.library.zomato.ordering.db.SavedCartWrapper
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.home.BookmarkRepository
import com.library.zomato.ordering.init.OrderingActions
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.DeliveryFlowType
import com.library.zomato.ordering.menucart.models.LimitDataWithId
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.models.OrderRequest
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.network.FavoriteCallbackWrapper
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationMessageInfo
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.LaunchEventKey
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.commons.common.Event
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData
import com.zomato.ui.atomiclib.data.text.StepperObject
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

/**
 * Implements MenuCartSharedModel around one MenuCartInitModel. Several overridden properties
 * further down do not own storage and read or write a differently named field declared here, for
 * example resId over itemCount, orderId over cartSource and minOrderValue over discountTotal. A
 * change made under either name is therefore seen under the other.
 */
class MenuCartSharedModelImpl(override val initModel: MenuCartInitModel) : MenuCartSharedModel {
    override var mode: Int = 0
    override var isUpsellHandled: Boolean = false
    override var menuFilter: MenuFilter? = null
    override var menuConfig: MenuConfig? = null
    override var menuColorConfig: MenuColorConfig? = null
    var savedCartIdentifier: SavedCartIdentifier? = null
    override var savedCartConfig: SavedCartConfig? = null
    private var quickCheckoutFlow: Boolean = false

    var isMenuInitialized: Boolean = false
    override var vendorId: Int = 0
    /**
     * Falls back to 0 when the init model has no country id, so the value starts non-null even
     * though the property type allows null.
     */
    override var countryId: Int? = initModel.countryId ?: 0
    override var vendorAuthKey: String? = null
    override var menuInfo: ZMenuInfo? = null
    override var restaurant: Restaurant? = null
    /**
     * The field is a non-null String, so the currency from the init model is passed through
     * ListUtils2.getNonNullString before it is stored.
     */
    override var currency: String = ListUtils2.getNonNullString(initModel.currency)
    override var currencySuffix: Boolean = initModel.currencySuffix
    override var headerOtOfCacheData: OtOfCacheModel? = null
    var priorityDeliveryCache: PriorityDeliveryCacheModel? = null
    var otOfCache: OtOfCacheModel? = null
    override var currencyCode: String? = initModel.currencyCode
    /**
     * Starts as initModel.resId and is the storage behind the resId property; preference keys in
     * clearSavedCart, tracking in fetchSavedCart and the getMenuItem log message all read it under
     * this name.
     */
    var itemCount: Int = initModel.resId //item_count

    // Cart
    val menuItemsById = HashMap<String, ZMenuItem>()

    /**
     * The cart: key is the item id, value is that item's entries, one per distinct customisation,
     * each carrying its own quantity. The LinkedHashMap keeps item ids in insertion order. Entries
     * with quantity 0 can stay in a list when always_show_on_checkout is set or a freebie step
     * still applies, so code that counts real items filters on quantity > 0.
     */
    override val selectedItems: LinkedHashMap<String, ArrayList<OrderItem>> = LinkedHashMap()
    /**
     * Add and modify post kind 1 here and removeItemInCart posts kind 2, each with the affected
     * item's entry list; exposed through updateItemLD.
     */
    val updateItemEvent = MutableLiveData<UpdateItemEventModel>()
    val disableMenuItem = MutableLiveData<StepperPayload>()
    val inventoryItems = MutableLiveData<List<InventoryItemDTO>>()
    val discountValidLiveData = MutableLiveData<Boolean>()
    /**
     * Receives one CartUpdateItemData per changed entry, from postCartUpdate and from every offer
     * recalculation that touches an entry; exposed as updateCartItemLD.
     */
    val cartUpdateItem = MutableLiveData<CartUpdateItemData>()
    /**
     * Fired with null after freebie recalculations and by postCartUpdate when asked to; exposed
     * both as updateFreebieItem and through postCartUpdate's clearEvent flag.
     */
    val clearCartEvent = SingleLiveEvent<Void>()
    /**
     * Exposed as calculateCartLD; fired by refreshCart and by modifyMenuItemInCart when the edited
     * item already had entries.
     */
    val clearCartEvent2 = SingleLiveEvent<Void>()
    /**
     * Exposed as loadCachedCart; addOrderItemInCart fires it at most once, on the first add while
     * cartCacheConfig is set.
     */
    val emptyCartEvent = SingleLiveEvent<Void>()
    val actionItem = MutableLiveData<ActionItemData>()
    val menuItemPayload = MutableLiveData<MenuItemPayload>()
    /**
     * Exposed as intermediateItemUpdateLD; freebie code posts the current entry list of a single
     * item here after adding free units, and removeOrderItemFromCart posts the removed item.
     */
    val cartItemsLiveData = MutableLiveData<ArrayList<OrderItem>>()
    /**
     * Carries the text built by showFreebieFreeItemChangeIfAny;
     * resetItemStatusChangeAlertLDOnConsumed sets it back to null after the UI has shown it.
     */
    val itemStatusChangeAlert: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Seeded from LocationHelper.getCurrentLocation at construction; updateLocation replaces it
     * and saveCart copies its user address into the saved cart when the address id is positive.
     */
    var addressResult = AddressResultModel(zomatoLocation = LocationHelper.getCurrentLocation())
    var couponInput: String? = null
    var discountEnabled: Boolean = false
    override var cartCacheConfig: CartCacheConfig? = null
    override var filterResId: String? = null
    override var cartPostBackParams: String? = null
    var cartNote: String? = ""
    override var appCacheData: String? = ""
    var deliveryInstructions: String? = ""
    override var deliveryInstructionData: String? = ""
    override var deliveryInstructionV2Data: String? = ""
    /**
     * Plain string backing serviceType, defaulting to "DELIVERY". Order-type decisions elsewhere
     * in this class read initModel.orderType, not this field.
     */
    var orderType: String = "DELIVERY"
    private var pinRequired: Boolean = false
    private var acceptBelowMinOrder: Boolean = false
    override var viewCartClickTimestamp = 0L
    override var pickupAddress: PickupAddress? = null
    override var extras = SparseBooleanArray()
    override var ivrVerificationFlag = false
    override var tooltipARData: ZTooltipDataContainer? = null

    //region Offer Entities
    val goldStateLiveData = MutableLiveData<Pair<GoldState, Int>>()
    /**
     * Gold state lives in goldStateLiveData as a pair of state and an integer code.
     * updateGoldState(state) stores code 3, updateGoldPlan stores 5 or 6 and updateGoldState(code,
     * status) stores the status it was given. This helper returns null until any state has been
     * posted, which makes isGoldApplied false and skips the gold transitions in updateItemOffers.
     */
    private fun getGoldState2(): GoldState? = goldStateLiveData.value?.first
    val goldPlanEvent = MutableLiveData<Event2<Boolean>>()
    override var goldPlanResult: GoldPlanResult? = null
    override var subResHashMap: HashMap<String, SubRestaurantInfoData> = HashMap()
    override var cookInfoHashMap: HashMap<String, CookInfoData> = HashMap()

    override val paymentDataProvider = PaymentDataProviderImpl()

    override val cartVoucherListDataProvider: CartVoucherListDataProvider =
        CartVoucherListDataProvider()

    override val zomatoCreditDataProvider = ZomatoCreditDataProviderImpl()
    override val goldCartDataProvider = GoldCartDataProviderImpl()

    override var proOfferData: BaseOfferData? = null
    override var subscriptionOfferData: BaseOfferData? = null
    /**
     * Storage behind the minOrderValue property.
     */
    var discountTotal = 0.0
    override var minDiscountOrder = 0.0
    override var proMenuCartModel = ProMenuCartModel()
    var offers: List<Offer>? = null
    /**
     * Pool of free units for the counted freebie flow, exposed as maxFreebieThatCanBeClaimed.
     * updateItemOffers and calculateFreebieItemsAvailability reset it to the applicable step's
     * quantity limit, and applyFreebieOfferCounted subtracts every grant.
     * calculateFreebieQuantity2 grants nothing once it is not positive.
     */
    var freeItemsRemaining = 0
    override var freebieItemIdFromSavedCart: String? = null
    override var freebieOfferIdFromSavedCart: String? = null
    var freebieItem: ZMenuItem? = null
    override var freebieOfferDataFromSavedCart: FreebieOffer? = null
    override var freebieItems: ArrayList<ZMenuItem> = ArrayList()
    override var autoAddFreebiePopupShown: Boolean? = true
    override var autoAddOpenOfferSheetCompleted: Boolean? = false
    override var offerSnackBarData = ArrayList<SnackbarStates>()
    override var porItemsAdded = false

    /**
     * Reads and writes chooseSidesBottomSheetShownField, a private field declared further down the
     * class.
     */
    override var chooseSidesBottomSheetShown: Boolean
        get() = chooseSidesBottomSheetShownField
        set(value) { chooseSidesBottomSheetShownField = value }

    override var limitItems: List<LimitItemData>? = null
    //endregion

    //region Cart Totals
    var cartTotal: Double = 0.0
    /**
     * cartTotal (declared just above) is storage for goldMinOrderValue and the subtotal passed to
     * GoldCartCalculator.isGoldEligible. cartTotal2 is storage for maxGoldDiscount and is the
     * value passed to GoldCartCalculator.applyGoldDiscount.
     */
    var cartTotal2: Double = 0.0
    /**
     * Storage behind runnrTipAmount.
     */
    var cartDiscountAmount: Double? = null
    override var tipsPromoAmount: Double? = null
    override var calculateCartExtras: List<CalculateCartExtra>? = null
    /**
     * Storage behind orderId; saveCart copies it into the saved cart's orderId.
     */
    var cartSource: String? = null
    override var additionalOffers: List<Offer>? = null
    var minimumOrderValue: MinimumOrderValue? = null
    //endregion

    var cartOrderItems: List<OrderItem>? = null
    private var preAddress: Boolean = false
    var foodTags: List<FoodTag>? = null
    override var lastAddedOrRemovedItem: OrderItem? = null
    /**
     * Shares this model with the handler through the WeakReference set in init, so the handler
     * does not keep the model reachable on its own.
     */
    val offerUnlockPopupHandler: MenuOfferUnlockPopupHandler = MenuOfferUnlockPopupHandler()
    val membershipPopupData = MutableLiveData<Pair<String, String>>()

    override val interactiveSnippetStateDataProvider =
        InteractiveSnippetStatesDataProviderImpl()

    var showPriceDetails: Boolean = true
    var showPriceInfo: Boolean = true

    override var user: User? = null
    private var proMember: Boolean = false
    var isGoldEnabled: Boolean? = null
    var cartStateFlag: Boolean? = null

    // Linked Dishes setup
    val linkedDishSelections = HashMap<String, Pair<String, LinkedHashSet<String>>>()
    /**
     * linkedDishSelections just above backs menuTabItemMap; this map backs
     * menuCategoryToTabsIdMap.
     */
    val linkedDishOptions =
        HashMap<String, LinkedHashSet<String>>()

    /**
     * Storage behind menuToTabsIdMap.
     */
    val linkedDishGroups =
        HashMap<String, LinkedHashSet<String>>()

    override val bookmarkItemLD = MutableLiveData<MenuItemFavPayload>()
    override val addOrRemoveItemFromFavCategory = MutableLiveData<Pair<String, Boolean>>()

    val errorMessage = SingleLiveEvent<String>()

    val interstitialFlowHelper = MenuInterstitialFlowHelper()
    /**
     * Receives this instance while the object's fields are still being initialised in declaration
     * order.
     */
    override val linkedDishHelper = LinkedDishManager(this)

    val curatorHelper = QuickNavStripBuilder(this)
    /**
     * Creation time in milliseconds, formatted as a string once per model and exposed unchanged as
     * menuTrackingSessionId.
     */
    val sessionId = "${System.currentTimeMillis()}"

    override var socialButtonMap: HashMap<String, SocialButtonData> = HashMap()
    private var quickNavStripTracked: Boolean? = false
    override var firstFabLoad: Boolean? = true
    private var smartMenuFragmentOpen: Boolean? = false
    var isSnackbarShown: Boolean = false
    var goldUnlockPending: Boolean = false
    var cartInitiated = false
    var cartRecommendations: CartRecommendationsResponse? = null
    var unavailableItemsData: UnavailableItemsBottomSheetData? = null

    /**
     * Returned as the same instance by cartUnavailableItemsMap, so anything written through that
     * getter lands in this map.
     */
    private val cartTagMap = HashMap<OutOfStockItemData.OosItem, ArrayList<OutOfStockItemData.OosItem>>()

    // Cached lottie compositions
    val lottieCompositions = HashMap<String, LottieComposition>()
    /**
     * Exposed as menuUpdateCustomisationLogicHelper; built with this model during field
     * initialisation.
     */
    val menuCartViewModelHelper = CartSelectionState(this)

    /**
     * The popup handler is given a WeakReference to this model once, right after all fields are
     * initialised.
     */
    init {
        offerUnlockPopupHandler.weakRefRepo = WeakReference(this)
    }

    companion object {
        /**
         * Delegates to MenuCartSubtotalHelper.getCartSubtotal with the model's current
         * isGoldApplied and a fixed true. Most callers here pass null for goldPlanResult;
         * getLocalSubtotal passes the stored plan, so only that path lets the plan take part in
         * the subtotal.
         */
        fun calculateSubtotal(
                menuCartSharedModelImpl: MenuCartSharedModelImpl,
                orderItems: HashMap<String, ArrayList<OrderItem>>,
                goldPlanResult: GoldPlanResult?
        ): Double {
            return MenuCartSubtotalHelper.getCartSubtotal(
                    orderItems,
                    goldPlanResult,
                    menuCartSharedModelImpl.isGoldApplied,
                    true
            )
        }


        /**
         * Zeroes discountApplied only on entries whose offer is a PercentageOffer; entries under
         * other offer types keep their values. Used when a percentage offer is not applicable or
         * is removed.
         */
        fun clearPercentageOfferDiscounts(orderItems: ArrayList<OrderItem>) {
            orderItems.forEach { item ->
                (item.offerData as? PercentageOffer)?.discountApplied = 0.0
            }
        }

        /**
         * Same reset as the percentage variant, limited to entries carrying an AbsoluteOffer.
         */
        fun clearAbsoluteOfferDiscounts(orderItems: ArrayList<OrderItem>) {
            orderItems.forEach { item ->
                (item.offerData as? AbsoluteOffer)?.discountApplied = 0.0
            }
        }

        /**
         * Sets discountQuantity to 0 on FlatRateOffer entries so no unit of them is discounted.
         */
        fun clearFlatRateOfferQuantities(orderItems: ArrayList<OrderItem>) {
            orderItems.forEach { item ->
                (item.offerData as? FlatRateOffer)?.discountQuantity = 0
            }
        }
        /**
         * Shares one free-dish pool across the entries of each free-dish group. Entries are sorted
         * by total cost, highest first, so the free units go to the costliest entries. Example:
         * pool 3, entries of 2 units at 100 and 2 units at 50: the first gets 2 free and
         * costAfterFree 0, the second gets min(2, 1) = 1 free and costAfterFree 50.
         */
        fun calculateFreeDishQuantities(orders: HashMap<String, ArrayList<OrderItem>>) {
            MenuCartHelper.filterFreeDishEntries(orders).forEach { orderItems ->
                MenuCartHelper.sortByTotalCostDescending(orderItems as ArrayList<OrderItem>)

                // The pool size is read from the first entry after sorting, so every entry of the
                // group is treated as drawing from that one number.
                val totalFreeQuantity = orderItems[0].freedishQuantity
                var usedFreeQuantity = 0

                // coerceAtLeast(0) keeps the free count from going negative once the pool is
                // spent; later entries then pay for all their units.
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
        /**
         * Returns the first broken limit's message, checking weight before volume. Entries without
         * a weight or volume add 0, and the comparison is strict, so a total equal to the maximum
         * passes. Example: maximum 5.0 and an entry weighing 1.5 with quantity 3 gives 4.5 and
         * null, while quantity 4 gives 6.0 and the weight message.
         */
        fun getLimitErrorMessage(
                limits: GlobalLimitData,
                orderItems: ArrayList<OrderItem>
        ): String? {

            // Check weight limit
            limits.weight?.value?.let { maxWeight ->
                val totalWeight = orderItems.sumOf { item ->
                    item.weight?.value?.times(item.quantity) ?: 0.0
                }
                // Returning from inside let leaves the whole function, so the volume check never
                // runs once weight fails.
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
            // When neither the cart entries nor the passed item have customisations, every entry
            // of that id counts as the same item, so added quantity merges into the first entry.
            val hasCustomisationLogic =
                sampleCheckCustomizationItem != null || MenuCartHelper.hasCustomisations(orderItemToFind)

            return if (hasCustomisationLogic) {
                // Identity or MenuCartHelper.areOrderItemsEqual decides the match. When nothing
                // matches the result is null, which makes addOrderItemInCart create a separate
                // entry.
                itemList.find { item ->
                    item == orderItemToFind || MenuCartHelper.areOrderItemsEqual(item, orderItemToFind)
                }
            } else {
                itemList[0]
            }
        }
        /**
         * Returns how many units of the freebie item are given free for a step. conditionMet is
         * true when callers pass shouldExcludeItemInMov as true; the free count is then taken from
         * the step limit and item quantity alone. Otherwise units are made free only while the
         * subtotal minus their cost still meets the step's minimum order.
         */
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
                // Example of the conditionMet branch: limit 2 and quantity 5 returns 5, limit 2
                // and quantity 1 returns 2. With no limit, any positive quantity is returned as is
                // and a zero quantity gives 0.
                val quantityBeBought: Int? = if ((sampleOrderItemQuantity > (quantityLimit
                        ?: 0))
                ) sampleOrderItem.quantity else freebieOfferStep.quantityLimit
                if (quantityBeBought != null) {
                    freebieQuantityToBeGiven = quantityBeBought
                }
            } else {
                // Both a quantity limit and a minimum order are needed; without either the result
                // stays 0.
                if (freebieOfferStep.quantityLimit != null && freebieOfferStep.minOrder != null) {
                    val quantityLimit = freebieOfferStep.quantityLimit!!
                    // Every quantity from 1 to the limit is tried and the last one that passes is
                    // kept. A limit of 0 makes the range empty and the result 0.
                    for (quantity in 1..quantityLimit) {
                        val subTotal = menuCartSubTotal - (sampleOrderItem.unit_cost * quantity)
                        // Example: subtotal 500, unit cost 100, minimum 300, limit 3, item
                        // quantity 3. One unit leaves 400 and two leave 300, both pass; three
                        // leave 200 and fail, so the result is 2.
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
     * Resets every BxGy entry in the cart to fully paid: no free units, all units paid, total and
     * discounted price both equal to total_cost. Used when the BxGy offer is not applicable, is
     * removed, or a BxGy item changes in updateItemOffers; free units are counted again only by
     * applyBxgyOffers2.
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

    var offerList: List<Offer>? = null
    var orderItems: List<OrderItem>? = null
    /**
     * Reads the setting through curatorModel, which builds a new MenuDisplayData on every access
     * and is null without menuInfo; in that case the result is false. The type is compared
     * ignoring case.
     */
    fun hasType1Customisation(): Boolean {
        val itemConfigData = curatorModel?.menuInfo?.customisationConfig?.menuItemAddNewConfigData
        return "TYPE_1".equals(itemConfigData?.type, true)
    }

    /**
     * Updates one entry's FreebieOffer fields when the applicable freebie step changes; used for
     * the non-"v2" freebie flow. Cases, in order: no step removes the freebie; no previous step
     * adds it; quantity 0 zeroes it; a step with a limit no higher than the previous one
     * recomputes the free count; a higher limit is handled like a first add. When
     * shouldAddOnMovSuccess is set, the cart quantity is raised to the step limit through
     * addOrderItemInCart and the method returns before firing clearCartEvent.
     */
    fun applyFreebieOffer(updatedStep: FreebieOfferStep?, orderItem: OrderItem?, subTotal: Double? = null) {
        // The default subtotal is read before the null check, so the freebie subtotal is computed
        // even when there is no item.
        val updatedSubTotal = subTotal ?: subTotalForFreebieOffer
        if (orderItem == null) return
        (orderItem.offerData as? FreebieOffer)?.let { freebieOffer ->
            val previousStep = freebieOffer.currentStep

            // A null step means no step is reached: every unit becomes paid and the current step
            // is cleared.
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
                // A step without a quantity limit matches neither branch below, so only nothing
                // changes apart from the subtotal lookup.
                val stepLimit = updatedStep.quantityLimit
                // Below the limit on a first add, the flag decides between topping the cart up to
                // the limit or leaving the count as it was.
                if (stepLimit != null && orderItem.quantity < stepLimit) {
                    freebieOffer.totalPrice = orderItem.total_cost
                    freebieOffer.currentStep = updatedStep
                    if (freebieOffer.shouldAddOnMovSuccess == true) {
                        // All units up to the limit become free and none are paid; the discounted
                        // price is total_cost minus the free units times unit cost.
                        freebieOffer.addedFreeItemQuantity = stepLimit
                        freebieOffer.discountedPrice =
                            orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                        freebieOffer.paidItemQuantity = 0
                        // Adds the missing units, for example limit 3 with 1 unit in the cart adds
                        // 2. addOrderItemInCart runs updateItemOffers again, which can call back
                        // into this method with the new quantity.
                        addOrderItemInCart(orderItem, freebieOffer.addedFreeItemQuantity - orderItem.quantity, null)
                        cartItemsLiveData.value =
                            selectedItems[orderItem.item_id]
                        return
                    } else {
                        // Without auto-add the earlier addedFreeItemQuantity is kept, and paid
                        // units are the rest of the quantity.
                        freebieOffer.paidItemQuantity = orderItem.quantity - freebieOffer.addedFreeItemQuantity
                        freebieOffer.discountedPrice =
                            orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                        clearCartEvent.value =null
                    }
                }
                else if(stepLimit != null &&
                    orderItem.quantity >= stepLimit)
                {
                    // At or above the limit the free count comes from calculateFreebieQuantity
                    // with the exclude-from-MOV flag as its condition.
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
                    // If auto-add is on and fewer than the limit came out free, the gap is added
                    // to the cart and recorded as free.
                    if (freebieOffer.shouldAddOnMovSuccess == true &&
                        freebieOffer.addedFreeItemQuantity<stepLimit)
                    {
                        // Example: limit 3 and 1 computed free gives 2 more units added, and the
                        // free count is set to 3.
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
                // An entry brought to quantity 0 keeps the new step as current but has every
                // amount zeroed.
                freebieOffer.addedFreeItemQuantity = 0
                freebieOffer.paidItemQuantity = 0
                freebieOffer.totalPrice = 0.toDouble()
                freebieOffer.discountedPrice = 0.toDouble()
                freebieOffer.currentStep = updatedStep
                clearCartEvent.value = null
            } else if (previousStep.quantityLimit != null && updatedStep.quantityLimit != null &&
                previousStep.quantityLimit!! >= updatedStep.quantityLimit!!) {
                // Reached when the new step's limit is at most the previous one. Previous counts
                // are kept to detect free units that have turned into paid ones.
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
                // Example: before 1 paid and 2 free, after 2 paid and 1 free; paidItemsAdded is 1
                // and an alert names the item.
                if (paidItemsAdded > 0 && previousFreeQuantity > freebieOffer.addedFreeItemQuantity) {
                    showFreebieFreeItemChangeIfAny(
                        orderItem,
                        paidItemsAdded,
                        orderItem.item_name,
                        null
                    )
                }

            } else {
                // Only a strictly higher new limit is handled; if either limit is null nothing in
                // this branch changes.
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
     * Counted variant used for the "v2" freebie flow. The branches match applyFreebieOffer, but
     * free units come from calculateFreebieQuantity2, which draws on freeItemsRemaining, and every
     * grant is subtracted from that pool. Several freebie entries processed one after another
     * therefore share one pool. The method never adds units to the cart, and fires clearCartEvent
     * only when the freebie is removed or added for the first time.
     */
    fun applyFreebieOfferCounted(updatedStep: FreebieOfferStep?, orderItem: OrderItem?, subTotal: Double? = null) {
        val updatedSubTotal = subTotal ?: subTotalForFreebieOffer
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
                // Leaves only the let block; there is nothing after it, so this ends the method.
                return@let
            }

            // add freebie
            if(previousStep == null){
                val stepLimit = updatedStep.quantityLimit
                if (stepLimit != null && orderItem.quantity < stepLimit) {
                    freebieOffer.totalPrice = orderItem.total_cost
                    freebieOffer.currentStep = updatedStep
                    // Below the limit on a first add, the previous free count is kept and
                    // subtracted from the pool.
                    freebieOffer.paidItemQuantity = orderItem.quantity - freebieOffer.addedFreeItemQuantity
                    freebieOffer.discountedPrice = orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                    freeItemsRemaining -= freebieOffer.addedFreeItemQuantity
                } else if (stepLimit != null && orderItem.quantity >= stepLimit) {
                    val previousPaidQuantity = freebieOffer.paidItemQuantity
                    val previousFreeQuantity = freebieOffer.addedFreeItemQuantity
                    // At or above the limit, the pool-aware calculation decides how many units are
                    // free.
                    freebieOffer.addedFreeItemQuantity = calculateFreebieQuantity2(freebieOffer.shouldExcludeItemInMov, updatedSubTotal, updatedStep, orderItem)
                    freebieOffer.paidItemQuantity = orderItem.quantity - freebieOffer.addedFreeItemQuantity
                    freebieOffer.totalPrice = orderItem.total_cost
                    freebieOffer.discountedPrice = orderItem.total_cost - (freebieOffer.addedFreeItemQuantity * orderItem.unit_cost)
                    freebieOffer.currentStep = updatedStep
                    freeItemsRemaining -= freebieOffer.addedFreeItemQuantity
                }
                clearCartEvent.value = null
            }
            // update freebie
            else if (orderItem.quantity == 0) {
                // Zeroed entries do not touch the pool and do not fire clearCartEvent.
                freebieOffer.addedFreeItemQuantity = 0
                freebieOffer.paidItemQuantity = 0
                freebieOffer.totalPrice = 0.toDouble()
                freebieOffer.discountedPrice = 0.toDouble()
                freebieOffer.currentStep = updatedStep
            } else if (previousStep.quantityLimit != null && updatedStep.quantityLimit != null &&
                previousStep.quantityLimit!! >= updatedStep.quantityLimit!!) {
                // Lower or equal limit: recount from the pool and alert when paid units rose while
                // free ones fell, as in applyFreebieOffer.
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
                // Higher limit: both sub-branches recount from the pool; unlike applyFreebieOffer
                // nothing is added to the cart.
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

    /**
     * Central recalculation after a quantity change. The gold discount is applied first when gold
     * is applied and the item qualifies. Then one offer branch runs, chosen by the first matching
     * condition: BxGy, free dish, box combo, or the freebie and plain-offer cases. The item's own
     * totals are refreshed next and the gold state is moved if the cart crossed a threshold.
     * Finally the item is remembered as the last one changed.
     */
    fun updateItemOffers(cart: HashMap<String, ArrayList<OrderItem>>, orderItem: OrderItem) {
        if (isGoldApplied && orderItem.isGoldApplicable()) {
            GoldCartCalculator.applyGoldDiscount(cart, cartTotal2)
        }
        when {
            orderItem.offerData is BxgyOffer -> {
                // Only resets all BxGy entries to paid; free units are counted by
                // applyBxgyOffers2, which applyOfferDiscount and validateOfferDiscount call.
                applyBxgyOffers(cart)
            }
            "free_dish" == orderItem.itemType && orderItem.freedishQuantity > 0 -> {
                // Runs only for items typed "free_dish" with a positive free-dish quantity.
                calculateFreeDishQuantities(cart)
            }
            "BOX" == orderItem.comboType -> {
                // Box combos record the price of their nested items. Example: nested items of 2 ×
                // 80 and 1 × 40 give costBeforeBox 200.
                val flattenedList: ArrayList<OrderItem> = arrayListOf()
                MenuCartHelper.collectNestedOrderItems(flattenedList, orderItem)
                val boxNewSubtotal = flattenedList.sumByDouble { it.unit_cost * it.quantity }
                orderItem.costBeforeBox = boxNewSubtotal
            }
            else -> {
                // if freebies are available and the orderItem is not the freebie then sync it
                if (freebieItems.size > 0 && orderItem.offerData !is FreebieOffer) {
                    // A non-freebie change can move the subtotal across a freebie step, so the
                    // freebie entries are rechecked.
                    calculateFreebieItemsAvailability(cart, null)
                }else if (orderItem.offerData is FreebieOffer) {
                    // freebieOfferVersion is compared with "v2" case-sensitively; a null version
                    // takes the non-"v2" path.
                    val currentFreebieOfferVersion = freebieOfferVersion
                    if (currentFreebieOfferVersion.equals("v2", false)) {
                        val filteredCartItems = MenuCartHelper.filterFreebieEntries(cart)
                        val updatedSubTotal = subTotalForFreebieOffer
                        val freebieOffer = MenuCartHelper.findFreebieOffer(offers)
                        val orderItem = ListUtils.getItemSafely(0, filteredCartItems)?.let { ListUtils.getItemSafely(0, it) }
                        val updatedStep = MenuCartHelper.findApplicableFreebieStep(updatedSubTotal, freebieOffer, orderItem)

                        // The pool is reset to the step limit (0 without a step) before the
                        // entries draw from it in turn.
                        freeItemsRemaining = updatedStep?.quantityLimit ?: 0
                        filteredCartItems.forEach { it.forEach { orderItem -> applyFreebieOfferCounted(updatedStep, orderItem, updatedSubTotal)} }
                        // Clears the pending freebie so calculateFreebieQuantity2 no longer grants
                        // units to it through freebieItem.
                        freebieItem = null
                    } else {
                        val filteredCartItems = MenuCartHelper.filterFreebieEntries(cart)
                        val updatedSubTotal = subTotalForFreebieOffer
                        val freebieOffer = MenuCartHelper.findFreebieOffer(offers)
                        val orderItem = ListUtils.getItemSafely(0, filteredCartItems)?.let { ListUtils.getItemSafely(0, it) }
                        val updatedStep = MenuCartHelper.findApplicableFreebieStep(updatedSubTotal, freebieOffer, orderItem)
                        filteredCartItems.forEach { it.forEach { orderItem ->
                            applyFreebieOffer(updatedStep, orderItem, updatedSubTotal)
                        } }
                    }
                } else if (!ListUtils.isNullOrEmpty(offers)) {
                    // Reached only when freebieItems is empty and the changed item is not a
                    // freebie.
                    calculateDiscounts(cart)
                }
            }
        }

        // Offer calculations above run before this line, so they still see this item's total_cost
        // from before the change. Example: quantity 3 at 120 gives 360.
        orderItem.total_cost = orderItem.quantity * orderItem.unit_cost

        val itemMrpPrice = orderItem.mrpPrice
        // Example: MRP 150 and quantity 3 gives totalMrpPrice 450.
        orderItem.totalMrpPrice = orderItem.quantity * itemMrpPrice

        // Gold transitions need an existing state. HIDDEN and VISIBLE swap on eligibility.
        // COMPLETED moves to REMOVED_DUE_TO_SALT when the salt discount is higher, else to
        // COMPLETED_BUT_HIDDEN when not eligible. COMPLETED_BUT_HIDDEN goes to REMOVED on salt or
        // back to COMPLETED when eligible. REMOVED returns to a completed state once salt no
        // longer wins. null means no change.
        getGoldState2()?.let { oldGoldState ->
            val previousGoldStateData = goldStateLiveData.value
            val cart = selectedItems
            val updatedSubTotal = cartTotal
            // Reading isSaltDiscountHigherThanGold reads goldDiscount, which calls
            // GoldCartCalculator.applyGoldDiscount on the cart when gold is not applied.
            val isSaltApplied = isSaltDiscountHigherThanGold
            val isGoldEligible = GoldCartCalculator.isGoldEligible(cart, updatedSubTotal)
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
            newGoldState?.let {
                // Must run before updateGoldState, because it reads the old state from
                // goldStateLiveData to decide whether to apply or remove the gold discount.
                performPreGoldStateChangeChecks(it, selectedItems)
                updateGoldState(it)
                onGoldStateChanged(oldGoldState, it)
            }
        }
        // Set last, after all offer and gold recalculation for this change.
        lastAddedOrRemovedItem = orderItem
    }

    /**
     * Reapplies cart pricing when gold eligibility flips. The completed pair (UNLOCK_COMPLETED,
     * UNLOCK_COMPLETED_BUT_HIDDEN) counts as eligible. Going from outside the pair into it applies
     * the gold discount with cartTotal2; leaving it reruns calculateDiscounts. Moving within or
     * outside the pair does nothing. Example: UNLOCK_VISIBLE to UNLOCK_COMPLETED applies the
     * discount.
     */
    fun performPreGoldStateChangeChecks(
        newState: GoldState,
        cart: LinkedHashMap<String, ArrayList<OrderItem>>
    ) {
        val soldItems = cart
        // The old state is taken from goldStateLiveData, so callers must call this before posting
        // the new state.
        val oldGoldState = goldStateLiveData.value?.first
        val goldAppliedCallback: () -> Unit = {
            GoldCartCalculator.applyGoldDiscount(soldItems, cartTotal2)
        }
        val goldRemovedCallback: () -> Unit = {
            calculateDiscounts(soldItems)
        }
        val oldGoldStateIsEligible = (oldGoldState == GoldState.UNLOCK_COMPLETED || oldGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)
        val newGoldStateIsEligible = (newState == GoldState.UNLOCK_COMPLETED || newState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)
        if (!oldGoldStateIsEligible && newGoldStateIsEligible) {
            goldAppliedCallback.invoke()
        } else if (oldGoldStateIsEligible && !newGoldStateIsEligible) {
            goldRemovedCallback.invoke()
        }
    }

    /**
     * Removes the stored offer-unlock popup ids for this restaurant and then the saved cart.
     * Outside the dine flow the saved cart is deleted only when its resId equals the loaded
     * restaurant's id; with no restaurant loaded nothing is deleted. The dine flow clears by cart
     * id through DineUtils.
     */
    fun clearSavedCart() {
        // The preference key is built from itemCount, the restaurant id this model was created
        // with.
        BasePreferencesManager.removeKey(MenuOfferUnlockPopupHandler.getPreferenceKey(itemCount.toString()))
        ZUtilKT.mainHandler.post(com.facebook.appevents.a(4))
        if (!initModel.isDineFlow()) {
            val savedCart = ZUtilKT.getSavedCart(savedCartIdentifier)
            if (savedCart != null) {
                val restaurant = this.restaurant
                // Only clear the saved cart when it belongs to the current restaurant
                if (restaurant != null && savedCart.resId == restaurant.id) {
                    ZUtilKT.deleteSavedCart(savedCartIdentifier)
                }
            }
        } else {
            DineUtils.clearCart(initModel.cartId)
        }
    }

    /**
     * Multi-cart variant of clearSavedCart that looks the saved cart up by restaurant id. The
     * popup preference is removed even when the method returns early because no restaurant is
     * loaded.
     */
    fun clearCartForRestaurant() {
        BasePreferencesManager.removeKey(MenuOfferUnlockPopupHandler.getPreferenceKey(itemCount.toString()))
        ZUtilKT.mainHandler.post(com.facebook.appevents.a(4))
        if (!initModel.isDineFlow()) {
            if (restaurant == null) return
            val resId = restaurant!!.getId()
            val savedCart = ZUtilKT.getSavedCartForRes(resId, savedCartIdentifier)
            if (savedCart != null) {
                // A saved cart under another restaurant id is left in place.
                if (savedCart.resId != resId) {
                    return
                }
                ZUtilKT.deleteSavedCartForRes(resId, savedCartIdentifier)
            }
        } else {
            DineUtils.clearCart(initModel.cartId)
        }
    }

    /**
     * Takes the matching entry's quantity to 0 and drops it from the list unless
     * always_show_on_checkout is set; an emptied list also removes the item id key. orderItem must
     * be non-null, since the !! throws otherwise. Offers are recalculated with the passed item,
     * and the passed item is posted whether or not a match was found.
     */
    fun removeOrderItemFromCart(orderItem: OrderItem?) {
        val resultCart = selectedItems
        val item = findMatchingOrderItem(orderItem!!, resultCart)
        if (item != null) { //remove from itemList
            // The !! holds because a match was found, which means the id is present in the cart.
            val itemList = resultCart[orderItem.getItem_id()]!!
            item.setQuantity(0)
            if (!item.always_show_on_checkout) {
                itemList.remove(item)
                if (itemList.size == 0)
                    resultCart.remove(item.getItem_id())
            }
            updateItemOffers(resultCart, orderItem)
        }
        cartItemsLiveData.setValue(arrayListOf(orderItem))
    }

    /**
     * Announces one change. The cart's own entry is posted when it can be found, so observers get
     * the live instance with its current quantity; otherwise the passed item is posted. orderItem
     * must be non-null.
     */
    fun postCartUpdate(orderItem: OrderItem?, clearEvent: Boolean, state: CartUpdateState?) {
        if (clearEvent) {
            clearCartEvent.setValue(null)
        }
        val updatedCartItem = findMatchingOrderItem(orderItem!!, selectedItems)
        cartUpdateItem.setValue(CartUpdateItemData(state, updatedCartItem ?: orderItem ))
    }

    /**
     * Persists a saved cart. Outside the dine flow the multi-cart aerobar setting picks between
     * saveMultiCart and saveCart. The dine flow locks on DineUtils, replaces any cart stored under
     * the same identifier (O2_CART when the entity has none) and stores the item count under
     * "dine_cart_count". The multi-cart and dine paths require a non-null entity.
     */
    fun saveCartEntity(saveCartEntity: SavedCartEntity?) {
        if (!initModel.isDineFlow()) {
            val isMultiCartEnabled = AeroBarManager.getInstance().isMultiCartAeroBarEnabled
            if (isMultiCartEnabled) {
                ZUtilKT.saveMultiCart(saveCartEntity!!)
            } else {
                ZUtilKT.saveCart(saveCartEntity)
            }
        } else {
            synchronized(DineUtils) {
                try {
                    // Replace any cart stored under the same identifier with this one
                    val o2SavedCartDao = SavedCartWrapper.savedCartDb?.savedCartDao()
                    o2SavedCartDao?.removeCart(
                        saveCartEntity!!.cartIdentifier ?: SavedCartIdentifier.O2_CART
                    )
                    val savedCartDao = SavedCartWrapper.savedCartDb?.savedCartDao()
                    savedCartDao?.saveCart(saveCartEntity!!)
                } catch (e: JsonSyntaxException) {
                    // Only JSON syntax errors are caught and logged; the item count below is
                    // written even after one.
                    ExceptionLogger.logException(e)
                }
                BasePreferencesManager.putInt(saveCartEntity!!.getItemCount(), "dine_cart_count")
            }
        }
    }

    /**
     * Builds a fresh order item from the menu item and the current food tags; the source defaults
     * to "menu".
     */
    override fun addMenuItemInCart(menuItem: ZMenuItem, quantity: Int, instruction: String?, payload: Any?, addedFromSource: String?, showingCategory: String?) {
        val orderItem: OrderItem = MenuCartHelper.createOrderItem(menuItem, foodTagsList = foodTags)
        orderItem.setItemAddedSource(if (addedFromSource != null) addedFromSource else "menu")
        if (!showingCategory.isNullOrEmpty()) {
            orderItem.setItemShowingCategory(showingCategory)
        }
        addOrderItemInCart(
            orderItem,
            quantity,
            instruction,
            payload = payload
        )
    }

    /**
     * Adds quantity to the cart. The first add fires emptyCartEvent if cartCacheConfig is set, and
     * cartInitiated stays true afterwards. A matching entry gets the quantity added to it;
     * otherwise the passed item joins the item's list with exactly the given quantity. Example: an
     * existing entry of 2 plus 1 becomes 3. Offers are then recalculated on the entry that holds
     * the quantity, and add events are posted.
     */
    override fun addOrderItemInCart(orderItemToAdd: OrderItem, quantity: Int, instruction: String?, customSelectedItems: HashMap<String, ArrayList<OrderItem>>, payload: Any?, addedFromSource: String?, showingCategory: String?) {
        if (!cartInitiated) {
            if (cartCacheConfig != null) {
                emptyCartEvent.setValue(null)
            }
        }
        cartInitiated = true
        // The source is filled only when empty, so a source set earlier on the item wins over
        // addedFromSource.
        if (orderItemToAdd.getItemAddedSource().isNullOrEmpty()) {
            orderItemToAdd.setItemAddedSource(if (addedFromSource != null) addedFromSource else "menu")
        }
        if (!showingCategory.isNullOrEmpty()) {
            orderItemToAdd.setItemShowingCategory(showingCategory)
        }
        instruction?.let { orderItemToAdd.instruction = InstructionData(it)}
        var existingOrderItem : OrderItem?
        // Cake items with customisation are always added as a new entry
        existingOrderItem = if (orderItemToAdd.isCakeItem && hasType1Customisation())
            // With TYPE_1 customisation every cake add becomes its own entry, even when an equal
            // entry exists.
            null else findMatchingOrderItem(orderItemToAdd, customSelectedItems)
        if (existingOrderItem != null) {
            // On a merge only the cart entry changes; orderItemToAdd keeps its own quantity.
            existingOrderItem.setQuantity(existingOrderItem.getQuantity() + quantity)
        } else {
            if (customSelectedItems.containsKey(orderItemToAdd.item_id)) {
                orderItemToAdd.setQuantity(quantity)
                customSelectedItems[orderItemToAdd.item_id]?.add(orderItemToAdd)
            } else {
                val items = ArrayList<OrderItem>()
                orderItemToAdd.setQuantity(quantity)
                items.add(orderItemToAdd)
                customSelectedItems[orderItemToAdd.getItem_id()] = items
            }
        }
        updateItemOffers(customSelectedItems, existingOrderItem ?: orderItemToAdd)
        if (orderItemToAdd.getOfferData() is FreebieOffer) {
            CartDialogTracker(this).trackCartItemAddEvent(if (existingOrderItem != null) existingOrderItem.item_id else null)
        }
        var eventPayload = payload
        // With no payload and syncing limited to the same customisation, observers get the item's
        // entries from selectedItems, not from customSelectedItems.
        if (payload == null && menuConfig?.shouldSyncStepperOnlyForSameCustomisation == true) {
            eventPayload = selectedItems[orderItemToAdd.item_id] ?: arrayListOf(orderItemToAdd)
        }
        val itemsToUpdate: ArrayList<OrderItem>
        // Observers get every entry of the item id so steppers for all customisations can refresh;
        // an item with no list gets a one-item list instead.
        if (customSelectedItems[orderItemToAdd.item_id] != null) {
            itemsToUpdate = customSelectedItems[orderItemToAdd.item_id]!!
            updateItemEvent.setValue(UpdateItemEventModel(1, itemsToUpdate, eventPayload))
        } else {
            itemsToUpdate = arrayListOf(orderItemToAdd)
            updateItemEvent.setValue(UpdateItemEventModel(1, itemsToUpdate, eventPayload))
        }
        // Always fires clearCartEvent through postCartUpdate with state ADD.
        postCartUpdate(orderItemToAdd, true, CartUpdateState.ADD)
    }

    /**
     * Tracks the tap, then either hands the membership's add action to the UI or, when there is
     * none, adds the plan directly with plan id and cost defaulting to 0.
     */
    override fun addProItemInCart(menuItem: ZMenuItem) {
        UIKitTrackingDispatcher.trackMembership(
            menuItem.membershipData,
            "tap2",
            savingsHashMapForProTracking
        )
        if (menuItem.membershipData?.addMembershipClickActionData != null) {
            actionItem.setValue(menuItem.membershipData?.addMembershipClickActionData)
        } else {
            updateGoldPlan(GoldPlanResult(
                menuItem.membershipData?.planId ?: 0,
                menuItem.membershipData?.planCost ?: 0.0,
                menuItem.membershipData?.popupId
            ))
        }
    }

    /**
     * Recalculates discounts for one offer code, found ignoring case among offers and then
     * additionalOffers. Nothing is recalculated when isOfferApplicable rejects it. An unknown code
     * returns before discountValidLiveData is posted; every other call posts false.
     */
    override fun applyOfferDiscount(offerCode: String?) {
        val appliedOffer = findOffer(offerCode) ?: return
        if (isOfferApplicable(appliedOffer.offerData as? BaseOfferData)) {
            if (appliedOffer.offerData is BxgyOffer) {
                // BxGy counts free units with applyBxgyOffers2; the other three types share
                // calculateDiscounts, which recomputes every non-BxGy offer group.
                applyBxgyOffers2(selectedItems)
            } else if (appliedOffer.offerData is AbsoluteOffer) {
                calculateDiscounts(selectedItems)
            } else if (appliedOffer.offerData is FlatRateOffer) {
                calculateDiscounts(selectedItems)
            } else if (appliedOffer.offerData is PercentageOffer) {
                calculateDiscounts(selectedItems)
            }
        }
        discountValidLiveData.postValue(false)
    }

    /**
     * Auto-adds a default freebie once the minimum order is reached. This needs the offer's
     * auto-add flag and default item ids, and no freebie entry may already have free units.
     * Default ids are tried in order against the visible freebie list. After an add the flag on
     * the offer is cleared, so later calls skip this.
     */
    override fun autoAddFreebie() {
        val freebieItemsPostFilters = freebieItemsPostFilters
        val checkReachFreebie = checkHasMovReachedFreebie()
        // The search also matches an offer with null offerData; when that offer comes first the
        // cast gives null and nothing is auto-added.
        val freebieOffer = (offers?.find { it.offerData == null ||  it.offerData is FreebieOffer }?.offerData as? FreebieOffer)
        val shouldAutoAddFromCartOnMovSuccess: Boolean = freebieOffer?.shouldAutoAddFromCartOnMovSuccess ?: false
        val freebieOfferData = (offers?.find { it.offerData == null ||  it.offerData is FreebieOffer }?.offerData as? FreebieOffer)
        val defaultSelectedItemIds = freebieOfferData?.defaultSelectedItemIds
        if (checkReachFreebie == true && null==freebieAvailedByUser
            && shouldAutoAddFromCartOnMovSuccess && defaultSelectedItemIds != null) {
            for (itemID in defaultSelectedItemIds) {
                val itemData = freebieItemsPostFilters
                    .firstOrNull { it.id == itemID }
                // freebieAvailedByUser is read again each pass; once the first add gives an entry
                // free units it stops further adds.
                if (freebieAvailedByUser == null && itemData != null) {
                    freebieItem = itemData
                    // Free counts are zeroed before the add so the new entry's recalculation
                    // starts from no free units.
                    resetFreebieAddCount()
                    autoAddFreebiePopupShown = false
                    addMenuItemInCart(
                        itemData,
                        1
                    )
                    CartDialogTracker(this)
                        .trackAction(null, "add", "cart_checkout_auto_add")
                    // Auto-add happens only once per offer
                    val currentFreebieOffer = (offers?.find { it.offerData == null || it.offerData is FreebieOffer }?.offerData as? FreebieOffer)
                    currentFreebieOffer?.shouldAutoAddFromCartOnMovSuccess = false
                }
            }

        }
    }

    var stateFlag: Boolean = false

    /**
     * Counts BxGy free units. When the cart's BxGy offer is not applicable, every BxGy entry is
     * reset to paid instead. For each offer group, entries are reset to paid and the previous free
     * count is kept. The number of free units is derived from buy and get counts and the item
     * limit. Units are expanded in sorted order, and every buyCount paid units are followed by up
     * to getCount free ones. Entries whose free count changed are flagged for animation.
     */
    fun applyBxgyOffers2(orderItemGroupListMap: HashMap<String, ArrayList<OrderItem>>) {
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

            // An item limit of 0 or null means all units in the group count.
            maxItemLimit = if ((bxgyOffer.itemLimit ?: 0) == 0) totalItemUnits else bxgyOffer.itemLimit ?: 0
            buyCount = bxgyOffer.buyCount ?: 0
            getCount = bxgyOffer.getCount ?: 0

            freeItemMap.clear()

            orderItems.forEach {
                val offer = it.offerData as? BxgyOffer
                if (offer != null) {
                    // The previous free count is keyed by the offer object's hashCode so it can be
                    // compared after the recount.
                    freeItemMap[offer.hashCode()] = offer.itemsFree
                    offer.itemsPaid = it.quantity
                    offer.itemsFree = 0
                    offer.freeItemsChanged = false
                    offer.totalPrice = it.total_cost
                    offer.discountedPrice = it.total_cost
                }
            }

            // A group with buy or get count of 0 gets no free units and moves on to the next
            // group.
            if (buyCount == 0 || getCount == 0) return@forEach

            // Example: buy 2 get 1 with 7 units gives (7 / 3) × 1 = 2; remainder 1 is not above 2,
            // so 2 free. Buy 2 get 2 with 7 units gives (7 / 4) × 2 = 2; remainder 3 exceeds 2,
            // adding 1 for 3 free.
            var maxFreeItems = (min(maxItemLimit, totalItemUnits) / (buyCount + getCount)) * getCount
            val remainingValue = totalItemUnits % (buyCount + getCount)

            // The extra for a partial last round applies only when the group is within the item
            // limit.
            if (remainingValue > 0 && remainingValue > buyCount && totalItemUnits <= maxItemLimit) {
                maxFreeItems += remainingValue - buyCount
            }

            // Each unit becomes one list element pointing at its entry, so free units are spread
            // across entries in sort order.
            val allItems = arrayListOf<OrderItem>()
            orderItems.forEach {
                for (i in 0 until it.quantity) {
                    allItems.add(it)
                }
            }

            // Every buyCount paid units are followed by up to getCount free ones.
            var counter = 0
            var freeCounter = 0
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
                    // Paid units and their price follow from the new free count. Example: quantity
                    // 3 with 1 free at 100 each gives 2 paid and 200.
                    itemsPaid = item.quantity - itemsFree
                    discountedPrice = itemsPaid * item.unit_cost
                    val no = freeItemMap[this.hashCode()]

                    // A changed free count marks the entry so the UI can play its animation again.
                    if (no != null && no != itemsFree) {
                        freeItemsChanged = true
                        lottiePlayed = false
                    }
                }
                cartUpdateItem.value = CartUpdateItemData(CartUpdateState.MODIFY, item)
            }
        }
    }

    /**
     * Recomputes flat-rate, absolute and percentage discounts for every non-BxGy offer group in
     * the cart. Each group is sorted by total cost, highest first, so discounts go to the
     * costliest entries first. A group whose offer fails isOfferApplicable has its discount fields
     * cleared and is skipped.
     */
    fun calculateDiscounts(orderItemGroupListMap: HashMap<String, ArrayList<OrderItem>>) {
        val nonBxgyGroups = MenuCartHelper.groupNonBxgyOfferItems(orderItemGroupListMap, offers)

        nonBxgyGroups.forEach { idToOrderItemsPairMap ->
            val orderItems = idToOrderItemsPairMap.value.second
            MenuCartHelper.sortByTotalCostDescending(orderItems)

            when (val offer = idToOrderItemsPairMap.value.first) {
                is FlatRateOffer -> {
                    val isOfferApplicable = isOfferApplicable(offer)

                    if (isOfferApplicable.not()) {
                        clearFlatRateOfferQuantities(orderItems)
                        return@forEach
                    }

                    // The number of units that may be discounted is all units in the group, or the
                    // offer's item limit when that is non-zero.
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
                        // Once the allowance is used up, remaining entries get no discounted
                        // units.
                        if (totalQuantityAllocated >= totalQuantityCalc) {
                            flatRateOffer?.discountQuantity = 0
                        } else {
                            if (orderItem.quantity + totalQuantityAllocated <= totalQuantityCalc) {
                                if (flatRateOffer != null) {
                                    // An entry is discounted only if its unit cost is at least the
                                    // step's offer value; cheaper entries get 0 and do not use the
                                    // allowance. Example: limit 3, entries of 2 at 300 and 2 at
                                    // 200, offer value 150: the first gets 2 and the second gets
                                    // 1.
                                    flatRateOffer.discountQuantity = if (orderItem.unit_cost >= MenuCartUIHelper.getStepOfferValue(flatRateOffer)) {
                                        orderItem.quantity
                                    } else {
                                        0
                                    }
                                }
                            } else {
                                if (flatRateOffer != null) {
                                    flatRateOffer.discountQuantity = if (orderItem.unit_cost >= MenuCartUIHelper.getStepOfferValue(flatRateOffer)) {
                                        totalQuantityCalc - totalQuantityAllocated
                                    } else {
                                        0
                                    }
                                }
                            }
                        }

                        // When modifier groups are excluded from the discount, the priced add-ons
                        // beyond each group's minimum are summed into nonDiscountAddOnsPrice.
                        if (flatRateOffer != null && flatRateOffer.excludeModifierGroup == true && flatRateOffer.discountQuantity > 0) {
                            orderItem.groups?.forEach { group ->
                                if (group.entityType == "modifier_group" && group.min >= 0) {
                                    // The cheapest min items are skipped and the rest summed.
                                    // Example: min 1 with prices 20, 50 and 30 sorts to 20, 30, 50
                                    // and adds 30 + 50 = 80.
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
                        // Every flat-rate entry is posted as MODIFY, including ones left at 0.
                        cartUpdateItem.value = CartUpdateItemData(CartUpdateState.MODIFY, orderItem)
                    }
                }

                is AbsoluteOffer -> {
                    val isOfferApplicable = isOfferApplicable(offer)

                    if (isOfferApplicable.not()) {
                        clearAbsoluteOfferDiscounts(orderItems)
                        return@forEach
                    }

                    // The minimum order is checked against the subtotal of the whole cart, not
                    // just this offer's entries.
                    val subTotal = calculateSubtotal(this, orderItemGroupListMap, null)

                    var totalCost = 0.0
                    orderItems.forEach { orderItem ->
                        totalCost += orderItem.total_cost
                    }

                    // A missing or zero cap makes the group's own total cost the cap.
                    val maxAmount = if (offer.maxAmount == null || offer.maxAmount == 0) {
                        totalCost
                    } else {
                        offer.maxAmount?.toDouble() ?: 0.0
                    }

                    val minOrder = offer.minOrder?.toDouble() ?: 0.0

                    var totalDiscountApplied = 0.0
                    // An entry's claim is quantity × min(unit cost, offer value), so the discount
                    // per unit never exceeds the unit's price.
                    orderItems.forEach { orderItem ->
                        val tempDiscountAllocated = (orderItem.offerData as? AbsoluteOffer)?.let {
                            (orderItem.quantity.toDouble() * min(orderItem.unit_cost, MenuCartUIHelper.getStepOfferValue(it)))
                        } ?: 0.0


                        (orderItem.offerData as? AbsoluteOffer)?.apply { discountApplied = 0.0 }.takeIf {
                            // Every apply in this chain runs and writes its value, and takeIf only
                            // decides whether the chain stops there. The last write is what stays:
                            // 0 below the minimum order, 0 once the cap is spent, the full claim
                            // if it fits, else what is left of the cap. Example: cap 100 and
                            // claims 80 and 50 give 80 and 20.
                            subTotal < minOrder
                        } ?: (orderItem.offerData as? AbsoluteOffer)?.apply { discountApplied = 0.0 }.takeIf {
                            totalDiscountApplied >= maxAmount
                        } ?: (orderItem.offerData as? AbsoluteOffer)?.apply { discountApplied = tempDiscountAllocated }.takeIf {
                            totalDiscountApplied + tempDiscountAllocated <= maxAmount
                        } ?: (orderItem.offerData as? AbsoluteOffer)?.apply { discountApplied = maxAmount - totalDiscountApplied }

                        // Running total used by the cap checks of the next entries.
                        totalDiscountApplied += (orderItem.offerData as? AbsoluteOffer)?.discountApplied ?: 0.0
                    }

                    // The distribute mode spreads the capped total in proportion to each entry's
                    // cost. Example: 120 over entries costing 300 and 100 gives 90 and 30. Entries
                    // are posted as MODIFY only in this mode.
                    if (offer.calculationType == "distribute" && subTotal >= minOrder) {
                        orderItems.forEach { orderItem ->
                            (orderItem.offerData as? AbsoluteOffer)?.apply {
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
                        return@forEach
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
                    orderItems.forEach { orderItem ->
                        val tempDiscountAllocated = (orderItem.offerData as? PercentageOffer)?.let {
                            // The claim is total_cost × offer value / 100. Example: 20 on an entry
                            // costing 250 gives 50.
                            orderItem.total_cost * MenuCartUIHelper.getStepOfferValue(it)
                        }?.div(100) ?: 0.0


                        (orderItem.offerData as? PercentageOffer)?.apply { discountApplied = 0.0 }.takeIf {
                            // Same ordered chain as the absolute offer: minimum order, spent cap,
                            // full claim or the rest of the cap.
                            subTotal < minOrder
                        } ?: (orderItem.offerData as? PercentageOffer)?.apply { discountApplied = 0.0 }.takeIf {
                            totalDiscountApplied >= maxAmount
                        } ?: (orderItem.offerData as? PercentageOffer)?.apply { discountApplied = tempDiscountAllocated }.takeIf {
                            totalDiscountApplied + tempDiscountAllocated <= maxAmount
                        } ?: (orderItem.offerData as? PercentageOffer)?.apply { discountApplied = maxAmount - totalDiscountApplied }

                        totalDiscountApplied += (orderItem.offerData as? PercentageOffer)?.discountApplied ?: 0.0
                    }

                    // Proportional spread and MODIFY posts, as in the absolute case.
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

    private var orderItemsSnapshot: List<OrderItem>? = null
    /**
     * Estimates flat-rate savings without writing to offer fields. Entries are grouped by the id
     * of the offer they carry, and only flat-rate offers are kept. Within a group the allowance is
     * filled in cost order as in calculateDiscounts, and every allocated unit saves the step's
     * offer value. Example: value 50, limit 3, entries of 2 and 2 units above the value give 3 ×
     * 50 = 150.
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
            MenuCartHelper.sortByTotalCostDescending(value)
            var prevAddedItems = 0

            for (item: OrderItem in value) {
                val flatRateOffer = item.offerData as? FlatRateOffer
                val flatOfferValue = flatRateOffer?.let {
                    MenuCartUIHelper.getStepOfferValue(it)
                }
                // Recomputed for every entry but always the same group total, replaced by the item
                // limit when one is set.
                var itemCountForOffer = value.sumOf { it.quantity }
                val itemLimit = flatRateOffer?.itemLimit ?: 0
                if (itemLimit != 0) {
                    itemCountForOffer = itemLimit
                }
                val freeItemsAdded =
                    if (prevAddedItems < itemCountForOffer) {
                        // If the offer value is unknown the comparison uses the unit cost itself,
                        // which never counts as cheaper, so the units are allowed.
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
     * Estimates percentage savings per offer group without changing offer fields. The minimum
     * order is checked against the whole cart's subtotal. Within a group each entry adds
     * total_cost × value / 100 until the cap is reached, the cap being maxAmount or the group's
     * cost when maxAmount is 0. Example: 10 with cap 50 over entries of 400 and 300 adds 40, then
     * 10 of the 30, giving 50.
     */
    override fun calculateExpectingSavingsPercentage(cart: HashMap<String, ArrayList<OrderItem>>): Double {
        var subtotalCost = calculateSubtotal(this, cart, null)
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
                val maxPercentage = percentageOffer?.maxAmount?.toDouble() ?: 0.0
                val totalCostForOffer =
                    if (maxPercentage == 0.0) subTotalCost else percentageOffer?.maxAmount?.toDouble()
                        ?: 0.0
                val minOrderAmountForOffer = percentageOffer?.minOrder?.toDouble() ?: 0.0

                val offerValue = item.total_cost *
                        (percentageOffer?.let {
                            MenuCartUIHelper.getStepOfferValue(it)
                        } ?: 0.0) / 100

                // Below the minimum order or with the cap already spent an entry adds 0; otherwise
                // it adds its full share or only what remains of the cap.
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
            totalDiscounted = discountedForOfferId
        }
        return totalDiscounted
    }

    /**
     * Syncs freebie entries with the step reached by the current subtotal; the first freebie entry
     * is the sample for the step lookup. Without a step, freebie entries are removed or reset to
     * fully paid. With a step, the pool is refilled, missing freebie items are put in the cart in
     * the non-"v2" flow, and present ones are recalculated with the matching apply method.
     */
    override fun calculateFreebieItemsAvailability(
        cart: HashMap<String, ArrayList<OrderItem>>,
        promoCode: String?
    ) {
        val freebieOfferIds = MenuCartHelper.filterFreebieEntries(cart)
        val offerList = offers
        val subTotalCost = subTotalForFreebieOffer
        val freebieOffer = MenuCartHelper.findFreebieOffer(offerList)
        val previouslyAddedItem = freebieOfferIds.getOrNull(0)?.getOrNull(0)
        val applicableStep =
            MenuCartHelper.findApplicableFreebieStep(
                subTotalCost, freebieOffer,
                previouslyAddedItem
            )

        if (applicableStep == null) {
            // Removal happens only when the cart already holds freebie entries.
            if (freebieOfferIds.isNotEmpty()) {
                for (freeItem in freebieItems) {

                        val containsKey = selectedItems.containsKey(freeItem.id)
                        val prevAddedItem = selectedItems[freeItem.id]?.getOrNull(0)
                        // Int.MIN_VALUE marks a missing entry; it is never 0, so such items skip
                        // the removal branch.
                        var prevAddedQuantity = prevAddedItem?.quantity ?: Int.MIN_VALUE
                        if (containsKey) {
                            // If the freebie item should be removed if MOV limit is NOT reached, this will force remove it
                            prevAddedQuantity =
                                if ((freeItem.offerData as? FreebieOffer)?.shouldRemoveOnMovFail == true) 0 else prevAddedQuantity
                        }
                        // A zero quantity, or shouldRemoveOnMovFail on the item's offer, takes the
                        // entry out of the cart through a zero-quantity order item built from the
                        // menu item.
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

                            // The kept entry becomes fully paid and loses its current step.
                            freebieOffer?.addedFreeItemQuantity = 0
                            freebieOffer?.paidItemQuantity = offerItem.quantity
                            freebieOffer?.totalPrice = offerItem.total_cost
                            freebieOffer?.discountedPrice = offerItem.total_cost

                            freebieOffer?.currentStep = null
                            // free items added earlier for a step that no longer applies: report the change
                            if (currentStep?.quantityLimit != null && freeItemQty ?: 0 > 0) {
                                // Users are told how many previously free units are now charged.
                                showFreebieFreeItemChangeIfAny(
                                    offerItem, freeItemQty ?: 0, offerItem.item_name, null
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // The pool starts at the step's limit before entries draw from it.
            freeItemsRemaining = applicableStep.quantityLimit ?: 0

            for (freeItem in freebieItems) {
                if (selectedItems.containsKey(freeItem.id).not()) {
                    // build the item with zero quantity
                    val zMenuItem = MenuCartHelper.createOrderItem(
                        zitem = freeItem,
                        foodTagsList = foodTags
                    )
                    zMenuItem.setQuantity(0)
                    // Only the non-"v2" flow inserts the missing freebie: with quantity equal to
                    // the step limit when shouldAddOnMovSuccess is set, otherwise with 0 so the
                    // entry exists.
                    if (!freebieOfferVersion.equals("v2", false)) {
                        val freebieOffer = freeItem.offerData as? FreebieOffer
                        val offerStep =
                            if (freebieOffer?.shouldAddOnMovSuccess == true) applicableStep.quantityLimit
                            else 0
                        addOrderItemInCart(zMenuItem, offerStep ?: 0)
                    }
                    cartItemsLiveData.value = selectedItems[zMenuItem.item_id]
                } else {
                    val orderItem = selectedItems[freeItem.id]?.getOrNull(0)
                    if (freebieOfferVersion.equals("v2", false))
                        applyFreebieOfferCounted(applicableStep, orderItem, null)
                    else
                        applyFreebieOffer(applicableStep, orderItem, null)
                }
            }
            // Clears the pending freebie once every freebie item has been handled.
            freebieItem = null
        }
    }

    /**
     * True when the offer has no exclusions or none of its excluded entries has type "promo",
     * compared case-sensitively. An unknown code has nothing to loop over and gives true.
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
     * Reports whether the freebie's minimum order is met. When no step applies, the first step is
     * used. Its minimum is compared with the subtotal that leaves out free freebie units, and a
     * step minimum of 0 never counts as reached. Example: minimum 299 and subtotal 310 gives true.
     * Without a freebie offer the result is false.
     */
    override fun checkHasMovReachedFreebie(): Boolean? {
        val getFreebieOffer = offers?.firstOrNull { it.offerData is FreebieOffer }
        if (getFreebieOffer?.offerData is FreebieOffer) {
            val freebieOfferIds = MenuCartHelper.filterFreebieEntries(selectedItems)
            val minOrder = subTotalExcludingFreebieFreeItems
            val applicableStep = MenuCartHelper.findApplicableFreebieStep(
                subTotalForFreebieOffer,
                getFreebieOffer?.offerData as? BaseOfferData,
                freebieOfferIds.getOrNull(0)?.getOrNull(0)
            ) ?: (getFreebieOffer.offerData as? FreebieOffer)?.offerSteps?.getOrNull(
                0
            )
            val offerMinOrder = applicableStep?.minOrder?.toDouble() ?: 0.0
            val hasMovReached = minOrder >= offerMinOrder && offerMinOrder != 0.0
            return hasMovReached
        }
        return false
    }

    override var restoredAppCachedData: String? = null
    override val cartUnavailableItemsMap: HashMap<OutOfStockItemData.OosItem, ArrayList<OutOfStockItemData.OosItem>>
        get() {
        return cartTagMap
    }

    /**
     * Replaces the item's stepper with a disabled one and posts the payload, even when the id is
     * not in the menu map.
     */
    override fun disableMenuItem(itemId: String) {
        val disableStepperObject = StepperObject(null, null, false, false)
        menuItemsById[itemId]?.stepper = disableStepperObject
        disableMenuItem.value = StepperPayload(itemId, disableStepperObject)
    }

    /**
     * Checks the configured limits in order and returns the first message found. "item_tag" limits
     * count only entries whose tag slugs contain the limit's id, "global" limits count every
     * entry, and other limit types are ignored.
     */
    override fun checkLimitsAndGetErrorMessage(): String? {
        val cartItems = MenuCartHelper.flattenCartValues(selectedItems)

        limitItems?.forEach {
            when(it.limitType) {
                "item_tag" -> {
                    (it.limitData as? LimitDataWithId)?.let { limitForTags ->
                        getLimitErrorMessage(
                            limitForTags,
                            cartItems.filter { item -> item.tagSlugs?.contains(limitForTags.id) == true } as ArrayList
                        )?.let { errorMsg -> return errorMsg }
                    }
                }
                "global" -> {
                    (it.limitData as? GlobalLimitData)?.let { zGlobalLimitData ->
                        getLimitErrorMessage(
                            zGlobalLimitData,
                            cartItems
                        )?.let { errorMsg -> return errorMsg }
                    }
                }
            }
        }

        return null
    }

    /**
     * Sums quantities over every entry; entries kept at 0 add nothing.
     */
    override fun getCartItemCount(customSelectedItems: HashMap<String, ArrayList<OrderItem>>): Int {
        var count = 0

        for (itemList in customSelectedItems.values) {
            for (item in itemList) {
                count += item.quantity
            }
        }

        return count
    }

    /**
     * Returns the fixed marker as soon as any entry is a favourite, otherwise an empty string.
     */
    override fun containsFavDish(customSelectedItems: HashMap<String, ArrayList<OrderItem>>): String {
        for (itemList in customSelectedItems.values) {
            for (item in itemList) {
                if (item.isItemFavorite) {
                    return "contains_fav_dish"
                }
            }
        }
        return ""
    }
    /**
     * Same storage as savedCartIdentifier.
     */
    override var cartIdentifier: SavedCartIdentifier?
        get() {
        return savedCartIdentifier
    }
        set(savedCartIdentifier) {
        this.savedCartIdentifier = savedCartIdentifier
    }
    /**
     * Decides from the first excluded-offer entry only. No offer data or no exclusions means
     * applicable. Without sub-offers, type "promo" (case-sensitive) blocks the offer while any
     * voucher code is listed. With sub-offers, the offer is blocked when any stored voucher's
     * promoType matches the first sub-offer's type, ignoring case.
     */
    fun isOfferApplicable(baseOfferData: BaseOfferData?): Boolean {
        baseOfferData?.let { zBaseOfferData ->
            if (ListUtils2.isCollectionEmpty(zBaseOfferData.excludedOfferDetails))
                return true

            zBaseOfferData.excludedOfferDetails?.firstOrNull()?.let {

                if (ListUtils2.isCollectionEmpty(it.subOfferDetails)) {

                    if (it.offerType.equals(
                            "promo",
                            false
                        ) &&
                        cartVoucherListDataProvider.voucherCodesList.isNotEmpty()
                    ) {
                        return false
                    }
                    if (!it.offerType.equals("pro", false)) {
                        // The result of this check is not used.
                        it.offerType.equals("salt")
                    }

                    return true
                }

                val voucherDataMap = cartVoucherListDataProvider.voucherDataMap
                it.subOfferDetails?.firstOrNull()?.let { subOffer ->
                    voucherDataMap.forEach { map ->
                        if (map.value.promoType.equals(
                                subOffer.offerType,
                                true
                            )
                        ) {
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Chooses the order to restore. A pending instant order wins and is cleared. If revising is
     * off, null is returned. INSTANT_CART and MFO_CART build orders from OrderingActions, and MFO
     * then clears those items; when MFO has none, the O2_CART identifier is used. Otherwise the
     * saved cart is read, the open-fresh and order-type rules decide whether to revise, and a
     * non-empty order for the same restaurant is returned with its gold state.
     */
    override fun fetchSavedCart(pSavedCartIdentifier: SavedCartIdentifier?): OrderRequest? {
        val cartIdentifier: SavedCartIdentifier?
        var reviseWithSavedCart: Boolean = initModel.reviseWithSavedCart
        val openFreshCart = initModel.openFreshCart
        val isSameOrderType = initModel.isSameOrderType
        val instantOrder = initModel.instantOrder

        // The instant order is consumed here so the next call does not return it again.
        if (instantOrder != null) {
            initModel.reviseWithSavedCart = false
            initModel.instantOrder = null
            return OrderRequest(instantOrder)
        }

        if (!reviseWithSavedCart) {
            initModel.reviseWithSavedCart = false
            initModel.instantOrder = null
            return null
        }

        if (pSavedCartIdentifier == SavedCartIdentifier.INSTANT_CART) {
            val orderingActions: OrderingActions? = OrderingActions.instance
            return orderingActions?.getSavedCartItems()?.let { savedItems ->
                val savedOrder = Order().apply {
                    dishes = ArrayList(savedItems.values.flatten())
                }
                OrderRequest(savedOrder)
            }
        }

        if (pSavedCartIdentifier == SavedCartIdentifier.MFO_CART) {
            val orderingActions: OrderingActions? = OrderingActions.instance
            val savedItems = orderingActions?.getCartItemsByRestaurant()

            if (savedItems != null) {
                val cartItemList = savedItems.values.flatten()

                if (cartItemList.size > 0) {
                    val savedOrder = Order().apply {
                        dishes = ArrayList(cartItemList)
                    }
                    return OrderRequest(savedOrder).also {
                        OrderingActions.instance?.clearCartItems()
                    }
                }
            }
            // With no MFO items the lookup falls back to the O2_CART saved cart.
            cartIdentifier = SavedCartIdentifier.O2_CART
        } else {
            cartIdentifier = pSavedCartIdentifier
        }

        val savedCart: SavedCartEntity? = try {
            // Dine-out carts are read under the same DineUtils lock that saveCartEntity uses.
            if (initModel.orderType == OrderType.DINEOUT) {
                synchronized(DineUtils) {
                    SavedCartWrapper.getSavedCart(SavedCartIdentifier.O2_CART)
                }
            } else {
                if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                    // With multi-cart aerobars every restaurant keeps its own saved cart, so the
                    // one for this restaurant is read.
                    ZUtilKT.getSavedCartForRes(
                        initModel.resId,
                        cartIdentifier
                    )
                } else {
                    ZUtilKT.getPreviousSavedCart(cartIdentifier)
                }
            }
        } catch (e: Exception) {
            // A failed read is logged and treated as no saved cart, leaving the init model's flags
            // unchanged.
            ExceptionLogger.logException(e)
            return null
        }

        if (savedCart != null) {
            if (reviseWithSavedCart) {
                // Same cart means the saved cart is for this restaurant and is a pickup cart.
                val isSameCart = savedCart.resId == initModel.resId && savedCart.isPickup
                // Example: openFreshCart and same order type with a cart from another restaurant
                // turn revising off; the same pair with the same cart keeps it on.
                if (openFreshCart && isSameOrderType && !isSameCart) {
                    reviseWithSavedCart = false
                } else if (openFreshCart && isSameOrderType && isSameCart) {
                    reviseWithSavedCart = true
                } else if (!openFreshCart && isSameOrderType && isSameCart) {
                    reviseWithSavedCart = false
                } else if (!openFreshCart && !isSameOrderType && isSameCart) {
                    reviseWithSavedCart = isSameCart
                }
            }
        }

        // Restoring needs the init flag and the local decision both true, the same restaurant, a
        // non-null order and at least one dish; the cart's app cache data is then restored and
        // tracked.
        val savedOrder: Order?
        val goldState: String?
        if (savedCart != null && initModel.reviseWithSavedCart && reviseWithSavedCart && savedCart.resId == initModel.resId && savedCart.order != null && savedCart.getOrder()?.dishes != null && savedCart.getOrder()?.dishes?.size ?: 0 > 0) {
            savedOrder = savedCart.getOrder()
            goldState = savedCart.goldState
            val savedAppCacheData = savedCart.appCacheData
            restoredAppCachedData = savedAppCacheData
            appCacheData = savedAppCacheData
            MenuTrackingImpl.trackRestoredCachedData(itemCount, savedCart.resId, savedAppCacheData)
        } else {
            savedOrder = null
            goldState = null
        }

        // Cleared on this path so a later call returns null at the early check.
        initModel.reviseWithSavedCart = false
        initModel.instantOrder = null

        return savedOrder?.let { OrderRequest(it, goldState) }
    }

    /**
     * Emits Event2(true) when the state enters the completed pair and Event2(false) when it leaves
     * it; moves within or outside the pair emit nothing.
     */
    fun onGoldStateChanged(oldGoldState: GoldState?, newGoldState: GoldState?) {

        val goldPlanApplied = {
            goldPlanEvent.value = Event2(true)
        }
        val goldPlanRemoved = {
            goldPlanEvent.value = Event2(false)
        }

        val oldGoldAvailable = oldGoldState == GoldState.UNLOCK_COMPLETED || oldGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
        val newGoldAvailable = newGoldState == GoldState.UNLOCK_COMPLETED || newGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN

        when {
            !oldGoldAvailable && newGoldAvailable -> {
                goldPlanApplied.invoke()
            }
            oldGoldAvailable && !newGoldAvailable -> {
                goldPlanRemoved.invoke()
            }
        }
    }

    override val actionItemDataLD: LiveData<ActionItemData>
        get() {
        return actionItem
    }
    override val calculateCartLD: LiveData<Void>
        get() {
        return clearCartEvent2
    }
    /**
     * Sums weight × quantity over entries with positive quantity; entries without a weight add 0.
     * Example: 0.5 × 4 gives 2.0.
     */
    override val cartWeight: Double
        get() {
        var weightTotal = 0.0
        val cartItems = MenuCartHelper.flattenCartValues(selectedItems)
        val filteredItems = cartItems.filter { it.quantity > 0 }
        for (item in filteredItems) {
            weightTotal += if (item.weight != null && item.weight?.value != null)
                (item.weight?.value ?: 0.0) * item.quantity.toDouble()
            else 0.0
        }
        return weightTotal
    }

    /**
     * Same sum as cartWeight using each entry's volume.
     */
    override val cartVolume: Double
        get() {
        var volumeTotal = 0.0
        val cartItems = MenuCartHelper.flattenCartValues(selectedItems)
        val filteredItems = cartItems.filter { it.quantity > 0 }
        for (item in filteredItems) {
            volumeTotal += if (item.volume != null && item.volume?.value != null)
                (item.volume?.value ?: 0.0) * item.quantity.toDouble()
            else 0.0
        }
        return volumeTotal
    }
    /**
     * Name of the first entry with at least one free BxGy unit, or an empty string.
     */
    override fun getAvailedBxGyFreeItemName(items: ArrayList<OrderItem>?): String {
        val freeItem = items?.firstOrNull {
            val offer = (it.offerData as? BxgyOffer)
            (offer?.itemsFree ?: 0) > 0 }

        val freeItemName = freeItem?.item_name ?: ""
        return freeItemName
    }


    /**
     * First BxGy group in the cart with its offer, or null when there is none.
     */
    override val bxGyItems: Pair<BxgyOffer, ArrayList<OrderItem>>?
        get() {
        var bxgyItems: Pair<BxgyOffer, ArrayList<OrderItem>>? = null
        val dataMap = MenuCartHelper.groupBxgyOfferItems(selectedItems, offers)
        if (dataMap.size > 0) {
            bxgyItems = dataMap.entries.first().value as Pair<BxgyOffer, ArrayList<OrderItem>>
        }
        return bxgyItems
    }

    override var hasAnyItemHasImage: Boolean? = null
    private var chooseSidesBottomSheetShownField: Boolean = false
    private var confirmShareField: Boolean =false
    override var confirmShare: Boolean
        get() = confirmShareField
        set(value) { confirmShareField = value }

    /**
     * Builds a new MenuDisplayData on every access, or returns null without menuInfo. Whether any
     * menu item has media is computed on the first access and then kept, so later menu changes do
     * not update it.
     */
    override val curatorModel: MenuDisplayData?
        get() {
        menuInfo?.let {
            hasAnyItemHasImage = hasAnyItemHasImage ?: menuItemsById.values.any {
                !ListUtils.isEmpty(it.media)
            }
            return MenuDisplayData(it,
                selectedItems,
                menuFilter,
                initModel.orderType,
                isRestaurantDelivering(),
                goldStateLiveData.value?.first,
                menuItemsById,
                menuColorConfig,
                porItemsAdded,
                proOfferData != null, proMenuCartModel,
                menuFilter?.collectMenuItemFilters() ?: ArrayList(), menuConfig,
                linkedDishHelper,
                curatorHelper,
                hasAnyItemHasImage ?: true,
                filterResId,
                subResHashMap,
                cookInfoHashMap,socialButtons = socialButtonMap,
                extraParams = initModel.extraParams)

        }
        return null
    }

    /**
     * First non-BxGy offer group in the cart, or null.
     */
    override val discountItems: Pair<BaseOfferData, ArrayList<OrderItem>>?
        get() {
        val groupedItems = MenuCartHelper.groupNonBxgyOfferItems(selectedItems, offers)
        return if (groupedItems.size > 0) {
            groupedItems.entries.first().value
        } else
            null
    }

    /**
     * With gold applied this is the local subtotal including the stored plan. Otherwise it is the
     * subtotal minus the first plan item, less offer discounts, plus the plan cost. The pro offer
     * counts only for members or when a plan is added, and the subscription offer only when the
     * cart has gold-applicable cost. Example: 500 with a 50 discount and a 99 plan gives 549.
     */
    override fun getDiscountedSubtotal(customSelectedItems: HashMap<String, ArrayList<OrderItem>>): Double {
        return if (isGoldApplied) {
            getLocalSubtotal(customSelectedItems)
        } else {
            val originalSubtotal = calculateSubtotal(this, customSelectedItems, null) - getFirstPlanItemCost()
            // Offer discounts are taken off the subtotal and the gold plan cost is added back
            val goldDiscount = (goldPlanResult?.cost ?: 0.0).run {
                // Inside run, this is the plan cost, 0 without a plan.
                val shouldReduceFromSubtotal = proMember || goldPlanResult != null
                val isGoldCart = GoldCartCalculator.sumGoldApplicableCost(customSelectedItems) > 0.0
                originalSubtotal - MenuCartSubtotalHelper.calculateOfferDiscount(customSelectedItems,originalSubtotal,
                        if (shouldReduceFromSubtotal)
                            proOfferData else null,
                        if (isGoldCart)
                            subscriptionOfferData else null) + this
            }
            goldDiscount
        }
    }

    override var dishOffers: List<Offer>?
        get() = offers
        set(offers) {
        this.offers = offers
    }

    override var dynamicMinimumOrderValue: MinimumOrderValue?
        get() = minimumOrderValue
        set(minimumOrderValue) {
        this.minimumOrderValue = minimumOrderValue
    }

    /**
     * Total free units across all freebie entries.
     */
    override val freeFreebieOfferItemCount: Int
        get() {
        var count = 0
        MenuCartHelper.filterFreebieEntries(selectedItems).forEach {
            it.forEach {
                count += (it.offerData as? FreebieOffer)?.addedFreeItemQuantity ?: 0
            }
        }
        return count
    }

    /**
     * Menu item of the first freebie entry with free units. getMenuItem requires that id in
     * menuItemsById.
     */
    override val freebieAvailedByUser: ZMenuItem?
        get() {
        MenuCartHelper.filterFreebieEntries(selectedItems).forEach {
            it.forEach {
                if ((it.offerData as? FreebieOffer)?.addedFreeItemQuantity ?: 0 > 0) {
                    return getMenuItem(it.item_id)
                }
            }
        }
        return null
    }

    /**
     * Freebie items that pass the menu filters, plus the one already availed, minus any marked
     * out_of_stock. Ids in the offer's itemListingOrder come first in that order, and the rest
     * follow in their original order. Example: items A, B, C with order C, A give C, A, B.
     */
    override val freebieItemsPostFilters: ArrayList<ZMenuItem>
        get() {
        val returnList = ArrayList<ZMenuItem>()
        val freeItemList = freebieItems.toMutableList()
        freeItemList.forEach {
            var shouldShowFreeItem =
                MenuFilterCheckerImpl.passesFilters(
                it,
                menuFilter,
                false,
                menuInfo, false, null ,true ,null) || it == freebieAvailedByUser

            // The stock check comes after the filter test, so an availed item that is out of stock
            // is still dropped.
            if(it.itemState == "out_of_stock") {
                shouldShowFreeItem = false
            }
            if (shouldShowFreeItem) {
                returnList.add(it)
            }
        }
        val finalfreebieItems = ArrayList<ZMenuItem>()
        offers?.firstOrNull { it.offerData == null || it.offerData is FreebieOffer }?.run {
            (this.offerData as? FreebieOffer)?.itemListingOrder?.forEach {
                returnList?.firstOrNull { f -> f.id == it }?.let { f -> finalfreebieItems.add(f) }
                returnList.removeAll { f -> f.id == it }
            }
        }
        returnList.forEach {
            finalfreebieItems.add(it)
        }
        return finalfreebieItems
    }

    /**
     * Version of the first offer that has null data or is a freebie; null without one.
     */
    override val freebieOfferVersion: String?
        get() {
        return offers?.firstOrNull { it.offerData == null || it.offerData is FreebieOffer }
            ?.let { (it.offerData as? FreebieOffer)?.offerVersion }
    }

    /**
     * With gold applied: raw item total plus plan cost, minus the discounted subtotal. Otherwise
     * the gold discount is applied to the cart first, which writes costAfterApplyingGold on
     * entries, and the gap between raw cost and post-gold cost is returned. Example: raw 600 and
     * post-gold 540 gives 60.
     */
    override val goldDiscount: Double
        get() {
        val discount: Double = if (isGoldApplied) {
            val items = selectedItems
            val goldPlanResult = goldPlanResult
            val planCost = goldPlanResult?.cost

            var rawCartPrice = 0.0
            MenuCartHelper.flattenCartValues(items).forEach {
                rawCartPrice += it.total_cost
            }
            planCost?.let {
                rawCartPrice += it
            }
            val priceAfterDiscount: Double = getDiscountedSubtotal( selectedItems)
            rawCartPrice - priceAfterDiscount

        } else {
            val items = selectedItems
            val rawCartPrice = GoldCartCalculator.sumTotalCost(items)
            GoldCartCalculator.applyGoldDiscount(items,cartTotal2)
            var priceAfterDiscount = 0.0

            MenuCartHelper.flattenCartValues(items).forEach {
                priceAfterDiscount += if (it.isGoldApplicable())
                    it.costAfterApplyingGold else
                    it.total_cost
            }
            rawCartPrice - priceAfterDiscount

        }
        return discount
    }

    /**
     * Delegates to GoldCartCalculator.countGoldApplicableItems for the cart.
     */
    override val goldItemInCartCount: Int
        get() {
        return GoldCartCalculator.countGoldApplicableItems(selectedItems)
    }

    override var goldMinOrderValue: Double
        get() = cartTotal
        set(value) { cartTotal = value }

    override val goldState: LiveData<Pair<GoldState, Int>>
        get() {
        return goldStateLiveData
    }

    override val goldUnlockStatusChangeEvent: LiveData<Event2<Boolean>>
        get() {
        return goldPlanEvent
    }

    override val disableMenuItemLD: LiveData<StepperPayload>
        get() {
        return disableMenuItem
    }

    override val intermediateItemUpdateLD: LiveData<ArrayList<OrderItem>>
        get() {
        return cartItemsLiveData
    }

    override val itemStatusChangeAlertLD: LiveData<String>
        get() {
        return itemStatusChangeAlert
    }

    /**
     * Most recently appended entry for the item, or null when the id is not in the map.
     */
    override fun getLastUsedCustomisationInCart(
        itemId: String,
        customSelectedItems: HashMap<String, ArrayList<OrderItem>>
    ): OrderItem? {
        return customSelectedItems[itemId]?.let { it[it.size - 1] }
    }

    /**
     * Any type other than "global" maps to the "item" config. Returns the first config of that
     * type whose data is a BaseLimitConfigData.
     */
    override fun getLimitConfigData(type: String): Any? {
        return menuConfig?.limitConfigs?.firstOrNull {
            it.type == (if (type == "global") "global" else "item")
                && it.data is BaseLimitConfigData
        }?.data
    }

    override var limits: List<LimitItemData>?
        get() {
        return limitItems
    }
        set(list) {
        this.limitItems = list
    }

    override val loadCachedCart: LiveData<Void>
        get() {
        return emptyCartEvent
    }

    val voidEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val menuItemPayloadLiveData: MutableLiveData<MenuItemPayload> = MutableLiveData()
    var isProMenu: Boolean = false
    override fun getLocalSubtotal(customSelectedItems: HashMap<String, ArrayList<OrderItem>>) = calculateSubtotal(this, customSelectedItems, goldPlanResult)

    override val lottieCompositionMap: HashMap<String, LottieComposition>
        get() = lottieCompositions

    override var maxFreebieThatCanBeClaimed: Int
        get() = freeItemsRemaining
        set(value) { freeItemsRemaining = value }

    override var maxGoldDiscount: Double
        get() = cartTotal2
        set(value) { cartTotal2 = value }

    /**
     * For type "item", the menu item's own action wins; otherwise the matching limit config's
     * click action is used.
     */
    override fun getMaxQuantityReachedAction(type: String, menuItemId: String?): ActionItemData? {
        val menuItem = if (type == "item") menuItemsById[menuItemId] else null
        val availableQuantityReachedAction = menuItem?.availableQuantityReachedAction
        if (availableQuantityReachedAction != null) {
            return availableQuantityReachedAction
        }
        val limitConfigData = getLimitConfigData(type)
        val baseLimitConfigData = limitConfigData as? BaseLimitConfigData
        return baseLimitConfigData?.clickAction
    }

    override val menuCartInventoryChangedLiveData: LiveData<List<InventoryItemDTO>>
        get() = inventoryItems

    override val menuCategoryToTabsIdMap: HashMap<String, LinkedHashSet<String>>
        get() = linkedDishOptions

    override val menuInterstitialFlowHelper: MenuInterstitialFlowHelper
        get() = interstitialFlowHelper

    /**
     * Logs the lookup details and then throws through !! when the id is missing; the extra
     * parameters serve only the log message.
     */
    override fun getMenuItem(itemId: String, isHeroRailItem: Boolean?, outOfStock: Boolean?, positionInRail: Int?): ZMenuItem {
        val menuItem = menuItemsById[itemId]
        if (menuItem == null) ExceptionLogger.logMessage(
                "MenuRepoImpl.getMenuItem() is crashing with ResId:${itemCount}ItemId:$itemId outOfStock $outOfStock isHeroRailItem : $isHeroRailItem positionInRail $positionInRail")
        return menuItem!!
    }

    /**
     * Reads and writes goldUnlockPending.
     */
    override var menuItemCarouselAutoScrollEnabled: Boolean
        get() = goldUnlockPending
        set(value) { goldUnlockPending = value }

    /**
     * Reads and writes isSnackbarShown.
     */
    override var menuItemCarouselEnabled: Boolean
        get() = isSnackbarShown
        set(value) { isSnackbarShown = value }

    override val menuMap: HashMap<String, ZMenuItem>
        get() = menuItemsById

    override val menuOfferUnlockPopupHandler: MenuOfferUnlockPopupHandler?
        get() = offerUnlockPopupHandler

    /**
     * Reads and writes deliveryInstructions.
     */
    override var menuPostBackParams: String?
        get() = deliveryInstructions
        set(value) { deliveryInstructions = value }

    override val menuTabItemMap: HashMap<String, Pair<String, LinkedHashSet<String>>>
        get() = linkedDishSelections

    override val menuToTabsIdMap: HashMap<String, LinkedHashSet<String>>
        get() = linkedDishGroups

    override val menuTrackingSessionId: String?
        get() = sessionId

    override val menuUpdateCustomisationLogicHelper: CartSelectionState
        get() = menuCartViewModelHelper


    /**
     * Reads and writes discountTotal.
     */
    override var minOrderValue: Double
        get() = discountTotal
        set(value) { discountTotal = value }

    /**
     * Gradient comes from the modifier-colours template, matched by the modifiers' gradient id.
     * Tags come from the modifiers' visible tags, or the item's when modifiers are null, and only
     * tags with tagData are kept. The default flag follows the same modifier-then-item rule.
     */
    override fun getModifierItemConfigData(zMenuItem: ZMenuItem, modifiers: MenuItemModifiers?): ModifierItemConfigData {

        val gradientData = (menuInfo?.templateConfig?.find {
            it?.groupTemplateType == "group_template_modifier_group_colors"
        }?.groupTemplateData as? GradientColorListTemplateData)?.gradientColorList?.find {
            (modifiers?.templateGradientId == it.id)
        }?.gradientColorData

        val tags = curatorModel?.run {
            val visibleTags = modifiers?.visibleTags ?: zMenuItem.customizationVisibleTags
            mapFoodTags(visibleTags, null)?.mapNotNull {
                if (it?.tagData != null) it else null
            }
        }

        val tagsToBeRendered = tags?.map { it.tagData as TagData }

        val isDefault = modifiers?.isDefault ?: zMenuItem.isDefault
        return ModifierItemConfigData(gradientData, tagsToBeRendered, isDefault)
    }

    /**
     * Counts item ids whose first entry lacks the "non-promo" tag slug.
     */
    override val noOfDistinctCartItemWithoutNonPromoTag: Int
        get() {
        return selectedItems
                .filter {!(ListUtils2.getItemSafely(0, it.value)?.tagSlugs?.contains("non-promo") ?: false) }.size
    }

    override val offerItemSelectionHelper: QuickNavStripBuilder
        get() = curatorHelper

    /**
     * Reads and writes cartSource.
     */
    override var orderId: String?
        get() = cartSource
        set(value) { cartSource = value }

    override var otOfCacheData: OtOfCacheModel?
        get() = otOfCache
        set(model) {
        this.otOfCache = model
    }

    override var porOrderList: List<OrderItem>? = null

    override var priorityDeliveryCacheData: PriorityDeliveryCacheModel?
        get() = priorityDeliveryCache
        set(model) {
        this.priorityDeliveryCache = model
    }

    /**
     * 0 when there is no pro offer.
     */
    override val proSaveAmount: Double
        get() = proOfferData?.run { MenuCartSubtotalHelper.getProSavingsAmount(selectedItems,subtotalWithoutGoldPlan, this) } ?: 0.0

    override var recommendedData: CartRecommendationsResponse?
        get() = cartRecommendations
        set(data) {
        this.cartRecommendations = data
    }

    /**
     * Reads and writes itemCount.
     */
    override var resId: Int
        get() = itemCount
        set(value) { itemCount = value }

    /**
     * Reads and writes cartDiscountAmount.
     */
    override var runnrTipAmount: Double?
        get() = cartDiscountAmount
        set(value) { cartDiscountAmount = value }

    /**
     * Computes the raw item total minus the gap between the helper's subtotal and its discounted
     * subtotal. isSaltDiscountHigherThanGold compares this value with goldDiscount.
     */
    override val saltDiscount: Double
        get() {
        val selected = selectedItems
        val total = MenuCartHelper.flattenCartValues(selected).sumByDouble { it.total_cost }

        val subTotal2 = MenuCartSubtotalHelper.getSubtotal(selected, null, false, true)
        val subTotal2AfterDiscount = MenuCartSubtotalHelper.getDiscountedSubtotal(selected, total, null, null)
        return total - (subTotal2 - subTotal2AfterDiscount)
    }

    override fun getSameOrderItemCustomisationInCart(
            orderItemId: String?,
            itemId: String,
            customSelectedItems: HashMap<String, ArrayList<OrderItem>>
    ): OrderItem? {

        // With an orderItemId, the entry whose uuid equals it, or null.
        return if (orderItemId == null)
            customSelectedItems[itemId]?.let { android.support.v4.media.d.g(it, -1) as OrderItem? }
        else
            customSelectedItems[itemId]?.find { it.uuid == orderItemId }
    }

    /**
     * Tracking map for pro savings. The type is "amount" when savings reach the offer's threshold,
     * else "percentage". A missing threshold becomes Double.MAX_VALUE, leaving the type at
     * percentage for any finite savings. The percentage value is the step value of a percentage
     * offer, or an empty string. Any exception is logged and gives an empty map.
     */
    override val savingsHashMapForProTracking: HashMap<String, String>
        get() {
        try {
            val data = subtotalWithoutGoldPlan

            val amountSavings = MenuCartSubtotalHelper.getProSavingsAmount(selectedItems,data, proOfferData)
            val thresholdValue = proOfferData?.thresholdSavings ?: Double.MAX_VALUE
            val isAmount = amountSavings >= thresholdValue
            val type = if (isAmount) "amount" else "percentage"
            val value = if (isAmount) amountSavings.toString() else (proOfferData as? PercentageOffer)?.run {
                MenuCartUIHelper.getStepOfferValue(this).toString()
            } ?: ""

            val savingsHashMap = hashMapOf(
                    "savings_type" to type,
                    "savings_value" to value
            )
            val savingsJson = CommonsKitHelper.getGson2().toJsonTree(savingsHashMap).toString()
            // Savings are sent as one JSON string under "var6".
            return hashMapOf("var6" to savingsJson)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            return HashMap()
        }

    }

    override val selectedFilters: List<String>
        get() {
        val filters = ArrayList<String>()
        menuFilter?.let {filters.addAll(it.collectFilterCodes())  }
        return filters
    }

    override var selectedLocation: AddressResultModel
        get() = addressResult
        set(addressResult) {
        this.addressResult = addressResult
    }

    override var serviceType: String
        get() = orderType
        set(value) { orderType = value }

    override var shouldAddFreebieItem: ZMenuItem?
        get() = freebieItem
        set(value) { freebieItem = value }

    /**
     * Reads and writes isGoldEnabled.
     */
    override var shouldAlwaysApplyTip: Boolean?
        get() = isGoldEnabled
        set(value) { isGoldEnabled = value }

    /**
     * Reads and writes discountEnabled; saveCart stores the same field as shouldShowSavedCart.
     */
    override var shouldShowSavedCart: Boolean
        get() = discountEnabled
        set(value) { discountEnabled = value }

    /**
     * Reads and writes isProMenu.
     */
    override var showLikeTutorial: Boolean
        get() = isProMenu
        set(value) { isProMenu = value }

    /**
     * Reads and writes isMenuInitialized.
     */
    override var skipCartItemsFromRecommendation: Boolean
        get() = isMenuInitialized
        set(value) { isMenuInitialized = value }

    /**
     * Reads and writes couponInput.
     */
    override var specialInstruction: String?
        get() = couponInput
        set(value) { couponInput = value }

    var count: Int = 0
    override var isPinRequired: Boolean
        get() {
        return pinRequired
    }
        set(value) {
        this.pinRequired = value
    }

    override fun goldPlanResult(): GoldPlanResult? {
        return goldPlanResult
    }

    /**
     * Sums the stored totalMrpPrice of each entry, which updateItemOffers refreshes for the item
     * it handles.
     */
    override val totalMrpPrice: Double?
        get() {
        var totalMrpPrice = 0.0
        for (item in MenuCartHelper.flattenCartValues(selectedItems)) {
            totalMrpPrice += item.totalMrpPrice
        }
        return totalMrpPrice
    }

    override val toastEvent: LiveData<String>
        get() {
        return errorMessage
    }

    /**
     * Entries held at 0 do not count, so a cart with only such entries reports empty.
     */
    override val isCartEmpty: Boolean
        get() {
        return MenuCartHelper.flattenCartValues(selectedItems).filter { it.quantity > 0 }.isEmpty()
    }

    override val isPickupFlow: Boolean
        get() {
        return initModel.orderType == OrderType.PICKUP
    }

    override val isFlowSingleServe: Boolean
        get() {
        return initModel.deliveryFlowType == DeliveryFlowType.SINGLE_SERVE
    }

    override val updateFreebieItem: SingleLiveEvent<Void>
        get() {
        return clearCartEvent
    }


    /**
     * The getter reads the saved alias preference; the setter also writes the alias onto user when
     * one exists.
     */
    override var userName: String
        get() {
        return BasePreferencesManager.getString("delivery_alias", "")
    }
        set(value) {
        user?.deliveryAlias = value
        BasePreferencesManager.l("delivery_alias", value)
    }

    override var isQuickCheckoutFlow: Boolean
        get() {
        return quickCheckoutFlow
    }
        set(value) {
        this.quickCheckoutFlow = value
    }

    override var isAcceptBelowMinOrder: Boolean
        get() = acceptBelowMinOrder
        set(value) { acceptBelowMinOrder = value }

    override val isCartInitiated: Boolean
        get() {
        return cartInitiated
    }

    override val isPorItemsAdded: Boolean
        get() {
        return porItemsAdded
    }

    override var isQuickNavStripTracked: Boolean?
        get() {
        return quickNavStripTracked
    }
        set(tracked) {
        this.quickNavStripTracked = tracked
    }

    override var isSmartMenuFragmentOpen: Boolean?
        get() {
        return smartMenuFragmentOpen
    }
        set(value) {
        this.smartMenuFragmentOpen = value
    }


    override val updateCartItemLD: LiveData<CartUpdateItemData>
        get() {
        return cartUpdateItem
    }

    override val updateItemLD: LiveData<UpdateItemEventModel>
        get() {
        return updateItemEvent
    }

    override val updateMenuCheckoutLD: LiveData<Boolean>
        get() {
        return discountValidLiveData
    }

    override val updateProMenuItemLD: LiveData<MenuItemPayload>
        get() {
        return menuItemPayload
    }

    override val updateSnackBarLD: LiveData<Pair<String, String>>
        get() {
        return membershipPopupData
    }

    override val isProMembershipAdded: Boolean
        get() = isGoldMembershipAdded

    override var isProMember: Boolean
        get() = proMember
        set(value) {
        this.proMember = value
    }

    override var isPreAddress: Boolean
        get() = preAddress
        set(value) {
        this.preAddress = value
    }

    /**
     * True only in the completed pair; false while no state has been posted.
     */
    override val isGoldApplied: Boolean
        get() = getGoldState2().let { it == GoldState.UNLOCK_COMPLETED || it == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN }

    override val isGoldMembershipAdded: Boolean
        get() = goldPlanResult != null

    /**
     * With gold applied this is the plain sum of total_cost; otherwise the local subtotal without
     * the plan, minus the first plan item.
     */
    override val subtotalWithoutGoldPlan: Double
        get() {
        return if (isGoldApplied)
            MenuCartHelper.flattenCartValues(selectedItems).sumOf { it.total_cost }
        else calculateSubtotal(this, selectedItems, null) - getFirstPlanItemCost()
    }

    /**
     * Adds the plan cost in both branches. The non-gold branch counts box combos as costBeforeBox
     * × quantity and subtracts the first plan item.
     */
    override val subtotalWithoutPlanItem: Double
        get() {
        val subtotalWithoutGold = if (isGoldApplied)
            MenuCartHelper.flattenCartValues(selectedItems)
                .sumOf { it.total_cost } + (goldPlanResult()?.cost ?: 0.0)
        else MenuCartHelper.flattenCartValues(selectedItems).sumOf {
            if (it.comboType == "BOX")
                it.costBeforeBox * it.quantity
            else it.total_cost
        } + (goldPlanResult()?.cost ?: 0.0) - getFirstPlanItemCost()
        return subtotalWithoutGold
    }

    override val subtotalWithoutBxgyGoldAndFreeDishForSalt: Double
        get() = MenuCartHelper.flattenCartValues(selectedItems).sumOf { it.total_cost }

    /**
     * Starts from the plain item sum and applies each listed charge in order. "res_discount"
     * subtracts saltDiscount. "pro_discount" subtracts the pro discount for members or added
     * plans. "pro_membership" adds the plan cost. Unknown entries are ignored and repeated entries
     * apply again. Example: 500 with a 40 pro discount and a 99 plan gives 559.
     */
    override fun getSubtotalAfterMovInclusions(inclusionCharges: List<String>): Double {
        var charguableCartTotal = subtotalWithoutBxgyGoldAndFreeDishForSalt
        inclusionCharges.forEach {
            when (it) {
                "res_discount" -> charguableCartTotal -= saltDiscount

                "pro_discount" -> {
                    if (proMember || isGoldMembershipAdded) {
                        charguableCartTotal -= MenuCartSubtotalHelper.calculateProDiscount(
                            selectedItems,
                            calculateSubtotal(this, selectedItems, null) - getFirstPlanItemCost(),
                            proOfferData
                        )
                    }
                }
                "pro_membership" -> {
                    charguableCartTotal += goldPlanResult()?.cost ?: 0.0
                }
            }
        }
        return charguableCartTotal
    }

    /**
     * Subtotal used for freebie steps: the cart subtotal minus the plan cost when a plan is added,
     * minus the full cost of freebie entries that are excluded from the minimum order. Example:
     * 600 with an excluded freebie of 2 × 80 gives 440.
     */
    override val subTotalForFreebieOffer: Double
        get() {
        val subTotalWithoutBxGyAndGoldPlan =
            MenuCartSubtotalHelper.calculateCartSubtotal(selectedItems, goldPlanResult, isGoldApplied, false)
        val commonSubtotal =
            if (this.isGoldMembershipAdded)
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

        return commonSubtotal - itemsToBeRemovedFromMinOrderValue
    }

    /**
     * Like subTotalForFreebieOffer, but a freebie entry that is not excluded subtracts only its
     * free units. Example: unit 80, quantity 2, 1 free subtracts 80.
     */
    override val subTotalExcludingFreebieFreeItems: Double
        get() {
        val subTotalWithoutBxGyAndGoldPlan =
            MenuCartSubtotalHelper.calculateCartSubtotal(selectedItems, goldPlanResult, isGoldApplied, false)
        val commonSubtotal =
            if (this.isGoldMembershipAdded)
                subTotalWithoutBxGyAndGoldPlan - (goldPlanResult?.cost ?: 0.0)
            else subTotalWithoutBxGyAndGoldPlan
        // add the free item total to check
        val addedFreeItemsSubTotal = MenuCartHelper.filterFreebieEntries(selectedItems)
            .flatMap { it }
            .sumOf {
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
        // Without tags every entry counts; with tags, entries carrying any listed slug are
        // dropped, and ids left with no entries stay as empty lists.
        if (tags == null) {
            itemsWithTags.putAll(selectedItems)
        } else {
            selectedItems.forEach { (menuId, orderItems) ->
                itemsWithTags[menuId] = ArrayList(orderItems.filter { item -> tags.none { item.tagSlugs.contains(it) }})
            }
        }
        // Subtotal without the first plan item, minus the helper's discount for the remaining
        // entries.
        var total = calculateSubtotal(this, itemsWithTags, null) - getFirstPlanItemCost()
        total -= MenuCartSubtotalHelper.calculateDiscount(itemsWithTags, total, null, null)
        return total
    }

    override fun getTags(tags: List<String>?): List<FoodTag> {
        if (tags == null)
            return listOf()
        // Food tags whose non-blank slug is in the list; an empty list when tags or foodTags are
        // null.
        return foodTags?.filter { !it.slug.isNullOrBlank() && tags.contains(it.slug) } ?: listOf()
    }

    override var unavailableItemsBottomSheetData: UnavailableItemsBottomSheetData?
        get() {
        return unavailableItemsData
    }
        set(unavailableItemsData) {
        this.unavailableItemsData = unavailableItemsData
    }

    /**
     * Delivery needs delivering right now, pickup needs pickup offered and available, and dine-out
     * needs the kitchen open and ordering enabled. A restaurant that is not a RestaurantCompact,
     * or any other order type, gives false.
     */
    override fun isRestaurantDelivering(): Boolean {
        var isDeliveringRightNow = false
        when (initModel.orderType)
        {
            OrderType.DELIVERY -> isDeliveringRightNow =
                (restaurant as? RestaurantCompact)?.isDeliveringRightNow == true
            OrderType.PICKUP -> isDeliveringRightNow =
                (restaurant as? RestaurantCompact)?.getHasPickup() == true
                    && (restaurant as? RestaurantCompact)?.getIsPickupAvailable() == true
            OrderType.DINEOUT -> isDeliveringRightNow =
                (restaurant as? RestaurantCompact)?.isDineKitchenOpenRightNow == true
                    && !DineUtils.isDineOrderingDisabled(initModel)
        }
       return isDeliveringRightNow
    }

    /**
     * Without a global maximum quantity the cart is valid. Reaching the maximum counts as invalid:
     * a limit of 20 with 20 units gives true.
     */
    override val isInvalidCartQuantity: Boolean
        get() {
        val maxCartLimit = (getLimitConfigData("global") as? BaseLimitConfigData)?.maxQuantity ?: return false
        val cartItemCount  = getCartItemCount(selectedItems)
        return cartItemCount >= maxCartLimit
    }

    override val isSaltDiscountHigherThanGold: Boolean
        get() {
        val saltDiscount = saltDiscount
        return saltDiscount > goldDiscount
    }

    /**
     * Money value of free freebie units: free units × unit cost per entry.
     */
    override val totalFreebieItemDiscount: Double
        get() = MenuCartHelper.filterFreebieEntries(
            selectedItems
        ).flatMap { it }
            .sumOf { ((it.offerData as? FreebieOffer)?.addedFreeItemQuantity ?: 0) * it.unit_cost }

    override fun getTotalItemCountInCart(
        itemId: String,
        customSelectedItems: HashMap<String, ArrayList<OrderItem>>
    ): Int {
        var quantity = 0
        customSelectedItems.get(itemId)?.forEach {
            quantity += it.quantity
        }
        return quantity
    }

    var submitRequired: Boolean = false

    /**
     * Replaces one customised entry found by uuid. If another entry, not a cake, becomes equal
     * after the edit, the edited units merge into it and the edited entry is removed. Example:
     * with entries X of 1 with cheese and Y of 2 without, editing X to no cheese leaves Y at 3.
     * When the uuid is not found nothing in the cart changes, but the update event is still
     * posted.
     */
    override fun modifyMenuItemInCart(
        menuItem: ZMenuItem,
        quantity: Int,
        index: Int,
        uuid: String?,
        source: String?
    ) {
        var orderItem =
            MenuCartHelper.createOrderItem(
                menuItem,
                foodTagsList = foodTags
            )
        cartInitiated = true
        val selectedItems = this.selectedItems
        val orderItemsList: ArrayList<OrderItem>? = selectedItems[orderItem.item_id]

        if (orderItemsList != null) {
            val currentItemWithIndex = orderItemsList.withIndex().find { it.value.uuid == uuid }
            currentItemWithIndex?.let { item ->
                orderItem.uuid = uuid
                orderItem.quantity = quantity

                val existingOrderItem = orderItemsList.withIndex().find {
                    // Cake items never merge, so each keeps its own entry.
                    !orderItem.isCakeItem
                        && MenuCartHelper.areOrderItemsEqual(it.value, orderItem)
                        && it.value.uuid != orderItem.uuid
                }

                if (existingOrderItem != null) {
                    val mergedItem = existingOrderItem.value

                    mergedItem.quantity = mergedItem.quantity + orderItem.quantity
                    cartUpdateItem.value = CartUpdateItemData(CartUpdateState.MODIFY, mergedItem)
                    // The edited item is zeroed and posted so observers drop its row.
                    orderItem.quantity = 0
                    orderItemsList.removeAt(item.index)
                    cartUpdateItem.value = CartUpdateItemData(CartUpdateState.MODIFY, orderItem)
                    selectedItems[orderItem.item_id] = orderItemsList
                    updateItemOffers(selectedItems, mergedItem)
                } else {
                    cartUpdateItem.value = CartUpdateItemData(CartUpdateState.MODIFY, orderItem)
                    orderItemsList[item.index] = orderItem
                    selectedItems[orderItem.item_id] = orderItemsList
                    updateItemOffers(selectedItems, orderItem)
                }

                AnalyticsTracker.trackEvent(
                    eventName = "O2CartItemCustomised",
                    var1 = itemCount.toString(),
                    var2 = orderItem.item_id,
                    var3 = orderItem.unit_cost.toString(),
                    var4 = orderItem.quantity.toString(),
                    var5 = ZUtil.formatItemDetails(orderItem),
                    var6 = source
                )
            }
            // Fired whenever the item had entries, even when the uuid matched none of them.
            clearCartEvent2.value = null
        }
        updateItemEvent.value =
            UpdateItemEventModel(
                1,
                selectedItems[orderItem.item_id] ?: arrayListOf(orderItem),
                selectedItems[orderItem.item_id] ?: arrayListOf(orderItem)
            )
    }

    /**
     * Records a shown offer-unlock popup once and marks it shown. In freebie offers, once the step
     * holding the shown alert id is reached, the alert ids of that step and all later steps are
     * marked shown too. Example: steps s1, s2, s3 with s2 shown marks s2 and s3. The ids are then
     * stored per restaurant, joined with "##"; errors are logged.
     */
    override fun onOfferUnlockPopupShown(customAlertPopupData: CustomAlertPopupData) {
        with(offerUnlockPopupHandler) {
            if (!shownPopupIds.contains(customAlertPopupData.showingPopupId) && !customAlertPopupData.showingPopupId.isNullOrEmpty()) {

                shownPopupIds.add(customAlertPopupData.showingPopupId ?: "")
                popups.find { it.popupId == customAlertPopupData.showingPopupId }?.isAlertShown =
                    true
                // Non-null here because the condition above rejected a null or empty id.
                val showingPopupId = customAlertPopupData.showingPopupId!!

                sharedModelRef
                    ?.get()
                    ?.dishOffers
                    ?.forEach { offer ->
                        if (offer.offerData is FreebieOffer) {
                            var isPopupIdFound = false
                            (offer.offerData as FreebieOffer).offerSteps?.toList()?.let { offerSteps ->
                                if (offerSteps.isNotEmpty()) {
                                    offerSteps.forEach { step ->
                                        val focusAlertId = (step.successData?.firstOrNull() as? AlertData)?.alertId
                                        if (focusAlertId == showingPopupId) {
                                            isPopupIdFound = true
                                        }
                                        if (isPopupIdFound && !shownPopupIds.contains(focusAlertId) && !focusAlertId.isNullOrEmpty()) {
                                            shownPopupIds.add(focusAlertId)
                                            popups.find { it.popupId == focusAlertId }?.isAlertShown =
                                                true
                                        }
                                    }
                                }
                            }
                        }
                    }
            }

            try {
                val shownPopupStr = shownPopupIds.joinToString("##")
                BasePreferencesManager.putString(
                    MenuOfferUnlockPopupHandler.prefKey(sharedModelRef?.get()?.resId.toString()),
                    shownPopupStr
                )
            } catch (e: Throwable) {
                ExceptionLogger.logException(e)
            }
        }
    }

    /**
     * Matches ids ignoring case, checking offers before additionalOffers. A null code matches an
     * offer whose id is also null.
     */
    fun findOffer(offerIdUnderLSP: String?): Offer? {
        return offers?.find { (it.offerData as? BaseOfferData)?.id.equals(offerIdUnderLSP, ignoreCase = true) }
            ?: additionalOffers?.find { (it.offerData as? BaseOfferData)?.id.equals(offerIdUnderLSP, ignoreCase = true) }
    }

    override fun refreshCart() {
        clearCartEvent2.value = null
    }

    /**
     * Lowers an entry's quantity. Cake items with TYPE_1 customisation are found by uuid, others
     * by findMatchingOrderItem. At 0 the entry is kept when always_show_on_checkout is set, or
     * when it is a freebie and a step still applies. Example: 3 minus 1 leaves 2, and 3 minus 3
     * reaches 0. Offers are recalculated with the passed item, and the remove event is posted with
     * both the given map's and the cart's lists.
     */
    override fun removeItemInCart(
        orderItemToRemove: OrderItem,
        quantity: Int,
        customSelectedItems: HashMap<String, ArrayList<OrderItem>>,
        shouldCalculateTotal: Boolean,
        source: String?
    ) {
        orderItemToRemove?.apply {
            if ((itemRemovedSource.isNullOrEmpty())) {
                itemRemovedSource = source ?: "menu"
            }
        }
        val orderItem = if (orderItemToRemove.isCakeItem && hasType1Customisation()) {
            customSelectedItems[orderItemToRemove.item_id]?.find { orderItem ->
                orderItem.uuid == orderItemToRemove.uuid
            }
        } else
            findMatchingOrderItem(orderItemToRemove, customSelectedItems)

        if (orderItem != null) {
            if (orderItem.quantity - quantity > 0) {
                orderItem.quantity -= quantity
            } else {
                val currentOrderItemsList: ArrayList<OrderItem> =
                    customSelectedItems[orderItemToRemove.item_id]!!
                orderItem.quantity = 0
                if (!orderItem.always_show_on_checkout) {
                    val isFreebieSelectable = orderItemToRemove.offerData is FreebieOffer &&
                        MenuCartHelper.findApplicableFreebieStep(
                            subtotal = subTotalForFreebieOffer,
                            focusedOffer = MenuCartHelper.findFreebieOffer(list = offers),
                            freebieItem = MenuCartHelper.filterFreebieEntries(this.selectedItems)?.firstOrNull()
                                ?.firstOrNull()
                        ) != null
                    if (!isFreebieSelectable) {
                        currentOrderItemsList.remove(orderItem)
                        if (currentOrderItemsList.size == 0)
                            customSelectedItems.remove(orderItem.item_id)
                    }
                }
            }
            // Recalculates with the passed item, not the entry found in the cart.
            updateItemOffers(customSelectedItems, orderItemToRemove)
        }
        if (orderItemToRemove.offerData is FreebieOffer) {
            CartDialogTracker(sharedModel = this).trackRemoveItemOnFreebieOffer(orderItemToRemove.item_id)
        }
        val updatedOrderItemsList =
            customSelectedItems[orderItemToRemove.item_id] ?: arrayListOf(orderItemToRemove)
        val currentOrderItemsList =
            this.selectedItems[orderItemToRemove.item_id] ?: arrayListOf(orderItemToRemove)
        updateItemEvent.value = UpdateItemEventModel(
            2,
            updatedOrderItemsList,
            currentOrderItemsList
        )
        // shouldCalculateTotal decides whether clearCartEvent fires.
        postCartUpdate(orderItemToRemove, shouldCalculateTotal, CartUpdateState.REMOVE)
    }

    /**
     * BxGy removal resets all BxGy entries to paid; other types clear only the entries carrying
     * that offer. An unknown id returns without posting to discountValidLiveData.
     */
    override fun removeOfferDiscount(offerIdUnderLSP: String?) {
        val offer = findOffer(offerIdUnderLSP) ?: return
        val offerData = offer.offerData
        when {
            offerData is BxgyOffer -> {
                applyBxgyOffers(selectedItems)
            }
            else -> {
                val baseOfferData = offer.offerData as? BaseOfferData
                when (offerData) {
                    is AbsoluteOffer ->
                        clearAbsoluteOfferDiscounts(
                            MenuCartHelper.filterItemsByOffer(
                                selectedItems,
                                baseOfferData
                            )
                        )
                    is FlatRateOffer ->
                        clearFlatRateOfferQuantities(
                            MenuCartHelper.filterItemsByOffer(
                                selectedItems,
                                baseOfferData
                            )
                        )
                    is PercentageOffer ->
                        clearPercentageOfferDiscounts(
                            MenuCartHelper.filterItemsByOffer(
                                selectedItems,
                                baseOfferData
                            )
                        )
                }
            }
        }
        discountValidLiveData.postValue(false)
    }

    /**
     * Drops the whole id. For INSTANT_CART the first removed entry is zeroed and posted on the
     * EventBus.
     */
    override fun removeOrderItemByID(id: String) {
        val list = selectedItems.remove(id)
        if (SavedCartIdentifier.INSTANT_CART == savedCartIdentifier) {
            list?.firstOrNull()?.quantity = 0
            EventBus.post(EventMessage(LaunchEventKey, list?.firstOrNull()))
        }
    }

    var cartTotalEntity: SavedCartConfig? = null

    /**
     * With a remove action, the popup text template is copied once from the dialog's first
     * TextSnippetType1Data subtitle and cached. Its "saved_amount_stateful" placeholder is filled
     * with the offer percentage when savings are under the threshold, else with the formatted
     * savings. The filled text is written back into that subtitle and the action is posted.
     * Without a remove action the plan is removed directly.
     */
    override fun removeProItemFromCart(menuItem: ZMenuItem) {
        UIKitTrackingDispatcher.eventTracker.trackEvent(
            menuItem.membershipData,
            "tap3"
        )
        menuItem.membershipData?.removeMembershipClickActionData?.let { actionItem ->
            if (proMenuCartModel?.membershipRemovePopupText.isNullOrEmpty()) {
                proMenuCartModel?.apply {
                    // Take the popup text from the first text snippet of the dialog
                    membershipRemovePopupText = (actionItem.actionData as? GenericDialogData)?.items
                        ?.filter { it.snippetData is TextSnippetType1Data }
                        ?.firstOrNull()?.snippetData
                        ?.let { (it as? TextSnippetType1Data)?.subtitle1Data?.text }
                }
            }
            val msg = proMenuCartModel?.membershipRemovePopupText

            val stringHashMap: HashMap<String, String> = HashMap()
            val savings = MenuCartSubtotalHelper.calculateSavings(selectedItems,
                subtotalWithoutGoldPlan, proOfferData)
            val offersData = proOfferData as? PercentageOffer
            val thresholdSavings = offersData?.thresholdSavings ?: 0.0
            stringHashMap["saved_amount_stateful"] =
                if (savings < thresholdSavings)
                    "${offersData?.let { MenuCartUIHelper.getStepOfferValue(it).toString() }}%"
                else
                    MenuCartUIHelper.formatPriceWithCurrency(
                        savings.toInt(),
                        currency,
                        currencySuffix,
                        true
                    )

            val operatingMessage: String? = msg?.let {
                com.zomato.ui.atomiclib.utils.ListUtils2.replacePlaceholders(
                    it,
                    stringHashMap
                )
            }

            (actionItem.actionData as? GenericDialogData)?.items
                ?.filter { it.snippetData is TextSnippetType1Data }
                ?.firstOrNull()?.snippetData
                ?.let { (it as? TextSnippetType1Data)?.subtitle1Data?.apply { text = operatingMessage } }

            this.actionItem.value = actionItem
        } ?: run {
            updateGoldPlan(null)
        }
    }

    /**
     * Zeroes the free count on every freebie entry without touching quantities.
     */
    override fun resetFreebieAddCount() {
        for (entry in MenuCartHelper.filterFreebieEntries(selectedItems)) {
            for (orderItem in entry) {
                (orderItem.offerData as? FreebieOffer)?.addedFreeItemQuantity = 0
            }
        }
    }


    override fun resetItemStatusChangeAlertLDOnConsumed() {
        itemStatusChangeAlert.value = null
    }

    /**
     * Cost of the first plan entry with a positive quantity, or 0; only that one plan entry is
     * counted.
     */
    fun getFirstPlanItemCost(): Double {
        return MenuCartHelper.flattenCartValues(selectedItems)
            .firstOrNull { it.isPlanItem && it.quantity > 0 }?.total_cost ?: 0.0
    }


    /**
     * Writes the cart as a saved cart. Nothing is done without a restaurant or when the menu turns
     * saving off. An empty cart, a disabled saved cart, a config asking to clear, or nothing worth
     * keeping clears the stored cart instead. Only eligible freebie entries and entries with
     * positive quantity are stored. Any failure clears the stored cart and logs the error.
     */
    override fun saveCart() {
        selectedItems.let {
            if (restaurant == null ||
                (menuInfo?.savedCartAerobarData?.shouldSaveCart == false)
            ) return
            try {
                val dishList = MenuCartHelper.flattenCartValues(it)
                val freebieEntries = MenuCartHelper.filterFreebieEntries(it)
                val freebieOffer = MenuCartHelper.findFreebieOffer(offers)
                val cartTotalWithGoldPlan = subTotalForFreebieOffer
                val subtotal3 = ListUtils2
                    .getItemSafely(0, freebieEntries)
                        as List<*>?
                val freebieItem = subtotal3?.run { ListUtils2.getItemSafely(0, this) as OrderItem? }
                val freebieStep =
                    MenuCartHelper.findApplicableFreebieStep(cartTotalWithGoldPlan, freebieOffer, freebieItem)
                // A freebie step applies for the current subtotal, so freebie entries count even
                // at quantity 0.
                val isFreebieEligible = freebieStep != null
                if (ListUtils.isNullOrEmpty(dishList) || initModel.isSavedCartDisabled) {
                    if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) clearCartForRestaurant() else clearSavedCart()
                    return
                }
                var shouldSave = false

                for (i in dishList) {
                    // A free-dish entry with paid units beyond its free ones, or an eligible
                    // freebie entry, is worth saving.
                    if (("free_dish" == i.itemType &&
                            i.quantity > 0 && i.quantity > i.quantityCalculatedFree) ||
                        (isFreebieEligible && i.offerData is FreebieOffer)
                    ) {
                        shouldSave = true
                        break
                    }
                }

                for (i in dishList) {
                    // Regular items count when their quantity is positive, but auto-added ones
                    // need more than 1. Example: an auto-added item at 1 alone does not keep the
                    // cart.
                    if (((i.quantity > 0 && !i.isAutoAdd) || (i.isAutoAdd && i.quantity > 1))
                        && "free_dish" != i.itemType) {
                        shouldSave = true
                        break
                    }
                }

                // Keep the freebie offer on items that already had free quantity added
                for (i in dishList) {
                    // Entries with free units keep their freebie offer in freebieOfferData so it
                    // is stored with the order.
                    if (i.offerData is FreebieOffer &&
                        (i.offerData as FreebieOffer).addedFreeItemQuantity!! > 0) {
                        i.freebieOfferData = i.offerData as FreebieOffer
                    }
                }


                if (cartTotalEntity?.shouldClearSavedCart == true || !shouldSave) {
                    if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) clearCartForRestaurant() else clearSavedCart()
                    return
                }

                val savedCart = SavedCartEntity()
                val rVerbose = restaurant
                savedCart.resId = rVerbose?.id ?: 0
                // Aerobar title and image from the menu replace the restaurant's name and
                // thumbnail when present.
                savedCart.resName = if (menuInfo?.savedCartAerobarData?.titleData?.text.isNullOrBlank())
                    rVerbose?.name else menuInfo?.savedCartAerobarData?.titleData?.text
                savedCart.resAddress = rVerbose?.location?.localityVerbose
                savedCart.resThumbImage = if (menuInfo?.savedCartAerobarData?.imageData?.url.isNullOrBlank())
                    rVerbose?.thumbimage else menuInfo?.savedCartAerobarData?.imageData?.url
                savedCart.aerobarSubtitle =
                    if (menuInfo?.savedCartAerobarData?.subtitleData?.text.isNullOrBlank()) null
                    else menuInfo?.savedCartAerobarData?.subtitleData?.text
                cartTotalEntity?.let { PreferencesManager.saveSavedCartConfig(it) }

                val order = Order()
                val zomatoDishes = ArrayList<OrderItem>()
                for (i in dishList) {
                    // Eligible freebie entries are kept even at 0; others need a positive
                    // quantity.
                    if (isFreebieEligible && i.offerData is FreebieOffer)
                        zomatoDishes.add(i)
                    else if (i.quantity > 0)
                        zomatoDishes.add(i)
                }

                order.setDishes(zomatoDishes)
                savedCart.order = CommonsKitHelper.getGson().toJson(order)
                // Only an address with a positive id is stored.
                if ((addressResult.userAddress?.id ?: 0) > 0) {
                    savedCart.userAddress = addressResult.userAddress
                }
                savedCart.goldState = getGoldState2()?.state
                savedCart.isPickup = initModel.orderType === OrderType.PICKUP
                savedCart.timeStamp = System.currentTimeMillis()
                savedCart.orderType = initModel.orderType
                savedCart.shouldShowSavedCart = discountEnabled
                savedCart.porItemsAdded = porItemsAdded
                savedCart.cartIdentifier = savedCartIdentifier
                savedCart.deeplinkPostbackParams = initModel.deeplinkPostbackParams
                savedCart.queryParams = getFilteredQueryParams()
                savedCart.redirectionTemplate = menuInfo?.savedCartAerobarData?.redirectionTemplateType
                savedCart.orderId = cartSource
                // The stored total is the subtotal without the gold plan, cut to an int before
                // formatting.
                savedCart.cartTotal = ZUtil.getFormattedPrice(
                    subtotalWithoutGoldPlan.toInt(), currency, false)
                savedCart.sessionId = JumboPreferenceManager.getSessionId()
                savedCart.appCacheData = appCacheData
                saveCartEntity(savedCart)
            } catch (e: Throwable) {
                if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) clearCartForRestaurant() else clearSavedCart()
                ExceptionLogger.logException(e)
            }
        }
    }

    /**
     * Only an explicit false in the cart config turns recommendations off; a missing config allows
     * them.
     */
    override fun shouldFetchCartRecommendations(): Boolean {
        if (menuConfig?.cartConfig?.shouldFetchRecommendations == false) {
            return false
        }
        return true
    }

    override fun shouldFilterCustomisationItem(): Boolean {
        return menuInfo?.shouldFilterCustomisations() ?: false
    }

    override fun shouldShowDescriptionInCustomizationHeader(): Boolean {
        return menuInfo?.customisationConfig?.showItemDescription == true
    }

    /**
     * Posts an alert for freebie units that changed: without chargedItem it says index free units
     * of freeItem are now paid, otherwise that chargedItem was exchanged. postValue lets this run
     * off the main thread. The alert is tracked when the tracker allows it.
     */
    override fun showFreebieFreeItemChangeIfAny(
        item: OrderItem?,
        index: Int,
        freeItem: String?,
        chargedItem: String?
    ) {
        val message: String
        if (chargedItem == null) {
            message = ResourceUtils.o(
                R.string.free_item_now_paid_singular,
                index,
                freeItem
            )
            itemStatusChangeAlert.postValue(message)
        } else {
            message = ResourceUtils.o(
                R.string.free_item_exchanged,
                index,
                chargedItem,
                freeItem
            )
            itemStatusChangeAlert.postValue(message)
        }
        // A new tracker is built per call; tracking uses the item's removal source.
        val tracker = CartDialogTracker(this)
        val itemRemovedSource = item?.itemRemovedSource
        if (tracker.shouldTrack) {
            AnalyticsTracker.trackCartDialog(
                CartDialogTrackingData(
                    tracker.resId,
                    tracker.resName,
                    tracker.cartId,
                    tracker.serviceType,
                    tracker.source,
                    itemRemovedSource,
                    message,
                    tracker.buildTrackingExtras()
                )
            )
        }
    }

    /**
     * Offline, only an error toast is shown. Online, the UI payload and the category favourite
     * flag are set before any request. Marking needs a bookmark entity id and request config;
     * unmarking needs a bookmark id and config. The tap is tracked even when no request was sent.
     */
    override fun toggleItemFavoriteState(
        state: ToggleState,
        itemId: String,
        partialComboAdd: Boolean?
    ) {
        if (NetworkUtils.isNetworkAvailable()) {
            bookmarkItemLD.setValue(
                MenuItemFavPayload(
                    state,
                    itemId
                )
            )
            // Set ahead of the network result so the UI updates at once; the callbacks get this
            // model to act on the response.
            menuItemsById[itemId]?.setCategoryFavorite(state == ToggleState.STATE_MARKED)
            val bookmarkRequestConfig = menuInfo?.bookmarkRequestConfig
            if (state == ToggleState.STATE_MARKED) {
                val entityId = menuItemsById[itemId]?.bookmarkEntityId
                if (entityId != null && bookmarkRequestConfig != null) {
                    val callback = FavoriteCallbackWrapper(
                        MarkFavCallback(this, partialComboAdd)
                    )
                    BookmarkRepository.addBookmark(
                        entityId,
                        bookmarkRequestConfig,
                        itemId,
                        callback
                    )
                }
            } else {
                val bookmarkId = menuItemsById[itemId]?.bookmarkId
                if (bookmarkId != null && bookmarkRequestConfig != null) {
                    val callback = FavoriteCallbackWrapper(
                        UnmarkFavCallback(this, partialComboAdd)
                    )
                    BookmarkRepository.removeBookmark(
                        bookmarkId,
                        bookmarkRequestConfig,
                        itemId,
                        callback
                    )
                }
            }

            val menuItem = menuItemsById[itemId]
            val menuTracking = MenuTrackingImpl
            val isMarked = state == ToggleState.STATE_MARKED
            val currentResId = resId
            val menuName = menuItem?.menuName
            val categoryId = menuItem?.categoryId

            // Analytics event for the favourite tap on a dish
            val builder = EventRecord.Builder()
            builder.eventName = "O2FavTapped"
            builder.var1 = if (isMarked) "true" else "false"
            builder.var2 = "dish"
            builder.var3 = itemId
            builder.var5 = currentResId.toString()
            builder.var6 = "menu"
            builder.setVar(7, menuName)
            builder.setVar(8, categoryId.toString())
            builder.track()
        } else {
            errorMessage.setValue(ResourceUtils.m(R.string.emptycases_no_internet))
        }
    }

    /**
     * Does nothing before any state exists. For the listed statuses: VISIBLE moves to IN_PROGRESS,
     * COMPLETED back to VISIBLE, IN_PROGRESS to COMPLETED for codes 0 and 2 and to VISIBLE
     * otherwise, and COMPLETED_BUT_HIDDEN to HIDDEN. Other states stay. Pre-checks run before the
     * new pair is posted, and the pair is posted even when the state is unchanged, carrying the
     * new status.
     */
    override fun updateGoldState(code : Int, status: Int) {
        goldStateLiveData.value?.let { prevPair ->
            var newState = prevPair.first

            // Only these statuses move the unlock state; any other status keeps it
            if (status == 0 ||
                    status == 1 ||
                    status == 2 ||
                    status == 4 ||
                    status == 8 ||
                    status == 9) {

                newState = when(prevPair.first) {
                    GoldState.UNLOCK_VISIBLE -> {
                        GoldState.UNLOCK_IN_PROGRESS
                    }

                    GoldState.UNLOCK_COMPLETED -> {
                        GoldState.UNLOCK_VISIBLE
                    }

                    GoldState.UNLOCK_IN_PROGRESS -> {
                        when (code) {
                            0 -> {
                                GoldState.UNLOCK_COMPLETED
                            }
                            1 -> {
                                GoldState.UNLOCK_VISIBLE
                            }
                            2 -> {
                                GoldState.UNLOCK_COMPLETED
                            }
                            else -> GoldState.UNLOCK_VISIBLE
                        }
                    }

                    GoldState.UNLOCK_COMPLETED_BUT_HIDDEN -> {
                        GoldState.UNLOCK_HIDDEN
                    }

                    else -> prevPair.first
                }
            }

            performPreGoldStateChangeChecks(newState, selectedItems)
            goldStateLiveData.value = Pair(newState, status)
            onGoldStateChanged(prevPair.first, newState)

        }
    }

    /**
     * Posts with code 3, or clears the value for null. Unlike the other setters it runs no
     * pre-checks and emits no change event.
     */
    override fun updateGoldState(state: GoldState?) {
        goldStateLiveData.value = state?.let { Pair(it, 3) }
    }

    /**
     * A null maximum becomes Int.MAX_VALUE, meaning no cap. Both the menu item and every cart
     * entry of that id get the new maximum and action.
     */
    override fun updateAvailableQuantityAndAction(menuInventory: InventoryItemDTO) {
        menuItemsById[menuInventory.itemId]?.apply {
            maxQuantity = menuInventory.maxQuantity ?: Int.MAX_VALUE
            availableQuantityReachedAction = menuInventory.availableQuantityReachedAction
        }
        selectedItems[menuInventory.itemId]?.forEach { item ->
            item.maxQuantity = menuInventory.maxQuantity ?: Int.MAX_VALUE
            item.availableQuantityReachedAction = menuInventory.availableQuantityReachedAction
            // For INSTANT_CART each updated entry is also posted on the EventBus.
            if(SavedCartIdentifier.INSTANT_CART == savedCartIdentifier) {
                EventBus.instance
                    .post(
                        EventMessage(
                            LaunchEventKey,
                            item
                        )
                    )
            }
        }
    }

    /**
     * Adds or removes the gold plan. The membership row gets payload 1 or 0. A plan gives VISIBLE
     * when the cart is gold-eligible against cartTotal, else HIDDEN; no plan gives ADD_MEMBERSHIP.
     * Pre-checks run before the post, and a change event follows only if a state existed before.
     */
    override fun updateGoldPlan(result: GoldPlanResult?) {
        proMenuCartModel?.membershipMenuItemId?.let { menuItemId ->
            menuItemPayload.postValue(MenuItemPayload(menuItemId, if (result != null) 1 else 0))
        }
        proMenuCartModel?.memberShipAdded = result != null

        goldPlanResult = result
        val previousState = goldStateLiveData.value?.first

        val state: GoldState = result?.let {
            if (GoldCartCalculator.isGoldEligible(selectedItems, cartTotal))
                GoldState.UNLOCK_VISIBLE
            else
                GoldState.UNLOCK_HIDDEN
        } ?: GoldState.ADD_MEMBERSHIP

        // Read after goldPlanResult was set, so it reflects the new plan: 5 with a plan, 6
        // without.
        val interactionCode = if (isGoldMembershipAdded) 5 else 6
        performPreGoldStateChangeChecks(state, selectedItems)
        goldStateLiveData.value = Pair(state, interactionCode)
        previousState?.let { onGoldStateChanged(it, state) }
    }

    override val isTreatsSubscriptionAddedToCart: Boolean
        get() {
        return false
    }

    /**
     * Returns false and keeps the old address when the address id is unchanged, both place ids are
     * non-empty and equal, and no update is forced. Otherwise the address is replaced, both
     * delivery instruction fields are cleared and true is returned. Example: the same address id
     * with a missing place id still updates.
     */
    override fun updateLocation(addressResultModel: AddressResultModel, forceUpdate: Boolean): Boolean {
        val zlocation = addressResultModel.zomatoLocation
        LocationTrackerImpl.logEvent("menu_cart_update_location", zlocation?.latitude.toString(), zlocation?.longitude.toString(),
                (addressResultModel.userAddress?.id ?: zlocation?.addressId).toString())
        val prevAddressId: Int? = addressResult.userAddress?.id
        val newAddressId: Int? = zlocation?.addressId

        val prevPlace = addressResult.zomatoLocation?.place
        val newPlace = zlocation?.place

        val isSame = prevAddressId == newAddressId
        val isPlaceIdSame = prevPlace != null && newPlace != null && !TextUtils.isEmpty(prevPlace.placeId) && !TextUtils.isEmpty(newPlace.placeId) && prevPlace.placeId == newPlace.placeId
        if (isSame && isPlaceIdSame && !forceUpdate) {
            return false

        }
        this.addressResult = addressResultModel
        deliveryInstructionData = null
        deliveryInstructionV2Data = null
        return true
    }

    /**
     * Replaces the whole list posted to inventory observers.
     */
    override fun updateMenuInventoryForList(menuInventoryItemList: List<InventoryItemDTO>) {
        inventoryItems.value = menuInventoryItemList
    }

    override fun updateSnackbarData(stateData: Pair<String?, String?>) {
        membershipPopupData.value = stateData as Pair<String, String>
    }

    /**
     * Copies phone, verification, alias and phone country id (default 1) from preferences into
     * user, creating the user first when missing. Assigning userName also writes the alias back to
     * preferences.
     */
    override fun updatePersonalDetails() {
        var phone = BasePreferencesManager.getString("phone", "")
        var is_phone_verified = BasePreferencesManager.getBoolean("is_phone_verified", false)
        var deliveryAlias = BasePreferencesManager.getString("delivery_alias", "")
        var isEmpty = TextUtils.isEmpty(deliveryAlias)
        var phone_country_id = BasePreferencesManager.getInt("phone_country_id", 1)

        if(user == null) { user = User() }
        user?.phone = phone
        userName = deliveryAlias
        user?.deliveryAlias = deliveryAlias
        user?.phoneCountryId = phone_country_id
        user?.isPhoneVerified = is_phone_verified
    }


    /**
     * Replaces every entry's instruction from a map keyed by instruction identifier and matched
     * against each entry's uuid. Entries without a match get an instruction with a null text.
     * Matched entries update the message info for instructionIdentifier, or add one when missing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateItemInstructions(instructions: List<InstructionData>?, instructionIdentifier: String?) {
        val instructionsMap = HashMap<String, String>()
        // map is used only for its side effect; a repeated identifier keeps the last instruction.
        instructions?.map { instructionsMap[it.identifier.orEmpty()] = it.instruction.orEmpty() }
        selectedItems.forEach { items ->
            items.value.forEach { item ->
                item.instruction = InstructionData(instructionsMap[item.uuid], null, null)
                if (instructionsMap[item.uuid] != null) {
                    val msgInfo = item.instructions?.find { x -> (x as? MenuCustomisationMessageInfo)?.instructionIdentifier == instructionIdentifier  } as? MenuCustomisationMessageInfo
                    msgInfo?.message = instructionsMap[item.uuid]
                            ?: msgInfo?.message
                    if (msgInfo == null) {
                        item.instructions?.add(MenuCustomisationMessageInfo(
                                instructionIdentifier,
                                instructionsMap[item.uuid]
                        ))
                    }
                }
            }
        }
    }

    /**
     * Recalculates every offer in the list. calculateDiscounts recomputes all non-BxGy groups, so
     * it runs once per absolute, flat-rate or percentage offer, and false is posted once per
     * offer.
     */
    override fun validateOfferDiscount() {
        offers?.let { offerList ->
                for (offer in offerList) {
                    when (offer.offerData) {
                        is BxgyOffer -> applyBxgyOffers2(selectedItems)
                        is AbsoluteOffer -> calculateDiscounts(selectedItems)
                        is FlatRateOffer -> calculateDiscounts(selectedItems)
                        is PercentageOffer -> calculateDiscounts(selectedItems)
                        else -> {
                        }
                    }

                    discountValidLiveData.postValue(false)
                }
            }
    }

    /**
     * Pool-aware free count for the "v2" flow. It grants units only while freeItemsRemaining is
     * positive and the entry is the availed freebie or the pending freebieItem. With isPerItem
     * true the rule of calculateFreebieQuantity's conditionMet branch applies. Otherwise it keeps
     * the largest quantity, up to the step limit and the entry quantity, that leaves minOrderValue
     * at or above the step minimum.
     */
    fun calculateFreebieQuantity2(isPerItem: Boolean?, minOrderValue: Double, freebie: FreebieOfferStep, selectedItem: OrderItem): Int {
        var freebieQuantity = 0
        if (freeItemsRemaining > 0 && (freebieAvailedByUser?.id == selectedItem.item_id || selectedItem.item_id == freebieItem?.id)) {

            if (isPerItem == true) {
                return if (selectedItem.quantity > freebie.quantityLimit ?: 0) selectedItem.quantity else freebie.quantityLimit
                        ?: 0
            }

            val freebieQuantityLimit = freebie.quantityLimit

            if (freebie.quantityLimit != null && freebie.minOrder != null) {
                var minOrderPricePerUnit = freebie.minOrder
                // Keeps the largest quantity that still leaves the order at or above the step's minimum
                for (i in 1..freebieQuantityLimit!!) {
                    // Example: minOrderValue 450, unit 100, minimum 200, limit 2, quantity 3: one
                    // unit leaves 350 and two leave 250, so 2.
                    if (i <= selectedItem.quantity && minOrderValue - (i * selectedItem.unit_cost) >= minOrderPricePerUnit!!) {
                        freebieQuantity = i
                    }
                }
            }
        }
        return freebieQuantity
    }

    /**
     * Without savedQueryParams from the menu, only the four fixed keys are kept from the init
     * model's query params; with them, only the listed keys. The result is serialised to JSON for
     * the saved cart.
     */
    fun getFilteredQueryParams(): String {
        val filterParams: Map<String, String> = initModel.queryParams ?: HashMap()
        val filteredParamSet = HashMap<String, String>()

        if(ListUtils2.isNullOrEmpty(menuInfo?.savedQueryParams)) {
            filterParams?.entries?.forEach {
                if (it.key == "location_context_checkpoint")
                    filteredParamSet[it.key.toString()] = it.value.toString()
                else if (it.key == "source")
                    filteredParamSet[it.key.toString()] = it.value.toString()
                else if (it.key == "flow_type")
                    filteredParamSet[it.key.toString()] = it.value.toString()
                else if (it.key == "flow_identifier") {
                    filteredParamSet[it.key.toString()] = it.value.toString()
                }
            }
        }
        else {
            menuInfo?.savedQueryParams?.forEach {
                filterParams?.entries?.forEach {ent ->
                    if(ent.key == it)
                        filteredParamSet[ent.key.toString()] = ent.value.toString()
                }
            }
        }

        return CommonsKitHelper.toJson(filteredParamSet)
    }

    /**
     * Same storage as foodTags, which createOrderItem and getTags read.
     */
    override var tags: List<FoodTag>?
        get() {
        return foodTags
    }
        set(value) {
        this.foodTags = value
    }
}
