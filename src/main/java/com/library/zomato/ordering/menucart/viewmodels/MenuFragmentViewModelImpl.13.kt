package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.MenuStoriesData
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.filter.MenuItemSorter
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuSearchScrollToAction
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.MenuSubcategoryRailData
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.launch

class MenuFragmentViewModelImpl : ViewModel(), SearchFilterTrackingProvider, MenuFragmentViewModel, MenuCartPoller.PollCommunicator, BookmarkInteraction, FilterSectionsCallback {
    var cartModel: MenuCartPoller? = null
    var menuTrackingHelper: CartDialogTracker? = null
    lateinit var menuRepository: MenuCartViewModel
    lateinit var menuHelper: MenuHelper
    var menuTracker: MenuTracker2? = null
    var bookmarkManager: AeroBarHolder? = null
    lateinit var bottomButtonsLiveData: MutableLiveData<BottomButtons>
    lateinit var stringLiveData: MutableLiveData<Event2<String>>
    lateinit var clickEvent: SingleLiveEvent<Void>
    lateinit var checkoutEvent: SingleLiveEvent<Void>
    lateinit var textLiveData: MutableLiveData<TextData>
    lateinit var bottomButtonLiveData: LiveData<ButtonData>
    lateinit var restaurantLiveData: MutableLiveData<Event2<Restaurant>>
    lateinit var universalRvLiveData: MutableLiveData<UniversalRvData>
    lateinit var actionDataLiveEvent: SingleLiveEvent<ActionData>
    lateinit var checkoutButtonLiveData: MutableLiveData<MenuCheckoutButtonData>
    lateinit var snippetResponseLiveData: MutableLiveData<SnippetResponseData?>
    lateinit var menuFabLiveData: MutableLiveData<MenuFabData>
    lateinit var bottomSheetData: MutableLiveData<Event2<GenericBottomSheetData>>
    lateinit var copyTextLiveData: MutableLiveData<Event2<String>>
    lateinit var searchQueryLiveData: MutableLiveData<String>
    lateinit var scrollPositionLiveData: MutableLiveData<Pair<String, Int>>
    lateinit var menuLiveData: MutableLiveData<ZMenu>
    lateinit var goldPlanBottomSheetLiveData: MutableLiveData<Event2<GoldPlanBottomSheetFragment.InitModel>>
    lateinit var goldElementLiveData: MutableLiveData<GoldElementData>
    lateinit var customizationLiveData: MutableLiveData<Event2<CustomizationHelperData>>
    lateinit var customizationData: MutableLiveData<Event2<CustomizationHelperData>>
    lateinit var bottomSheetCustomizationEvent: MutableLiveData<Event2<CustomizationHelperData>>
    lateinit var accordionLiveData: MutableLiveData<MenuAccordionUpdateData>
    lateinit var storiesLiveData: MutableLiveData<MenuStoriesData>
    lateinit var alertActionLiveData: MutableLiveData<AlertActionData>
    lateinit var cartStateFlowHolder: kotlinx.coroutines.flow.a0<Boolean>
    lateinit var booleanEventLiveData: SingleLiveEvent<Boolean>
    lateinit var promoDetailsLiveData: MutableLiveData<Event2<PromoDetailsFragment.InitModel>>
    lateinit var titleSubtitleLiveData: MediatorLiveData<Pair<String, String>?>
    var isUpdating = false
    /**
     * Holds the last value given to setRefreshing. It is compared there so repeated calls with the
     * same state skip both refreshes.
     */
    var isCategoryScrollPending = false
    /**
     * Set before a search completes and consumed by onSearchSubmitted.
     */
    var pendingScrollToAction: MenuSearchScrollToAction? = null

    lateinit var currentMenuId: String

    var hasPendingRefresh = false

    lateinit var enabledState: MutableLiveData<Boolean>
    lateinit var linkedDishInfoLiveData: MediatorLiveData<AddedLinkedDishInfoModel>
    lateinit var filterHelper2: MenuItemSorter
    lateinit var subcategoryRailChannel: AbstractChannel<MenuSubcategoryRailData?>

    companion object

    /**
     * send suspends, so it runs in viewModelScope. The send is cancelled if the ViewModel is
     * cleared first. A null element is the hide signal for the rail.
     */
    override fun hideSubcategoryRail() {
        viewModelScope.launch(Dispatchers.Main) {
            subcategoryRailChannel.send(null)
        }
    }

