package com.library.zomato.ordering.menucart.viewmodels

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.data.ArUIStateMedia
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuFilterHelper
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.MenuCartPoller.PollCommunicator
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuFabHighlightedItemData
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.utils.CartItemCurator
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.WeakBookmarkCallbackAdapter
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.zimageloader.ZImageLoader
import kotlinx.coroutines.launch

class MenuFragmentViewModelImpl(
        val menuRepository: MenuCartViewModel,
        val menuHelper: MenuHelper,
        val menuUtils: CartItemCurator,
        val menuTracker: MenuTracker2?
) : ViewModel(), SearchFilterTrackingProvider, MenuFragmentViewModel, PollCommunicator, BookmarkInteraction,
        FilterSectionsCallback {

    var menuTrackingHelper: CartDialogTracker? = null

    var hideMenuDependentSnackbar = false

    val bottomButtonsLiveData: MutableLiveData<BottomButtons> = MutableLiveData()

    override fun onFilterItemSelected(item: FilterObject.FilterItem?) {
        clearCartLiveData.value = Event(null)
        // Removing every pending callback on the shared handler drops any delayed refresh queued
        // by an earlier filter change or clearFilters, so only the one posted at the end of this
        // call runs.
        handler.removeCallbacksAndMessages(null)

        item?.let { filterItem ->
            menuRepository.clearCart()

            // Captured before the filter is changed so the tracker below can compare the old and
            // new selections.
            val previousFilters = menuRepository.selectedFilters
            filterItem.key?.let {
                val filterOptions = MenuFilterCheckerImpl.resolveFilterOptions(filterItem)
                val existingFilterDto = menuRepository.menuFilter?.filterDtos?.find {
                    // With id matching off, this is a reference-identity check, so only the very
                    // same options instance counts as an existing filter.
                    if (matchFiltersById) it.id == filterItem.id else it.options === filterOptions
                }
                val filterType = MenuCartHelper.getFilterType(filterItem)

                if (filterItem.isApplied) {
                    if (existingFilterDto == null) {
                        val filterDto = MenuFilter.FilterDTO(filterOptions, hashMapOf(
                                filterType to MenuFilter.MenuFilterComponentMap(filterItem.menuItemFilters,
                                        filterItem.recommendedFilters, filterItem.menuCustomisationFilters, filterItem.offerItemFilters)), filterItem.id)
                        menuRepository.menuFilter?.addFilter(filterDto)
                    } else {
                        // A single-select filter matched by id keeps only one type, so the other
                        // type entries are dropped before the new one is stored.
                        if (filterItem.onlySingleSelect == true && matchFiltersById) existingFilterDto.codeAndRecommendedFiltersMap.clear()
                        // put replaces any earlier component map stored for the same filter type.
                        existingFilterDto.codeAndRecommendedFiltersMap.put(filterType,
                                MenuFilter.MenuFilterComponentMap(filterItem.menuItemFilters, filterItem.recommendedFilters, filterItem.menuCustomisationFilters, filterItem.offerItemFilters))
                    }
                } else {
                    existingFilterDto?.run {
                        // Only this filter type's entry is removed. The DTO itself stays in the
                        // filter list even if its map ends up empty.
                        codeAndRecommendedFiltersMap?.takeIf { it.isNotEmpty() && it.containsKey(filterType) }?.remove(filterType)
                    }
                }
                // Persisted only when the item has a key. Keyless items change nothing here but
                // still update metrics and tracking.
                menuRepository.menuFilter?.persistSelectedFilters()
            }
            updateMetrics()

            val newFilterSet = menuRepository.selectedFilters

            // These are only the newly added filters. Example: previous [veg], new [veg, spicy]
            // gives "spicy". When a filter is removed the difference is empty and the name sent is
            // "".
            val selectedFilters = newFilterSet.minus(previousFilters.toSet())
            val selectedFilterName = if (selectedFilters.isEmpty()) "" else selectedFilters.first()

            menuTracker?.trackFilterSelected(menuRepository.resId, menuRepository.initModel.orderType,
                    previousFilters, newFilterSet, selectedFilterName, filterItem.isApplied, getSelectedCategoryId(), findTabById(getSelectedCategoryId())?.name)

            // A fresh MenuFilterHelper is set before the builders run so the search bar and header
            // reflect the filters just changed. Nothing is rebuilt when there is no curator model.
            menuRepository.curatorModel?.let {
                it.menuFilterHelper = MenuFilterHelper(menuHelper, menuRepository)
                searchBarLiveData.value = menuHelper.buildSearchBarData(it)
                universalRvLiveData.value = menuHelper.buildCategoryHeader(it, menuRepository.isRefreshing)
            }
        }
        // Posted even when item is null, after the same 400 ms delay that clearFilters uses.
        handler.postDelayed(androidx.camera.camera2.internal.i(this, 24), 400L)
    }

    var cartModel: MenuCartPoller? = null
    val restaurantLiveData: MutableLiveData<Event<Restaurant>> = MutableLiveData()
    val checkoutButtonLiveData: MutableLiveData<MenuCheckoutButtonData> = MutableLiveData()
    var quickNavStripLiveData: MutableLiveData<BaseQuickNavStripData> = MutableLiveData()
    val searchBarLiveData: MutableLiveData<SearchBarData> = MutableLiveData()
    val universalRvLiveData: MutableLiveData<UniversalRvData> = MutableLiveData()
    val menuFabLiveData: MutableLiveData<MenuFabData> = MutableLiveData()
    val clickEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val hideLoaderEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    var isCategoryScrollPending = false

    val bottomSheetData: MutableLiveData<Event<GenericBottomSheetData>> = MutableLiveData()
    val promoDetailsLiveData: MutableLiveData<Event<PromoDetailsFragment.InitModel>> = MutableLiveData()
    val comboCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>> = MutableLiveData()
    val clearCartLiveData: MutableLiveData<Event<Void>> = MutableLiveData()
    val booleanLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val orderScheduleEvent: SingleLiveEvent<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>> = SingleLiveEvent()

    /**
     * Bound to the main looper so delayed runnables can set LiveData values directly.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    var currentMenuId: String = ""

    val bookmarkHelper: WeakBookmarkCallbackAdapter = WeakBookmarkCallbackAdapter(this)

    override fun onRetryFetch() {
        quickNavStripLiveData.value = getQuickNavStripData()
    }

    override val reorderCustomizationEvent: LiveData<Event<CustomizationHelperData>>
        get() = comboCustomisationEvent

    override fun clearFilters(source : String) {
        // Only the first filter container's items are unchecked here. Other containers keep their
        // applied flags.
        getFilterDialogObject()?.filterContainerList?.let { ListUtils2.getItemAt(0, it) }?.sectionalFilterList?.forEach {
            it.filterItemList?.forEach {  it.isApplied = false }
        }

        clearCartLiveData.value = Event(null)
        handler.removeCallbacksAndMessages(null)
        menuRepository.menuFilter?.clearFilters()
        updateMetrics()
        // postValue is used, so observers receive true on a later main-thread pass rather than
        // inside this call.
        if(source == "menu_search"){
            booleanLiveData.postValue(true)
        }
        // The refresh is delayed by 400 ms after the pending callbacks are cancelled, matching
        // onFilterItemSelected.
        handler.postDelayed(ImageCornerRunnable(this@MenuFragmentViewModelImpl, 5), 400L)
        menuRepository.menuFilter?.persistSelectedFilters()
    }

    override fun handleActionItem(data: ActionItemData?) {
        // If the action data is not an ApiCallActionData, the selector is opened with null action
        // data.
        orderScheduleEvent.value = Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>(OrderScheduleSelectorFragment.InitModel(
                OrderScheduleSelectorFragment.Companion.EntryPoint.TYPE_MENU,
                data?.actionData as? ApiCallActionData),
                object : OrderScheduleSelectorFragment.ButtonClickListener {
                    override fun onButtonClicked(actionData: ActionItemData) {
                        // A button in the schedule selector triggers a refresh that reports back
                        // to this view model.
                        RefreshActionHandler.dispatchRefresh(actionData, MenuRefreshListener(this@MenuFragmentViewModelImpl))
                    }
                })
    }

    override fun preloadARAssets(context: Context) {
        // Launched in viewModelScope, so any preloading still in progress is cancelled when the
        // view model is cleared.
        viewModelScope.launch(kotlinx.coroutines.o0.b) {
            menuRepository.menuInfo?.menuConfig?.arConfig?.arScreenConfig?.arUIStates?.forEach {
                val type = (it?.data as? ArUIStateMedia)?.media?.type
                if (type == "image") {
                    val imageData = (it?.data as? ArUIStateMedia)?.media?.mediaData as? ImageData
                    imageData?.let {
                        ZImageLoader.loadWithScaleType(imageData.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                    }
                } else if ((it?.data as? ArUIStateMedia)?.media?.type == "lottie") {
                    val url = ((it?.data as? ArUIStateMedia)?.media?.mediaData as? AnimationData)?.url
                    // URLs already in lottieCompositionMap are skipped so a cached composition is
                    // not fetched again.
                    if (url != null && !TextUtils.isEmpty(url) &&
                            !menuRepository.lottieCompositionMap.containsKey(url)) {
                        com.airbnb.lottie.e.f(
                            context,
                            url
                        ).b(LottieCompositionSaver(this@MenuFragmentViewModelImpl, url))
                    }
                }
            }
            menuRepository.menuInfo?.menuConfig?.arConfig?.introSheetConfig?.topLottieUrl?.let {
                if(!TextUtils.isEmpty(it) && !menuRepository.lottieCompositionMap.containsKey(it)) {
                    com.airbnb.lottie.e.f(
                        context,
                        it
                    ).b(IntroLottieCompositionSaver(this@MenuFragmentViewModelImpl, it))
                }
            }
        }
    }

    override fun onSearchTextChanged(searchText: String?) {
        val highlightedItem : MenuFab.FabListData? = menuFabLiveData.value?.items?.firstOrNull { topItem ->
            topItem.menuId.equals(searchText, true)
        }
        // This is -1 when nothing matches. The +1 below turns it into a 1-based position, for
        // example index 2 is reported as "3" and no match as "0".
        val highlightedItemIndex : Int = menuFabLiveData.value?.items?.indexOfFirst { itemData ->
            highlightedItem != null && itemData == highlightedItem
        } ?: -1
        val highlightedItemData = MenuFabHighlightedItemData((highlightedItem?.title) ?:"", (highlightedItemIndex + 1).toString())
        menuTracker?.trackFabHighlight(menuRepository.resId, menuRepository.initModel.orderType, menuRepository.getItemQuantityMap().size, menuRepository.getRestaurantName(),
            highlightedItemData, (menuFabLiveData.value?.items?.size ?: 0).toString())
    }

    companion object {
        // When set, applied filters are matched by id instead of by filter options.
        val matchFiltersById: Boolean = false
    }

}
