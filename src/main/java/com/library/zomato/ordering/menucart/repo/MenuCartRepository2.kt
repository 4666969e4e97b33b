/*
 * Declares the contract of a menu and cart repository: mutable state for the restaurant, pricing
 * thresholds, currency, freebie, gold and saved-cart settings; read-only LiveData streams that
 * observers watch for cart, item, inventory and gold changes; and operations that add, remove,
 * count and price cart items. Most counting, pricing and removal methods take a HashMap<String,
 * ArrayList<OrderItem>> that defaults to selectedItems, so the same logic can run against the live
 * cart or against another map passed in. The nested MenuCartDefaults object turns those
 * default-argument calls into static methods that name only the values they need.
 */
package com.library.zomato.ordering.menucart.repo

import android.util.SparseBooleanArray

import androidx.lifecycle.LiveData

import com.airbnb.lottie.LottieComposition
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.CartCacheConfig
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MenuItemModifiers
import com.library.zomato.ordering.data.MinimumOrderValue
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OutOfStockItemData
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
import com.library.zomato.ordering.menucart.interstitial.MenuInterstitialFlowHelper
import com.library.zomato.ordering.menucart.linkeddish.LinkedDishManager
import com.library.zomato.ordering.menucart.models.LimitItemData
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.OrderRequest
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
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.menucart.viewmodels.CartSelectionState
import com.library.zomato.ordering.menucart.viewmodels.MenuOfferUnlockPopupHandler
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.crystal.data.InstructionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CookInfoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SubRestaurantInfoData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.zdatakit.restaurantModals.PickupAddress

import kotlin.Pair

/**
 * All members are abstract apart from the default argument values and MenuCartDefaults. A property
 * declared var can be reassigned by any holder of the interface. Streams are declared val
 * LiveData, whose setValue and postValue are protected, so holders of this type can only observe
 * them.
 */
interface MenuCartRepository2 {

    var countryId: Int?
    var restaurant: Restaurant?
    var resId: Int
    /**
     * resId and vendorId are non-null Ints, while countryId above is nullable, so only countryId
     * can report that no value is set.
     */
    var vendorId: Int
    /**
     * The three thresholds are plain non-null Doubles, so a missing threshold has to be expressed
     * as a number. dynamicMinimumOrderValue further down is a separate nullable object.
     */
    var minDiscountOrder: Double
    var minOrderValue: Double
    var goldMinOrderValue: Double

