package com.library.zomato.ordering.menucart.repo

import android.util.SparseBooleanArray
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.CartCacheConfig
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MinimumOrderValue
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SavedCartConfig
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.home.BookmarkRepository
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.ProMenuCartModel
import com.library.zomato.ordering.menucart.models.LimitItemData
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.network.FavoriteCallbackWrapper
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.menucart.rv.data.PriorityDeliveryCacheModel
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CookInfoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SubRestaurantInfoData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.zdatakit.restaurantModals.PickupAddress
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class MenuCartSharedModelImpl : MenuCartSharedModel {
    @JvmField var cartPostBackParams: String? = null
    @JvmField var menuPostBackParams: String? = null
    @JvmField var deliveryInstructionV2Data: String? = null
    @JvmField var deliveryInstructionData: String? = null
    @JvmField var hasAnyItemHasImage: Boolean? = null
    @JvmField var currency: String
    @JvmField var currencyCode: String? = null
    @JvmField var goldMinOrderValue: Double = 0.0
    @JvmField var limitItems: List<LimitItemData>? = null
    @JvmField var cartRecommendations: CartRecommendationsResponse? = null
    @JvmField var cartCacheConfig: CartCacheConfig? = null
    @JvmField var tipsPromoAmount: Double? = null
    @JvmField var restaurant: Restaurant? = null
    @JvmField var user: User? = null
    @JvmField var offers: List<Offer>? = null
    @JvmField var menuFilter: MenuFilter? = null
    @JvmField var mode: Int = 0
    @JvmField var menuInfo: ZMenuInfo? = null
    @JvmField val menuItemsById: HashMap<String, ZMenuItem>
    @JvmField val selectedItems: LinkedHashMap<String, ArrayList<OrderItem>>
    @JvmField var freebieItems: ArrayList<ZMenuItem>
    @JvmField var offerSnackBarData: ArrayList<SnackbarStates>
    @JvmField val initModel: MenuCartInitModel
    @JvmField var menuConfig: MenuConfig? = null
    @JvmField var porItemsAdded: Boolean = false
    @JvmField var porOrderList: List<OrderItem>? = null
    @JvmField var specialInstruction: String? = null
    @JvmField var goldPlanResult: GoldPlanResult? = null
    @JvmField var lastAddedOrRemovedItem: OrderItem? = null
    @JvmField var maxGoldDiscount: Double = 0.0
    @JvmField var orderId: String? = null
    @JvmField var chooseSidesBottomSheetShown: Boolean = false
    @JvmField val itemStatusChangeAlert: SingleLiveEvent<String> = SingleLiveEvent()
    @JvmField val errorMessage: SingleLiveEvent<String> = SingleLiveEvent()
    @JvmField var subResHashMap: HashMap<String, SubRestaurantInfoData>
    @JvmField var cookInfoHashMap: HashMap<String, CookInfoData>
    @JvmField var foodTags: List<FoodTag>? = null
    @JvmField var socialButtonMap: HashMap<String, SocialButtonData>
    @JvmField var maxFreebieThatCanBeClaimed: Int = 0
    @JvmField var menuItemCarouselEnabled: Boolean = false
    @JvmField var freebieOfferIdFromSavedCart: String? = null
    @JvmField var freebieItemIdFromSavedCart: String? = null
    @JvmField val bookmarkItemLD: MutableLiveData<MenuItemFavPayload>
    @JvmField var freebieOfferDataFromSavedCart: FreebieOffer? = null
    @JvmField var shouldShowSavedCart: Boolean = false
    @JvmField var quickCheckoutFlow: Boolean = false
    @JvmField var currencySuffix: Boolean = false
    @JvmField var quickNavStripTracked: Boolean? = null
    @JvmField var subscriptionOfferData: BaseOfferData? = null
    @JvmField var shouldAddFreebieItem: ZMenuItem? = null
    @JvmField var confirmShare: Boolean = false
    @JvmField var showLikeTutorial: Boolean = false
    @JvmField var calculateCartExtras: List<CalculateCartExtra>? = null
    @JvmField var shouldAlwaysApplyTip: Boolean? = null
    @JvmField var restoredAppCachedData: String? = null
    @JvmField var savedCartIdentifier: SavedCartIdentifier? = null
    @JvmField var ivrVerificationFlag: Boolean = false
    @JvmField var pinRequired: Boolean = false
    @JvmField var preAddress: Boolean = false
    @JvmField var priorityDeliveryCache: PriorityDeliveryCacheModel? = null
    @JvmField var otOfCache: OtOfCacheModel? = null
    @JvmField var headerOtOfCacheData: OtOfCacheModel? = null
    @JvmField var proMember: Boolean = false
    @JvmField var skipCartItemsFromRecommendation: Boolean = false
    @JvmField var vendorId: Int = 0
    @JvmField var viewCartClickTimestamp: Long = 0
    @JvmField var firstFabLoad: Boolean? = null
    @JvmField var menuItemCarouselAutoScrollEnabled: Boolean = true
    @JvmField var pickupAddress: PickupAddress? = null
    @JvmField var menuColorConfig: MenuColorConfig? = null
    @JvmField var savedCartConfig: SavedCartConfig? = null
    @JvmField var proMenuCartModel: ProMenuCartModel? = null
    @JvmField var resId: Int = 0
    @JvmField var smartMenuFragmentOpen: Boolean? = null
    @JvmField var tooltipARData: ZTooltipDataContainer? = null
    @JvmField var filterResId: String? = null
    @JvmField var proOfferData: BaseOfferData? = null
    @JvmField var serviceType: String
    @JvmField var autoAddFreebiePopupShown: Boolean? = null
    @JvmField var autoAddOpenOfferSheetCompleted: Boolean? = null
    @JvmField var minimumOrderValue: MinimumOrderValue? = null
    @JvmField var vendorAuthKey: String? = null
    @JvmField var addressResult: AddressResultModel
    @JvmField var runnrTipAmount: Double? = null
    @JvmField var unavailableItemsData: UnavailableItemsBottomSheetData? = null
    @JvmField var countryId: Int? = null
    @JvmField var minOrderValue: Double = 0.0
    @JvmField var minDiscountOrder: Double = 0.0
    @JvmField var extras: SparseBooleanArray

    override fun setAutoAddFreebiePopupShown(autoAddFreebiePopupShown: Boolean?) {
        this.autoAddFreebiePopupShown = autoAddFreebiePopupShown
    }

    override fun setAutoAddOpenOfferSheetCompleted(autoAddOpenOfferSheetCompleted: Boolean?) {
        this.autoAddOpenOfferSheetCompleted = autoAddOpenOfferSheetCompleted
    }

    override fun setCalculateCartExtras(calculateCartExtras: MutableList<out CalculateCartExtra>?) {
        this.calculateCartExtras = calculateCartExtras
    }

    override fun setCartCacheConfig(config: CartCacheConfig?) {
        this.cartCacheConfig = config
    }

    override fun setCartIdentifier(savedCartIdentifier: SavedCartIdentifier?) {
        this.savedCartIdentifier = savedCartIdentifier
    }

    override fun setCartPostBackParams(value: String?) {
        this.cartPostBackParams = value
    }

    override fun setChooseSidesBottomSheetShown(value: Boolean) {
        this.chooseSidesBottomSheetShown = value
    }

    override fun setConfirmShare(value: Boolean) {
        this.confirmShare = value
    }

    override fun setCookInfoHashMap(map: HashMap<String, CookInfoData>) {
        cookInfoHashMap = map
    }

    override fun setCountryId(id: Int?) {
        this.countryId = id
    }

    override fun setCurrency(value: String) {
        this.currency = value
    }

    override fun setCurrencyCode(value: String?) {
        this.currencyCode = value
    }

    override fun setCurrencySuffix(value: Boolean) {
        this.currencySuffix = value
    }

    override fun setDeliveryInstructionData(value: String?) {
        this.deliveryInstructionData = value
    }

    override fun setDeliveryInstructionV2Data(value: String?) {
        this.deliveryInstructionV2Data = value
    }

    override fun setDishOffers(offers: List<Offer>?) {
        this.offers = offers
    }

    override fun setDynamicMinimumOrderValue(minimumOrderValue: MinimumOrderValue?) {
        this.minimumOrderValue = minimumOrderValue
    }

    override fun setExtras(map: SparseBooleanArray) {
        this.extras = map
    }

    override fun setFilterResId(value: String?) {
        this.filterResId = value
    }

    override fun setFirstFabLoad(value: Boolean?) {
        this.firstFabLoad = value
    }

    override fun setFreebieItemIdFromSavedCart(value: String?) {
        this.freebieItemIdFromSavedCart = value
    }

    override fun setFreebieItems(value: ArrayList<ZMenuItem>) {
        this.freebieItems = value
    }

    override fun setFreebieOfferDataFromSavedCart(offer: FreebieOffer?) {
        this.freebieOfferDataFromSavedCart = offer
    }

    override fun setFreebieOfferIdFromSavedCart(value: String?) {
        this.freebieOfferIdFromSavedCart = value
    }

    override fun setGoldMinOrderValue(value: Double) {
        this.goldMinOrderValue = value
    }

    override fun setGoldPlanResult(goldPlanResult: GoldPlanResult?) {
        this.goldPlanResult = goldPlanResult
    }

    override fun setHasAnyItemHasImage(hasAnyItemHasImage: Boolean?) {
        this.hasAnyItemHasImage = hasAnyItemHasImage
    }

    override fun setHeaderOtOfCacheData(model: OtOfCacheModel?) {
        this.headerOtOfCacheData = model
    }

    override fun setIvrVerificationFlag(value: Boolean) {
        this.ivrVerificationFlag = value
    }

    override fun setLastAddedOrRemovedItem(item: OrderItem?) {
        this.lastAddedOrRemovedItem = item
    }

    override fun setLimits(list: MutableList<LimitItemData>?) {
        this.limitItems = list
    }

    override fun setMaxFreebieThatCanBeClaimed(count: Int) {
        this.maxFreebieThatCanBeClaimed = count
    }

    override fun setMaxGoldDiscount(value: Double) {
        this.maxGoldDiscount = value
    }

    override fun setMenuColorConfig(menuColorConfig: MenuColorConfig?) {
        this.menuColorConfig = menuColorConfig
    }

    override fun setMenuConfig(menuConfig: MenuConfig?) {
        this.menuConfig = menuConfig
    }

    override fun setMenuFilter(menuFilter: MenuFilter?) {
        this.menuFilter = menuFilter
    }

    override fun setMenuInfo(menuInfo: ZMenuInfo?) {
        this.menuInfo = menuInfo
    }

    override fun setMenuItemCarouselAutoScrollEnabled(value: Boolean) {
        this.menuItemCarouselAutoScrollEnabled = value
    }

    override fun setMenuItemCarouselEnabled(enabled: Boolean) {
        this.menuItemCarouselEnabled = enabled
    }

    override fun setMenuPostBackParams(value: String?) {
        this.menuPostBackParams = value
    }

    override fun setMinDiscountOrder(value: Double) {
        this.minDiscountOrder = value
    }

    override fun setMinOrderValue(value: Double) {
        this.minOrderValue = value
    }

    override fun setMode(value: Int) {
        this.mode = value
    }

    override fun setOfferSnackBarData(data: ArrayList<SnackbarStates>) {
        this.offerSnackBarData = data
    }

    override fun setOrderId(orderId: String?) {
        this.orderId = orderId
    }

    override fun setOtOfCacheData(model: OtOfCacheModel?) {
        this.otOfCache = model
    }

    override fun setPickupAddress(address: PickupAddress?) {
        this.pickupAddress = address
    }

    override fun setPinRequired(value: Boolean) {
        this.pinRequired = value
    }

    override fun setPorItemsAdded(value: Boolean) {
        this.porItemsAdded = value
    }

    override fun setPorOrderList(list: MutableList<OrderItem>?) {
        this.porOrderList = list
    }

    override fun setPreAddress(value: Boolean) {
        this.preAddress = value
    }

    override fun setPriorityDeliveryCacheData(model: PriorityDeliveryCacheModel?) {
        this.priorityDeliveryCache = model
    }

    override fun setProMember(value: Boolean) {
        this.proMember = value
    }

    override fun setProMenuCartModel(model: ProMenuCartModel?) {
        this.proMenuCartModel = model
    }

    override fun setProOfferData(data: BaseOfferData?) {
        this.proOfferData = data
    }

    override fun setQuickCheckoutFlow(value: Boolean) {
        this.quickCheckoutFlow = value
    }

    override fun setQuickNavStripTracked(tracked: Boolean?) {
        this.quickNavStripTracked = tracked
    }

    override fun setRecommendedData(data: CartRecommendationsResponse?) {
        this.cartRecommendations = data
    }

    override fun setResId(resId: Int) {
        this.resId = resId
    }

    override fun setRestaurant(restaurant: Restaurant?) {
        this.restaurant = restaurant
    }

    override fun setRestoredAppCachedData(cachedData: String?) {
        this.restoredAppCachedData = cachedData
    }

    override fun setRunnrTipAmount(amount: Double?) {
        this.runnrTipAmount = amount
    }

    override fun setSavedCartConfig(savedCartConfig: SavedCartConfig?) {
        this.savedCartConfig = savedCartConfig
    }

    override fun setSelectedLocation(addressResult: AddressResultModel) {
        this.addressResult = addressResult
    }

    override fun setServiceType(value: String) {
        this.serviceType = value
    }

    override fun setShouldAddFreebieItem(item: ZMenuItem?) {
        this.shouldAddFreebieItem = item
    }

    override fun setShouldAlwaysApplyTip(value: Boolean?) {
        this.shouldAlwaysApplyTip = value
    }

    override fun setShouldShowSavedCart(value: Boolean) {
        this.shouldShowSavedCart = value
    }

    override fun setShowLikeTutorial(showLikeTutorial: Boolean) {
        this.showLikeTutorial = showLikeTutorial
    }

    override fun setSkipCartItemsFromRecommendation(value: Boolean) {
        this.skipCartItemsFromRecommendation = value
    }

    override fun setSmartMenuFragmentOpen(value: Boolean?) {
        this.smartMenuFragmentOpen = value
    }

    override fun setSocialButtonMap(value: HashMap<String, SocialButtonData>) {
        this.socialButtonMap = value
    }

    override fun setSpecialInstruction(value: String?) {
        this.specialInstruction = value
    }

    override fun setSubResHashMap(map: HashMap<String, SubRestaurantInfoData>) {
        this.subResHashMap = map
    }

    override fun setSubscriptionOfferData(data: BaseOfferData?) {
        this.subscriptionOfferData = data
    }

    override fun setTags(value: MutableList<FoodTag>?) {
        this.foodTags = value
    }

    override fun setTipsPromoAmount(value: Double?) {
        this.tipsPromoAmount = value
    }

    override fun setTooltipARData(tooltipARData: ZTooltipDataContainer?) {
        this.tooltipARData = tooltipARData
    }

    override fun setUnavailableItemsBottomSheetData(unavailableItemsData: UnavailableItemsBottomSheetData?) {
        this.unavailableItemsData = unavailableItemsData
    }

    override fun setUser(user: User?) {
        this.user = user
    }

    override fun setUserName(value: String) {
        user?.deliveryAlias = value
        BasePreferencesManager.l("delivery_alias", value)
    }

    override fun setVendorAuthKey(value: String?) {
        this.vendorAuthKey = value
    }

    override fun setVendorId(id: Int) {
        this.vendorId = id
    }

    override fun setViewCartClickTimestamp(value: Long) {
        this.viewCartClickTimestamp = value
    }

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

    override fun toggleItemFavoriteState(
        state: ToggleState,
        itemId: String,
        partialComboAdd: Boolean?
    ) {
        if (NetworkUtils.r()) {
            bookmarkItemLD.setValue(
                MenuItemFavPayload(
                    state,
                    itemId
                )
            )
            menuItemsById[itemId]?.setCategoryFavorite(state == ToggleState.STATE_MARKED)
            val bookmarkRequestConfig = menuInfo?.bookmarkRequestConfig
            if (state == ToggleState.STATE_MARKED) {
                val entityId = menuItemsById[itemId]?.bookmarkEntityId
                if (entityId != null && bookmarkRequestConfig != null) {
                    val callback = FavoriteCallbackWrapper(
                        MarkFavCallback(this, partialComboAdd)
                    )
                    BookmarkRepository.markItemFavorite(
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
                    BookmarkRepository.unmarkItemFavorite(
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
}
