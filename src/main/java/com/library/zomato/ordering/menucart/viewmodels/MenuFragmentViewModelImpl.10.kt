package com.library.zomato.ordering.menucart.viewmodels

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ItemTimeStampData
import com.library.zomato.ordering.data.MenuStoriesData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.TimeStampData
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuItemTrackingDetails
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.utils.CartItemCurator
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.filters.data.FilterActionData
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.snippets.SnippetResponseData

// View model behind the menu screen: routes item customisation, keeps offer snackbar
// state, looks up filters and exposes the live data that feeds the menu UI.
class MenuFragmentViewModelImpl : ViewModel(), SearchFilterTrackingProvider,
    MenuTabListener, MenuCartPoller.PollCommunicator,
    BookmarkInteraction, FilterSectionsCallback {

    /**
     * Every lateinit field here must be assigned before any override runs; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var menuRepository: MenuCartViewModel
    private lateinit var menuUtils: CartItemCurator
    private lateinit var bookmarkManager: AeroBarHolder

    private var menuTracker: MenuTracker2? = null
    private lateinit var menuRvDataLiveData: MediatorLiveData<ArrayList<UniversalRvData>>
    private lateinit var bottomButtonsLiveData: MutableLiveData<BottomButtons>
    private lateinit var snippetResponseLiveData: MutableLiveData<SnippetResponseData>
    private lateinit var quickNavStripLiveData: MutableLiveData<BaseQuickNavStripData>
    private lateinit var actionOfferPairLiveData: MutableLiveData<Pair<ActionItemData, OfferSnackBarData>>
    private lateinit var searchBarLiveData: MutableLiveData<SearchBarData>
    private lateinit var intLiveData: MutableLiveData<Event2<Int>>
    private lateinit var bundleLiveData: MutableLiveData<Event2<Bundle>>
    private lateinit var mediatorStringLiveData: MediatorLiveData<Event2<String>>
    private lateinit var cachedCartLiveData: MediatorLiveData<Event2<Void>>
    private lateinit var customizationLiveData: MutableLiveData<Event2<CustomizationHelperData>>
    private lateinit var customizationData: MutableLiveData<Event2<CustomizationHelperData>>
    private lateinit var customizationItemLiveData: MutableLiveData<Event2<CustomizationHelperData>>
    private lateinit var comboCustomisationEvent: MutableLiveData<Event2<CustomizationHelperData>>
    private lateinit var customizationEvent: MutableLiveData<Event2<CustomizationHelperData>>
    private lateinit var customizationDetails: MutableLiveData<Event2<CustomizationHelperData>>
    private lateinit var customisationSheetLiveData: MutableLiveData<Event2<CustomizationHelperData>>
    private lateinit var isLoadingEvent: SingleLiveEvent<Boolean>
    private lateinit var nitroOverlayLiveData: MediatorLiveData<NitroOverlayData>
    private lateinit var fabLiveData: MutableLiveData<Pair<MenuFab.FabListData, String>>
    private lateinit var bookmarkStatusLiveData: MutableLiveData<Event2<Pair<String, Boolean>>>
    private lateinit var indexTitleLiveData: MutableLiveData<Pair<Int, String?>>
    private lateinit var orderScheduleEvent: SingleLiveEvent<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>>
    private lateinit var dispatchStateHolder: OfferSnackBarViewModel
    /**
     * Keyed per item and menu, so the same item id under two menu ids is tracked as two entries.
     */
    private lateinit var itemTimeStampMap: HashMap<String, ItemTimeStampData>
    private lateinit var storiesLiveData: MutableLiveData<MenuStoriesData>
    private lateinit var animationEvent: SingleLiveEvent<AnimationData>
    private lateinit var isSearchVisibleLiveData: MutableLiveData<Boolean>
    private lateinit var favoriteCategoryLiveData: MediatorLiveData<FavoriteCategoryData>
    private lateinit var stepperPayloadLiveData: LiveData<StepperPayload>
    private lateinit var anyLiveData: MediatorLiveData<Any>
    private lateinit var booleanMediatorLiveData: MediatorLiveData<Boolean>
    private lateinit var dismissEvent: SingleLiveEvent<Void>
    private lateinit var itemCountLiveData: MutableLiveData<Int>
    private lateinit var menuLiveData: MutableLiveData<ZMenu?>
    private lateinit var resourceStatusLiveData: MediatorLiveData<Event2<Resource.Status?>>
    private lateinit var rvItemLiveData: MediatorLiveData<UniversalRvData?>

    companion object {
        // Timestamp cap: an entry keeps at most CONTINUOUS_STACK_COUNT + 1 timestamps (3 with the
        // value 2).
        private const val CONTINUOUS_STACK_COUNT = 2
    }

    override fun updateItemWithDetails(
        item: MenuItemData,
        menu: OrderItem?,
        mode: String?,
        isBYOB: Boolean,
        serves: Int,
        shortName: String?,
        bypassMinimum: Boolean
    ) {
        val itemId = item.id
        // The item id must exist in the repository; otherwise `!!` throws NullPointerException
        // before any event is posted.
        val menuItem = menuRepository[itemId]!!
        val categoryId = item.categoryId
        val menuName = item.menuName
        val categoryName = item.categoryName
        val boxDetails = menuItem.boxDetails
        val imageHeroShotPosition = item.positionInRail
        val servesString = item.trackingDishType
        val servesCount = item.rank
        val customisationBottomSheetColorConfig =
            menuRepository.menuColorConfig?.customisationBottomSheetColorConfig
        val recommendedItemsList = (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended
        val selectedMenuId = item.menuId
        val customisationConfig = menuRepository.menuInfo?.customisationConfig
        // True only when the item has no linked dishes.
        val freebieFlow = !item.hasLinkedDishesPresent
        // A null menu contributes an empty slug to both the category id lookup and the
        // customisation key.
        val idsForCategory = menuRepository.getItemIdsForCategory(itemId, menu?.nameSlug ?: "", item.customizable)
        val customisationKey = menuRepository.buildCustomisationKey(
            itemId,
            menu?.nameSlug ?: "",
            item.customizable
        )

        // Arguments are positional up to the two named ones at the end, so their order must match
        // the CustomizationHelperData constructor exactly.
        val menuItemCustomizer = CustomizationHelperData(
            itemId,
            categoryId,
            menuName,
            categoryName,
            boxDetails,
            0,
            imageHeroShotPosition,
            servesString,
            servesCount,
            customisationBottomSheetColorConfig,
            mode,
            item.isRecommendedItem, recommendedItemsList, selectedMenuId, null, false,
            null, null, null, null, false, null, null, customisationConfig,
            null, false, isBYOB, menu, serves, shortName, idsForCategory, customisationKey
            , bypassMinimum, null, null, null, freebieFlow
            , fromOutsideDeliveryFreeDishes = false, menuItemWithoutOffer = false)

        // The first matching branch wins and exactly one event fires per call. Alternate
        // customisation outranks dine-out, which outranks combo, box and detail page. Reordering
        // changes which screen an item opens.
        if (menuRepository.initModel.shouldUseAlternateCustomisation()) {
            // LiveData.value must be set on the main thread; setting it elsewhere throws.
            customizationItemLiveData.value = Event2(menuItemCustomizer)
        } else if (OrderType.DINEOUT == menuRepository.initModel.orderType) {
            customizationData.value = Event2(menuItemCustomizer)
        } else if (menuItem.comboDetails != null) {
            // A combo that is also a box item goes here, never to the box branch.
            comboCustomisationEvent.value = Event2(menuItemCustomizer)
        } else if (MenuCartUIHelper.isBoxItem(menuItem)) {
            customizationEvent.value = Event2(menuItemCustomizer)
        } else if (item.hasDetailPage) {
            customizationDetails.value = Event2(menuItemCustomizer)
        } else {
            customizationLiveData.value = Event2(menuItemCustomizer)
        }
    }

    override fun getOrderScheduleLiveData() = orderScheduleEvent


    override fun getAddOrRemoveItemFromFavCategory() = favoriteCategoryLiveData

    override fun getBottomButtonLD() = bottomButtonsLiveData
    override fun getFilterDialogObject(): SearchData.FilterDialogObject? {
        // Null when any link in the chain is missing or the action data is not FilterActionData.
        return menuRepository.menuInfo?.headerData?.filterButton?.clickAction?.actionData?.let { action ->
            val actionData = action as? FilterActionData
            actionData?.filterInfo?.filterDialogObject
        }
    }

    override fun getFilterInfo(): SearchData.FilterInfo? {
        // Same lookup as getFilterDialogObject, returning the whole filter info instead of its
        // dialog object.
        return menuRepository.menuInfo?.headerData?.filterButton?.clickAction?.actionData?.let { action ->
            val actionData = action as? FilterActionData
            actionData?.filterInfo
        }
    }

    override fun getLoadCachedCart(): LiveData<Event2<Void>> {
        return cachedCartLiveData
    }

    override fun getOpenIndividualPhotoEvent(): LiveData<Event2<Bundle>> {
        return bundleLiveData
    }

    override fun getOverlayLD(): LiveData<NitroOverlayData> {
        return nitroOverlayLiveData
    }

    override fun getSearchBarData(): LiveData<SearchBarData> {
        return searchBarLiveData
    }

    override fun getToastEvent(): LiveData<Event2<String>> {
        return mediatorStringLiveData
    }

    override fun getUpdateItemEvent(): LiveData<Any> {
        return anyLiveData
    }

    override fun getUpdateMenuCheckoutLD(): LiveData<Boolean> {
        return booleanMediatorLiveData
    }

    override fun getQuantityEvent(): LiveData<Event2<Int>> = intLiveData

    override fun getSnippetResponseLiveData(): LiveData<SnippetResponseData> {
        return snippetResponseLiveData
    }

    override fun markOfferMinimised(offerSnackBarData: OfferSnackBarData) {
        val offerId = offerSnackBarData.offerData?.id
        // A null offer id matches the first stored entry whose offerId is also null. With no match
        // nothing is flagged, but both refreshes below still run.
        dispatchStateHolder.repo.getOfferSnackBarData().find { it.offerId == offerId }
            ?.showMinimisedView = true
        // The flag is set before refreshing so the snackbar and menu redraw with the minimised
        // view.
        refreshSnackbar(true)
        refreshMenuState()
    }

    override fun getResourceStatusEvent(): LiveData<Event2<Resource.Status?>> =
        resourceStatusLiveData

    override fun showFabSheet(fabListData: MenuFab.FabListData) {
        // Tracking only; nothing is recorded while menuTracker is null.
        menuTracker?.trackFabItemClick(
            menuRepository.resId.toString(),
            fabListData.subTitle,
            fabListData.title
        )
    }

    override fun showExpandedOverlay(snackbarData: SnackbarSnippetDataType3) {
        // No event is posted when the expanded state has no overlay animation.
        snackbarData.expandedState?.overlayImage?.animationData?.let { data ->
            animationEvent.value = data
        }
    }

    // Counts views per item; timestamps are only recorded for the first few views.
    override fun onMenuItemCartUpdated(item: MenuItemData, menu: OrderItem?) {
        // Built from item.id and item.menuId with "_" between them as arguments.
        val timeStampMapKey = android.support.v4.media.d.j(item.id, "_", item.menuId)
        if (itemTimeStampMap[timeStampMapKey] == null) {
            // The first view creates the entry with a count of 1 and one timestamp.
            itemTimeStampMap[timeStampMapKey] = ItemTimeStampData(
                1, item.id, item.menuName,
                arrayListOf(TimeStampData(System.currentTimeMillis(), null)),
                (menuRepository.menuMap[item.id] as ZMenuItem?)?.itemState,
                (item as? MenuItemWithImageLeftData)?.displaySubtitleData?.text.toString(),
                item.itemListingSource ?: "", MenuCartHelper.toPreviousOrderItem(menu),
                MenuItemTrackingDetails(item.tagSlugs)
            )

        } else {
            // A timestamp is appended only while the list holds at most 2. Views 1–3 each leave a
            // timestamp (sizes 1, 2, 3). From view 4 on, only the count grows. For example, 5
            // views give a count of 5 and 3 timestamps.
            if ((itemTimeStampMap[timeStampMapKey]?.listOfTimeStamps?.size ?: 0) <= CONTINUOUS_STACK_COUNT) {
                itemTimeStampMap[timeStampMapKey]?.let { it.itemsViewedCount = it.itemsViewedCount + 1 }
                itemTimeStampMap[timeStampMapKey]?.listOfTimeStamps?.add(
                    (TimeStampData(System.currentTimeMillis(), null))
                )
            } else {
                itemTimeStampMap[timeStampMapKey]?.let { it.itemsViewedCount = it.itemsViewedCount + 1 }
            }
        }
    }

    override fun getVariantSelectionEvent(): LiveData<Event2<CustomizationHelperData>> {
        return customisationSheetLiveData
    }

    override fun getActionOfferPairLiveData(): LiveData<Pair<ActionItemData, OfferSnackBarData>> {
        return actionOfferPairLiveData
    }

    override fun findTabById(id: String?): ZMenuTab? {
        // A null id returns early, so it never matches a tab whose id is null.
        if (id == null) {
            return null
        }
        return menuRepository.menuInfo?.menuTabs?.find { it.id == id }
    }

    override fun getFabListLiveData(): LiveData<Pair<MenuFab.FabListData, String>> {
        return fabLiveData
    }

    override fun getQuickNavStripLiveData(): LiveData<BaseQuickNavStripData> {
        return quickNavStripLiveData
    }

    override fun injectDialogContext(): Context {
        return bookmarkManager.getDialogContext()
    }

    override fun getStepperPayloadLiveData(): LiveData<StepperPayload> {
        return stepperPayloadLiveData
    }

    override fun getShowLoaderEvent(): SingleLiveEvent<Boolean> {
        return isLoadingEvent
    }

    override fun getMenuRepository(): MenuCartViewModel {
        return menuRepository
    }

    override fun isMenuLoaded(): Boolean {
        // Returns the sticky-header config flag. It is false when menu info, config or the flag is
        // absent.
        return menuRepository.menuInfo?.menuConfig?.shouldDisableStickyCategoryHeader ?: false
    }

    override fun setSearchVisible(visible: Boolean) {
        isSearchVisibleLiveData.value = visible
    }

    override fun isInstantCart(): Boolean {
        // The constant is on the left, so a null cartIdentifier just yields false.
        return SavedCartIdentifier.INSTANT_CART == menuRepository.cartIdentifier
    }

    override fun setMenuStoriesData(data: MenuStoriesData?) {
        storiesLiveData.value = data
    }

    override fun getRvItemLiveData(): LiveData<UniversalRvData?> {
        return rvItemLiveData
    }

    override fun triggerDismissEvent() {
        // The event carries no payload; setting it is the signal.
        dismissEvent.value = null
    }

    override fun setIndexTitle(index: Int, title: String?) {
        indexTitleLiveData.value = Pair(index, title)
    }

    override fun getItemCountLiveData(): LiveData<Int> {
        return itemCountLiveData
    }

    override fun getMenuRvDataLiveData(): LiveData<ArrayList<UniversalRvData>> {
        return menuRvDataLiveData
    }

    override fun getBookmarkStatusLiveData(): LiveData<Event2<Pair<String, Boolean>>> {
        return bookmarkStatusLiveData
    }

    // Clears the freebie update once for every selected order item.
    override fun clearFreebieItemUpdates() {
        val selectedItems = menuUtils.repo.selectedItems
        val list = MenuCartHelper.getSelectedItemsList(selectedItems)
        // With no selected items the freebie update is left unchanged.
        if (list.size > 0) {
            for (items in list) {
                for (orderItem in items) {
                    // Runs once per order item across all selected lists, setting the same value
                    // each time.
                    menuUtils.repo.updateFreebieItem.value = null
                }
            }
        }
    }

    override fun getSearchVisibleLiveData(): LiveData<Boolean> {
        return isSearchVisibleLiveData
    }

    override fun getMenuLiveData(): LiveData<ZMenu?> {
        return menuLiveData
    }


}
