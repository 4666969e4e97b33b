/*
 * Declares the menu-and-cart view model contract, combining the shared menu-cart model, upload
 * result callbacks and menu inventory access. Its state reaches the UI through LiveData: cart
 * state triples, item and menu refresh payloads, button data, snippet updates and the menu info
 * resource. Some members have default bodies built on menuInfo and tooltipARData, which come from
 * the inherited interfaces. These are the favourite menu lookup, auto-scroll clearing and the AR
 * tooltip check.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.MenuItemDepthData
import com.library.zomato.ordering.menucart.tracking.RecommendCartAddOnTrackHelper
import com.library.zomato.ordering.utils.TooltipManager
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRepository

interface MenuCartViewModel : MenuCartSharedModel, UploadResultListener, MenuInventoryRepository {

    fun refreshCart2()

    fun getMenuSessionId(): String?

    fun getMenu(): ZMenu?

    fun getItemDepthData(parentId: String, id: String): MenuItemDepthData

    /**
     * Declared var, so implementations must expose a setter and callers may replace the helper.
     */
    var addOnTrackHelper: RecommendCartAddOnTrackHelper

    /**
     * Plays the highlight on the row a pending scroll lands on (MenuCartHelper2).
     */
    val snackbarProgressBarHelper: com.library.zomato.ordering.menucart.helpers.SnackbarProgressBarHelper?

    /**
     * The menu of the liked-dishes flow, null when the menu has none.
     */
    val favouriteMenu: ZMenu?
        get() = menuInfo?.menus?.firstOrNull { it.isMenuForDishLikedFlow }

    /**
     * Null when menuInfo, its menus or a liked-dishes menu is missing. With several such menus,
     * the first one's id is used.
     */
    val favouriteMenuId: String?
        get() = favouriteMenu?.id

    fun hasPendingChanges(): Boolean

    fun getCartStateLiveData(): MutableLiveData<Triple<Boolean, Int, Boolean>>

    /**
     * Null can both be returned here and passed to setSelectedTabId.
     */
    fun getSelectedTabId(): String?

    fun setSelectedTabId(tabId: String?)

    /**
     * Item updates for the menu list; each value is a payload for the list's rows.
     */
    val itemRefreshLD: LiveData<Any>

    /**
     * Menu updates for the tab list; each value is a payload for the list's rows.
     */
    val menuUpdateLiveData: LiveData<Any>

    /**
     * Drops the menu's auto-scroll section, so it is scrolled to only once.
     */
    fun clearAutoScroll() {
        // When menuInfo is null nothing is cleared. Otherwise the section is set to null, so later
        // reads find no auto-scroll target.
        menuInfo?.setAutoScrollToSection(null)
    }

    /**
     * True when an AR tooltip is held and may still be shown.
     */
    fun shouldShowArTooltip(): Boolean = tooltipARData?.let { TooltipManager.shouldShowTooltip(it) } == true

    fun getRestaurantName(): String

    fun getItemIds(): List<String?>?

    fun isDeliverable(): Boolean

    fun getItemQuantity(itemId: String): Int

    /**
     * The result is nullable, so callers must handle no key being built.
     */
    fun buildCustomisationKey(itemId: String, strippedItemId: String, inclMenuId: Boolean): String?

    fun setLoading(boolean: Boolean)

    fun updateRestaurantWishlist(isWishlisted: Boolean)

    fun triggerMasterDataRefresh()

    fun getRecommendedItems(): RecommendedItemsResponse?

    fun clearRecommendations()


    fun resolveSnippetTitle(title: String?, recItems: ArrayList<UniversalRvData>?): String?

    fun getItemIdsForCategory(categoryId: String, itemId: String, exculdeMenuItems: Boolean): List<String>?

    fun selectItem(contactDetailsId: String?)

    fun removeCartItem(it: String)

    fun reloadMenu()

    fun isRefreshing(): Boolean

    /**
     * Star-projected, so callers read values only as Any? and cannot set new ones without a cast.
     */
    fun getCartLiveData(): MutableLiveData<*>

    fun hideLoader()

    fun getMenuInfoLiveData(): LiveData<Resource<ZMenuInfo>>

    fun getItemQuantityMap(): HashMap<String, ZMenuItem>

    fun getSelectedItemIds(categoryId: String, itemId: String): List<String?>?

    fun getCartSnippets(): List<UniversalRvData>?

    fun getCategoryName(categoryId: String, itemId: String): String?

    fun getItemCount(itemId: String): Int

    fun clearCart()

    /**
     * Also star-projected: elements come back as Any?, and nothing can be added without a cast.
     */
    fun getCartItems(): ArrayList<*>

    fun forEachItem(function: (item: ZMenuItem, category: ZMenu) -> Boolean)

    fun updateUiSnippet(universalRvData: UniversalRvData, it: SnippetResponseData?)

    fun getButtonLiveData(): LiveData<ButtonData?>

    fun setRefreshData(menuRefreshPageData: MenuRefreshPageData?)

    /**
     * Reloads the menu without refresh-page data.
     */
    fun refreshMenu()

    /**
     * A SingleLiveEvent, so each snippet list is meant to be delivered once rather than replayed
     * like the plain LiveData getters.
     */
    fun getSnippetEvent(): SingleLiveEvent<List<UniversalRvData>>

    fun trackItemAdd(customisedItemId: String, itemId: String?, menuId: String?)

    /**
     * Takes the same Boolean, Int, Boolean triple that getCartStateLiveData holds.
     */
    fun setCartState(it: Triple<Boolean, Int, Boolean>)

    fun getCustomisationMap(): HashMap<String, Pair<String, LinkedHashSet<String>>>


    fun getSnippetUpdateLD(): MutableLiveData<UniversalRvData>

}
