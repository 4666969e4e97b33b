package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.fab.MenuFabButtonData
import com.library.zomato.ordering.menucart.MenuCartObserver
import com.library.zomato.ordering.menucart.filter.MenuQuickLinksHelper
import com.library.zomato.ordering.menucart.filter.MenuSortingHelper
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuDataCurator
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuStateModel
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequest
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequestItemDTo
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.Version
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.tracking.RecommendCartAddOnTrackHelper
import com.library.zomato.ordering.menucart.utils.MiniCartCurator
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.searchv14.filterv14.FilterInteraction
import com.library.zomato.ordering.utils.InstantCartItemUpdateEvent
import com.zomato.android.zcommons.bookmark.BookmarkHelper
import com.zomato.android.zcommons.bookmark.BookmarkListener
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.BusEvent
import com.zomato.commons.events.EventManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.perftrack.PerformanceTracker
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlin.Pair
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * ViewModel behind the menu screen. Its init block wires repository LiveData into the UI streams
 * below through MediatorLiveData sources. Every field must be assigned before the sources are
 * added, because a source can deliver a value as soon as it is observed.
 */
class MenuFragmentViewModelImpl(
    @JvmField val repo: MenuRepository,
    @JvmField val dataCurator: MenuDataCurator,
    @JvmField val miniCartCurator: MiniCartCurator,
    @JvmField val menuTracker: MenuTracker?,
    @JvmField val interaction: MenuFragmentInteraction,
    @JvmField val menuQuickLinksHelper: MenuQuickLinksHelper,
    menuSortingHelper: MenuSortingHelper,
) : ViewModel(), FilterInteraction, MenuFragmentViewModel, MenuStateModel.Listener, BookmarkListener,
    MenuQuickLinksHelper {

    /**
     * Set once the first successful load has been tracked, so later SUCCESS emissions on refresh
     * do not send the menu-loaded analytics again.
     */
    @JvmField
    var dataTracked = false

    @JvmField
    var menuStateModel: MenuStateModel? = null

    @JvmField
    var isMenuRefreshed = false

    @JvmField
    val menuItemsLD: MediatorLiveData<ArrayList<UniversalRvData>>

    @JvmField
    val bottomButtonsLD: MutableLiveData<BottomButtons>

    @JvmField
    val snippetResponseLD: MutableLiveData<SnippetResponseData>

    @JvmField
    val dismissEvent: SingleLiveEvent<Void>

    @JvmField
    val scrollToTopEvent: SingleLiveEvent<Void>

    @JvmField
    val restaurantEvent: MutableLiveData<Event<Restaurant>>

    @JvmField
    val menuCheckoutButtonLD: MutableLiveData<MenuCheckoutButtonData>

    @JvmField
    var quickNavStripLD: MutableLiveData<BaseQuickNavStripData>

    @JvmField
    val offerSnackBarLD: MutableLiveData<OfferSnackBarData>

    @JvmField
    val offerSnackBarActionLD: MutableLiveData<Pair<ActionItemData, OfferSnackBarData>>

    @JvmField
    val searchBarLD: MutableLiveData<SearchBarData>

    @JvmField
    val universalSnippetLD: MutableLiveData<UniversalRvData>

    @JvmField
    val menuFabButtonLD: MutableLiveData<MenuFabButtonData>

    @JvmField
    val menuFabDataLD: MutableLiveData<MenuFabData>

    @JvmField
    val searchBottomSheetEvent: SingleLiveEvent<SearchBottomSheetColorConfig>

    @JvmField
    val openSearchEvent: SingleLiveEvent<Void>

    @JvmField
    val closeSearchEvent: SingleLiveEvent<Void>

    @JvmField
    val genericBottomSheetEvent: MutableLiveData<Event<GenericBottomSheetData>>

    @JvmField
    val promoDetailsEvent: MutableLiveData<Event<PromoDetailsFragment.InitModel>>

    @JvmField
    val scrollToPositionEvent: MutableLiveData<Event<Int>>

    @JvmField
    val openScreenEvent: MutableLiveData<Event<Bundle>>

    @JvmField
    val alertActionLD: MutableLiveData<AlertActionData>

    @JvmField
    val deeplinkEvent: MutableLiveData<Event<String>>

    @JvmField
    val showToastEvent: MediatorLiveData<Event<String>>

    @JvmField
    val loadCachedCartEvent: MediatorLiveData<Event<Void>>

    @JvmField
    val goldUnlockPopupEvent: MutableLiveData<Event<GoldUnlockPopupData>>

    @JvmField
    val customAlertPopupEvent: MutableLiveData<Event<CustomAlertPopupData>>

    @JvmField
    val openMenuCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openSimpleCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openComboCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openRepeatCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openBaseCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openStepperCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openDetailsCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openPickerCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val fullScreenVideoEvent: MutableLiveData<Event<Pair<BaseVideoData, PlaybackInfo>>>

    @JvmField
    val goldElementLD: MutableLiveData<GoldElementData>

    @JvmField
    val restaurantActionEvent: MutableLiveData<Event<Pair<String, Restaurant>>>

    @JvmField
    val vegToggleEvent: SingleLiveEvent<Boolean>

    @JvmField
    val keyboardVisibilityEvent: SingleLiveEvent<Boolean>

    @JvmField
    val tooltipLD: MutableLiveData<Pair<String, View>>

    @JvmField
    val goldActionEvent: MediatorLiveData<Event<GoldActionWithTrackingData>>

    @JvmField
    val goldPlanBottomSheetEvent: MutableLiveData<Event<GoldPlanBottomSheetFragment.InitModel>>

    @JvmField
    val actionItemEvent: MutableLiveData<Event<ActionItemData>>

    @JvmField
    val menuEventFlow: MutableSharedFlow<Any>

    @JvmField
    val menuRefreshEvent: SingleLiveEvent<Void>

    init {
        menuItemsLD = MediatorLiveData()
        bottomButtonsLD = MutableLiveData()
        snippetResponseLD = MutableLiveData()
        dismissEvent = SingleLiveEvent()
        scrollToTopEvent = SingleLiveEvent()
        restaurantEvent = MutableLiveData()
        menuCheckoutButtonLD = MutableLiveData()
        quickNavStripLD = MutableLiveData()
        offerSnackBarLD = MutableLiveData()
        offerSnackBarActionLD = MutableLiveData()
        MutableLiveData<Any>()
        searchBarLD = MutableLiveData()
        universalSnippetLD = MutableLiveData()
        menuFabButtonLD = MutableLiveData()
        menuFabDataLD = MutableLiveData()
        searchBottomSheetEvent = SingleLiveEvent()
        openSearchEvent = SingleLiveEvent()
        closeSearchEvent = SingleLiveEvent()
        genericBottomSheetEvent = MutableLiveData()
        promoDetailsEvent = MutableLiveData()
        scrollToPositionEvent = MutableLiveData()
        openScreenEvent = MutableLiveData()
        alertActionLD = MutableLiveData()
        deeplinkEvent = MutableLiveData()
        showToastEvent = MediatorLiveData()
        loadCachedCartEvent = MediatorLiveData()
        goldUnlockPopupEvent = MutableLiveData()
        customAlertPopupEvent = MutableLiveData()
        openMenuCustomisationEvent = MutableLiveData()
        openSimpleCustomisationEvent = MutableLiveData()
        openComboCustomisationEvent = MutableLiveData()
        openRepeatCustomisationEvent = MutableLiveData()
        openBaseCustomisationEvent = MutableLiveData()
        openStepperCustomisationEvent = MutableLiveData()
        openDetailsCustomisationEvent = MutableLiveData()
        openPickerCustomisationEvent = MutableLiveData()
        fullScreenVideoEvent = MutableLiveData()
        goldElementLD = MutableLiveData()
        restaurantActionEvent = MutableLiveData()
        vegToggleEvent = SingleLiveEvent()
        keyboardVisibilityEvent = SingleLiveEvent()
        tooltipLD = MutableLiveData()

        val goldActionEventData = MediatorLiveData<Event<GoldActionWithTrackingData>>()
        // Each repo value is wrapped in a fresh Event, so observers handle every gold action once,
        // even after a configuration change redelivers the last value.
        goldActionEventData.addSource(repo.actionItemDataLD) {
            goldActionEventData.value = Event(it)
        }
        goldActionEvent = goldActionEventData
        goldPlanBottomSheetEvent = MutableLiveData()
        actionItemEvent = MutableLiveData()
        // With one extra buffer slot and DROP_OLDEST, emit never suspends. If the collector falls
        // behind, only the newest pending event is kept and older ones are lost.
        menuEventFlow = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        menuHeaderLD = MutableLiveData()
        menuRefreshEvent = SingleLiveEvent()
        menuScrollEvent = SingleLiveEvent()
        menuTabsLayoutLD = MutableLiveData()
        searchLoaderLD = MutableLiveData()
        menuBannerLD = MutableLiveData()
        itemQuantityLD = MutableLiveData()
        overlayLD = MediatorLiveData()
        promoLD = MutableLiveData()
        menuFooterLD = MutableLiveData()
        dishRailLD = MutableLiveData()
        topSnippetLD = MutableLiveData()
        bottomSnippetLD = MutableLiveData()
        stickyHeaderLD = MutableLiveData()
        callServerStateLD = MutableLiveData()
        menuFilterLD = MutableLiveData()
        // The previous-order item state starts at 1 with no rail id. The update source later sets
        // it to 2 or 3 with a rail id, and a state of 4 stops those updates.
        porItemsStateLD = MutableLiveData(Pair(1, null))
        rewardsLD = MutableLiveData()
        openCartEvent = SingleLiveEvent()
        openLoginEvent = SingleLiveEvent()
        openGoldPlanEvent = SingleLiveEvent()
        closeCustomisationEvent = SingleLiveEvent()
        menuLoadedEvent = SingleLiveEvent()
        offersLD = MutableLiveData()
        showSnackbarEvent = SingleLiveEvent()
        dismissSnackbarEvent = SingleLiveEvent()
        cartInventoryUpdate = CartInventoryUpdate(repo)
        menuCartObserver = MenuCartObserver(repo)
        dishLikedLD = MutableLiveData()
        Pair(null, false)
        mainHandler = Handler(Looper.getMainLooper())
        scrollFlow = MutableSharedFlow()
        menuSearchLD = MutableLiveData()
        pageSource = "menu"
        lazyHandler = lazy { Handler(Looper.getMainLooper()) }
        trackItemNullEventName = "TRACK_ITEM_NULL_EVENT"
        trackedItemIds = HashSet()
        itemPositionMap = HashMap()
        miniCartInventoryUpdate = MiniCartInventoryUpdate(repo)
        bookmarkHelper = BookmarkHelper(this)
        bookmarkStateLD = MutableLiveData()
        shareLD = MutableLiveData()
        savedItemsLD = MutableLiveData()
        sortMenuItemsHelper = menuSortingHelper
        sortAppliedEvent = SingleLiveEvent()
        sortOptionsLD = MutableLiveData()
        isFirstLoad = true

        val favCategoryData = MediatorLiveData<FavoriteCategoryData>()
        // Keeps the liked-dish category in step with favourite toggles. A position of -1 means
        // nothing changed, and then no value is emitted.
        favCategoryData.addSource(repo.addOrRemoveItemFromFavCategory) { pair ->
            val itemId = pair.first
            val isFav = pair.second
            val position: Int
            if (isFav) {
                val likedItem = repo.menuInfo?.menus
                    ?.firstOrNull { it.isMenuForDishLikedFlow }
                    ?.categories
                    ?.firstOrNull()
                    ?.items
                    ?.firstOrNull { it.id.equals(itemId, ignoreCase = true) }
                // The item is inserted only if it is not already in the liked category's first
                // category, so repeated toggles never duplicate it.
                position = if (likedItem == null) {
                    addItemToFavCategory(repo.favouriteMenuId, pair.first)
                } else {
                    -1
                }
            } else {
                val listingSource = repo.menuInfo?.menus
                    ?.firstOrNull { it.isMenuForDishLikedFlow }
                    ?.categories
                    ?.firstOrNull()
                    ?.items
                    ?.firstOrNull { it.id.equals(itemId, ignoreCase = true) }
                    ?.itemListingSource
                // Items added from the previous-order rail are not removed from the liked category
                position = if (!listingSource.equals("por_item", ignoreCase = true)) {
                    removeItemFromFavCategory(repo.favouriteMenuId, pair.first)
                } else {
                    -1
                }
            }
            if (position != -1) {
                favCategoryData.value = FavoriteCategoryData(pair.first, pair.second, position)
            }
        }
        addOrRemoveItemFromFavCategory = favCategoryData
        disableMenuItemLD = repo.disableMenuItemLD

        val updateItemData = MediatorLiveData<Any>()
        updateItemData.addSource(repo.updateItemLD) { updateModel ->
            val itemList = updateModel.item
            // num is the summed quantity of every entry in this update, and str is the first
            // entry's id, or "" when the list is null or empty. For example, entries with
            // quantities 2 and 1 give num = 3.
            val num = itemList?.sumOf { it.quantity } ?: 0
            val str = itemList?.takeIf { it.isNotEmpty() }?.get(0)?.item_id ?: ""
            // Only additions (action type 1) trigger an inventory check, and only when the menu
            // config asks for validation. The check sends the first item's id with the summed
            // quantity.
            if (updateModel.updateActionType == 1 && repo.menuConfig?.shouldValidateInventory == true) {
                val request = MenuInventoryRequest(
                    listOf(MenuInventoryRequestItemDTo(str, num)),
                    repo.resId,
                    if (SavedCartIdentifier.INSTANT_CART == repo.cartIdentifier) "instant" else null,
                )
                repo.fetchItemInventory(viewModelScope, str, request)
            }
            // Instant-cart updates broadcast only the first item, after filling in the restaurant
            // fields that bus listeners need.
            val instantItems = if (itemList.isNotEmpty() && SavedCartIdentifier.INSTANT_CART == repo.cartIdentifier) {
                itemList
            } else {
                null
            }
            instantItems?.let { ListUtils.getItemAt(0, it) }?.let { item ->
                item.resImage = repo.restaurant?.thumbimage
                item.resId = repo.resId
                item.resName = repo.restaurant?.name
                item.currency = repo.currency
                item.affix = repo.menuInfo?.affix
                EventManager.post(BusEvent(InstantCartItemUpdateEvent, item))
            }
            updateCheckoutButton()
            // Sources are rewritten only while recommended add-on tracking is active, meaning
            // neither NONE nor REMOVING. A quantity of 1 marks the item as first added from the
            // menu, a larger quantity marks the latest change as from the menu, and 0 is left
            // untouched.
            for (orderItem in itemList) {
                if (repo.recommendedAddOnTrackState != RecommendCartAddOnTrackHelper.NONE &&
                    repo.recommendedAddOnTrackState != RecommendCartAddOnTrackHelper.REMOVING
                ) {
                    val quantity = orderItem.quantity
                    if (quantity == 1) {
                        orderItem.initialSource = "menu"
                        orderItem.currentSource = null
                    } else if (quantity > 1) {
                        orderItem.currentSource = "menu"
                    }
                }
            }
            updateGoldNudgeText(repo.goldState.value)
            // The payload carries the action type and extra info, so list observers can tell an
            // add from a remove.
            val mutableMenuItem = MenuItemPayload(str, num)
            mutableMenuItem.action = updateModel.updateActionType
            mutableMenuItem.additionalInfo = updateModel.additionalInfo
            updateItemData.value = mutableMenuItem
            if (repo.menuInfo?.porOrderItems != null) {
                val porState = porItemsStateLD.value
                // The previous-order state changes only on removals (action type 2), and never
                // once it is 4. It becomes 2 when arePorItemsAdded is true and 3 otherwise,
                // together with the id of the first V1 card that lists this item.
                if (!(porState != null && porState.first == 4) && updateModel.updateActionType == 2) {
                    val porOrderItems = repo.menuInfo?.porOrderItems
                    val porItemsAdded = MenuCartHelper.arePorItemsAdded(repo.selectedItems, porOrderItems)
                    val railId = repo.menuInfo?.itemsCardData
                        ?.cards
                        ?.firstOrNull { card ->
                            card.previousOrderItems?.firstOrNull { it.id == str } != null && card.version == Version.V1
                        }
                        ?.id
                    (porItemsStateLD as? MutableLiveData<Pair<Int, String?>>)?.value =
                        Pair(if (porItemsAdded) 2 else 3, railId)
                    repo.porItemsAdded = porItemsAdded
                }
            }
            val orderItem = ListUtils.getItemAt(0, updateModel.item)
            val itemId = orderItem?.item_id
            val menuId = repo.favouriteMenu?.id
            // The favourite-menu branch runs only when both an item id and a favourite menu exist.
            if (itemId != null && menuId != null) {
                val found = repo.menuInfo?.menus
                    ?.firstOrNull { menu -> menu?.id == menuId }
                    ?.categories
                    ?.let { ListUtils.getItemAt(0, it) }
                    ?.items
                    ?.firstOrNull { item -> item?.id == orderItem?.item_id } != null
                // An added item missing from the favourite category is inserted. An item present
                // there whose quantity drops to 0 on removal is taken out.
                val shouldWaitForItem = updateModel.updateActionType == 1 && !found
                val deleteAllItemsFromCart = updateModel.updateActionType == 2 && found && orderItem?.quantity == 0
                if (shouldWaitForItem || deleteAllItemsFromCart) {
                    val position = if (shouldWaitForItem) {
                        addItemToFavCategory(menuId, itemId)
                    } else {
                        removeItemFromFavCategory(menuId, itemId)
                    }
                    // The quantity update is posted 250 ms later through the runnable rather than
                    // set now, so the inserted or removed row is in place before its quantity
                    // changes.
                    lazyHandler.value.postDelayed(
                        FavouriteItemUpdateRunnable(this, itemId, updateModel, position, str, num),
                        250L
                    )
                } else {
                    itemQuantityLD.value = Pair(str, num)
                }
            } else if (orderItem?.itemAddedSource != "menu_explorer") {
                itemQuantityLD.value = Pair(str, num)
            }
            refreshCartViews()
            // Linked-dish info is delivered 500 ms after the update. A removal posts its reset
            // model at once, so that reset reaches observers before any delayed linked-dish info.
            if (updateModel.additionalInfo is AddedLinkedDishInfoModel) {
                lazyHandler.value.postDelayed({
                    linkedDishInfoLD.postValue(updateModel.additionalInfo as? AddedLinkedDishInfoModel)
                }, 500L)
            }
            // On removal, a model holding only the first item's id, with empty strings for the
            // other fields, is posted.
            if (updateModel.updateActionType == 2) {
                val firstItem = ListUtils.getItemAt(0, updateModel.item)
                linkedDishInfoLD.postValue(
                    AddedLinkedDishInfoModel(
                        firstItem?.item_id ?: "",
                        "",
                        ""
                    )
                )
            }
        }
        // Intermediate updates refresh quantities, the checkout button and the gold nudge. They
        // skip the inventory, favourite and previous-order handling done for full updates.
        updateItemData.addSource(repo.intermediateItemUpdateLD) { list ->
            val num = list?.sumOf { it.quantity } ?: 0
            val str = list?.takeIf { it.isNotEmpty() }?.get(0)?.item_id ?: ""
            updateCheckoutButton()
            updateGoldNudgeText(repo.goldState.value)
            updateItemData.value = MenuItemPayload(str, num)
            itemQuantityLD.value = Pair(str, num)
            refreshCartViews()
        }
        updateItemData.addSource(repo.goldState) { pair ->
            if (pair != null && pair.first == GoldState.UNLOCK_IN_PROGRESS) {
                val goldUiConfig = repo.menuInfo?.goldData?.goldUiConfig
                val unlockMessage = goldUiConfig?.orderUnlockMessage?.text
                val unlockingTitle = repo.menuInfo?.goldData?.goldUiConfig?.orderSdkGoldUnlockingTitle?.text
                goldUnlockPopupEvent.value =
                    Event(GoldUnlockPopupData(repo.userName, unlockMessage, unlockingTitle, pair.second))
            } else {
                // Second values 6 and 5 also rebuild the checkout and bottom buttons. Other values
                // only update the nudge text and the gold item data.
                if (pair?.second == 6 || pair?.second == 5) {
                    updateCheckoutButton()
                    updateBottomButtons()
                }
                updateGoldNudgeText(pair)
                val goldStateData = dataCurator.getOrderGoldStateData(repo.menuInfo, pair?.first)
                // Gold state data is pushed to the list only when the curator returns some.
                if (goldStateData != null &&
                    !(pair?.first == GoldState.UNLOCK_IN_PROGRESS && pair?.second != 1)
                ) {
                    updateItemData.value = goldStateData
                }
            }
        }
        updateItemData.addSource(repo.updateProMenuItemLD) {
            updateItemData.value = it
        }
        updateItemData.addSource(repo.bookmarkItemLD) {
            updateItemData.value = it
        }
        updateItemData.addSource(repo.itemRefreshLD) {
            updateItemData.value = it
        }
        updateItemEvent = updateItemData

        val maxQuantityData = MediatorLiveData<MenuItemMaxQuantityAllowedPayload>()
        // Both inventory sources share one handler, so either kind of change updates the
        // max-quantity payload the same way.
        maxQuantityData.addSource(repo.inventoryUpdateLD) { list ->
            updateItemMaxQuantity(maxQuantityData, list)
        }
        maxQuantityData.addSource(repo.menuCartInventoryChangedLiveData) { list ->
            updateItemMaxQuantity(maxQuantityData, list)
        }
        updateItemMaxQuantityLD = maxQuantityData

        val snackbarData = MediatorLiveData<Pair<String, String>>()
        snackbarData.addSource(repo.updateSnackBarLD) {
            snackbarData.value = it
        }
        updateSnackbarLD = snackbarData

        val menuCheckoutData = MediatorLiveData<Boolean>()
        menuCheckoutData.addSource(repo.updateMenuCheckoutLD) {
            menuCheckoutData.value = it
        }
        updateMenuCheckoutLD = menuCheckoutData
        cartButtonLD = MediatorLiveData()
        linkedDishInfoLD = MediatorLiveData()
        menuChannel = androidx.appcompat.b.b(0, null, 7)
        bottomSheetLD = MutableLiveData()
        openBottomSheetEvent = SingleLiveEvent()
        blockerLD = MutableLiveData()
        tooltipDataLD = MutableLiveData()
        nudgeLD = MutableLiveData()
        cartStateLD = repo.cartStateLD
        MutableLiveData<Any>()

        val loadingStateData = MediatorLiveData<Event<Resource.Status>>()
        // Null resources and resources without a status are dropped. Each status is wrapped in an
        // Event so it is consumed once.
        loadingStateData.addSource(repo.menuResourceLD) { resource ->
            resource?.status?.let { loadingStateData.value = Event(it) }
        }
        loadingState = loadingStateData

        val uiSnippetData = MediatorLiveData<UniversalRvData>()
        uiSnippetData.addSource(repo.snippetUpdateLD) {
            uiSnippetData.value = it
        }
        updateUiSnippetLD = uiSnippetData
        bookmarkHelper.register()

        // One source drives tabs, overlay, polling and load tracking from the menu resource
        // status. Any status other than SUCCESS or LOADING, including null, shows the error
        // overlay.
        overlayLD.addSource(repo.menuResourceLD) { resource ->
            when (resource?.status) {
                Resource.Status.SUCCESS -> {
                    val menuInfo = repo.menuInfo
                    if (menuInfo != null) {
                        val menuTabs = menuInfo.menuTabs
                        val shouldHideMenuTabs = menuInfo.headerData?.shouldHideMenuTabs == true
                        val disableStickyHeader = menuInfo.disableStickyHeader == true
                        val tabColorConfig = menuInfo.menuColorConfig?.menuTabColorConfig
                        menuTabsLayoutLD.value = Event(
                            MenuTabsLayoutUiData(menuTabs, shouldHideMenuTabs, disableStickyHeader, tabColorConfig)
                        )
                    }
                    // The tab is chosen only when none is set yet, so a tab already chosen is kept
                    // when the menu reloads.
                    if (repo.selectedTabId == null) {
                        // Falls back to the first tab when no tab is marked as selected
                        repo.selectedTabId = repo.menuInfo?.menuTabs?.firstOrNull { it.isSelected }?.id
                            ?: repo.menuInfo?.menuTabs?.let { ListUtils.getItemAt(0, it) }?.id
                    }
                    updateMenuFabData()
                    updateGoldData()
                    val callServerData = repo.menuInfo?.callServerData
                    if (callServerData != null) {
                        val pollConfig = callServerData.pollConfig
                        if (pollConfig != null) {
                            startCallServerPolling(pollConfig)
                        }
                    }
                    // Call-server states are posted only when the states exist and the current
                    // state is not blank, so the non-null assertion below holds.
                    if (callServerData != null) {
                        val states = callServerData.states
                        if (states != null && !callServerData.currentState.isNullOrBlank()) {
                            callServerStateLD.postValue(Pair(states, callServerData.currentState!!))
                        }
                    }
                    // A null overlay removes the loading or error overlay.
                    overlayLD.value = null
                    // Load analytics run once per ViewModel, and only after a restaurant id is
                    // known.
                    if (!dataTracked && repo.restaurant?.id != null) {
                        val promoCount = repo.menuInfo?.promosOnMenu?.promos?.size ?: 0
                        val trackingParams = repo.initModel.trackingParams
                        if (menuTracker != null) {
                            val isO2Serviceable =
                                repo.selectedLocation?.zomatoLocation?.place?.isO2Serviceablity == true
                            // This reports the keys of the first filter DTO's map as a list string
                            // such as "[a, b]". It gives "none" when there are no filter DTOs and
                            // "" when that map is null.
                            val appliedFilters = if (!ListUtils.isNullOrEmpty(repo.menuFilter?.filterDTOs)) {
                                repo.menuFilter?.filterDTOs
                                    ?.firstOrNull()
                                    ?.codeAndRecommendedFiltersMap
                                    ?.keys
                                    ?.toString() ?: ""
                            } else {
                                "none"
                            }
                            val hasPromos = promoCount > 0
                            // The promo count is capped at 2, so 0 stays 0, 1 stays 1, and 5
                            // becomes 2.
                            val cappedPromoCount = if (promoCount > 1) 2 else promoCount
                            menuTracker.trackMenuLoaded(
                                repo.restaurant,
                                repo.currencyCode,
                                if (repo.isRestaurantDelivering) "active" else "closed",
                                isO2Serviceable,
                                appliedFilters,
                                hasPromos,
                                cappedPromoCount,
                                repo.cartItems.size,
                                repo.menuInfo?.deliveryCharge ?: 0.0,
                                repo.initModel.orderType,
                                trackingParams?.get("previous_search_id") ?: "",
                                trackingParams?.get("source") ?: "",
                                repo.selectedTabId ?: "",
                                getMenuTab(repo.selectedTabId)?.name ?: "",
                                repo.initModel.trackingParams?.get("flow_type") ?: "",
                            )
                        }
                        menuTracker?.trackProOfferShown(repo.proOfferData != null)
                        if (repo.initModel.isFromDeeplink) {
                            menuTracker?.trackMenuOpened(
                                repo.resId,
                                trackingParams?.get("source") ?: "",
                                repo.isProMember
                            )
                        }
                        PerformanceTracker.trackEvent("open_menu_page", mapOf("res_id" to repo.resId.toString()))
                        dataTracked = true
                    }
                    // Unlike the analytics above, the loaded event fires on every successful load.
                    menuLoadedEvent.value = null
                }
                // While loading, the list, checkout button and gold element are cleared and the
                // search loader is hidden, so stale data is never shown under the loader.
                Resource.Status.LOADING -> {
                    searchLoaderLD.value = Pair(false, "")
                    overlayLD.value = dataCurator.getLoadingOverlayData(
                        repo.initModel.loaderConfig,
                        repo.initModel.isSkeletonLoaderEnabled
                    )
                    updateMenuItems(emptyList(), null, false, null)
                    menuCheckoutButtonLD.value = null
                    goldElementLD.value = null
                }
                else -> {
                    val overlayData = dataCurator.getErrorOverlayData(resource.message)
                    // The retry listener lets the error overlay start a reload.
                    overlayData.setNcvRefreshClickListener(MenuRetryClickListener(this))
                    overlayLD.value = overlayData
                }
            }
        }
        // A gold unlock status change rebuilds the gold data without waiting for a menu reload.
        overlayLD.addSource(repo.goldUnlockStatusChangeEvent) {
            updateGoldData()
        }
        showToastEvent.addSource(repo.toastEvent) { msg ->
            if (!msg.isNullOrBlank()) {
                showToast(msg)
            }
        }
        loadCachedCartEvent.addSource(repo.loadCachedCart) {
            loadCachedCartEvent.value = Event(it)
        }
        // From here on, the process-wide UploadManager holds the repo as a callback.
        UploadManager.getInstance().addCallback(repo)
        // The interstitial helper runs its work in viewModelScope, so that work is cancelled when
        // this ViewModel is cleared.
        repo.menuInterstitialFlowHelper.setLifecycleScope(viewModelScope)
    }
}
