package com.library.zomato.ordering.menucart.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.recommendation.MenuCartRecommendationManager
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.BaseMenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableRvData2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.SearchHelper

class MenuTabFragmentViewModelImpl(
    val menuTabId: String,
    val menuTracker: MenuTracker2?,
    val menuSessionId: String
) : ViewModel(), MenuFragmentViewModel, IAddOnBottomSheetInteraction, ActionCallback {

    var lastHighlightId: String? = null
    var hasPendingRefresh = false
    lateinit var searchHelper: SearchHelper
    val itemsLiveData = MediatorLiveData<ArrayList<UniversalRvData>>()
    val collapsibleItemLiveData = MutableLiveData<Event2<MenuCollapsibleItemData>>()
    val listUpdateLiveData = MutableLiveData<Event2<List<UniversalRvData>>>()
    val noNetworkEvent = SingleLiveEvent<Void>()
    val refreshEvent = SingleLiveEvent<Void>()
    val addOnRecommendationLiveData = MutableLiveData<OpenAddOnRecommendationModel>()
    val blankStateLiveData = MutableLiveData<Pair<Boolean, Int?>>()
    val highlightTabLiveData = MediatorLiveData<Event2<String>>()
    lateinit var recommendationHelper: MenuCartRecommendationManager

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
        // Prefer a header whose highlightId matches; only when none does is the id matched against
        // any identifiable row. The result is null when the list is unset and may still be -1 if
        // nothing matches.
        var headerIndex = itemsLiveData.value?.indexOfFirst { (it as? MenuHeaderData)?.highlightId == id }
            ?.takeIf { it != -1 }
            ?: itemsLiveData.value?.indexOfFirst { (it as? IdentifiableRvData2)?.id == id }
        // get the item at headerIndex to verify if this is MenuHeaderData
        val item = itemsLiveData.value?.getOrNull(headerIndex ?: -1)
                // Non-header rows leave this null, which sends them straight to the tab highlight
                // at the end.
                as? MenuHeaderData

        if (headerIndex != null && headerIndex != -1 && item != null) {
            // if menu is not already expanded then expand it as well
            // before navigating to it in the recyclerview
            if (!isHeaderExpanded(item, headerIndex)) {
                // Expanding changes the list asynchronously, so navigation is deferred: the id is
                // stored and the method returns without emitting a highlight.
                expandOrCollapseMenuHeader(
                    id = item.id,
                    expand = true,
                    headerIndex = headerIndex,
                    scrollEdge = null
                )
                // Kept so the observer can scroll to this id once the expanded rows arrive.
                lastHighlightId = id
                return
            }

            // Expand the header again unless another header comes before the add-ons section
            val nextHeaderIndex = itemsLiveData.value?.drop(headerIndex + 1)?.indexOfFirst { it is MenuHeaderData } ?: -1
            val addOnsIndex = itemsLiveData.value?.drop(headerIndex + 1)?.indexOfFirst { it is AddOnsCollapsibleData } ?: -1
            // Both indices are relative to the slice after the header, so they compare directly.
            // The header is expanded again when the add-ons section comes no later than the next
            // header, including when neither exists (-1 <= -1) or when only add-ons are missing.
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

        // Reached when no header matched, the matched header is collapsed-free, or another header
        // precedes the add-ons section.
        highlightTabLiveData.value = Event2(id)
    }

    override fun expandOrCollapseMenuCategoryHeader(categoryId: String, menuId: String, expand: Boolean, headerIndex: Int) {
        // Without a curator model there is nothing to expand, so the toggle is ignored silently,
        // and so is tracking.
        val curator = menuRepository.curatorModel ?: return
        val itemsForCollapsibleItemToggleData = MenuHelper.getItemsForCollapsibleItemToggle(
            helper = menuHelper,
            curator = curator,
            menuId = menuId,
            categoryId = categoryId,
            expand = expand,
            selectedCategoryId = getSelectedCategoryId()
        ) ?: return

        // Routed through onCollapsibleItemToggled rather than posting to collapsibleItemLiveData
        // directly as the header variant does.
        onCollapsibleItemToggled(
            MenuCollapsibleItemData(
                id = categoryId,
                items = itemsForCollapsibleItemToggleData.second,
                index = itemsForCollapsibleItemToggleData.first,
                expand = expand,
                headerIndex = headerIndex
            )
        )

        trackMenuExpansion(
            expand = expand,
            menuId = menuId,
            categoryId = categoryId
        )
    }

    override fun expandOrCollapseMenuHeader(id: String, expand: Boolean, headerIndex: Int, scrollEdge: ZMenuCategory?) {

        val curator = menuRepository.curatorModel ?: return
        // The selected category is always this tab's id, and the toggle is never treated as a tab
        // switch.
        val itemsForCollapsibleItemToggleData = menuHelper.collectHeaderItems(
            curator = curator,
            headerId = id,
            expand = expand,
            selectedCategoryId = menuTabId,
            isTabSwitched = false
        ) ?: return

        // scrollEdge is forwarded as the scroll offset; highlight-driven expansions pass null.
        collapsibleItemLiveData.value = Event2(
            MenuCollapsibleItemData(
                id = id,
                items = itemsForCollapsibleItemToggleData.second,
                index = itemsForCollapsibleItemToggleData.first,
                expand = expand,
                headerIndex = headerIndex,
                scrollOffset = scrollEdge
            )
        )

        trackMenuExpansion(
            expand = expand,
            menuId = id,
            categoryId = null
        )
    }

    fun shouldExpandItem(data: MenuCollapsibleItemData): Boolean {
        // Only an expanding toggle can match, and only while the recommendation manager holds a
        // non-blank expanded header id.
        if (recommendationHelper.expandedHeaderId.isNullOrBlank() || !data.expand) {
            return false
        }

        if (data.id == recommendationHelper.expandedHeaderId) {
            return true
        }

        // Otherwise the id may belong to a nested header inside the toggled items; it counts only
        // if that nested header is itself expanded.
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
        // Only flags the need; the refresh itself is left to whoever reads hasPendingRefresh.
        hasPendingRefresh = true
    }

    override fun isFabVisible(): Boolean {
        // Being offline has side effects here: a no-network event fires and the screen is reset
        // before the FAB is reported hidden.
        return if (CommonLib.isConnected()) {
            true
        } else {
            noNetworkEvent.value = null
            resetScreen()
            false
        }
    }

    override fun trackSearchCleared(source: String) {
        // Cancels any pending typed-search task so a cleared query is not tracked as typed
        // afterwards.
        searchHelper.removeTask("MenuSearchTyped")

        // Dine-out menus report under a separate action name.
        val trackAction = if (menuRepository.initModel?.orderType == OrderType.DINEOUT) {
            "DiningMenuSearchClearTapped"
        } else {
            "MenuSearchClearTapped"
        }

        menuTracker?.trackSearch(
            resId = menuRepository.resId,
            hashtags = MenuCartHelper.joinFilterCodes(menuRepository.curatorModel?.filters?.categoryIds),
            items = MenuCartHelper.toItemIdsJson(menuRepository.selectedItems),
            categoryId = menuRepository.getSelectedTabId(),
            category = menuRepository.getSelectedTabId()?.let { findTabById(it) }?.name.orEmpty(),
            action = trackAction,
            source = source
        )
    }

    fun trackMenuExpansion(
        expand: Boolean,
        menuId: String,
        categoryId: String?
    ) {
        // indexOfFirst yields -1 for an unknown menu; getOrNull(-1) is then null, so tracking is
        // skipped rather than failing.
        val menuIndex = menuRepository.menuInfo?.menus?.indexOfFirst { it?.id == menuId } ?: return
        val menu = menuRepository.menuInfo?.menus?.getOrNull(menuIndex) ?: return
        // A blank or null category id tracks the expansion at menu level with no category fields.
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

    override fun onFabClicked(fabListData: MenuFab.FabListData, menuTabId: String) {
        // Every tab's view model receives the click; only the one owning the tab acts on it.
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

    fun trackRecommendedItemAdded(data: MenuItemData, quantity: Int, showCustomise: Boolean) {
        val forCardType = (data as? BaseMenuRecommendedItemData)?.forCardType
        val parentItem = (data as? BaseMenuRecommendedItemData)?.parentMenuItemData
        var itemDepth = ""
        // Item depth is only computed for recommendations with a parent carrying a menu id;
        // otherwise it stays an empty string.
        parentItem?.menuId?.let {
            val itemDepthData = menuRepository.getItemDepthData(parentItem.id, it)
            itemDepth = CommonsKitHelper.toJson(itemDepthData)
        }
        val isRecoHasImage = data.imageUrl.isNotEmpty()
        // An item missing from menuMap is reported as veg.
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
            menuSessionId = menuSessionId,
            itemDepth = itemDepth,
            recoHasImage = isRecoHasImage,
            isVeg = isItemVeg,
            menuName = menuName,
            parentMenuName = parentMenuName,
            forCardType = forCardType ?: ForCardType.FOR_TYPE_V1,
            showCustomize = menuRepository.menuMap[data.id]?.quantity != 0
        )
    }

    fun trackItemRemoved(data: MenuItemData) {
        CleverTapHelper.sendEvent(
            TrackerHelper.createEvent("O2_Menu_Page_Item_Removed").apply {
                // Values come first and keys second in these put calls.
                put(data.desc, "Description_Displayed")
                put(data.id, "Item_ID")
                put((!TextUtils.isEmpty(data.imageUrl)).toString(), "Image_Displayed")
                put(MenuCartRepository2.MenuCartDefaults.getPrice(menuRepository).toString(), "Price")
                put(MenuCartRepository2.MenuCartDefaults.getItem(menuRepository, data.id).isVeg.toString(), "Veg")
                put(menuRepository.selectedLocation.userAddress?.place?.placeName, "Place_Name")
                put(MenuCartHelper.hasCustomisations(MenuCartRepository2.MenuCartDefaults.getItem(menuRepository, data.id)).toString(), "Customisation_Available")
                put(data.menuName, "Category_Name")
                put(data.name, "Item_Name")
                put(MenuCartRepository2.MenuCartDefaults.getPreDiscountSubTotal(menuRepository).toString(), "Pre_Discount_Subtotal")
            }
        )
    }

    override fun getListUpdateLiveData(): MutableLiveData<Event2<List<UniversalRvData>>> {
        return listUpdateLiveData
    }

}
