package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.pref.JumboPreferenceManager
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MinimumOrderValue
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SavedCartConfig
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.db.SavedCartEntity
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.gold.data.ProMenuCartModel
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartSubtotalHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.replacePlaceHolders
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data

class MenuCartSharedModelImpl(val initModel: MenuCartInitModel) : MenuCartSharedModel {
    val selectedItems: LinkedHashMap<String, ArrayList<OrderItem>> = LinkedHashMap()
    var offers: List<Offer>? = null

    var proOfferData: BaseOfferData? = null
    override var discountEnabled: Boolean = false

    var porItemsAdded: Boolean = false

    var cartTotalEntity: SavedCartConfig? = null

    var minimumOrderValue: MinimumOrderValue? = null

    var unavailableItemsData: UnavailableItemsBottomSheetData? = null

    var cartStateFlag: Boolean = false

    var restaurant: Restaurant? = null

    var cartSource: String? = null

    override var acceptBelowMinOrder = false

    override var additionalOffers: List<Offer>? = null

    var menuConfig: MenuConfig? = null

    var currency: String = ""
    var currencySuffix: Boolean = false
    var countryId: Int? = null

    var itemCount: Int = 0
    var savedCartIdentifier: SavedCartIdentifier? = null
    val clearCartEvent2: SingleLiveEvent<Void> = SingleLiveEvent()
    val itemStatusChangeAlert: SingleLiveEvent<String> = SingleLiveEvent()
    val actionItem: MutableLiveData<ActionItemData?> = MutableLiveData()
    lateinit var addressResult: AddressResultModel

    var couponInput: String? = null
    override var appCacheData: String? = null

    var menuInfo: ZMenuInfo? = null

    val membershipPopupData: MutableLiveData<Pair<String, String?>> = MutableLiveData()


    var proMenuCartModel: ProMenuCartModel? = null

