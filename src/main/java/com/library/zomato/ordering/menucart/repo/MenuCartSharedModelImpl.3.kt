package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonSyntaxException
import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.CartCacheConfig
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MinimumOrderValue
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SavedCartConfig
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.db.SavedCartEntity
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.db.SavedCartWrapper
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateState
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.viewmodels.MenuOfferUnlockPopupHandler
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.util.LinkedHashMap

class MenuCartSharedModelImpl : MenuCartSharedModel {

    var cartCacheConfig: CartCacheConfig? = null
    var freebieItem: ZMenuItem? = null
    var cartInitiated: Boolean = false
    var foodTags: List<FoodTag>? = null
    var user: User? = null
    var vendorId: Int = 0
    var offers: List<Offer>? = null
    var preAddress: Boolean = false
    var minimumOrderValue: MinimumOrderValue? = null
    var unavailableItemsData: UnavailableItemsBottomSheetData? = null
    var cartTotal: Double = 0.0
    var restaurant: Restaurant? = null
    var menuConfig: MenuConfig? = null
    var savedCartIdentifier: SavedCartIdentifier? = null
    var savedCartConfig: SavedCartConfig? = null
    val initModel: MenuCartInitModel
    var itemCount: Int = 0
    val selectedItems: LinkedHashMap<String, ArrayList<OrderItem>>
    val updateItemEvent: MutableLiveData<UpdateItemEventModel>
    val discountValidLiveData: MutableLiveData<Boolean>
    val cartUpdateItem: MutableLiveData<CartUpdateItemData>
    val clearCartEvent: SingleLiveEvent<Void>
    val emptyCartEvent: SingleLiveEvent<Void>
    val actionItem: MutableLiveData<ActionItemData>
    val cartItemsLiveData: MutableLiveData<ArrayList<OrderItem>>
    var couponInput: String? = null
    var autoAddFreebiePopupShown: Boolean? = null

