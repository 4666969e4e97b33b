/*
 * Declares what a menu data curator must provide on top of MenuRvDataProvider and
 * MenuRowsProvider: builders that turn a MenuDisplayData into UniversalRvData rows, overlays, tab
 * snippets, recommendation rails and gold state, plus lookups such as category position and
 * collapse state. Nearly every builder takes the same MenuDisplayData as its source, so one
 * implementation can be handed to any code that needs rows. MenuSortingHelperImpl in this document
 * builds a sorted tab through it: it calls buildCategoryHeader, then menuCartFilter, then
 * buildNoContentOverlay or buildMenuItemRv with addItemDivider, and finally applyLayoutConfig.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.filter.MenuItemSorter
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.RecommendationConfig
import com.library.zomato.ordering.menucart.rv.data.StoryMenuItemConfig
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data

/**
 * Callers pass implementations around as this type and reach menuCartFilter through the inherited
 * MenuRvDataProvider. MenuSortingHelperImpl also casts it to BaseMenuRvDataCurator and
 * MenuRvDataCuratorImpl for builders not declared here, and skips those steps when the cast fails.
 */
interface MenuHelper :
    MenuRvDataProvider,
    MenuRowsProvider {
    /**
     * The category may be null, yet an Int must still be returned.
     */
    fun getCategoryPosition(menuCategory: ZMenuCategory?, curatorModel: MenuDisplayData): Int

    fun isSearchMatch(curatorModel: MenuDisplayData, id: String): Boolean

    fun getRemainingItemCount(curatorModel: MenuDisplayData): Int

    fun buildHeaderRvData(curatorModel: MenuDisplayData): ArrayList<UniversalRvData>

    fun getStoriesMenuItemListData(
        curatorModel: MenuDisplayData,
        storyItemIds: ArrayList<String>?,
        config: StoryMenuItemConfig?
    ): ArrayList<UniversalRvData>

    /**
     * Takes seventeen inputs and may return null instead of a list, so callers have to handle a
     * missing result apart from an empty one.
     */
    fun buildItemRvData(
        menuData: MenuDisplayData?,
        menuMap: HashMap<String, ZMenuItem>,
        recommendedItemPositionInRecyclerView: Int,
        rvData: ArrayList<UniversalRvData>?,
        recommendedItems: Collection<String?>?,
        title: TextData?,
        backgroundColor: ColorData?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        popupMenuItemUniqueId: String?,
        showExistingItemsInRecommendations: Boolean,
        userTriggeredMenuItemPosition: HashMap<String, RecommendationConfig>,
        recommendedItemRailType: String?,
        trianglePointerVisible: Boolean,
        headerData: MenuItemData?,
        hasHeaderItems: Boolean,
        idealItemsInRecommendations: Int?,
        source: String
    ): ArrayList<UniversalRvData>?

    fun buildTabSnippet(
        curatorModel: MenuDisplayData,
        storyFabListData: ArrayList<MenuFab.FabListData>?
    ): TabSnippetType5Data

    /**
     * The tab's rows paired with the menu headers used for section navigation.
     */
    fun buildFilterResult(
        curatorModel: MenuDisplayData,
        tabId: String?,
        isFilterEnabled: Boolean?,
        showAll: Boolean,
        curationSource: String,
        sortingHelper: MenuItemSorter,
        includeUnavailable: Boolean?
    ): Pair<List<UniversalRvData>, List<Any>>

    /**
     * Returns a list of nullable strings paired with an optional HorizontalRvData, so the rail can
     * be absent while the list is still present.
     */
    fun buildCategorizedItems(
        menuData: MenuDisplayData?,
        menuMap: HashMap<String, ZMenuItem>,
        recommendedItems: List<String?>?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>
    ): Pair<List<String?>, HorizontalRvData?>

    fun getSupportedViewTypes(): List<Class<out UniversalRvData>>

    fun buildErrorOverlay(errorMessage: String?): UniversalOverlayData

    /**
     * Both inputs are nullable but the result is not. MenuSortingHelperImpl calls this with two
     * nulls and adds the overlay as a row in its empty state.
     */
    fun buildNoContentOverlay(
        overlayData: UniversalOverlayData?,
        ncvData: NoContentViewData?
    ): UniversalOverlayData

    fun buildOverlayData(
        menuVersion: String?,
        zomatoPureVegApplicable: Boolean
    ): UniversalOverlayData

    fun buildPromotedItems(curatorModel: MenuDisplayData): ArrayList<UniversalRvData>

    fun buildGoldState(
        menuInfo: ZMenuInfo?,
        goldState: GoldState?
    ): OrderGoldStateData?

    fun buildMenuItemData(
        curatorModel: MenuDisplayData,
        itemId: String
    ): MenuItemData?

    fun buildMenuItemRv(
        menuItemData: MenuItemData,
        menuItem: ZMenuItem,
        menu: ZMenu?,
        curatorModel: MenuDisplayData,
        position: Int
    ): UniversalRvData

    /**
     * Appends to snippetData in place instead of returning rows. MenuSortingHelperImpl calls it
     * after every item row except the last.
     */
    fun addItemDivider(
        snippetData: ArrayList<UniversalRvData>,
        menuItemData: MenuItemData,
        curatorModel: MenuDisplayData
    )

    fun buildRecommendedItem(
        menuItemIds: String,
        curatorModel: MenuDisplayData,
        mostOrderedTitle: String,
        subtitle: String
    ): MenuRecommendedItemData?

    fun buildCategoryHeader(
        curatorModel: MenuDisplayData,
        shouldShowFilter: Boolean
    ): UniversalRvData?

    fun buildFilteredRvData(
        curatorModel: MenuDisplayData,
        isWarmOffersEnabled: Boolean,
        initialCategoryId: String?
    ): ArrayList<UniversalRvData>

    /**
     * MenuSortingHelperImpl treats the returned Boolean as whether a layout was applied, and
     * allows its post disclaimer footer only when it is false.
     */
    fun applyLayoutConfig(
        curatorModel: MenuDisplayData,
        snippetData: ArrayList<UniversalRvData>,
        layoutConfigData: LayoutConfigData?
    ): Boolean

    fun isCategoryCollapsed(sectionKey: String?): Boolean

    /**
     * Either the whole result is null, or it is a pair whose header may be null while the row list
     * is not.
     */
    fun buildHeaderWithItems(
        curatorModel: MenuDisplayData,
        menuId: String,
        verticalMode: Boolean,
        targetTabId: String?,
        isExpanded: Boolean
    ): Pair<MenuHeaderData?, List<UniversalRvData>>?

    fun buildSectionedItem(
        curatorModel: MenuDisplayData,
        menuId: String,
        categoryId: String,
        isLastHiddenMenu: Boolean,
        tabId: String?,
        shouldBypassCache: Boolean
    ): Triple<UniversalRvData?, List<UniversalRvData>, Boolean>?

    fun indexOfCollapsibleItem(
        rvDataList: ArrayList<UniversalRvData>,
        collapsibleItem: MenuCollapsibleItemData
    ): Int

    fun isSameRvItem(tabId: String, menuItemData: UniversalRvData): Boolean

    /**
     * Takes the same two MenuRvInteractionImpl arguments as buildInteractionRvData in
     * MenuRvDataProvider, and likewise returns a list of Any.
     */
    fun mergeInteractions(
        collectionViewScrollEnablerModel: MenuRvInteractionImpl,
        ungroupedMenuRvDataCuratorImpl: MenuRvInteractionImpl
    ): ArrayList<Any>
}
