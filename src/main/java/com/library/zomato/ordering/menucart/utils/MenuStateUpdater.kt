/*
 * Rebuilds the menu-and-cart state held in a MenuCartRepository2 from a freshly loaded ZMenuInfo,
 * then puts cart items back into it. updateSharedModel is the entry point. It copies restaurant,
 * pricing and offer fields, and indexes the items of each menu tab into menuMap and the tab lookup
 * maps. It then drops selected items the new menu lacks and restores the cart, either from the
 * backend's cartItemsToKeep or from a saved OrderRequest. The other functions are its helpers, and
 * they look items up by id in menuMap, so menuMap must be indexed before they run. Freebie
 * quantities from a saved cart are carried across the rebuild through three repository fields,
 * which are set, used for one matching item and cleared.
 */
package com.library.zomato.ordering.menucart.utils

import android.text.TextUtils
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.DynamicMenuType
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuRvListHelper
import com.library.zomato.ordering.menucart.models.OrderRequest
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.repo.MenuRefreshListener
import com.library.zomato.ordering.menucart.repo.MasterApiRepo
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem
import com.library.zomato.ordering.menucart.viewmodels.MenuOfferUnlockPopupHandler
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.CartItemRemovedEvent
import com.library.zomato.ordering.utils.CartUpdateEvent
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.utils.getSafely
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet

/**
 * Holds no state of its own; every function reads and writes the MenuCartRepository2 it is given.
 */
object MenuStateUpdater {
    /**
     * Does nothing when the current menu has no entry for item_id. Works on a copy of the menu
     * entry built with the order's quantity, so the order's background, super add-on tag and max
     * quantity are set on that copy rather than on the menuMap entry.
     */
    fun addItemToCart(sharedModel: MenuCartRepository2, item: OrderItem, isFromSavedCart: Boolean) {
        val menuItem = sharedModel.menuMap[item.item_id]
        if (menuItem != null) {
            // These two limits are written onto the menuMap entry itself, so later copies made
            // from it also carry them.
            menuItem.maxQuantity = item.maxQuantity
            menuItem.availableQuantityReachedAction = item.availableQuantityReachedAction
            val tempItem = ZMenuItem(menuItem, item.quantity, true)
            // The copy's own background and super add-on values are saved here so they can be put
            // back once the cart add returns.
            val backGround = tempItem.cartItemBackground
            val superAddonTag = tempItem.superAddonTag
            val superAddonSource = tempItem.superAddOnSource
            tempItem.cartItemBackground = item.cartItemBackground
            tempItem.superAddonTag = item.superAddOnTag
            tempItem.superAddOnSource = item.superAddOnSource
            tempItem.maxQuantity = item.maxQuantity
            // For items with groups, an order that has customisations gets its saved choices
            // prefilled; otherwise the required defaults are selected instead.
            if (MenuCartHelper.hasGroups(tempItem)) {
                if(MenuCartHelper.hasCustomisations(item)) {
                    tempItem.setIsSelected(true)
                    MenuCartHelper.prefillSelection(item, tempItem, null)
                }
                else {
                    tempItem.setIsSelected(true)
                    MenuCartHelper.selectRequiredDefaults(tempItem)
                }
            }
            // Only items whose menu entry is visible are added to the cart.
            var shouldAdd = menuItem.isVisible
            if(shouldAdd && isFromSavedCart) {
                val firstOfferData = item.offerData
                val secondOfferData = menuItem.offerData
                if(firstOfferData is FreebieOffer && secondOfferData is FreebieOffer) {
                    shouldAdd = menuItem.isVisible
                }
            }
            if(shouldAdd){
                MenuCartRepository2.MenuCartDefaults.addMenuItemInCart2(
                    sharedModel,
                    tempItem,
                    item.quantity,
                    item.instruction?.instruction
                )
                // After the add call returns, the copy gets back the values it had before the
                // order's values were applied.
                tempItem.cartItemBackground = backGround
                tempItem.superAddonTag = superAddonTag
                tempItem.superAddOnSource = superAddonSource
            }
        }
    }