    fun clearSavedCart() {
        // The preference key is built from the current item count, so it must run before the count
        // changes.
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
            // Dine carts are cleared by cart id, with no check against the restaurant.
            DineUtils.clearCart(initModel.cartId)
        }
    }

    fun clearCartForRestaurant() {
        BasePreferencesManager.removeKey(MenuOfferUnlockPopupHandler.getPreferenceKey(itemCount.toString()))
        ZUtilKT.mainHandler.post(com.facebook.appevents.a(4))
        if (!initModel.isDineFlow()) {
            // Without a restaurant there is no id to look up, so nothing is deleted in the
            // non-dine flow.
            if (restaurant == null) return
            val resId = restaurant!!.getId()
            val savedCart = ZUtilKT.getSavedCartForRes(resId, savedCartIdentifier)
            if (savedCart != null) {
                // A saved cart that belongs to another restaurant is left untouched.
                if (savedCart.resId != resId) {
                    return
                }
                ZUtilKT.deleteSavedCartForRes(resId, savedCartIdentifier)
            }
        } else {
            DineUtils.clearCart(initModel.cartId)
        }
    }

    fun removeOrderItemFromCart(orderItem: OrderItem?) {
        val resultCart = selectedItems
        val item = findMatchingOrderItem(orderItem!!, resultCart)
        if (item != null) { //remove from itemList
            val itemList = resultCart[orderItem.getItem_id()]!!
            item.setQuantity(0)
            // Entries flagged always_show_on_checkout stay in the list at quantity 0 instead of
            // being removed.
            if (!item.always_show_on_checkout) {
                itemList.remove(item)
                // The key is dropped once its list empties, so the map never holds an empty list
                // for an item id.
                if (itemList.size == 0)
                    resultCart.remove(item.getItem_id())
            }
            updateItemOffers(resultCart, orderItem)
        }
        // Observers get the passed item even when no matching entry was found in the cart.
        cartItemsLiveData.setValue(arrayListOf(orderItem))
    }

    fun postCartUpdate(orderItem: OrderItem?, clearEvent: Boolean, state: CartUpdateState?) {
        if (clearEvent) {
            clearCartEvent.setValue(null)
        }
        val updatedCartItem = findMatchingOrderItem(orderItem!!, selectedItems)
        // When the item has no match in selectedItems, the passed item is reported instead.
        cartUpdateItem.setValue(CartUpdateItemData(state, updatedCartItem ?: orderItem ))
    }

    fun saveCartEntity(saveCartEntity: SavedCartEntity?) {
        if (!initModel.isDineFlow()) {
            val isMultiCartEnabled = AeroBarManager.getInstance().isMultiCartAeroBarEnabled
            if (isMultiCartEnabled) {
                ZUtilKT.saveMultiCart(saveCartEntity!!)
            } else {
                ZUtilKT.saveCart(saveCartEntity)
            }
        } else {
            // Locking on DineUtils makes the remove-then-save pair run as one step for dine carts.
            synchronized(DineUtils) {
                try {
                    // Replace any cart stored under the same identifier with this one
                    val o2SavedCartDao = SavedCartWrapper.savedCartDb?.savedCartDao()
                    // A null identifier falls back to O2_CART for the removal, while the save uses
                    // the entity unchanged.
                    o2SavedCartDao?.removeCart(
                        saveCartEntity!!.cartIdentifier ?: SavedCartIdentifier.O2_CART
                    )
                    val savedCartDao = SavedCartWrapper.savedCartDb?.savedCartDao()
                    savedCartDao?.saveCart(saveCartEntity!!)
                } catch (e: JsonSyntaxException) {
                    ExceptionLogger.logException(e)
                }
                // The dine cart count is written even when the save above failed to parse.
                BasePreferencesManager.putInt(saveCartEntity!!.getItemCount(), "dine_cart_count")
            }
        }
    }

    override fun addMenuItemInCart(menuItem: ZMenuItem, quantity: Int, instruction: String?, payload: Any?, addedFromSource: String?, showingCategory: String?) {
        val orderItem: OrderItem = MenuCartHelper.buildOrderItem(menuItem, foodTags = foodTags)
        // Items without a stated source are marked as added from "menu".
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

    override fun addOrderItemInCart(orderItemToAdd: OrderItem, quantity: Int, instruction: String?, customSelectedItems: HashMap<String, ArrayList<OrderItem>>, payload: Any?, addedFromSource: String?, showingCategory: String?) {
        // The empty-cart event fires only on the first add in this model's lifetime, and only when
        // a cache config is present; cartInitiated is set right after, so it never fires twice.
        if (!cartInitiated) {
            if (cartCacheConfig != null) {
                emptyCartEvent.setValue(null)
            }
        }
        cartInitiated = true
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
            null else findMatchingOrderItem(orderItemToAdd, customSelectedItems)
        if (existingOrderItem != null) {
            // A matching entry absorbs the new quantity instead of being added again, e.g. 2 in
            // cart plus 1 added gives one entry of 3.
            existingOrderItem.setQuantity(existingOrderItem.getQuantity() + quantity)
        } else {
            // No existing entry matched, but the item id is already in the map, so this is another
            // variant of the same item and gets its own entry in that id's list.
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
        updateItemOffers(customSelectedItems, orderItemToAdd)
        if (orderItemToAdd.getOfferData() is FreebieOffer) {
            CartDialogTracker(this).trackCartItemAddEvent(if (existingOrderItem != null) existingOrderItem.item_id else null)
        }
        var eventPayload = payload
        // Without a caller payload, and with stepper sync limited to the same customisation, the
        // payload becomes the selectedItems list for this item id, or just this item when the id
        // is absent.
        if (payload == null && menuConfig?.shouldSyncStepperOnlyForSameCustomisation == true) {
            eventPayload = selectedItems[orderItemToAdd.item_id] ?: arrayListOf(orderItemToAdd)
        }
        val itemsToUpdate: ArrayList<OrderItem>
        // The update event carries every entry under this item id, so all steppers for its
        // variants can refresh together.
        if (customSelectedItems[orderItemToAdd.item_id] != null) {
            itemsToUpdate = customSelectedItems[orderItemToAdd.item_id]!!
            updateItemEvent.setValue(UpdateItemEventModel(1, itemsToUpdate, eventPayload))
        } else {
            itemsToUpdate = arrayListOf(orderItemToAdd)
            updateItemEvent.setValue(UpdateItemEventModel(1, itemsToUpdate, eventPayload))
        }
        // Adding always clears the clear-cart event before posting the ADD state.
        postCartUpdate(orderItemToAdd, true, CartUpdateState.ADD)
    }

    override fun addProItemInCart(menuItem: ZMenuItem) {
        UIKitTrackingDispatcher.trackMembership(
            menuItem.membershipData,
            "tap2",
            savingsHashMapForProTracking
        )
        if (menuItem.membershipData?.addMembershipClickActionData != null) {
            actionItem.setValue(menuItem.membershipData?.addMembershipClickActionData)
        } else {
            // Missing membership data falls back to plan id 0 and cost 0.0.
            updateGoldPlan(GoldPlanResult(
                menuItem.membershipData?.planId ?: 0,
                menuItem.membershipData?.planCost ?: 0.0,
                menuItem.membershipData?.popupId
            ))
        }
    }

    override fun applyOfferDiscount(offerCode: String?) {
        // An unknown offer code returns here without posting the discount-valid flag.
        val appliedOffer = findOffer(offerCode) ?: return
        if (isOfferApplicable(appliedOffer.offerData as? BaseOfferData)) {
            if (appliedOffer.offerData is BxgyOffer) {
                applyBxgyOffers2(selectedItems)
            } else if (appliedOffer.offerData is AbsoluteOffer) {
                calculateDiscounts(selectedItems)
            } else if (appliedOffer.offerData is FlatRateOffer) {
                calculateDiscounts(selectedItems)
            } else if (appliedOffer.offerData is PercentageOffer) {
                calculateDiscounts(selectedItems)
            }
        }
        // The flag is posted as false whether or not a discount was applied; postValue allows this
        // from any thread.
        discountValidLiveData.postValue(false)
    }

    override fun autoAddFreebie() {
        val freebieItemsPostFilters = freebieItemsPostFilters
        val checkReachFreebie = checkHasMovReachedFreebie()
        // The first offer with no data or freebie data is taken; when its data is null the cast
        // yields null and auto-add stays off.
        val freebieOffer = (offers?.find { it.getOfferData() == null ||  it.getOfferData() is FreebieOffer }?.getOfferData() as? FreebieOffer)
        val shouldAutoAddFromCartOnMovSuccess: Boolean = freebieOffer?.shouldAutoAddFromCartOnMovSuccess ?: false
        val freebieOfferData = (offers?.find { it.getOfferData() == null ||  it.getOfferData() is FreebieOffer }?.getOfferData() as? FreebieOffer)
        val defaultSelectedItemIds = freebieOfferData?.getDefaultSelectedItemIds()
        // Auto-add needs the minimum order value reached, no freebie availed yet, the offer's
        // auto-add flag, and a list of default item ids.
        if (checkReachFreebie == true && null==freebieAvailedByUser
            && shouldAutoAddFromCartOnMovSuccess && defaultSelectedItemIds != null) {
            for (itemID in defaultSelectedItemIds) {
                val itemData = freebieItemsPostFilters
                    .firstOrNull { it.id == itemID }
                // This is checked again for every id, so once freebieAvailedByUser is set the
                // remaining ids are skipped.
                if (freebieAvailedByUser == null && itemData != null) {
                    freebieItem = itemData
                    // The add count and popup flag are reset before adding, so the freebie add
                    // starts from a clean state.
                    resetFreebieAddCount()
                    autoAddFreebiePopupShown = false
                    addMenuItemInCart(
                        itemData,
                        1
                    )
                    CartDialogTracker(this)
                        .trackAction(null, "add", "cart_checkout_auto_add")
                    // Auto-add happens only once per offer
                    val currentFreebieOffer = (offers?.find { it.getOfferData() == null || it.getOfferData() is FreebieOffer }?.getOfferData() as? FreebieOffer)
                    currentFreebieOffer?.shouldAutoAddFromCartOnMovSuccess = false
                }
            }

        }
    }
}
