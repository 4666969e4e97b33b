/*
 * Backs the restaurant menu and cart screen. It loads a menu for the selected location, folds the
 * response into the shared menu and cart state, and answers the screen's queries about items,
 * recommendations, filters and the wishlist. Most state it reads and writes, such as menuInfo,
 * menuMap, selectedItems, initModel and selectedLocation, is reached through the delegated shared
 * models, so every other holder of those models sees the same values. A load starts in
 * setRefreshData, which either refetches only recommended items or calls submitMenuCart; a loaded
 * ZMenuInfo then goes through applyMenuInfo and fetchFooterData. Results reach the UI through
 * LiveData fields, and the query methods return null, empty or -1 values until menuInfo or
 * recommendedItemsResponse is set.
 */
package com.library.zomato.ordering.menucart.repo

import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.library.zomato.ordering.action.LocationFlowParams
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.DynamicMenuType
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.OffersBottomSheetData
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.RecommendedPresentationMode
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.dynamicApiCall.DynamicApiConfig
import com.library.zomato.ordering.dynamicApiCall.DynamicApiCoordinator
import com.library.zomato.ordering.location.FlowSpecificLocationManager
import com.library.zomato.ordering.menucart.filter.MenuOfflineSearchManager
import com.library.zomato.ordering.menucart.footerData.MenuFooterSnippetTransformer
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.OrderRequest
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.network.MenuFetchCallback
import com.library.zomato.ordering.menucart.network.MenuFetcher
import com.library.zomato.ordering.menucart.network.ResMenuDataFetcherV2Impl
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryDataSource
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRepository
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDepthData
import com.library.zomato.ordering.menucart.rv.data.SharePayload
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.tracking.RecommendCartAddOnTrackHelper
import com.library.zomato.ordering.menucart.utils.MenuStateUpdater
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.SavedLocationType
import com.library.zomato.ordering.smartmenu.helpers.ARMetricsTracker
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.library.zomato.ordering.utils.HashMapTypeToken
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.common.TrackingEvent
import com.zomato.commons.concurrency.AppCoroutineScopes
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.isTrue
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.TraceManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.android.tracker.ZAnalyticsUtil
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DialogActionItem
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import com.library.zomato.ordering.menucart.repo.updateOrSetMenuInfo as parseAndApplyMenuInfo

/**
 * Kotlin delegation forwards every member of MenuCartSharedModel, ResMenuSharedModel and
 * MenuInventoryRepository that is not overridden here to the given instance. Assignments such as
 * menuFilter or menuConfig in applyMenuInfo therefore change the shared objects themselves.
 * Members overridden below replace the delegate's version only when they are called through this
 * class.
 */
