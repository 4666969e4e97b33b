package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.library.zomato.jumbo2.tables.MenuFabRailTracking
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.AdsIdentifierData
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemCardType6Data
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageBottomSheet
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageExpandedBottomSheet
import com.library.zomato.ordering.menucart.rv.data.StoryMenuItemConfig
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabMode
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetItemDataType5
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Builds the recycler rows, overlays and tab snippet for the menu screen, using filter to decide
 * which group items appear in item rows.
 */
class MenuRvDataCuratorImpl(@JvmField val filter: MenuFilterChecker) : BaseMenuRvDataCurator(),
    MenuHelper,
    MenuRvDataProvider {

    companion object

    override fun buildOverlayData(menuVersion: String?, zomatoPureVegApplicable: Boolean)
            : UniversalOverlayData {
        return createTransparentOverlay().apply {
            backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
            sizeType = 5
            overlayType = 3
            // The pure-veg flag wins over menuVersion. A null or unrecognised version falls back
            // to shimmer_menu_new.
            shimmerLayoutID =
                if (zomatoPureVegApplicable) R.layout.shimmer_menu_grocery
                else if (menuVersion == "v2") R.layout.shimmer_v2_menu
                else if (menuVersion == "v4") R.layout.shimmer_legends_menu_item
                else R.layout.shimmer_menu_new
        }
    }

    override fun buildNoContentOverlay(
        overlayData: UniversalOverlayData?,
        ncvData: NoContentViewData?,
    ): UniversalOverlayData {
        // A supplied overlay is reused and changed in place. Only a null one gets the defaults
        // below.
        var overlay = overlayData
        if (overlay == null) {
            overlay = createTransparentOverlay().apply {
                sizeType = 2
                overlayType = 1
                ncvType = 2
            }
        }

        var ncv = ncvData
        if (ncv == null) {
            ncv = NoContentViewData()
            // primaryActionId is set only on a freshly created view. A supplied one keeps its own,
            // but its button text and title are always overwritten below.
            ncv.primaryActionId = R.drawable.ncv_something_went_wrong
        }
        ncv.setButtonText(ResourceUtils.getString(R.string.clear_filters))
        ncv.setTitle(R.string.menu_filter_no_results_found)
        overlay.noContentViewData = ncv

        return overlay
    }

    /**
     * Cards beyond the collapse count, e.g. 8 cards with collapseCount 3 gives 5. A missing
     * collapse config counts as 0, so every card is remaining. The result is negative when
     * collapseCount exceeds the card count.
     */
    override fun getRemainingItemCount(curatorModel: MenuDisplayData): Int {
        return (curatorModel.menuInfo.itemsCardData?.cards?.size ?: 0) - (curatorModel.menuInfo.itemsCardData?.config?.cardsCollapseConfig?.collapseCount
            ?: 0)
    }

    override fun buildHeaderRvData(curatorModel: MenuDisplayData): ArrayList<UniversalRvData> {
        val headerRvItems = arrayListOf<UniversalRvData>()
        curatorModel.menuInfo.itemsCardData?.let { itemsCardData ->
            val collapseCount =
                itemsCardData.config?.cardsCollapseConfig?.collapseCount ?: 0
            val remainingItemCount: Int = (itemsCardData.cards?.size ?: 0) - collapseCount
            // With no buttonData the list comes back empty.
            itemsCardData.config?.cardsCollapseConfig?.buttonData?.let {
                val buttonRvData = createItemCountButtonRenderer("see_more", it, remainingItemCount)
                headerRvItems.add(buttonRvData)
            }
        }
        return headerRvItems
    }

    override
    /**
     * A null groupId always counts as collapsed. Otherwise the answer is whatever isVisibleState
     * returns for the id.
     */
    fun isCategoryCollapsed(groupId: String?): Boolean = groupId?.let {
        isVisibleState(groupId)
    } ?: true

    override fun getStoriesMenuItemListData(curatorModel: MenuDisplayData, storyItemIds: ArrayList<String>?,
                                            config: StoryMenuItemConfig?): ArrayList<UniversalRvData> {
        val result = arrayListOf<UniversalRvData>()
        // index is the position in storyItemIds, so ids with no menu item or a hidden one still
        // use up an index. They still count toward the separator check below.
        storyItemIds?.forEachIndexed { index, menuId ->
            curatorModel.menuItems?.get(menuId)?.let {
                if (isItemVisible(it, null, curatorModel, false)) {
                    (createMenuItemData(
                        curatorModel, it, position = index,
                        menuType = "MENU_STORY",
                        snippetType = "menu_item_card_type_6"
                    ) as? MenuItemCardType6Data)?.apply {
                        itemConfig = config
                        result.add(this)
                        // The separator goes after every row except one built from the last id. A
                        // row that fails the MenuItemCardType6Data cast is skipped along with its
                        // separator.
                        if ((index + 1) < storyItemIds.size) {
                            result.add(SnippetConfigSeparatorType(
                                type = "dashed",
                                callback = StoriesSeparatorCallback(),
                                color = ColorData("grey", "200"),
                                bgColor = ColorData("white", "500")))
                        }
                    }
                }
            }
        }
        return result
    }

    override fun buildTabSnippet(curatorModel: MenuDisplayData,
                                 storyFabListData: ArrayList<MenuFab.FabListData>?): TabSnippetType5Data {
        val items = arrayListOf<UniversalRvData>()
        val imgSize = MenuCartStyles.imageSize
        val count = storyFabListData?.size ?: 0
        val tabConfig = TabConfig(
            tabMode = TabMode.SCROLLABLE,
            rightOffset = MenuCartStyles.carouselItemWidth,
            indicatorHeight = 0,
            backgroundColor = MenuCartStyles.primaryBackgroundColor,
            titleStartSpacing = MenuCartStyles.nanoSpacing,
            titleEndSpacing = MenuCartStyles.microSpacing,
            iconEndSpacing = MenuCartStyles.miniSpacing,
            textColor = MenuCartStyles.primaryTextColor,
            countTextColor = MenuCartStyles.secondaryTextColor,
            dividerColor = MenuCartStyles.dividerColor,
            selectedBackgroundColor = MenuCartStyles.selectedBackgroundColor,
            imageSize = imgSize,
            titlePadding = 33,
            countPadding = 23,
            enableSmoothScroll = true
        )
        storyFabListData?.forEachIndexed { index, item ->
            items.add(TabSnippetItemDataType5(
                isCircularImage = false,
                titleData = TextData(
                    text = item.title,
                    typeface = MenuCartStyles.titleTextSize
                ),
                tabConfig = tabConfig
            ).apply {
                // Only with more than two tabs does the last tab get extra end margin, e.g. count
                // 3 gives it to index 2.
                if (count > 2 && (index == (count - 1))) {
                    extraMarginEnd = ResourceUtils.getDimensionPixelOffset(R.dimen.size_90)
                }
            })
        }
        val resId = curatorModel.menuInfo.restaurant?.id
        // A serve event is tracked on every build. railItemCount is null when the list is null.
        MenuFabRailTrackingHelper.trackEvent(
            eventName = MenuFabRailTracking.EventName.EVENT_SERVE,
            resId = resId,
            railItemCount = storyFabListData?.size
        )

        return TabSnippetType5Data(
            items = items,
            tabConfig = tabConfig,
            bgContainer = tabConfig,
            bgColor = MenuCartStyles.primaryBackgroundColor
        )
    }

    override fun buildErrorOverlay(message: String?): UniversalOverlayData {
        val data = NoContentViewData()
        return createTransparentOverlay().apply {
            sizeType = 5
            overlayType = 1
            noContentViewData = data
            // A null message is shown as an empty string.
            data.message = if (message == null) "" else message
            // ncvType is 1 while the network is available and 0 without it.
            ncvType =
                if (NetworkUtils.isNetworkAvailable()) 1 else 0
        }
    }

    override fun getSupportedViewTypes(): List<Class<out UniversalRvData>> =
        listOf(
            MenuItemData::class.java,
            MenuItemDataWithImage::class.java,
            MenuItemDataWithImageBottomSheet::class.java,
            MenuItemDataWithImageExpandedBottomSheet::class.java,
            MenuItemDataWithCarousel::class.java
        )

    override fun buildItemRows(
        curatorModel: MenuDisplayData, menuItem: ZMenuItem,
        position: Int, menuCart: ArrayList<ZMenuItem>,
    ): ArrayList<UniversalRvData> {

        val rvData = arrayListOf<UniversalRvData>()
        // A position outside groups returns no rows at all, not even the category header.
        val group = menuItem.groups?.getOrNull(index = position) ?: return rvData

        rvData.add(MenuCategoryHeaderData(group.name))
        group.items
            ?.filter {
                filter.passesFilters(
                    item = it, menuFilter = curatorModel.filter,
                    zMenuInfo = curatorModel.menuInfo,
                    shouldFilterCustomisations = curatorModel.menuInfo.shouldFilterCustomisations()
                )
            }
            ?.forEachIndexed { index, item ->
                if (isVisibleState(item.itemState)) {
                    // The disabled state is resolved for the item the rows are built for
                    val (itemStatus, outletStatus) = resolveDisabledState(
                        menuItem = menuItem,
                        menus = curatorModel.menuInfo.menus,
                        tabsData = curatorModel.menuInfo.menuTabs
                    )

                    val itemRvData = createMenuItemData(
                        curatorModel, item, parentId = "", position = index,
                        groupTitle = group.name, groupId = group.id, catalogId = null,
                        isDisabled = itemStatus,
                        isOutletVisible = outletStatus,
                        menuType = "menu"
                    )
                    // The cart entry is taken at the group position, not the item index. Its
                    // quantity applies only when its id equals this item's id, otherwise the count
                    // is 0.
                    val cartItem = menuCart.getOrNull(index = position)
                    itemRvData.count = if (cartItem != null && cartItem.id == item.id) cartItem.quantity else 0
                    itemRvData.stepperType = 0
                    rvData.add(itemRvData)
                }
            }

        return rvData
    }

    override fun indexOfCollapsibleItem(
        items: ArrayList<UniversalRvData>,
        data: MenuCollapsibleItemData
    ): Int {
        val startIndex = data.position + 1
        // Position of the first item after the collapsible one that ends its section
        val index = items.drop(startIndex).indexOfFirst { item ->
            when {
                // These types end the section whatever header opened it, and they are checked
                // before the header-specific branches.
                item is MenuBrandingData || item is NoContentViewData || item is MultilineTextSnippetDataType5 ||
                        item is AdsIdentifierData || item is TitleRvData || item is MultilineTextSnippetDataType1 ||
                        item is V2ImageTextSnippetDataType32 || item is SeparatorItemData -> true
                // Only the thick_v2_16 separator ends a section. Other separator types stay inside
                // it.
                item is SnippetConfigSeparatorType -> item.type == "thick_v2_16"
                // An expandable header's section runs to the next MenuHeaderData. An expandable
                // category header also stops at the next MenuCategoryHeaderData.
                data.headerData is MenuExpandableHeaderData -> item is MenuHeaderData
                data.headerData is MenuExpandableCategoryHeaderData ->
                    item is MenuCategoryHeaderData || item is MenuHeaderData
                else -> false
            }
        }
        // With no boundary this is the last index of the tail, e.g. 10 items and position 3 gives
        // startIndex 4 and result 5. When position is the last item, startIndex equals items.size
        // and the result is -1.
        return if (index == -1) items.size - startIndex - 1 else index
    }
}
