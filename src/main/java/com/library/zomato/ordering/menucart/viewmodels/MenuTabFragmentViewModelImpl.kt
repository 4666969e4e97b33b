/*
 * Drives one menu tab. It keeps the tab's rows in itemsLiveData and builds them when the page
 * reports its login state. It then edits that list in place as cart, favourite, expand/collapse
 * and search actions come in, posting each edit as an event that the tab fragment replays on its
 * adapter. Most of the MenuFragmentViewModel contract is delegated to the page view model passed
 * in, and every repository read goes through getMenuRepository() on that page view model. The cart
 * and favourite edits share the list with fabList, uniqueIds and cartChanged, and they end by
 * re-selecting the current tab so that showFabListSheet is called again with fabList. Search
 * results and the empty-search grid are kept apart in searchResultsLiveData, which onSearchQuery
 * and addBlankStateData fill.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.library.zomato.ordering.data.AutoScrollToSection
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.helpers.MenuFilterHelper
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.recommendation.MenuCartRecommendationManager
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.rv.data.FavItemScrollData
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemHideSeparatorPayload
import com.library.zomato.ordering.menucart.rv.data.MoreItemsCardsData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.explore.MenuExploreItemData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.utils.SearchHelper
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.ordering.data.BottomButtonData
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuStoriesData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SocialOnBoardingAnimation
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.BaseMenuRvDataCurator
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.CallServerStateData
import com.library.zomato.ordering.menucart.models.MenuSearchScrollToAction
import com.library.zomato.ordering.menucart.models.MenuSortingType
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.AccordionState
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.BaseMenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.MenuSearchExploreItemData
import com.library.zomato.ordering.menucart.rv.data.RecommendationConfig
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.tracking.RecommendCartAddOnTrackHelper
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.FilterSections
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableRvData2
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.util.HashMap
import kotlin.Pair
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import okhttp3.Request

/**
 * menuTabId selects which rows buildFilterResult curates. It is also compared with the tab id
 * carried by FAB and tab-selection callbacks, so events for other tabs are ignored. pageOpenedFrom
 * is the source handed to removeItem, handleAddItem and onSearchQuery, and onItemTapped compares
 * it with "search". Both stay fixed for the life of the instance.
 */
