package com.library.zomato.ordering.menucart.repo

import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MinimumOrderValue
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.QuickNavStripBuilder
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.ProMenuCartModel
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartSubtotalHelper
import com.library.zomato.ordering.menucart.linkeddish.LinkedDishManager
import com.library.zomato.ordering.menucart.models.LimitItemData
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.providers.GoldCartDataProviderImpl
import com.library.zomato.ordering.menucart.providers.InteractiveSnippetStatesDataProviderImpl
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CookInfoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SubRestaurantInfoData
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData

class MenuCartSharedModelImpl internal constructor(override val initModel: MenuCartInitModel) : MenuCartSharedModel {

    private var hasAnyItemHasImage: Boolean? = null
    private lateinit var menuItemsById: HashMap<String, ZMenuItem>
    private var menuInfo: ZMenuInfo? = null
    private var menuConfig: MenuConfig? = null
    private var menuFilter: MenuFilter? = null
    private var menuColorConfig: MenuColorConfig?= null
    private var porItemsAdded: Boolean = false
    private var proMember: Boolean = false
    private var proOfferData: BaseOfferData? = null
    private var offers: List<Offer>? = null
    private var limitItems: List<LimitItemData>? = null
    private lateinit var currency: String
    private var countryId: Int? = null
    private lateinit var selectedItems: LinkedHashMap<String, ArrayList<OrderItem>>
    private lateinit var disableMenuItem: MutableLiveData<StepperPayload>
    private lateinit var extras: SparseBooleanArray
    private lateinit var emptyCartEvent: SingleLiveEvent<Void>
    private lateinit var linkedDishHelper: LinkedDishManager
    private lateinit var curatorHelper: QuickNavStripBuilder
    private lateinit var menuItemPayload: MutableLiveData<MenuItemPayload>
    private lateinit var goldStateLiveData: MutableLiveData<kotlin.Pair<GoldState, Int>>
    private lateinit var goldPlanEvent: MutableLiveData<Event<Boolean>>
    private lateinit var socialButtonMap: HashMap<String, SocialButtonData>
    private lateinit var subResHashMap: HashMap<String, SubRestaurantInfoData>
    private lateinit var cookInfoHashMap: HashMap<String, CookInfoData>
    private lateinit var freebieItems: ArrayList<ZMenuItem>
    private var freebieOfferIdFromSavedCart: String? = null
    private var freebieItemIdFromSavedCart: String? = null
    private var freebieOfferDataFromSavedCart: FreebieOffer? = null
    private lateinit var goldCartDataProvider: GoldCartDataProviderImpl
    private var subscriptionOfferData: BaseOfferData? = null
    private var deliveryInstructionData: String? = null
    private var deliveryInstructionV2Data: String? = null
    private var minimumOrderValue: MinimumOrderValue? = null
    private var additionalOffers: List<Offer>? = null
    private var cartTotal = 0.0
    private var cartTotal2 = 0.0
    private var goldUnlockPending: Boolean = false
    private lateinit var itemStatusChangeAlert: SingleLiveEvent<String>
    private var ivrVerificationFlag: Boolean = false
    private var goldPlanResult: GoldPlanResult? = null
    private var headerOtOfCacheData: OtOfCacheModel? = null
    private var proMenuCartModel: ProMenuCartModel? = null
    private lateinit var interactiveSnippetStateDataProvider: InteractiveSnippetStatesDataProviderImpl
    private var filterResId: String? = null
    private lateinit var cartItemsLiveData: MutableLiveData<ArrayList<OrderItem>>
    private var lastAddedOrRemovedItem: OrderItem? = null

    private var chooseSidesBottomSheetShownField: Boolean = false
    override val chooseSidesBottomSheetShown: Boolean
        get() = chooseSidesBottomSheetShownField

    private var confirmShareField: Boolean =false
    override val confirmShare: Boolean
        get() = confirmShareField

    private lateinit var clearCartEvent2: SingleLiveEvent<Void>
    private var currencySuffix: Boolean = false
    private var currencyCode: String? = null

    private var firstFabLoad: Boolean? = null

    override fun getCookInfoHashMap(): HashMap<String, CookInfoData> = cookInfoHashMap

    override fun getCountryId(): Int? = countryId