    /**
     * Converts one previous-order entry into an OrderItem and appends it to list. Entries whose id
     * is missing from menuMap, or whose quantity is null, are skipped without any signal.
     */
    fun addPreviousOrderItem(
        item: PreviousOrderItem,
        sharedModel: MenuCartRepository2,
        list: ArrayList<OrderItem>
    ) {
        if (sharedModel.menuMap != null && sharedModel.menuMap.containsKey(item.id)) {
            val menuItem = sharedModel.menuMap[item.id]
            if (menuItem != null && item.quantity != null) {
                val tempItem = ZMenuItem(menuItem, 1, false)
                tempItem.setSelected(true)
                // Previous choices are applied first; if the item has groups but the previous
                // entry carried none, required defaults are selected instead.
                MenuRvListHelper.applyPreviousOrderSelections(item, tempItem)
                if (MenuCartHelper.hasGroups(tempItem) && ListUtils2.isEmpty(item.groups)) {
                    tempItem.setIsSelected(true)
                    MenuCartHelper.selectRequiredDefaults(tempItem)
                }
                // totalPrice is computed while the copy still has quantity 1, and only afterwards
                // is the real quantity set; for a quantity of 3 the price is worked out on the
                // single-unit copy.
                tempItem.totalPrice = MenuCartHelper.calculateTotalPrice(tempItem)
                tempItem.quantity = item.quantity
                // The order item is built with the menu's food tags; its choice text is then
                // derived from the finished order item, and the previous-order tags are copied
                // across.
                val orderItem = ZUtil.getOrderItemFromMenuItem(tempItem, false, false, sharedModel.menuInfo?.foodTags)
                orderItem.choice_text = ZUtil.getChoiceText(orderItem)
                orderItem.porTags = item.tags
                list.add(orderItem)
            }
        }
    }

    /**
     * Appends the snackbar states of each offer whose data is a BaseOfferData, stamping each with
     * its offer's id and excluded service slugs. A null list does nothing, and offers of other
     * data types or without snackbar states are skipped. It never clears offerSnackBarData, so
     * updateSharedModel clears it before calling.
     */
    fun addOfferSnackbarData(sharedModel: MenuCartRepository2, list: List<Offer>?) {
        if (list != null) {
            for (offer in list) {
                val offerData = offer.offerData
                val baseOfferData = if (offerData is BaseOfferData) offerData else null
                val snackbarData = baseOfferData?.snackbarStates
                if (snackbarData != null) {
                    snackbarData.offerId = baseOfferData?.id
                    snackbarData.excludeServiceSlugs = baseOfferData?.excludeServiceSlugs as MutableList<String>?
                    sharedModel.offerSnackBarData.add(snackbarData)
                }
            }
        }
    }