    var specialInstruction: String?
    var cookInfoHashMap: HashMap<String, CookInfoData>
    /**
     * These lookup maps are var with mutable HashMap types. Holders can mutate entries in place or
     * replace the whole map, and code that kept a reference to a replaced map goes on reading the
     * old one.
     */
    var subResHashMap: HashMap<String, SubRestaurantInfoData>
    var socialButtonMap: HashMap<String, SocialButtonData>
    var menuConfig: MenuConfig?
    var menuColorConfig: MenuColorConfig?
    var user: User?
    var currency: String
    var currencyCode: String?
    var currencySuffix: Boolean
    var menuItemCarouselEnabled: Boolean
    var menuItemCarouselAutoScrollEnabled: Boolean
    var menuInfo: ZMenuInfo?
    var extras: SparseBooleanArray
    var isPinRequired: Boolean
    var isPreAddress: Boolean
    var vendorAuthKey: String?
    var viewCartClickTimestamp: Long
    var selectedLocation: AddressResultModel
    var ivrVerificationFlag: Boolean
    var pickupAddress: PickupAddress?
    var serviceType: String
    var userName: String
    var orderId: String?
    var cartPostBackParams: String?
    var appCacheData: String?
    var restoredAppCachedData: String?
    var filterResId: String?
    var hasAnyItemHasImage: Boolean?
    var shouldShowSavedCart: Boolean
    var lastAddedOrRemovedItem: OrderItem?
    var chooseSidesBottomSheetShown: Boolean
    var freebieItemIdFromSavedCart: String?
    var freebieOfferIdFromSavedCart: String?
    var freebieOfferDataFromSavedCart: FreebieOffer?
    var savedCartConfig: SavedCartConfig?
    var cartCacheConfig: CartCacheConfig?
    var showLikeTutorial: Boolean
    var confirmShare: Boolean
    /**
     * The tip amounts are nullable Doubles, so "no value" stays distinct from 0.0, and callers
     * must handle null before doing arithmetic with them.
     */
    var runnrTipAmount: Double?
    var tipsPromoAmount: Double?
    var isProMember: Boolean
    var proOfferData: BaseOfferData?
    var subscriptionOfferData: BaseOfferData?
    var shouldAddFreebieItem: ZMenuItem?
    var freebieItems: ArrayList<ZMenuItem>
    var additionalOffers: List<Offer>?
    var skipCartItemsFromRecommendation: Boolean
    /**
     * This is a three-state flag: true, false, or null for unset. A check such as == true treats
     * null the same as false.
     */
    var shouldAlwaysApplyTip: Boolean?
    var isAcceptBelowMinOrder: Boolean
    var isUpsellHandled: Boolean
    var offerSnackBarData: ArrayList<SnackbarStates>
    /**
     * This is nullable like autoAddFreebiePopupShown and firstFabLoad, so null here is a separate
     * state from false.
     */
    var isQuickNavStripTracked: Boolean?
    var maxFreebieThatCanBeClaimed :Int
    var autoAddFreebiePopupShown: Boolean?
    var porOrderList:List<OrderItem>?
    var otOfCacheData: OtOfCacheModel?
    var headerOtOfCacheData: OtOfCacheModel?
    var porItemsAdded: Boolean
    var priorityDeliveryCacheData: PriorityDeliveryCacheModel?
    val itemStatusChangeAlertLD: LiveData<String>
    var menuPostBackParams: String?
    var tooltipARData: ZTooltipDataContainer?
    var menuFilter: MenuFilter?
    var isSmartMenuFragmentOpen : Boolean?
    var dishOffers: List<Offer>?
    var proMenuCartModel: ProMenuCartModel
    var unavailableItemsBottomSheetData: UnavailableItemsBottomSheetData?
    val menuToTabsIdMap: HashMap<String, LinkedHashSet<String>>
    var mode: Int
    var deliveryInstructionData: String?
    var tags:List<FoodTag>?
    var limits: List<LimitItemData>?
    val menuCategoryToTabsIdMap: HashMap<String, LinkedHashSet<String>>
    /**
     * Each value pairs one String with an ordered set of Strings. A LinkedHashSet keeps the order
     * of first insertion and ignores an id added again, so iteration is stable and has no
     * duplicates. menuToTabsIdMap and menuCategoryToTabsIdMap above follow the same rule.
     */
    val menuTabItemMap: HashMap<String, Pair<String, LinkedHashSet<String>>>
    val menuOfferUnlockPopupHandler : MenuOfferUnlockPopupHandler?
    val freebieItemsPostFilters :ArrayList<ZMenuItem>
    val freebieAvailedByUser: ZMenuItem?
    val freeFreebieOfferItemCount: Int
    /**
     * These freebie totals are val, so callers cannot assign them, and each read goes through the
     * implementation's getter.
     */
    val totalFreebieItemDiscount: Double
    val subTotalExcludingFreebieFreeItems: Double
    val subTotalForFreebieOffer: Double
    /**
     * A property and a function are both named goldPlanResult, and updateGoldPlan is a third route
     * to the same name. Kotlin tells the property and the function apart because only the function
     * is called with parentheses.
     */
    var goldPlanResult : GoldPlanResult?
    var maxGoldDiscount : Double
    val goldDiscount: Double
    val goldItemInCartCount: Int
    var isQuickCheckoutFlow : Boolean
    val zomatoCreditDataProvider : ZomatoCreditDataProviderImpl
    val paymentDataProvider : PaymentDataProviderImpl
    val goldCartDataProvider : GoldCartDataProviderImpl
    val interactiveSnippetStateDataProvider: InteractiveSnippetStatesDataProviderImpl
    val cartVoucherListDataProvider: CartVoucherListDataProvider
    /**
     * The keys are OosItem instances, so lookups depend on OosItem's equals and hashCode. A key
     * built from equal data finds the entry only if those methods compare by value.
     */
    val cartUnavailableItemsMap: HashMap<OutOfStockItemData.OosItem, ArrayList<OutOfStockItemData.OosItem>>
    var firstFabLoad : Boolean?
    val updateSnackBarLD: LiveData<Pair<String, String>>
    val toastEvent: LiveData<String>
    val selectedFilters: List<String>
    val actionItemDataLD: LiveData<ActionItemData>
    val addOrRemoveItemFromFavCategory: LiveData<Pair<String, Boolean>>
    val bookmarkItemLD: LiveData<MenuItemFavPayload>
    val menuMap: HashMap<String, ZMenuItem>
    /**
     * This is the live cart and the default items argument for the methods below. As a val holding
     * a mutable HashMap, the reference never changes while its contents do, so a default evaluated
     * in one call sees every change made by earlier calls.
     */
    val selectedItems: HashMap<String, ArrayList<OrderItem>>
    val savingsHashMapForProTracking : HashMap<String, String>
    val lottieCompositionMap : HashMap<String, LottieComposition>
    val initModel : MenuCartInitModel
    val updateCartItemLD: LiveData<CartUpdateItemData>
    val intermediateItemUpdateLD: LiveData<ArrayList<OrderItem>>
    val updateMenuCheckoutLD: LiveData<Boolean>
    val updateProMenuItemLD: LiveData<MenuItemPayload>
    val discountItems: Pair<BaseOfferData, ArrayList<OrderItem>>?
    val bxGyItems: Pair<BxgyOffer, ArrayList<OrderItem>>?
    val updateFreebieItem: SingleLiveEvent<Void>
    val updateItemLD: LiveData<UpdateItemEventModel>
    val loadCachedCart: LiveData<Void>
    val disableMenuItemLD: LiveData<StepperPayload>
    val menuCartInventoryChangedLiveData: LiveData<List<InventoryItemDTO>>
    /**
     * The stream emits a GoldState paired with an Int. updateGoldState below has two overloads,
     * one taking a GoldState? and one taking a raw stateCode and tenure.
     */
    val goldState: LiveData<Pair<GoldState, Int>>
    val goldUnlockStatusChangeEvent: LiveData<Event2<Boolean>>
    val linkedDishHelper: LinkedDishManager
    val proSaveAmount:Double
    val menuUpdateCustomisationLogicHelper: CartSelectionState
    val menuInterstitialFlowHelper: MenuInterstitialFlowHelper
    val menuTrackingSessionId: String?
    val offerItemSelectionHelper: QuickNavStripBuilder
    val curatorModel: MenuDisplayData?
    val saltDiscount: Double
    val freebieOfferVersion: String?
    var dynamicMinimumOrderValue: MinimumOrderValue?
    val calculateCartLD: LiveData<Void>
    var deliveryInstructionV2Data: String?
    var calculateCartExtras: List<CalculateCartExtra>?
    var autoAddOpenOfferSheetCompleted: Boolean?

