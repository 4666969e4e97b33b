package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieComposition
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MenuItemModifiers
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SavedCartConfig
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.GradientColorListTemplateData
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.QuickNavStripBuilder
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.ProMenuCartModel
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartSubtotalHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.interstitial.MenuInterstitialFlowHelper
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.providers.PaymentDataProviderImpl
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.menucart.rv.data.PriorityDeliveryCacheModel
import com.library.zomato.ordering.menucart.viewmodels.CartSelectionState
import com.library.zomato.ordering.menucart.viewmodels.MenuOfferUnlockPopupHandler
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData
import com.zomato.zdatakit.restaurantModals.PickupAddress

class MenuCartSharedModelImpl() : MenuCartSharedModel {
    var cartSource: String? = null
    override lateinit var socialButtonMap: HashMap<String, SocialButtonData>
    var goldPlanResult: GoldPlanResult? = null
    var freeItemsRemaining: Int = 0
    var freebieItem: ZMenuItem? = null
    var discountEnabled: Boolean = false
    var otOfCache: OtOfCacheModel? = null
    var priorityDeliveryCache: PriorityDeliveryCacheModel? = null
    var cartRecommendations: CartRecommendationsResponse? = null
    var isGoldEnabled: Boolean? = null
    var cartDiscountAmount: Double? = null
    var unavailableItemsData: UnavailableItemsBottomSheetData? = null
    var cartTotal2: Double = 0.0
    var isSnackbarShown: Boolean = false
    var goldUnlockPending: Boolean = false
    var discountTotal: Double = 0.0
    var isMenuInitialized: Boolean = false
    var countryId: Int? = null
    var itemCount: Int = 0
    val menuItemsById: HashMap<String, ZMenuItem> = HashMap()
    val inventoryItems: MutableLiveData<List<InventoryItemDTO>> = MutableLiveData()
    val voidEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val menuItemPayloadLiveData: MutableLiveData<MenuItemPayload> = MutableLiveData()
    lateinit var addressResult: AddressResultModel
    var couponInput: String? = null
    var deliveryInstructions: String? = null
    lateinit var orderType: String
    lateinit var offerUnlockPopupHandler: MenuOfferUnlockPopupHandler
    var isProMenu: Boolean = false
    val linkedDishSelections: HashMap<String, Pair<String, LinkedHashSet<String>>> = HashMap()
    val linkedDishOptions: HashMap<String, LinkedHashSet<String>> = HashMap()
    val linkedDishGroups: HashMap<String, LinkedHashSet<String>> = HashMap()
    lateinit var interstitialFlowHelper: MenuInterstitialFlowHelper
    lateinit var curatorHelper: QuickNavStripBuilder
    var sessionId: String? = null
    val lottieCompositions: HashMap<String, LottieComposition> = HashMap()
    lateinit var menuCartViewModelHelper: CartSelectionState

    /**
     * Subtotal is computed against the given selection, not selectedItems, using the current gold
     * plan result.
     */
    override fun getLocalSubtotal(customSelectedItems: HashMap<String, ArrayList<OrderItem>>) = calculateSubtotal(this, customSelectedItems, goldPlanResult)

    override val lottieCompositionMap: HashMap<String, LottieComposition>
        get() = lottieCompositions

    override fun getMaxFreebieThatCanBeClaimed() =  freeItemsRemaining

    override fun getMaxGoldDiscount() = cartTotal2

    /**
     * Returns the item's own limit action first; only when type is "item" and the item has none
     * does it fall back to the click action of the limit config for the type.
     */
    override fun getMaxQuantityReachedAction(type: String, menuItemId: String?): ActionItemData? {
        // For any type other than "item" the menu map is not consulted, so the per-item action is
        // never used.
        val menuItem = if (type == "item") menuItemsById[menuItemId] else null
        val availableQuantityReachedAction = menuItem?.availableQuantityReachedAction
        if (availableQuantityReachedAction != null) {
            return availableQuantityReachedAction
        }
        val limitConfigData = getLimitConfigData(type)
        // A limit config that is not a BaseLimitConfigData yields a null action instead of a cast
        // failure.
        val baseLimitConfigData = limitConfigData as? BaseLimitConfigData
        return baseLimitConfigData?.clickAction
    }