    override fun getTitleTextLiveData(): LiveData<TextData> {
        return textLiveData
    }

    override val loadingFlow: kotlinx.coroutines.flow.z<Boolean>
        get() = cartStateFlowHolder

    /**
     * Marks the tab as selected, then consumes any pending scroll request exactly once.
     */
    override fun onSearchSubmitted(menuTabId: String) {
        menuRepository.selectItem(menuTabId)
        // Uses setValue, so this must run on the main thread.
        searchQueryLiveData.value = menuRepository.getMenuSessionId()
        enabledState.value = true
        menuTracker?.trackMenuTabSelected(menuRepository.getInitModel(), menuRepository.resId, menuTabId, menuRepository.isProMember)
        // A pending menu wins over a pending category. If both are set, only the menu is posted
        // and the category is dropped.
        pendingScrollToAction?.apply {
            when {
                zMenu != null -> {
                    // postValue delivers on a later main-thread pass, so observers see this after
                    // the scrollToCategory path would have run.
                    menuLiveData.postValue(zMenu)
                }
                menuCategory != null -> {
                    scrollToCategory(menuCategory)
                }
            }
        }
        // Cleared even when neither field was set, so a stale request never survives into the next
        // search.
        pendingScrollToAction = null

    }

    override fun getCheckoutCustomizationEvent(): LiveData<Event2<CustomizationHelperData>> {
        return customizationLiveData
    }

    override fun onMenuItemVariantChanged(menuItemData: MenuItemData?, itemId: String) {
        //Do nothing
    }

    override fun getGroupCustomizationEvent(): LiveData<Event2<CustomizationHelperData>> {
        return customizationData
    }

    override fun getFooterItemLiveData(): LiveData<UniversalRvData> {
        return universalRvLiveData
    }

    override fun removeCallback(callback: UploadResultListener) {
        UploadManager.getInstance().removeListener(callback)
    }

    /**
     * The gold plan is cleared first so the refresh renders the menu without it.
     */
    override fun removeGoldMembership() {
        menuRepository.updateGoldPlan(null)
        refreshMenuState()
    }

    override fun isCheckoutTypeV2(): Boolean {
        // Case-insensitive suffix test. "checkoutV2" and "CHECKOUT_v2" both match. A null anywhere
        // in the chain yields false.
        return menuRepository.getMenuInfo()?.menuConfig?.checkoutConfig?.type?.endsWith("V2", true) == true
    }

    override val resetEvent: LiveData<Void>
        get() = clickEvent
    override val messageEvent: LiveData<Event2<String>>
        get() = stringLiveData

    override fun getOfferSnackbarData(offerId: String?): SnackbarStates? {
        // Returns the first match, or null when none matches. A null offerId matches the first
        // entry whose offerId is also null.
        return menuRepository.getOfferSnackBarData().firstOrNull { it.offerId == offerId }
    }

    override fun getStoriesLiveData(): LiveData<MenuStoriesData> {
        return storiesLiveData
    }

    override fun getActionLiveData(): LiveData<ActionData> {
        return actionDataLiveEvent
    }

    /**
     * Only the selected header id is sent; the first field is always null here.
     */
    override fun updateSubcategoryRailItem(selectItem: MenuCategoryHeaderData?) {
        viewModelScope.launch(Dispatchers.Main) {
            subcategoryRailChannel.send(MenuSubcategoryRailData(null, selectItem?.id))
        }
    }

    override val restaurantEvent: LiveData<Event2<Restaurant>>
        get() = restaurantLiveData

    override fun showBottomSheet(genericBottomSheetData: GenericBottomSheetData) {
        // Wrapped in Event2 so the sheet is handled once, not replayed on re-observation. setValue
        // requires the main thread.
        this.bottomSheetData.value = Event2<GenericBottomSheetData>(genericBottomSheetData)

    }

