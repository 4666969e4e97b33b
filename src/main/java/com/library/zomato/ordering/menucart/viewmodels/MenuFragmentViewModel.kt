/*
 * Declares what the menu view model offers its screen. The UI calls the action methods on taps,
 * scrolls, search input and lifecycle steps. It observes the holders (LiveData, Event-wrapped
 * values, plain Flows, a SharedFlow and a Channel) to redraw rows, scroll, open sheets and show
 * dialogs. Extending the cart, gold, offer, filter-tracking, pill and filter-section listener
 * interfaces lets one implementation act as the callback for each of those listener types. Only
 * onStateChanged and onIconTapped carry default bodies; every other member is abstract. Kotlin
 * overrides cannot redeclare default argument values, so the defaults declared here bind every
 * implementation.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.zomato.android.zcommons.filters.data.FilterSections
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.filters.data.SearchData
import com.library.zomato.ordering.menucart.models.MenuSortingType
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuStoriesData
import com.library.zomato.ordering.data.OfferItemSelectionSheetModel
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.fab.MenuFabButtonData
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.filter.MenuItemSorter
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.CallServerStateData
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.MenuSearchScrollToAction
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.MenuSubcategoryRailData
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.rv.viewholders.FilterViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.DishTagViewHolder
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.views.MenuCartCallbacks
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import com.zomato.commons.common.Event
import kotlin.Pair
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.library.zomato.ordering.data.SnackbarStates

/**
 * Presentation layer for the Menu screen.
 * Exposes observable state (LiveData/Events) and action handlers.
 */
