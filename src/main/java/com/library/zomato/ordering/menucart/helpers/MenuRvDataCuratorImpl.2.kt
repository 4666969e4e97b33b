package com.library.zomato.ordering.menucart.helpers

import androidx.recyclerview.widget.PagerSnapHelper
import com.application.zomato.R
import com.library.zomato.ordering.data.AutoScrollToSectionData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.footerData.MenuFooterSnippetTransformer
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.OverlayAnimatableRvData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData

class MenuRvDataCuratorImpl(
    val filter: MenuFilterChecker,
    val footerData: MenuFooterSnippetTransformer? = null,
    val delegate: MenuItemSearchCurator? = MenuItemSearchCurator()
) : BaseMenuRvDataCurator(), MenuHelper, MenuRvDataProvider {

    companion object

    /**
     * Builds the rows for a single menu: the category snippet rail, the categories with their
     * collapsible sections, the closing separator and the menu header.
     */
    fun curateMenu(
        menu: ZMenu,
        tab: ZMenuTab,
        withCategories: Boolean = true,
        curatorModel: MenuDisplayData,
        showSeparator: Boolean = true,
        allowCollapse: Boolean = true,
        recursionCount: Int = 1,
        shouldExpandAll: Boolean? = false,
    ): Pair<MenuHeaderData?, List<UniversalRvData>> {
        val rvData = mutableListOf<UniversalRvData>()
        val headerData: MenuHeaderData?
        if (menu.isHidden) {
            return Pair(null, emptyList())
        }

        // Stays null until some category has a collapse count other than 0. A null value is later
        // read as every category being collapsed.
        var isEveryCategoryCollapsed: Boolean? = null
        val curatedCategories = menu.categories?.filterNotNull()?.filter {
            // Categories with no items are dropped, except when the tab's hero rail has multiple
            // hero items.
            !(it.itemCount <= 0 && !hasMultipleHeroItems(tab.heroRailData))
        }

        // shouldExpandAll builds the categories even when withCategories is false.
        if (!ListUtils.a(menu.categories) && (withCategories || shouldExpandAll == true)) {

            val categoryDisplayData = menu.categoryDisplayConfigData
            if (categoryDisplayData != null) {
                val categorySnippetData = mutableListOf<UniversalRvData>()
                curatedCategories?.forEach {
                    val rvSnippet =
                        when (categoryDisplayData.snippetConfig?.layoutData?.snippetType) {
                            "video_text_snippet_type_4" -> {
                                val snippetItemListResponse =
                                    (categoryDisplayData.snippetConfig?.snippetData as? SnippetItemListResponse<*>)
                                val snippetItem =
                                    snippetItemListResponse?.itemList?.firstOrNull() as VideoSnippetDataType4?
                                VideoSnippetDataType4(
                                    snippetItem?.imageData,
                                    it.media,
                                    null,
                                    titleData = TextData(
                                        text = it.name,
                                        color = snippetItem?.titleData?.color,
                                        font = snippetItem?.titleData?.font
                                    ),
                                    clickAction = snippetItem?.clickAction,
                                    subtitleData = snippetItem?.subtitleData,
                                    endBottomImageData = snippetItem?.endBottomImageData,
                                    bgGradientColorData = snippetItem?.bgGradientColorData,
                                    spanLayoutConfig = snippetItem?.spanLayoutConfig,
                                    bgColor = snippetItem?.bgColor,
                                    id = it.id,
                                    shouldAutoPlay = true
                                ).also { snippet ->
                                    snippet.visibleCards = categoryDisplayData.snippetConfig?.layoutData?.visibleCards
                                }
                            }
                            else -> null
                        }

                    if (rvSnippet != null) {
                        // A snippet is kept only if at least one of the category's item ids maps
                        // to a visible menu item. Ids missing from menuItems count as not visible.
                        if (it.itemIds?.any { itemId ->
                                curatorModel.menuItems?.get(itemId)?.let { zMenuItem ->
                                    isItemVisible(zMenuItem, null, curatorModel, false)
                                } ?: false
                            } ?: false) {
                            categorySnippetData.add(rvSnippet)
                        }
                    }
                }

                // The rail is added only when at least one category produced a snippet.
                if (categorySnippetData.isNotEmpty()) {
                    rvData.add(
                        HorizontalRvData(
                            items = categorySnippetData,
                            bgColor = curatorModel.colorConfig?.pageBgColor ?: ColorData("white", "500")
                        )
                    )
                }
            }

            curatedCategories?.forEachIndexed { index, it ->
                val isLastCategory = (index == curatedCategories.size - 1)
                // Needs collapse data with a count of exactly 0. Missing collapse data never
                // counts as empty.
                val isCategoryEmptyToShowCount = (it.collapseData != null && it.collapseData?.collapseCount == 0)
                if (isEveryCategoryCollapsed == null && !isCategoryEmptyToShowCount) {
                    isEveryCategoryCollapsed = false
                }

                // A non-collapsible category is always expanded. A collapsible one is expanded
                // only when expanded by default.
                val isCategoryExpanded = !(it.isCollapsible && !it.isExpandedByDefault)
                val isMenuExpanded = !(menu.isCollapsible && !menu.isExpandedByDefault)
                // Without any named category the menu's own collapse setting applies
                val isSectionExpanded =
                    if (menu.categories?.find { category -> !category.name.isNullOrEmpty() } != null) {
                        isCategoryExpanded
                    } else {
                        isMenuExpanded
                    }
                val shouldShowCategoryHeader = isSectionExpanded && !isCategoryEmptyToShowCount

                val isCartType5 = menu.itemDisplayConfigData?.itemCardType.equals("menu_item_card_type_5", true)

                val categoryTriple = buildCategoryRvData(
                    category = it,
                    menu = menu,
                    tab = tab,
                    shouldShowHeader = shouldShowCategoryHeader || recursionCount == 0,
                    curatorModel = curatorModel,
                    shouldExpandAll = shouldExpandAll
                )
                val categoryHeaderData = categoryTriple.first
                if (categoryHeaderData != null) {
                    // The header is added only when the third element of the triple is true.
                    categoryHeaderData.takeIf { categoryTriple.third }?.let { header -> rvData.add(header) }
                }

                // Items of a menu whose overlay animation was already seen skip the animation
                val zMenuCategoryItems = categoryTriple.second as ArrayList<UniversalRvData>
                val overlayAnimatableRvMenuItems = zMenuCategoryItems.filterIsInstance<OverlayAnimatableRvData>()
                if (overlayAnimatableRvMenuItems.isNotEmpty()) {
                    // Seen state is kept per restaurant and menu pair.
                    val key = "${curatorModel.menuInfo.restaurant.id}_${menu.id}"
                    val hasSharedPreferencesShown = HashSet(
                        BasePreferencesManager.g("menu_overlay_animation_seen", HashSet<String>())
                    ).contains(key)

                    if (hasSharedPreferencesShown) {
                        // Marking items as interacted also leaves the carousel scroll check below
                        // satisfied for them.
                        overlayAnimatableRvMenuItems.forEach {
                            it.hasInteracted = true
                            it.overlayAnimation = null
                        }
                    }
                }

                val hasMenuItemWithImageLeftData = zMenuCategoryItems.any { data -> data is MenuItemWithImageLeftData }
                // Rows per visible group: the collapse count is used as is when any row is a
                // MenuItemWithImageLeftData, otherwise it is doubled. A count of 3 gives 3 or 6
                // rows. Without collapse data it is 0, which skips the collapse branch.
                val groupSize = it.collapseData?.collapseCount?.let { count ->
                    if (hasMenuItemWithImageLeftData) count else 2 * count
                } ?: 0

                val snippetConfig = menu.itemDisplayConfigData?.snippetConfig
                val layoutData = snippetConfig?.layoutData
                val layoutType = snippetConfig?.layoutData?.layoutType
                if (layoutType == "carousel") {
                    val finalData = HorizontalSnapRvData(
                        items = zMenuCategoryItems,
                        snapHelper = PagerSnapHelper(),
                        scrollState = UniversalAdapter.LoadMoreRequestState.FINISHED,
                        layoutData = layoutData
                    )
                    // Scrolling stays disabled while any item still has an overlay animation it
                    // has not interacted with.
                    finalData.scrollEnabled = overlayAnimatableRvMenuItems.find { overlayAnimatableRvData ->
                        overlayAnimatableRvData.overlayAnimation != null && overlayAnimatableRvData.hasInteracted == false
                    } == null
                    rvData.add(finalData)
                } else {
                    var isCollapseHandled = false
                    if (
                        allowCollapse &&
                        it.collapseData != null &&
                        it.isExpanded == false &&
                        groupSize > 0
                    ) {
                        // A category holding the auto scroll target or a cart item stays expanded
                        val autoScrollSectionId =
                            (curatorModel.menuInfo.autoScrollToSection?.data as? AutoScrollToSectionData)?.id
                        // The category is a target if the auto scroll id matches its id or the
                        // menu id. It is also a target if any of its items, looked up through
                        // menuInfo.menus, has that id (case-insensitive) or is a key in the cart
                        // items.
                        val isAutoScrollTarget = autoScrollSectionId == it.id ||
                                autoScrollSectionId == menu.id ||
                                curatorModel.menuInfo.menus?.find { zMenu ->
                                    zMenu.id == menu.id
                                }?.categories?.find { category ->
                                    category.id == it.id
                                }?.items?.any { item ->
                                    item.id?.equals(autoScrollSectionId, true) == true ||
                                            curatorModel.cartItemsByGroup?.containsKey(item.id) == true
                                } == true

                        if (!isAutoScrollTarget) {
                            // Collapses only when there are more rows than the group size. With 8
                            // rows and a group of 6, the first 6 are shown and the last 2 go
                            // inside the collapsible.
                            if (zMenuCategoryItems.size - groupSize > 0) {
                                // Collapsible UI
                                val sublist = zMenuCategoryItems.subList(0, groupSize)
                                // Both counts include only MenuItemData rows, so the hidden count
                                // is in items, not rows. With 10 rows holding 5 items and a group
                                // of 6 rows holding 3 items, the collapsible reports 2 hidden
                                // items.
                                val totalItemsSize = zMenuCategoryItems.count { data -> data is MenuItemData }
                                val initialItemsSize = sublist.count { data -> data is MenuItemData }

                                rvData.addAll(sublist)

                                val expandConfig = curatorModel.menuInfo.categoryConfig
                                    ?.expandConfigs?.find { config -> config.id == it.collapseData?.id }

                                val collapseData = it.collapseData?.apply {
                                    // The fallback label is written into the category's own
                                    // collapse data object, so it persists on that object after
                                    // this call.
                                    if (collapseLabel?.text.isNullOrEmpty()) {
                                        collapseLabel = expandConfig?.titleData
                                    }
                                }

                                // The bottom margin is applied only when the expand config
                                // supplies a background colour.
                                val hasExpandConfig = expandConfig?.bgColor != null

                                rvData.add(
                                    AddOnsCollapsibleData(
                                        it.id,
                                        false,
                                        collapseData,
                                        totalItemsSize - initialItemsSize,
                                        zMenuCategoryItems.subList(groupSize, zMenuCategoryItems.size),
                                        layoutConfigItem = LayoutConfigData(
                                            marginBottom = if (hasExpandConfig) R.dimen.sushi_spacing_base else R.dimen.dimen_0,
                                            marginTop = R.dimen.sushi_spacing_base,
                                            marginRight = R.dimen.sushi_spacing_base,
                                            marginLeft = R.dimen.sushi_spacing_base),
                                        snippetConfig = expandConfig?.imagesConfig,
                                        bgColor = expandConfig?.bgColor,
                                        sectionTitle = menu.name,
                                        subTitle = it.name,
                                        separatorType = "for_menu_item_listing",
                                        totalItemsSize = totalItemsSize,
                                        initialItemsSize = initialItemsSize,
                                        menuId = menu.id
                                    )
                                )
                            } else {
                                rvData.addAll(zMenuCategoryItems)
                            }
                            // Marked handled even when nothing was collapsed, so such a category
                            // never goes into the card type 5 rail.
                            isCollapseHandled = true
                        }
                    }
                    if (!isCollapseHandled) {
                        // Card type 5 items are shown as a horizontal rail
                        if (isCartType5) {
                            rvData.add(
                                HorizontalRvData(
                                    items = zMenuCategoryItems,
                                    bgColor = ColorData("white", "500")
                                )
                            )
                        } else {
                            rvData.addAll(zMenuCategoryItems)
                        }
                    }
                }
                // Separators go between categories only, after a header that was actually added,
                // and never after the last one.
                if (
                    !isLastCategory &&
                    categoryTriple.third &&
                    categoryTriple.first != null
                ) {
                    rvData.add(
                        SeparatorItemData(R.color.sushi_grey_200).apply {
                            sidePadding = ResourceUtils.h(R.dimen.dimen_0)
                        }
                    )
                }
            }
        }

        if (showSeparator) {
            rvData.add(
                SnippetConfigSeparatorType(
                    size = "thick_v2_16",
                    separatorColor = curatorModel.menuInfo.menuColorConfig?.sectionHeaderColorConfig?.separatorColor
                        ?: ColorData("indigo", "050")
                )
            )
        }

        val isAllCategoriesCollapsed = isEveryCategoryCollapsed ?: true
        // With no curated categories, or all with collapse count 0, the header shows only when
        // recursionCount is 0.
        val shouldShowMenuHeader = withCategories && (recursionCount == 0 || !isAllCategoriesCollapsed)

        val categoryItemsMap = HashMap<String, ArrayList<OrderItem>>()
        // Built from every non-null category, not just curatedCategories, so categories filtered
        // out earlier still contribute items. Duplicate keys keep the value from the later
        // category.
        menu.categories?.filterNotNull()?.forEach {
            categoryItemsMap.putAll(mapCategoryItems(it, curatorModel, menu))
        }

        headerData = MenuHeaderData.get(
            menu = menu,
            shouldShowMenuHeader = shouldShowMenuHeader,
            categoryItemsMap = categoryItemsMap,
            colorConfig = curatorModel.colorConfig?.sectionHeaderColorConfig,
            defaultDescColor = R.color.sushi_grey_800,
            shouldShowItemCount = curatorModel.menuInfo.categoryConfig?.shouldShowItemCount,
        )
        headerData?.highlightData = SnippetHighlightData(
            color = curatorModel.menuInfo.categoryConfig?.highlight?.colorData,
            position = "top"
        )
        headerData?.bgColor = ColorData("white", "050")

        return Pair(headerData, rvData)
    }
}
