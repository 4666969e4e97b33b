package com.library.zomato.ordering.menucart.viewmodels

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.home.BookmarkRepository
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.filter.MenuItemFilterHelper
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.helpers.MenuFilterHelper
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuSearchScrollToAction
import com.library.zomato.ordering.menucart.models.MenuTabsHelper
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.WeakBookmarkCallbackAdapter
import com.zomato.android.zcommons.filters.data.FilterActionData
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import java.util.HashMap

// Members used here that are declared elsewhere in the class:
//   fun scrollToCategory(category: ZMenuCategory)
//   fun onActionTriggered(data: ActionData?, source: String)
//   fun getSelectedCategoryId(): String
//   fun trackGoldApplied(position: Int)
//   fun trackGoldRemoved(position: Int)
class MenuFragmentViewModelImpl(
    @JvmField val menuRepository: MenuRepository,
    @JvmField val menuHelper: MenuHelper,
    @JvmField val menuTracker: MenuTracker?,
    @JvmField val menuStateHolder: MenuStateHolder,
    @JvmField var dispatchStateHolder: MenuDispatchStateHolder
) :
    ViewModel(),
    SearchFilterTrackingProvider,
    MenuFragmentViewModel,
    MenuTabsHelper.Listener,
    BookmarkInteraction,
    FilterSectionsCallback {

    @JvmField var checkoutEnabled: Boolean = false
    /**
     * Set when a search result lies in a tab other than the current one.
     */
    @JvmField var pendingScrollToAction: MenuSearchScrollToAction? = null
    @JvmField var cartDialogTracker: CartDialogTracker? = null
    /**
     * The last tracked snackbar state and freebie state are used to skip repeat freebie tracking.
     */
    @JvmField var lastSnackbarState: String? = null
    @JvmField var lastFreebieState: String? = null
    @JvmField val menuRvDataLiveData: MediatorLiveData<ArrayList<UniversalRvData>> = MediatorLiveData()
    @JvmField val checkoutButtonLiveData = MutableLiveData<MenuCheckoutButtonData>()
    @JvmField val offerSnackBarLiveData = MutableLiveData<OfferSnackBarData>()
    @JvmField val searchBarLiveData = MutableLiveData<SearchBarData>()
    @JvmField val universalRvLiveData = MutableLiveData<UniversalRvData>()
    @JvmField val menuFabLiveData = MutableLiveData<MenuFabData>()
    @JvmField val intLiveData = MutableLiveData<Event<Int>>()
    @JvmField val customAlertPopupLiveData = MutableLiveData<Event<CustomAlertPopupData>>()
    @JvmField val customizationItemLiveData = MutableLiveData<Event<CustomizationHelperData>>()
    @JvmField val restaurantPairLiveData = MutableLiveData<Event<Pair<String, Restaurant>>>()
    @JvmField val actionItemLiveData = MutableLiveData<Event<ActionItemData>>()
    @JvmField val navigationEvent = SingleLiveEvent<Void>()
    @JvmField val triggerEvent = SingleLiveEvent<Void>()
    @JvmField val menuTabsLiveData = MutableLiveData<Event<MenuTabsLayoutUiData>>()
    @JvmField val boolStringPairLiveData = MutableLiveData<Pair<Boolean, String?>>()
    @JvmField val clearCartLiveData = MutableLiveData<Event<Void?>>()
    @JvmField val fabLiveData = MutableLiveData<Pair<MenuFab.FabListData, String>>()
    @JvmField val searchQueryLiveData = MutableLiveData<String>()
    @JvmField val colorConfig: MutableLiveData<MenuColorConfig> = MutableLiveData()
    @JvmField val isLoadingLiveData = MutableLiveData<Boolean>()
    /**
     * Bound to the main looper, so the delayed loading reset runs on the main thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val dynamicCartCategoryLiveData = MutableLiveData<DynamicCartCategoryData>()
    @JvmField var currentMenuId: String = ""
    @JvmField val bookmarkHelper = WeakBookmarkCallbackAdapter()
    @JvmField val menuItemLiveData = MutableLiveData<MenuItemData>()
    @JvmField val dismissEvent = SingleLiveEvent<Void>()
    @JvmField val itemCountLiveData = MutableLiveData<Int>()
    @JvmField val menuLiveData = MutableLiveData<ZMenu>()

    companion object

    override fun getAlertPopupEvent() = customAlertPopupLiveData

    override fun onActionClicked(itemData: ActionItemData?, snackbarData: SnackbarSnippetDataType3?) {
        itemData ?: return
        val screenName = dispatchStateHolder.getCartSnackBar(false)?.newSnackbarState
        // Only the offer item selection sheet action is tracked and handled here, with the source
        // "menu_snackbar". Any other action is handed to observers as a one-shot Event.
        if (itemData.actionType == "open_offer_item_selection_sheet") {
            // A fresh tracker is built for each click; the cartDialogTracker field is not used
            // here.
            val tracker = CartDialogTracker(menuRepository)
            if (tracker.isTrackingEnabled) {
                AnalyticsTracker.trackCartDialog(
                    CartDialogTrackingData(
                        tracker.pageSource,
                        tracker.pageType,
                        tracker.dialogType,
                        tracker.displayName,
                        tracker.selectedFreebieId,
                        snackbarData?.titleData?.text,
                        screenName,
                        if (tracker.menuRepository.freebieAvailedByUser == null) "default" else "item_added"
                    )
                )
            }
            onActionTriggered(itemData.actionData as? ActionData, "menu_snackbar")
        } else {
            actionItemLiveData.value = Event(itemData)
        }
    }

    override fun getSearchQueryLiveData(): LiveData<String> = searchQueryLiveData

    override fun hasRecommendedData(): Boolean = menuRepository.recommendedData != null

    /**
     * The gold state is read before and after the action, so it must be captured before invoking.
     * UNLOCK_COMPLETED and UNLOCK_COMPLETED_BUT_HIDDEN both count as applied, and a null state
     * counts as not applied. Only a change between applied and not applied is tracked; an
     * unchanged state sends no event.
     */
    fun trackAndPerformAction(position: Int, action: () -> Unit) {
        val previousState = menuRepository.goldState.value?.first
        action.invoke()
        val currentState = menuRepository.goldState.value?.first

        when {
            (previousState == GoldState.UNLOCK_COMPLETED
                    || previousState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)
            && !(currentState == GoldState.UNLOCK_COMPLETED
                    || currentState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN) -> {
                // Applied before and not applied after the action, e.g. UNLOCK_COMPLETED to null.
                trackGoldRemoved(position)
            }
            !(previousState == GoldState.UNLOCK_COMPLETED
                    || previousState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)
            && (currentState == GoldState.UNLOCK_COMPLETED
                    || currentState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN) -> {
                // Not applied before and applied after, e.g. null to UNLOCK_COMPLETED_BUT_HIDDEN.
                trackGoldApplied(position)
            }
        }
    }

    override fun onFabItemLongPressed(fabListData: MenuFab.FabListData, position: Int) {
        // Without a menu session id no event is posted.
        menuRepository.getMenuSessionId()?.let {
            fabLiveData.value = Pair(fabListData, it)
        }
    }

    /**
     * Returns true whenever button data is present and a toggle was requested, and false only for
     * null data.
     */
    override fun checkAndUpdateBookmarkState(buttonData: ToggleButtonData?, sourceId: String): Boolean {
        return buttonData?.let {
            BookmarkRepository.toggleBookmark(it, sourceId, this, bookmarkHelper)
            true
        } ?: false
    }

    /**
     * An empty message is never tracked. Freebie messages are tracked only when snackbar data is
     * present and its state or the freebie state changed since the last tracked freebie message.
     * All other message types are tracked on every call, without custom data.
     */
    fun trackFreebieMessage(messageType: MessageType, message: String, snackbarType: OfferSnackBarData?, checkoutButtonType: String) {
        message.takeIf {
            !TextUtils.isEmpty(it)
        }?.let {
            if (messageType == MessageType.TYPE_FREEBIE) {
                // Created once and reused by later freebie messages.
                if (cartDialogTracker == null) {
                    cartDialogTracker = CartDialogTracker(menuRepository)
                }
                val currentCartSource = snackbarType?.newSnackbarState
                val screenName = cartDialogTracker?.let { tracker ->
                    if (tracker.menuRepository.freebieAvailedByUser == null) "default" else "item_added"
                }
                val customData = HashMap<String, String?>()
                customData["var6"] = currentCartSource
                customData["var7"] = screenName
                customData["var8"] = cartDialogTracker?.displayName
                customData["var9"] = cartDialogTracker?.selectedFreebieId
                // Tracks only when the snackbar state or the freebie state changed since the last event
                if (snackbarType != null
                    && (!lastSnackbarState.equals(currentCartSource, false)
                            || !lastFreebieState.equals(screenName, false))) {
                    menuTracker?.trackSnackbarMessage(
                        menuRepository.resId,
                        it,
                        messageType,
                        menuRepository.restaurant?.costForOne ?: 0.0,
                        customData,
                        checkoutButtonType
                    )
                    // Stored only after tracking, so skipped calls never move the baseline.
                    lastSnackbarState = currentCartSource
                    lastFreebieState = screenName
                }
            } else {
                menuTracker?.trackSnackbarMessage(
                    menuRepository.resId,
                    it,
                    messageType,
                    menuRepository.restaurant?.costForOne ?: 0.0,
                    null,
                    checkoutButtonType
                )
            }
        }
    }

    override fun onRestaurantFavoriteChanged(pair: Pair<String, Restaurant>) {
        // postValue lets this be called off the main thread.
        restaurantPairLiveData.postValue(Event(pair))
    }

    override fun getScrollTopEvent(): SingleLiveEvent<Void> = dismissEvent

    override fun setCheckoutEnabled(enabled: Boolean) {
        checkoutEnabled = enabled
    }

    /**
     * The pair is posted even when there is no curator model. The filter helper is rebuilt on
     * every call.
     */
    fun loadCurator(searchType: String?) {
        boolStringPairLiveData.value = Pair(true, searchType)
        menuRepository.curatorModel?.run {
            menuFilterHelper = MenuFilterHelper(menuHelper, menuRepository)
            searchBarLiveData.value = menuHelper.buildSearchBar(this)
            universalRvLiveData.value = menuHelper.buildHeaderRows(this, menuRepository.isRefreshing)
            menuRvDataLiveData.value =
                menuHelper.buildRecommendedRvData(this, menuStateHolder.getCurrentState(), getSelectedCategoryId())
        }
    }

    override fun getBackPressEvent() = navigationEvent

    /**
     * An item counts only when it matches the current filter, is visible, has an allowed item
     * state, and either no curator model exists or the curator allows its vendor.
     */
    fun updateMetrics() {
        menuRepository.updateMetrics { menuItem: ZMenuItem, zMenu: ZMenu ->
            val matchesFilter = MenuItemFilterHelper.isItemMatchingFilter(
                menuHelper.getFilterChecker(),
                menuItem,
                menuRepository.menuFilter,
                false,
                menuRepository.menuInfo,
                menuRepository.shouldFilterCustomisationItem()
            )
            val isVisible = menuHelper.getFilterChecker()
                .isMenuItemVisible(zMenu, menuItem, matchesFilter, menuRepository.menuFilter)
            if (isVisible && menuHelper.isItemStateAllowed(menuItem.itemState)) {
                val curatorModel = menuRepository.curatorModel
                curatorModel == null || curatorModel.isVendorAllowed(menuItem.vendorEntityId)
            } else {
                false
            }
        }
    }

    /**
     * Returns a resolved color. The rail filter background color from the filter button action is
     * preferred over the page background color.
     */
    override fun getCartItemCount(): Int? {
        val filterActionData =
            menuRepository.menuInfo?.headerData?.filterButton?.clickAction?.actionData as? FilterActionData
        filterActionData?.filterInfo?.railFilterColorConfig?.bgColor?.let {
            return ViewUtils.getZColor(ResourceUtils.getContext(), it)
        }
        return ViewUtils.getZColor(ResourceUtils.getContext(), this.colorConfig.value?.pageBgColor)
    }

    /**
     * The menu id lookup wins over the category lookup. If the current tab holds the target, the
     * scroll happens now, preferring the menu over the category. Otherwise the action is kept as
     * pending and the index of the target tab is posted.
     */
    override fun scrollToSearchResult(scrollAction: MenuSearchScrollToAction?) {
        scrollAction ?: return

        val menuTabIDs = (menuRepository.menuToTabsIdMap[scrollAction.zMenu?.id]
            ?: menuRepository.menuCategoryToTabsIdMap[scrollAction.menuCategory?.id]).orEmpty()
        if (menuTabIDs.contains(menuRepository.getMenuSessionId())) {
            scrollAction.zMenu?.let {
                menuLiveData.postValue(it)
            } ?: scrollAction.menuCategory?.let {
                scrollToCategory(it)
            }
        } else {
            // Kept even when no tab id is found, so a later tab change can still consume it.
            pendingScrollToAction = scrollAction
            val menuTabId = menuTabIDs.firstOrNull() ?: return
            menuTabsLiveData.value?.content?.menuTabs?.indexOfFirst {
                it.id == menuTabId
            }?.takeIf {
                // No index is posted when the tab id is absent from the current tabs.
                it != -1
            }?.let {
                itemCountLiveData.value = it
            }
        }
    }

    override fun getOfferSnackBarLiveData(): LiveData<OfferSnackBarData> = offerSnackBarLiveData

    /**
     * Any earlier delayed callback is removed first, so repeated calls do not end loading early.
     * This removes everything posted to this handler, not just the loading callback. Loading shows
     * for 400 ms after the last call.
     */
    override fun clearSelectedItems() {
        clearCartLiveData.value = Event(null)
        handler.removeCallbacksAndMessages(null)
        menuRepository.selectedItems.clear()
        isLoadingLiveData.postValue(true)
        handler.postDelayed({
            isLoadingLiveData.postValue(false)
        }, 400L)
        checkoutButtonLiveData.value = null
    }

    override fun getSelectedMenuItemLiveData(): LiveData<MenuItemData> = menuItemLiveData

    override fun getDynamicCartCategoryLiveData() = dynamicCartCategoryLiveData

    /**
     * Empty tabs and a null header are returned when the cart quantity is invalid or there are no
     * tab names.
     */
    override fun getTabNamesAndHeader(): Pair<List<String>, UniversalRvData?> {
        if (menuRepository.isInvalidCartQuantity) {
            return Pair(mutableListOf(), null)
        }
        val categories = menuRepository.getTabNames()
        return if (ListUtils.isEmpty(categories)) Pair(mutableListOf(), null)
        else menuHelper.buildFilteredRvData(
            menuRepository.curatorModel,
            menuRepository.menuMap,
            categories,
            menuRepository.selectedItems
        )
    }

    override fun sendTriggerEvent() {
        // The null value is only a signal; Void carries no payload.
        triggerEvent.value = null
    }
}
