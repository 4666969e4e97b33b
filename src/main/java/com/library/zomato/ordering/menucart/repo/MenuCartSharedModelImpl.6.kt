package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.CartCacheConfig
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MinimumOrderValue
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OutOfStockItemData
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SavedCartConfig
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.db.SavedCartEntity
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.db.SavedCartWrapper
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.init.OrderingActions
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.GlobalLimitData
import com.library.zomato.ordering.menucart.models.LimitDataWithId
import com.library.zomato.ordering.menucart.models.LimitItemData
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderRequest
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.StepperObject

class MenuCartSharedModelImpl : MenuCartSharedModel {

    private val bookmarkItemLD = MutableLiveData<MenuItemFavPayload>()
    private val addOrRemoveItemFromFavCategory = MutableLiveData<Pair<String, Boolean>>()

    var offers: List<Offer>? = null
    private var additionalOffers:List<Offer>? = null
    var unavailableItemsData: UnavailableItemsBottomSheetData? = null
    private var appCacheData: String? = null
    private var restoredAppCachedData: String? = null
    private var autoAddFreebiePopupShown : Boolean? = null
    private var autoAddOpenOfferSheetCompleted : Boolean? = null
    private val clearCartEvent2 = SingleLiveEvent<Void>()

    // cart data
    private val initModel: MenuCartInitModel = MenuCartInitModel()
    private var countryId: Int? = null
    private var itemCount: Int = 0

    /**
     * Keyed map of cart lines. A linked map keeps insertion order, so flattening and "first"
     * lookups follow the order items were added.
     */
    val selectedItems = linkedMapOf<String, ArrayList<OrderItem>>()
    private var limitItems: List<LimitItemData>? = null
    /**
     * Maps each unavailable cart item to its related out-of-stock items. It is exposed directly
     * through getCartUnavailableItemsMap.
     */
    private val cartTagMap = HashMap<OutOfStockItemData.OosItem, ArrayList<OutOfStockItemData.OosItem>>()
    override fun getCartUnavailableItemsMap(): Map<OutOfStockItemData.OosItem, ArrayList<OutOfStockItemData.OosItem>> {
        return cartTagMap
    }

    // Cart
    private val menuItemsById = HashMap<String, ZMenuItem>()
    private val disableMenuItem = MutableLiveData<StepperPayload>()
    private val inventoryItems = MutableLiveData<List<InventoryItemDTO>?>()


    /**
     * Replaces the item's stepper with a disabled one and publishes it. This happens even when the
     * item is not in menuItemsById, so observers still receive the payload.
     */
    override fun disableMenuItem(itemId: String) {
        val disableStepperObject = StepperObject(null, null, false, false)
        menuItemsById[itemId]?.stepper = disableStepperObject
        disableMenuItem.value = StepperPayload(itemId, disableStepperObject)
    }