    var cartIdentifier: SavedCartIdentifier?

    var recommendedData : CartRecommendationsResponse?

    val cartVolume: Double
    val cartWeight: Double
    val noOfDistinctCartItemWithoutNonPromoTag: Int
    val subtotalWithoutBxgyGoldAndFreeDishForSalt: Double
    val subtotalWithoutGoldPlan: Double
    val subtotalWithoutPlanItem: Double
    /**
     * Unlike the other cart totals in this group, this one is nullable, so callers must treat a
     * missing value apart from 0.0.
     */
    val totalMrpPrice: Double?

    fun getCartItemCount(items: HashMap<String, ArrayList<OrderItem>> = selectedItems): Int
    /**
     * A default such as items = selectedItems is evaluated on each call against the receiving
     * instance. A call with no argument always prices the cart as it stands at that moment.
     */
    fun getDiscountedSubtotal(items: HashMap<String, ArrayList<OrderItem>> = selectedItems): Double
    fun getLastUsedCustomisationInCart(key: String, items: HashMap<String, ArrayList<OrderItem>> = selectedItems):  OrderItem?
    fun getSameOrderItemCustomisationInCart(variantId: String?, key: String, items: HashMap<String, ArrayList<OrderItem>>): OrderItem?
    fun getLocalSubtotal(items: HashMap<String, ArrayList<OrderItem>> = selectedItems): Double
    /**
     * With the defaults, removeItemInCart(item) removes quantity 1 from selectedItems with
     * fullRemoval = true and source "menu". Passing source = null is allowed because the parameter
     * is String?.
     */
    fun removeItemInCart(item: OrderItem, quantity: Int = 1, items: HashMap<String, ArrayList<OrderItem>> = selectedItems, fullRemoval: Boolean = true, source: String? = "menu")
    fun modifyMenuItemInCart(item: ZMenuItem, quantity: Int, oldQuantity: Int, variantId: String?, sourceName: String?)
    fun addProItemInCart(item: ZMenuItem)
    fun removeProItemFromCart(item: ZMenuItem)
    /**
     * Only item is required. quantity defaults to 1, variantId, disabledMessage and subSource
     * default to null, and source defaults to "menu".
     */
    fun addMenuItemInCart(item: ZMenuItem, quantity: Int = 1, variantId: String? = null, disabledMessage: Any? = null, source: String? = "menu", subSource: String? = null)
    /**
     * Takes the same defaults as addMenuItemInCart but starts from an OrderItem and can target any
     * items map, not only selectedItems.
     */
    fun addOrderItemInCart(item: OrderItem, quantity: Int = 1, variantId: String? = null, items: HashMap<String, ArrayList<OrderItem>> = selectedItems, disabledMessage: Any? = null, source: String? = "menu", subSource: String? = null)
    fun removeOrderItemByID(menuItemId: String)
    /**
     * Both the identifier and the result are nullable, so callers must handle a null OrderRequest.
     */
    fun fetchSavedCart(identifier: SavedCartIdentifier?): OrderRequest?
    fun disableMenuItem(id: String)
    /**
     * The return type is non-null, so callers get no null check here. isDisabled and isHidden
     * default to false and previousMenuVersion defaults to 0.
     */
    fun getMenuItem(id: String, isDisabled: Boolean? = false, isHidden: Boolean? = false, previousMenuVersion: Int? = 0): ZMenuItem
    fun getModifierItemConfigData(menuItem: ZMenuItem, menuItemModifier: MenuItemModifiers?): ModifierItemConfigData
    fun updateGoldState(goldState: GoldState?)
    fun updateGoldState(stateCode: Int, tenure: Int)
    fun refreshCart()
    fun updateMenuInventoryForList(inventories: List<InventoryItemDTO>)
    fun updateAvailableQuantityAndAction(inventory: InventoryItemDTO)
    fun getMaxQuantityReachedAction(id: String, quantityStepSize: String?): ActionItemData?
    fun getLimitConfigData(key: String): Any?
    fun containsFavDish(items: HashMap<String, ArrayList<OrderItem>>): String
    fun getSubtotalForPromo(promoItemIds: List<String>?): Double
    /**
     * Takes a nullable list but promises a non-null String result.
     */
    fun getAvailedBxGyFreeItemName(items: ArrayList<OrderItem>?): String
    fun calculateExpectingSavingsPercentage(items: HashMap<String, ArrayList<OrderItem>>): Double
    fun calculateExpectingSavingsFlatRate(items: HashMap<String, ArrayList<OrderItem>>): Double
    fun resetFreebieAddCount()
    fun resetItemStatusChangeAlertLDOnConsumed()
    fun checkLimitsAndGetErrorMessage(): String?
    fun showFreebieFreeItemChangeIfAny(item: OrderItem?, quantity: Int, variantId: String?, mode: String?)
    fun autoAddFreebie()
    fun calculateFreebieItemsAvailability(items: HashMap<String, ArrayList<OrderItem>>, variantId: String?)
    fun getTotalItemCountInCart(id: String, items: HashMap<String, ArrayList<OrderItem>>): Int
    /**
     * The nullable Boolean adds a third answer besides true and false, and callers must decide how
     * null is treated.
     */
    fun checkHasMovReachedFreebie(): Boolean?
    fun removeOfferDiscount(offerId: String?)
    fun validateOfferDiscount()
    fun updatePersonalDetails()
    /**
     * The Boolean result lets the caller branch on the outcome of the location update.
     * isFromDetailPage is passed by the caller on every call.
     */
    fun updateLocation(address: AddressResultModel, isFromDetailPage: Boolean): Boolean
    fun saveCart()
    fun applyOfferDiscount(offerCode: String?)
    fun canOfferApplyWithPromoCode(offerData: String?): Boolean
    fun getSubtotalAfterMovInclusions(inclusions: List<String>): Double
    fun onOfferUnlockPopupShown(popupData: CustomAlertPopupData)
    fun updateItemInstructions(instructions: List<InstructionData>?, itemId: String?)
    /**
     * Some yes/no checks here are val properties and others, such as
     * shouldFetchCartRecommendations and isRestaurantDelivering, are functions, so only the latter
     * are called with parentheses.
     */
    val isGoldMembershipAdded: Boolean
    val isGoldApplied: Boolean
    val isProMembershipAdded: Boolean
    val isTreatsSubscriptionAddedToCart: Boolean
    val isSaltDiscountHigherThanGold: Boolean
    val isInvalidCartQuantity: Boolean
    val isPickupFlow: Boolean
    fun shouldFetchCartRecommendations(): Boolean
    fun shouldFilterCustomisationItem(): Boolean
    fun shouldShowDescriptionInCustomizationHeader(): Boolean
    val isCartInitiated: Boolean
    fun isRestaurantDelivering(): Boolean
    fun getTags(tags: List<String>?) : List<FoodTag>
    fun updateGoldPlan(planDetail: GoldPlanResult?)
    fun goldPlanResult(): GoldPlanResult?
    fun toggleItemFavoriteState(stateToSet: ToggleState, menuItem: String, preventAutoScroll: Boolean?)
    val isPorItemsAdded: Boolean
    val isFlowSingleServe: Boolean
    val isCartEmpty: Boolean
    /**
     * The argument allows null in either slot, while updateSnackBarLD is typed as a Pair of
     * non-null Strings.
     */
    fun updateSnackbarData(snackbarData : Pair<String?, String?>)
    /**
     * Static forms of the calls above with their default arguments filled in, for callers that
     * cannot use Kotlin default arguments.
     */
    object MenuCartDefaults {
        // This makes the same call as getItem below. Both rely on getMenuItem's defaults:
        // isDisabled = false, isHidden = false and previousMenuVersion = 0.
        @JvmStatic
        fun getMenuItem4(repo: MenuCartRepository2, id: String): ZMenuItem = repo.getMenuItem(id)

