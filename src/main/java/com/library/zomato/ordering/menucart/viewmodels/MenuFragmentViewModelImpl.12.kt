package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.ItemTimeStampData
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.utils.CartItemCurator
import com.library.zomato.ordering.menucart.views.MenuFilterQuickLinksSheet
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingHelper
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.WeakBookmarkCallbackAdapter
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SectionHeader
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

class MenuFragmentViewModelImpl(
    @JvmField val menuRepository: MenuCartViewModel,
    @JvmField val menuUtils: CartItemCurator,
    @JvmField val menuTracker: MenuTracker2?
) : ViewModel(), MenuFragmentViewModel, BookmarkInteraction, FilterSectionsCallback,
    SearchFilterTrackingProvider,
    MenuCartPoller.PollCommunicator {

    companion object {
        // When set, each applied filter item is kept in its own filter group, keyed by the item id
        @JvmField
        val GROUP_FILTERS_BY_ITEM_ID: Boolean = false
    }

    var flag = false

    private var menuTrackingHelper: CartDialogTracker? = null

    private var itemTimeStampMap: HashMap<String, ItemTimeStampData> = HashMap()
    private val bookmarkHelper: WeakBookmarkCallbackAdapter = WeakBookmarkCallbackAdapter(this)

    val bottomSheetColorConfig = SingleLiveEvent<SearchBottomSheetColorConfig?>()
    val goldActionLiveData = MediatorLiveData<Event2<GoldActionWithTrackingData>>()
    val goldPlanBottomSheetLiveData = MutableLiveData<Event2<GoldPlanBottomSheetFragment.InitModel>>()
    private var currentMenuId: String = ""
    private var menuItemSet: HashSet<MenuItemData> = HashSet()

    override fun onFilterPillClicked(modelId: String?, trackingData: ClickTrackable?) {
        // For quick links, the sheet receives the container whose modelID matches. If none
        // matches, the container passed in is null.
        if (modelId == "quick_links") {
            val container = filterDialogObject?.filterContainerList?.firstOrNull {
                it.modelID == modelId
            }
            UIKitTrackingDispatcher.trackEvent(trackingData, "tap", mapOf("var7" to "menu"))
            MenuFilterQuickLinksSheet.show(
                injectDialogContext(),
                this,
                container,
                menuRepository.menuFilter?.filterDtos,
                "menu",
                menuRepository.resId.toString()
            )
        } else {
            SearchFilterTrackingHelper.onFilterPillClicked(this, modelId)
        }
        // The pill click is tracked for both branches.
        menuTracker?.trackFilterPillClicked(menuRepository.resId, modelId)
    }

    override fun onFiltersAppliedFromDialog(
        appliedKeys: Set<String>,
        removedKeys: Set<String>,
        modalMap: Map<String, TextData>
    ) {
        // The header is cleared first and then reassigned once per container at the end of each
        // loop pass, so the container processed last decides the final value. That value is null
        // if the last container has no applied item.
        menuRepository.menuFilter?.appliedSectionHeader = null
        // The removal pass runs only when keys were removed. Applied keys are handled below
        // whether or not anything was removed.
        removedKeys.takeIf { it.isNotEmpty() }?.let {
            val removedCodes = removedKeys.map { key -> MenuCartHelper.getFilterCodeFromKey(key) }
            // filter() returns a new list, so removeFilter() on the repository's groups while
            // walking this iterator does not change the list being iterated.
            val iterator = menuRepository.menuFilter?.filterDtos?.filter { dto ->
                dto.options == MenuFilter.FilterOptions.AND
            }?.iterator()
            while (iterator != null && iterator.hasNext()) {
                val dto = iterator.next()
                removedCodes.forEach { code ->
                    if (dto.codeAndRecommendedFiltersMap.containsKey(code)) {
                        dto.codeAndRecommendedFiltersMap.remove(code)
                    }
                }
                // An AND group left with no codes is dropped entirely. A group that still holds
                // other codes stays in place.
                if (dto.codeAndRecommendedFiltersMap.isEmpty()) {
                    menuRepository.menuFilter?.removeFilter(dto)
                }
            }
            menuRepository.menuFilter?.filterDtos?.filter { dto ->
                dto.options == MenuFilter.FilterOptions.AND
            }?.forEach { dto ->
                removedCodes.forEach { code ->
                    if (dto.codeAndRecommendedFiltersMap.containsKey(code)) {
                        dto.codeAndRecommendedFiltersMap.remove(code)
                    }
                }
            }
        }
        filterDialogObject?.filterContainerList?.forEach { container ->
            val componentMap = HashMap<String, MenuFilter.MenuFilterComponentMap>()
            var header: SectionHeader? = null
            container.filterItemList?.forEachIndexed { index, item ->
                if (item.key != null && appliedKeys.contains(item.key)) {
                    header = item.sectionHeader
                    item.isApplied = true
                    val code = MenuCartHelper.getFilterCodeForItem(item)
                    menuTracker?.trackFilterApplied(menuRepository.resId, index, item.key!!, container.modelID)
                    if (code.isNotEmpty() && GROUP_FILTERS_BY_ITEM_ID) {
                        // A new group is added when no group with this item id held the code before
                        menuRepository.menuFilter?.filterDtos?.find { it.id == item.id }
                            ?.codeAndRecommendedFiltersMap?.put(
                                code,
                                MenuFilter.MenuFilterComponentMap(
                                    item.menuItemFilters,
                                    item.recommendedFilters,
                                    item.menuCustomisationFilters,
                                    item.offerItemFilters
                                )
                            )
                            ?: menuRepository.menuFilter?.addFilter(
                                MenuFilter.FilterDTO(
                                    MenuFilter.FilterOptions.AND,
                                    hashMapOf(
                                        code to MenuFilter.MenuFilterComponentMap(
                                            item.menuItemFilters,
                                            item.recommendedFilters,
                                            item.menuCustomisationFilters,
                                            item.offerItemFilters
                                        )
                                    ),
                                    item.id
                                )
                            )
                    } else {
                        // Items in the same container share one map keyed by filter code, so two
                        // items with the same code keep only the later item's components.
                        componentMap.put(
                            code,
                            MenuFilter.MenuFilterComponentMap(
                                item.menuItemFilters,
                                item.recommendedFilters,
                                item.menuCustomisationFilters,
                                item.offerItemFilters
                            )
                        )
                    }
                } else {
                    item.isApplied = false
                }
            }
            menuRepository.menuFilter?.appliedSectionHeader = header
            // Each container with at least one applied item adds one AND group holding all of its
            // codes. A container with none adds nothing.
            if (componentMap.isNotEmpty() && !GROUP_FILTERS_BY_ITEM_ID) {
                menuRepository.menuFilter?.addFilter(
                    MenuFilter.FilterDTO(MenuFilter.FilterOptions.AND, componentMap)
                )
            }
        }
        // Metrics are refreshed before the curator reload, and the reload happens only when a
        // curator model exists.
        updateMetrics()
        if (menuRepository.curatorModel != null) {
            loadCurator("curation_source_filter_update")
        }
    }

    override fun onRetryClicked() {
        // The count is the number of filter groups. It is zero when menuFilter or its group list
        // is null.
        val count = if (menuRepository.menuFilter?.filterDtos?.isNotEmpty() == true) {
            menuRepository.menuFilter?.filterDtos?.size ?: 0
        } else {
            0
        }
        // With active filters, retry clears them instead of refreshing. The page is refreshed only
        // when no filters are applied.
        if (count > 0) {
            menuRepository.menuFilter?.clearFilters()
            // The dialog's items are reset as well, so the pills agree with the cleared repository
            // filters.
            filterDialogObject?.filterContainerList?.forEach { filterContainer ->
                filterContainer.filterItemList?.forEach { filter ->
                    filter.isApplied = false
                }
            }
            updateMetrics()
            if (menuRepository.curatorModel != null) {
                loadCurator("curation_source_filter_update")
            }
            // Persisting runs after clearing, so the stored selection is the empty one.
            menuRepository.menuFilter?.persistSelectedFilters()
        } else {
            showRefreshPage(null)
        }
    }

    override fun onSearchBarClicked() {
        menuTracker?.trackSearchBarClicked(
            menuRepository.resId,
            menuRepository.initModel.orderType,
            menuRepository.getCurrentTabId(),
            findTabById(menuRepository.getCurrentTabId())?.name
        )
        // The repository's config may be null, and null is posted as it is.
        bottomSheetColorConfig.value = menuRepository.menuColorConfig?.searchBottomSheetColorConfig
    }

    override fun onSuggestedPillClicked(data: FilterObject.FilterItem) {
        // The applied flag is flipped before onFilterItemSelected, so the handler sees the new
        // state.
        data.isApplied = !data.isApplied

        onFilterItemSelected(data)
    }

    override fun onPillClickListener(data: ActionItemData?, trackingDataProvider: FilterObject.FilterItem) {
        handleActionItem(data)
    }

    override fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel) {
        goldPlanBottomSheetLiveData.value = Event2(initModel)
    }

    override fun onGoldActionButtonClicked(data: GoldActionData?) {
        goldActionLiveData.value = Event2(
            GoldActionWithTrackingData(
                menuRepository.resId,
                OrderSDK.getInstance().getCurrentOption(),
                data
            )
        )
    }

    override fun onGoldDialogActionClicked(source: Int, resId: String?) {
        trackAndPerformAction(source) {
            menuRepository.updateGoldState(0, source)
        }
    }

    override fun onGoldUnlockCancelClicked(actionType: Int) {
        // Cancelling updates the gold state directly, without going through trackAndPerformAction.
        menuRepository.updateGoldState(1, actionType)
    }

    override fun onGoldUnlockAnimationComplete(source: Int, actionType: Int) {
        trackAndPerformAction(actionType) {
            menuRepository.updateGoldState(2, source)
        }
    }

    override fun onMenuItemExitedFromViewPort(item: MenuItemData) {
        // The key joins item id and menu id, e.g. item "12" in menu "3" gives "12_3". The same
        // item in different menus is therefore tracked separately.
        val concatString = "${item.id}_${item.menuId}"
        // Closes the first time stamp entry that has no exit time yet
        itemTimeStampMap[concatString]?.listOfTimeStamps?.find {
            it.onDetachTimeStamp == null
        }?.onDetachTimeStamp = System.currentTimeMillis()
    }

    override fun onOfferUnlockPopupShown(customAlertPopupData: CustomAlertPopupData) {
        menuRepository.onOfferUnlockPopupShown(customAlertPopupData)
    }
}