class MenuRepoImpl(
    val sharedModel: MenuCartSharedModel,
    private val resMenuSharedModel: ResMenuSharedModel,
    private val fetcher: MenuFetcher,
    private val offlineSearchManager: MenuOfflineSearchManager,
    private val menuInventoryDataSource: MenuInventoryDataSource,
    private val dynamicApiRepoImpl: DynamicApiCoordinator
) : MenuCartViewModel, MenuCartSharedModel by sharedModel,
                    ResMenuSharedModel by resMenuSharedModel,
                    MenuInventoryRepository by menuInventoryDataSource,
                    CartApiCallback, MenuRefreshListener {

    /**
     * Every recommendation lookup below reads this value. While it is null they return null, or an
     * empty list where shouldShowAddOnRecommendations fails first. clearRecommendations resets it
     * to null.
     */
    var recommendedItemsResponse: RecommendedItemsResponse? = null
    /**
     * Written only by selectItem and returned by getMenuSessionId.
     */
    private var menuSessionKey: String? = null
    /**
     * Set to true by hideLoader, by applyMenuInfo when the menu keeps cart items and the cart is
     * not empty, and by a MENU_HEADER auto-scroll section. No code in this class sets it back to
     * false. hasPendingChanges reports it.
     */
    private var autoOpenCartPending = false
    /**
     * Set to true only by clearCart and read only by isRefreshing.
     */
    private var recommendationsDisplayed = false
    override var addOnTrackHelper: RecommendCartAddOnTrackHelper = RecommendCartAddOnTrackHelper.NONE
    override val snackbarProgressBarHelper: com.library.zomato.ordering.menucart.helpers.SnackbarProgressBarHelper? =
        com.library.zomato.ordering.menucart.helpers.SnackbarProgressBarHelper()

    /**
     * Seeded from the restaurant's wishlist flag in applyMenuInfo. After that it changes only
     * through the favourite upload events handled in onUploadResult.
     */
    val wishlistLiveData = MutableLiveData<Boolean>()
    /**
     * The single loading, success and error channel for the menu. setLoading, setRefreshData, both
     * failure paths, the submitMenuCart callback and coroutineExceptionHandler all write to it.
     */
    val menuResourceLiveData = MutableLiveData<Resource<ZMenuInfo>>()
    /**
     * refreshCart2 posts SharePayload(true, true) and reloadMenu posts SharePayload(false, false).
     * getCartLiveData exposes it to observers.
     */
    private val sharePayloadLiveData: MutableLiveData<SharePayload> = MutableLiveData()

    /**
     * The whole triple is replaced by setCartState and exposed unchanged by getCartStateLiveData.
     */
    private val cartStateLiveData = MutableLiveData<Triple<Boolean, Int, Boolean>>()

    override fun getCartStateLiveData(): MutableLiveData<Triple<Boolean, Int, Boolean>> = cartStateLiveData

    /**
     * Receives every snippet passed to updateUiSnippet, whether or not a matching top snippet was
     * replaced.
     */
    var snippetUpdateLiveData = MutableLiveData<UniversalRvData>()
    /**
     * Stays empty until applyMenuInfo builds a coupon button. It keeps its last value when a later
     * menu hides the promo button.
     */
    private val couponButtonLiveData = MutableLiveData<ButtonData?>()
    override fun getButtonLiveData(): LiveData<ButtonData?> = couponButtonLiveData

    /**
     * Catches failures from the menu parsing coroutine started in updateOrSetMenuInfo and turns
     * them into an error state that carries the message. postValue is used because, unlike
     * setValue, it may be called from any thread.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        menuResourceLiveData.postValue(Resource.error(throwable.message))
    }

    /**
     * This is the dynamic API coordinator's result event. setRefreshData clears it before a
     * refetch, and fetchFooterData skips its request while the event holds a non-empty list.
     */
    override fun getSnippetEvent(): SingleLiveEvent<List<UniversalRvData>> = dynamicApiRepoImpl.resultLiveData

    override fun refreshCart2() {
        sharePayloadLiveData.value = SharePayload(true, true)
    }

    override fun getMenuSessionId(): String? = menuSessionKey

    /**
     * Returns the first menu whose dynamic type is the in-your-cart type. It is null before a menu
     * is loaded or when no such menu exists.
     */
    override fun getMenu(): ZMenu? = menuInfo?.menus?.find {
        it.dynamicMenuType == DynamicMenuType.IN_YOUR_CART.type
    }

    /**
     * Returns 0-based positions for tracking. It counts only static menus, meaning those with no
     * dynamic type, except for menuCount, which counts every menu. Example with menus [D dynamic,
     * A static with a1 and a2, B static with b1]: for item b1 in menu B it returns (3, 3, 1, 2,
     * 0). An absent item gives -1 as its overall position. An absent menu, or an item missing from
     * its menu, gives -2 in those two fields.
     */
    override fun getItemDepthData(itemId: String, menuId: String): MenuItemDepthData {
        // Total items of the static menus and the 1-based position of the item among them
        var itemCount = 0
        var itemPosition = 0
        menuInfo?.menus?.forEach { menu ->
            if (menu.dynamicMenuType.isNullOrEmpty()) {
                // When the same item id appears more than once in the matching menu, the last
                // occurrence sets itemPosition.
                menu.categories?.forEach { category ->
                    category.items?.forEach { item ->
                        itemCount++
                        if (item.id == itemId && menu.id == menuId) {
                            itemPosition = itemCount
                        }
                    }
                }
            }
        }

        val menuCount = menuInfo
            ?.menus
            ?.size ?: -1

        // 1-based position of the menu among the static menus, -1 when absent
        var menuPosition = -1
        var staticMenuCounter = 0
        for (menu in menuInfo?.menus.orEmpty()) {
            if (menu.dynamicMenuType.isNullOrEmpty()) {
                staticMenuCounter++
                if (menu.id == menuId) {
                    menuPosition = staticMenuCounter
                    break
                }
            }
        }

        // 1-based position of the item inside its menu, -1 when absent
        var itemPositionInMenu = -1
        var itemCounter = 0
        // getItemQuantity gives the menu's index in the full list, dynamic menus included, so the
        // lookup lands on the right menu object. An unknown id gives -1, getOrNull returns null,
        // and the loop does not run.
        outer@ for (category in menuInfo?.menus?.getOrNull(getItemQuantity(menuId))?.categories.orEmpty()) {
            for (item in category.items) {
                itemCounter++
                if (item.id == itemId) {
                    itemPositionInMenu = itemCounter
                    break@outer
                }
            }
        }

        // The counters are 1-based, so one is subtracted from each position to make it 0-based.
        // The two counts are passed through unchanged.
        return MenuItemDepthData(
                itemCount,
                menuCount,
                menuPosition - 1,
                itemPosition - 1,
                itemPositionInMenu - 1
                )
    }

    /**
     * Reports autoOpenCartPending. Once that flag is set it stays true for the life of this
     * object.
     */
    override fun hasPendingChanges(): Boolean = autoOpenCartPending

    override val itemRefreshLD = MutableLiveData<Any>()
    override val menuUpdateLiveData = MutableLiveData<Any>()
    private var chosenTabId: String? = null

    override fun setSelectedTabId(tabId: String?) {
        chosenTabId = tabId
    }

    /**
     * A tab chosen through setSelectedTabId takes precedence. Without one, the category id of the
     * dish-like config is used, and the result is null when neither exists.
     */
    override fun getSelectedTabId(): String?
        = chosenTabId ?: menuInfo
            ?.menuConfig
            ?.dishLikeConfigData
            ?.categoryId

    /**
     * Returns the FAB position string from the menu data. It falls back to "bottom_right" when the
     * menu or its FAB data is missing.
     */
    override fun getRestaurantName(): String
        = menuInfo
            ?.menuFabButtonData
            ?.fabPosition
            ?: "bottom_right"

    /**
     * Returns the shouldShowFowOnSearch flag of the recommendation data, or false when no
     * recommendations have been received.
     */
    override fun isDeliverable(): Boolean
        = recommendedItemsResponse
            ?.forRecommendationData
            ?.shouldShowFowOnSearch ?: false

    /**
     * Returns the index of the menu with this id in menuInfo.menus. It is -1 when the id is absent
     * and also when no menu is loaded. getItemDepthData relies on this index.
     */
    override fun getItemQuantity(menuId: String): Int
        = menuInfo?.menus?.indexOfFirst { menu ->
        menu.id == menuId
    }
        ?: -1

    override fun updateRestaurantWishlist(isWishlisted: Boolean) {
        UploadManager.addToWishlist("", "", resId, isWishlisted)
    }

    override fun getRecommendedItems(): RecommendedItemsResponse? = recommendedItemsResponse

    /**
     * After this call every recommendation lookup returns null, or an empty list where the add-on
     * threshold check fails first, until a new response is stored.
     */
    override fun clearRecommendations() {
        recommendedItemsResponse = null
    }

    /**
     * True shows the menu as loading; false shows the menu already held, if any.
     */
    override fun setLoading(boolean: Boolean) {
        if (boolean) menuResourceLiveData.value = Resource.loading()
        else menuInfo?.let { menuResourceLiveData.value = Resource.success(it) }
    }

    /**
     * Always forces the refresh, through refreshMasterData.
     */
    override fun triggerMasterDataRefresh() {
        refreshMasterData(true)
    }

    /**
     * Returns the id of the first header in the list, in list order, that belongs to any menu
     * after menuId. Example with menus [A, B, C] and menuId A: headers of B and C qualify, so for
     * a list holding headers A and C it returns C. It returns null when menuId is unknown or is
     * the last menu.
     */
    override fun resolveSnippetTitle(menuId: String?, list: ArrayList<UniversalRvData>?): String? {
        val menuIndex = menuInfo?.menus?.indexOfFirst { it.id == menuId } ?: -1
        if (menuIndex >= 0) {
            val nextIndex = menuIndex + 1
            // menuInfo cannot be null here, because menuIndex is non-negative only when menuInfo
            // was read. The check makes sure at least one menu follows.
            if (nextIndex <= menuInfo!!.menus.size - 1) {
                // subList's end index is exclusive, so this range runs from nextIndex up to and
                // including the last menu.
                val nextMenus = menuInfo?.menus?.subList(nextIndex, menuInfo!!.menus.size)
                // Each header is tested against the following menus by id. -1 is passed on when
                // the list is null or no header matches.
                val headerIndex = list?.indexOfFirst { data ->
                    data is MenuHeaderData && nextMenus?.find { it.id == data.id } != null
                } ?: -1
                return (ListUtils2.getItemAt(headerIndex, list) as? MenuHeaderData)?.id
            }
        }
        return null
    }

    /**
     * The result has three outcomes. An empty list means add-on recommendations are not allowed
     * for the current cart size. Null means there is no response or no matching entry. Otherwise
     * it is the matched entry's recommendations. An entry matches on item id or when its item name
     * equals the slug.
     */
    override fun getItemIdsForCategory(itemId: String, itemSlug: String, quantity: Boolean): List<String>? {
        if (!shouldShowAddOnRecommendations(quantity)) return emptyList()
        return recommendedItemsResponse?.addOnRecommendations?.recommendedItems
            ?.takeUnless { it.isNullOrEmpty() }
            ?.find { item -> item.itemId == itemId || item.itemName == itemSlug }
            ?.recommendations
    }

    /**
     * Recommendations are collected only when the response asks for bottom-sheet presentation. For
     * every item id in the cart, the item's own recommendations are looked up through
     * getSelectedItemIds, and the lists are joined. distinct keeps the first occurrence, so carts
     * with recommendations [p, q] and [q, r] give [p, q, r].
     */
    override fun getItemIds(): List<String>? {

        if (RecommendedPresentationMode.BOTTOM_SHEET != recommendedItemsResponse?.presentationMode) return null

        return MenuCartHelper.flattenCartValues(selectedItems)
            .map { orderItem -> orderItem.item_id }
            .flatMap { itemId ->
                val menuItem = menuMap[itemId]
                // An item missing from menuMap is still looked up, with an empty slug, so only an
                // id match can find its entry.
                getSelectedItemIds(itemId, menuItem?.nameSlug.orEmpty()) ?: emptyList()
            }
            .distinct()
    }

    override fun selectItem(menuSessionKey: String?) {
        this.menuSessionKey = menuSessionKey
    }

    /**
     * A membership item is removed through the pro-item path and nothing else. Any other item has
     * each order entry stored under its id removed one by one. An id that is not in the cart does
     * nothing.
     */
    override fun removeCartItem(itemId: String) {
        val menuItem = menuMap[itemId]
        if (menuItem != null && menuItem.itemType == "membership") {
            removeProItemFromCart(menuItem)
            return
        }
        selectedItems[itemId]?.let { orderItems ->
            orderItems.forEach { orderItem ->
                removeItemInCart(orderItem)
            }
        }
    }

    /**
     * Reads the recommendation list for items already chosen, not the add-on list used by
     * getItemIdsForCategory and buildCustomisationKey. The matching rule is the same as theirs.
     */
    override fun getSelectedItemIds(itemId: String, itemSlug: String): List<String>? =
        recommendedItemsResponse
            ?.forRecommendationData
            ?.recommendedItems
            ?.takeUnless { it.isNullOrEmpty() }
            ?.find { item -> item.itemId == itemId || item.itemName == itemSlug }
            ?.recommendations

    /**
     * The coordinator's last result. It is null before any footer fetch and after setRefreshData
     * clears it.
     */
    override fun getCartSnippets(): List<UniversalRvData>? = dynamicApiRepoImpl.resultLiveData.value

    /**
     * Uses the same matching rule as getSelectedItemIds but returns the entry's dish title.
     */
    override fun getCategoryName(itemId: String, itemSlug: String): String? =
        recommendedItemsResponse
            ?.forRecommendationData
            ?.recommendedItems
            ?.takeUnless { it.isNullOrEmpty() }
            ?.find { item -> item.itemId == itemId || item.itemName == itemSlug }
            ?.recommendedDishTitle

    override fun getItemQuantityMap(): HashMap<String, ZMenuItem> = menuMap

    /**
     * Adds up the quantities of every cart entry grouped under this id, so entries of 2 and 1 give
     * 3. The result is 0 when the id has no group or the curator model is absent.
     */
    override fun getItemCount(itemId: String): Int {
        return curatorModel?.cartItemsByGroup?.get(itemId)?.sumOf { it.quantity } ?: 0
    }

    /**
     * This only sets the flag that isRefreshing reports; no cart entries are touched.
     */
    override fun clearCart() {
        recommendationsDisplayed = true
    }

    override fun setCartState(data: Triple<Boolean, Int, Boolean>) {
        cartStateLiveData.value = data
    }

    override fun getMenuInfoLiveData(): LiveData<Resource<ZMenuInfo>> = menuResourceLiveData

    override fun getSnippetUpdateLD(): MutableLiveData<UniversalRvData> = snippetUpdateLiveData

    override fun getCartLiveData(): MutableLiveData<SharePayload> {
        return sharePayloadLiveData
    }

    override fun getCustomisationMap(): HashMap<String, Pair<String, LinkedHashSet<String>>> = menuTabItemMap

    /**
     * Applying De Morgan, a menu is added when it is a favourite, is the your-cart menu, or has no
     * showOnlyOnFilterApplied value. Only menus tied to a filter, and neither favourite nor cart,
     * are left out.
     */
    override fun getCartItems(): ArrayList<String> {
        val menuIds = ArrayList<String>()
        menuInfo?.menus?.forEach {
            if (!(!it.isFavorite && !it.isYourCartMenu && !it.showOnlyOnFilterApplied.isNullOrEmpty())) {
                menuIds.add(it.id)
            }
        }
        return menuIds
    }

    /**
     * A new list is built on each read. It is empty while no menu filter exists.
     */
    override val selectedFilters: List<String> get() {
        val filtersSelected = ArrayList<String>()
        menuFilter?.let {
            filtersSelected.addAll(it.collectFilterCodes())
        }
        return filtersSelected
    }

    /**
     * Recomputes item counts and ranks for every tab, menu and category, counting only items the
     * predicate accepts. Within a category, hero rail items are counted first, then the category's
     * listed item ids when the menu has a display config, then the regular items. dishCategoryRank
     * is a running count per menu, so numbering continues across categories. Each collection is
     * copied with toList before iteration.
     */
    override fun forEachItem(isItemValidForFilter: (item: ZMenuItem, parentMenu: ZMenu) -> Boolean) {
        val menuInfo = menuInfo ?: return
        menuInfo.menuTabs?.toList()?.forEach { menuTab ->
            var menuTabCount = 0
            menuTab.menus?.toList()?.forEach { parentMenu ->
                var parentMenuCount = 0
                var parentMenuCountAR = 0
                parentMenu.categories?.toList()?.forEach { menuCategory ->
                    // True while the last counted item of the category came from the hero rail
                    var isHeroRailItemLast = false
                    var categoryCount = 0

                    val heroRailItemIdList = menuTab.heroRailData?.itemIds

                    if (menuTab.heroRailData?.menuId == parentMenu.id
                        && menuTab.heroRailData?.categoryId == menuCategory.id
                        && heroRailItemIdList != null
                    ) {
                        // The labelled return works like continue: an item that fails the filter
                        // is skipped and the loop goes on. Ids that are not in menuMap are skipped
                        // as well.
                        heroRailItemIdList.forEach heroRail@{ itemId ->
                            menuMap[itemId]?.let {
                                if (isItemValidForFilter(it, parentMenu)) {
                                    parentMenuCount++
                                    categoryCount++
                                    menuTabCount++
                                    it.dishCategoryRank = parentMenuCount
                                    isHeroRailItemLast = true
                                } else {
                                    return@heroRail
                                }
                            }
                        }
                    }

                    // Counts the ids listed on the category only when the menu has a category
                    // display config. These items neither set nor clear isHeroRailItemLast.
                    if (parentMenu.categoryDisplayConfigData != null) {
                        menuCategory.itemIds?.forEach heroRail@{ itemId ->
                            menuMap[itemId]?.let {
                                if (isItemValidForFilter(it, parentMenu)) {
                                    parentMenuCount++
                                    categoryCount++
                                    menuTabCount++
                                    it.dishCategoryRank = parentMenuCount
                                } else {
                                    return@heroRail
                                }
                            }
                        }

                    }

                    var categoryCountAR = 0
                    val items = menuCategory.items

                    if (!ListUtils.isNullOrEmpty(items)) {
                        // Counted items reset isHeroRailItemLast. Only items with AR model data
                        // get an AR rank, numbered within the category.
                        items?.toList()?.forEach { item ->
                            if (isItemValidForFilter(item, parentMenu)) {
                                parentMenuCount++
                                categoryCount++
                                menuTabCount++
                                item.dishCategoryRank = parentMenuCount
                                isHeroRailItemLast = false

                                if (item.arModelsData != null) {
                                    categoryCountAR++
                                    parentMenuCountAR++
                                    item.itemCategoryRankAR = categoryCountAR
                                }
                            }
                            // Every item gets its menu's name, including items the filter rejects.
                            item.menuName = com.zomato.commons.helpers.ListUtils2.getSafeString(parentMenu.name)
                        }
                    }
                    // When the only counted item of the category came from the hero rail, that
                    // count is taken back from the category, the menu and the tab. Example: one
                    // valid hero rail item and no valid regular items leave categoryCount at 0.
                    // The rank already given to that item stays as it was.
                    if (isHeroRailItemLast && (categoryCount == 1)) {
                        parentMenuCount--
                        menuTabCount--
                        categoryCount--
                    }

                    // Each level's totals are written only after its loop ends, so the values read
                    // during iteration are the previous ones.
                    menuCategory.itemCount = categoryCount
                    menuCategory.itemCountAR = categoryCountAR
                }
                parentMenu.itemCount = parentMenuCount
                parentMenu.itemCountAR = parentMenuCountAR
            }
            menuTab.itemCount = menuTabCount
        }
    }

    override fun onUploadProgress(eventCode: Int, entityId: Int, data: Any?) {}

    /**
     * The shared model is asked for a refresh with true, whatever value of force the caller
     * passes.
     */
    override fun refreshMasterData(force: Boolean) {
        resMenuSharedModel.refreshMasterData(true)
    }

    override val inventory: LiveData<List<InventoryItemDTO>>
        get() = menuInventoryDataSource.inventory

    /**
     * Replaces the top snippet whose Identifiable id equals the new data's id, compared
     * case-sensitively. The live data is posted in every case, even when nothing was replaced or
     * data is null.
     */
    override fun updateUiSnippet(universalRvData: UniversalRvData, data: SnippetResponseData?) {
        val index: Int? = menuInfo
            ?.topSnippets
            ?.withIndex()
            ?.find { (data as? Identifiable)?.id.equals((it.value as? Identifiable)?.id, ignoreCase = false) }
            ?.index
        if (index != null && data != null && index != -1) {
            menuInfo?.topSnippets?.set(index, data)
        }
        snippetUpdateLiveData.value = universalRvData
    }

    /**
     * Only a ZMenuInfo is handled; any other data is ignored. The fetcher request keyed by the
     * restaurant id is cancelled before the menu is applied.
     */
    override fun onSuccess(data: Any?) {
        if (data is ZMenuInfo) {
            fetcher.cancelRequest(initModel.resId.toString())
            updateOrSetMenuInfo(data)
        }
    }

    /**
     * Stops the MENU_REQUEST trace that setRefreshData started before the error state is posted.
     * This error carries no message, unlike the submitMenuCart failure path.
     */
    override fun onFailure(error: Throwable?) {
        TraceManager.stopTraceWithAttributes(
                MENU_REQUEST,
                hashMapOf(BUNDLE_KEY_RES_ID to initModel.resId.toString())
                                            )
        JumboPerfTrace.logPerfTrace(
                MENU_REQUEST,
                JumboPerfTrace.PageName.MENU,
                JumboPerfTrace.BusinessType.O2,
                initModel.resId.toString()
        )
        menuResourceLiveData.value = Resource.error()
    }

    /**
     * A failed cart sync ends the menu's loading state and shows the menu it already holds.
     */
    override fun onCartSyncFailed() {
        // Goes through setLoading(false), so the menu already held, if any, is posted as success.
        setLoading(false)
    }

    /**
     * Only recommended items are refetched; the menu itself is not reloaded.
     */
    override fun onCartUpdated() {
        fetchMenuForLocation()
    }

    /**
     * Adds the item to the cart, passing from and sort as the source and sub-source. A membership
     * item goes through the pro-item path instead. Ids missing from menuMap are ignored.
     */
    override fun trackItemAdd(itemId: String, from: String?, sort: String?) {
        val menuItem = menuMap[itemId]
        if (menuItem != null) {
            if (menuItem.itemType == "membership") {
                addProItemInCart(menuItem)
                return
            }
            addMenuItemInCart(
                menuItem,
                source = from,
                subSource = sort,
            )
        }
    }

    override fun reloadMenu() {
        sharePayloadLiveData.value = SharePayload(false, false)
    }

    override fun isRefreshing(): Boolean {
        return recommendationsDisplayed
    }

    override fun hideLoader() {
        autoOpenCartPending = true
    }

    /**
     * A refresh with no page data keeps the current restaurant id and deeplink parameters.
     */
    override fun refreshMenu() {
        setRefreshData(null)
    }

    /**
     * Starts a menu load for the selected location. The page data may replace the restaurant id,
     * the postback parameters and the deeplink parameters before the request parameters are built.
     */
    override fun setRefreshData(refreshData: MenuRefreshPageData?) {
        val locationModel = selectedLocation
        val zLocation = locationModel.zomatoLocation
        val place = zLocation?.place
        // A location with neither a place id nor an address id cannot be requested. The screen
        // gets an error and no request is made.
        if (place?.placeId == null && zLocation?.addressId == null) {
            menuResourceLiveData.value = Resource.error()
            return
        }
        menuResourceLiveData.value = Resource.loading()
        // When the deeplink's flow type maps to flow parameters that carry a location, that
        // location replaces the selected one and the user address is kept.
        val params = FlowSpecificLocationManager.getFlowParams(initModel.deeplinkParams?.get("flow_type"))
        params?.location?.let {
            val address = AddressResultModel(
                SavedLocationType.TYPE_ADDRESS,
                userAddress = selectedLocation.userAddress,
                zomatoLocation = it
            )
            selectedLocation = address
        }

        val resFetchLocation = selectedLocation.zomatoLocation
        // If no location object remains at this point, nothing more happens and the screen stays
        // in the loading state set above.
        resFetchLocation?.let { zomatoLocation ->
            TraceManager.stopTraceWithAttributes(
                "MENU_STARTED",
                hashMapOf(BUNDLE_KEY_RES_ID to initModel.resId.toString())
            )
            JumboPerfTrace.logPerfTrace(
                "MENU_STARTED",
                JumboPerfTrace.PageName.MENU,
                JumboPerfTrace.BusinessType.O2,
                initModel.resId.toString()
            )
            // MENU_REQUEST is stopped by onFailure and by the submitMenuCart failure callback.
            TraceManager.startTrace(MENU_REQUEST)
            JumboPerfTrace.markStart(MENU_REQUEST)

            refreshData?.updatedResId?.let {
                // toInt throws NumberFormatException when the updated id is not numeric text.
                val updatedResId = it.toInt()
                resId = updatedResId
                initModel.resId = updatedResId
                onErrorCode(updatedResId)
            }

            refreshData?.deeplinkPostbackParams?.let {
                initModel.deeplinkPostbackParams = it
            }

            if (refreshData != null) {
                // The deeplink text is first read as a JSON object. When Gson returns null, the
                // non-empty query map from NetworkUtils.getQueryMap is used, and otherwise an
                // exception is raised. Any exception falls back to the query map, and when that is
                // empty too the exception is logged and an empty map is used.
                val map: Map<String, String> = refreshData.deeplinkParams?.let { deeplinkParams ->
                    try {
                        BaseGsonParser.getGson(LOCAL_TYPE).fromJson<HashMap<String, String>>(
                            /* json = */ deeplinkParams,
                            /* typeOfT = */ HashMapTypeToken().type
                        ) ?: NetworkUtils.getQueryMap(deeplinkParams)
                            .takeIf { queryMap -> queryMap.isNotEmpty() }
                            ?: run {
                            throw Exception(
                                "Unknown String Format - $deeplinkParams"
                            )
                        }
                    } catch (e: Exception) {
                        NetworkUtils.getQueryMap(deeplinkParams)
                            .takeIf { queryMap -> queryMap.isNotEmpty() }
                            ?: run {
                            AtomicLibGlobals.logException(e)
                            null
                        }
                    }
                } ?: LinkedHashMap()

                // The parsed map replaces the deeplink parameters only when it has no form_key or
                // the same form_key as now. Example: current form_key f1 and new form_key f2 keep
                // the old parameters.
                if (!map.containsKey("form_key") || map["form_key"] == initModel.deeplinkParams?.get("form_key")) {
                    initModel.deeplinkParams = HashMap(map)
                }

            }

            // The result event is cleared so that fetchFooterData, which skips while snippets are
            // present, can run again for the new menu.
            getSnippetEvent().value = null
            // These parameters are built only for validateMap, which picks the path. When it
            // returns true only recommended items are refetched; otherwise the full menu and cart
            // request is sent.
            val baseParams = buildMenuParams(
                initModel,
                zomatoLocation.locationParams,
                goldState.value?.first,
                params
            )

            if (validateMap(baseParams, this)) {
                fetchMenuForLocation()
            } else {
                fetcher.submitMenuCart(
                    initModel,
                    menuInfo?.postBackParams,
                    zomatoLocation.locationParams,
                    goldState.value?.first,
                    menuInfo?.savedCartIdentifier,
                    object : MenuFetchCallback {
                        override fun onMenuLoaded(zMenuInfo: ZMenuInfo, cartParams: OrderRequest?) {
                            // The menu is applied to the shared model before success is posted, so
                            // observers of the success state read a filled model.
                            applyMenuInfo(zMenuInfo, cartParams)
                            menuResourceLiveData.value = Resource.success(zMenuInfo)
                            // The footer flag has to be set before fetchFooterData, because that
                            // method reads it to decide whether to fetch.
                            MenuFooterSnippetTransformer.footerFlag = zMenuInfo.menuConfig?.shouldFetchFooter
                            fetchFooterData(zMenuInfo.restaurant?.id, zMenuInfo.postBackParams)

                        }

                        override fun onFailure(error: Throwable?) {
                            TraceManager.stopTraceWithAttributes(
                                MENU_REQUEST,
                                hashMapOf(BUNDLE_KEY_RES_ID to initModel.resId.toString())
                            )
                            JumboPerfTrace.logPerfTrace(
                                MENU_REQUEST,
                                JumboPerfTrace.PageName.MENU,
                                JumboPerfTrace.BusinessType.O2,
                                initModel.resId.toString()
                            )
                            menuResourceLiveData.value = Resource.error(error?.message)
                        }

                    },
                    RecommendedItemsCallback(this)
                )
            }
        }
    }

    override fun onUploadResult(
        eventCode: Int,
        index: Int,
        status: Int,
        message: Any?,
        entityId: Int,
        isSuccess: Boolean,
        type: String?,
        source: String?,
        data: Any?
    ) {
        // Event 600 always passes. Event 601 passes only for this restaurant's id, and every other
        // event code returns at once. These codes match FAVOURITES_ADDED and FAVOURITES_REMOVED.
        if (eventCode != 600) {
            if (eventCode == 601) {
                if (entityId != resId) {
                    return
                }
            } else return
        }

        // A successful add means the restaurant is wishlisted. A removal means it is wishlisted
        // only if the removal failed. Example: FAVOURITES_REMOVED with isSuccess true gives false.
        val isAdded = when (eventCode) {
            FAVOURITES_ADDED -> isSuccess
            FAVOURITES_REMOVED -> !isSuccess
            else -> false
        }
        // The value is written only when it changes, so observers are not notified of a repeat.
        if (wishlistLiveData.value != isAdded) wishlistLiveData.value = isAdded
        restaurant?.setWishlistFlag(isAdded)
        // A non-blank string message is shown through toastEvent, but only when that event is a
        // MutableLiveData.
        if ((message as? String).isNullOrBlank().not()) {
            (toastEvent as? MutableLiveData<String>)?.value = message as String
        }
    }

    /**
     * Later entries overwrite earlier ones, so the order sets precedence: common params, then
     * location params, then deeplink params, then extra params, then the fixed keys below.
     * Deeplink values therefore cannot override keys such as mode. Example: a deeplink mode of
     * pickup with a delivery order still sends mode delivery.
     */
    private fun buildMenuParams(
        menuInitModel: MenuCartInitModel,
        queryParams: HashMap<String, String>,
        goldStatus: GoldState?,
        locationFlowParam: LocationFlowParams?
    ): HashMap<String, String> {
        val hashMap = HashMap<String, String>().apply {
            putAll(NetworkUtils.getCommonParams())
            putAll(queryParams)
            putAll(menuInitModel.deeplinkParams ?: HashMap())
            menuInitModel.extraParams?.let { putAll(it) }
            menuInitModel.deeplinkPostbackParams?.let { put("deeplink_postback_params", it) }
            ContextualParamsHolder.toJsonOrNull()?.let { put("app_contextual_params", it) }
            put("resID", menuInitModel.resId.toString())
            put("include_payment_methods", "0")
            put(
                "mode", when (menuInitModel.orderType) {
                    OrderType.DINEOUT -> "dineout"
                    OrderType.PICKUP -> "pickup"
                    else -> "delivery"
                }
            )
            put("type", "all")
            put("active_express_items", "0")
            put("delivery_subzone_id", "0")
            // The postback params of the loaded menu win. The init model's value is used only
            // while the loaded ones are null or empty.
            put(
                "postback_params",
                if (menuInfo?.postBackParams.isNullOrEmpty()) {
                    menuInitModel.postBackParams.toString()
                } else {
                    menuInfo?.postBackParams.toString()
                }
            )
            put("event_id", (menuInitModel.eventId ?: 0).toString())
            put(
                "is_takeaway",
                if (menuInitModel.orderType == OrderType.PICKUP) {
                    "1"
                } else {
                    "0"
                }
            )
            put("is_dine_out", if (menuInitModel.orderType == OrderType.DINEOUT) "1" else "0")
            put(
                "gold_unlocked", if (
                    goldStatus == GoldState.UNLOCK_COMPLETED ||
                    goldStatus == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
                ) "1" else "0"
            )
            // order_items is sent only when the cart holds items. Entries whose order list is null
            // or empty are left out of the JSON.
            if (selectedItems.isNotEmpty()) {
                selectedItems.let { hashMapItems ->
                    val list = ArrayList<Any?>()
                    hashMapItems.entries.forEach { entry ->
                        if (!entry.value.isNullOrEmpty()) {
                            list.addAll(MenuCartHelper.toOrderItemMiniModels(entry.value))
                        }
                    }
                    put("order_items", CommonsKitHelper.toJson(list))
                }
            }
            menuTrackingSessionId?.let {
                put("menu_tracking_session_id",it)
            }
            menuInitModel.orderId?.let{ orderId->
                put("order_id", orderId)
            }

            // The flow identifier and fulfillment type are added only when flow-specific
            // parameters exist and carry them.
            locationFlowParam?.flowIdentifier?.let { flowIdentifier ->
                put("flow_identifier", flowIdentifier)
            }

            locationFlowParam?.fulfillmentType?.let { ft ->
                put("fulfillment_type", ft)
            }

        }

        return hashMap
    }

    /**
     * Asks the dynamic API coordinator for footer snippets. Results arrive in the coordinator's
     * result event, which getSnippetEvent exposes. Nothing is fetched while snippets are already
     * held, unless the footer flag is true and a restaurant id is given.
     */
    private fun fetchFooterData(resId: Int?,postBackParams: String?) {
        if(!getCartSnippets().isNullOrEmpty()){
            return
        }

        if(MenuFooterSnippetTransformer.footerFlag==true&&resId!=null) {
            val locationParams = (selectedLocation.zomatoLocation?.locationParams ?: HashMap())
            val locationFlowParam = FlowSpecificLocationManager.getFlowParams(initModel.deeplinkParams?.get("flow_type"))

            // The config must be set before fetchApi, because the coordinator reads its path,
            // request params and query params from it.
            dynamicApiRepoImpl.config = DynamicApiConfig(
                "/gw/menu/footer/" + resId,
                ResMenuDataFetcherV2Impl.buildRequestParams(initModel.deeplinkParams?.get("flow_type")),
                HashMap<String,String>().apply {
                    putAll(
                        buildMenuParams(
                            initModel,
                            locationParams,
                            goldState.value?.first,
                            locationFlowParam
                        )
                    )
                    // The response's own postback params replace the value buildMenuParams chose,
                    // but only when they are non-empty.
                    if (!postBackParams.isNullOrEmpty()) {
                        put("postback_params", postBackParams)
                    }
                    (ContextualParamsHolder.contextualMap?.get("menu") as? String)?.let {
                        put("menu_session_context_params", it)
                    }
                }
            )
            dynamicApiRepoImpl.fetchApi()
        }
    }

    /**
     * Returns the matched add-on entry's dish title when shouldShowAddOnRecommendations allows it.
     * The match is on item id or name slug, and the result is null otherwise.
     */
    override fun buildCustomisationKey(itemId: String, itemSlug: String,quantity : Boolean) :String? {
        if(shouldShowAddOnRecommendations(quantity)) {
            return recommendedItemsResponse?.addOnRecommendations?.recommendedItems
                ?.takeUnless { it.isNullOrEmpty() }
                ?.find { item -> item.itemId == itemId || item.itemName == itemSlug }
                ?.recommendedDishTitle
        }
        return null
    }

    /**
     * With no display threshold, add-ons are never shown, and a true quantity flag always shows
     * them. Otherwise the cart item count must not exceed the threshold: with a threshold of 2, a
     * count of 2 passes and a count of 3 fails.
     */
    private fun shouldShowAddOnRecommendations(quantity: Boolean): Boolean {
        if (recommendedItemsResponse?.addOnRecommendations?.addOnRecommendDisplayCountForNonCustItem == null) {
            return false
        }
        if (quantity) {
            return true
        }
        return sharedModel.getCartItemCount() <=
            (recommendedItemsResponse?.addOnRecommendations?.addOnRecommendDisplayCountForNonCustItem ?: 0)
    }

    /**
     * Refetches only recommended items for the selected location. Nothing is requested when there
     * is no location object.
     */
    private fun fetchMenuForLocation() {
        val locationModel = selectedLocation
        locationModel.zomatoLocation?.let { zomatoLocation ->
            fetcher.fetchRecommendedItems(
                initModel,
                zomatoLocation.locationParams,
                RecommendedItemsCallback(this)
            )
        }
    }

    /**
     * The footer flag is set before the parse is launched, because fetchFooterData below reads it.
     * Parse failures reach the screen through coroutineExceptionHandler.
     */
    private fun updateOrSetMenuInfo(response: ZMenuInfo) {
        MenuFooterSnippetTransformer.footerFlag = response.menuConfig?.shouldFetchFooter
        launchWithContext(coroutineExceptionHandler) {
            // UpdateOrSetMenuInfo.kt: parses the menu, restores a saved cart, applies it on the main thread.
            parseAndApplyMenuInfo(response)
        }
        fetchFooterData(response.restaurant?.id, response.postBackParams)
    }

    /**
     * menuInfo, the order type and the session id are read before the launch, so the background
     * job tracks the values current at this call. Without a loaded menu nothing is tracked.
     */
    private fun triggerMenuLoadEventTracking() {
        val menuInfo = this.menuInfo ?: return
        val orderType = initModel.orderType
        val sessionId = menuTrackingSessionId
        AppCoroutineScopes.backgroundScope.launch(MenuTrackingImpl.trackingExceptionHandler) {
            MenuTrackingImpl.trackMenuLoad(menuInfo, orderType, sessionId)
        }
    }

    /**
     * Applies a loaded menu to the shared state and the screen in a fixed order. The shared model
     * is updated first, then the offline search index, filters, coupon button and tracking follow.
     * Images for quick-nav strips and the freebie offer are preloaded first, and each URL has its
     * own try, so one failing image does not stop the rest.
     */
    internal fun applyMenuInfo(menuInfo: ZMenuInfo, cartParams: OrderRequest?) {
        menuInfo?.offerQuickNavStrip?.forEach { offerQuickNavStrip ->
            offerQuickNavStrip?.states?.forEach { state ->
                state?.data?.rightImageConfigs?.forEach { rightImageConfig ->
                    rightImageConfig?.image?.url.let {
                        if (!it.isNullOrEmpty()) {
                            try {
                                ZImageLoader.preloadImage(it, 8, ImageView.ScaleType.FIT_XY, null)
                            } catch (t: Throwable) {
                                ExceptionLogger.logException(t)
                            }
                        }
                    }
                }
            }
        }

        // Only the first freebie offer in the list has its strip images preloaded.
        menuInfo?.offers
            ?.find { zoffers -> zoffers.offerData is FreebieOffer }
            ?.let {
                val freebieOffer = it.offerData as? FreebieOffer
                freebieOffer?.cartOfferAvailableStrip?.rightImageConfig?.forEach { rightImageConfig ->
                    rightImageConfig?.image?.url.let {
                        if (!it.isNullOrEmpty()) {
                            try {
                                ZImageLoader.preloadImage(it, 8, ImageView.ScaleType.FIT_XY, null)
                            } catch (t: Throwable) {
                                ExceptionLogger.logException(t)
                            }
                        }
                    }
                }
            }

        // Runs before the search documents are built, which read sharedModel.menuMap, and before
        // the remaining fields are set from the response.
        MenuStateUpdater.updateSharedModel(menuInfo, sharedModel, cartParams, true, this, WeakReference(this))
        offlineSearchManager.createDocumentsFromMenuInfo(menuInfo, sharedModel.menuMap)
        menuColorConfig = menuInfo.menuColorConfig
        menuConfig = menuInfo.menuConfig
        wishlistLiveData.value = restaurant?.isUserWishlist ?: false

        menuFilter = MenuFilter.createFromMenuInfo(
            menuInfo,
            initModel
        )
        menuItemCarouselEnabled = menuInfo.isMenuItemCarouselEnabled
        menuItemCarouselAutoScrollEnabled = menuInfo.isMenuItemCarouselAutoScrollEnabled
        val subResInfo = menuInfo.subResInfo
        // Both lookup maps are cleared and rebuilt from the new menu, keyed by id. Entries without
        // an id are dropped, and a repeated id keeps the last entry.
        subResHashMap.clear()
        if (subResInfo != null) {
            for (info in subResInfo.filter { it.id != null }) {
                info.id?.let { subResHashMap[it] = info }
            }
        }
        val cookInfo = menuInfo.cookInfo
        cookInfoHashMap.clear()
        if (cookInfo != null) {
            for (info in cookInfo.filter { it.id != null }) {
                info.id?.let { cookInfoHashMap[it] = info }
            }
        }
        // The cart opens automatically only when the menu lists cart items to keep and the cart is
        // not empty. The menu decides the initModel flag.
        if (menuInfo.cartItemsToKeep != null && selectedItems.size > 0) {
            autoOpenCartPending = true
            initModel.shouldAutoOpenCart = menuInfo.shouldAutoOpenCart()
        }
        // With promos, a blue button shows the coupon count and opens the offers sheet with the
        // offer ids, skipping null ids. With none, a grey button opens an alert saying coupons are
        // not applicable. When the promo button is hidden the live data is left untouched.
        if (!menuInfo.shouldHidePromoButtonOnMenu()) {
            val count = menuInfo.promosOnMenu?.promos?.size ?: 0
            var btnData: ButtonData? = null
            if (count > 0) {
                val offerIds = ArrayList<String?>()
                menuInfo.promosOnMenu?.promos?.forEach {
                    it.offer?.id?.let { offerIds.add(it) }
                }
                btnData = ButtonData().apply {
                    text = ResourceUtils.getFormattedString(R.string.coupons_count, count)
                    size = "medium"
                    type = "outline"

                    color = ColorData("blue", "500")
                    bgColor = ColorData("blue", "100")
                    clickAction = ActionItemData(
                        "open_offers_bottom_sheet",
                        OffersBottomSheetData(
                            GenericBottomSheetData.Header(
                                TextData(
                                    ResourceUtils.getString(
                                        R.string.available_coupons
                                    )
                                )
                            ),
                            offerIds
                        )
                    )
                }
            } else {
                btnData = ButtonData().apply {
                    text = ResourceUtils.getString(R.string.coupons)
                    size = "medium"
                    type = "outline"

                    color = ColorData("grey", "400")
                    bgColor = ColorData("grey", "100")
                    clickAction = ActionItemData(
                        "alert",
                        AlertActionData(
                            message = ResourceUtils.getString(
                                R.string.coupons_not_applicable
                            ), positiveAction = DialogActionItem(
                                text = ResourceUtils.getString(
                                    R.string.ok
                                )
                            )
                        )
                    )
                }
            }
            couponButtonLiveData.value = btnData
        }
        // An auto-scroll section of type MENU_HEADER, in any letter case, also sets the pending
        // flag.
        if(menuInfo.autoScrollToSection!= null && menuInfo.autoScrollToSection!!.sectionType.equals("MENU_HEADER", ignoreCase = true)){
            autoOpenCartPending = true
        }
        menuInterstitialFlowHelper.setParams(menuInfo.interstitialConfigData, resId.toString())
        // Reads menuInfo through the shared model rather than the parameter. The try makes sure a
        // tracking failure is logged and does not stop the rest of this method.
        try {
                TrackerHelper.trackMenuPageViewed(
                    restaurant?.hygieneRatings?.rating.toString(),
                    this.menuInfo?.isHasLogistics.toString(),
                    this.menuInfo?.minOrder.toString(),
                    selectedLocation.userAddress?.place?.placeType,
                    initModel.source,
                    (!isRestaurantDelivering()).toString(),
                    restaurant?.userRating?.aggregateRating,
                    resId.toString(),
                    restaurant?.name,
                    initModel.source,
                    restaurant?.thumbimage
                )
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        // The content-view analytics event is marked unique and is sent only when the response has
        // a restaurant. A missing currency code is sent as an empty value.
        val menuRestaurant = menuInfo.restaurant
        if (menuRestaurant != null) {
            val eventValues = hashMapOf<String, Any?>(
                Pair("af_content_id", menuRestaurant.id.toString()),
                Pair("af_content_type", "product,local_service_business"),
                Pair("af_price", menuRestaurant.cft),
                Pair("fb_content_name", menuRestaurant.name),
                Pair("af_currency", menuInfo.currencyCode ?: "")
            )
            val eventBuilder = TrackingEvent.Builder()
            eventBuilder.eventValues = eventValues
            eventBuilder.eventName = "af_content_view"
            eventBuilder.isUniqueEvent = true
            ZAnalyticsUtil.logEvent(TrackingEvent(eventBuilder))
        }

        // menu stop parsing trace
        TraceManager.stopTraceWithAttributes(
            MENU_PARSED,
            hashMapOf(BUNDLE_KEY_RES_ID to initModel.resId.toString())
        )
        JumboPerfTrace.logPerfTrace(
            MENU_PARSED,
            JumboPerfTrace.PageName.MENU,
            JumboPerfTrace.BusinessType.O2,
            initModel.resId.toString()
        )

        // Runs after the shared model holds the new menu, because triggerMenuLoadEventTracking
        // reads this.menuInfo.
        triggerMenuLoadEventTracking()

        // A missing preference reads as "0", so the device-not-supported event is also sent when
        // capability was never recorded.
        if (BasePreferencesManager.getString("is-ar-capable", "0") == "0") {
            ARMetricsTracker.trackEventWithDefaults(
                MenuARMetrics.EventName.EVENT_DEVICE_NOT_SUPPORTED,
                this.menuInfo?.restaurant?.id
            )
        }
    }

    /**
     * Holds the trace labels, the bundle key for the restaurant id, the parser type key used for
     * deeplink JSON, and the two upload event codes that onUploadResult matches.
     */
    companion object {
        val MENU_REQUEST = "MENU_REQUEST"
        val MENU_PARSED = "MENU_PARSED"
        val BUNDLE_KEY_RES_ID = "res_id"
        val LOCAL_TYPE = "Zomato"
        val FAVOURITES_ADDED = 600
        val FAVOURITES_REMOVED = 601
    }
}