        @JvmStatic
        fun getItem(repo: MenuCartRepository2, id: String): ZMenuItem = repo.getMenuItem(id)

        // Counts against repo.selectedItems as read at the moment of the call, through
        // getCartItemCount's default.
        @JvmStatic
        fun getCartItemCount2(repo: MenuCartRepository2): Int = repo.getCartItemCount()

        // This makes the same call as getDiscountedSubtotal2 and getPrice, all pricing
        // repo.selectedItems.
        @JvmStatic
        fun getDiscountedSubtotal(repo: MenuCartRepository2): Double = repo.getDiscountedSubtotal()

        @JvmStatic
        fun getDiscountedSubtotal2(repo: MenuCartRepository2): Double = repo.getDiscountedSubtotal()

        // This makes the same call as getLocalSubtotal2 and getPreDiscountSubTotal, all reading
        // repo.selectedItems.
        @JvmStatic
        fun getLocalSubtotal(repo: MenuCartRepository2): Double = repo.getLocalSubtotal()

        @JvmStatic
        fun getLocalSubtotal2(repo: MenuCartRepository2): Double = repo.getLocalSubtotal()

        /** The cart subtotal before discounts. */
        @JvmStatic
        fun getPreDiscountSubTotal(repo: MenuCartRepository2): Double = repo.getLocalSubtotal()

