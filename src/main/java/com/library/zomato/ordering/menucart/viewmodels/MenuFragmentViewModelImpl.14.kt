package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.OfferItemSelectionSheetModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.filter.MenuItemSorter
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.utils.CartItemCurator
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.FilterSections
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.OfferItemSelectionSheetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import java.util.ArrayList
import kotlinx.coroutines.flow.a0

class MenuFragmentViewModelImpl(
    val repo: MenuCartViewModel,
    dataCurator: MenuHelper,
    miniCartCurator: CartItemCurator,
    tracker: MenuTracker2?,
    interaction: FilterStateCallback,
    quickLinksFilter: FilterSectionsCallback,
    sortingHelper: MenuItemSorter
) : ViewModel(), SearchFilterTrackingProvider, MenuFragmentViewModel,
    MenuCartPoller.PollCommunicator,
    BookmarkInteraction,
    FilterSectionsCallback {

    /**
     * Every filter callback on this class forwards to this helper, so filtering behaviour is
     * decided there.
     */
    val filterHelper: FilterSectionsCallback = quickLinksFilter

    val clearCartEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()
    var cartModel: MenuCartPoller? = null
    var menuTrackingHelper: CartDialogTracker? = null
    val actionOfferPairLiveData: MutableLiveData<Pair<ActionItemData?, OfferSnackBarData>> =
        MutableLiveData()

    val clickEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()

    val promoDetailsLiveData =
        MutableLiveData<Event<PromoDetailsFragment.InitModel>>()

    val goldElementLiveData = MutableLiveData<GoldElementData?>()

    /**
     * Filter tracking always reports the constant "menu" here, not user-typed text.
     */
    override val searchQuery: String
        get() = "menu"

    /**
     * The getter reads fabListLiveData at call time, so declaring it above the backing property is
     * not an initialization-order problem.
     */
    override val fabPairLiveData: LiveData<*>
        get() = fabListLiveData

    val fabListLiveData =
        MutableLiveData<Pair<MenuFab.FabListData, String>>()

    val cartStateFlowHolder = a0()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var currentMenuId: String

    val favoriteCategoryLiveData = MediatorLiveData<FavoriteCategoryData?>()

    override fun addItem(
        item: MenuItemData,
        orderItem: OrderItem?,
        eventScreenReference: Int,
        source: String) {
    }

    override fun removeItem(
        item: MenuItemData,
        eventScreenReference: Int,
        source: String) {
    }

    override fun postSnackBarAction(
        clickAction: ButtonData?,
        offerSnackBarData: OfferSnackBarData) {
        // Tracking and posting happen only when both the button and its click action are non-null.
        // postValue allows calls from a background thread, and observers see only the latest pair
        // if several are posted before the main thread runs.
        if (clickAction != null && clickAction.clickAction != null) {
            UIKitTrackingDispatcher.trackingProvider.trackClick(clickAction, "tap")
            actionOfferPairLiveData.postValue(
                Pair(
                    clickAction.clickAction,
                    offerSnackBarData
                )
            )
        }
    }

    override fun buildOfferSelectionModel(snippetData: ActionData?): OfferItemSelectionSheetModel? {
        // If the repo reports the freebie minimum order value as reached (a null answer counts as
        // not reached), the first dish offer whose data matches FreebieOffer has its
        // auto-add-from-cart flag cleared before the sheet model is looked up.
        if (repo.checkHasMovReachedFreebie() == true) {
            (repo.dishOffers
                ?.find { it.offerData is FreebieOffer? }?.offerData as? FreebieOffer)
                ?.shouldAutoAddFromCartOnMovSuccess = false
        }
        // The first config whose non-null templateId equals the snippet's sheetTemplateId wins. If
        // snippetData is not OfferItemSelectionSheetData, the other side is null and can never
        // match, so the method returns null.
        repo.menuInfo?.itemSelectSheetConfigs?.forEach {
            if ((it.templateId != null) &&
                ((it.templateId) == (snippetData as? OfferItemSelectionSheetData)?.sheetTemplateId)
            ) {
                return OfferItemSelectionSheetModel(
                    it.templateId, it.itemCardType, it.states,
                    (snippetData as? OfferItemSelectionSheetData)?.source
                )
            }
        }
        return null
    }

    override fun onAddOnsCollapsibleToggled(item: AddOnsCollapsibleData) {
    }

    /**
     * This returns the same instance as clearCartEvent, so anything triggering one is seen by
     * observers of the other.
     */
    override fun getPopBackEvent(): SingleLiveEvent<Void> {
        return clearCartEvent
    }

    override fun handlePayload(payload: Any?) {
    }

    override fun onCollapsibleItemToggled(data: MenuCollapsibleItemData) {
    }

    override fun handleResult(resultBundle: Any?) {
    }

    override fun onMenuItemActionClicked(
        item: MenuItemData,
        action: ActionItemData?
    ) {
    }

    override fun shouldFixSheetHeight(): Boolean {
        return true
    }

    override fun getDialogFixedMaxHeight(): Int {
        return 65
    }

    override fun onFilterSectionsReady(filterSections: List<FilterSections?>?, tracker: MenuTracker2?) {
        filterHelper.onFilterSectionsReady(filterSections, tracker)
    }

    override suspend fun computeFilterSummary(
        filterSections: List<FilterObject.FilterItem>,
        selecterdFilterList: List<FilterObject.FilterItem>
    ): List<String>? {
        return filterHelper.computeFilterSummary(filterSections, selecterdFilterList)
    }

    override fun getFilterTrackingData(): SearchTrackingHelperData? {
        return null
    }

    override fun applyFilterList(
        availableFilterList: List<SearchFilterViewModel>,
        appliedFilterList: ArrayList<FilterObject.FilterItem>,
        clearExistingFilters: Boolean
    ): Int {
        return filterHelper.applyFilterList(availableFilterList, appliedFilterList, clearExistingFilters)
    }

    override fun onItemViewed(item: MenuItemData) {
    }

    override fun onBottomSheetDismissed() {
    }

    override fun onCollapseStateChanged(pair: Pair<Int, Boolean>) {
    }

    override fun scrollToPosition(index: Int) {
    }

    override fun shouldTrackFilterModel(): Boolean {
        return false
    }

    override fun resetScreen() {
    }

    override fun refreshMenu() {
    }

    override fun refreshCart(resetRequired: Boolean, menuId: String?) {
    }

    override fun onPageLoaded() {
    }

    // True when the menu's checkout config type matches "V3"
    override fun isGoldMember(): Boolean = repo.menuInfo?.menuConfig
        ?.checkoutConfig?.type?.let {
            // A null menuInfo, menuConfig, checkoutConfig or type skips this check and yields
            // false.
            kotlin.text.g.w(it, "V3", true)
        } ?: false

    override fun onGoldActionButtonClicked(index: Int) {
        // The repo gold-state update runs as the block handed to trackAndPerformAction, with 0 as
        // the first argument and the tapped index as the second.
        trackAndPerformAction(index) {
            repo.updateGoldState(0, index)
        }
    }

    override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?) {
    }

    override fun onCartItemRemoved(orderItem: OrderItem?) {
    }

    override fun openMenuPage() {
    }

    override fun isFabVisible(): Boolean = false

    companion object

    class Factory(
        val repo: MenuCartViewModel,
        val dataCurator: MenuHelper,
        val miniCartCurator: CartItemCurator,
        val menuTracker: MenuTracker2?,
        val interaction: FilterStateCallback,
        val menuQuickLinksFilterHelper: FilterSectionsCallback,
        val menuSortingHelper: MenuItemSorter
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is not consulted. Every call returns a new MenuFragmentViewModelImpl built
         * from the dependencies stored in this factory.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MenuFragmentViewModelImpl(
                repo, dataCurator, miniCartCurator, menuTracker,
                interaction, menuQuickLinksFilterHelper, menuSortingHelper
            ) as T
        }
    }
}
