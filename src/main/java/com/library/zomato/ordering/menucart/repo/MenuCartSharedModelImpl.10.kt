package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MinimumOrderValue
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.SavedCartConfig
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.LimitItemData
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateState
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.viewmodels.MenuOfferUnlockPopupHandler
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.library.zomato.ordering.utils.LaunchEventKey
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.AlertData

class MenuCartSharedModelImpl : MenuCartSharedModel {
    //cart state
    val selectedItems = LinkedHashMap<String, ArrayList<OrderItem>>()

    //DTO
    val initModel = MenuCartInitModel()
    var menuConfig: MenuConfig? = null

    var resId: Int? = null

    var itemCount: Int = 0

    var menuFilter: MenuFilter? = null

    val updateItemEvent = MutableLiveData<UpdateItemEventModel>()
    val discountValidLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val cartUpdateItem: MutableLiveData<CartUpdateItemData> = MutableLiveData()
    var cartInitiated: Boolean = false
    val clearCartEvent2: SingleLiveEvent<Void?> = SingleLiveEvent()
    val goldStateLiveData: MutableLiveData<Pair<GoldState, Int>> = MutableLiveData()

    var additionalOffers: List<Offer>? = null
    var unavailableItemsData: UnavailableItemsBottomSheetData? = null

    var submitRequired: Boolean = false

    var goldUnlockPending: Boolean = false

    var savedCartConfig: SavedCartConfig? = null


    fun getGoldState(): GoldState? {
        return goldStateLiveData.value?.first
    }

    var savedCartIdentifier: SavedCartIdentifier? = null
    var isGoldEnabled: Boolean? = null
    val offerUnlockPopupHandler = MenuOfferUnlockPopupHandler(this)

    override fun modifyMenuItemInCart(
        menuItem: ZMenuItem,
        quantity: Int,
        index: Int,
        uuid: String?,
        source: String?
    ) {
        var orderItem =
            MenuCartHelper.buildOrderItem(
                menuItem, isZmaddedFromCart = false,
                foodtags = foodTags
            )
        cartInitiated = true
        val selectedItems = this.selectedItems
        // Lines are grouped by item id; one id can hold several lines that differ by
        // customisation, each told apart by its uuid.
        val orderItemsList: ArrayList<OrderItem>? = selectedItems[orderItem.item_id]

        if (orderItemsList != null) {
            // Only the line whose uuid matches is edited; if no line matches, nothing in the cart
            // changes, but the refresh and update events below still fire.
            val currentItemWithIndex = orderItemsList.withIndex().find { it.value.uuid == uuid }
            currentItemWithIndex?.let { item ->
                orderItem.uuid = uuid
                orderItem.quantity = quantity

                val existingOrderItem = orderItemsList.withIndex().find {
                    // Cake items are never merged, so each keeps its own line even when its
                    // options match another.
                    !orderItem.isCakeItem
                        && MenuCartHelper.areOrderItemsEqual(it.value, orderItem)
                        && it.value.uuid != orderItem.uuid
                }

                if (existingOrderItem != null) {
                    val mergedItem = existingOrderItem.value

                    // When another line in this list matches the edited item (same options, not a
                    // cake item, different uuid), the edit is folded into it: its quantity grows
                    // by the edited quantity, e.g. 2 + 3 = 5, and the edited line is dropped.
                    mergedItem.quantity = mergedItem.quantity + orderItem.quantity
                    cartUpdateItem.value = CartUpdateItemData(CartUpdateState.MODIFY, mergedItem)
                    // The dropped line is emitted with quantity 0 so observers treat it as
                    // removed; the merged line was emitted just before with its new total.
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
                    name = "O2CartItemCustomised",
                    id = itemCount.toString(),
                    catId = orderItem.item_id,
                    price = orderItem.unit_cost.toString(),
                    quantity = orderItem.quantity.toString(),
                    details = ZUtil.formatItemDetails(orderItem),
                    source = source
                )
            }
            clearCartEvent2.value = null
        }
        // Fires even when the item is not in the cart; the built order item then stands in as a
        // one-line list for both the new and old state.
        updateItemEvent.value =
            UpdateItemEventModel(
                1,
                selectedItems[orderItem.item_id] ?: arrayListOf(orderItem),
                selectedItems[orderItem.item_id] ?: arrayListOf(orderItem)
            )
    }