        /** The cart subtotal after discounts. */
        @JvmStatic
        fun getPrice(repo: MenuCartRepository2): Double = repo.getDiscountedSubtotal()

        // Searches only repo.selectedItems. Use getSameOrderItemCustomisationInCart to search
        // another map or match a variantId.
        @JvmStatic
        fun getLastUsedCustomisationInCart2(repo: MenuCartRepository2, key: String): OrderItem? =
            repo.getLastUsedCustomisationInCart(key)

        // @JvmStatic exposes this as a static method for Java. Without @JvmOverloads, Java must
        // still pass the instruction argument and may pass null. The trailing disabledMessage,
        // source and subSource parameters fall back to null, "menu" and null.
        @JvmStatic
        fun addMenuItemInCart2(repo: MenuCartRepository2, item: ZMenuItem, quantity: Int, instruction: String? = null) =
            repo.addMenuItemInCart(item, quantity, instruction)

        // For example, removeItemInCart2(repo, item, 2) runs removeItemInCart(item, 2,
        // repo.selectedItems, true, "menu"), so removals from Java always use full removal and the
        // "menu" source.
        @JvmStatic
        fun removeItemInCart2(repo: MenuCartRepository2, item: OrderItem, quantity: Int) =
            repo.removeItemInCart(item, quantity)
    }
}