    /**
     * The steps run in a fixed order: menuMap is rebuilt before removed items are pruned, freebie
     * items are collected and the cart is restored, because each of those looks items up by id in
     * it. The saved OrderRequest is used only when cartItemsToKeep is null, restoreCart is true
     * and orderRequest is non-null.
     */
    fun updateSharedModel(
        menu: ZMenuInfo,
        sharedModel: MenuCartRepository2,
        orderRequest: OrderRequest?,
        restoreCart: Boolean,
        masterApiRepo: MasterApiRepo?,
        reference: WeakReference<MenuRefreshListener>?
    ) {

        // Selections are dropped when the menu has no restaurant or belongs to a different
        // restaurant than the current resId, so one restaurant's cart is not kept on another's
        // menu.
        if (menu.restaurant == null || sharedModel.resId != menu.restaurant!!.id) {
            sharedModel.selectedItems.clear()
        }

        sharedModel.menuInfo = menu
        sharedModel.restaurant = menu.restaurant
        // Runs only when the menu has a restaurant; the id is written to both the repository and
        // its init model.
        sharedModel.restaurant?.run {
            sharedModel.resId = id
            sharedModel.initModel.resId = id

            // The listener is held weakly and is called only while it is still alive; onErrorCode
            // is called for the id whenever masterApiRepo is present, whatever isValidIndex
            // returned.
            if (masterApiRepo != null && !masterApiRepo.isValidIndex(id)) {
                reference?.get()?.onCartUpdated()
            }
            masterApiRepo?.onErrorCode(id)
        }
        sharedModel.cartIdentifier = menu.savedCartIdentifier

        sharedModel.user = menu.user

        sharedModel.menuPostBackParams = menu.postBackParams
        sharedModel.isPinRequired = menu.isPinRequired
        sharedModel.ivrVerificationFlag = menu.isIvrVerificationFlag
        sharedModel.minOrderValue = menu.minOrder
        sharedModel.currency = menu.currency
        sharedModel.currencyCode = menu.currencyCode
        sharedModel.currencySuffix = menu.isCurrencySuffix
        // A menu with no restaurant, or a restaurant with no offer, gives 0.0.
        sharedModel.minDiscountOrder =
            if (menu.restaurant != null && menu.restaurant!!.offer != null) menu.restaurant!!.offer.minOrderAmount else 0.0
        sharedModel.isAcceptBelowMinOrder = menu.isAcceptBelowMinOrder
        sharedModel.pickupAddress = menu.restaurant?.pickupAddress
        sharedModel.maxGoldDiscount = menu.goldData?.maxDiscount?: 0.0
        sharedModel.goldMinOrderValue = menu.goldData?.minOrderValue ?: 0.0
        sharedModel.countryId = menu.restaurant?.countryID ?: 0
        // A null or blank serviceType falls back to "DELIVERY".
        sharedModel.serviceType =
            if (menu.serviceType == null || menu.serviceType!!.isBlank()) {
                "DELIVERY"
            } else menu.serviceType
        sharedModel.restaurant?.resType = menu.resType
        sharedModel.limits = menu.limits
        sharedModel.tags = menu.foodTags
        // Takes the first additional offer whose category equals "pro", ignoring case; null when
        // none matches or when additionalOffers is null.
        sharedModel.proOfferData = menu.additionalOffers?.find {
            (it.offerData as? BaseOfferData)?.offerCategory.equals(
                "pro",
                true
            )
        }?.offerData as? BaseOfferData
        // Only offers whose data is a PercentageOffer can match here, so a "subscription" category
        // on any other offer type leaves this null.
        sharedModel.subscriptionOfferData = menu.additionalOffers?.find {
            (it.offerData as? PercentageOffer)?.offerCategory.equals(
                "subscription",
                true
            )
        }?.offerData as? BaseOfferData
        sharedModel.dishOffers = menu.offers
        sharedModel.additionalOffers = menu.additionalOffers
        sharedModel.isProMember = menu.user?.isUserProMember ?: false
        sharedModel.dynamicMinimumOrderValue = menu.minimumOrderValues?.let { getSafely(0, it) }
        sharedModel.unavailableItemsBottomSheetData = menu.unavailableItemsBottomSheetData
        sharedModel.shouldShowSavedCart = menu.isShouldShowSavedCart
        sharedModel.cartCacheConfig = menu.cartCacheConfig
        // The delivery alias only fills an empty user name; a name already set is kept.
        if (TextUtils.isEmpty(sharedModel.userName) && !TextUtils.isEmpty(menu.user?.deliveryAlias)) {
            sharedModel.userName = menu.user.deliveryAlias
        }
        // The user's selected address takes precedence over the delivery subzone; when both are
        // null, selectedLocation keeps its earlier value.
        if (sharedModel.menuInfo?.userSelectedAddress != null) {
            sharedModel.selectedLocation = AddressResultModel( userAddress = sharedModel.menuInfo?.userSelectedAddress)
        } else {
            if (sharedModel.menuInfo?.userDeliverySubzone != null)
                sharedModel.selectedLocation = AddressResultModel(zomatoLocation = sharedModel.menuInfo?.userDeliverySubzone)
        }
        // menuMap and menuTabItemMap are rebuilt from scratch, but menuToTabsIdMap and
        // menuCategoryToTabsIdMap are not cleared here, so new tab ids are added to any sets
        // already stored for the same ids.
        sharedModel.menuMap.clear()
        sharedModel.menuTabItemMap.clear()
        val highlightBackgroundMap = HashMap<String, String>()
        run menuTabs@{
            sharedModel.menuInfo?.menuTabs?.forEach { menuTab ->
                val currentMenuTabItems = LinkedHashSet<String>()
                // A tab without menus is skipped, and indexing continues with the next tab
                val menus = menuTab.menus ?: return@forEach
                menus.forEach { zMenu ->
                    zMenu?.let { currentMenu ->
                        var currentMenuTabIds = sharedModel.menuToTabsIdMap[currentMenu.id]
                        if(currentMenuTabIds == null)
                            currentMenuTabIds = LinkedHashSet()
                        currentMenuTabIds.add(menuTab.id)
                        sharedModel.menuToTabsIdMap[currentMenu.id] = currentMenuTabIds
                        currentMenu.categories.forEach { menuCategory ->
                            menuCategory?.let { category ->
                                var currentCategoryTabIds = sharedModel.menuCategoryToTabsIdMap[category.id]
                                if(currentCategoryTabIds == null)
                                    currentCategoryTabIds = LinkedHashSet()
                                currentCategoryTabIds.add(menuTab.id)
                                sharedModel.menuCategoryToTabsIdMap[category.id] = currentCategoryTabIds
                                category.items.forEach { menuItem ->
                                    menuItem?.let { item ->

                                        if(item.itemType == "membership") {
                                            // The membership item id is recorded only when
                                            // proMenuCartModel exists.
                                            sharedModel.proMenuCartModel?.membershipMenuItemId = item.id
                                        }
                                        // An item listed in several categories ends up with the id
                                        // of the last category it was seen in.
                                        item.categoryId = category.id

                                        // A null or blank display text falls back to the name of
                                        // the menu that holds the item.
                                        if(item.displayMenuText.isNullOrBlank())
                                            item.displayMenuText = currentMenu.name

                                        // When an id appears more than once, the later copy
                                        // replaces the earlier one. The exception is a later copy
                                        // that is out_of_stock and hidden while an entry already
                                        // exists. For example, a visible copy in tab A followed by
                                        // a hidden out_of_stock copy in tab B leaves A's copy in
                                        // menuMap.
                                        if(!(sharedModel.menuMap[item.id] != null && item.itemState =="out_of_stock" && !item.isVisible)) {
                                            sharedModel.menuMap[item.id] = item
                                        }
                                        // The tab's id set gets every item id, including copies
                                        // that menuMap did not keep.
                                        currentMenuTabItems.add(item.id)
                                        // Only non-empty bookmark ids are collected, and for a
                                        // repeated item id the last one seen wins.
                                        val currentBookmarkId = item.bookmarkId
                                        currentBookmarkId?.takeIf { it.isNotEmpty() }?.let { id ->
                                            highlightBackgroundMap[item.id] = id
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Each tab maps to a pair of its name and its item ids in menu order; a tab with
                // null menus gets no entry, because its iteration returned early.
                sharedModel.menuTabItemMap[menuTab.id] =  menuTab.name to currentMenuTabItems
            }
            // Bookmark ids are applied only after every tab is indexed, so they land on whichever
            // copy finally won in menuMap. Tabs without menus add no ids here.
            highlightBackgroundMap.keys.forEach {
                sharedModel.menuMap[it]?.bookmarkId = highlightBackgroundMap[it]
            }
        }

        sharedModel.menuConfig = menu.menuConfig
        // Offers are read back through the handler's repoReference, not from sharedModel; nothing
        // is added if that reference is empty or cleared.
        sharedModel.menuOfferUnlockPopupHandler?.run {
            val repository = repoReference?.get()
            addPopupDataFromOffers(repository?.additionalOffers)
            addPopupDataFromOffers(repository?.dishOffers)
            try {
                val key =
                    MenuOfferUnlockPopupHandler.getShownPopupsPrefKey(repoReference?.get()?.resId.toString())
                // Shown popup ids are stored per restaurant as one string joined by "##"; a null
                // or empty string means no popup has been marked shown.
                val mShownPopupIdString = BasePreferencesManager.getString(key, null)
                if (mShownPopupIdString != null && !mShownPopupIdString.isEmpty()) {
                    val data =
                        mShownPopupIdString.split("##")
                    if (!data.isEmpty()) {
                        for (i in data.indices) {
                            val popupData =
                                initModel.find { it.popupId.equals(data[i], false) }
                            if (popupData != null) {
                                popupData.isAlertShown = true
                            }
                            shownPopupIds.add(data[i])
                        }
                    }
                }
            } catch (e: Throwable) {
                // A failure while reading or parsing the stored ids is logged, and the remaining
                // setup continues.
                ExceptionLogger.logException(e)
            }
            // Sorts by ascending priority; sortBy is stable, so popups with equal priority keep
            // their order.
            if (initModel.size > 1) {
                initModel.sortBy { it.priority }
            }
        }

        // Menu session params go under the "menu" key of the shared holder map, which is created
        // on first use; null or empty params remove a stale entry left by an earlier menu.
        val contextParams = menu.menuSessionContextParams
        if (contextParams.isNullOrEmpty()) {
            ContextualParamsHolder.contextualMap?.remove("menu")
        } else {
            (ContextualParamsHolder.contextualMap ?: HashMap<String, Any>().also { ContextualParamsHolder.contextualMap = it })["menu"] = contextParams
        }

        //remove selected items that are not available in the new menu
        val removedItemIds = sharedModel.selectedItems.keys.filter { sharedModel.menuMap.containsKey(it).not() }
        // Each selected id missing from the new menuMap is removed; for an instant cart one
        // CartUpdateEvent is posted if at least one item was removed.
        removedItemIds.forEach {
            sharedModel.removeOrderItemByID(it)
        }

        if (sharedModel.cartIdentifier == SavedCartIdentifier.INSTANT_CART && !ListUtils2.isEmpty(removedItemIds)) {
            EventBus.post(EventMessage(CartUpdateEvent))
        }

        // freebieItems is rebuilt from the visible menu items whose offer id equals the current
        // freebie offer's id; with no freebie offer id it stays empty.
        val currentFreebieOfferData: BaseOfferData? = MenuCartHelper.findFreebieOffer(sharedModel.dishOffers)

        sharedModel.freebieItems.clear()

        if (currentFreebieOfferData?.id != null) {
            sharedModel.freebieItems.addAll(sharedModel.menuMap.values.filter {
                it.offerData?.id?.equals(currentFreebieOfferData.id) ?: false && it.isVisible
            })
        }
        //Backend Checks
        if (menu.cartItemsToKeep != null) {
            // Freebie data from the old selection is remembered before the selection is cleared.
            // The saved cart is then cleared unless it is the instant cart, and the cart is
            // rebuilt from the kept previous-order items.
            if (menu.cartItemsToKeep != null) {
                // Each value is a list of order items; each list holding a freebie entry
                // overwrites the saved freebie fields, so the last such list in map order wins.
                sharedModel.selectedItems.values.forEach {
                    applyFreebieFromSavedCart(sharedModel, it)
                }
                // With multi-cart aero bars the saved cart is cleared per restaurant; otherwise it
                // is cleared by cart identifier alone.
                if (sharedModel.cartIdentifier != SavedCartIdentifier.INSTANT_CART) {
                    if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                        ZUtilKT.clearSavedCartForRes(sharedModel.resId, sharedModel.cartIdentifier)
                    } else {
                        ZUtilKT.clearSavedCart(sharedModel.cartIdentifier)
                    }
                }
                sharedModel.selectedItems.clear()
                val itemsToAdd = ArrayList<OrderItem>()
                // The first category of the menu whose dynamic type is IN_YOUR_CART; null when
                // there is no such menu or it has no categories.
                val inYourCartCategory = sharedModel.menuInfo?.menus?.find {
                    it.dynamicMenuType == DynamicMenuType.IN_YOUR_CART.type
                }?.categories?.firstOrNull()
                menu.cartItemsToKeep?.previousOrderItems?.forEach { previousOrderItem ->
                    if (sharedModel.menuMap.containsKey(previousOrderItem.id)) {
                        sharedModel.menuMap[previousOrderItem.id]?.let { item ->
                            previousOrderItem.quantity?.let { quantity ->
                                val tempItem = ZMenuItem(item, 1, false)
                                tempItem.setSelected(true)
                                MenuRvListHelper.applyPreviousOrderSelections(
                                    previousOrderItem,
                                    tempItem
                                )

                                tempItem.totalPrice = MenuCartHelper.calculateTotalPrice(tempItem)
                                tempItem.quantity = quantity
                                itemsToAdd.add(ZUtil.getOrderItemFromMenuItem(tempItem, false, false, sharedModel.menuInfo?.foodTags))

                                if(inYourCartCategory != null)
                                {
                                    // A kept item is appended to the IN_YOUR_CART category only if
                                    // it is not already listed there.
                                    if(inYourCartCategory.items?.find { it?.id == previousOrderItem.id } == null && sharedModel.menuMap[previousOrderItem.id] != null)
                                        inYourCartCategory.items?.add(sharedModel.menuMap[previousOrderItem.id])
                                }
                            }
                        }
                    }
                }
                // The order's own dishes are appended only when the cart config flag is true, and
                // they go through addItemToCart like the kept items.
                if(sharedModel.menuInfo?.menuConfig?.cartConfig?.shouldAddToBackendOrderItems == true) {
                    orderRequest?.order?.dishes?.let { itemsToAdd.addAll(it) }
                }

                itemsToAdd.forEach {
                    addItemToCart(sharedModel, it, false)
                }
                // Runs after the re-add, because it adjusts quantities on the items now in
                // selectedItems.
                updateFreebieQuantitiesFromSavedCart(sharedModel)
            }
        } else if (restoreCart && orderRequest != null) {
            sharedModel.selectedItems.clear()
            // In the dine flow nothing is restored, so the cart stays empty after the clear above.
            if (!DineUtils.isDineFlow(sharedModel.initModel)) {
                val inYourCartCategory = sharedModel.menuInfo?.menus?.find {
                    it.dynamicMenuType == DynamicMenuType.IN_YOUR_CART.type
                }?.categories?.firstOrNull()
                applyFreebieFromSavedCart(sharedModel, orderRequest.order?.dishes)
                var isPreviousOrdersItemMarshalledToPlaceOrderData = false
                orderRequest.order?.dishes?.let { list ->
                    list.forEach { dish ->
                        if (!sharedModel.menuMap.containsKey(dish.item_id) && sharedModel.cartIdentifier == SavedCartIdentifier.INSTANT_CART) {
                            // For an instant cart, a dish missing from the new menu is posted as a
                            // CartItemRemovedEvent, with quantity 0 set on the dish object itself.
                            // Its addItemToCart call below then finds no menu entry and adds
                            // nothing.
                            isPreviousOrdersItemMarshalledToPlaceOrderData = true
                            EventBus.post(EventMessage(CartItemRemovedEvent, dish.apply { quantity = 0 }))
                        }
                        if(inYourCartCategory != null)
                        {
                            if(inYourCartCategory.items?.find { it?.id == dish.item_id } == null && sharedModel.menuMap[dish.item_id] != null)
                                inYourCartCategory.items?.add(sharedModel.menuMap[dish.item_id])
                        }
                        // Passed with isFromSavedCart true, unlike the backend-kept items.
                        addItemToCart(sharedModel, dish, true)
                    }
                    if (isPreviousOrdersItemMarshalledToPlaceOrderData) {
                        // One CartUpdateEvent covers all removed dishes, posted after the loop
                        // rather than once per dish.
                        EventBus.post(EventMessage(CartUpdateEvent))
                    }
                }

                // The saved cart is read only to copy its porItemsAdded flag; when none is found
                // the flag keeps its value.
                val shouldFetchCartDetailsFromSharedPref =
                    if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                        ZUtilKT.getSavedCartForRes(
                            sharedModel.resId,
                            sharedModel.cartIdentifier)
                    } else {
                        ZUtilKT.getSavedCart(sharedModel.cartIdentifier)
                    }
                shouldFetchCartDetailsFromSharedPref?.let {
                    sharedModel.porItemsAdded = it.porItemsAdded
                }
                updateFreebieQuantitiesFromSavedCart(sharedModel)

            }
        }

        // The snackbar list is rebuilt from dish offers, then additional offers, and sorted by
        // ascending priority when it holds more than one entry.
        sharedModel.offerSnackBarData.clear()
        val dishOffers = sharedModel.dishOffers
        if (!ListUtils2.isEmpty(dishOffers)) {
            addOfferSnackbarData(sharedModel, dishOffers)
        }

        if (!ListUtils2.isEmpty(sharedModel.menuInfo?.additionalOffers)) {
            addOfferSnackbarData(sharedModel, sharedModel.menuInfo?.additionalOffers)
        }

        sharedModel.offerSnackBarData.let {
            if (it.size > 1)
                it.sortBy { snackbarStates -> snackbarStates.priority }
        }
        // Auto-add items that are not in the cart yet
        sharedModel.menuMap.values.filter { (it.isAutoAdd && it.autoAddQuantity > 0) || it.freedishQuantity  > 0}.forEach {
            // Only items with no cart entry yet are added, so a second rebuild does not add them
            // twice. The copy is built with autoAddQuantity in both cases, but a positive
            // freedishQuantity decides the added amount: autoAddQuantity 2 with freedishQuantity 1
            // adds 1.
            if (ListUtils.isNullOrEmpty(sharedModel.selectedItems[it.id])) {
                val quantity = it.autoAddQuantity
                val tempItem = ZMenuItem(it, quantity, true)
                if(MenuCartHelper.hasGroups(tempItem))
                {
                    tempItem.setIsSelected(true)
                    MenuCartHelper.selectRequiredDefaults(tempItem)
                }

                if(it.freedishQuantity  > 0) {
                    MenuCartRepository2.MenuCartDefaults.addMenuItemInCart2(
                        sharedModel,
                        tempItem,
                        it.freedishQuantity
                    )
                } else {
                    MenuCartRepository2.MenuCartDefaults.addMenuItemInCart2(
                        sharedModel,
                        tempItem,
                        it.autoAddQuantity
                    )
                }
            }
        }
        // Always show on checkout
        sharedModel.menuMap.values.filter {
            it.isAlwaysShowOnCheckout
        }.forEach {
            if (ListUtils.isNullOrEmpty(sharedModel.selectedItems[it.id])) {
                // Always-show items not yet in the cart are added with quantity 0; grouped ones
                // first get their required defaults.
                val tempItem = ZMenuItem(it, 0, true)
                if(MenuCartHelper.hasGroups(tempItem))
                {
                    tempItem.setIsSelected(true)
                    MenuCartHelper.selectRequiredDefaults(tempItem)
                }
                MenuCartRepository2.MenuCartDefaults.addMenuItemInCart2(
                    sharedModel,
                    tempItem,
                    0
                )
            }
        }

        // The previous-order rail and the "POR" card both write porOrderItems. The card call below
        // always runs, even with an empty list, so it replaces what the rail set: three rail items
        // and no POR card leave an empty list.
        sharedModel.menuInfo?.previousOrderRailData?.let { itemsCardData ->
            val porItems = ArrayList<OrderItem>()
            itemsCardData.previousOrderItems?.forEach {
                addPreviousOrderItem(it, sharedModel, porItems)
            }
            updatePorOrderItems(sharedModel, porItems)
        }

        val porItems = ArrayList<OrderItem>()
        sharedModel.menuInfo?.itemsCardData?.cards?.find {
            it.type == "POR"
        }?.let { itemsCardData ->
            itemsCardData.previousOrderItems?.forEach {
                addPreviousOrderItem(it, sharedModel, porItems)
            }
        }
        updatePorOrderItems(sharedModel, porItems)

        //SOCIAL BUTTON HANDLING:
        sharedModel.socialButtonMap.clear()
        // socialButtonMap is rebuilt. Buttons with a null or empty type, or with data that is not
        // SocialButtonData, are skipped, and a repeated type replaces the earlier entry.
        sharedModel.menuInfo?.socialButtons?.forEach {
            if(!it.type.isNullOrEmpty()) {
                val data = it.data as? SocialButtonData
                data?.run {
                    // Only "share" buttons, matched ignoring case, get the bookmark animation
                    // stored in preferences.
                    if (it.type.equals("share", ignoreCase = true)) {
                        buttonConfig?.animationData =
                            PreferencesManager.getBookmarkAnimConfig()?.animationData
                    }
                    sharedModel.socialButtonMap.put(it.type, data)
                }
            }
        }
    }

    /**
     * Records the first order item carrying freebie data; a null list, or one with no such item,
     * leaves the three saved-cart freebie fields unchanged.
     */
    fun applyFreebieFromSavedCart(
        sharedModel: MenuCartRepository2,
        list: ArrayList<OrderItem>?
    ) {
        list?.find { it.freebieOfferData != null }?.let {
            sharedModel.freebieOfferDataFromSavedCart = it.freebieOfferData
            sharedModel.freebieItemIdFromSavedCart = it.item_id
            sharedModel.freebieOfferIdFromSavedCart = it.freebieOfferData?.id
        }
    }

    /**
     * Stores the list as the menu's previous-order items. porItemsAdded can only stay true or drop
     * to false here, depending on whether every item in list is still in the cart.
     */
    fun updatePorOrderItems(
        sharedModel: MenuCartRepository2,
        list: ArrayList<OrderItem>
    ) {
        sharedModel.menuInfo?.porOrderItems = list
        if (sharedModel.porItemsAdded) {
            val items = sharedModel.selectedItems
            sharedModel.porItemsAdded = MenuCartHelper.isSubsetOfCart(items, list)
        }
    }

    /**
     * Finds the cart item whose id and FreebieOffer id match the saved freebie, copies the saved
     * paid and free quantities onto its offer, and then removes the surplus units. The three saved
     * fields are cleared after the first match, which makes the check fail for every later item,
     * so at most one item is adjusted.
     */
    fun updateFreebieQuantitiesFromSavedCart(sharedModel: MenuCartRepository2) {
        sharedModel.selectedItems.values.forEach {
            it.forEach {
                if (sharedModel.freebieOfferDataFromSavedCart?.run { it.item_id == sharedModel.freebieItemIdFromSavedCart }?: false && it.offerData is FreebieOffer && (it.offerData as? FreebieOffer)?.id == sharedModel.freebieOfferIdFromSavedCart) {
                    (it.offerData as FreebieOffer).paidItemQuantity = (sharedModel.freebieOfferDataFromSavedCart ?: it.offerData as FreebieOffer).paidItemQuantity
                    (it.offerData as FreebieOffer).addedFreeItemQuantity =
                        (sharedModel.freebieOfferDataFromSavedCart ?: it.offerData as FreebieOffer).addedFreeItemQuantity
                    // Surplus is the quantity minus saved free plus paid units: quantity 5 with 1
                    // free and 2 paid removes 2, while a negative result removes nothing.
                    val freeItemsCount = it.quantity - ((sharedModel.freebieOfferDataFromSavedCart?.addedFreeItemQuantity ?: 0) + (sharedModel.freebieOfferDataFromSavedCart?.paidItemQuantity ?: 0))
                    if(freeItemsCount>=0) {
                        MenuCartRepository2.MenuCartDefaults.removeItemInCart2(
                            sharedModel,
                            it,
                            freeItemsCount
                        )
                    }
                    sharedModel.freebieOfferDataFromSavedCart = null
                    sharedModel.freebieItemIdFromSavedCart = null
                    sharedModel.freebieOfferIdFromSavedCart = null
                }
            }
        }
    }
}