    override fun getMenuCartInventoryChangedLiveData(): LiveData<*> = inventoryItems

    override fun getMenuCategoryToTabsIdMap(): HashMap<String, LinkedHashSet<String>> = linkedDishOptions

    override var menuColorConfig: MenuColorConfig? = null

    override var menuConfig: MenuConfig? = null

    override var menuFilter: MenuFilter? = null

    override var menuInfo: ZMenuInfo? = null

    override fun getMenuInterstitialFlowHelper(): MenuInterstitialFlowHelper = interstitialFlowHelper

    /**
     * Throws if the id is not in the menu map; the log line is written first so the failing id,
     * rail position and stock flag are recorded before the crash.
     */
    override fun getMenuItem(itemId: String, isHeroRailItem: Boolean?, outOfStock: Boolean?, positionInRail: Int?): ZMenuItem {
        val menuItem = menuItemsById[itemId]
        if (menuItem == null) ExceptionLogger.logMessage(
                "MenuRepoImpl.getMenuItem() is crashing with ResId:${itemCount}ItemId:$itemId outOfStock $outOfStock isHeroRailItem : $isHeroRailItem positionInRail $positionInRail")
        // Non-null assertion: a missing item ends here with an exception, not a null return.
        return menuItem!!
    }

    override fun getMenuItemCarouselAutoScrollEnabled() =  goldUnlockPending

    override fun getMenuItemCarouselEnabled() =   isSnackbarShown

    override fun getMenuMap() = menuItemsById

    override fun getMenuOfferUnlockPopupHandler() = offerUnlockPopupHandler

    override fun getMenuPostBackParams() = deliveryInstructions

    override fun getMenuTabItemMap(): HashMap<String, Pair<String, LinkedHashSet<String>>> = linkedDishSelections

    override fun getMenuToTabsIdMap(): HashMap<String, LinkedHashSet<String>> = linkedDishGroups

    override fun getMenuTrackingSessionId() = sessionId

    override fun getMenuUpdateCustomisationLogicHelper() = menuCartViewModelHelper


    override var minDiscountOrder: Double = 0.0
    override fun getMinOrderValue() = discountTotal

    override var mode: Int = 0
    override fun getModifierItemConfigData(zMenuItem: ZMenuItem, modifiers: MenuItemModifiers?): ModifierItemConfigData {

        // The gradient comes from the first template config of type
        // "group_template_modifier_group_colors" whose gradient id matches the modifier's; any
        // missing link leaves it null.
        val gradientData = (menuInfo?.templateConfig?.find {
            it?.groupTemplateType == "group_template_modifier_group_colors"
        }?.groupTemplateData as? GradientColorListTemplateData)?.gradientColorList?.find {
            (modifiers?.templateGradientId == it.id)
        }?.gradientColorData

        // Tags are built only when curatorModel is present; otherwise tagsToBeRendered is null.
        val tags = curatorModel?.run {
            // Modifier tags win over the item's customisation tags; the item's are used only when
            // modifiers or their tags are null.
            val visibleTags = modifiers?.visibleTags ?: zMenuItem.customizationVisibleTags
            mapFoodTags(visibleTags, null)?.mapNotNull {
                // Entries without tagData are dropped so the cast to TagData below sees only
                // non-null values.
                if (it?.tagData != null) it else null
            }
        }

        val tagsToBeRendered = tags?.map { it.tagData as TagData }

        // Same precedence as the tags: the modifier's default flag overrides the item's.
        val isDefault = modifiers?.isDefault ?: zMenuItem.isDefault
        return ModifierItemConfigData(gradientData, tagsToBeRendered, isDefault)
    }

    /**
     * Counts cart entries whose first order item lacks the "non-promo" slug; an entry with an
     * empty list or no slugs is counted.
     */
    override fun getNoOfDistinctCartItemWithoutNonPromoTag(): Int {
        return selectedItems
                .filter {!(ListUtils2.getItemSafely(0, it.value)?.tagSlugs?.contains("non-promo") ?: false) }.size
    }

    override fun getOfferItemSelectionHelper(): QuickNavStripBuilder = curatorHelper