    /**
     * Returns the first limit error found, in limitItems order, or null when nothing is exceeded
     * or there are no limits. Limit types other than "item_tag" and "global" are ignored. Entries
     * whose data has the wrong class are also skipped.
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

    private var cartCacheConfig: CartCacheConfig? = null
    private var restaurant: Restaurant? = null
    private var menuConfig: MenuConfig? = null
    private var cartPostBackParams: String? = null
    private var savedCartIdentifier: SavedCartIdentifier? = null
    private var savedCartConfig: SavedCartConfig? = null

    /**
     * Sums quantities, not entries. For example, two lines with quantities 2 and 3 give 5.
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
     * The result is a tracking-style tag: "contains_fav_dish" when any item is a favorite,
     * otherwise an empty string.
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
    override fun getCartIdentifier(): SavedCartIdentifier? {
        return savedCartIdentifier
    }
    override fun getCartCacheConfig(): CartCacheConfig? {
        return cartCacheConfig
    }
    override fun getCalculateCartExtras():  List<CalculateCartExtra>? {
        return calculateCartExtras
    }

    private var calculateCartExtras: List<CalculateCartExtra>? = null
    private var cartTotal2: Double = 0.0
    var proMember: Boolean = false
    private var minimumOrderValue: MinimumOrderValue? = null
    private val actionItem = MutableLiveData<ActionItemData?>()
    private var goldUnlockPending: Boolean = false
    private val goldPlanEvent = MutableLiveData<Event2<Boolean>?>()

    private val cartVoucherListDataProvider: CartVoucherListDataProvider =
        CartVoucherListDataProvider()

    /**
     * Returns true when there is no offer data or no excluded offers. Only the first excluded
     * offer, and only its first sub-offer, are checked.
     */
    fun isOfferApplicable(baseOfferData: BaseOfferData?): Boolean {
        baseOfferData?.let { zBaseOfferData ->
            if (ListUtils2.isCollectionEmpty(zBaseOfferData.excludedOfferDetails))
                return true

            zBaseOfferData.excludedOfferDetails?.firstOrNull()?.let {

                // With no sub-offers, only a "promo" exclusion blocks the offer, and only while at
                // least one voucher code is entered. The type match here is case-sensitive.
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

                // With sub-offers, the offer is blocked if any applied voucher's promo type
                // matches the first sub-offer's type, ignoring case.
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
     * Returns the cart to restore, or null. The init model flags that select a restore
     * (reviseWithSavedCart, instantOrder) are reset on every path that gets past the instant-order
     * and revise checks, so a second call restores nothing unless they are set again. The
     * INSTANT_CART and MFO_CART paths that return early leave them as they are.
     */
    override fun fetchSavedCart(pSavedCartIdentifier: SavedCartIdentifier?): OrderRequest? {
        val cartIdentifier: SavedCartIdentifier?
        var reviseWithSavedCart: Boolean = initModel.reviseWithSavedCart
        val openFreshCart = initModel.openFreshCart
        val isSameOrderType = initModel.isSameOrderType
        val instantOrder = initModel.instantOrder

        // An instant order takes priority over any saved cart and is returned without a gold
        // state.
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

        // The instant cart comes only from the ordering actions; all saved dishes are merged into
        // one order across their map keys. It returns null when no ordering actions are available.
        if (pSavedCartIdentifier == SavedCartIdentifier.INSTANT_CART) {
            val orderingActions: OrderingActions? = kotlin.reflect.q.u_2
            return orderingActions?.getSavedCartItems()?.let { savedItems ->
                val savedOrder = Order().apply {
                    dishes = ArrayList(savedItems.values.flatten())
                }
                OrderRequest(savedOrder)
            }
        }

        // The MFO cart is returned once and then cleared. When it is empty or absent, lookup falls
        // back to the O2 cart.
        if (pSavedCartIdentifier == SavedCartIdentifier.MFO_CART) {
            val orderingActions: OrderingActions? = kotlin.reflect.q.u_2
            val savedItems = orderingActions?.getCartItemsByRestaurant()

            if (savedItems != null) {
                val cartItemList = savedItems.values.flatten()

                if (cartItemList.size > 0) {
                    val savedOrder = Order().apply {
                        dishes = ArrayList(cartItemList)
                    }
                    // Clearing happens only after the request is built from the copied list, so
                    // the returned dishes survive the clear.
                    return OrderRequest(savedOrder).also {
                        kotlin.reflect.q.u_2?.clearCartItems()
                    }
                }
            }
            cartIdentifier = SavedCartIdentifier.O2_CART
        } else {
            cartIdentifier = pSavedCartIdentifier
        }

        val savedCart: SavedCartEntity? = try {
            // Dineout always reads the O2 cart, whatever identifier was passed, and the read is
            // serialized on DineUtils.
            if (initModel.orderType == OrderType.DINEOUT) {
                synchronized(DineUtils) {
                    SavedCartWrapper.getSavedCart(SavedCartIdentifier.O2_CART)
                }
            } else {
                if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                    ZUtilKT.getCartBasedOnIndus(
                        itemCount,
                        cartIdentifier
                    )
                } else {
                    ZUtilKT.getPreviousSavedCart(cartIdentifier)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            return null
        }

        if (savedCart != null) {
            // Only the four listed combinations change the local flag; any other combination keeps
            // its current value. Here isSameCart also requires the saved cart to be a pickup cart.
            if (reviseWithSavedCart) {
                val isSameCart = savedCart.resId == initModel.resId && savedCart.isPickup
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

        val savedOrder: Order?
        val goldState: String?
        if (savedCart != null && initModel.reviseWithSavedCart && reviseWithSavedCart && savedCart.resId == initModel.resId && savedCart.order != null && savedCart.order?.dishes != null && savedCart.order?.dishes?.size ?: 0 > 0) {
            savedOrder = savedCart.order
            goldState = savedCart.goldState
            val savedAppCacheData = savedCart.appCacheData
            restoredAppCachedData = savedAppCacheData
            appCacheData = savedAppCacheData
            MenuTrackingImpl.trackRestoredCachedData(itemCount, savedCart.resId, savedAppCacheData)
        } else {
            savedOrder = null
            goldState = null
        }

        initModel.reviseWithSavedCart = false
        initModel.instantOrder = null

        return savedOrder?.let { OrderRequest(it, goldState) }
    }

    /**
     * A change from the current value is published only when gold availability actually flips.
     * UNLOCK_COMPLETED and UNLOCK_COMPLETED_BUT_HIDDEN both count as available, so a move between
     * those two states emits nothing.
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

    override fun getActionItemDataLD(): LiveData<ActionItemData?> {
        return actionItem
    }
    override fun getAdditionalOffers(): List<Offer>? {
        return additionalOffers
    }
    /**
     * This is the same event that clearCartEvent2 backs. It has no payload; only the emission
     * matters.
     */
    override fun getCalculateCartLD(): LiveData<Void> {
        return clearCartEvent2
    }
    override fun getAppCacheData(): String? {
        return appCacheData
    }

    override fun getCartPostBackParams(): String? {
        return cartPostBackParams
    }
    /**
     * Items with zero or negative quantity are skipped, and items without a weight value add 0.
     * For example, a weight of 0.5 with quantity 3 adds 1.5.
     */
    override fun getCartWeight(): Double {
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

    override fun getCartVoucherListDataProvider(): CartVoucherListDataProvider {
        return cartVoucherListDataProvider
    }
    /**
     * Uses the same rules as weight. For example, a volume of 0.2 with quantity 4 adds 0.8.
     */
    override fun getCartVolume(): Double {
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
     * Returns the name of the first item whose BxGy offer grants at least one free item, or an
     * empty string when there is none.
     */
    override fun getAvailedBxGyFreeItemName(items: ArrayList<OrderItem>?): String {
        val freeItem = items?.firstOrNull {
            val offer = (it.offerData as? BxgyOffer)
            (offer?.itemsFree ?: 0) > 0 }

        val freeItemName = freeItem?.item_name ?: ""
        return freeItemName
    }


    /**
     * Only the first grouped BxGy offer is returned. It is null when no selected items are grouped
     * under an offer.
     */
    override fun getBxGyItems(): Pair<BxgyOffer, ArrayList<OrderItem>>? {
        var bxgyItems: Pair<BxgyOffer, ArrayList<OrderItem>>? = null
        val dataMap = MenuCartHelper.groupBxgyOfferItems(selectedItems, offers)
        if (dataMap.size > 0) {
            bxgyItems = dataMap.entries.first().value
        }
        return bxgyItems
    }

    override fun getBookmarkItemLD(): LiveData<MenuItemFavPayload> {
        return bookmarkItemLD
    }

    override fun getAddOrRemoveItemFromFavCategory(): LiveData<Pair<String, Boolean>> {
        return addOrRemoveItemFromFavCategory
    }

    override fun getAutoAddFreebiePopupShown(): Boolean? {
        return autoAddFreebiePopupShown
    }

    override fun getAutoAddOpenOfferSheetCompleted(): Boolean? {
        return autoAddOpenOfferSheetCompleted
    }

}