class MenuTabFragmentViewModelImpl(
    @get:JvmName("getMenuTabIdValue") val menuTabId: String,
    private val menuFragmentViewModel: MenuFragmentViewModel,
    private val menuTracker: MenuTracker2?,
    private val pageOpenedFrom: String
) : ViewModel(),
    MenuTabViewModel,
    MenuTabFragmentViewModel,
    MenuFragmentViewModel by menuFragmentViewModel,
    ActionCallback {
    /**
     * Resolved on every access through getMenuRepository(), which asks the page view model, so
     * this tab always reads the repository the page holds at that moment.
     */
    val menuRepository: MenuCartViewModel
        @JvmName("menuRepositoryOfFragment") get() = getMenuRepository()

    /**
     * Set when a highlight or a FAB selection had to expand a collapsed header first, so the
     * pending target is remembered. removeHighlight clears it only when it names the section being
     * removed.
     */
    var lastHighlightId: String? = null

    /**
     * In this class only markPaused writes it, always to true; isRefreshPending reports it.
     */
    var hasPendingRefresh = false

    /**
     * Scroll count below which a fast scroll (MenuTabScrollListener) sets offline mode; null sets it
     * on every fast scroll.
     */
    @get:JvmName("getTabIndexValue")
    var tabIndex: Int? = null

    /**
     * fabList => We need to have a list which will contain the FAB data.
     */
    private var fabList: ArrayList<MenuFab.FabListData>? = null

    /**
     * Kept so onMenuTabSelected can repost it to the page's search hint each time this tab is
     * selected again. setHighlightId writes it and posts it at once.
     */
    @JvmField
    var highlightId: String? = null

    /**
     * Schedules the "MenuSearchTyped" tracking call in onSearchQuery under that fixed key, using
     * the helper's default delay.
     */
    private var debounceTimer = SearchHelper(SearchHelper.DEFAULT_DELAY)
    /**
     * Decides what onMenuTabSelected passes as afresh to showFabListSheet. Paths that add or drop
     * a whole section set it to true, and paths that add or drop a single row set it to false.
     * Paths that change nothing leave the last value in place.
     */
    private var cartChanged = true

    /** This tab's rows, curated for menuTabId. */
    val itemsLiveData = MediatorLiveData<ArrayList<UniversalRvData>>()

    /**
     * Posted by onAddedLinkedDish and onLinkedDishAdded with the search-list index and the rows
     * inserted or removed there, so the observer can scroll the search results and animate the
     * change.
     */
    @JvmField
    val recommendedItemScrollLiveData = MutableLiveData<Event2<RecommendedItemScrollData>>()

    /**
     * Every row insert through insertAndScroll and every removal reported through postScrollToItem
     * arrives here. The list has already changed when the event fires, so the observer only
     * mirrors the edit on its adapter.
     */
    @JvmField
    val favItemsLiveData = MutableLiveData<Event<FavItemScrollData>>()

    /**
     * Carries the replacements around the expand/collapse button row made by handleResult,
     * handlePayload and scrollToPosition. The handlers change the list first and post afterwards
     * with postValue.
     */
    @JvmField
    val moreItemsLiveData = MutableLiveData<Event<MoreItemsCardsData>>()

    /**
     * Written by expandOrCollapseMenuHeader and onCollapsibleItemToggled. Each event carries the
     * header position, the rebuilt header and its child rows.
     */
    val collapsibleItemLiveData = MutableLiveData<Event<MenuCollapsibleItemData>>()
    val addOnsLiveData = MutableLiveData<Event<AddOnsCollapsibleData>>()
    /**
     * Filled by onCollapseStateChanged with the pair the view reported.
     */
    val scrollToPositionLiveData = MutableLiveData<Event<Pair<Int, Boolean>>>()

    /**
     * Holds the whole search list. Readers in this class take getContentIfNotHandled() and fall
     * back to the content, so they still reach the list after another reader has consumed the
     * event.
     */
    @JvmField
    val searchResultsLiveData = MutableLiveData<Event2<List<UniversalRvData>>?>()

    override val filterQueryLiveData = MutableLiveData<String>()

    /**
     * Returned as getDisplayRvItems(). loadArItems replaces its value with the AR-only list and
     * leaves itemsLiveData untouched.
     */
    val combinedItemsLiveData = MediatorLiveData<ArrayList<UniversalRvData>>()

    /**
     * Returned by getMenuFabLiveData(). loadArItems sets it, and onFabListItemSelected reads its
     * items to rank the selected entry for tracking.
     */
    @JvmField
    val fabLiveData = MutableLiveData<MenuFabData>()

    @JvmField
    val rvDataEvent = SingleLiveEvent<List<UniversalRvData>>()

    val autoScrollLiveData = MutableLiveData<AutoScrollToSection>()
    /**
     * A SingleLiveEvent set to null purely as a signal. onMenuItemActionClicked and isFabVisible
     * fire it when there is no network.
     */
    val noNetworkEvent = SingleLiveEvent<Void>()
    /**
     * Fired with null by onPageLoaded.
     */
    @get:JvmName("getRefreshEventValue")
    val refreshEvent = SingleLiveEvent<Void>()
    /**
     * updateHeaderPayload posts here the header's list index, the recounted item count and the
     * highlighted item, so the observer can rebind that one header.
     */
    val headerLiveData = MutableLiveData<MenuHeaderPayload>()
    val hideSeparatorLiveData = MutableLiveData<MenuItemHideSeparatorPayload>()

    /**
     * onMenuItemActionClicked and onLinkButtonClick open a GenericBottomSheetData through it.
     * getSnackbarLiveData returns this same object.
     */
    @JvmField
    val bottomSheetLiveData: MutableLiveData<Event2<GenericBottomSheetData>> =
        MutableLiveData()

    /**
     * Tracks unique item IDs that have been added to the favorites category
     */
    val uniqueIds: HashSet<String> = hashSetOf()

    /**
     * scrollToPosition sets it to the index of the row it has just removed, clearSelection sets it
     * to null, and getSelectionLiveData exposes it.
     */
    val selectedPosition: MutableLiveData<Int> =
        MutableLiveData()
    /**
     * addItem posts the add-on recommendation model here after a plain item from the menu goes
     * into the cart. getAddOnRecommendationLiveData returns it.
     */
    @get:JvmName("getAddOnRecommendationLiveDataValue")
    val addOnRecommendationLiveData: MutableLiveData<OpenAddOnRecommendationModel> =
        MutableLiveData()
    /**
     * Shared under three names: loadingStatus, getLoadingStateLiveData() and, through that,
     * setProgressVisible. addBlankStateData posts true to it when the restaurant is deliverable.
     */
    val hasMoreLiveData = MutableLiveData<Boolean>()
    /**
     * Read once, at construction, from the cart-state live data of the repository the page holds
     * at that time. addItem writes a Triple to it before any of its checks.
     */
    val addItemStatusLiveData = menuRepository.getCartStateLiveData()

    /**
     * onAccordionClicked sets it twice in a row: first an UPDATE for the toggled row, then an ADD
     * or a REMOVE for its children. getPendingActionLiveData exposes it.
     */
    @JvmField
    val accordionUpdateLiveData: MutableLiveData<MenuAccordionUpdateData> =
        MutableLiveData()

    /**
     * The first value tells whether the search grid is shown and the second gives its column
     * count, 0 when the grid is hidden. getScrollStateLiveData exposes it.
     */
    val blankStateLiveData = MutableLiveData<Pair<Boolean, Int?>>()
    val highlightLiveData = MutableLiveData<Pair<String, View>>()
    /**
     * A MediatorLiveData listens to the sources added in init only while it has an active
     * observer, so the category-selection and menu-update reactions run only then.
     */
    private val _scrollEvent = MediatorLiveData<Event<String>>()

    // Channels that MenuTabFragment observes; the fragment decides what each one does to the list.
    var pillsBackgroundColor: Int? = null
    val tooltipEvent = MutableLiveData<Int>()
    val socialAnimationEvent = MutableLiveData<Event<Int>>()
    val itemChangedEvent = MutableLiveData<Event<Int>>()
    val refreshPayloadEvent = MutableLiveData<Any?>()
    val visibleItemsUpdateEvent = SingleLiveEvent<Void>()
    val stickyHeaderStateLiveData = MutableLiveData<Boolean>()
    val translationDistanceLiveData = MutableLiveData<Int>()
    val backgroundColorLiveData = MutableLiveData<Int>()
    val itemPayloadEvent = MutableLiveData<Any?>()
    val rvPayloadLiveData = MutableLiveData<Any?>()
    val scrollToTabEvent = MutableLiveData<Int>()
    val scrollToTopAndNotifyEvent = SingleLiveEvent<Void>()
    val arTooltipEvent = SingleLiveEvent<Void>()

    // Item clicks of this tab: MenuTabFragment observes each one and hands the item back to the matching handle... method.
    val addItemClickEvent = SingleLiveEvent<MenuItemData>()
    val removeItemClickEvent = SingleLiveEvent<MenuItemData>()
    val customizationClickEvent = SingleLiveEvent<MenuItemData>()
    val itemClickEvent = SingleLiveEvent<MenuItemData>()
    val favoriteClickEvent = SingleLiveEvent<MenuItemData>()
    val itemImageClickEvent = SingleLiveEvent<MenuItemData>()

    /**
     * indexOf compares with equals, so any row equal to the item counts. When the list is null or
     * holds no such row, the position is -1, and addRecommendedItem, reached through removeItem,
     * then returns without registering anything.
     */
    fun handleRemoveItem(item: MenuItemData) =
        removeItem(item, itemsLiveData.value?.indexOf(item) ?: -1, pageOpenedFrom)

    /**
     * Routes the customise tap through the delegated handleAddItem, with this tab's source and
     * showCustomisation set.
     */
    fun handleCustomization(item: MenuItemData) = handleAddItem(item, source = pageOpenedFrom, showCustomisation = true)

    /**
     * With no action data this only toggles the bookmark state (or fires noNetworkEvent when
     * offline); no bottom sheet opens.
     */
    fun handleItemClick(item: MenuItemData) = onMenuItemActionClicked(item, null)

    fun handleFavoriteClick(item: MenuItemData) = onFavoriteItemAdded(item, null)

    /**
     * Takes the same path as handleItemClick, so an image tap also toggles the bookmark.
     */
    fun handleItemImageClick(item: MenuItemData) = onMenuItemActionClicked(item, null)
    /**
     * Holds this view model only through a WeakReference. Its recommendationConfigs map, keyed by
     * item id, is filled by addRecommendedItem and emptied by resetRecommendations. Every addItem
     * and removeItem resets its enabled flag.
     */
    private var recommendationHelper = MenuCartRecommendationManager(
        WeakReference(this),
        getMenuHelper()
    )

    /**
     * Set by the category-selection source in init when the chosen category's header was found and
     * expanded.
     */
    var selectedCategory: ZMenuCategory? = null

    /**
     * Registered with observeForever in init and removed in onCleared. observeForever has no
     * lifecycle, so without that removal the page's search-loading live data would keep this view
     * model alive.
     */
    @JvmField
    val brandReferralObserver = ObserverDispatcher2(this, 26)

    /**
     * bannersData returns it when the page view model is not a MenuFragmentViewModelImpl. Nothing
     * in this class sets a value on it, so readers then see no banner.
     */
    private val emptyBannersData = MutableLiveData<UniversalRvData>()

    /**
     * The menu's banner, null while none is showing (ObserverDispatcher2 kind 26 offers the FAB tour
     * only then): the menu view model's menuBannerLD.
     */
    val bannersData: LiveData<UniversalRvData>
        get() = (menuFragmentViewModel as? MenuFragmentViewModelImpl)?.menuBannerLD ?: emptyBannersData

    private val showFabTooltip = MutableLiveData<Boolean>()

    /**
     * Posted true (ObserverDispatcher2 kind 26) when the FAB tour tooltip may show. A guess: nothing
     * observes it yet; MenuLiveDataObserver branch 3 (which schedules the FAB tooltip) fits as its observer.
     */
    fun getShowFabTooltip(): MutableLiveData<Boolean> = showFabTooltip

    /**
     * Rebuilt by addBlankStateData on the IO dispatcher; hasExploreItems reports whether it holds
     * anything.
     */
    private var exploreItems: ArrayList<MenuExploreItemData> = ArrayList()
    private var universalRvItems = ArrayList<UniversalRvData>()

    /**
     * The width shared by every explore grid cell: the device width less the macro spacing on both
     * sides.
     */
    private val contentWidth: Int =
        ViewUtils.getDeviceWidth() - ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro) * 2
    /**
     * Handed to each explore cell as its default image size.
     */
    private val cardWidth: Float = ResourceUtils.getDimension(R.dimen.size_120)
    /**
     * Subtracted once per grid column from each cell's default width in addBlankStateData.
     */
    private val dividerHeight: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.size_3)

    /**
     * Zero, so the height term in addBlankStateData, which subtracts twice this value, leaves the
     * height unchanged.
     */
    val initialCount = 0

    init {

        // When the page selects a category, this looks for the category's expandable header by
        // both menu id and category id. A found header is expanded and the category remembered.
        // Otherwise the category id is posted to _scrollEvent.
        _scrollEvent.addSource(selectedCategoryLiveData) {
            var expandedPosition: Int? = null
            it?.let { zMenuCategory ->
                if (zMenuCategory.menuId == null) {
                    // A category without a menu id is ignored.
                    return@let
                } else {
                    val menuId = zMenuCategory.menuId!!

                    // -1 when no header matches. getOrNull below then returns null, and control
                    // goes to the run branch.
                    expandedPosition = itemsLiveData.value?.indexOfFirst {
                        (it as? MenuExpandableCategoryHeaderData)?.menuId == menuId &&
                                (it as? MenuExpandableCategoryHeaderData)?.id == zMenuCategory.id
                    }

                    (itemsLiveData.value?.getOrNull(expandedPosition ?: -1) as?
                            MenuExpandableCategoryHeaderData)?.let {
                        // expandedPosition is non-null here, because getOrNull found a header at
                        // it; the header is opened with expand set to true.
                        expandOrCollapseMenuCategoryHeader(it.id, menuId, true,
                            expandedPosition!!
                        )
                        selectedCategory = zMenuCategory
                    } ?: run {
                        _scrollEvent.postValue(Event(zMenuCategory.id))
                    }
                }

            }
        }

        // Each time the page's menu live data changes, the header named by MenuHeaderData.get for
        // the new menu is highlighted, and expanded first when needed.
        _scrollEvent.addSource(getMenuLiveData()) {
            highlightMenuHeader(MenuHeaderData.get(it, false, LinkedHashMap())?.highlightId ?: "")
        }
    }

    /**
     * Asks the repository to refresh the cart; isFabVisible calls this when the device is offline.
     */
    override fun resetScreen() {
        menuRepository.refreshCart2()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * True only when at least one element is a MenuItemData. A null or empty list gives false,
         * and a list of other row types also gives false. Example: [header, separator] is false
         * and [header, item] is true.
         */
        @JvmStatic
        fun List<UniversalRvData?>?.hasMenuItems(): Boolean =
            if (ListUtils2.isEmpty(this)) {
                false
            } else {
                val t = this!!
                var any = false
                if (t is Collection<*> && t.isEmpty()) {
                    any = false
                } else {
                    for (element in t) {
                        if (element is MenuItemData) {
                            any = true
                            break
                        }
                    }
                }
                any
            }
    }

    init {
        // Builds this tab's rows once the page reports its login state with the first flag true;
        // the second value is passed on as the section to load when logged in. A false or null
        // state is ignored.
        itemsLiveData.addSource(loginStateLiveData) {
            it?.takeIf { it.first }?.let { isLoggedIn ->
                val loadWhenLoggedInSection = isLoggedIn.second
                menuRepository.curatorModel.takeIf {
                    it != null
                }?.apply {
                    // The curator receives the cart snippets and a fresh filter helper before
                    // buildFilterResult runs, so the build works from the current cart and
                    // filters.
                    this.rvData = menuRepository.getCartSnippets()
                    this.menuFilterHelper = MenuFilterHelper(getMenuHelper(), menuRepository)

                    menuRepository.selectedLocation
                    // The result pairs the curated rows (first) with this tab's FAB entries
                    // (second).
                    val filteredUniversalRvItems = getMenuHelper().buildFilterResult(
                        this,
                        this@MenuTabFragmentViewModelImpl.menuTabId,
                        menuRepository.menuInfo?.shouldFilterCustomisations()
                            ?: false,
                        menuRepository.isRefreshing(),
                        loadWhenLoggedInSection,
                        menuFragmentViewModel.getFilterHelper(),
                        false
                    )

                    // Replaces the tab's list synchronously. A result that is not an ArrayList
                    // leaves null in itemsLiveData.
                    itemsLiveData.value =
                        filteredUniversalRvItems?.first as? ArrayList<UniversalRvData>
                    // fabList is its own ArrayList, so entries inserted or removed later do not
                    // change the list inside the build result.
                    fabList = ArrayList(filteredUniversalRvItems.second as List<MenuFab.FabListData>)
                    // The tab snippets are built from the same curator and FAB entries, and are
                    // shown together with them.
                    val tabSnippets =
                        this@MenuTabFragmentViewModelImpl.getMenuHelper().buildTabSnippet(this, fabList)

                    // afresh is true on a full build.
                    fabList?.let {
                        showFabListSheet(
                            it, this@MenuTabFragmentViewModelImpl.menuTabId, true, tabSnippets
                        )
                    }

                    // Checkout is enabled only when the rows hold a MenuItemData whose itemType is
                    // "membership". Otherwise indexOfFirst gives -1, which disables checkout.
                    val membershipItemPosition =
                        filteredUniversalRvItems.first.indexOfFirst { data ->
                            data is MenuItemData &&
                                    data.itemType == "membership"
                        }
                    setCheckoutEnabled(membershipItemPosition >= 0)
                    // Refreshes recommendations for the "menu" list right after it is published.
                    recommendationHelper.refreshRecommendations(
                        "menu",
                        itemsLiveData.value,
                        true
                    )

                    // Lets the linked-dish helper adjust its recommended-rail scroll against the
                    // fresh list.
                    menuRepository.linkedDishHelper.updateRecommendedScroll(
                        itemsLiveData,
                        getMenuHelper(),
                        this,
                        WeakReference(this@MenuTabFragmentViewModelImpl),
                        null
                    )

                    // Tracks one impression per add-on collapsible of the "for_menu_item_listing"
                    // kind (case ignored), with the count of added items and the count still to
                    // add. Example: 5 items with 2 added tracks 2 and 3.
                    filteredUniversalRvItems.first.mapNotNull {
                        (it as? AddOnsCollapsibleData)?.takeIf { addOnsData ->
                            addOnsData.addOnsCollapsibleDataType.equals(
                                "for_menu_item_listing", ignoreCase = true
                            )
                        }
                    }.forEach {
                        (it as? AddOnsCollapsibleData)?.let { addOnCollapsible ->

                            menuTracker?.trackAddOnsCollapsibleImpression(
                                menuRepository.resId,
                                menuRepository.menuTrackingSessionId
                                    ?: "",
                                addOnCollapsible.menuName ?: "",
                                addOnCollapsible.subCategoryName ?: "",
                                addOnCollapsible.addedItemsCount,
                                addOnCollapsible.totalItemCount
                                    - addOnCollapsible.addedItemsCount
                            )
                        }
                    }
                }
            }
        }

        // Paired with the removeObserver call in onCleared.
        getSearchLoadingLiveData().observeForever(brandReferralObserver)
    }

    /**
     * Whether the search grid layout of the current menu asks for the keyboard on launch
     */
    override fun shouldOpenKeyboardOnLaunch(): Boolean {
        return getMenuRepository()?.curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.shouldOpenKeyboardOnLaunch == true
    }

    override fun isRefreshPending(): Boolean {
        return hasPendingRefresh
    }

    override fun getScrollToViewLiveData(): MutableLiveData<Pair<String, View>> {
        return highlightLiveData
    }

    override fun onCollapsibleItemToggled(data: MenuCollapsibleItemData) {
        collapsibleItemLiveData.value = Event2(data)
    }

    override fun onAddOnsCollapsibleToggled(item: AddOnsCollapsibleData) {
        addOnsLiveData.value = Event2(item)
    }

    override fun handleResult(result: Any?) {
        // Only the String "expand_collapse" acts. Any other string, a non-string or null reaches
        // either no branch or the empty one.
        when (if (result is String) result else null) {
            null -> {}
            "expand_collapse" -> {
                // The expand/collapse button is the first ZButtonItemRendererData whose action
                // data is that string. The index is -1 when there is no such row or the list is
                // null.
                val zButtonCollapsePosition: Int = itemsLiveData.value?.indexOfFirst { item ->
                    (item as? ZButtonItemRendererData)?.zButtonItemData?.action?.actionData as? String == "expand_collapse"
                } ?: -1
                if (zButtonCollapsePosition >= 0) {
                    // The button row is replaced by the promoted items at its own index. Example:
                    // a button at 7 with 3 promoted items puts them at 7, 8 and 9, and the row
                    // that was at 8 moves to 10. Nothing changes without a curator model.
                    getMenuRepository().curatorModel?.let { curatorModel ->
                        val collapsedItems =
                            getMenuHelper().buildPromotedItems(curatorModel = curatorModel)
                        (itemsLiveData.value as ArrayList<UniversalRvData>).removeAt(zButtonCollapsePosition)
                        (itemsLiveData.value as ArrayList<UniversalRvData>).addAll(zButtonCollapsePosition, collapsedItems)
                        // Posted after the list has already changed, so the observer only inserts
                        // the same items at the same position.
                        moreItemsLiveData.postValue(
                            Event2(
                                MoreItemsCardsData(
                                    position = zButtonCollapsePosition,
                                    items = collapsedItems
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Reverses handleResult: the block that ends with the button is swapped for the header rows
     * from buildHeaderRvData, and the number of removed rows travels with the event.
     */
    override fun handlePayload(payload: Any?) {
        (payload as? String)?.takeIf { it == "expand_collapse" }?.let {
            val menuItems: ArrayList<UniversalRvData>? = itemsLiveData.value
            val zButtonCollapsePosition = menuItems?.indexOfFirst { item ->
                (item as? ZButtonItemRendererData)?.zButtonItemData?.action?.actionData as? String == "expand_collapse"
            } ?: -1
            if (zButtonCollapsePosition >= 0) {
                // Trace: a button at 10 with a remaining-item count of 2 gives curatorCardPosition
                // 3 and lastSectionIndex 8. Rows 8, 9 and 10 are removed and the header rows go in
                // at 8.
                getMenuRepository().curatorModel?.let { curatorModel ->
                    val curatorCardPosition: Int =
                        getMenuHelper().getRemainingItemCount(curatorModel = curatorModel) + 1
                    // Start of the collapsed block that ends with the expand/collapse button
                    val lastSectionIndex = zButtonCollapsePosition - curatorCardPosition + 1
                    // When the block would start before the list, nothing is removed or posted.
                    // Example: a button at 1 with curatorCardPosition 3 gives -1.
                    if (lastSectionIndex >= 0) {
                        // Runs curatorCardPosition times, always removing at lastSectionIndex,
                        // since each removal shifts the next item down; e.g. curator index 2 gives
                        // curatorCardPosition 3, so three items go, the button included.
                        for (i in 0 until curatorCardPosition) {
                            (itemsLiveData.value as ArrayList<UniversalRvData>).removeAt(lastSectionIndex)
                        }
                        val extendedList = getMenuHelper().buildHeaderRvData(curatorModel)
                        (itemsLiveData.value as ArrayList<UniversalRvData>).addAll(lastSectionIndex, extendedList)
                        // The third argument tells the observer how many rows were replaced,
                        // curatorCardPosition, the button row included, matching the removal loop
                        // above.
                        moreItemsLiveData.postValue(
                            Event2(
                                MoreItemsCardsData(
                                    lastSectionIndex,
                                    extendedList,
                                    curatorCardPosition
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Toggles the item's bookmark: a marked item becomes unmarked, and any other state becomes
     * marked. The third argument is true when disableInteractionBehaviour is non-empty and null
     * when that field is null. When offline, only noNetworkEvent fires.
     */
    override fun onMenuItemActionClicked(item: MenuItemData, data: ActionItemData?) {
        if (CommonLib.isNetworkAvailable()) {
            val bookmarkToggled =
                if (item.bookmarkButtonToggleState == ToggleState.STATE_MARKED) ToggleState.STATE_UNMARKED else ToggleState.STATE_MARKED
            getMenuRepository().toggleItemFavoriteState(
                bookmarkToggled,
                item.id, item.disableInteractionBehaviour?.isNotEmpty()
            )
            (data?.actionData as? GenericBottomSheetData)?.let {
                bottomSheetLiveData.value = Event2(it)
            }
        } else {
            noNetworkEvent.value = null
        }
    }

    override fun getPendingActionLiveData(): MutableLiveData<MenuAccordionUpdateData> {
        return accordionUpdateLiveData
    }

    /**
     * Works on the search list, not the tab list. If a rail for the added linked dish already
     * exists, nothing is inserted or posted. Otherwise the linked-dish rows go in after the actual
     * item's row, and the two rows after that item are posted for scrolling.
     */
    override fun onAddedLinkedDish(model: AddedLinkedDishInfoModel) {
        (searchResultsLiveData.value?.getContentIfNotHandled() ?: searchResultsLiveData.value?.content)?.let { searchItems ->
            (searchItems as? ArrayList<UniversalRvData>)?.let { searchItemsList ->
                val linkedDishManager = getMenuRepository().linkedDishHelper
                val currentMenuHelper =
                    getMenuHelper()
                val currentCurator = getMenuRepository().curatorModel
                // A matching rail is a horizontal row whose first child is a
                // MenuRecommendedItemData with the added dish's id and with itemAddedFor
                // "linked_dish", both compared ignoring case.
                val recommendationListData = searchItemsList.find {
                    it is HorizontalRvData &&
                            it is HorizontalListContainer &&
                            ListUtils2.getItemAtIndex(0, it.horizontalListItems) is MenuRecommendedItemData &&
                            (ListUtils2.getItemAtIndex(
                                0,
                                it.horizontalListItems
                            ) as? UniversalRvData as? MenuRecommendedItemData)?.id.equals(
                                model.addedLinkedDishId, true
                            ) &&
                            (ListUtils2.getItemAtIndex(
                                0,
                                it.horizontalListItems
                            ) as? UniversalRvData as? MenuRecommendedItemData)?.itemAddedFor.equals(
                                "linked_dish", true
                            ) == true
                }

                // Stays -1 whenever the rail already exists, which skips the scroll post below.
                var indexOfItem = -1
                if (recommendationListData == null) {
                    // -1 when the actual item has no row in the search list; that skips both the
                    // insert and the post.
                    indexOfItem = searchItemsList.indexOfFirst { universalRvData ->
                        universalRvData is MenuItemData && universalRvData.id == model.actualItemId
                    }
                    if (indexOfItem != -1) {
                        linkedDishManager.insertLinkedDishRows(
                            searchItemsList,
                            model,
                            currentMenuHelper,
                            currentCurator,
                            indexOfItem,
                            "VMMenuSearchCard"
                        )
                    }
                }

                if (indexOfItem != -1) {
                    try {
                        // Takes the two rows right after the item, for example rows 5 and 6 for an
                        // item at 4. With fewer than two rows after it, subList throws, the
                        // exception is logged and no scroll is posted.
                        val list: List<UniversalRvData> = searchItemsList.subList(
                            indexOfItem + 1,
                            indexOfItem + 3
                        )
                        recommendedItemScrollLiveData.value = Event2(
                            RecommendedItemScrollData(
                                true,
                                indexOfItem,
                                list,
                                true
                            )
                        )

                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }
                }

            }
        }
    }

    /**
     * True when the current search results hold a row for the item.
     */
    fun isSearchResultItem(itemId: String): Boolean =
        (searchResultsLiveData.value?.content)?.any { (it as? MenuItemData)?.id == itemId } == true

    /**
     * Searches every section, so the first row with that id wins even when the item appears under
     * several menus.
     */
    fun findMenuItemData(itemId: String): MenuItemData? =
        itemsLiveData.value?.firstOrNull { (it as? MenuItemData)?.id == itemId } as? MenuItemData

    /**
     * A new section goes before the header of the anchor section, or at the end of the list
     * without one.
     */
    fun getSectionInsertIndex(anchorSectionId: String?): Int {
        // A null list gives 0. Example: an anchor header at 12 gives 12, so the new section lands
        // just above it. A null or unknown anchor gives the list size.
        val items = itemsLiveData.value ?: return 0
        val index = items.indexOfFirst { anchorSectionId != null && (it as? MenuHeaderData)?.id == anchorSectionId }
        return if (index >= 0) index else items.size
    }

    /**
     * A new item goes at the end of the header's section: before the next header, or at the end
     * of the list.
     */
    fun getItemInsertIndex(headerItem: IndexedValue<UniversalRvData>?): Int {
        // Example: a header at 3 with the next header at 9 gives 9. With no later header the list
        // size is returned, and a null header also gives the size.
        val items = itemsLiveData.value ?: return 0
        val start = headerItem?.index ?: return items.size
        return (start + 1 until items.size).firstOrNull { items[it] is MenuHeaderData } ?: items.size
    }

    /**
     * -1 when no row in that menu has the id; null when the list itself is null.
     */
    fun getItemIndexInSection(menuId: String, itemId: String): Int? =
        itemsLiveData.value?.indexOfFirst { (it as? MenuItemData)?.let { item -> item.id == itemId && item.menuId == menuId } == true }

    /**
     * Rows removed for a cart-menu change: the one item while it is still in the cart (count above
     * 0), else the whole section, from its header at itemIndex up to the next header.
     */
    fun getRemovalCount(count: Int, itemIndex: Int?, highlightId: String?): Int {
        // Example: count 0 with the section header at 5 and the next header at 11 gives 6 rows,
        // the header included. A negative or null index gives 0.
        if (count > 0) return 1
        val items = itemsLiveData.value ?: return 0
        val start = itemIndex?.takeIf { it >= 0 } ?: return 0
        return ((start + 1 until items.size).firstOrNull { items[it] is MenuHeaderData } ?: items.size) - start
    }

    override fun hasExploreItems(): Boolean {
        return !ListUtils.isEmpty(exploreItems)
    }

    /**
     * Acts only when the restaurant is deliverable and the removed item has a row in the current
     * search results. The recommendation helper then handles the removal against the search list.
     */
    override fun onItemRemoved(position: Int, itemId: String) {
        if (getMenuRepository().isDeliverable() && isSearchResultItem(itemId)) recommendationHelper.handleItemRemoval(
            position,
            itemId,
            "search",
            (searchResultsLiveData.value?.getContentIfNotHandled() ?: searchResultsLiveData.value?.content) as ArrayList<UniversalRvData>?
        )
    }

    /**
     * Mirrors a cart change into the tab. An added item joins its menu's section, and the section
     * is built if the tab has none yet. A removed item, or an emptied section, is cut out together
     * with its separators. Each change is reported through favItemsLiveData and headerLiveData,
     * and the tab is re-selected at the end with cartChanged.
     */
    override fun updateCartItem(dynamicCartCategoryData: DynamicCartCategoryData) {
        if (dynamicCartCategoryData.isAdded) {
            val itemId = dynamicCartCategoryData.itemId
            val count = dynamicCartCategoryData.count
            // An add with count 0 changes nothing, and cartChanged keeps its previous value for
            // the re-selection at the end.
            if (count != 0) {
                // The item must already have a row somewhere in this tab; otherwise nothing is
                // inserted.
                val existingItem = findMenuItemData(itemId)
                val menuItemData = existingItem?.let { ZUtilKT.deepCopy(MenuItemData::class.java, it) as? MenuItemData }
                if (menuItemData != null) {
                    val menu = getMenuRepository().getMenu()
                    val menuId = menu?.id
                    // The row is moved under the repository's current menu and that menu's first
                    // category.
                    menuItemData.menuId = menuId
                    menuItemData.categoryId = menu?.categories?.let { ListUtils2.getItemAt(0, it) }?.id
                    // The id of the section that the new one goes in front of.
                    val anchorSectionId = getMenuRepository().resolveSnippetTitle(menuId, itemsLiveData.value)
                    val existingHeader = itemsLiveData.value?.firstOrNull { (it as? MenuHeaderData)?.id == menuId }
                    if (existingHeader == null) {
                        // No section for this menu yet: build the whole section including its header
                        val newItems = buildCategorySection(count, menuId, anchorSectionId)
                        val insertIndex = getSectionInsertIndex(anchorSectionId)
                        if (newItems != null) {
                            insertAndScroll(insertIndex, newItems, menuId)
                        }
                        // Set to true because a whole section appeared.
                        cartChanged = true
                        // Looked up again after the insert, so the header's index is current.
                        val headerItem = itemsLiveData.value?.withIndex()
                            ?.firstOrNull { (it.value as? MenuHeaderData)?.id == menuId }
                        updateHeaderPayload(headerItem, itemId, true, menuItemData.count)
                    } else {
                        // Add only this item to an existing section
                        val itemData = ZUtilKT.deepCopy(MenuItemData::class.java, menuItemData) as? MenuItemData
                        if (itemData != null) {
                            itemData.menuId = menuId
                            itemData.categoryId = menu?.categories?.let { ListUtils2.getItemAt(0, it) }?.id
                        }
                        val headerItem = itemsLiveData.value?.withIndex()
                            ?.firstOrNull { (it.value as? MenuHeaderData)?.id == menuId }

                        // Example: a header at 3 with the next header at 9 gives 9. The separator
                        // and the item land at 9 and 10, and the next header moves to 11.
                        val insertIndex = getItemInsertIndex(headerItem)
                        val items = itemData?.let {
                            // A dashed separator goes in front of the item, setting it apart from
                            // the row above.
                            mutableListOf<UniversalRvData>(MenuCartUIHelper.buildDashedSeparatorType(), it)
                        }
                        if (items != null) {
                            insertAndScroll(insertIndex, items, menuId)
                        }
                        // Only one row was added.
                        cartChanged = false
                        updateHeaderPayload(headerItem, itemId, true, menuItemData.count)
                    }
                }
            }
        } else {
            val itemId = dynamicCartCategoryData.itemId
            val count = dynamicCartCategoryData.count
            val menu = getMenuRepository().getMenu()
            if (menu != null) {
                val menuId = menu.id
                if (menuId != null) {
                    val headerItem = itemsLiveData.value?.withIndex()
                        ?.firstOrNull { (it.value as? MenuHeaderData)?.id == menuId }
                    // While items remain (count above 0), the item's own row in the menu is the
                    // target. At 0 the menu's header is the target, and the whole section goes.
                    val itemIndex: Int? = if (count > 0) {
                        getItemIndexInSection(menuId, itemId)
                    } else {
                        itemsLiveData.value?.indexOfFirst { (it as? MenuHeaderData)?.id == menuId }
                    }
                    val header = headerItem?.value as? MenuHeaderData
                    val highlightId = header?.highlightId
                    // Example: count 3 gives 1. Count 0 with the header at 5 and the next header
                    // at 11 gives 6.
                    val removalCount = getRemovalCount(count, itemIndex, highlightId)
                    val currentItem = findMenuItemData(itemId)
                    // The header payload carries the count on the item's remaining row, or 0 when
                    // the tab has no row for it.
                    updateHeaderPayload(headerItem, itemId, false, currentItem?.count ?: 0)
                    // An index of 0, -1 or null removes nothing; the header payload above is still
                    // posted.
                    val index = itemIndex?.takeIf { it > 0 }
                    if (index != null) {
                        // A header at index counts as both a section start and a section end. That
                        // is how the whole-section case removes exactly removalCount rows from the
                        // header on.
                        val isSectionStart = itemsLiveData.value?.let { ListUtils2.getItemAt(index, it) } is MenuHeaderData ||
                            MenuCartUIHelper.isFirstInSection(index, itemsLiveData.value)
                        val isSectionEnd = itemsLiveData.value?.let { ListUtils2.getItemAt(index, it) } is MenuHeaderData ||
                            MenuCartUIHelper.isLastInSection(index, itemsLiveData.value)
                        // Separators around the item are removed along with it unless it sits at both section edges
                        val startIndex = if (!isSectionStart) index - 1 else index
                        // Trace for one item at 8 inside a section: startIndex is 7 and two rows
                        // go, the separator at 7 and the item that was at 8. For a section with
                        // its header at 5 and the next header at 11, six rows go from 5.
                        val itemsToRemove = if (isSectionStart && isSectionEnd) removalCount else removalCount * 2
                        for (i in 0 until itemsToRemove) {
                            itemsLiveData.value?.removeAt(startIndex)
                        }
                        if (itemsLiveData.value?.let { ListUtils2.getItemAt(index, it) } is SnippetConfigSeparatorType) {
                            if (itemsLiveData.value?.let { ListUtils2.getItemAt(index - 1, it) } is MenuHeaderData) {
                                // The section became empty: drop its header and trailing separator too
                                itemsLiveData.value?.removeAt(index)
                                itemsLiveData.value?.removeAt(index - 1)
                                // The reported range starts at the header and counts the removed
                                // rows plus the header and the separator.
                                postScrollToItem(index - 1, removalCount + 2, menuId)
                                // Drops the FAB entry for the header's highlight id, since the
                                // section is gone.
                                removeFabByMenuId(highlightId)
                                cartChanged = true
                            } else {
                                // Posts the same start and count used for the removal above, so
                                // the observer removes the same range.
                                postScrollToItem(
                                    if (!isSectionStart) index - 1 else index,
                                    if (!isSectionStart || !isSectionEnd) removalCount * 2 else removalCount,
                                    menuId
                                )
                            }
                        } else {
                            postScrollToItem(
                                if (!isSectionStart) index - 1 else index,
                                if (!isSectionStart || !isSectionEnd) removalCount * 2 else removalCount,
                                menuId
                            )
                        }
                    }
                }
            }
            // Takes out any linked-dish rows shown for the removed item as well.
            getMenuRepository().linkedDishHelper.removeLinkedDishRows(
                itemsLiveData.value,
                WeakReference(this),
                dynamicCartCategoryData.itemId,
                getMenuRepository().getMenu()?.id
            )
        }
        // Re-selecting the current tab hands cartChanged to onMenuTabSelected. With no selected
        // category nothing follows.
        val selectedTabId = getSelectedCategoryId()
        if (selectedTabId != null) onMenuTabSelected(selectedTabId, cartChanged)
    }

    /**
     * Finds the matching cart entry among the repository's entries for the same item id, using
     * MenuCartHelper.areOrderItemsEqual. A null item or no match removes nothing.
     */
    override fun onCartItemRemoved(item: OrderItem?) {
        item ?: return
        val itemToRemove = getMenuRepository().selectedItems[item.item_id]?.find { cartItem ->
            MenuCartHelper.areOrderItemsEqual(cartItem, item)
        }
        itemToRemove?.let {
            getMenuRepository().removeItemInCart(it)
        }
    }

    /**
     * Refreshes recommendations for the search list only when it holds at least one MenuItemData.
     */
    override fun onSearchTriggered() {
        val searchResults = searchResultsLiveData.value?.getContentIfNotHandled() ?: searchResultsLiveData.value?.content
        if (searchResults != null && searchResults.hasMenuItems())
            recommendationHelper.refreshRecommendations(
                "search",
                searchResults as ArrayList<UniversalRvData>, true
            )
    }

    /**
     * Forwards the source string as the argument of onCouponApplied.
     */
    override fun onRefresh(source: String) {
        onCouponApplied(source)
    }

    override fun getTrackingHelper(): MenuTracker2? = menuTracker

    override fun getDisplayRvItems(): MediatorLiveData<ArrayList<UniversalRvData>> = combinedItemsLiveData

    override fun getSnackbarLiveData(): MutableLiveData<Event2<GenericBottomSheetData>> = bottomSheetLiveData

    /**
     * True only when the menu's header data asks for it; missing menu info gives false.
     */
    override fun isStickyCategoryHeaderShown(): Boolean = getMenuRepository().menuInfo?.getHeaderData()?.showStickyCategoryHeader == true

    /**
     * Builds a menu's header and its rows for insertion, and registers a FAB entry for the menu.
     * Returns null only for a null menuId. With no curator, or when no header is built, the list
     * is empty.
     */
    fun buildCategorySection(
        count: Int,
        menuId: String?,
        anchorSectionId: String?
    ): ArrayList<UniversalRvData>? {
        menuId ?: return null
        val items: ArrayList<UniversalRvData> = ArrayList()
        val curatorModel = getMenuRepository().curatorModel
        if (curatorModel != null) {
            val categoryData = getMenuHelper().buildHeaderWithItems(curatorModel, menuId, false, getSelectedCategoryId(), true)
            if (categoryData != null) {
                val header = categoryData.first
                if (header != null) {
                    // The header's countMap receives each item row's count, keyed by the item id.
                    categoryData.second.forEach { data ->
                        if (data is MenuItemData && header is BaseExpandableHeaderData) {
                            header.countMap[com.zomato.commons.helpers.ListUtils2.safeString(data.id)] = data.count
                        }
                    }
                    items.add(header)
                    items.addAll(categoryData.second)

                    val fabs = fabList
                    if (fabs != null) {
                        // Place the new fab entry at the anchor section's position, or first
                        var insertIndex = 0
                        // The new FAB entry takes the place of the anchor section's entry, pushing
                        // that entry down. It goes first when there is no anchor or the anchor's
                        // entry is not found. Example: an anchor entry at 2 puts the new entry at
                        // 2 and the anchor's at 3.
                        if (anchorSectionId != null) {
                            val anchorHeader = itemsLiveData.value
                                ?.firstOrNull { (it as? MenuHeaderData)?.id == anchorSectionId } as? MenuHeaderData
                            val fabIndex = fabList?.indexOfFirst {
                                // Compared case-sensitively with the anchor header's highlight id.
                                it.menuId.equals(anchorHeader?.highlightId, false)
                            } ?: -1
                            if (fabIndex >= 0) {
                                insertIndex = fabIndex
                            }
                        }
                        // The entry's subtitle is the count passed in, as text.
                        fabs.add(
                            insertIndex,
                            MenuFab.FabListData(
                                header.name ?: "", count.toString(),
                                header.highlightId ?: "",
                                false,
                                true
                            )
                        )
                    }
                }
            }
        }
        return items
    }

    /**
     * True when the item has linked dish items or the menu's linked-dish config flag is on;
     * missing data counts as false.
     */
    fun hasLinkedDishes(itemId: String?): Boolean {
        val linkedDishItems =
            getMenuRepository().menuMap[itemId]?.linkedDishesInfo?.linkedDishItems
        return ListUtils.isNotEmpty(linkedDishItems) || getMenuRepository().menuInfo?.menuConfig?.linkedDishConfig?.shouldShowForOnLinkedDishes
            ?: false
    }

    /**
     * Marks the first category of the given menu as expanded (ids compared ignoring case) and
     * posts that menu's add-ons collapsible as toggled. A missing row, menu info or category stops
     * it with nothing changed.
     */
    fun expandAddOnsCollapsible(menuId: String?) {
        val collapsibleData = (itemsLiveData.value?.firstOrNull {
            it is AddOnsCollapsibleData && it.menuId.equals(menuId, true)
        } as? AddOnsCollapsibleData) ?: return

        val menuInfo = getMenuRepository().menuInfo ?: return
        val category = menuInfo.menus
            ?.firstOrNull { it.id.equals(menuId, true) }
            ?.categories
            ?.firstOrNull() ?: return
        category.isExpanded = true

        onAddOnsCollapsibleToggled(collapsibleData)
    }

    // Returns -1 when the list holds no matching header.
    fun findHeaderIndex(headerId: String?): Int? {
        // A null headerId returns the first header of any kind, and a null list gives null. Ids
        // are compared case-sensitively.
        return itemsLiveData.value?.run {
            if (headerId != null) {
                val it: ListIterator<UniversalRvData> = this@run.listIterator()
                while (it.hasNext()) {
                    val index = it.nextIndex()
                    val element = it.next()
                    if ((element as? MenuHeaderData)?.id.equals(headerId)) return index
                }
                -1
            } else {
                indexOfFirst { it is MenuHeaderData }
            }
        }
    }

    /**
     * Builds this tab's list the same way as the login-state build, but for "ar_menu" with the
     * last flag set. It keeps only item rows whose repository item has AR models, while every
     * other row type stays. The result goes to combinedItemsLiveData and fabLiveData;
     * itemsLiveData is not touched.
     */
    override fun loadArItems() {

        val curatorModel = getMenuRepository().curatorModel ?: return
        curatorModel.rvData = getMenuRepository().getCartSnippets()
        curatorModel.menuFilterHelper = MenuFilterHelper(getMenuHelper(), getMenuRepository())
        getMenuRepository().selectedLocation
        val filteredData = getMenuHelper().buildFilterResult(
            curatorModel,
            menuTabId,
            getMenuRepository().menuInfo?.shouldFilterCustomisations() ?: false,
            getMenuRepository().isRefreshing(),
            "ar_menu",
            menuFragmentViewModel.getFilterHelper(),
            true
        )
        val arItemsOnly: ArrayList<UniversalRvData> = arrayListOf()
        // Rows of the three item kinds that have no arModelsData are dropped; every other row is
        // kept, whatever it holds.
        filteredData.first.forEach {
            when(it){
                is MenuItemData ->  if(getMenuRepository().getMenuItem(it.id).arModelsData!=null){
                    arItemsOnly.add(it)
                }
                is MenuItemDataWithImage ->  if(getMenuRepository().getMenuItem(it.id).arModelsData!=null){
                    arItemsOnly.add(it)
                }
                is MenuItemDataWithCarousel ->  if(getMenuRepository().getMenuItem(it.id).arModelsData!=null){
                    arItemsOnly.add(it)
                }
                else -> {
                    arItemsOnly.add(it)
                }
            }
        }
        combinedItemsLiveData.value = arItemsOnly
        // The FAB data takes a new list of the build's entries, with both flags set.
        fabLiveData.value = MenuFabData(ArrayList(filteredData.second as List<MenuFab.FabListData>), true, true)
    }


    /**
     * The item must sit at or after its menu's header and must carry that menu id. No header, no
     * item or no list gives null.
     */
    fun findItemIndex(menuId: String?, itemId: String?): Int? {
        return itemsLiveData.value?.run {
            val headerIndex = indexOfFirst {
                it is MenuHeaderData && it.id == menuId
            }

            if (headerIndex < 0) return null

            // The sublist runs from the header to the end of the list; a returned offset is
            // rebased onto the full list by adding headerIndex.
            val subList = this.subList(headerIndex, this.size)

            // Example: a header at 6 with a match at offset 3 of the sublist gives 9.
            val itemIndex = subList.indexOfFirst {
                it is MenuItemData && it.id == itemId && it.menuId == menuId
            }
            if (itemIndex >= 0) itemIndex + headerIndex else null
        }
    }

    /**
     * The item's row in whichever menu section of the list holds it.
     */
    fun findItemByIdAnyMenu(itemId: String?): MenuItemData? =
        itemsLiveData.value?.firstOrNull { it is MenuItemData && it.id == itemId } as? MenuItemData

    /**
     * Rows go right below the header; no header, no insert.
     */
    fun getInsertIndexBelowHeader(header: IndexedValue<UniversalRvData>?): Int? = header?.let { it.index + 1 }

    /**
     * A new section goes in front of the rows of the category that follows it (-1 inserts nothing).
     */
    fun getCategoryInsertIndex(categoryId: String?): Int = MenuCartUIHelper.findCategoryIndex(categoryId, itemsLiveData.value)

    /**
     * An item toggle removes its one row; a header toggle removes every item row of its section.
     */
    fun getRemovedItemCount(position: Int, itemIndex: Int?, highlightId: String?): Int {
        // Example: a header toggle (position 0), with the header at 4 and the next header at 12,
        // counts only the MenuItemData rows among 5 to 11, so separators are left out. An item
        // toggle or a null index gives 1.
        if (position > 0 || itemIndex == null) return 1
        return itemsLiveData.value.orEmpty().drop(itemIndex + 1).takeWhile { it !is MenuHeaderData }.count { it is MenuItemData }
    }

    /**
     * The removed section's floating entry and any pending highlight of it go with it.
     */
    fun removeHighlight(highlightId: String?) {
        removeFabByMenuId(highlightId)
        if (lastHighlightId == highlightId) lastHighlightId = null
    }

    /**
     * FAB events of other tabs are ignored unless they are sub_category entries. A sub_category
     * entry whose category exists either expands its collapsed header (and remembers the
     * highlight) or scrolls to the category. Any other entry highlights its header. Every call
     * that gets past the tab check is tracked.
     */
    override fun onFabListItemSelected(fabListData: MenuFab.FabListData, menuTabId: String) {
        if (menuTabId != this.menuTabId && !fabListData.fabListItemType.equals(
                "sub_category",
                ignoreCase = true
            )
        ) return

        if (fabListData.fabListItemType.equals("sub_category", ignoreCase = true)) {
            // Menu and sub-category ids are matched ignoring case.
            val subCategory = getMenuRepository().menuInfo
                ?.menus?.find { it.id.equals(fabListData.categoryId, ignoreCase = true) }
                ?.categories?.find { it.id.equals(fabListData.subCategoryId, ignoreCase = true) }

            if (subCategory != null) {
                val highlightId = fabListData.menuId
                fabListData.subCategoryId
                // The header is found by highlight id, not by header id.
                val headerIndex =
                    itemsLiveData.value?.indexOfFirst { (it as? MenuHeaderData)?.highlightId == highlightId }
                val header = itemsLiveData.value?.getOrNull(headerIndex ?: -1) as? MenuHeaderData

                // NO_POSITION is -1, the value indexOfFirst returns when nothing matches.
                if (headerIndex != null && headerIndex != RecyclerView.NO_POSITION && header != null && !isHeaderExpanded(
                        header,
                        headerIndex
                    )
                ) {
                    expandOrCollapseMenuHeader(header.id, true, headerIndex, subCategory)
                    lastHighlightId = highlightId
                } else {
                    scrollToCategory(subCategory)
                }
            } else {
                highlightMenuHeader(fabListData.menuId)
            }
        } else {
            highlightMenuHeader(fabListData.menuId)
        }

        // The rank is the 1-based index of the matching entry in the FAB live data. A miss gives
        // -1 + 1, sent as "0", and null items give 0 + 1, sent as "1". The item type defaults to
        // "category".
        menuTracker?.trackFabSelection(
            getMenuRepository().resId.toString(),
            fabListData.subTitle,
            fabListData.title,
            getMenuRepository().initModel.orderType,
            getMenuRepository().getRestaurantName(),
            fabListData.fabListItemType ?: "category",
            (((getMenuFabLiveData().value?.items?.indexOfFirst {
                it.menuId.equals(
                    fabListData.menuId,
                    ignoreCase = true
                )
            }) ?: 0) + 1).toString()
        )
    }

    /**
     * Only an expanded MenuExpandableHeaderData has one: the first "thick_v2_16" separator after
     * it, however far down it lies. Any other header, or no separator found, gives null.
     */
    fun findSeparatorIndex(headerItem: IndexedValue<UniversalRvData>?): Int? {
        headerItem ?: return null

        val menuExpandableHeaderData = headerItem.value
        if ((menuExpandableHeaderData as? MenuExpandableHeaderData)?.expanded == true) {
            itemsLiveData.value?.withIndex()?.find {
                it.index > headerItem.index && (it.value as? SnippetConfigSeparatorType)?.type == "thick_v2_16"
            }?.run {
                return index
            }
        }
        return null
    }

    /**
     * Ids are compared case-sensitively, and rows with a null id never match.
     */
    fun findMenuItem(id: String?): MenuItemData? {
        return itemsLiveData.value
            ?.find { it is MenuItemData && it.id?.equals(id) == true } as? MenuItemData
    }

    /**
     * Mode 0 measures the rows from position to the next header, drops the FAB entry for menuId
     * when such a header exists, and sets cartChanged to true. Any other mode returns 1 and sets
     * cartChanged to false. A null or negative position returns 0 and changes nothing.
     */
    fun scrollToMenuHeader(mode: Int, position: Int?, menuId: String?): Int {
        if (position == null || position < 0) return 0

        return if (mode == 0) {
            val otherItemPosition = itemsLiveData.value?.withIndex()?.find {
                it.index > position && it.value is MenuHeaderData
            }?.index

            val yDiff = otherItemPosition?.let {
                removeFabByMenuId(menuId)
                // Example: position 4 with the next header at 10 gives 6. Without a later header
                // the result is 1 and the FAB entry stays.
                otherItemPosition - position
            } ?: 1

            cartChanged = true
            yDiff
        } else {
            cartChanged = false
            1
        }
    }


    fun getOnBoardingAnimation(): SocialOnBoardingAnimation? {
        return getMenuRepository().curatorModel?.menuInfo?.socialOnBoardingAnimation
    }

    val idSet: HashSet<String> = HashSet()
    /**
     * The checks run in this order. The cart-state live data is marked first. A weight-limit error
     * or the explore-menu flow then stops the add. An item with its stepper disabled only shows a
     * message: its disablePopupMessage, else the restaurant's opening-timing text, else the
     * not-accepting-orders string. Only past these checks does the item go to the cart, to the
     * customisation flow or to updateItemWithDetails.
     */
    override fun addItem(
        item: MenuItemData,
        orderItem: OrderItem?,
        position: Int,
        source: String
    ) {
        // Written before any of the checks below, so it is set even when the add stops early.
        addItemStatusLiveData.value = Triple(true, position, true)
        val menuItem = menuRepository.menuMap[item.id]

        // An unknown item counts as 0.0 weight.
        val totalWeight = menuItem?.totalWeight ?: 0.0
        MenuCartUIHelper.getWeightLimitError(menuRepository, totalWeight)
            ?.let {
                // Hands the weight-limit message to onTabClicked and stops the add.
                onTabClicked(it)
                return
            }

        // In the explore-menu flow, the page's confirm dialog receives the menu's error dialog
        // data and nothing is added.
        if (DineUtils.isExploreMenuFlow(menuRepository.initModel)) {
            (getConfirmDialogLiveData() as?
                    MutableLiveData)?.postValue(menuRepository?.menuInfo?.exploreMenuFlowErrorDialog)
            return
        }

        // check orderabilty status
        if (!item.stepperEnabled) {
            (getMessageEvent() as? MutableLiveData)?.value =
                Event2(
                    item.disablePopupMessage ?:
                    menuRepository?.restaurant?.openTimingString ?:
                    ResourceUtils.getString(R.string.order_not_accepting_orders
                    )
            )
        } else {
            // When position is not the row of this item (matched by menu name and id), the found
            // row wins. If no row matches, indexOfFirst gives -1 and that -1 is used. Example:
            // position 5 with the row at 8 uses 8; with no row, -1 makes addRecommendedItem return
            // early.
            val addItemPosition =
                if (position != itemsLiveData.value?.indexOfFirst {
                    ((it as? MenuItemData)?.menuName == item.menuName) && ((it as? MenuItemData)?.id == item.id)
                }
                ) {
                    itemsLiveData.value?.indexOfFirst {
                        ((it as? MenuItemData)?.menuName == item.menuName) && ((it as? MenuItemData)?.id == item.id)
                    } ?: position
                } else {
                    position
                }

            // Marks the add for add-on tracking; removeItem sets REMOVING.
            menuRepository.addOnTrackHelper = RecommendCartAddOnTrackHelper.ADDING

            if (item.isRecommendedItem && OrderType.DINEOUT != menuRepository.initModel.orderType) {
                trackRecommendedItemAdded(item, position, true)
            }

            // isHeroRailItem must be exactly false. A null value also disables recommendations, as
            // do favourite-category items and POR items.
            recommendationHelper.enabled =
                item.isHeroRailItem == false && item.categoryFavorite != true && item.porItem != true
            addRecommendedItem(item, addItemPosition)

            val id = item.id
            val hasLinkedItems = item.hasLinkedDishesPresent
            // An item takes the customisation route only when it is customizable and also has
            // linked dishes, option groups or the force-open flag.
            val hasCustomization =
                item.customizable && (
                        hasLinkedItems || MenuCartHelper.hasGroups(
                    menuRepository.getMenuItem(
                        id,
                        item.isHeroRailItem,
                        item.outOfStock,
                        item.positionInRail
                    )
                ) ||
                                menuRepository.getMenuItem(
                                    id,
                                    item.isHeroRailItem,
                                    item.outOfStock,
                                    item.positionInRail
                                ).forceOpenCustomizationBottomSheet
                        )
            // Items without customisation are added straight to the cart; in dine-out only when already selected
            if (!hasCustomization && ((OrderType.DINEOUT != menuRepository.initModel.orderType) ||
                        menuRepository.selectedItems.containsKey(id))
            ) {
                // Read before the add, so it reports whether this is the first item of the cart.
                val isFirstCart = !menuRepository.isCartInitiated
                menuTracker?.trackItemAddedAnalytics(
                    menuRepository.resId,
                    menuRepository.restaurant?.name,
                    item,
                    menuRepository.initModel.trackingLabel,
                    isFirstCart, menuRepository.initModel.orderType,
                    menuRepository.currencyCode,
                    MenuTrackingImpl.getFlattenMenuItem(
                        menuRepository.getMenuItem(id).groups
                    ),
                    menuRepository.proOfferData != null,
                    item.sourceForDishModification,
                    menuRepository.initModel.extraParams?.get("source"),
                    menuRepository.selectedFilters,
                    menuRepository.initModel.extraParams?.get("flow_type")
                )

                // Quick-checkout items that come with an order item go straight into the cart,
                // stamped with their source ("menu" by default) and their showing category. Other
                // items go through trackItemAdd by id.
                if (orderItem != null && item.isQuickCheckout == true) {
                    orderItem.itemAddedSource = item.sourceForDishModification ?: "menu"
                    orderItem.itemShowingCategory = item.menuName
                    menuRepository.addOrderItemInCart(
                        orderItem,
                        items = menuRepository.selectedItems
                    )
                } else {
                    menuRepository.trackItemAdd(id, item.sourceForDishModification, item.menuName)
                }

                // Reports the item's details together with the repository's discounted and local
                // subtotals.
                TrackerHelper.trackMenuItemAdded(
                    item.desc,
                    item.name,
                    id,
                    (!TextUtils.isEmpty(item.imageUrl)).toString(),
                    menuRepository.getDiscountedSubtotal().toString(),
                    menuRepository.getMenuItem(id).isVeg.toString(),
                    MenuCartHelper.hasGroups(
                        menuRepository.getMenuItem(id)
                    ).toString(), item.menuName,
                    menuRepository.getLocalSubtotal().toString()
                )

                // Dine-out adds also record the price, always with quantity 1.
                if (menuRepository.initModel.orderType == OrderType.DINEOUT) {
                    menuTracker?.trackItemWithPrice(
                        menuRepository.initModel.trackingSource,
                        menuRepository.resId,
                        item.id,
                        menuRepository.isProMember,
                        1,
                        item.price
                    )
                }
                // The add-on sheet opens only for non-customizable items added from "menu" or
                // "menu_por_card", and only when the repository lists add-on item ids for the
                // item.
                if (!item.customizable && (source == "menu" || source == "menu_por_card")) {
                    menuRepository.getItemIdsForCategory(
                        id,
                        orderItem?.nameSlug.orEmpty(),
                        item.customizable
                    )?.takeIf { ListUtils2.isNullOrEmpty(it).not() }
                        ?.let {
                            val headerTitle = menuRepository.buildCustomisationKey(
                                id,
                                orderItem?.nameSlug.orEmpty(),
                                item.customizable
                            )
                            // The sheet's footer uses the "no_item_added" button id with the
                            // configured default footer button.
                            addOnRecommendationLiveData.value = OpenAddOnRecommendationModel().apply {
                                this.headerTitle = headerTitle
                                this.items = MenuCartUIHelper.createListOfRecommendation(it)
                                this.bottomButtonDataList = listOf(BottomButtonData("no_item_added", menuRepository.getRecommendedItems()?.addOnRecommendations?.flatItemFooterDefaultButton))
                                this.parentItemId = item.id
                            }
                        }
                }
            } else {
                // The variant sheet reopens when a last-used customisation of the item is in the
                // cart and the menu has modifier groups. Otherwise updateItemWithDetails runs with
                // the carousel position, which is 0 for non-carousel rows.
                val loadItem =
                    menuRepository.getLastUsedCustomisationInCart(id) != null &&
                            ListUtils2.isNullOrEmpty(menuRepository.menuInfo?.modifierGroups).not()
                if (loadItem) {
                    (getVariantSelectionEvent() as? MutableLiveData)?.value =
                        Event2(
                            CustomizationHelperData(
                                id,
                                item.categoryId,
                                item.menuName,
                                item.categoryName,
                                menuRepository.getMenuItem(id).boxDetails,
                                positionInRail = item.positionInRail,
                                trackingDishType = item.trackingDishType,
                                rank = item.rank,
                                customisationBottomSheetColorConfig = menuRepository.menuColorConfig?.customisationBottomSheetColorConfig,
                                menuTabId = menuTabId,
                                isRecommendedItem = item.isRecommendedItem,
                                recommendedParentItemId = (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                                menuId = item.menuId,
                                source = item.sourceForDishModification,
                                addOnRecommendations = menuRepository.getItemIdsForCategory(
                                    id,
                                    orderItem?.nameSlug.orEmpty(),
                                    item.customizable
                                ),
                                addOnRecommendationTitle = menuRepository.buildCustomisationKey(
                                    id,
                                    orderItem?.nameSlug.orEmpty(),
                                    item.customizable,                                ),
                                showAddOnRecommendations = true,
                                customisationConfig = menuRepository.menuInfo?.customisationConfig,
                                recordDeepLink = true,
                                showAddMoreButton = item.hasLinkedDishesPresent.not()
                            )
                        )
                } else {
                    updateItemWithDetails(item, orderItem, menuTabId, true, (item as? MenuItemDataWithCarousel)?.carouselCurrentPosition ?: 0, item.sourceForDishModification, true)
                }
            }

            // Every dine-out add that passed the checks above is tracked here, whichever route it
            // took.
            if (OrderType.DINEOUT == menuRepository.initModel.orderType) {
                menuTracker?.trackDineOutRecommendation(
                    menuRepository.menuInfo?.dineRunningOrderData?.orderId,
                    menuRepository.resId,
                    menuTabId,
                    item.id,
                    item.categoryId,
                    item.menuId,
                    item.isRecommendedItem,
                    (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                    rank = item.rank,
                    position = item.positionInRail
                )
            }
        }
    }

    /**
     * Drops only the first entry whose menuId equals the given id. A null fabList or no match
     * changes nothing.
     */
    fun removeFabByMenuId(menuId: String?) {
        val removeFabIndex =
            fabList?.indexOfFirst {
                it.menuId == menuId
            }?.takeIf { it >= 0 }
        removeFabIndex?.let {
            fabList?.removeAt(it)
        }
    }

    /**
     * Inserts the rows into the tab list and reports them with scrollOnly set. A null or negative
     * position inserts nothing and posts nothing. The last argument is used only as the event's
     * catId.
     */
    fun insertAndScroll(
        position: Int?,
        itemsToInsert: List<UniversalRvData>,
        resId: String?
    ) {
        if (position != null && position > -1) {
            (itemsLiveData.value as ArrayList<UniversalRvData>).addAll(position, itemsToInsert)

            val scrollData =
                FavItemScrollData(
                    isFavorite = true,
                    position = position,
                    itemsToInsert = itemsToInsert,
                    scrollOnly = true,
                    resId = 0,
                    catId = resId
                )

            favItemsLiveData.value = Event(scrollData)
        }
    }

    /**
     * Reports rows that have already been removed from the list. position is the first removed
     * index, and at every call in this class pId is the number of removed rows.
     */
    fun postScrollToItem(position: Int, pId: Int, catId: String?) {
        val scrollData =
            FavItemScrollData(
                false,
                position,
                null,
                true,
                pId,
                catId
            )

        favItemsLiveData.value = Event(scrollData)
    }

    override fun onBottomSheetDismissed() {
        menuFragmentViewModel.onBottomSheetDismissed()
    }

    override fun getMenuFabLiveData(): MutableLiveData<MenuFabData> = fabLiveData

    override fun shouldHideFilters(): Boolean {
        return getMenuRepository().menuInfo?.menuSearchData?.searchFilterConfig?.shouldHideFilters == true
    }

    // Removes the item at the position; if it was an items card with more items to show,
    // posts the index of the expand/collapse button
    override fun scrollToPosition(position: Int) {
        itemsLiveData.value?.let { list ->
            if (position >= 0 && position < list.size) {

                // The row leaves the list before anything else, so the button search below runs on
                // the shortened list. Example: removing row 3 moves a button from 10 to 9, and 9
                // is posted.
                val itemToMove = list.removeAt(position)

                selectedPosition.value = position

                // The button's position is posted only when the removed row is an items card that
                // still matches the curator's search.
                if (itemToMove is ItemsCardRVData) {
                    getMenuRepository().curatorModel?.let { curatorModel ->
                        if (getMenuHelper().isSearchMatch(curatorModel, itemToMove.id)) {

                            val moreItemsIndex =
                                itemsLiveData.value?.indexOfFirst {
                                    val actionData = ((it as? ZButtonItemRendererData)
                                        ?.zButtonItemData?.action?.actionData)
                                    actionData as? String == "expand_collapse"
                                } ?: -1

                            if (moreItemsIndex >= 0) {
                                val moreItemsCardsData = MoreItemsCardsData(position = moreItemsIndex)
                                val event = Event(moreItemsCardsData)
                                moreItemsLiveData.postValue(event)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An expandable header answers from its own flag. Otherwise the rows after position are
     * walked. A collapsed expandable category header met before the next MenuHeaderData gives
     * false, while reaching the next header or the end of the list gives true. A null list also
     * gives true. position must be non-null in this case.
     */
    fun isHeaderExpanded(data: MenuHeaderData, position: Int?): Boolean {
        return if (data is MenuExpandableHeaderData) {
            data.expanded
        } else {
            itemsLiveData.value?.let {
                it.drop(position!! + 1).forEach { data ->
                    (data as? MenuExpandableCategoryHeaderData)?.let { expandableData ->
                        if (!expandableData.expanded) {
                            return false
                        }
                    }
                    (data as? MenuHeaderData)?.let {
                        return true
                    }
                }

                true
            } ?: true
        }
    }

    /**
     * Also posts the id as the page's search hint.
     */
    override fun setHighlightId(highlightId: String) {
        this.highlightId = highlightId
        (getSearchHintLiveData() as? MutableLiveData)?.postValue(highlightId)
    }

    val menuTabId2: String = ""
    /**
     * Puts a favourited item into the tab or takes it out. Selecting adds a row below the
     * favourite header, or builds the menu's whole section when there is no such header or
     * position is 1. Deselecting cuts the row, or the whole section when position is 0 or below,
     * much as updateCartItem does. Each change is reported, the header recounted and the current
     * tab re-selected.
     */
    fun onItemToggled(position: Int, itemId: String, isSelected: Boolean) {
        if (isSelected) {
            val previousMenuId = getMenuRepository().getSelectedTabId()
            // Drops the FAB entry for the selected tab's menu before anything else, even when the
            // toggle is ignored afterwards.
            removeFabByMenuId(previousMenuId)
            // Position 0 is ignored, and uniqueIds lets each id be inserted once until a deselect
            // removes it.
            if (position != 0 && !uniqueIds.contains(itemId)) {
                uniqueIds.add(itemId)
                val menuId = getMenuRepository().getSelectedTabId()

                // The item must already have a row somewhere in the tab. Without one nothing is
                // inserted, although its id stays in uniqueIds.
                val menuItem = findItemByIdAnyMenu(itemId)

                if (menuItem != null) {
                    // Position 1 skips the favourite header and goes to the section-building
                    // branch.
                    val favoriteHeader = if (position != 1) {
                        itemsLiveData.value?.firstOrNull {
                            val data = it as? MenuHeaderData
                            data?.isFavorite == true
                        }
                    } else {
                        null
                    }
                    if (favoriteHeader != null) {
                        // Check if item exists in this specific menu
                        val itemExistsInMenu = menuId != null &&
                                itemsLiveData.value.orEmpty().any {
                                    val data = it as? MenuItemData
                                    data?.menuId.equals(menuId, ignoreCase = true) &&
                                            data?.id.equals(itemId, ignoreCase = true)
                                }

                        // Nothing is added when the selected tab's menu already shows this item
                        // (ids matched ignoring case).
                        if (!itemExistsInMenu) {
                            // Build the favourite item from the curator model when it is available
                            val rvDataFunction1Response = getMenuRepository().curatorModel?.let { curatorModel ->
                                val item = getMenuRepository().menuMap[itemId] ?: return@let null

                                // Resolved from the menus and tabs of the curator's menu info; its
                                // first value decides whether the new row is disabled.
                                val disabledState =
                                    BaseMenuRvDataCurator.resolveDisabledState(
                                        item,
                                        curatorModel.menuInfo.menus,
                                        curatorModel.menuInfo.menuTabs
                                    )
                                // The id of the category after this menu, used to bound the image
                                // scan.
                                val nextCategoryId = getMenuRepository().resolveSnippetTitle(menuId, itemsLiveData.value) ?: ""
                                val listValue = itemsLiveData.value
                                val menuStartIndex = MenuCartUIHelper.findCategoryIndex(menuId, listValue)
                                val nextMenuStartIndex = MenuCartUIHelper.findCategoryIndex(nextCategoryId, listValue)
                                // Scans the menu's rows up to the start of the next menu, or up to
                                // the last row (excluded) when there is no next menu. Example: a
                                // menu at 4 with the next at 12 scans rows 4 to 11; with no next
                                // menu in 20 rows it scans 4 to 18.
                                val anyItemHasImage = if (menuStartIndex == -1 || listValue == null) {
                                    false
                                } else {
                                    val to = if (nextMenuStartIndex == -1) (listValue.size - 1) else nextMenuStartIndex
                                    val subList = listValue.subList(menuStartIndex, to)
                                    subList.any { listItem ->
                                        listItem is MenuItemWithImageLeftData && !listItem.imageUrl.isNullOrEmpty()
                                    }
                                }

                                // Menu that the item belongs to
                                val menuData = curatorModel.menuInfo?.menus?.find { it.id.equals(menuId, ignoreCase = true) }

                                (getMenuHelper() as? BaseMenuRvDataCurator)?.let { helper ->
                                    val data = helper.createMenuItemData(
                                        curatorModel,
                                        item,
                                        null,
                                        item.dishCategoryRank,
                                        menuData?.name,
                                        menuData?.id,
                                        menuItem.name,
                                        menuItem.id,
                                        disabledState.first,
                                        menuData?.disabledStepperText,
                                        false,
                                        false,
                                        menuData?.isFavorite ?: false,
                                        false,
                                        "menu",
                                        null,
                                        menuData?.itemDisplayConfigData?.itemCardType,
                                        anyItemHasImage,
                                        null
                                    )
                                    data.hasAnyItemWithImage = curatorModel.isPrefetched
                                    // The new row is marked as a favourite-category row with a
                                    // marked bookmark, under the selected menu or else the item's
                                    // own menu.
                                    data.categoryFavorite = true
                                    data.bookmarkButtonToggleState = ToggleState.STATE_MARKED
                                    data.menuId = menuId ?: menuItem.menuId
                                    // Image-left items keep their image only when the category already shows images
                                    data.imageUrl = if (anyItemHasImage || data !is MenuItemWithImageLeftData) data.imageUrl else ""
                                    if (data is MenuItemWithImageLeftData) data.imagePlaceHolderUrl = (
                                        if (anyItemHasImage) curatorModel.menuInfo?.menuConfig?.imagePlaceHolderUrl else null
                                    )
                                    if (data is MenuItemWithImageLeftData) {
                                        val config = curatorModel.menuConfig?.itemDisplaySubtitleConfigData
                                        data.displaySubtitleData = MenuCartUIHelper.getDisplaySubtitleData(config)
                                    }
                                    data
                                }
                            } ?: run {
                                (ZUtilKT.copyObject(MenuItemData::class.java, menuItem) as? MenuItemData)?.apply {
                                    // Used when there is no curator model, the item is missing
                                    // from menuMap, or the helper is not a BaseMenuRvDataCurator:
                                    // a copy of the existing row with the same favourite fields
                                    // set.
                                    categoryFavorite = true
                                    bookmarkButtonToggleState = ToggleState.STATE_MARKED
                                    this.menuId = menuId ?: menuItem.menuId
                                }
                            }
                            val favoriteHeaderData = itemsLiveData.value?.withIndex()?.firstOrNull {
                                val data = it.value as? MenuHeaderData
                                data?.isFavorite == true
                            }
                            // Right below the favourite header. No header gives null, and
                            // insertAndScroll ignores a null position.
                            val insertPosition = getInsertIndexBelowHeader(favoriteHeaderData)
                            // Image-left rows go in alone, and other item rows get a separator in
                            // front. Anything else inserts nothing.
                            val newItemData: MutableList<UniversalRvData>? = when (rvDataFunction1Response) {
                                is MenuItemWithImageLeftData -> mutableListOf<UniversalRvData>(rvDataFunction1Response)
                                is MenuItemData -> mutableListOf<UniversalRvData>(MenuCartUIHelper.getItemSeparator(), rvDataFunction1Response)
                                else -> null
                            }
                            if (newItemData != null) {
                                insertAndScroll(insertPosition, newItemData, menuId)
                            }
                            // A single row changed, so cartChanged is false.
                            cartChanged = false
                            updateHeaderPayload(
                                favoriteHeaderData,
                                itemId,
                                true,
                                menuItem.count
                            )
                        }
                    } else {
                        // Without a favourite header, or with position 1, the menu's whole section
                        // is built and inserted in front of the rows of the category that follows.
                        // getCategoryInsertIndex gives -1 when that category has no rows, and then
                        // nothing is inserted.
                        val categoryName = getMenuRepository().resolveSnippetTitle(menuId, itemsLiveData.value)
                        val categoryData = buildCategorySection(position, menuId, categoryName)
                        val index = getCategoryInsertIndex(categoryName)
                        if (categoryData != null) insertAndScroll(index, categoryData, categoryName)
                        cartChanged = true
                        // The header recounted is the favourite header found after the insert, not
                        // the menu's own header.
                        val headerData = itemsLiveData.value?.withIndex()?.firstOrNull {
                            val data = it.value as? MenuHeaderData
                            data?.isFavorite == true
                        }
                        updateHeaderPayload(headerData, itemId, true, menuItem.count)
                    }
                }
            }

        } else {
            // The selected tab's menu is taken as the item's menu: its header, its item row and
            // its highlight id drive the removal.
            removeFabByMenuId(getMenuRepository().getSelectedTabId())
            uniqueIds.remove(itemId)

            val menuOfItem = getMenuRepository().getSelectedTabId()

            if (menuOfItem != null) {

                // Find header of the SAME menu
                val headerDataWithIndex = itemsLiveData.value?.withIndex()?.firstOrNull {
                    val data = it.value as? MenuHeaderData
                    (data?.id == menuOfItem)
                }

                // A position above 0 targets the item's row in that menu. Otherwise the menu's
                // header is the target, and the whole section goes.
                val itemIndex = if (position > 0) {
                    findItemIndex(menuOfItem, itemId)
                } else {
                    itemsLiveData.value?.indexOfFirst {
                        val data = it as? MenuHeaderData
                        (data?.id == menuOfItem)
                    }
                }

                val highlightId = (headerDataWithIndex?.value as? MenuHeaderData)?.highlightId

                val removedItemCount = getRemovedItemCount(position, itemIndex, highlightId)

                // The header payload carries the count on the item's row in any menu, or 0 when
                // the tab has no row for it.
                val itemData = findItemByIdAnyMenu(itemId)

                updateHeaderPayload(
                    headerDataWithIndex,
                    itemId,
                    false,
                    itemData?.count ?: 0
                )

                // An index of 0, -1 or null removes nothing; the header payload has already been
                // posted.
                val checkIndex = itemIndex?.takeIf { it > 0 }

                checkIndex?.let { index ->

                    val isHeaderPresent =
                        itemsLiveData.value?.let { ListUtils2.safeGet(index, it) } is MenuHeaderData ||
                                MenuCartUIHelper.hasHeaderBefore(index, itemsLiveData.value)

                    // Together with isHeaderPresent, a header at index is the whole-section case:
                    // removedItemCount rows go from the header on.
                    val isSeparatorToRemove =
                        itemsLiveData.value?.let { ListUtils2.safeGet(index, it) } is MenuHeaderData ||
                                MenuCartUIHelper.hasHeaderAfter(index, itemsLiveData.value)

                    val menuIndex = getMenuRepository().menuInfo?.menus?.let { menus ->
                        menus.find { it.id.equals(menuOfItem, ignoreCase = true) }
                    }
                    // Image-left menus ("item_card_with_image_left") have no separators between
                    // items, so rows go one per item, starting from the item itself.
                    val isCarouselStyle = menuIndex?.itemDisplayConfigData?.itemCardType?.equals("item_card_with_image_left", ignoreCase = true) == true

                    // Count logic
                    val startIndex = if (isCarouselStyle) index else index - 1
                    val countWithSeparators = if (isCarouselStyle) removedItemCount else removedItemCount * 2
                    val deleteAtIndex = if (!isHeaderPresent) startIndex else index
                    // Trace: a plain item at 9 with no header next to it gives deleteAtIndex 8,
                    // and two rows go, the separator at 8 and the item. An image-left item at 9
                    // gives deleteAtIndex 9 and removes one row.
                    val itemsToRemove = if (isHeaderPresent && isSeparatorToRemove) removedItemCount else countWithSeparators

                    // Remove the item rows
                    repeat(itemsToRemove) {
                        itemsLiveData.value?.removeAt(deleteAtIndex)
                    }

                    // A header directly followed by a separator has no items left, so both are removed
                    val checkHeaderIndex = index - 1
                    // Read after the removals, at the same index.
                    val sepCheck = itemsLiveData.value?.let { ListUtils2.safeGet(index, it) }

                    if (sepCheck is SnippetConfigSeparatorType) {
                        val headerCheck =
                            itemsLiveData.value?.let { ListUtils2.safeGet(checkHeaderIndex, it) }

                        if (headerCheck is MenuHeaderData) {
                            itemsLiveData.value?.removeAt(index)
                            itemsLiveData.value?.removeAt(index - 1)
                            // The reported range starts at the header and counts removedItemCount
                            // plus the header and the separator.
                            postScrollToItem(index - 1, removedItemCount + 2, menuOfItem)
                            // Also drops the FAB entry and any pending highlight for that section.
                            removeHighlight(highlightId)
                            cartChanged = true
                        } else {
                            // Reports the same start and count as the removal loop.
                            postScrollToItem(deleteAtIndex, itemsToRemove, menuOfItem)
                        }
                    } else {
                        postScrollToItem(deleteAtIndex, itemsToRemove, menuOfItem)
                    }
                }
            }
        }
        // Re-selects the current tab with cartChanged, as at the end of updateCartItem.
        val selectedCategoryId = getSelectedCategoryId()
        if (selectedCategoryId != null) {
            onMenuTabSelected(selectedCategoryId, cartChanged)
        }
    }

    /**
     * Must be assigned before trackSearchCleared runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchHelper: SearchHelper
    @get:JvmName("getListUpdateLiveDataValue")
    val listUpdateLiveData = MutableLiveData<Event2<List<UniversalRvData>>>()
    /**
     * highlightMenuHeader posts the id here when no header needs expanding.
     */
    val highlightTabLiveData = MediatorLiveData<Event2<String>>()
    override fun onPageLoaded() {
        refreshEvent.value = null
    }

    /**
     * This functions checks if the provided id is of a menu header,
     * then check if that menu header is already expanded, if it isn't
     * it will first expand the menu header, then navigate to it in the recyclerview.
     *
     * If it isn't a menu header, then it simply navigates to it in the recyclerview
     */
    fun highlightMenuHeader(id: String) {
        // A header whose highlight id matches is preferred. Otherwise the first identifiable row
        // with that id is taken, and it counts below only when it is also a MenuHeaderData.
        var headerIndex = itemsLiveData.value?.indexOfFirst { (it as? MenuHeaderData)?.highlightId == id }
            ?.takeIf { it != -1 }
            ?: itemsLiveData.value?.indexOfFirst { (it as? IdentifiableRvData2)?.id == id }
        // get the item at headerIndex to verify if this is MenuHeaderData
        val item = itemsLiveData.value?.getOrNull(headerIndex ?: -1)
                as? MenuHeaderData

        if (headerIndex != null && headerIndex != -1 && item != null) {
            // if menu is not already expanded then expand it as well
            // before navigating to it in the recyclerview
            if (!isHeaderExpanded(item, headerIndex)) {
                expandOrCollapseMenuHeader(
                    id = item.id,
                    expand = true,
                    headerIndex = headerIndex,
                    scrollEdge = null
                )
                lastHighlightId = id
                return
            }

            // Expand the header again unless another header comes before the add-ons section
            val nextHeaderIndex = itemsLiveData.value?.drop(headerIndex + 1)?.indexOfFirst { it is MenuHeaderData } ?: -1
            val addOnsIndex = itemsLiveData.value?.drop(headerIndex + 1)?.indexOfFirst { it is AddOnsCollapsibleData } ?: -1
            // Both indexes count from the row after the header and are -1 when absent, so a
            // missing add-ons row always passes. Example: next header at 6 and add-ons at 2 means
            // the header is expanded again. Add-ons at 9 past a header at 6 falls through to the
            // tab event. The tab event is thus reached only when no header is found, or when an
            // add-ons row exists but lies past the next header or there is no next header.
            if (addOnsIndex <= nextHeaderIndex) {
                expandOrCollapseMenuHeader(
                    id = item.id,
                    expand = true,
                    headerIndex = headerIndex,
                    scrollEdge = null
                )
                lastHighlightId = id
                return
            }
        }

        highlightTabLiveData.value = Event2(id)
    }

    /**
     * Rebuilds one category's rows with buildSectionedItem, where isLastHiddenMenu carries expand,
     * posts them through onCollapsibleItemToggled and then tracks the change. No curator model, or
     * no built result, stops it silently.
     */
    override fun expandOrCollapseMenuCategoryHeader(categoryId: String, menuId: String, expand: Boolean, headerIndex: Int) {
        val curator = menuRepository.curatorModel ?: return
        val itemsForCollapsibleItemToggleData = getMenuHelper().buildSectionedItem(
            curatorModel = curator,
            menuId = menuId,
            categoryId = categoryId,
            isLastHiddenMenu = expand,
            tabId = getSelectedCategoryId(),
            shouldBypassCache = false
        ) ?: return

        onCollapsibleItemToggled(
            MenuCollapsibleItemData(
                id = categoryId,
                items = itemsForCollapsibleItemToggleData.second,
                headerData = itemsForCollapsibleItemToggleData.first,
                expand = expand,
                position = headerIndex
            )
        )

        trackMenuExpansion(
            expand = expand,
            menuId = menuId,
            categoryId = categoryId
        )
    }

    /**
     * Does the same for a whole menu. The header and its rows come from buildHeaderWithItems, with
     * verticalMode carrying expand and this tab as the target. scrollEdge travels as the event's
     * category for the observer to scroll to.
     */
    override fun expandOrCollapseMenuHeader(id: String, expand: Boolean, headerIndex: Int, scrollEdge: ZMenuCategory?) {

        val curator = menuRepository.curatorModel ?: return
        val itemsForCollapsibleItemToggleData = getMenuHelper().buildHeaderWithItems(
            curatorModel = curator,
            menuId = id,
            verticalMode = expand,
            targetTabId = menuTabId,
            isExpanded = false
        ) ?: return

        collapsibleItemLiveData.value = Event2(
            MenuCollapsibleItemData(
                id = id,
                items = itemsForCollapsibleItemToggleData.second,
                headerData = itemsForCollapsibleItemToggleData.first,
                expand = expand,
                position = headerIndex,
                category = scrollEdge
            )
        )

        trackMenuExpansion(
            expand = expand,
            menuId = id,
            categoryId = null
        )
    }

    /**
     * Only expand events count, and only while the helper has an expanded header id. The result is
     * true when the event is for that header, or when one of its child headers is expanded and has
     * that id.
     */
    fun shouldExpandItem(data: MenuCollapsibleItemData): Boolean {
        if (recommendationHelper.expandedHeaderId.isNullOrBlank() || !data.expand) {
            return false
        }

        if (data.id == recommendationHelper.expandedHeaderId) {
            return true
        }

        val headers = data.items?.filterIsInstance<BaseExpandableHeaderData>()
        if (headers?.isNotEmpty() == true) {
            val isMenuExpanded = headers?.any {
                it.expanded && it.id == recommendationHelper.expandedHeaderId
            } ?: false
            return isMenuExpanded
        }

        return false
    }

    override fun markPaused() {
        hasPendingRefresh = true
    }

    /**
     * When offline, this also fires noNetworkEvent and refreshes the cart before returning false.
     */
    override fun isFabVisible(): Boolean {
        return if (CommonLib.isConnected()) {
            true
        } else {
            noNetworkEvent.value = null
            resetScreen()
            false
        }
    }

    /**
     * Drops the pending "MenuSearchTyped" task from searchHelper, then tracks the clear under the
     * dine-out or the delivery event name.
     */
    override fun trackSearchCleared(source: String) {
        searchHelper.removeTask("MenuSearchTyped")

        val trackAction = if (menuRepository.initModel?.orderType == OrderType.DINEOUT) {
            "DiningMenuSearchClearTapped"
        } else {
            "MenuSearchClearTapped"
        }

        menuTracker?.trackSearch(
            resId = menuRepository.resId,
            hashtags = MenuCartHelper.joinFilterCodes(menuRepository.curatorModel?.filter?.filterDtos),
            items = MenuCartHelper.toItemIdsJson(menuRepository.selectedItems),
            categoryId = menuRepository.getSelectedTabId(),
            category = menuRepository.getSelectedTabId()?.let { findTabById(it) }?.name.orEmpty(),
            action = trackAction,
            source = source
        )
    }

    /**
     * A menu id missing from menuInfo stops it: indexOfFirst gives -1 and getOrNull gives null.
     * The category is looked up only for a non-blank id.
     */
    fun trackMenuExpansion(
        expand: Boolean,
        menuId: String,
        categoryId: String?
    ) {
        val menuIndex = menuRepository.menuInfo?.menus?.indexOfFirst { it?.id == menuId } ?: return
        val menu = menuRepository.menuInfo?.menus?.getOrNull(menuIndex) ?: return
        val category = categoryId?.takeIf { it.isNotBlank() }?.let { catId ->
            menu.categories?.find { it?.id == catId }
        }

        menuTracker?.trackExpansion(
            resId = menuRepository.resId,
            expand = expand,
            menuId = menuId,
            menuName = menu.name,
            menuItemCount = menu.itemCount,
            menuIndex = menuIndex,
            categoryId = categoryId,
            categoryName = category?.name,
            categoryItemCount = category?.itemCount
        )
    }

    override fun getScrollStateLiveData(): MutableLiveData<Pair<Boolean, Int?>> {
        return blankStateLiveData
    }

    /**
     * Only FAB clicks for this tab act: the menu's header is highlighted and the click tracked.
     */
    override fun onFabClicked(fabListData: MenuFab.FabListData, menuTabId: String) {
        if (menuTabId == this.menuTabId) {
            highlightMenuHeader(fabListData.menuId)
            menuTracker?.trackFabClick(
                resId = menuRepository.resId.toString(),
                menuId = fabListData.subTitle,
                menuName = fabListData.title,
                orderMode = menuRepository.initModel.orderType
            )
        }
    }

    override fun getAddOnRecommendationLiveData(): MutableLiveData<OpenAddOnRecommendationModel> {
        return addOnRecommendationLiveData
    }

    /**
     * Used for both adds and removals, with showCustomise sent as isRecommendedItem. itemDepth
     * stays empty unless the parent item has a menu id. Unknown items count as veg. showCustomize
     * is true unless the menu item's quantity is exactly 0, so a missing item gives true.
     */
    fun trackRecommendedItemAdded(data: MenuItemData, quantity: Int, showCustomise: Boolean) {
        val forCardType = (data as? BaseMenuRecommendedItemData)?.forCardType
        val parentItem = (data as? BaseMenuRecommendedItemData)?.parentMenuItemData
        var itemDepth = ""
        parentItem?.menuId?.let {
            val itemDepthData = menuRepository.getItemDepthData(parentItem.id, it)
            itemDepth = CommonsKitHelper.toJson(itemDepthData)
        }
        val isRecoHasImage = data.imageUrl?.isNotEmpty() == true
        val isItemVeg = menuRepository.menuMap[data.id]?.isVeg ?: true
        val menuName = data.menuName
        val parentMenuName: String = parentItem?.menuName.orEmpty()
        menuTracker?.trackRecommendedItem(
            resId = menuRepository.resId.toString(),
            recoItemId = data.id,
            parentItemId = parentItem?.id.orEmpty(),
            quantity = quantity.toString(),
            cost = data.price.toString(),
            rating = data.rating.toString(),
            isRecommendedItem = showCustomise,
            isOnDiningPage = OrderType.DINEOUT == menuRepository.initModel.orderType,
            menuSessionId = menuRepository.getMenuSessionId(),
            itemDepth = itemDepth,
            recoHasImage = isRecoHasImage,
            isVeg = isItemVeg,
            menuName = menuName,
            parentMenuName = parentMenuName,
            forCardType = forCardType ?: ForCardType.FOR_TYPE_V1,
            showCustomize = menuRepository.menuMap[data.id]?.quantity != 0
        )
    }

    /**
     * Sends one CleverTap event with the item's details, the cart's price and pre-discount
     * subtotal, and the selected place name.
     */
    fun trackItemRemoved(data: MenuItemData) {
        CleverTapHelper.sendEvent(
            TrackerHelper.createCleverTapEvent("O2_Menu_Page_Item_Removed").apply {
                putProperty(data.desc, "Description_Displayed")
                putProperty(data.id, "Item_ID")
                putProperty((!TextUtils.isEmpty(data.imageUrl)).toString(), "Image_Displayed")
                putProperty(MenuCartRepository2.MenuCartDefaults.getPrice(menuRepository).toString(), "Price")
                putProperty(MenuCartRepository2.MenuCartDefaults.getItem(menuRepository, data.id).isVeg.toString(), "Veg")
                putProperty(menuRepository.selectedLocation.userAddress?.place?.placeName, "Place_Name")
                putProperty(MenuCartHelper.hasGroups(MenuCartRepository2.MenuCartDefaults.getItem(menuRepository, data.id)).toString(), "Customisation_Available")
                putProperty(data.menuName, "Category_Name")
                putProperty(data.name, "Item_Name")
                putProperty(MenuCartRepository2.MenuCartDefaults.getPreDiscountSubTotal(menuRepository).toString(), "Pre_Discount_Subtotal")
            }
        )
    }

    override fun getListUpdateLiveData(): MutableLiveData<Event2<List<UniversalRvData>>> {
        return listUpdateLiveData
    }

    /**
     * Counts the items of the header's menu, across all its categories, that pass the current
     * filters. It writes that count to the header, posts it with the header's index, and sets the
     * same count as the subtitle of the matching FAB entry. Example: categories of 3 and 4 items
     * with 5 passing give 5 and the subtitle "5". A null header does nothing.
     */
    fun updateHeaderPayload(headerWIthIndex: IndexedValue<UniversalRvData>?, highLightItemId: String?, shouldAnimate: Boolean, totalItemsVisible: Int) {
        headerWIthIndex?.let {
            val menuId = (it.value as? MenuHeaderData)?.id

            var count = 0
            getMenuRepository().menuInfo?.menus?.find { menu ->
                menu.id == menuId
            }?.categories?.forEach { category ->
                category.items.forEach { item ->
                    if (getMenuHelper().menuCartFilter.passesFilters(
                            item,
                            getMenuRepository().menuFilter,
                            menuInfo = getMenuRepository().menuInfo,
                            shouldCheckMatchingGroup = getMenuRepository().shouldFilterCustomisationItem()
                        )
                    ) count ++
                }
            }

            val highlightId = (headerWIthIndex.value as? MenuHeaderData)?.highlightId

            (headerWIthIndex.value as? MenuHeaderData)?.itemCount = count
            headerLiveData.value = MenuHeaderPayload(
                payload = MenuItemPayload(highLightItemId, totalItemsVisible),
                itemCount = count,
                index = headerWIthIndex.index,
                shouldAnimate = shouldAnimate
            )

            val item: MenuFab.FabListData? = fabList?.find { item ->
                item.menuId == highlightId
            }

            item?.apply {
                subTitle = count.toString()
            }
        }
    }

    /**
     * In delivery the cap defaults to 1, so once one registered item is marked added, no new item
     * is registered unless the response sets maxRailCount. Position -1, favourite-category items,
     * recommended items, items already registered and items without a category are never
     * registered.
     */
    fun addRecommendedItem(data: MenuItemData, position: Int) {
        // We won't add it to the config
        if (position == -1
            || (data.categoryFavorite == true)
            || data.isRecommendedItem
            || recommendationHelper.recommendationConfigs.containsKey(data.id)
            || data.categoryId == null
        ) {
            return
        }

        val addedRecommendationConfigCount = recommendationHelper.recommendationConfigs.values.filter { it.isAdded }.size

        // Dine-out has effectively no limit unless the response sets one
        var maxRailCount = if (OrderType.DINEOUT == getMenuRepository().initModel.orderType) 1000000 else 1
        getMenuRepository().getRecommendedItems()?.forRecommendationData?.maxRailCount?.let {
            maxRailCount = it
        }

        if (addedRecommendationConfigCount < maxRailCount) {
            recommendationHelper.recommendationConfigs[data.id] = RecommendationConfig(
                data.categoryId!!,
                false,
                ArrayList()
            )
        }
    }

  private val blanStateLiveData = MutableLiveData<Pair<Boolean, Int>>()

  private lateinit var blankItems: ArrayList<UniversalRvData>

  /**
   * Runs on the IO dispatcher, so every live data here is written with postValue. With
   * shouldShowMenuSearchExplore it fills the explore grid from the search grid layout; otherwise
   * it builds the blank-state pills and the recommended rows. Either way the result goes to
   * searchResultsLiveData. Without a curator model nothing happens.
   */
  override fun addBlankStateData(shouldShowMenuSearchExplore: Boolean) {
    viewModelScope.launch(Dispatchers.IO) {
      getMenuRepository().curatorModel?.let { curatorModel ->
        curatorModel.resIdentifier = null
        val resultItem: MutableList<UniversalRvData> = mutableListOf()
        if (shouldShowMenuSearchExplore) {
          exploreItems.clear()
          exploreItems.addAll(
            mutableListOf<MenuExploreItemData>().apply {
              val exploreItemsTrackingData: ArrayList<MenuSearchExploreItemData> =  arrayListOf()
              // Three columns when the layout sets no width.
              val gridMaxWidth = getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.maxWidth ?: 3
              getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.items?.forEachIndexed { position, itemData ->
                val addedItemCount = getMenuRepository().curatorModel?.cartItemsByGroup?.get(itemData.id)?.sumOf { it.quantity } ?: 0
                // The header text gets the item's added count in its added_item_count placeholder,
                // and it is shown only when that count is above 0.
                val description = ListUtils2.replacePlaceholders(
                    getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.itemHeader?.text,
                    mapOf("added_item_count" to addedItemCount.toString())
                )
                // Cells without an id are left out of the grid but are still tracked below.
                // Example: contentWidth 1000, 3 columns, a cell 2 wide and 1 high, dividerHeight 6
                // gives a width of 1000 / 3 * 2 - 18 ≈ 648.7 and a height of 1000 / 3 ≈ 333.3.
                itemData.id?.let { id ->
                  add(
                    MenuExploreItemData(
                      id = id,
                      imageData =itemData.medias?.find { it.type == "image" }?.mediaData as? ImageData
                          ?: getMenuRepository().curatorModel?.menuItems?.get(itemData.id)?.media?.find { it.type == "image" }?.mediaData as? ImageData,
                      titleData = getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.itemHeader,
                      topLeftImage = getMenuRepository().curatorModel?.let { getMenuHelper().buildMenuItemData(it, itemData.id) }?.primarySlugTagData?.imageData,
                      rank = position + 1,
                      heightScale = itemData.cellDimensions?.height,
                      widthScale = itemData.cellDimensions?.width,
                      // Cell size is its share of the content width by the grid's column count, less the spacing
                      imageDefaultWidth = (contentWidth / gridMaxWidth.toFloat()) * (itemData.cellDimensions?.width ?: 1) - (dividerHeight * (gridMaxWidth)),
                      imageDefaultHeight = (contentWidth / gridMaxWidth.toFloat()) * (itemData.cellDimensions?.height
                          ?: 1) - (initialCount * 2),
                      defaultImageSize = cardWidth,
                      itemAddedText = if (addedItemCount == 0) null else description,
                      totalAddedItemQuantity = addedItemCount
                    )
                  )
                }
                exploreItemsTrackingData.add(MenuSearchExploreItemData(
                  catalogueId = itemData.id,
                  itemRank = position + 1,
                  height = itemData.cellDimensions?.height,
                  width = itemData.cellDimensions?.width
                ))
              }
              menuTracker?.trackSearchExploreImpression(getMenuRepository().resId.toString(), getMenuRepository().menuTrackingSessionId ?: "", exploreItemsTrackingData)
            }
          )
          // A non-empty grid is shown with its column count, an optional title, the cells and a
          // bottom spacer. An empty grid is hidden, and an empty result list is posted.
          if (!ListUtils.isNullOrEmpty(exploreItems)) {
            blankStateLiveData.postValue(Pair(true, getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.maxWidth ?: 3))
            curatorModel.menuInfo.menuSearchData?.searchGridLayout?.title?.let {
              if (!it.text.isNullOrEmpty()) {
                resultItem.add(
                  TitleRvData(
                    titleData = curatorModel.menuInfo.menuSearchData?.searchGridLayout?.title,
                    layoutConfigData = LayoutConfigData(0, R.dimen.sushi_spacing_base)
                  )
                )
              }
            }
            resultItem.addAll(exploreItems)
            resultItem.add(EmptySnippetData(ResourceUtils.getDimensionPixelSize(R.dimen.size_60)))

          } else {
            blankStateLiveData.postValue(Pair(false,0))
          }
          // Posted in both cases, so an empty grid still clears the earlier results.
          searchResultsLiveData.postValue(Event2(resultItem))
          return@let
        } else {
          blankStateLiveData.postValue(Pair(false,0))
          // blankItems is lateinit, so it is cleared only after an earlier call has set it.
          if (::blankItems.isInitialized) blankItems.clear()
          val items: ArrayList<UniversalRvData> = ArrayList()
          val blankStatePillTracking: MutableList<String> = mutableListOf()
          val blankStatePills = getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.blankState?.pillData
          blankStatePills?.let {
            // Each pill becomes a list action with a 1-based rank. Its text keeps
            // pillTextMaxLength lines, or 100 when that is unset, and its title is added to the
            // tracking list.
            items.addAll(it.mapIndexed { position, pillData ->
                  blankStatePillTracking.add(pillData.title ?: "")
                  ZHorizontalListActionData(
                    titleData = TextData(
                      pillData.title,
                      ColorData("grey", "800"),
                      TextSizeData("regular", "400"),
                      pillData.prefixIcon,
                      maxLines = getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.blankState?.pillTextMaxLength
                          ?: 100
                    ),
                    titleLayoutConfigData = LayoutConfigData(0, 0, 0, 0, R.dimen.sushi_spacing_mini, R.dimen.sushi_spacing_mini),
                    cornerRadius = (ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)),
                    height = 30,
                    rank = position + 1
                  ).apply{
                    shouldAddRippleEffect = true
                  }
                }
            )
          }

          menuTracker?.trackBlankStatePillsImpression(getMenuRepository().resId.toString(), getMenuRepository().menuTrackingSessionId ?: "", blankStatePillTracking, getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.blankState?.pillType ?: 0)

          // blankItems now holds the pill list shown in the rail below.
          blankItems = items
          if (!ListUtils.isNullOrEmpty(items)) {
            if(getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.blankState?.title?.text.isNullOrEmpty().not()) {
              resultItem.add(
                TitleRvData(
                  titleData = getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.blankState?.title,
                  layoutConfigData = LayoutConfigData(0, R.dimen.sushi_spacing_base)
                ))
            }

            // pillType 1 shows the pills as a row with evenly divided spacing; any other type uses
            // the plain row.
            val isPillHorizontal = (getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.blankState?.pillType == 1)
            if (isPillHorizontal) {
              resultItem.add(
                HorizontalRvData(
                  horizontalListItems = blankItems,
                  bgColor = ColorData("white", "500"),
                  shouldDivideItemsSpace = true,
                  itemDecorationOrientation = 2
                )
              )
            } else {
              resultItem.add(
                HorizontalRvData(
                  horizontalListItems = blankItems,
                  bgColor = ColorData("white", "500")
                )
              )
            }

          }
          // Recommended rows are appended even when there are no pills.
          resultItem.addAll(getMenuHelper().buildRecommendedRvData(curatorModel))
          searchResultsLiveData.postValue(Event2(resultItem))
          // Only deliverable restaurants mark that more is loading.
          if(getMenuRepository().isDeliverable()) {
            hasMoreLiveData.postValue(true)
          }
        }
      }
    }
  }

    override fun getMenuTabId(): String {
        return menuTabId
    }

    /**
     * Opens the offer of the menu whose id equals linkId, when its click action carries a
     * GenericBottomSheetData.
     */
    override fun onLinkButtonClick(linkId: String?) {
        menuRepository.curatorModel?.menuInfo?.menus?.find { listItem ->
            linkId == listItem.id
        }?.offerData?.clickAction?.actionData?.let {
            if (it is GenericBottomSheetData) {
                bottomSheetLiveData.value = Event2(it)
            }
        }
    }

    /**
     * Ignores a row with no children and a negative position. Otherwise it flips the row's state,
     * posts an UPDATE for it and stores it at the position. It then inserts or removes the
     * children and posts that change. Example: a row at 4 with 3 children expands into rows 5, 6
     * and 7.
     */
    override fun onAccordionClicked(adapterPosition: Int, data: AccordionType2Data) {
        val childList = data.childList
        if (ListUtils2.isEmpty(childList) || data.childCount == 0 || adapterPosition < 0)
            return

        data.isExpanded = !data.isExpanded
        accordionUpdateLiveData.value = MenuAccordionUpdateData(
            adapterPosition, AccordionState.UPDATE, data
        )

        itemsLiveData.value?.apply {
            this[adapterPosition] = data
        }

        accordionUpdateLiveData.value =
            if (data.isExpanded) {
                itemsLiveData.value?.addAll(adapterPosition + 1, childList!!)
                MenuAccordionUpdateData(
                    adapterPosition + 1, AccordionState.ADD, dataList = childList
                )
            } else {
                // Children are removed by equality from the whole list, not only from the rows
                // after the accordion.
                itemsLiveData.value?.removeAll(childList!!.toList())
                MenuAccordionUpdateData(
                    adapterPosition + 1, AccordionState.REMOVE, count = data.childCount
                )
            }

    }

    /**
     * On a deliverable search page only rank 0 goes through. The removal is handled only when the
     * menu asks for the type 3 repeat-customisation sheet.
     */
    override fun onItemTapped(rank: Int, itemId: String) {
        if (menuRepository.isDeliverable() && "search".equals(pageOpenedFrom, ignoreCase = true) && rank != 0) {
            return
        }
        if (!isRepeatCustomisationType3(itemId)) {
            return
        }
        recommendationHelper.handleItemRemoval(rank, itemId, "menu", itemsLiveData.value)
    }

    /**
     * Whether the menu's add-new config asks for the type 3 repeat-customisation sheet (case
     * ignored; no config, no match).
     */
    fun isRepeatCustomisationType3(itemId: String): Boolean =
        menuRepository.menuInfo?.customisationConfig?.menuItemAddNewConfigData?.type.equals("REPEAT_CUSTOMISATION_SHEET_TYPE_3", true)

    /**
     * The item rows seen on screen, in the order they were viewed.
     */
    val selectedMenuItems = ArrayList<MenuItemData>()

    /**
     * Every viewed row is appended, repeats included.
     */
    override fun onItemViewed(item: MenuItemData) {
        selectedMenuItems.add(item)
    }

    /**
     * Empties the registered items and the expanded header id, so later adds register again.
     */
    override fun resetRecommendations() {
        recommendationHelper.recommendationConfigs.clear()
        recommendationHelper.expandedHeaderId = null
    }


    override fun onRightButtonClicked(rightActionData: ActionItemData?) {
        onOverflowActionClicked(rightActionData)
    }

    /**
     * An empty category id is ignored. The impression uses the menu name found for the category id
     * and the repository's current menu id.
     */
    override fun onHeaderVisible(
        categoryId: String, menuId: String, categoryName: String, position: Int
    ) {
        if (categoryId.isEmpty())
            return
        var menuName = MenuCartUIHelper.getMenuNameById(menuRepository.menuInfo, categoryId)

        MenuTrackingImpl.trackCategoryImpression(
            menuRepository.resId,
            menuRepository.initModel.currentMenuId,
            categoryId,
            menuName ?: ""
        )
    }

    /**
     * Records only type 70 snippets whose metadata is a MenuItemData.
     */
    override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?) {
        if (data?.metadata is MenuItemData) {
            selectedMenuItems.add(data.metadata as? MenuItemData ?: return)
        }
    }

    /**
     * Opens the variant sheet for a linked dish. A null item, or a selection event that is not
     * mutable, does nothing. The add button shows only when the item has no linked dishes.
     */
    override fun onMenuItemVariantChanged(data: MenuItemData?, itemId: String) {
        if (data == null) return
        getVariantSelectionEvent().let {
            if (it !is MutableLiveData)
                return
            it.value = Event2(
                CustomizationHelperData(
                    itemId,
                    data.categoryId,
                    data.menuName,
                    data.categoryName,
                    MenuCartRepository2.MenuCartDefaults.getMenuItem4(menuRepository, itemId).boxDetails,
                    -1,
                    data.positionInRail,
                    data.trackingDishType,
                    data.rank,
                    menuRepository.menuColorConfig?.customisationBottomSheetColorConfig,
                    menuTabId,
                    data.isRecommendedItem,
                    if (data is MenuRecommendedItemData) data.menuItemForWhichItIsRecommended else null,
                    data.menuId,
                    null,
                    false,
                    sourceForDishModification = data.sourceForDishModification,
                    isLinkedDish = true,
                    applicableSubscriptionTypeIds = menuRepository.getItemIdsForCategory(itemId, "", data.customizable),
                    customizationKey = menuRepository.buildCustomisationKey(itemId, "", data.customizable),
                    showAddCta = !data.hasLinkedDishesPresent,
                    customisationConfig = menuRepository.menuInfo?.customisationConfig)
            )
        }
    }

    /**
     * Once the added linked dish is no longer in the cart, removes its recommendation rail together
     * with the row above it and posts the rows around that place for scrolling.
     */
    override fun onLinkedDishAdded(model: AddedLinkedDishInfoModel) {
        // Falls back to the event's data when the content was already handled.
        val mutliMenuData = searchResultsLiveData.value?.getContentIfNotHandled()
            ?: searchResultsLiveData.value?.data
        var rvDataList = mutliMenuData as? ArrayList<UniversalRvData> ?: return

        //if the linked dish is still in the cart, do nothing
        if (menuRepository.getTotalItemCountInCart(model.addedLinkedDishId, menuRepository.selectedItems) != 0) return

        val linkedDishHelper = menuRepository.linkedDishHelper

        val viewModel = WeakReference<MenuTabViewModel>(this@MenuTabFragmentViewModelImpl)

        val addedLinkedDish = model.addedLinkedDishId

        val addedLiIndex =
            rvDataList.indexOfFirst { it as? HorizontalRvData != null && it is HorizontalListContainer &&
                    ListUtils2.getItemAt(0, (it as HorizontalListContainer).horizontalListItems) is MenuRecommendedItemData
                    && (ListUtils2.getItemAt(0, (it as HorizontalRvData).horizontalListItems) as? MenuRecommendedItemData)?.id.equals(addedLinkedDish, true)
                    && (ListUtils2.getItemAt(0, (it as HorizontalRvData).horizontalListItems) as? MenuRecommendedItemData)?.itemAddedFor.equals("linked_dish", true)
            }

        // indexOfFirst gives -1 when no rail matches, and then nothing is removed.
        if (addedLiIndex != null && addedLiIndex != -1) {
            //remove the rail and the row right above it
            val removedRows = arrayListOf(rvDataList.removeAt(addedLiIndex - 1))
            // Trace: with the rail at 9, the first removal takes row 8, the rail shifts to 8, and
            // the second removal takes the rail.
            removedRows.add(rvDataList.removeAt(addedLiIndex - 1))

            // Example: a rail at 9 gives 7, and a rail at 1 gives 0.
            val catId = addedLiIndex
            //two rows above the removed rail, not below the start of the list
            val catPosition = if (catId - 2 >= 0) (catId - 2) else 0

            // The removed rows are posted, so their count is right even at the end of the list.
            try {
                // The scroll target is read back through a WeakReference to this view model.
                viewModel.get()?.getRecommendedItemScrollLiveData()?.also { sss ->
                    sss.value =
                        Event2(RecommendedItemScrollData(false, catPosition, removedRows, false))
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }
        }
    }

    /**
     * Removes the forever observer added in init before the view model is cleared.
     */
    public override fun onCleared() {
        getSearchLoadingLiveData().removeObserver(brandReferralObserver)
        super.onCleared()
    }

    /**
     * Events for other tabs are ignored. afresh is passed through to showFabListSheet, and the
     * highlight id, if any, goes back to the search hint.
     */
    override fun onMenuTabSelected(selectedMenuTabId: String, afresh: Boolean) {
        if(selectedMenuTabId != menuTabId) return
        fabList?.let {
            showFabListSheet(it, menuTabId, afresh, null)
        }
        highlightId?.let {
            (getSearchHintLiveData() as? MutableLiveData<String>)?.postValue(it)
        }
    }

    override fun getRecommendedItemScrollLiveData(): MutableLiveData<Event2<RecommendedItemScrollData>> {
        return recommendedItemScrollLiveData
    }

    override fun getMenuTabViewModel(): MenuTabFragmentViewModelImpl = this

    override fun getMenuTabFragmentViewModel(): MenuTabFragmentViewModelImpl = this

    override val menuTabViewModelImpl: MenuTabFragmentViewModelImpl
        get() = this

    override fun getCartHelper(): MenuHelper = getMenuHelper()

    override val menuCartHelper: MenuHelper
        get() = getMenuHelper()

    override fun getUniversalRvLiveData(): MediatorLiveData<ArrayList<UniversalRvData>> = itemsLiveData

    override fun isCartEmpty(): Boolean = getMenuRepository().isCartEmpty

    override fun onDismiss() {
        menuFragmentViewModel.onBottomSheetDismissed()
    }

    /**
     * True when any row of the tab is an add-ons collapsible.
     */
    override fun isAddOnsAvailable(): Boolean = itemsLiveData.value?.any { it is AddOnsCollapsibleData } == true

    override fun onFabItemSelected(fabItemData: MenuFab.FabListData, itemId: String) {
        onFabListItemSelected(fabItemData, itemId)
    }

    override fun onFabItemClicked(fabItemData: MenuFab.FabListData, itemId: String) {
        onFabClicked(fabItemData, itemId)
    }

    /**
     * The id is taken as a menu id; position is not used.
     */
    override fun onAddOnClicked(position: Int, id: String) {
        expandAddOnsCollapsible(id)
    }

    override fun onCategoryAdded(item: DynamicCartCategoryData) {
        updateCartItem(item)
    }

    override fun onLinkedDishRemoved(dishInfo: AddedLinkedDishInfoModel) {
    }

    /**
     * Forwards the end of a cart clear to the page view model.
     */
    override fun onCartCleared2() {
        menuFragmentViewModel.onCartClearCompleted()
    }

    /**
     * Only decrements reach onItemRemoved.
     */
    override fun onQuantityChanged(position: Int, id: String, increment: Boolean) {
        if (!increment) onItemRemoved(position, id)
    }

    /**
     * Empty text when there is no cart identifier.
     */
    override fun getCartId(): String = getMenuRepository().cartIdentifier?.name.orEmpty()

    override fun onItemTagClicked(data: String?) {
    }

    /**
     * The position is the item's first row in the tab, or -1 when it has none. In the selected
     * path -1 goes to the favourite-header branch. When deselecting, -1 targets the menu header,
     * so the whole section goes.
     */
    override fun onItemToggled(itemId: String, toggleState: Boolean) {
        onItemToggled(itemsLiveData.value?.indexOfFirst { (it as? MenuItemData)?.id == itemId } ?: -1, itemId, toggleState)
    }

    override fun getSelectionLiveData(): MutableLiveData<*> = selectedPosition

    override fun isSmartMenu(): Boolean = getMenuRepository().isSmartMenuFragmentOpen == true

    override val loadingStatus: MutableLiveData<Boolean>
        get() = hasMoreLiveData

    override val maxQuantityAllowedEvent: LiveData<MenuItemMaxQuantityAllowedPayload>
        get() = menuFragmentViewModel.getMaxQuantityPayloadLiveData()

    /**
     * True only when the page reports the veg filter as exactly true.
     */
    override fun isVegOnly(): Boolean = menuFragmentViewModel.isVegFilterApplied() == true

    /**
     * Cast to MutableLiveData; a page live data of another type throws ClassCastException here.
     */
    override val itemCountLiveData: MutableLiveData<*>
        get() = menuFragmentViewModel.getItemCountLiveData() as MutableLiveData<*>

    override val searchQueryLiveData: MutableLiveData<String> = MutableLiveData()

    override var selectedPillIndex: Int = 0

    override val selectedPillLiveData: MutableLiveData<Event<String>> = MutableLiveData()

    /**
     * The pill's text is searched with this tab's source; the search list scrolls back to the top.
     */
    override fun onPillSelected(index: Int, pill: String) {
        selectedPillIndex = index
        selectedPillLiveData.value = Event(pill)
        onSearchQuery(pill, pageOpenedFrom)
    }

    override fun onSearchQueryChanged(query: String) {
        searchQueryLiveData.value = query
    }

    override fun clearSelection() {
        selectedPosition.value = null
    }

    /**
     * Search does nothing until the curator model is loaded, so items are selectable only then.
     */
    override fun isItemSelectable(): Boolean = menuRepository.curatorModel != null

    /**
     * Writes to hasMoreLiveData through getLoadingStateLiveData, the same object that
     * loadingStatus returns.
     */
    override fun setProgressVisible(flag: Boolean) {
        getLoadingStateLiveData().value = flag
    }

    /**
     * The search screen reports which page it stands for ("search", then "menu" as it goes); the
     * tab keeps the source it was built with, so nothing changes here.
     */
    override fun showErrorMessage(message: String) {
    }

    /**
     * Null tab names are dropped, and a null list stays null.
     */
    override fun getCustomisationPair(): Pair<List<String>?, UniversalRvData?> =
        getTabNamesAndHeader().let { Pair(it.first?.filterNotNull(), it.second) }

    /**
     * The search screen passes the typed text and its source here; both go to onSearchQuery.
     */
    override fun updateItemQuantity(id: String, quantity: String) = onSearchQuery(id, quantity)

    /**
     * Fed by rvDataUpdater and changed in place by updateCollapsibleState.
     */
    val rvItemsLiveData = MediatorLiveData<ArrayList<UniversalRvData>>()

    /** Ids of the collapsible menu sections that are expanded now. */
    private val expandedCollapsibleIds = HashSet<String>()

    /** Ids of the categories expanded through a collapsible toggle. */
    val expandedCategoryIds = HashSet<String>()

    /** Id to scroll to once the menu list has been re-published; sent through [scrollToEvent]. */
    var pendingScrollId: String? = null

    /** Category to scroll to once the menu list has been re-published; its id goes through [scrollToEvent]. */
    var pendingScrollCategory: ZMenuCategory? = null

    /** Scroll requests by item or category id. */
    val scrollToEvent = MutableLiveData<Event2<String?>>()

    /** Re-publishes a changed menu list to the observers of [rvItemsLiveData]. */
    val rvDataUpdater = RvDataUpdater()

    /**
     * Inner, so it writes to this view model's rvItemsLiveData.
     */
    inner class RvDataUpdater {
        /** [tag] names the list that changed ("menu"); [animate] is kept for the observers' diffing. */
        fun notifyDataChanged(tag: String, items: List<UniversalRvData>?, animate: Boolean) {
            // A null list leaves the current value as it is.
            val list = items ?: return
            // An ArrayList passed in is stored as it is, so later in-place edits by
            // updateCollapsibleState change the caller's list too; any other list is copied.
            rvItemsLiveData.value = list as? ArrayList<UniversalRvData> ?: ArrayList(list)
        }
    }

    /**
     * Applies a collapsible section's state to the menu list: expanding inserts the section's items
     * after its position, collapsing removes them. Returns true when the list changed.
     */
    fun updateCollapsibleState(data: MenuCollapsibleItemData): Boolean {
        // Changes the list in place without setting the live data again, so observers see the
        // change only when the list is next published. Example: position 10 in a 6-row list
        // inserts at 6. Expanding an id that is already expanded, or collapsing one that is not,
        // returns false.
        val list = rvItemsLiveData.value ?: return false
        if (data.expand) {
            if (!expandedCollapsibleIds.add(data.id)) return false
            list.addAll((data.position + 1).coerceIn(0, list.size), data.items)
        } else {
            if (!expandedCollapsibleIds.remove(data.id)) return false
            // Rows are removed by equality wherever they sit in the list.
            val collapsed = data.items.toHashSet()
            list.removeAll { it in collapsed }
        }
        return true
    }

    /** Remembers a category expanded through its collapsible header. */
    fun onCategoryExpanded(category: ZMenuCategory) {
        // A category with no id is not recorded.
        category.id?.let { expandedCategoryIds.add(it) }
    }

    val rvItemsEvent = SingleLiveEvent<List<UniversalRvData>>()

    val autoScrollToSectionLiveData = MutableLiveData<AutoScrollToSection>()

    /**
     * Without a curator model nothing happens, and an empty query shows the explore grid instead.
     * Otherwise the items are grouped by category for the query. When the restaurant is
     * deliverable, the recommendation rails are refreshed and marked animated. The results are
     * then set with setValue, which needs the main thread, and tracking follows.
     */
    override fun onSearchQuery(query: String, source: String) {

        val curatorModel = menuRepository.curatorModel ?: return
        curatorModel.resIdentifier = null
        if (query.isNullOrEmpty()) {
            addBlankStateData(true)
            return
        }

        blankStateLiveData.postValue(Pair(false, 0))

        // first is a map used only for tracking; second holds the rows shown.
        val pair = getMenuHelper().groupItemsByCategory(menuRepository.getItemQuantityMap(), menuRepository.getCustomisationMap(), curatorModel, query)
        if(menuRepository.isDeliverable()) {
            if (pair.second.hasMenuItems())
                recommendationHelper.refreshRecommendations("search", pair.second as ArrayList<UniversalRvData>, true)

            pair.second
                .filter { it is HorizontalRvData && ListUtils2.safeGet(0, it.horizontalListItems) is MenuRecommendedItemData }
                .forEach { data ->
                    (data as? HorizontalRvData)?.horizontalListItems?.forEach { item ->
                        (item as? MenuRecommendedItemData)?.isAnimated = true
                    }
                }
        }

        // A query is tracked only when the results hold a type 29 snippet.
        pair.second
            .firstOrNull { it is V2ImageTextSnippetDataType29 }
            ?.also {
                menuTracker?.trackSearchQuery(
                menuRepository.resId,
                menuRepository.menuTrackingSessionId ?: "",
                query
                )
            }

        searchResultsLiveData.value = Event2(pair.second)

        // Schedules the typed-search event under the "MenuSearchTyped" key; the dine-out or
        // delivery event name is chosen when the task runs.
        debounceTimer.debounce("MenuSearchTyped") {
            val eventName = if (menuRepository.initModel?.orderType == OrderType.DINEOUT) "DiningMenuSearchTyped" else "MenuSearchTyped"
            menuTracker?.trackSearchTyped(
                menuRepository.resId,
                query,
                MenuCartHelper.getItemIdsForTracking(pair.second),
                MenuCartHelper.getFiltersForTracking(curatorModel.filter?.filterDtos),
                MenuCartHelper.getCartItemsForTracking(menuRepository.selectedItems),
                menuRepository.getSelectedTabId(),
                eventName,
                menuRepository.getSelectedTabId()?.let { findTabById(it)?.name } ?: "",
                MenuCartHelper.getMapStringForTracking(pair.first),
                source
            )
        }
    }

    override fun onCollapseStateChanged(pair: Pair<Int, Boolean>) {
        scrollToPositionLiveData.value = Event2(pair)
    }

    /**
     * Marks the removal for add-on tracking, then either opens the customisation sheet in remove
     * mode or removes the item from the cart and tracks it. gridPosition is also passed to
     * trackRecommendedItemAdded as the quantity and to addRecommendedItem, which ignores -1.
     */
    override fun removeItem(item: MenuItemData, gridPosition: Int, source: String) {
        menuRepository.addOnTrackHelper = RecommendCartAddOnTrackHelper.REMOVING
        if(item.isRecommendedItem)
            trackRecommendedItemAdded(item, gridPosition, false)
        recommendationHelper.enabled = item.porItem != true
        addRecommendedItem(item, gridPosition)
        val itemId = item.id
        // Items with option groups, and every dine-out item, go through the customisation check;
        // other items are removed at once.
        if (MenuCartHelper.hasGroups(MenuCartRepository2.MenuCartDefaults.getMenuItem4(menuRepository, itemId)) || OrderType.DINEOUT == menuRepository.initModel.orderType) {
            val orderItems = menuRepository.selectedItems[itemId]
            val quantity = orderItems?.size ?:0
            val customisationToBeRemoved = MenuCartRepository2.MenuCartDefaults.getLastUsedCustomisationInCart2(menuRepository, itemId)
            // The sheet opens only when a last-used customisation exists and the cart has more
            // than one entry for the item. With one entry the item is removed directly.
            if (customisationToBeRemoved != null && quantity > 1) {
                // Several customisations are in the cart, so the user picks which one to remove
                (getBottomSheetCustomizationEvent() as? MutableLiveData<Event2<CustomizationHelperData>>)?.value =
                    Event2(
                        CustomizationHelperData(
                            customisationToBeRemoved.item_id,
                            menuName = item.menuName,
                            categoryName = item.categoryName,
                            action = 1,
                            positionInRail = item.positionInRail,
                            trackingDishType = item.trackingDishType,
                            rank = item.rank,
                            customisationBottomSheetColorConfig = menuRepository.menuColorConfig?.customisationBottomSheetColorConfig,
                            menuTabId = menuTabId,
                            isRecommendedItem = item.isRecommendedItem,
                            recommendedParentItemId = (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                            menuId = item.menuId,
                            customisationConfig = menuRepository.menuInfo?.customisationConfig,
                            source = source,
                            isRemoveFlow = true
                        )
                    )
            }
            else {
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
                    menuTracker?.trackDineOutItemRemoval(menuRepository.initModel.trackingId, item.id, menuRepository.resId, menuRepository.isProMember)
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
                menuTracker?.trackDineOutItemRemoval(menuRepository.initModel.trackingId, item.id, menuRepository.resId, menuRepository.isProMember)
            }
        }
    }

    override fun getLoadingStateLiveData(): MutableLiveData<Boolean> {
        return hasMoreLiveData
    }

    override fun getSearchQuery(): String {
        return menuTabId2
    }

    /**
     * Three columns when the layout sets none, the same default that addBlankStateData uses.
     */
    override fun getGridColumns(): Int {
        return menuRepository?.curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.maxWidth ?: 3
    }

    /**
     * From here on, the overrides hand the call to the page view model unchanged.
     */
    override fun openPromoDetails(initmodel: PromoDetailsFragment.InitModel) {
        menuFragmentViewModel.openPromoDetails(initmodel)
    }

    override fun getPromoDetailsEvent(): LiveData<Event2<PromoDetailsFragment.InitModel>> {
        return menuFragmentViewModel.getPromoDetailsEvent()
    }

    override fun onPromoDismissed() {
        menuFragmentViewModel.onPromoDismissed()
    }

    override fun getEmptyStateEvent(): LiveData<Void> {
        return menuFragmentViewModel.getEmptyStateEvent()
    }

    override fun onFragmentResumed() {
        menuFragmentViewModel.onFragmentResumed()
    }

    override fun getRestaurantUpdateEvent(): LiveData<Event2<Pair<String, Restaurant>>> {
        return menuFragmentViewModel.getRestaurantUpdateEvent()
    }

    override fun getLoadingLiveData(): LiveData<Boolean> {
        return menuFragmentViewModel.getLoadingLiveData()
    }

    override val loginStateLiveData: LiveData<Pair<Boolean, String>>
        get() = menuFragmentViewModel.loginStateLiveData

    override fun getVideoPlaybackEvent() =
        menuFragmentViewModel.getVideoPlaybackEvent()

    override fun getSearchHintLiveData(): LiveData<String> = menuFragmentViewModel.getSearchHintLiveData()

    /**
     * Makes the same call as onSearchCleared below.
     */
    fun clearSearch() = menuFragmentViewModel.onSearchCleared()

    override fun getRetryEvent(): LiveData<Event<Void>> {
        return menuFragmentViewModel.getRetryEvent()
    }

    override fun getDismissEvent(): LiveData<Void> {
        return menuFragmentViewModel.getDismissEvent()
    }

    override fun showPairDialog(stateData: Pair<String, String>) {
        menuFragmentViewModel.showPairDialog(stateData)
    }
    
    override fun onPaymentStarted() {
        menuFragmentViewModel.onPaymentStarted()
    }
    
    /**
     * onFabListItemSelected scrolls through this when the sub-category's header is already
     * expanded.
     */
    override fun scrollToCategory(category: ZMenuCategory?) {
        menuFragmentViewModel.scrollToCategory(category)
    }

    override fun getSelectedMenuItems(): HashSet<MenuItemData> {
        return menuFragmentViewModel.getSelectedMenuItems()
    }

    override fun getMenuColorConfigLiveData(): LiveData<MenuColorConfig?> {
        return menuFragmentViewModel.getMenuColorConfigLiveData()
    }

    override fun getCurrentTabId(): String {
        return menuFragmentViewModel.getCurrentTabId()
    }

    override val refreshCompleteEvent: LiveData<Void?>
        get() = menuFragmentViewModel.refreshCompleteEvent

    override fun onTabClicked(string: String) {
        menuFragmentViewModel.onTabClicked(string)
    }

    override fun getTabsLayoutEvent(): LiveData<Event2<MenuTabsLayoutUiData>> {
        return menuFragmentViewModel.getTabsLayoutEvent()
    }

    override fun getGoldPlanBottomSheetEvent(): LiveData<Event2<GoldPlanBottomSheetFragment.InitModel>> {
        return menuFragmentViewModel.getGoldPlanBottomSheetEvent()
    }

    override fun getNavigateBackEvent(): LiveData<Void> {
        return menuFragmentViewModel.getNavigateBackEvent()
    }

    override fun getMenuTitle(): String {
        return menuFragmentViewModel.getMenuTitle()
    }

    override fun showFabList(fabListData: MenuFab.FabListData, position: Int, expanded: Boolean) {
        menuFragmentViewModel.showFabList(fabListData, position, expanded)
    }

    override fun onAddressChanged() {
        menuFragmentViewModel.onAddressChanged()
    }

    override fun handleSnackButtonClick(data: ButtonData?, offerSnackBarData: OfferSnackBarData) {
        menuFragmentViewModel.handleSnackButtonClick(data, offerSnackBarData)
    }

    override fun showBlockers(list: List<BlockerItemData>?) {
        menuFragmentViewModel.showBlockers(list)
    }

    override fun getCartEmptyLiveData(): LiveData<Boolean> {
        return menuFragmentViewModel.getCartEmptyLiveData()
    }

    override suspend fun getSelectedItemNames(list: List<FilterObject.FilterItem>, list1: List<FilterObject.FilterItem>): List<String> {
        return menuFragmentViewModel.getSelectedItemNames(list, list1)
    }

    override fun getClearCartEvent(): LiveData<Void> {
        return menuFragmentViewModel.getClearCartEvent()
    }

    /**
     * Returns the same live data as getVariantSelectionEvent.
     */
    fun getVariantCustomizationEvent(): LiveData<Event2<CustomizationHelperData>> {
        return menuFragmentViewModel.getVariantSelectionEvent()
    }

    override val linkedDishInfoLiveData: LiveData<AddedLinkedDishInfoModel>
        get() = menuFragmentViewModel.linkedDishInfoLiveData

    override fun getAddOnRecommendationModel(): OpenAddOnRecommendationModel {
        return menuFragmentViewModel.getAddOnRecommendationModel()
    }

    override fun onRetryFetch() {
        menuFragmentViewModel.onRetryFetch()
    }

    override val reorderCustomizationEvent: LiveData<Event<CustomizationHelperData>>
        get() = menuFragmentViewModel.reorderCustomizationEvent

    override fun onSearchTextCleared(source: String) {
        menuFragmentViewModel.onSearchTextCleared(source)
    }

    override fun handleActionItem(data: ActionItemData?) {
        menuFragmentViewModel.handleActionItem(data)
    }

    override fun onFilterItemSelected(item: FilterObject.FilterItem?) {
        menuFragmentViewModel.onFilterItemSelected(item)
    }

    override fun initWithContext(context: Context) {
        menuFragmentViewModel.initWithContext(context)
    }

    override fun onSearchTextChanged(text: String?) = menuFragmentViewModel.onSearchTextChanged(text)

    override fun onQuickNavItemClicked(data: V2QuickNavStripData?, data1: QuickNavOrderItemData?) {
        menuFragmentViewModel.onQuickNavItemClicked(data, data1)
    }

    override fun onActionTriggered(data: ActionData?, trackingData: String?) {
        // The given source is ignored; these actions are always reported as coming from the offer strip.
        menuFragmentViewModel.onActionTriggered(data, "menu_offer_strip")
    }

    override fun getFilterTrackingData(): SearchTrackingHelperData? = menuFragmentViewModel.getFilterTrackingData()

    override fun getQuantityUpdateLiveData(): LiveData<Pair<Int, String>> {
        return menuFragmentViewModel.getQuantityUpdateLiveData()
    }

    override fun showRefreshPage(data: MenuRefreshPageData?) {
        menuFragmentViewModel.showRefreshPage(data)
    }

    override fun getCallServerStateLiveData(): LiveData<Pair<HashMap<String, CallServerStateData>, String>> {
        return menuFragmentViewModel.getCallServerStateLiveData()
    }

    override fun isSearchActive() = menuFragmentViewModel.isSearchActive()

    override fun onSearchCleared() = menuFragmentViewModel.onSearchCleared()

    override fun onFabItemClicked(fabListData: MenuFab.FabListData, position: Int) {
        menuFragmentViewModel.onFabItemClicked(fabListData, position)
    }

    override fun getCartVisibilityLiveData(): MutableLiveData<Boolean> =
        menuFragmentViewModel.getCartVisibilityLiveData()

    override fun getActionItemFlow(): kotlinx.coroutines.flow.SharedFlow<ActionItemData> {
        return menuFragmentViewModel.getActionItemFlow()
    }

    override fun onCouponApplied(couponCode: String) {
        menuFragmentViewModel.onCouponApplied(couponCode)
    }

    override fun getMaxQuantityPayloadLiveData(): LiveData<MenuItemMaxQuantityAllowedPayload> {
        return menuFragmentViewModel.getMaxQuantityPayloadLiveData()
    }

    override fun getGoldActionEvent(): LiveData<Event2<GoldActionWithTrackingData>> {
        return menuFragmentViewModel.getGoldActionEvent()
    }

    override fun getSubcategoryRailChannel() = menuFragmentViewModel.getSubcategoryRailChannel()

    override fun onFilterSectionsReady(
        filterSections: List<FilterSections>?,
        tracker: MenuTracker2?
    ) {
        menuFragmentViewModel.onFilterSectionsReady(filterSections, tracker)
    }

    /**
     * Read after each cart or favourite edit to re-select the current tab.
     */
    override fun getSelectedCategoryId(): String? {
        return menuFragmentViewModel.getSelectedCategoryId()
    }

    override fun onSearchRequested(query: String?, isVeg: Boolean, isNonVeg: Boolean) {
        menuFragmentViewModel.onSearchRequested(query, isVeg, isNonVeg)
    }

    /**
     * The category-selection source that init adds to _scrollEvent.
     */
    override val selectedCategoryLiveData: LiveData<ZMenuCategory?>
        get() = menuFragmentViewModel.selectedCategoryLiveData

    override fun applyFilters(
        availableFilterList: ArrayList<*>,
        appliedFilterList: ArrayList<*>,
        sortingType: MenuSortingType,
        source: String
    ) {
        menuFragmentViewModel.applyFilters(availableFilterList, appliedFilterList,sortingType, source)
    }

    override fun getInitialLoadingLiveData(): LiveData<Boolean> = menuFragmentViewModel.getInitialLoadingLiveData()

    override fun getPageTracker(): MenuTracker? = menuFragmentViewModel.getPageTracker()

    override val mutableCustomizationEvent: MutableLiveData<Event2<CustomizationHelperData?>>
        get() = menuFragmentViewModel.mutableCustomizationEvent

    override fun onOverflowActionClicked(data: ActionItemData?) {
        menuFragmentViewModel.onOverflowActionClicked(data)
    }

    override fun getAlertPopupEvent(): LiveData<Event2<CustomAlertPopupData>> {
        return menuFragmentViewModel.getAlertPopupEvent()
    }

    override fun showActionItemWithSnackbar(data: ActionItemData?, type: SnackbarSnippetDataType3?) {
        menuFragmentViewModel.showActionItemWithSnackbar(data, type)
    }

    override fun getErrorMessageLiveData(): LiveData<String> {
        return menuFragmentViewModel.getErrorMessageLiveData()
    }

    override fun hasCartItems(): Boolean {
        return menuFragmentViewModel.hasCartItems()
    }

    override fun onFabItemLongPressed(fabListData: MenuFab.FabListData, position: Int) {
        menuFragmentViewModel.onFabItemLongPressed(fabListData, position)
    }

    override fun checkAndUpdateBookmarkState(data: ToggleButtonData?, sourceId: String): Boolean {
        return menuFragmentViewModel.checkAndUpdateBookmarkState(data, sourceId)
    }

    override fun onRestaurantFavoriteChanged(pair: Pair<String, Restaurant>) {
        menuFragmentViewModel.onRestaurantFavoriteChanged(pair)
    }

    override fun getScrollTopEvent(): SingleLiveEvent<Void> = menuFragmentViewModel.getScrollTopEvent()

    /**
     * Called from the login-state build with the result of the membership check.
     */
    override fun setCheckoutEnabled(enabled: Boolean) {
        menuFragmentViewModel.setCheckoutEnabled(enabled)
    }

    override fun getBackPressEvent(): LiveData<Void> = menuFragmentViewModel.getBackPressEvent()

    override fun getCartItemCount() = menuFragmentViewModel.getCartItemCount()

    override fun scrollToSearchResult(action: MenuSearchScrollToAction?) {
        menuFragmentViewModel.scrollToSearchResult(action)
    }

    override fun getOfferSnackBarLiveData(): LiveData<OfferSnackBarData> {
        return menuFragmentViewModel.getOfferSnackBarLiveData()
    }

    override fun onCartRefresh() {
        menuFragmentViewModel.onCartRefresh()
    }

    override fun getSelectedMenuItemLiveData(): LiveData<MenuItemData> = menuFragmentViewModel.getSelectedMenuItemLiveData()

    override fun getDynamicCartCategoryLiveData(): LiveData<DynamicCartCategoryData> = menuFragmentViewModel.getDynamicCartCategoryLiveData()

    override fun getTabNamesAndHeader(): Pair<List<String?>?, UniversalRvData?> {
        return menuFragmentViewModel.getTabNamesAndHeader()
    }

    override fun onPageRefresh() {
        menuFragmentViewModel.onPageRefresh()
    }

    /**
     * addItem reaches this for customizable items that have no reusable customisation in the cart.
     */
    override fun updateItemWithDetails(item: MenuItemData, orderItem: OrderItem?, address: String?, isFinalCartOrderCall: Boolean, storageInt: Int, query: String?, fromSRP: Boolean) {
        menuFragmentViewModel.updateItemWithDetails(item, orderItem, address, isFinalCartOrderCall, storageInt, query, fromSRP)
    }

    override fun getOrderScheduleLiveData(): LiveData<Pair<OrderScheduleSelectorFragment.InitModel?, OrderScheduleSelectorFragment.ButtonClickListener?>?> = menuFragmentViewModel.getOrderScheduleLiveData()

    override fun getAddOrRemoveItemFromFavCategory(): LiveData<FavoriteCategoryData> = menuFragmentViewModel.getAddOrRemoveItemFromFavCategory()

    override fun getBottomButtonLD(): LiveData<BottomButtons> = menuFragmentViewModel.getBottomButtonLD()

    override fun getDialogFixedMaxHeight(): Int  = menuFragmentViewModel.getDialogFixedMaxHeight()

    override fun getFilterDialogObject(): SearchData.FilterDialogObject? = menuFragmentViewModel.getFilterDialogObject()

    override fun getFilterInfo(): SearchData.FilterInfo? = menuFragmentViewModel.getFilterInfo()

    override fun getLoadCachedCart(): LiveData<Event2<Void>> = menuFragmentViewModel.getLoadCachedCart()

    override fun getOpenIndividualPhotoEvent(): LiveData<Event2<Bundle>> = menuFragmentViewModel.getOpenIndividualPhotoEvent()

    override fun getOverlayLD(): LiveData<NitroOverlayData> = menuFragmentViewModel.getOverlayLD()

    override fun getSearchBarData(): LiveData<SearchBarData?> = menuFragmentViewModel.getSearchBarData()

    override fun getToastEvent(): LiveData<Event2<String>> = menuFragmentViewModel.getToastEvent()

    override fun getUpdateItemEvent(): LiveData<Any> = menuFragmentViewModel.getUpdateItemEvent()

    override fun getUpdateMenuCheckoutLD(): LiveData<Boolean> = menuFragmentViewModel.getUpdateMenuCheckoutLD()

    override fun getQuantityEvent(): LiveData<Event2<Int>> = menuFragmentViewModel.getQuantityEvent()

    override fun getSnippetResponseLiveData(): LiveData<SnippetResponseData> = menuFragmentViewModel.getSnippetResponseLiveData()

    override fun showOfferSnackBar(offerSnackBarData: OfferSnackBarData) {
        menuFragmentViewModel.showOfferSnackBar(offerSnackBarData)
    }

    override fun getResourceStatusEvent() = menuFragmentViewModel.getResourceStatusEvent()

    override fun showFabSheet(fabListData: MenuFab.FabListData) {
        menuFragmentViewModel.showFabSheet(fabListData)
    }

    override fun showSnackbar(snackbarData: SnackbarSnippetDataType3) {
        menuFragmentViewModel.showSnackbar(snackbarData)
    }

    override fun onMenuItemCartUpdated(item: MenuItemData, orderItem: OrderItem?) {
        menuFragmentViewModel.onMenuItemCartUpdated(item, orderItem)
    }

    override fun getVariantSelectionEvent(): LiveData<Event2<CustomizationHelperData>> {
        return menuFragmentViewModel.getVariantSelectionEvent()
    }

    override fun getActionOfferPairLiveData(): LiveData<Pair<ActionItemData?, OfferSnackBarData>> = menuFragmentViewModel.getActionOfferPairLiveData()

    /**
     * Supplies tab names for the search tracking calls.
     */
    override fun findTabById(id: String?): ZMenuTab? {
        return menuFragmentViewModel.findTabById(id)
    }

    override fun getFabListLiveData(): LiveData<Pair<MenuFab.FabListData, String>> {
        return menuFragmentViewModel.getFabListLiveData()
    }

    override fun getQuickNavStripLiveData(): LiveData<BaseQuickNavStripData> {
        return menuFragmentViewModel.getQuickNavStripLiveData()
    }

    override fun injectDialogContext(): Context? {
        return menuFragmentViewModel.injectDialogContext()
    }
    
    override fun getStepperPayloadLiveData(): LiveData<StepperPayload> {
        return menuFragmentViewModel.getStepperPayloadLiveData()
    }

    override fun getShowLoaderEvent(): SingleLiveEvent<Boolean> {
        return menuFragmentViewModel.getShowLoaderEvent()
    }

    /**
     * Every repository access in this class, including the menuRepository property, goes through
     * this call.
     */
    override fun getMenuRepository(): MenuCartViewModel = menuFragmentViewModel.getMenuRepository()

    override fun isMenuLoaded(): Boolean = menuFragmentViewModel.isMenuLoaded()

    override fun setOfflineMode(set: Boolean) = menuFragmentViewModel.setOfflineMode(set)

    override fun isCheckoutVisible(): Boolean = menuFragmentViewModel.isCheckoutVisible()

    override fun onStoriesLoaded(stories: MenuStoriesData?) {
        menuFragmentViewModel.onStoriesLoaded(stories)
    }

    override fun getHeaderItemLiveData(): LiveData<UniversalRvData> {
        return menuFragmentViewModel.getHeaderItemLiveData()
    }

    override fun onReloadRequested() {
        menuFragmentViewModel.onReloadRequested()
    }

    override fun asViewModel(): MenuTabFragmentViewModelImpl = this

    /**
     * A null pageOpenedFrom becomes "menu".
     */
    class MenuTabViewModelFactory(
        private val menuId: String,
        private val menuFragmentViewModel: MenuFragmentViewModel,
        private val menuTracker: MenuTracker2?,
        private val pageOpenedFrom: String? = null
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The unchecked cast returns this class whatever modelClass asks for.
            @Suppress("UNCHECKED_CAST")
            return MenuTabFragmentViewModelImpl(
                menuId,
                menuFragmentViewModel,
                menuTracker,
                pageOpenedFrom ?: "menu"
            ) as T
        }
    }

    /**
     * The ActionCallback hooks do nothing here: start, success and failure are all ignored.
     */
    override fun onStarted() {
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
    }

}
