package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuItemSorter
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.StoryMenuItemConfig
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data

/**
 * Joins the row-diffing and row-building contracts with the menu builders. MenuSortingHelperImpl
 * uses buildCategoryHeader, menuCartFilter, buildNoContentOverlay, buildMenuItemRv, addItemDivider
 * and applyLayoutConfig through this type.
 */
interface MenuHelper :
    MenuRvDataProvider,
    MenuRowsProvider {
    fun getCategoryPosition(menuCategory: ZMenuCategory?, curatorModel: MenuDisplayData): Int

    fun containsItem(curatorModel: MenuDisplayData, itemId: String): Boolean

    fun getItemCount(curatorModel: MenuDisplayData): Int

    fun buildHeaderRvData(curatorModel: MenuDisplayData): ArrayList<UniversalRvData>

    fun buildStoryRvData(
        curatorModel: MenuDisplayData,
        storyItemIds: ArrayList<String>?,
        storyMenuItemConfig: StoryMenuItemConfig?
    ): ArrayList<UniversalRvData>

    fun buildItemRvData(
        curatorModel: MenuDisplayData?,
        restaurantImagesMap: HashMap<*, *>,
        isRecommendedItem: Int,
        menuItemRvDataList: ArrayList<UniversalRvData>?,
        displayTags: List<*>?,
        title: TextData?,
        positionType: ColorData?,
        titleColorMap: HashMap<*, *>,
        attributeIds: String?,
        isCategory: Boolean,
        detailsMap: HashMap<*, *>,
        imageUrl: String?,
        shouldShowFilter: Boolean,
        lastItemLayout: MenuItemData?,
        isRegularItem: Boolean,
        categoryName: Int?,
        categoryLabel: String,
    ): ArrayList<UniversalRvData>?

    fun buildTabSnippet(
        curatorModel: MenuDisplayData,
        tabSnippetTypePolitePullProvider: ArrayList<UniversalRvData>?
    ): TabSnippetType5Data

    /**
     * The result is an untyped Pair, so callers must cast both halves themselves.
     */
    fun buildFilterResult(
        curatorModel: MenuDisplayData,
        searchQuery: String?,
        includeVegItems: Boolean?,
        goldIsPremium: Boolean,
        mainCarted: String,
        asterisk: MenuItemSorter,
        justBefore: Boolean?
    ): Pair<*, *>

    /**
     * The result is an untyped Pair, so callers must cast both halves themselves.
     */
    fun buildInitialRvData(
        curatorModel: MenuDisplayData?,
        categoryMapping: HashMap<*, *>,
        nativePayCardData: List<*>?,
        categorizedMenuTags: HashMap<*, *>
    ): Pair<*, *>

    fun getSupportedViewTypes(): List<Class<out UniversalRvData>>

    fun buildErrorOverlay(errorMessage: String?): UniversalOverlayData

    /**
     * MenuSortingHelperImpl calls this with both arguments null, so implementations must accept
     * that.
     */
    fun buildNoContentOverlay(
        overlayData: UniversalOverlayData?,
        filterNoContentViewData: NoContentViewData?
    ): UniversalOverlayData

    fun buildOverlayData(
        title: String?,
        includePakvSupport: Boolean
    ): UniversalOverlayData

    fun buildPromotedItems(curatorModel: MenuDisplayData): ArrayList<UniversalRvData>

    /**
     * Both inputs may be null and so may the result, so callers must handle a null state.
     */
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
     * Rows are appended to snippetData in place rather than returned. The sorter calls this after
     * every item except the last.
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
        showPureVeg: Boolean,
        filterPrice: String?
    ): ArrayList<UniversalRvData>

    /**
     * The sorter reads the Boolean as "layout applied" and asks for the post disclaimer only when
     * it is false.
     */
    fun applyLayoutConfig(
        curatorModel: MenuDisplayData,
        snippetData: ArrayList<UniversalRvData>,
        layoutConfigData: LayoutConfigData?
    ): Boolean

    fun isCategoryCollapsed(sectionKey: String?): Boolean

    /**
     * A null result means no header and items were built, and callers must skip the section.
     */
    fun buildHeaderWithItems(
        curatorModel: MenuDisplayData,
        catId: String,
        expandCard: Boolean,
        sectionId: String?,
        currentCategory: Boolean
    ): Pair<MenuHeaderData, List<UniversalRvData>>?

    fun buildSectionWithItems(
        curatorModel: MenuDisplayData,
        catId: String,
        menuId: String,
        expandCard: Boolean,
        sectionId: String?,
        currentCategory: Boolean = false
    ): Triple<UniversalRvData, List<UniversalRvData>, Boolean>?

    fun indexOfCollapsibleItem(
        rvDataList: ArrayList<UniversalRvData>,
        collapsibleItem: MenuCollapsibleItemData
    ): Int

    fun isSameRvItem(tabId: String, menuItemData: UniversalRvData): Boolean

    /**
     * Takes the same two interaction models as buildInteractionRvData.
     */
    fun mergeInteractions(
        collectionViewScrollEnablerModel: MenuRvInteractionImpl,
        ungroupedMenuRvDataCuratorImpl: MenuRvInteractionImpl
    ): ArrayList<Any>
}
