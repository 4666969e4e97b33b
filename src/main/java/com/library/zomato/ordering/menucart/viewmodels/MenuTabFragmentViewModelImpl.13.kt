package com.library.zomato.ordering.menucart.viewmodels

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuStoriesData
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.CallServerStateData
import com.library.zomato.ordering.menucart.models.MenuSearchScrollToAction
import com.library.zomato.ordering.menucart.models.MenuSortingType
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.recommendation.MenuCartRecommendationManager
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.FilterSections
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * A ViewModel that implements both menu view-model interfaces and ActionCallback by forwarding
 * every call to menuFragmentViewModel, with only one exception: onActionTriggered rewrites its
 * source. Screens can bind to this object while the state lives in the delegate.
 */
class MenuTabFragmentViewModelImpl :
    ViewModel(), MenuTabFragmentViewModel, MenuFragmentViewModel, ActionCallback {

    /**
     * This must be assigned before any method here runs. Every override reads it, so an early call
     * throws UninitializedPropertyAccessException instead of doing nothing.
     */
    lateinit var menuFragmentViewModel: MenuFragmentViewModel
    /**
     * This is held only on this object. getSelectedCategoryId and getSelectedCategoryLiveData read
     * the delegate's state, not this field.
     */
    var selectedCategory: ZMenuCategory? = null
    /**
     * Like menuFragmentViewModel, reading this before it is assigned throws. No method in this
     * class reads it.
     */
    lateinit var recommendationHelper : MenuCartRecommendationManager

    /**
     * This is a constant 0 on each instance. No method in this class reads it.
     */
    val initialCount = 0

    override fun showPromoDetails(initmodel: PromoDetailsFragment.InitModel) {
        menuFragmentViewModel.showPromoDetails(initmodel)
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

    override fun getRestaurantUpdateEvent(): LiveData<Event2<Pair<String?, Restaurant?>>> {
        return menuFragmentViewModel.getRestaurantUpdateEvent()
    }

    override fun getLoadingLiveData(): LiveData<Boolean> {
        return menuFragmentViewModel.getLoadingLiveData()
    }

    override fun getLoginStateLiveData(): LiveData<Pair<Boolean, String?>?> {
        return menuFragmentViewModel.getLoginStateLiveData()
    }

    override fun getVideoPlaybackEvent() =
        menuFragmentViewModel.getVideoPlaybackEvent()

    override fun getSearchHintLiveData(): LiveData<String> = menuFragmentViewModel.getSearchHintLiveData()

    override fun clearSearch() = menuFragmentViewModel.clearSearch()

    override fun getRetryEvent(): LiveData<Event2<Void?>?> {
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
    
    override fun scrollToCategory(category: ZMenuCategory?) {
        menuFragmentViewModel.scrollToCategory(category)
    }

    /**
     * This returns whatever set the delegate returns. Changes a caller makes to it are not
     * isolated here.
     */
    override fun getSelectedMenuItems(): HashSet<MenuItemData> {
        return menuFragmentViewModel.getSelectedMenuItems()
    }

    override fun getMenuColorConfigLiveData(): LiveData<MenuColorConfig?> {
        return menuFragmentViewModel.getMenuColorConfigLiveData()
    }

    override fun getCurrentTabId(): String {
        return menuFragmentViewModel.getCurrentTabId()
    }

    override fun getRefreshCompleteEvent(): LiveData<Void?> {
        return menuFragmentViewModel.getRefreshCompleteEvent()
    }

    override fun onTabClicked(string: String) {
        menuFragmentViewModel.onTabClicked(string)
    }

    override fun getTabsLayoutEvent(): LiveData<Event2<MenuTabsLayoutUiData?>?> {
        return menuFragmentViewModel.getTabsLayoutEvent()
    }

    override fun getGoldPlanSheetEvent(): LiveData<Event2<GoldPlanBottomSheetFragment.InitModel?>?> {
        return menuFragmentViewModel.getGoldPlanSheetEvent()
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

    override fun handleOfferButton(data: ButtonData?, offerSnackBarData: OfferSnackBarData) {
        menuFragmentViewModel.handleOfferButton(data, offerSnackBarData)
    }

    override fun showBlockers(list: List<BlockerItemData?>?) {
        menuFragmentViewModel.showBlockers(list)
    }

    override fun getCartEmptyLiveData(): LiveData<Boolean> {
        return menuFragmentViewModel.getCartEmptyLiveData()
    }

    /**
     * This suspends in the caller's coroutine until the delegate returns. No dispatcher switch or
     * cancellation handling is added here.
     */
    override suspend fun getSelectedItemNames(list: List<FilterObject.FilterItem>, list1: List<FilterObject.FilterItem>): List<String?> {
        return menuFragmentViewModel.getSelectedItemNames(list, list1)
    }

    override fun getClearCartEvent(): LiveData<Void> {
        return menuFragmentViewModel.getClearCartEvent()
    }

    override fun getVariantCustomizationEvent(): LiveData<Event2<CustomizationHelperData?>?> {
        return menuFragmentViewModel.getVariantCustomizationEvent()
    }

    override fun getLinkedDishInfoLiveData(): LiveData<AddedLinkedDishInfoModel?> {
        return menuFragmentViewModel.getLinkedDishInfoLiveData()
    }

    override fun getAddOnRecommendationModel(): OpenAddOnRecommendationModel {
        return menuFragmentViewModel.getAddOnRecommendationModel()
    }

    override fun onRetryFetch() {
        menuFragmentViewModel.onRetryFetch()
    }

    override fun getReorderCustomizationEvent(): LiveData<Event2<CustomizationHelperData?>?> {
        return menuFragmentViewModel.getReorderCustomizationEvent()
    }

    override fun onSearchTextCleared(source: String) {
        menuFragmentViewModel.onSearchTextCleared(source)
    }

    override fun handleActionItem(data: ActionItemData?) {
        menuFragmentViewModel.handleActionItem(data)
    }

    override fun onFilterItemSelected(item: FilterObject.FilterItem?) {
        menuFragmentViewModel.onFilterItemSelected(item)
    }

    /**
     * The context is not kept here; only the delegate holds it.
     */
    override fun initWithContext(context: Context) {
        menuFragmentViewModel.initWithContext(context)
    }

    override fun onSearchTextChanged(text: String?) = menuFragmentViewModel.onSearchTextChanged(text)

    /**
     * Both arguments may be null and are passed on as they are, with no check here.
     */
    override fun onQuickNavItemClicked(data: V2QuickNavStripData?, data1: QuickNavOrderItemData?) {
        menuFragmentViewModel.onQuickNavItemClicked(data, data1)
    }

    /**
     * trackingData is accepted to satisfy the callback signature. The value passed on is fixed, so
     * trackers downstream cannot tell callers apart.
     */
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

    /**
     * This returns the delegate's mutable holder rather than a read-only LiveData, so a caller's
     * writes go straight into the delegate's state.
     */
    override fun getCartVisibilityLiveData(): MutableLiveData<Boolean> =
        menuFragmentViewModel.getCartVisibilityLiveData()

    override fun getActionItemFlow(): kotlinx.coroutines.flow.u<ActionItemData?> {
        return menuFragmentViewModel.getActionItemFlow()
    }

    override fun onCouponApplied(couponCode: String) {
        menuFragmentViewModel.onCouponApplied(couponCode)
    }

    override fun getMaxQuantityPayloadLiveData(): LiveData<MenuItemMaxQuantityAllowedPayload?> {
        return menuFragmentViewModel.getMaxQuantityPayloadLiveData()
    }

    override fun getGoldActionEvent(): LiveData<Event2<GoldActionWithTrackingData?>?> {
        return menuFragmentViewModel.getGoldActionEvent()
    }

    override fun getSubcategoryRailChannel() = menuFragmentViewModel.getSubcategoryRailChannel()

    override fun onFilterSectionsReady(
        filterSections: List<FilterSections?>?,
        tracker: MenuTracker2?
    ) {
        menuFragmentViewModel.onFilterSectionsReady(filterSections, tracker)
    }

    override fun getSelectedCategoryId(): String? {
        return menuFragmentViewModel.getSelectedCategoryId()
    }

    /**
     * isVeg and isNonVeg are independent flags. No combination is rejected at this level.
     */
    override fun onSearchRequested(query: String?, isVeg: Boolean, isNonVeg: Boolean) {
        menuFragmentViewModel.onSearchRequested(query, isVeg, isNonVeg)
    }

    override fun getSelectedCategoryLiveData(): LiveData<ZMenuCategory> = menuFragmentViewModel.getSelectedCategoryLiveData()

    /**
     * The lists are untyped (ArrayList<*>), so element types are not checked here. They pass
     * through unchanged with the sorting type and source.
     */
    override fun applyFilters(
        availableFilterList: ArrayList<*>,
        appliedFilterList: ArrayList<*>,
        sortingType: MenuSortingType,
        source: String
    ) {
        // Argument order must match the delegate's signature: available filters first, then
        // applied filters.
        menuFragmentViewModel.applyFilters(availableFilterList, appliedFilterList,sortingType, source)
    }

    override fun getInitialLoadingLiveData(): LiveData<Boolean> = menuFragmentViewModel.getInitialLoadingLiveData()

    override fun getPageTracker(): MenuTracker2? = menuFragmentViewModel.getPageTracker()

    /**
     * This is mutable like getCartVisibilityLiveData, so posting to it feeds the delegate's
     * customization stream.
     */
    override fun getMutableCustomizationEvent(): MutableLiveData<Event2<CustomizationHelperData?>?> = menuFragmentViewModel.getMutableCustomizationEvent()

    override fun onOverflowActionClicked(data: ActionItemData?) {
        menuFragmentViewModel.onOverflowActionClicked(data)
    }

    override fun getAlertPopupEvent(): LiveData<Event2<CustomAlertPopupData?>?> {
        return menuFragmentViewModel.getAlertPopupEvent()
    }

    override fun handleSnackbarAction(data: ActionItemData?, type: SnackbarSnippetDataType3?) {
        menuFragmentViewModel.handleSnackbarAction(data, type)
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

    /**
     * The Boolean result comes entirely from the delegate. This layer neither updates nor caches
     * bookmark state.
     */
    override fun checkAndUpdateBookmarkState(data: ToggleButtonData?, sourceId: String): Boolean {
        return menuFragmentViewModel.checkAndUpdateBookmarkState(data, sourceId)
    }

    override fun onRestaurantFavoriteChanged(pair: Pair<String?, Restaurant?>) {
        menuFragmentViewModel.onRestaurantFavoriteChanged(pair)
    }

    /**
     * SingleLiveEvent is exposed directly, so observers share the delegate's one-shot delivery.
     */
    override fun getScrollTopEvent(): SingleLiveEvent<Void> = menuFragmentViewModel.getScrollTopEvent()

    override fun setCheckoutEnabled(enabled: Boolean) {
        menuFragmentViewModel.setCheckoutEnabled(enabled)
    }

    override fun getBackPressEvent(): LiveData<Void> = menuFragmentViewModel.getBackPressEvent()

    override fun getCartItemCount() = menuFragmentViewModel.getCartItemCount()

    override fun handleSearchScrollToAction(action: MenuSearchScrollToAction?) {
        menuFragmentViewModel.handleSearchScrollToAction(action)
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
     * All seven arguments are forwarded in the same order. Swapping the two Boolean flags or the
     * String arguments would still compile, because they share types.
     */
    override fun updateItemWithDetails(item: MenuItemData, orderItem: OrderItem?, address: String?, isFinalCartOrderCall: Boolean, storageInt: Int, query: String?, fromSRP: Boolean) {
        menuFragmentViewModel.updateItemWithDetails(item, orderItem, address, isFinalCartOrderCall, storageInt, query, fromSRP)
    }

    override fun getOrderScheduleLiveData(): LiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.Callback>> = menuFragmentViewModel.getOrderScheduleLiveData()

    override fun getAddOrRemoveItemFromFavCategory(): LiveData<FavoriteCategoryData> = menuFragmentViewModel.getAddOrRemoveItemFromFavCategory()

    override fun getBottomButtonLD(): LiveData<BottomButtons> = menuFragmentViewModel.getBottomButtonLD()

    override fun getDialogFixedMaxHeight(): Int  = menuFragmentViewModel.getDialogFixedMaxHeight()

    override fun getFilterDialogObject(): SearchData.FilterDialogObject? = menuFragmentViewModel.getFilterDialogObject()

    override fun getFilterInfo(): SearchData.FilterInfo? = menuFragmentViewModel.getFilterInfo()

    override fun getLoadCachedCart(): LiveData<Event2<Void?>?> = menuFragmentViewModel.getLoadCachedCart()

    override fun getOpenIndividualPhotoEvent(): LiveData<Event2<Bundle?>?> = menuFragmentViewModel.getOpenIndividualPhotoEvent()

    override fun getOverlayLD(): LiveData<NitroOverlayData> = menuFragmentViewModel.getOverlayLD()

    override fun getSearchBarData(): LiveData<SearchBarData> = menuFragmentViewModel.getSearchBarData()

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

    override fun getVariantSelectionEvent(): LiveData<Event2<CustomizationHelperData?>?> {
        return menuFragmentViewModel.getVariantSelectionEvent()
    }

    override fun getActionOfferPairLiveData(): LiveData<Pair<ActionItemData?, OfferSnackBarData?>> = menuFragmentViewModel.getActionOfferPairLiveData()

    override fun findTabById(id: String?): ZMenuTab? {
        return menuFragmentViewModel.findTabById(id)
    }

    override fun getFabListLiveData(): LiveData<Pair<MenuFab.FabListData, String>> {
        return menuFragmentViewModel.getFabListLiveData()
    }

    override fun getQuickNavStripLiveData(): LiveData<BaseQuickNavStripData?> {
        return menuFragmentViewModel.getQuickNavStripLiveData()
    }

    /**
     * The result may be null. Callers must handle a missing dialog context.
     */
    override fun injectDialogContext(): Context? {
        return menuFragmentViewModel.injectDialogContext()
    }
    
    override fun getStepperPayloadLiveData(): LiveData<StepperPayload?> {
        return menuFragmentViewModel.getStepperPayloadLiveData()
    }

    /**
     * This shares the delegate's one-shot event, so a value consumed through this object is
     * consumed for every other path too.
     */
    override fun getShowLoaderEvent(): SingleLiveEvent<Boolean> {
        return menuFragmentViewModel.getShowLoaderEvent()
    }

    override fun getMenuRepository(): MenuCartViewModel = menuFragmentViewModel.getMenuRepository()

    override fun isMenuLoaded(): Boolean = menuFragmentViewModel.isMenuLoaded()

    /**
     * This is an expression body, so its return type is whatever the delegate declares.
     */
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
}