    override var offerSnackBarData:ArrayList<SnackbarStates> = arrayListOf()

    override fun getOrderId() = cartSource

    override fun getOtOfCacheData() = otOfCache

    override val paymentDataProvider: PaymentDataProviderImpl = PaymentDataProviderImpl()

    override var pickupAddress: PickupAddress? = null

    override var porItemsAdded: Boolean = false

    override var porOrderList: List<OrderItem>? = null

    override fun getPriorityDeliveryCacheData() = priorityDeliveryCache

    override var proMenuCartModel: ProMenuCartModel? = null

    override var proOfferData: BaseOfferData? = null

    /**
     * With no pro offer the savings are 0.0 rather than null.
     */
    override fun getProSaveAmount() =   proOfferData?.run { MenuCartSubtotalHelper.getProSavingsAmount(selectedItems,subtotalWithoutGoldPlan, this) } ?: 0.0

    override fun getRecommendedData() = cartRecommendations

    override fun getResId() = itemCount

    override var restaurant: Restaurant? = null

    override var restoredAppCachedData: String? = null

    override fun getRunnrTipAmount() = cartDiscountAmount

    /**
     * Returns the cart total minus the discount taken off the subtotal. Example: total 500,
     * subtotal 450, discounted subtotal 400 gives 500 - (450 - 400) = 450.
     */
    override fun getSaltDiscount(): Double {
        val selected = selectedItems
        // Total is summed over every order item across all entries, not one per item id.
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

        // Without an order item id the entry for the item id is passed with -1 to the helper; with
        // an id the match is by uuid. A missing entry gives null either way.
        return if (orderItemId == null)
            customSelectedItems[itemId]?.let { android.support.v4.media.d.g(it, -1) as OrderItem? }
        else
            customSelectedItems[itemId]?.find { it.uuid == orderItemId }
    }

    override var savedCartConfig: SavedCartConfig? = null

    /**
     * Builds the single tracking extra "var6" holding a JSON string of savings type and value; any
     * exception is logged and an empty map is returned.
     */
    override fun getSavingsHashMapForProTracking(): HashMap<String, String> {
        try {
            val data = subtotalWithoutGoldPlan

            val amountSavings = MenuCartSubtotalHelper.getProSavingsAmount(selectedItems,data, proOfferData)
            // No threshold means MAX_VALUE, so the type falls to "percentage" unless savings reach
            // that value.
            val thresholdValue = proOfferData?.thresholdSavings ?: Double.MAX_VALUE
            val isAmount = amountSavings >= thresholdValue
            val type = if (isAmount) "amount" else "percentage"
            // For a non-percentage offer below the threshold the value is an empty string.
            val value = if (isAmount) amountSavings.toString() else (proOfferData as? PercentageOffer)?.run {
                MenuCartUIHelper.getStepOfferValue(this).toString()
            } ?: ""

            val savingsHashMap = hashMapOf(
                    "savings_type" to type,
                    "savings_value" to value
            )
            val savingsJson = CommonsKitHelper.getGson2().toJsonTree(savingsHashMap).toString()
            return hashMapOf("var6" to savingsJson)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            return HashMap()
        }

    }

    /**
     * Returns a new list each call, so callers may change it without touching the filter; an
     * absent filter gives an empty list.
     */
    override fun getSelectedFilters(): List<String> {
        val filters = ArrayList<String>()
        menuFilter?.let {filters.addAll(it.collectFilterCodes())  }
        return filters
    }

    /**
     * LinkedHashMap keeps cart entries in insertion order, which the first-item and flatten
     * helpers iterate over.
     */
    override val selectedItems: LinkedHashMap<String, ArrayList<OrderItem>> = LinkedHashMap()

    override fun getSelectedLocation() = addressResult

    override fun getServiceType() = orderType

    override fun getShouldAddFreebieItem() = freebieItem

    override fun getShouldAlwaysApplyTip() = isGoldEnabled

    override fun getShouldShowSavedCart() = discountEnabled

    override fun getShowLikeTutorial() = isProMenu

    override fun getSkipCartItemsFromRecommendation() = isMenuInitialized

    override fun getSpecialInstruction() = couponInput

}