    override fun onOfferUnlockPopupShown(customAlertPopupData: CustomAlertPopupData) {
        with(offerUnlockPopupHandler) {
            if (!shownPopupIds.contains(customAlertPopupData.showingPopupId) && !customAlertPopupData.showingPopupId.isNullOrEmpty()) {

                shownPopupIds.add(customAlertPopupData.showingPopupId ?: "")
                popups.find { it.popupId == customAlertPopupData.showingPopupId }?.isAlertShown =
                    true
                // Safe to unwrap here because the null-or-empty check above already passed.
                val showingPopupId = customAlertPopupData.showingPopupId!!

                sharedModelRef
                    ?.get()
                    ?.dishOffers
                    ?.forEach { offer ->
                        if (offer.offerData is FreebieOffer) {
                            // Once the shown popup is found among a freebie offer's steps, that
                            // step and every later step's alert are marked shown too, so
                            // earlier-step popups are not shown after a later one.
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
                // Shown ids are stored joined by "##", keyed per restaurant id; a null resId gives
                // the key for the string "null". A write failure is only logged, so the in-memory
                // set stays updated.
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

    private var foodTags: List<FoodTag>? = null
    var user: User? = null
    var offers: List<Offer>? = null
    var proMember = false

    private var minimumOrderValue: MinimumOrderValue? = null
    private var discountEnabled = false
    var tipsPromoAmount: Double? = null
    var limitItems: List<LimitItemData>? = null
    var menuColorConfig:MenuColorConfig?=null

    fun findOffer(offerIdUnderLSP: String?): Offer? {
        // Ids match ignoring case; the main offers list is searched first, so it wins over
        // additional offers that share an id.
        return offers?.find { (it.offerData as? BaseOfferData)?.id.equals(offerIdUnderLSP, ignoreCase = true) }
            ?: additionalOffers?.find { (it.offerData as? BaseOfferData)?.id.equals(offerIdUnderLSP, ignoreCase = true) }
    }

    override fun refreshCart() {
        clearCartEvent2.value = null
    }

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
        // Cake items with type-1 customisation are matched by uuid only, since several lines of
        // the same cake can share options; other items are matched by their contents.
        val orderItem = if (orderItemToRemove.isCakeItem && hasType1Customisation()) {
            customSelectedItems[orderItemToRemove.item_id]?.find { orderItem ->
                orderItem.uuid == orderItemToRemove.uuid
            }
        } else
            findMatchingOrderItem(orderItemToRemove, customSelectedItems)

        if (orderItem != null) {
            // A partial removal only lowers the quantity, e.g. 3 - 1 leaves 2; removing as many or
            // more drops the quantity to 0.
            if (orderItem.quantity - quantity > 0) {
                orderItem.quantity -= quantity
            } else {
                val currentOrderItemsList: ArrayList<OrderItem> =
                    customSelectedItems[orderItemToRemove.item_id]!!
                orderItem.quantity = 0
                // Lines marked always_show_on_checkout stay in the list at quantity 0 instead of
                // being removed.
                if (!orderItem.always_show_on_checkout) {
                    // A freebie line also stays at quantity 0 while the subtotal still reaches a
                    // freebie step, so it can be picked again without being rebuilt.
                    val isFreebieSelectable = orderItemToRemove.offerData is FreebieOffer &&
                        MenuCartHelper.findApplicableFreebieStep(
                            subtotal = getSubTotalForFreebieOffer(),
                            focusedOffer = MenuCartHelper.findFreebieOffer(offers = offers),
                            freebieItem = MenuCartHelper.filterFreebieEntries(this.selectedItems)?.firstOrNull()
                                ?.firstOrNull()
                        ) != null
                    if (!isFreebieSelectable) {
                        currentOrderItemsList.remove(orderItem)
                        if (currentOrderItemsList.size == 0)
                            // An item id with no lines left is removed from the map, so an id
                            // present in the map never has an empty list.
                            customSelectedItems.remove(orderItem.item_id)
                    }
                }
            }
            // Offers are recalculated whenever a matching line was found, whether it was reduced,
            // zeroed or removed.
            updateItemOffers(customSelectedItems, orderItemToRemove)
        }
        if (orderItemToRemove.offerData is FreebieOffer) {
            CartDialogTracker(sharedModel = this).trackRemoveItemOnFreebieOffer(orderItemToRemove.item_id)
        }
        // The event carries both the edited map's list and this model's own list, which differ
        // when customSelectedItems is a separate map; a missing id falls back to the removed item
        // alone.
        val updatedOrderItemsList =
            customSelectedItems[orderItemToRemove.item_id] ?: arrayListOf(orderItemToRemove)
        val currentOrderItemsList =
            this.selectedItems[orderItemToRemove.item_id] ?: arrayListOf(orderItemToRemove)
        updateItemEvent.value = UpdateItemEventModel(
            2,
            updatedOrderItemsList,
            currentOrderItemsList
        )
        postCartUpdate(orderItemToRemove, shouldCalculateTotal, CartUpdateState.REMOVE)
    }

    override fun removeOfferDiscount(offerIdUnderLSP: String?) {
        val offer = findOffer(offerIdUnderLSP) ?: return
        val offerData = offer.offerData
        when {
            // Bxgy offers are recomputed over the whole cart instead of cleared per item, because
            // their discount depends on the combination of items.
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
        // Posted rather than set, so this may run off the main thread; observers get the value
        // later.
        discountValidLiveData.postValue(false)
    }

    override fun removeOrderItemByID(id: String) {
        val list = selectedItems.remove(id)
        // For instant carts, the removed item's first line is sent out with quantity 0 over the
        // event bus, so listeners see the removal; other cart types only drop it from the map.
        if (SavedCartIdentifier.INSTANT_CART == savedCartIdentifier) {
            list?.firstOrNull()?.quantity = 0
            EventBus.post(EventMessage(LaunchEventKey, list?.firstOrNull()))
        }
    }
}
