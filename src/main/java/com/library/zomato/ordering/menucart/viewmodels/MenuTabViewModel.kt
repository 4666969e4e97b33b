/*
 * Contract for a menu tab screen's view model. It merges the menu fragment, smart menu, tab
 * callback and expandable header interfaces with the tab's own search, cart, FAB, linked dish and
 * tracking operations. It also exposes the LiveData the tab observes, among them the displayed
 * rows, loading, scroll and snackbar state. Only trackAnalyticsEvent and handleStateChange have
 * bodies here, and both work solely through other members of this contract.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import androidx.lifecycle.MediatorLiveData
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.rv.MenuCartRvPresenter
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuExpandableCategoryHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuExpandableHeaderViewHolder
import com.library.zomato.ordering.smartmenu.SmartMenuViewContract
import com.zomato.commons.common.Event2

interface MenuTabViewModel : MenuFragmentViewModel,
    MenuExpandableCategoryHeaderViewHolder.MenuExpandableCategoryHeaderInteraction,
    MenuTabViewModel2,
    SmartMenuViewContract,
    MenuTabProvider,
    MenuTabCallbacks,
    MenuExpandableHeaderViewHolder.MenuExpandableHeaderInteraction,
    MenuCartRvPresenter.MenuCartRvListener {

    fun isSmartMenu(): Boolean
    fun onDismiss()
    fun isAddOnsAvailable(): Boolean

    fun onFabItemSelected(fabItemData: MenuFab.FabListData, itemId: String)

    fun onFabItemClicked(fabItemData: MenuFab.FabListData, itemId: String)

    fun onAddOnClicked(position: Int, id: String)

    fun onCategoryAdded(item: DynamicCartCategoryData)

    fun onLinkedDishAdded(dishInfo: AddedLinkedDishInfoModel)

    fun onLinkedDishRemoved(dishInfo: AddedLinkedDishInfoModel)

    fun onCartCleared2()

    fun onQuantityChanged(position: Int, id: String, increment: Boolean)

    fun getRecommendedItemScrollLiveData(): MutableLiveData<Event2<RecommendedItemScrollData>>

    fun getCartId(): String

    fun onItemTagClicked(data: String?)
    fun onItemToggled(itemId: String, toggleState: Boolean)
    /**
     * Star-projected, so callers can read values only as Any? and cannot set typed values through
     * this reference.
     */
    fun getSelectionLiveData() : MutableLiveData<*>

    fun addBlankStateData(shouldShowMenuSearchExplore: Boolean)
    fun asViewModel(): MenuTabFragmentViewModelImpl
    fun getAddOnRecommendationLiveData(): MutableLiveData<OpenAddOnRecommendationModel>
    fun getDisplayRvItems(): MediatorLiveData<ArrayList<UniversalRvData>>
    fun getGridColumns(): Int
    fun getListUpdateLiveData(): MutableLiveData<Event2<List<UniversalRvData>>>
    fun getLoadingStateLiveData(): MutableLiveData<Boolean>
    fun getMenuTabId(): String
    fun getScrollStateLiveData(): MutableLiveData<Pair<Boolean, Int?>>
    fun getSnackbarLiveData(): MutableLiveData<Event2<GenericBottomSheetData>>
    fun hasExploreItems(): Boolean
    fun isRefreshPending(): Boolean
    fun isStickyCategoryHeaderShown(): Boolean
    fun loadArItems()
    fun markPaused()
    fun onAddedLinkedDish(model: AddedLinkedDishInfoModel)
    fun onFabClicked(fabListData: MenuFab.FabListData, menuTabId: String)
    fun onFabListItemSelected(fabListData: MenuFab.FabListData, menuTabId: String)
    fun onHeaderVisible(categoryId: String, menuId: String, categoryName: String, position: Int)
    fun onItemRemoved(position: Int, itemId: String)
    fun onItemTapped(rank: Int, itemId: String)
    fun onMenuTabSelected(selectedMenuTabId: String, afresh: Boolean)
    fun onRefresh(source: String)
    fun onSearchQuery(query: String, source: String)
    fun onSearchTriggered()
    fun resetRecommendations()
    fun setHighlightId(highlightId: String)
    fun shouldHideFilters(): Boolean
    fun shouldOpenKeyboardOnLaunch(): Boolean
    fun trackSearchCleared(source: String)

    /** Reports a named analytics event of the menu tab to the page tracker. */
    fun trackAnalyticsEvent(eventName: String, isUserAction: Boolean) {
        // When getTrackingHelper() returns null, the safe call drops the event, and only the event
        // name reaches onTrackingEvent.
        getTrackingHelper()?.onTrackingEvent(eventName)
    }
    fun updateCartItem(dynamicCartCategoryData: DynamicCartCategoryData)

    /**
     * DispatchingObserver kind 0: any emission of the observed source triggers a state update (the
     * value is ignored). A guess: the update re-publishes the displayed menu items so the page rebinds.
     */
    fun handleStateChange() {
        val items = getDisplayRvItems()
        // Setting the MediatorLiveData to its own current list notifies every active observer
        // again with the same ArrayList instance. A null value sets nothing, so observers never
        // receive null from here. setValue must run on the main thread, so this default has to be
        // called there.
        items.value?.let { items.value = it }
    }
}