    /**
     * Only a change of filter id triggers a reload. The very first selection just records the id
     * without reloading.
     */
    override fun onTabSnippetItemSelected(
            rawItem: BaseTabSnippet?,
            item: BaseTabSnippetItem?
    ) {
        // If the Selected Item & Previously Selected Item are same -> Return.
        if (menuRepository.getFilterResId() == item?.id) {
            return
        }

        // With no previous filter, the first callback is taken as the initial state. It posts no
        // snippet, metrics or curator load.
        if (menuRepository.getFilterResId() == null) {
            menuRepository.setFilterResId(item?.id)
            return
        }

        (rawItem)?.let {
            // Posts the raw tab snippet so the UI redraws the tabs before the curated items
            // arrive.
            snippetResponseLiveData.value = SnippetResponseData().apply {
                setSnippetData(it)
            }
        }

        // The id must be stored before loadCurator runs so the new curation uses the new filter.
        menuRepository.setFilterResId(item?.id)
        updateMetrics()
        loadCurator("curation_source_filter_update")
    }

    override fun getTabIndex(): Int? {
        return menuRepository.getMenuInfo()?.menuFabButtonData?.fabButtonAnimationCount
    }

    override fun getNavigationUrlEvent(): LiveData<Event2<String>> {
        return copyTextLiveData

    }

    override fun getAlertActionLiveData(): LiveData<AlertActionData> {
        return alertActionLiveData
    }

    override fun getBookmarkState(): Boolean? {
        return menuRepository.getMenuInfo()?.headerData?.useStickyTabs
    }

    override fun updateGoldPlan(result: GoldPlanResult?) {
        return menuRepository.updateGoldPlan(result)

    }

    override fun updateRestaurantBookmarkState(z: Boolean, resId: String, restaurant: Any?, sourceId: String, restaurantData: Any?) {
        bookmarkManager?.updateBookmarkState(
            resId,
            restaurant,
            sourceId,
            z
        )

    }

    override fun getButtonLiveData(): LiveData<ButtonData> {
        return bottomButtonLiveData
    }

    override fun getBottomSheetCustomizationEvent(): LiveData<Event2<CustomizationHelperData>> {
        return bottomSheetCustomizationEvent
    }

    override fun getLinkedDishSuggestionLiveData(): LiveData<AddedLinkedDishInfoModel> {
        return linkedDishInfoLiveData
    }

    override fun getMenuHelper(): MenuHelper {
        return menuHelper
    }

    /**
     * The sheet is shown only for the current menu session. A reload id that is null, blank or
     * equal to getMenuSessionId() counts as current. Any other id posts null and clears the sheet.
     */
    override fun showFabListSheet(items: List<MenuFab.FabListData>, reloadSessionId: String?, ignoreCache: Boolean, fabConfig: TabSnippetType5Data?) {
        val menuFabData =
            if (reloadSessionId.isNullOrBlank() || reloadSessionId == menuRepository.getMenuSessionId()) {
                MenuFabData(
                    items,
                    ignoreCache,
                    menuRepository.getMenuInfo()?.hideCategoryTab == true,
                    menuRepository.getMenuInfo()?.menuFabButtonData?.menuFabPosition ?: 0,
                    fabConfig
                )
            } else null

        menuFabLiveData.value = menuFabData
    }

    override fun getTitleSubtitleLiveData(): LiveData<Pair<String, String>?> {
        return titleSubtitleLiveData
    }

    override fun getGoldElementLiveData(): LiveData<GoldElementData> {
        return goldElementLiveData
    }

    /**
     * Runs only on a real change. Two calls with true refresh once, not twice.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (isCategoryScrollPending != refreshing) {
            isCategoryScrollPending = refreshing
            refreshCartButton()
            refreshMenuItems()
        }
    }

    override fun getSearchLoadingLiveData(): LiveData<Boolean> {
        return booleanEventLiveData
    }

    override fun getCloseSheetEvent(): LiveData<Void> {
        return checkoutEvent
    }

    /**
     * Falls back to 0 when no curator model exists, which is the same value as the first category.
     */
    override fun getCategoryIndex(category: ZMenuCategory?): Int {
        return menuRepository.getCuratorModel()?.let { menudisplaydata ->
            menuHelper.getCategoryPosition(category, menudisplaydata)
        } ?: 0
    }

    override fun getFilterHelper(): MenuItemSorter {
        return filterHelper2
    }

    override val countLabelLiveData: LiveData<Pair<String, Int>>
        get() = scrollPositionLiveData

    /**
     * Same suffix rule as isCheckoutTypeV2, applied to the fab version. A missing version gives
     * false.
     */
    override val isSearchEmpty: Boolean
        get() = menuRepository.getMenuInfo()?.menuFabButtonData?.fabVersion?.endsWith(
                "V2", true
        ) == true
}