    var isProMenu: Boolean = false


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
                getSubtotalWithoutGoldPlan(), proOfferData)
            val offersData = proOfferData as? PercentageOffer
            val thresholdSavings = offersData?.thresholdSavings ?: 0.0
            // While savings stay below the offer's threshold, the placeholder shows the step
            // percentage, for example "10%". Once the threshold is reached, it shows the saved
            // amount as a whole-currency price.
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
                replacePlaceHolders(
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

    override fun resetFreebieAddCount() {
        // This resets only the added free quantity on freebie-offer items, and leaves their
        // ordered quantities unchanged.
        for (entry in MenuCartHelper.filterFreebieEntries(selectedItems)) {
            for (orderItem in entry) {
                (orderItem.offerData as? FreebieOffer)?.addedFreeItemQuantity = 0
            }
        }
    }


    override fun resetItemStatusChangeAlertLDOnConsumed() {
        // The event is set to null after it is consumed, so observers that attach later do not see
        // the old alert again.
        itemStatusChangeAlert.value = null
    }

    fun getFirstPlanItemCost(): Double {
        // The first plan item with a positive quantity is taken in cart insertion order. The
        // result is 0.0 when there is none.
        return MenuCartHelper.flattenCartValues(selectedItems)
            .firstOrNull { it.isPlanItem && it.quantity > 0 }?.total_cost ?: 0.0
    }


    override fun saveCart() {
        // Nothing is saved or cleared when there is no restaurant, or when the menu's aerobar data
        // explicitly says not to save. A null flag does not block saving.
        selectedItems.let {
            if (restaurant == null ||
                (menuInfo?.savedCartAerobarData?.shouldSaveCart == false)
            ) return
            try {
                val dishList = MenuCartHelper.flattenCartValues(it)
                val freebieEntries = MenuCartHelper.filterFreebieEntries(it)
                val freebieOffer = MenuCartHelper.findFreebieOffer(offers)
                // The freebie step is looked up from the subtotal used for freebie offers, and
                // only the first item of the first freebie entry is used for the lookup.
                val cartTotalWithGoldPlan = getSubTotalForFreebieOffer()
                val subtotal3 = ListUtils2
                    .getItemSafely(0, freebieEntries)
                        as List<*>?
                val freebieItem = subtotal3?.run { ListUtils2.getItemSafely(0, this) as OrderItem? }
                val freebieStep =
                    MenuCartHelper.findApplicableFreebieStep(cartTotalWithGoldPlan, freebieOffer, freebieItem)
                val isFreebieEligible = freebieStep != null
                // An empty cart, or one for which saved carts are turned off, removes any earlier
                // saved copy instead of leaving a stale one behind. With the multi-cart aerobar,
                // only this restaurant's cart is cleared.
                if (ListUtils.isNullOrEmpty(dishList) || initModel.isSavedCartDisabled) {
                    if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) clearCartForRestaurant() else clearSavedCart()
                    return
                }
                var shouldSave = false

                for (i in dishList) {
                    // A free dish makes the cart worth saving only when more of it was taken than
                    // was counted as free, or when the cart total reaches a freebie step and the
                    // item carries a freebie offer.
                    if (("free_dish" == i.itemType &&
                            i.quantity > 0 && i.quantity > i.quantityCalculatedFree) ||
                        (isFreebieEligible && i.offerData is FreebieOffer)
                    ) {
                        shouldSave = true
                        break
                    }
                }

                for (i in dishList) {
                    // A user-added item counts when its quantity is positive, while an auto-added
                    // item counts only when its quantity exceeds one, so a cart holding nothing
                    // but auto-added single units and free dishes is never saved.
                    if (((i.quantity > 0 && !i.isAutoAdd) || (i.isAutoAdd && i.quantity > 1))
                        && "free_dish" != i.itemType) {
                        shouldSave = true
                        break
                    }
                }

                // Keep the freebie offer on items that already had free quantity added
                for (i in dishList) {
                    if (i.offerData is FreebieOffer &&
                        (i.offerData as FreebieOffer).addedFreeItemQuantity!! > 0) {
                        i.freebieOfferData = i.offerData as FreebieOffer
                    }
                }


                // The saved-cart config can ask to drop the saved cart even when the cart holds
                // items worth saving, and that request is checked before anything is written.
                if (cartTotalEntity?.shouldClearSavedCart == true || !shouldSave) {
                    if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) clearCartForRestaurant() else clearSavedCart()
                    return
                }

                val savedCart = SavedCartEntity()
                val rVerbose = restaurant
                savedCart.resId = rVerbose?.id ?: 0
                // Texts and images from the aerobar data take priority, and the restaurant's name
                // and thumbnail are used only when those are blank.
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
                    if (isFreebieEligible && i.offerData is FreebieOffer)
                        zomatoDishes.add(i)
                    else if (i.quantity > 0)
                        zomatoDishes.add(i)
                }

                // Only items that will be restored are stored: every freebie-offer item when the
                // freebie step applies, even at zero quantity, and otherwise only items with a
                // positive quantity.
                order.setDishes(zomatoDishes)
                savedCart.order = CommonsKitHelper.getGson().m(order)
                // An address is attached only when it has a positive id. A null user address or an
                // id of zero leaves the field unset. This needs addressResult to be initialised
                // first, otherwise the exception goes to the catch block below.
                if ((addressResult.userAddress?.id ?: 0) > 0) {
                    savedCart.userAddress = addressResult.userAddress
                }
                savedCart.goldState = getGoldState2()?.state
                savedCart.isPickup = initModel.orderType === OrderType.PICKUP
                savedCart.timestamp = System.currentTimeMillis()
                savedCart.orderType = initModel.orderType
                savedCart.shouldShowSavedCart = discountEnabled
                savedCart.porItemsAdded = porItemsAdded
                savedCart.cartIdentifier = savedCartIdentifier
                savedCart.deeplinkPostbackParams = initModel.deeplinkPostbackParams
                savedCart.queryParams = getFilteredQueryParams()
                savedCart.redirectionTemplate = menuInfo?.savedCartAerobarData?.redirectionTemplateType
                savedCart.orderId = cartSource
                savedCart.cartTotalText = ZUtil.getFormattedPrice(
                    getSubtotalWithoutGoldPlan().toInt(), currency, false)
                savedCart.sessionId = JumboPreferenceManager.getSessionId()
                savedCart.appCacheData = appCacheData
                saveCartEntity(savedCart)
            } catch (e: Throwable) {
                if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) clearCartForRestaurant() else clearSavedCart()
                ExceptionLogger.logException(e)
            }
        }
    }
}