    override fun getCuratorModel(): MenuDisplayData? {
        menuInfo?.let {
            // The image check over all menu items runs once and is cached. Later calls reuse the
            // first answer even if the items change.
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
                cookInfoHashMap,socialButtonsData = socialButtonMap,
                ordering = initModel.extraParams)

        }
        // Returns null until menuInfo has been set.
        return null
    }

    override fun getCurrency(): String = currency

    override fun getCurrencyCode(): String? = currencyCode

    override fun getCurrencySuffix(): Boolean = currencySuffix

    override fun getDeliveryInstructionData(): String? = deliveryInstructionData

    override fun getDeliveryInstructionV2Data(): String? = deliveryInstructionV2Data

    override fun getDiscountItems(): Pair<BaseOfferData, ArrayList<OrderItem>>? {
        val groupedItems = MenuCartHelper.groupNonBxgyOfferItems(selectedItems, offers)
        // Only the first group of non-BXGY offer items is returned. Any other offer groups are
        // ignored here.
        return if (groupedItems.size > 0) {
            groupedItems.entries.first().value
        } else
            null
    }

    override fun getDiscountedSubtotal(customSelectedItems: HashMap<String, ArrayList<OrderItem>>): Double {
        // With gold applied, the local subtotal is used as is and no offer discount is taken here.
        return if (isGoldApplied()) {
            getLocalSubtotal(customSelectedItems)
        } else {
            // The first plan item's cost is taken out before offers are applied, so the offer
            // discount is computed on the food subtotal only.
            val originalSubtotal = calculateSubtotal(this, customSelectedItems, null) - getFirstPlanItemCost()
            // Offer discounts are taken off the subtotal and the gold plan cost is added back
            val goldDiscount = (goldPlanResult?.cost ?: 0.0).run {
                // The pro offer counts only for a pro member or when a gold plan has been picked;
                // the subscription offer counts only when some cart item is gold applicable.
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

    override fun getDishOffers(): List<Offer>? = offers

    override fun getDynamicMinimumOrderValue(): MinimumOrderValue? = minimumOrderValue

    override fun getExtras(): SparseBooleanArray = extras

    override fun getFilterResId(): String? = filterResId

    override fun getFirstFabLoad(): Boolean? = firstFabLoad

    override fun getFreeFreebieOfferItemCount(): Int {
        var count = 0
        MenuCartHelper.filterFreebieEntries(selectedItems).forEach {
            it.forEach {
                count += (it.offerData as? FreebieOffer)?.addedFreeItemQuantity ?: 0
            }
        }
        return count
    }

    override fun getFreebieAvailedByUser(): ZMenuItem? {
        MenuCartHelper.filterFreebieEntries(selectedItems).forEach {
            it.forEach {
                // The first freebie entry with a free quantity above zero wins. Its id is looked
                // up in the menu, so the result is null when that id has no menu item.
                if ((it.offerData as? FreebieOffer)?.addedFreeItemQuantity ?: 0 > 0) {
                    return getMenuItem(it.item_id)
                }
            }
        }
        return null
    }

    override fun getFreebieItemIdFromSavedCart(): String? = freebieItemIdFromSavedCart

    override fun getFreebieItems(): ArrayList<ZMenuItem> = freebieItems

    override fun getFreebieItemsPostFilters(): ArrayList<ZMenuItem> {
        val returnList = ArrayList<ZMenuItem>()
        val freeItemList = freebieItems.toMutableList()
        freeItemList.forEach {
            // A freebie the user has already taken stays visible even when the current filter
            // would hide it.
            var shouldShowFreeItem =
                MenuFilterCheckerImpl.isShownForFilter(
                it,
                menuFilter,
                false,
                menuInfo, false ,true ,null) || it == getFreebieAvailedByUser()

            // Out of stock overrides both the filter and the availed check, so it is never shown.
            if(it.itemState == "out_of_stock") {
                shouldShowFreeItem = false
            }
            if (shouldShowFreeItem) {
                returnList.add(it)
            }
        }
        val finalfreebieItems = ArrayList<ZMenuItem>()
        // Only the first offer that has no data or is a freebie offer sets the order. When its
        // listing order is absent, the filtered order is kept.
        offers?.firstOrNull { it.offerData == null || it.offerData is FreebieOffer }?.run {
            (this.offerData as? FreebieOffer)?.itemListingOrder?.forEach {
                // Ids in the listing order come first, in that order. Ids not found are skipped,
                // and repeated ids are removed so they are added only once.
                returnList?.firstOrNull { f -> f.id == it }?.let { f -> finalfreebieItems.add(f) }
                returnList.removeAll { f -> f.id == it }
            }
        }
        // Items not named in the listing order keep their filtered order, after the ordered ones.
        returnList.forEach {
            finalfreebieItems.add(it)
        }
        return finalfreebieItems
    }

    override fun getFreebieOfferDataFromSavedCart(): FreebieOffer? = freebieOfferDataFromSavedCart

    override fun getFreebieOfferIdFromSavedCart(): String? = freebieOfferIdFromSavedCart

    override fun getFreebieOfferVersion(): String? {
        // The first offer with no data yields a null version, even if a later offer is a freebie
        // offer.
        return offers?.firstOrNull { it.offerData == null || it.offerData is FreebieOffer }
            ?.let { (it.offerData as? FreebieOffer)?.offerVersion }
    }

    override fun getGoldCartDataProvider(): GoldCartDataProviderImpl = goldCartDataProvider

    override fun getGoldDiscount(): Double {
        val discount: Double = if (isGoldApplied()) {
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
            val priceAfterDiscount: Double = getDiscountedSubtotal( getSelectedItems())
            // The raw price here includes the plan cost, so the result is the raw price plus the
            // plan cost minus the discounted subtotal. Example: items 500, plan 100, discounted
            // subtotal 450 gives a discount of 150.
            rawCartPrice - priceAfterDiscount

        } else {
            val items = selectedItems
            val rawCartPrice = GoldCartCalculator.sumTotalCost(items)
            // This fills costAfterApplyingGold on each item against cartTotal2, and the loop below
            // depends on it. It must run before the sum.
            GoldCartCalculator.applyGoldDiscount(items,cartTotal2)
            var priceAfterDiscount = 0.0

            MenuCartHelper.flattenCartValues(items).forEach {
                // Items that are not gold applicable count at full cost, so they add nothing to
                // the discount.
                priceAfterDiscount += if (it.isGoldApplicable())
                    it.costAfterApplyingGold else
                    it.total_cost
            }
            rawCartPrice - priceAfterDiscount

        }
        return discount
    }

    override fun getGoldItemInCartCount(): Int {
        return GoldCartCalculator.countGoldApplicableItems(selectedItems)
    }

    override fun getGoldMinOrderValue(): Double {
        // The gold minimum order value is kept in cartTotal, which is separate from cartTotal2
        // used for the gold discount.
        return cartTotal
    }

    override fun getGoldPlanResult(): GoldPlanResult? = goldPlanResult

    override fun getGoldState(): LiveData<Pair<GoldState, Int>> {
        return goldStateLiveData
    }

    override fun getGoldUnlockStatusChangeEvent(): LiveData<Event<Boolean>> {
        return goldPlanEvent
    }

    override fun getHasAnyItemHasImage(): Boolean? = hasAnyItemHasImage

    override fun getHeaderOtOfCacheData(): OtOfCacheModel? = headerOtOfCacheData

    override fun getInteractiveSnippetStateDataProvider(): InteractiveSnippetStatesDataProviderImpl =
        interactiveSnippetStateDataProvider

    override fun getDisableMenuItemLD(): LiveData<StepperPayload> {
        return disableMenuItem
    }

    override fun getIntermediateItemUpdateLD(): LiveData<ArrayList<OrderItem>> {
        return cartItemsLiveData
    }

    override fun getItemStatusChangeAlertLD(): LiveData<String> {
        return itemStatusChangeAlert
    }

    override fun getIvrVerificationFlag(): Boolean = ivrVerificationFlag

    override fun getLastAddedOrRemovedItem(): OrderItem? = lastAddedOrRemovedItem

    override fun getLastUsedCustomisationInCart(
        itemId: String,
        customSelectedItems: HashMap<String, ArrayList<OrderItem>>
    ): OrderItem? {
        // The newest customisation is taken to be the last in the list. An empty list throws here,
        // while a missing id returns null.
        return customSelectedItems[itemId]?.let { it[it.size - 1] }
    }

    override fun getLimitConfigData(type: String): Any? {
        return menuConfig?.limitConfigs?.firstOrNull {
            // Any type other than "global" is looked up as an "item" config. Only entries whose
            // data is BaseLimitConfigData can match.
            it.type == (if (type == "global") "global" else "item")
                && it.data is BaseLimitConfigData
        }?.data
    }

    override fun getLimits(): List<LimitItemData>? {
        return limitItems
    }

    override fun getLinkedDishHelper(): LinkedDishManager = linkedDishHelper

    override fun getLoadCachedCart(): LiveData<Void> {
        return emptyCartEvent
    }
}
