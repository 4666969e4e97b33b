package com.library.zomato.ordering.menucart.viewmodels

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.data.AutoScrollToSection
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.recommendation.MenuCartRecommendationManager
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.tracking.RecommendCartAddOnTrackHelper
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.utils.SearchHelper

/**
 * Delegates every MenuFragmentViewModel member to menuFragmentViewModel, so menuRepository,
 * menuHelper and the tracking helpers used here come from that shared instance.
 */
class MenuTabFragmentViewModelImpl(
    val menuTabId: String,
    private val menuFragmentViewModel: MenuFragmentViewModel,
    private val menuTracker: MenuTracker2?,
    private val menuTabId2: String
) : ViewModel(), MenuTabViewModel, MenuFragmentViewModel by menuFragmentViewModel, ActionCallback {

    /**
     * fabList => We need to have a list which will contain the FAB data.
     */
    private var fabList: ArrayList<MenuFab.FabListData>? = null

    lateinit var debounceTimer: SearchHelper

    val rvItemsLiveData = MediatorLiveData<ArrayList<UniversalRvData>>()

    val recommendedItemScrollLiveData = MutableLiveData<Event2<RecommendedItemScrollData>>()

    val collapsibleItemLiveData = MutableLiveData<Event2<MenuCollapsibleItemData>>()

    val scrollToPositionLiveData = MutableLiveData<Event2<Pair<Int, Boolean>>>()

    val searchResultsLiveData = MutableLiveData<Event2<List<UniversalRvData>>>()

    val rvItemsEvent = SingleLiveEvent<List<UniversalRvData>>()

    val autoScrollToSectionLiveData = MutableLiveData<AutoScrollToSection>()

    companion object

    private val uniqueIds = HashSet<String>()

    val hasMoreLiveData = MutableLiveData<Boolean>()

    val blankStateLiveData = MutableLiveData<Pair<Boolean, Int>>()

    val highlightLiveData = MutableLiveData<Pair<String, View>>()

    private var recommendationHelper = MenuCartRecommendationManager()


    override fun onSearchQuery(query: String, source: String) {

        // Search does nothing until the curator model is loaded. Clearing resIdentifier comes
        // before the empty-query check, so it is reset even when the blank state is shown.
        val curatorModel = menuRepository.curatorModel ?: return
        curatorModel.resIdentifier = null
        // An empty query shows the blank state and skips both search tracking and the debounced
        // event.
        if (query.isNullOrEmpty()) {
            addBlankStateData(true)
            return
        }

        // Hides the blank state before results are built; the 0 is passed through with it.
        blankStateLiveData.postValue(Pair(false, 0))

        val pair = menuHelper.searchItems(menuRepository.itemQuantityMap, menuRepository.customisationMap, curatorModel, query)
        if(menuRepository.isDeliverable) {
            if (hasMenuItems(pair.second))
                // The cast assumes searchItems returns an ArrayList. Recommendations only refresh
                // for deliverable restaurants and only when the results contain menu items.
                recommendationHelper.refreshRecommendations("search", pair.second as ArrayList<UniversalRvData>, true)

            // Marks every recommended item in a horizontal strip as animated. A strip counts only
            // when its first element is a MenuRecommendedItemData.
            pair.second
                .filter { it is HorizontalRvData && ListUtils2.safeGet(0, it.horizontalListItems) is MenuRecommendedItemData }
                .forEach { data ->
                    (data as? HorizontalRvData)?.horizontalListItems?.forEach { item ->
                        (item as? MenuRecommendedItemData)?.isAnimated = true
                    }
                }
        }

        // The search query is tracked only when the results contain a V2ImageTextSnippetDataType29
        // row.
        pair.second
            .firstOrNull { it is V2ImageTextSnippetDataType29 }
            ?.also {
                menuTracker?.trackSearchQuery(
                menuRepository.resId,
                menuRepository.menuTrackingSessionId ?: "",
                query
                )
            }

        // Setting .value requires the main thread. Event2 wraps the list so an observer handles
        // each result set once.
        searchResultsLiveData.value = Event2(pair.second)

        // debounceTimer is lateinit and must be assigned before the first non-empty query, or this
        // throws. Debouncing keeps fast typing to a single "typed" event. The lambda captures this
        // call's query and results.
        debounceTimer.debounce("MenuSearchTyped") {
            // Dine-out orders report under a separate event name.
            val eventName = if (menuRepository.initModel?.orderType == OrderType.DINEOUT) "DiningMenuSearchTyped" else "MenuSearchTyped"
            menuTracker?.trackSearchTyped(
                menuRepository.resId,
                query,
                MenuCartHelper.getItemIdsForTracking(pair.second),
                MenuCartHelper.getFiltersForTracking(curatorModel.menuFilter?.filterList),
                MenuCartHelper.getSelectedItemsForTracking(menuRepository.selectedItems),
                menuRepository.getCurrentTabId(),
                eventName,
                menuRepository.getCurrentTabId()?.let { findTabById(it)?.name } ?: "",
                MenuCartHelper.getCountsForTracking(pair.first),
                source
            )
        }
    }

    override fun onCollapseStateChanged(pair: Pair<Int, Boolean>) {
        // Wrapped in Event2 so a configuration change does not replay the scroll.
        scrollToPositionLiveData.value = Event2(pair)
    }

    override fun removeItem(item: MenuItemData, gridPosition: Int, source: String) {
        // Flagged before any tracking or recommendation work, so that work sees the removal state.
        menuRepository.itemAddedFromRecommendationStrip = RecommendCartAddOnTrackHelper.REMOVING
        if(item.isRecommendedItem)
            trackRecommendedItemAdded(item, gridPosition, false)
        // The flag is the inverse of item.porItem. Both null and false give true.
        recommendationHelper.porItem = item.porItem != true
        addRecommendedItem(item, gridPosition)
        val itemId = item.id
        // Items with option groups, and every dine-out item, go through this branch so that a
        // multi-quantity cart entry is not removed blindly from the last used customisation.
        if (MenuCartHelper.hasGroups(MenuCartRepository2.MenuCartDefaults.getMenuItem4(menuRepository, itemId)) || OrderType.DINEOUT == menuRepository.initModel.orderType) {
            val orderItems = menuRepository.selectedItems[itemId]
            val quantity = orderItems?.size ?:0
            val customisationToBeRemoved = MenuCartRepository2.MenuCartDefaults.getLastUsedCustomisationInCart2(menuRepository, itemId)
            // A quantity above 1 with a known last customisation opens the bottom sheet in remove
            // mode, and nothing is removed here. A quantity of 0 or 1, or no stored customisation,
            // removes the item directly.
            if (customisationToBeRemoved != null && quantity > 1) {
                // Several customisations are in the cart, so the user picks which one to remove
                (bottomSheetCustomizationEvent as? MutableLiveData<Event2<CustomizationHelperData>>)?.value =
                    Event2(
                        CustomizationHelperData(
                            customisationToBeRemoved.item_id,
                            menuId = item.menuName,
                            categoryName = item.categoryName,
                            quantity = 1,
                            railPosition = item.positionInRail,
                            trackingDishType = item.trackingDishType,
                            rank = item.rank,
                            colorConfig = menuRepository.menuColorConfig?.customisationBottomSheetColorConfig,
                            catalogueParentSubBrandId = menuTabId,
                            isRecommendedItem = item.isRecommendedItem,
                            menuItemForWhichItIsRecommended = (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                            grid_source = item.menuId,
                            config = menuRepository.menuInfo?.customisationConfig,
                            source = source,
                            isRemoveFlow = true
                        )
                    )
            }
            else {
                // The repository removal runs before tracking, so the trackers see the cart after
                // the item is gone.
                menuRepository.removeCartItem(itemId)
                trackItemRemoved(item)

                menuTracker?.trackCartItemRemoval(
                    menuRepository.resId,
                    menuRepository.restaurant?.name,
                    item,
                    menuRepository.initModel.trackingSource,
                    menuRepository.initModel.orderType,
                    source
                )

                if(menuRepository.initModel.orderType == OrderType.DINEOUT)
                    menuTracker?.trackDineOutItemRemoval(menuRepository.initModel.trackingId(), item.id, menuRepository.resId, menuRepository.isProMember)
            }
        } else {
            menuRepository.removeCartItem(itemId)
            trackItemRemoved(item)
            menuTracker?.trackCartItemRemoval(
                menuRepository.resId,
                menuRepository.restaurant?.name,
                item,
                menuRepository.initModel.trackingSource,
                menuRepository.initModel.orderType,
                source
            )
            if(menuRepository.initModel.orderType == OrderType.DINEOUT) {
                menuTracker?.trackDineOutItemRemoval(menuRepository.initModel.trackingId(), item.id, menuRepository.resId, menuRepository.isProMember)
            }
        }
    }

    /**
     * The "loading" state is backed by hasMoreLiveData.
     */
    override fun getLoadingStateLiveData(): MutableLiveData<Boolean> {
        return hasMoreLiveData
    }

    override fun getSearchQuery(): String {
        // Returns menuTabId2, not a typed search string.
        return menuTabId2
    }

    override fun getGridColumns(): Int {
        // Falls back to 3 columns when the search grid layout gives no maxWidth.
        return menuRepository?.curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.maxWidth ?: 3
    }
}
