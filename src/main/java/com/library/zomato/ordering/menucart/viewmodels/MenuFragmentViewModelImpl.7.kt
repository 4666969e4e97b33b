package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.dine.CallServerStatesHolder
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.fab.MenuFabButtonData
import com.library.zomato.ordering.menucart.QuickNavStripBuilder
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuFilterHelper
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.models.CallServerData
import com.library.zomato.ordering.menucart.models.CallServerStateData
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.MenuSubcategoryRailData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.utils.GlobalStateHandler
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.OfferItemSelectionSheetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.channels.AbstractChannel

class MenuFragmentViewModelImpl : ViewModel(),
    MenuFragmentViewModel,
    MenuCartPoller.PollCommunicator,
    FilterSectionsCallback,
    SearchFilterTrackingProvider,
    BookmarkInteraction {

    companion object

    var hideMenuDependentSnackbar: Boolean

    var menuTrackingHelper: CartDialogTracker?

    val menuRepository: MenuCartRepository2

    val menuHelper: MenuHelper

    val bookmarkManager: AeroBarHolder

    val menuRvDataLiveData: MediatorLiveData<ArrayList<UniversalRvData>>

    val bottomButtonsLiveData: MutableLiveData<BottomButtons>

    val snippetResponseLiveData: MutableLiveData<SnippetResponseData>

    val clearCartEvent: SingleLiveEvent<Void>

    val restaurantLiveData: MutableLiveData<Event<Restaurant>>

    val searchBarLiveData: MutableLiveData<SearchBarData>

    val universalRvLiveData: MutableLiveData<UniversalRvData>

    val fabButtonLiveData: MutableLiveData<MenuFabButtonData>

    val hideLoaderEvent: SingleLiveEvent<Void>

    val alertActionLiveData: MutableLiveData<AlertActionData>

    val isLoadingEvent: SingleLiveEvent<Boolean>

    val goldActionLiveData: MediatorLiveData<Event<GoldActionWithTrackingData>>

    val actionItemFlow: kotlinx.coroutines.flow.a0<ActionItemData>

    val isLoadingLiveData: MutableLiveData<Pair<Boolean, String>>

    val fabListLiveData: MutableLiveData<Pair<MenuFab.FabListData, String>>

    val bookmarkStatusLiveData: MutableLiveData<Event<Pair<String, Boolean>>>

    val callServerStateLiveData: MutableLiveData<Pair<HashMap<String, CallServerStateData>, String>>

    val flagLiveData: MutableLiveData<Boolean>

    val indexTitleLiveData: MutableLiveData<Pair<Int, String>>

    val colorConfig: MutableLiveData<MenuColorConfig>

    val actionDataLiveEvent: SingleLiveEvent<ActionData>

    val dismissEvent3: SingleLiveEvent<Void>

    val messageEvent: SingleLiveEvent<String>

    var menuEventHandler: QuickNavStripBuilder

    val isRefreshing: MutableLiveData<Boolean>

    override var currentMenuId: String

    val menuSessionId: String

    val bookmarkFeedbackHelper: FreebieCartHelper

    var hasPendingRefresh: Boolean

    val maxQuantityLiveData: MediatorLiveData<MenuItemMaxQuantityAllowedPayload>

    val subcategoryRailChannel: AbstractChannel<MenuSubcategoryRailData>

    override fun onQuickNavItemClicked(
            baseQuickNavStripData: V2QuickNavStripData?,
            quickNavOrderItemData: QuickNavOrderItemData?
    ) {
        // Without nav data or its menuItem, there is nothing to claim or remove.
        val restaurantItem = quickNavOrderItemData?.menuItem ?: return

        // Statuses compare ignoring case. Any other status, or a null one, does nothing.
        if (quickNavOrderItemData.itemCurrentStatus.equals("CLAIM_LOCKED", true)) {
            messageEvent.postValue("")
        } else if (quickNavOrderItemData.itemCurrentStatus.equals("CLAIM", true)) {
            bookmarkFeedbackHelper.addFreebieItem(
                restaurantItem,
                "menu_offer_rail",
                null
            )
        } else if (quickNavOrderItemData.itemCurrentStatus.equals("CLAIMED", true)) {
            bookmarkFeedbackHelper.removeFreebieItem(
                restaurantItem,
                "menu_offer_rail",
                null
            )
        }
    }

    override fun onServerDataReceived(serverData: CallServerData?) {
        var currentState: CallServerStates? = null
        // Null or blank state falls through to the poll config's failure state, which is flagged
        // true.
        if (serverData != null && !serverData.currentState.isNullOrBlank()) {
            currentState = CallServerStates.values().find {
                it.value == serverData.currentState
            }

            // Only a state matching a CallServerStates value reaches the shared holder. An unknown
            // state is still forwarded below with the false flag.
            currentState?.let {
                CallServerStatesHolder.callServerCallwaiterStates.postValue(currentState)
            }

            // currentState was checked non-blank above, so the assertion holds. value requires the
            // main thread, unlike the postValue above.
            bookmarkStatusLiveData.value = Event(
                    Pair(
                            serverData.currentState!!,
                            false
                    )
            )

            // Returning here keeps a valid server state from being overwritten by the failure
            // state.
            return
        }

        menuRepository.menuInfo
                ?.callServerData
                ?.pollConfig
                ?.takeIf { !it.failureState.isNullOrBlank() }
                ?.let {
                    bookmarkStatusLiveData.value = Event(
                            Pair(
                                    it.failureState!!,
                                    true
                            )
                    )
                }
    }

    override fun onActionTriggered(actionData: ActionData?, source: String?) {
        // A non-offer action casts to null, so the event still emits, with null.
        val offerData = actionData as? OfferItemSelectionSheetData
        offerData?.source = source
        actionDataLiveEvent.value = offerData
    }


    fun addItemToCategory(menuId: String?, itemId: String?): Int {
        val category = menuRepository.menuInfo?.menus?.find {
            it.id == menuId
        }?.categories?.firstOrNull()
        // Only the first category of the matching menu changes. A missing menu or category yields
        // size 0, which is still pushed to the menu count.
        val categoryNewSize = category?.items?.apply {
            add(menuRepository.menuMap[itemId])

            // Logged inside apply, so nothing is sent when the category has no item list.
            jumboEventLogger(menuRepository, menuId, itemId)

        }?.size ?: 0
        category?.itemCount = categoryNewSize
        updateMenuItemCount(categoryNewSize, menuId)
        return getCategoryIndex(category)
    }

    private fun jumboEventLogger(
            repository: MenuCartRepository2,
            menuId: String?,
            itemId: String?
    ) {
        val builder = EventRecord.builder()
        builder.eventName = menuSessionId
        builder.resId = menuRepository.resId.toString()
        builder.menuId = menuId
        builder.itemId = itemId
        // An itemId absent from menuMap gives the text "null" here, since toString on a null
        // receiver returns that.
        builder.menuItemId = menuRepository.menuMap[itemId]?.id.toString()
        builder.menuItemCount = menuRepository.menuMap.size.toString()
        builder.source = repository.initModel.source
        builder.send()
    }

    fun removeItemFromCategory(menuId: String?, itemId: String?): Int {
        val category = menuRepository.menuInfo?.menus?.find {
            it.id == menuId
        }?.categories?.firstOrNull()
        val categoryNewSize = category?.items?.apply {
            // Only the first item with a matching id is removed.
            remove(find { it.id == itemId })
        }?.size ?: 0
        category?.itemCount = categoryNewSize
        updateMenuItemCount(categoryNewSize, menuId)
        return getCategoryIndex(category)
    }

    override fun getQuantityUpdateLiveData(): LiveData<Pair<Int, String>> {
        return indexTitleLiveData
    }

    override fun showRefreshPage(refreshData: MenuRefreshPageData?) {
        // A null refreshData is stored too, replacing any earlier one. Only non-null data resets
        // the snackbar flag.
        menuRepository.refreshData = refreshData
        if (refreshData != null) {
            hideMenuDependentSnackbar = false
        }
        flagLiveData.value = true
        hideLoaderEvent.value = (null)
    }

    override fun getCallServerStateUpdates(): LiveData<Pair<HashMap<String, CallServerStateData>, String>> {
        return callServerStateLiveData
    }

    override fun isSearchActive(): Boolean {
        // A null header or flag counts as inactive.
        return menuRepository.menuInfo?.headerData?.shouldShowCategoryRail == true
    }

    fun getQuickNavStripData(): BaseQuickNavStripData? {
        return menuEventHandler.buildQuickNavStripData()
    }

    override fun onSearchCleared() {
        restaurantLiveData.value = Event(menuRepository.restaurant)
    }

    override fun onFabItemClicked(item: MenuFab.FabListData, pos: Int) {
        val sessionId = menuRepository.resource
        // The click is dropped when resource is null.
        sessionId?.let {
            fabListLiveData.value = Pair(item, it)
        }
    }

    fun formatPrice(minAmount: Double, menuInfo: ZMenuInfo): String {
        return MenuCartUIHelper.formatPriceWithCurrency(
                minAmount,
                menuInfo.currency,
                menuInfo.isCurrencySuffix,
                true
        )
    }

    /**
     * Cart visibility is backed by isRefreshing.
     */
    override fun getCartVisibilityLiveData(): MutableLiveData<Boolean> {
        return isRefreshing
    }

    override fun getActionItemFlow(): kotlinx.coroutines.flow.u<ActionItemData> {
        return actionItemFlow
    }

    override fun getMaxQuantityPayloadLiveData(): LiveData<MenuItemMaxQuantityAllowedPayload> {
        return maxQuantityLiveData
    }

    override fun getGoldActionEvent(): LiveData<Event<GoldActionWithTrackingData>> {
        return goldActionLiveData
    }

    override fun getSubcategoryRailChannel(): kotlinx.coroutines.channels.e<MenuSubcategoryRailData> =
        subcategoryRailChannel

    fun refreshMenuState() {
        menuRepository.run {
            // Freebie availability is recomputed only when the selected items hold at least one
            // freebie entry. With none, the call is skipped entirely.
            MenuCartHelper.filterFreebieEntries(selectedItems).size.takeIf { it > 0 }?.let {
                calculateFreebieItemsAvailability(selectedItems, null)
            }

            if (OrderType.DINEOUT == initModel.orderType) {
                // The kitchen counts as closed only when the flag is explicitly false. A missing
                // restaurant or a null flag leaves the cart as it is.
                val isClosed: Boolean = menuInfo?.restaurant?.isDineKitchenOpenRightNow == false

                if (isClosed) {
                    alertActionLiveData.postValue(menuInfo?.kitchenClosedErrorDialog)
                    // Both the in-memory selection and the stored dine cart for this resId are
                    // cleared, so neither can restore items from a closed kitchen.
                    selectedItems.clear()
                    DineUtils.clearDineCart(resId)
                }
            }

            curatorModel?.run {
                rvData = cartSnippets
                // The filter helper is rebuilt before setSelectedOrderMenu and before the rv data
                // below, so both see the current repository. This whole block is skipped when
                // curatorModel is null.
                menuFilterHelper = MenuFilterHelper(menuHelper, menuRepository)
                setSelectedOrderMenu()
                searchBarLiveData.value = menuHelper.getSearchBarData(this)
                universalRvLiveData.value =
                        menuHelper.getHeaderRvData(this, menuRepository.getMenuHeaderInfo())
                menuRvDataLiveData.value =
                        menuHelper.getMenuRvData(this, bookmarkManager.getQuantity(), getSelectedCategoryId())
                bottomButtonsLiveData.value = menuInfo?.bottomButtons
            }

            menuInfo?.tabSnippet?.let {
                (it.snippetData as? TabSnippetType5Data)?.items?.forEach {
                    it.topImage?.run {
                        if (url != null) {
                            // Only images with a url are replaced. Height grows by 6 (for example
                            // 40 becomes 46) to fit the 3f white border, and a null height stays
                            // null.
                            it.topImage = ImageData(
                                url = url,
                                height = height?.plus(6),
                                aspectRatio = aspectRatio,
                                type = type,
                                border = (arrayListOf(
                                    ColorData("white", "500")
                                )).let {
                                    Border(3f, it)
                                }
                            )
                        }
                    }
                }

                snippetResponseLiveData.value = it
            }

            // A pending refresh reports the default curation source. Any later call reports a page
            // refresh, because the flag is reset right after.
            isLoadingLiveData.value =
                    Pair(
                            true,
                            if (hasPendingRefresh) "curation_source_default" else "curation_source_page_refresh"
                    )
            hasPendingRefresh = false
            fabButtonLiveData.postValue(menuInfo?.menuFabButtonData)
            if (initModel.clearCartOnLoad || GlobalStateHandler.isGlideCacheCleared) {
                // The load flag is reset so the clear-cart event fires once. The Glide cache flag
                // is not reset here, so while it stays set, every refresh clears the cart.
                initModel.clearCartOnLoad = false
                clearCartEvent.value = (null)
            }

            menuColorConfig?.let {
                colorConfig.value = it
            }

            // Handle the opening/showing of customisations for these specific cases
            menuInfo
                    ?.customisationConfig
                    ?.openCustomisationSheetItemId
                    ?.let { itemId ->
                        curatorModel?.run {
                            // This runs last, after the menu rv data has been posted, so the
                            // customisation sheet opens against the current list.
                            menuHelper.getMenuItemData(this, itemId)?.let {
                                addOrUpdateItem(it, null, getSelectedCategoryId(), false)
                            }
                        }
                    }
        }
    }

    /**
     * This is the same resource that onFabItemClicked pairs with the clicked fab.
     */
    override fun getSelectedCategoryId(): String? {
        return menuRepository.resource
    }

}