interface MenuFragmentViewModel :
    MenuCartCallbacks,
    GoldActionListener,
    DishTagViewHolder.MenuOfferListener,
    SearchFilterTrackingProvider,
    FilterViewHolder.MenuGoldListener,
    PillView.PillListener,
    FilterSectionsCallback {

    fun onViewCreated()
    fun handleActionItem(actionItemData: ActionItemData?)
    /**
     * Converts a cart OrderItem into the row model used by cart lists; the argument is non-null,
     * so a caller holding a nullable item, such as the one onCartItemRemoved receives, must check
     * it first.
     */
    fun toCartOrderItemData(orderItem: OrderItem): CartOrderItemData
    fun onSubcategoryRailClicked(data: MenuSubcategoryRailData)
    fun getMenuFabLiveData(): LiveData<MenuFabData>
    fun getSearchHintLiveData(): LiveData<String>
    fun getGoldUnlockPopupEvent(): LiveData<Event2<GoldUnlockPopupData>>
    /**
     * The parameter is Any?, so the compiler does not check which payload classes reach it. What
     * happens to a null or unrecognised payload depends entirely on how the implementation
     * inspects the runtime type. handleResult and onItemPayloadChanged share this shape.
     */
    fun handlePayload(payload: Any?)
    fun onCartClearCompleted()
    fun getSearchBottomSheetColorConfigLiveData(): LiveData<SearchBottomSheetColorConfig>
    /**
     * The return type is a mutable ArrayList, so nothing in the type stops a caller from adding or
     * removing rows in the list it receives.
     */
    fun getMenuItems(): ArrayList<UniversalRvData>
    fun getMenuFabButtonLiveData(): LiveData<MenuFabButtonData>
    fun getMenuCheckoutButtonLiveData(): LiveData<MenuCheckoutButtonData>
    fun getAnimationEvent(): SingleLiveEvent<AnimationData>
    fun isSearchActive(): Boolean
    fun getBottomSheetCustomizationEvent(): LiveData<Event2<CustomizationHelperData>>
    fun onPageLoaded()
    fun onTabClicked(tabId: String)
    /**
     * Exposed as MutableLiveData, so the UI side can post a (key, View) pair itself; the holder
     * keeps that View referenced as its current value until a new pair replaces it.
     */
    fun getScrollToViewLiveData(): MutableLiveData<Pair<String, View>>
    fun getActionItemEvent(): LiveData<Event2<ActionItemData>>
    fun onCartRefresh()
    fun onCollapsibleItemToggled(item: MenuCollapsibleItemData)
    /**
     * Called with no arguments, this notifies and is not silent; pass isSilent = true or
     * shouldNotify = false by name to change only one of them.
     */
    fun updateMenu(shouldNotify: Boolean = true, isSilent: Boolean = false)
    fun onPaymentStarted()
    fun onAddOnsCollapsibleToggled(item: AddOnsCollapsibleData)
    fun openPromoDetails(initModel: PromoDetailsFragment.InitModel)
    fun onSearchCleared()
    /**
     * Void has no instances, so this holder can only carry null, and observers should treat each
     * emission as a bare signal. The same holds for every other LiveData<Void> and LiveData<Void?>
     * member below.
     */
    fun getResetSearchHeightEvent(): LiveData<Void>
    fun onBottomSheetDismissed()
    /**
     * Carries the same Pair<String, Restaurant> shape that onRestaurantFavoriteChanged accepts and
     * updateEvent emits. updateEvent wraps it in Event rather than Event2, so observers must
     * unwrap with the matching type.
     */
    fun getRestaurantUpdateEvent(): LiveData<Event2<Pair<String, Restaurant>>>
    fun getInitialLoadingLiveData(): LiveData<Boolean>
    fun getSearchLoadingLiveData(): LiveData<Boolean>
    fun getSearchVisibilityLiveData(): LiveData<Pair<Boolean, String>>
    fun onItemPayloadChanged(payload: Any?)
    fun onMenuItemActionClicked(menuItemData: MenuItemData, actionItemData: ActionItemData?)
    /**
     * Uses Event, not Event2 like most one-shot getters here; the two wrappers are different
     * types, so an observer written for one does not compile against the other.
     */
    fun getVideoPlaybackEvent(): LiveData<Event<Pair<BaseVideoData, PlaybackInfo>>>
    fun getErrorMessageLiveData(): LiveData<String>
    fun hideKeyboard()
    fun getPromoDetailsEvent(): LiveData<Event2<PromoDetailsFragment.InitModel>>
    fun getRetryEvent(): LiveData<Event<Void>>
    fun getScrollTopLiveData(): LiveData<Void>
    fun showPairDialog(dependencyAlertItem: Pair<String, String>)
    /**
     * Star-projected: callers read values as Any? and must cast, and they cannot assign a non-null
     * value through this reference; only the implementation knows the element type.
     */
    fun getDdLoadingLiveData(): MutableLiveData<*>
    fun resetScreen()
    fun scrollToCategory(category: ZMenuCategory?)
    /**
     * HashSet lookups use MenuItemData's equals and hashCode. If those depend on fields that
     * change after an item is added, contains and remove may stop finding it. getImpressionItems
     * has the same type.
     */
    fun getSelectedMenuItems(): HashSet<MenuItemData>
    fun getMenuColorConfigLiveData(): LiveData<MenuColorConfig?>
    /**
     * Non-null, unlike getSelectedCategoryId, so an implementation must return some String even
     * before any tab has been selected.
     */
    fun getCurrentTabId(): String
    fun onCartItemRemoved(orderItem: OrderItem?)
    fun getEmptyStateEvent(): LiveData<Void>
    fun onCouponApplied(code: String)
    fun getTabsLayoutEvent(): LiveData<Event2<MenuTabsLayoutUiData>>
    fun getGoldPlanBottomSheetEvent(): LiveData<Event2<GoldPlanBottomSheetFragment.InitModel>>
    fun getClearCartEvent(): LiveData<Void>
    /**
     * Nullable, so every tracking call made through it needs a null-safe call; getTrackingHelper
     * has the same type, while pageTracker is a separate property typed MenuTracker2.
     */
    fun getPageTracker(): MenuTracker?

    /** A Boolean page state observed by the view model changed; implementations react to it. */
    fun onStateChanged(state: Boolean) {}
    fun getSelectedCategoryId(): String?
    fun showFabList(
        fabListData: MenuFab.FabListData,
        position: Int,
        isScrollable: Boolean
    )

    /**
     * Exposed as MutableLiveData, so the view side can also write cart visibility into it.
     */
    fun getCartVisibilityLiveData(): MutableLiveData<Boolean>
    fun onPromoDismissed()
    fun showBlockers(blockers: List<BlockerItemData>?)
    fun getRatingFeedbackVisibilityLiveData(): LiveData<Boolean>
    fun getNavigateBackEvent(): LiveData<Void>
    fun getVariantSelectionEvent(): LiveData<Event2<CustomizationHelperData>>
    fun getLinkedDishSuggestionLiveData(): LiveData<AddedLinkedDishInfoModel>
    fun getOpenAddOnRecommendationModel(): OpenAddOnRecommendationModel
    fun trackPauseAction()
    fun getAddOnCustomizationEvent(): LiveData<Event2<CustomizationHelperData>>
    fun onOverflowActionClicked(actionItemData: ActionItemData?)
    fun onFilterItemSelected(filterItem: FilterObject.FilterItem?)
    fun initWithContext(context: Context)
    fun onSearchSubmitted(query: String?)
    /**
     * Both the strip and the tapped item are nullable, so a tap may arrive without either;
     * implementations have to handle that.
     */
    fun onQuickNavItemClicked(quickNavStripData: V2QuickNavStripData?, orderItemData: QuickNavOrderItemData?)
    fun handleActionData(actionData: ActionData?, source: String?)
    fun getScrollToPositionLiveData(): LiveData<Pair<Int, String>>
    fun showRefreshPage(pageData: MenuRefreshPageData?)
    fun getCallServerStateLiveData(): LiveData<Pair<HashMap<String, CallServerStateData>, String>>
    fun isOffline(): Boolean
    fun fetchMenu()
    fun onFabItemLongPressed(fabListData: MenuFab.FabListData, position: Int)
    fun getSearchFocusLiveData(): MutableLiveData<Boolean>
    /**
     * A SharedFlow sends each emitted item to all current collectors. An item emitted while nobody
     * collects reaches a later collector only if the implementation's flow keeps a replay cache.
     */
    fun getActionItemFlow(): SharedFlow<ActionItemData>
    fun onTabSelected(tabId: String)
    fun getMaxQuantityPayloadLiveData(): LiveData<MenuItemMaxQuantityAllowedPayload>
    fun getGoldActionEvent(): LiveData<Event2<GoldActionWithTrackingData>>
    /**
     * A Channel gives each element to exactly one receiver, so two collectors would split the rail
     * updates between them; the Channel type also lets any caller send to it or close it.
     */
    fun getSubcategoryRailChannel(): Channel<MenuSubcategoryRailData>
    fun getSearchQuery(): String?
    fun onSearchTextChanged(text: String?, isFocused: Boolean, fromUser: Boolean)
    /**
     * Overload of the three-argument onSearchTextChanged above; a call with a single String?
     * argument resolves to this one.
     */
    fun onSearchTextChanged(searchText: String?)
    fun getScrollToCategoryLiveData(): LiveData<ZMenuCategory>
    fun getMenuChangeVisibilityLiveData(): LiveData<Boolean>
    fun getTrackingHelper(): MenuTracker?

    /**
     * An icon of a menu row (at [position] in the list) was tapped; its actions are handled by the
     * caller, so by default nothing more happens.
     */
    fun onIconTapped(position: Int) {}
    fun addItem(menuItemData: MenuItemData, orderItem: OrderItem?, quantity: Int, source: String)
    fun getGroupCustomizationEvent(): MutableLiveData<Event2<CustomizationHelperData>>
    fun onSwipeAction(actionItemData: ActionItemData?)
    fun fetchTabs()
    fun getAlertPopupEvent(): LiveData<Event2<CustomAlertPopupData>>
    fun scrollToPosition(position: Int)
    fun getTitleLiveData(): LiveData<String>
    fun isNotchMenu(): Boolean
    fun onFabItemClicked(fabListData: MenuFab.FabListData, position: Int)
    fun checkAndUpdateBookmarkState(toggleButtonData: ToggleButtonData?, resId: String): Boolean
    fun onRestaurantFavoriteChanged(favorite: Pair<String, Restaurant>)
    fun getScrollTopEvent(): SingleLiveEvent<Void>
    fun setFooterVisibility(isVisible: Boolean)
    fun getScrollToMenuHeaderEvent(): LiveData<Void>
    fun onCarouselVideoPlaying()
    fun getTabIndex(): Int?
    fun scrollToSearchResult(action: MenuSearchScrollToAction?)
    fun getOfferSnackBarLiveData(): LiveData<OfferSnackBarData>
    fun dismissSheets()
    fun getMenuItemUpdateLiveData(): LiveData<MenuItemData>
    fun getDynamicCartCategoryLiveData(): LiveData<DynamicCartCategoryData>
    /**
     * Returns the tab ids paired with one header row. The header is null, and the ids empty, when
     * the cart quantity is invalid or there are no categories.
     */
    fun getTrackingTabIdsAndHeader(): Pair<List<String>, UniversalRvData?>
    fun mimicLoadingForAfterPromo()
    /**
     * Only menuItemData, source and showCustomisation must be passed; the rest default to null, 0,
     * null and false. To set isSilent alone, use a named argument, since position and parentId
     * come before it.
     */
    fun handleAddItem(
        menuItemData: MenuItemData,
        orderItem: OrderItem? = null,
        source: String?,
        showCustomisation: Boolean,
        position: Int = 0,
        parentId: String? = null,
        isSilent: Boolean = false
    )

    /**
     * Unlike getOrderScheduleLiveData, both the pair and its halves are non-null here, so
     * observers need no null checks before using them.
     */
    fun getOrderScheduleSelectorLiveData(): LiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>>
    fun getAddOrRemoveItemFromFavCategory(): LiveData<FavoriteCategoryData>
    fun getBottomButtonLD(): LiveData<BottomButtons>
    fun getLoadCachedCart(): LiveData<Event2<Void>>
    fun getOpenIndividualPhotoEvent(): LiveData<Event2<Bundle>>
    fun getOverlayLD(): LiveData<NitroOverlayData>
    fun getSearchBarData(): LiveData<SearchBarData?>
    fun getToastEvent(): LiveData<Event2<String>>
    fun getUpdateItemEvent(): LiveData<Any>
    fun getUpdateMenuCheckoutLD(): LiveData<Boolean>
    fun getScrollToIndexEvent(): LiveData<Event2<Int>>
    fun getHeaderSnippetLiveData(): LiveData<SnippetResponseData>
    fun isGoldMember(): Boolean
    fun getResourceStatusEvent(): LiveData<Event2<Resource.Status>>
    fun showFabSheet(fabListData: MenuFab.FabListData)
    fun onFavoriteItemAdded(menuItemData: MenuItemData, orderItem: OrderItem?)
    fun getMultiVariationCustomizationEvent(): LiveData<Event2<CustomizationHelperData>>
    fun getOfferActionLiveData(): LiveData<Pair<ActionItemData, OfferSnackBarData>>
    /**
     * Takes a nullable id and may return null, as findTabById does, so callers must handle a
     * missing tab.
     */
    fun getMenuTab(tabId: String?): ZMenuTab?
    fun getFabListLiveData(): LiveData<Pair<MenuFab.FabListData, String>>
    fun getQuickNavStripLiveData(): LiveData<BaseQuickNavStripData>
    fun getStepperPayloadLiveData(): LiveData<StepperPayload>
    fun getShowLoaderEvent(): SingleLiveEvent<Boolean>
    fun getMenuRepository(): MenuCartViewModel
    /**
     * Synchronous query beside the observable getCartVisibilityLiveData; the contract itself does
     * not tie the two values together.
     */
    fun isCartVisible(): Boolean
    fun setCheckoutEnabled(enabled: Boolean)
    fun isSearchEmpty(): Boolean
    fun onStoriesLoaded(storiesData: MenuStoriesData?)
    fun getFooterItemLiveData(): LiveData<UniversalRvData>
    fun onBackPressed()
    fun onCategoryViewed(position: Int, categoryId: String?)
    fun getCartCountLiveData(): LiveData<Int>
    fun getMenuItemsLiveData(): LiveData<ArrayList<UniversalRvData>>
    fun getItemPopupEvent(): LiveData<Event2<Pair<String, Boolean>>>
    fun onPageRefresh()
    fun getIsVegLiveData(): LiveData<Boolean>
    fun getMenuLiveData(): LiveData<ZMenu>
    /**
     * With no arguments, isInitial is true and forceRefresh false; as with updateMenu, these
     * defaults cannot be changed per implementation.
     */
    fun refreshCart(isInitial: Boolean = true, forceRefresh: Boolean = false)
    fun getResetEvent(): SingleLiveEvent<Void>
    fun onARButtonClicked(menuItemData: MenuItemData?)
    fun onAccordionClicked(position: Int, data: AccordionType2Data)
    fun onItemViewed(menuItemData: MenuItemData)
    fun onMenuItemExitedFromViewPort(menuItemData: MenuItemData)
    fun onOfferUnlockPopupShown(popupData: CustomAlertPopupData)
    fun onRetryClicked()
    fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?)
    fun onFragmentResumed()
    fun getIsVegTextLiveData(): LiveData<TextData>
    /**
     * A plain Flow type promises nothing about replay or sharing. The loadingFlow property below
     * has the same type, and the contract does not say whether the two are the same stream.
     */
    fun getLoadingStateFlow(): Flow<Boolean>
    fun onCategorySelected(categoryId: String)
    fun getCustomizationEvent(): LiveData<Event2<CustomizationHelperData>>
    fun onItemShared(menuItemData: MenuItemData?, source: String)
    fun getRepeatCustomizationEvent(): LiveData<Event2<CustomizationHelperData>>
    fun getHeaderItemLiveData(): LiveData<UniversalRvData>
    fun removeItem(menuItemData: MenuItemData, quantity: Int, source: String)
    fun isHiddenAnimation(): Boolean
    fun getChangeTabSelectionEvent(): LiveData<Void>
    fun getMessageEvent(): LiveData<Event2<String>>
    fun getStoriesLiveData(): LiveData<MenuStoriesData>
    fun onScrollStateChanged(state: Pair<Int, Boolean>)
    fun getActionLiveData(): LiveData<ActionData>
    fun onCategoryHeaderClicked(headerData: MenuCategoryHeaderData?)
    fun getRetryVerifyDeliverabilityEvent(): LiveData<Event2<Restaurant>>
    fun showBottomSheet(sheetData: GenericBottomSheetData)
    /**
     * Both arguments are nullable, so implementations must tolerate a call with either the snippet
     * or the selected item missing.
     */
    fun onTabSnippetItemSelected(
        baseTabSnippet: BaseTabSnippet?,
        baseTabSnippetItem: BaseTabSnippetItem?
    )

    fun getSelectedTabPosition(): Int?
    fun getDeeplinkEvent(): LiveData<Event2<String>>
    fun getConfirmDialogLiveData(): LiveData<AlertActionData>
    /**
     * Returns Boolean?, so there are three outcomes; callers comparing with == true or with ==
     * false treat null differently, and getBookmarkState below has the same shape.
     */
    fun isVegFilterApplied(): Boolean?
    fun getButtonLiveData(): LiveData<ButtonData>
    fun getItemCustomizationEvent(): LiveData<Event2<CustomizationHelperData>>
    fun getMenuSource(): String
    fun getAddedLinkedDishLiveData(): LiveData<AddedLinkedDishInfoModel>
    fun getMenuHelper(): MenuHelper
    fun showFabListSheet(
        actions: List<MenuFab.FabListData>,
        tab: String?,
        showNcellTitle: Boolean,
        moreInfoItem: TabSnippetType5Data?
    )

    fun getPairDialogLiveData(): LiveData<Pair<String, String>>
    fun getGoldElementLiveData(): LiveData<GoldElementData>
    fun toggleSearchMode(entering: Boolean)
    fun getFabVisibilityLiveData(): LiveData<Boolean>
    fun getScrollToFirstItemEvent(): LiveData<Void>
    /**
     * Returns a non-null Int even for a null category, so an implementation must choose some value
     * for that case; callers should check it is a valid index before using it.
     */
    fun getCategoryPosition(category: ZMenuCategory?): Int
    fun getFilterHelper(): MenuItemSorter
    fun getCategoryItemsEvent(): LiveData<Pair<String, Int>>
    fun isExitingSearch(): Boolean
    fun getOfferItemSelectionSheetModel(actionData: ActionData?): OfferItemSelectionSheetModel?
    fun getOnRefreshVoucherEvent(): SingleLiveEvent<Void>
    fun isAutosuggestionState(): Boolean
    fun getFabSheetLiveData(): LiveData<Pair<MenuFab.FabListData, String>>

    /**
     * Abstract properties that every implementation must override; most are typed as read-only
     * LiveData, so observers holding this interface cannot post to them.
     */
    val linkedDishInfoLiveData: LiveData<AddedLinkedDishInfoModel>
    val restaurantEvent: LiveData<Event2<Restaurant>>
    val interstitialShowEvent: LiveData<Void?>
    val updateEvent: LiveData<Event<Pair<String, Restaurant>>>
    val loginStateLiveData: LiveData<Pair<Boolean, String>>
    val refreshCompleteEvent: LiveData<Void?>
    /**
     * Boolean? here, unlike the Boolean of getInitialLoadingLiveData, so null is a third state
     * observers must handle separately from false.
     */
    val initialLoadingFlagLiveData: LiveData<Boolean?>
    val pageTracker: MenuTracker2?
    val menuData: LiveData<Event<MenuTabsLayoutUiData>>
    val goldPlanSheetData: LiveData<Event<GoldPlanBottomSheetFragment.InitModel>>
    val checkoutRefreshEvent: LiveData<Void?>
    /**
     * Exposed as MutableLiveData, so any holder of this interface can post a sheet into it
     * directly.
     */
    val bottomSheetEvent: MutableLiveData<Event<GenericBottomSheetData>>
    val okClickEvent: LiveData<Void?>
    val reorderCustomizationEvent: LiveData<Event<CustomizationHelperData>>
    val selectedCategoryLiveData: LiveData<ZMenuCategory?>
    /**
     * Unlike the other customization events, the payload inside Event2 is nullable, so observers
     * must check it after unwrapping.
     */
    val mutableCustomizationEvent: MutableLiveData<Event2<CustomizationHelperData?>>
    val loadingFlow: kotlinx.coroutines.flow.Flow<Boolean>
    val countLabelLiveData: LiveData<Pair<String, Int>>
    /**
     * Star-projected LiveData: observers receive Any? and must cast to the element type the
     * implementation uses.
     */
    val fabPairLiveData: LiveData<*>

    // Members that the tab view model forwards to this one (MenuTabFragmentViewModelImpl).
    fun findTabById(id: String?): ZMenuTab?
    fun getAddOnRecommendationModel(): OpenAddOnRecommendationModel
    fun getBackPressEvent(): LiveData<Void>
    fun getCartEmptyLiveData(): LiveData<Boolean>
    fun getCartItemCount(): Int?
    override fun getFilterDialogObject(): SearchData.FilterDialogObject?
    override fun getFilterInfo(): SearchData.FilterInfo?
    override fun getFilterTrackingData(): SearchTrackingHelperData?
    fun getLoadingLiveData(): LiveData<Boolean>
    fun getMenuTitle(): String
    fun getQuantityEvent(): LiveData<Event2<Int>>
    fun getQuantityUpdateLiveData(): LiveData<Pair<Int, String>>
    fun getSelectedMenuItemLiveData(): LiveData<MenuItemData>
    fun getSnippetResponseLiveData(): LiveData<SnippetResponseData>
    fun getTabNamesAndHeader(): Pair<List<String?>?, UniversalRvData?>
    /**
     * Marked override, so it re-declares a member of one of the extended interfaces; the Context
     * is nullable, so dialog code must handle null.
     */
    override fun injectDialogContext(): Context?
    fun isMenuLoaded(): Boolean
    fun onActionTriggered(data: ActionData?, trackingData: String?)
    fun onMenuItemCartUpdated(item: MenuItemData, orderItem: OrderItem?)
    fun onRetryFetch()
    fun onSearchRequested(query: String?, isVeg: Boolean, isNonVeg: Boolean)
    /**
     * Every argument except fromSRP must be passed; being last, fromSRP can be left out and then
     * defaults to false. orderItem, address and query are nullable.
     */
    fun updateItemWithDetails(item: MenuItemData, orderItem: OrderItem?, address: String?, isFinalCartOrderCall: Boolean, storageInt: Int, query: String?, fromSRP: Boolean = false)
    fun getPendingActionLiveData(): MutableLiveData<MenuAccordionUpdateData>
    fun handleResult(result: Any?)
    fun isFabVisible(): Boolean
    fun onCollapseStateChanged(pair: Pair<Int, Boolean>)
    fun onMenuItemVariantChanged(data: MenuItemData?, itemId: String)
    fun getSubtitleLiveData(): LiveData<String>
    /**
     * Takes a nullable item while getActionItemFlow only carries non-null ones, so a null argument
     * cannot be emitted unchanged.
     */
    fun emitActionItem(data: ActionItemData?)
    fun onRefreshRequested()
    fun hasPendingChanges(): Boolean
    fun onActionItemClicked(action: ActionItemData)
    fun trackFreebieStripImpression()
    fun triggerItemImpressionEventJob()
    fun onMenuCategorySelected(category: ZMenuCategory?)
    fun getImpressionItems(): HashSet<MenuItemData>
    fun onEmptyState()
    fun handleSnackButtonClick(link: ButtonData?, offerSnackBarData: OfferSnackBarData)
    fun handleBlockerItems(list: List<BlockerItemData>?)
    fun clearFilters(source: String)
    fun preloadARAssets(context: Context)
    fun getSearchQueryLiveData(): LiveData<String?>
    fun hasRecommendedData(): Boolean
    fun clearSelectedItems()
    fun sendTriggerEvent()
    fun getOrderScheduleLiveData(): LiveData<Pair<OrderScheduleSelectorFragment.InitModel?, OrderScheduleSelectorFragment.ButtonClickListener?>?>
    /**
     * Unlike getOfferActionLiveData, the action half of the pair is nullable here, so observers
     * must handle an offer with no action.
     */
    fun getActionOfferPairLiveData(): LiveData<Pair<ActionItemData?, OfferSnackBarData>>
    fun setSearchVisible(visible: Boolean)
    fun isInstantCart(): Boolean
    fun setMenuStoriesData(data: MenuStoriesData?)
    fun getRvItemLiveData(): LiveData<UniversalRvData?>
    fun triggerDismissEvent()
    fun setIndexTitle(index: Int, title: String?)
    fun getItemCountLiveData(): LiveData<Int>
    fun getMenuRvDataLiveData(): LiveData<ArrayList<UniversalRvData>>
    fun getBookmarkStatusLiveData(): LiveData<Event2<Pair<String, Boolean>>>
    fun clearFreebieItemUpdates()
    fun getSearchVisibleLiveData(): LiveData<Boolean>
    /**
     * visibleOnlyToUser defaults to false. setSearchVisible is a separate member with a different
     * name, not an overload, so the contract does not say the two behave alike.
     */
    fun setSearchVisibility(visible: Boolean, visibleOnlyToUser: Boolean = false)
    fun getRefreshEvent(): SingleLiveEvent<Void>
    /**
     * The types do not stop a key from appearing in both appliedKeys and removedKeys; how such
     * overlap resolves is left to the implementation.
     */
    fun onFiltersAppliedFromDialog(
        appliedKeys: Set<String>,
        removedKeys: Set<String>,
        modalMap: Map<String, TextData>
    )
    fun hideSubcategoryRail()
    fun getTitleTextLiveData(): LiveData<TextData>
    fun getCheckoutCustomizationEvent(): LiveData<Event2<CustomizationHelperData>>
    fun isCheckoutTypeV2(): Boolean
    fun updateSubcategoryRailItem(selectItem: MenuCategoryHeaderData?)
    fun getNavigationUrlEvent(): LiveData<Event2<String>>
    fun getAlertActionLiveData(): LiveData<AlertActionData>
    fun getBookmarkState(): Boolean?
    fun getTitleSubtitleLiveData(): LiveData<Pair<String, String>?>
    fun setRefreshing(refreshing: Boolean)
    fun getCloseSheetEvent(): LiveData<Void>
    fun buildOfferSelectionModel(snippetData: ActionData?): OfferItemSelectionSheetModel?
    fun getPopBackEvent(): SingleLiveEvent<Void>
    fun getDismissEvent(): LiveData<Void>
    fun onAddressChanged()
    fun hasCartItems(): Boolean
    fun showOfferSnackBar(offerSnackBarData: OfferSnackBarData)
    /**
     * The matching query in this contract is isOffline().
     */
    fun setOfflineMode(set: Boolean)
    fun isCheckoutVisible(): Boolean
    fun onReloadRequested()
}
