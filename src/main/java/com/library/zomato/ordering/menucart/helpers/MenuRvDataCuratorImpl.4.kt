package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuItemSorter
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.models.MenuSortingType
import com.library.zomato.ordering.menucart.rv.data.MenuTabInfoData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemCarouselData
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.zomato.android.zcommons.filters.data.FilterActionData
import com.zomato.android.zcommons.filters.data.SectionHeader
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.perftrack.TraceManager
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabMode
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class MenuRvDataCuratorImpl(
    val delegate: animatedTopTitle?
) :
    BaseMenuRvDataCurator(),
    MenuItemCurator,
    animatedTitle {

    /**
     * Builds the rows for one tab, plus the menu headers used for section navigation. The filter
     * checker's enabled flag is updated before the tab is looked up.
     */
    override fun buildFilterResult(
        curatorModel: MenuDisplayData,
        tabId: String?,
        isFilterEnabled: Boolean?,
        showAll: Boolean,
        curationSource: String,
        sortingHelper: MenuItemSorter,
        includeUnavailable: Boolean?
    ): Pair<List<UniversalRvData>, List<Any>> {

        // A null flag is treated as disabled.
        menuCustomisationFilterChecker.isEnabled = isFilterEnabled
            ?: false

        // Tabs with a null or blank id never match, even if tabId is blank too.
        curatorModel.menuInfo.menuTabs?.find { it?.id?.let { id -> !id.isNullOrBlank() && id == tabId } == true }
            ?.let { tab ->

                val sortingType = MenuSortingType
                    .fromFilters(curatorModel.filter?.filterDtos)

                // Any active sort returns the sorted list with no sectioned headers. This happens
                // before any perf trace is started, so no trace is left open.
                if (sortingType != MenuSortingType.NONE) {
                    val menuItems = sortingHelper.sortItems(sortingType, this, curatorModel, tab)
                    return Pair(menuItems, emptyList())
                }

                // The MENU_CURATION trace only runs for the default source. It must stay paired
                // with the same check before stopTraceWithAttributes at the end.
                if (curationSource.equals(
                        "curation_source_default",
                        true
                    )
                ) {
                    TraceManager.startTrace2("MENU_CURATION")
                    JumboPerfTrace.markStart("MENU_CURATION")
                }
                // Always paired with markEnd before the normal return. There is no early exit
                // between the two.
                JumboPerfTrace.markStart("MENU_ITEM_CURATION_TIME")


                val sectionedItems: ArrayList<Any> = ArrayList()
                val itemList: ArrayList<UniversalRvData> = ArrayList()
                val menuInfo: ZMenuInfo = curatorModel.menuInfo
                val hasHeroRail = hasHeroRailItems(tab.heroRailData)
                val isRestaurant = curatorModel.hasRestaurantId()

                curatorModel.menuInfo.previousOrderRailData?.let { por ->
                    val porOrderItems = curatorModel.menuInfo.porOrderItems?.filter {
                        isOrderItemAvailable(curatorModel, it.item_id)
                    } as ArrayList<OrderItem>

                    // The rail row is only added when at least one previous order item is still
                    // available.
                    val items = getPorMenuItems(porOrderItems, curatorModel, por.version)

                    if (!porOrderItems.isNullOrEmpty())
                        itemList.add(
                            PreviousOrderRailRVData(
                                porOrderItems,
                                por.header,
                                curatorModel.isPro,
                                getRepeatOrderButtonData(curatorModel.isDelivery, curatorModel.isPro),
                                getOrderItemsPriceText(
                                    curatorModel.menuInfo.currency,
                                    porOrderItems,
                                    curatorModel.menuInfo.isCurrencySuffix
                                ),
                                curatorModel.menuInfo.restaurant?.id ?: 0,
                                version = por.version,
                                menuItems = items,
                                currency = curatorModel.menuInfo.currency,
                                isCurrencySuffix = curatorModel.menuInfo.isCurrencySuffix,
                                extraParams = curatorModel.extraParams
                            )
                        )
                }

                curatorModel.menuInfo.itemsCardData?.let { itemCard ->
                    val collapseCount = itemCard.config?.cardsCollapseConfig?.collapseCount ?: 0
                    itemCard.cards?.let {
                        it.forEachIndexed { index, data ->

                            if (collapseCount > 0) {
                                if (index < collapseCount) {
                                    addItemsCardRail(itemCard, itemList, data, curatorModel)
                                } else if (index == collapseCount) {
                                    // Example: collapseCount 3 with 5 cards shows cards 0–2, then
                                    // at index 3 a see_more button for 2 hidden cards. Index 4 is
                                    // dropped. With 3 or fewer cards, no button is added.
                                    val countDiff = (itemCard.cards?.size ?: 0) - collapseCount
                                    itemCard.config?.cardsCollapseConfig?.buttonData?.let { button ->
                                        itemList.add(createCollapseButtonData("see_more", button, countDiff))
                                    }
                                }
                            } else {
                                addItemsCardRail(itemCard, itemList, data, curatorModel)
                            }
                        }
                    }
                }

                ArrayList<SuperHitMenuItemData>().let { superHitMenuItemDataList ->
                    // position counts only the items that are shown
                    var position = 1
                    // Ids missing from menuItems or failing isItemVisible are skipped without
                    // advancing position.
                    curatorModel.menuInfo.superHitCardData?.items?.forEach { shimItem ->

                        val item: ZMenuItem? = curatorModel.menuItems?.get(shimItem.id)
                        if (item != null && isItemVisible(
                                item,
                                null,
                                curatorModel,
                                false
                            )
                        ) {
                            val rvItem =
                                createMenuItemData(
                                    curatorModel,
                                    item,
                                    positionInList = position,
                                    sourceType = "menu",
                                    isSuperHitItem = true
                                )
                            // Set before the card-type check, which may override it to false for
                            // full-width image cards.
                            rvItem.hasAnyItemWithImage = curatorModel.isPrefetched

                            // configure superhit rv item data object here
                            (rvItem as? SuperHitMenuItemData)?.let {
                                it.headerData = shimItem.header
                                it.cardType = curatorModel.menuInfo.superHitCardData?.cardType
                                it.source = curatorModel.menuInfo.superHitCardData?.trackingSource
                                    ?: "source_superhit"
                                it.likeSocialButtonData =
                                    if (curatorModel.menuInfo.superHitCardData?.shouldHideLikeOption == true) null
                                    else BaseMenuRvDataCurator.findItemCardSocialButton(curatorModel, "like")

                                it.shareSocialButtonData =
                                    if (curatorModel.menuInfo.superHitCardData?.shouldHideLikeOption == true) null
                                    else BaseMenuRvDataCurator.findItemCardSocialButton(curatorModel, "share")

                                it.sharePostBody =
                                    if (curatorModel.menuInfo.superHitCardData?.shouldHideShareOption == true) null
                                    else it.sharePostBody

                                it.additionalInfoData =
                                    if (curatorModel.menuInfo.superHitCardData?.shouldHideAdditionalInfo == true) null
                                    else it.additionalInfoData

                                it.sourceForDishModification =
                                    curatorModel.menuInfo.superHitCardData?.trackingSource
                                        ?: "source_superhit"
                                it.imageSize = ResourceUtils.getDimensionPixelOffset(R.dimen.size_120)
                                it.stepperSize = 4
                                it.stepperContainerWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.size_120)
                            }

                            // Full-width image cards hide the item image and clear the image flag
                            // set above.
                            if (curatorModel.menuInfo.superHitCardData?.cardType.equals("full_width_image_card", true)) {
                                rvItem.showImage = false
                                rvItem.hasAnyItemWithImage = false
                            }

                            (rvItem as? SuperHitMenuItemData)?.let {
                                superHitMenuItemDataList.add(it)
                            }
                            // Incremented for every visible item, even if createMenuItemData did
                            // not return a SuperHitMenuItemData and the item was not added.
                            position++
                        }
                    }

                    // The carousel is only added when at least one superhit item survived.
                    if (!superHitMenuItemDataList.isNullOrEmpty())
                        itemList.add(
                            SuperHitMenuItemCarouselData(
                                superHitMenuItemDataList,
                                indicatorColorData = curatorModel.menuInfo?.superHitCardData?.indicatorColorData
                            )
                        )
                }

                curatorModel.menuInfo?.offerQuickNavStrip?.firstOrNull()

                val offerQuickNavStripData: BaseQuickNavStripData? =
                    curatorModel.offerItemSelectionHelper?.getQuickNavStripData()
                offerQuickNavStripData?.also {
                    itemList.add(it)
                    // The quick nav strip is always followed by its own indigo 050 separator.
                    itemList.add(SeparatorItemData(R.color.sushi_indigo_050).apply {
                        sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                        separatorType = 16
                        bgColorData =
                            ColorData("indigo", "050")
                    })
                }

                val filterPresetHeader = curatorModel.filter?.sectionHeader

                // number of menus that have items to show
                var menuCount = 0
                // A menu is kept if it has items and either has available items or
                // includeUnavailable is exactly false, or if the tab has a hero rail. A null
                // includeUnavailable behaves like true here. For restaurants, menus with a
                // dynamicMenuType are always dropped.
                tab.menus
                    ?.filterNotNull()
                    ?.filter { menu ->
                        ((menu.itemCount > 0 && (menu.itemCountAR > 0 || includeUnavailable == false)) || hasHeroRail) && (!isRestaurant || menu.dynamicMenuType.isNullOrBlank())
                    }
                    ?.forEachIndexed { index, menu ->
                        val sectionData = buildMenuSection(
                            menu,
                            tab,
                            !menu.isCollapsible || menu.isExpandedByDefault,
                            curatorModel,
                            (index == tab.menus.lastIndex || !menuInfo.isShouldDisableMenuCategorisation) && menuInfo.menuConfig?.shouldHideSeparatorsBetweenHeader() != true,
                            includeUnavailable = includeUnavailable
                        )

                        // This repeats the item test without the hero-rail escape. A menu let
                        // through only by the hero rail gets no header and is not counted in
                        // menuCount, but its section rows are still added below.
                        if (menu.itemCount > 0 && (menu.itemCountAR > 0 || includeUnavailable == false)) {
                            menuCount++
                            //add header row
                            (sectionData.first)
                                ?.takeIf {
                                    // Per-menu headers are skipped when categorisation is disabled
                                    // or a filter preset header exists. In the preset case one
                                    // preset header is placed at the top instead.
                                    !menuInfo.isShouldDisableMenuCategorisation && filterPresetHeader == null
                                }
                                ?.let {

                                    val menuSectionFilterData = SectionHeader(
                                        menu.name,
                                        menu.getTitlePrefixIcon(),
                                        menu.image
                                    )

                                    createSectionHeaderData(
                                        curatorModel,
                                        menuSectionFilterData,
                                        it
                                    )?.let { rvItem ->
                                        itemList.add(rvItem)
                                    }

                                    // header
                                    sectionedItems.add(
                                        createMenuHeaderItem(curatorModel, menu, it, includeUnavailable)
                                    )
                                }
                        }

                        // rv item at the last after adding the menu header
                        itemList.addAll(sectionData.second)
                    }


                //add filter preset
                filterPresetHeader?.takeIf {
                    // The preset header is only added when there are rows to head. It goes to
                    // index 0, so later insertions at 0 end up above it.
                    !itemList.isNullOrEmpty()
                }?.let {
                    createSectionHeaderData(
                        curatorModel,
                        it,
                        null
                    )?.let { rvItem ->
                        itemList.add(0, rvItem)
                    }
                }

                // Horizontal Scrollable
                curatorModel.menuInfo.horizontalScrollableItemsData?.run {

                    val items = ArrayList<UniversalRvData>()
                    // index is the position in the configured id list, not among shown items.
                    // Skipped ids leave gaps, e.g. ids [a, b, c] with b hidden give positions 0
                    // and 2.
                    this.items?.forEachIndexed { index, itemId ->
                        val item: ZMenuItem? = curatorModel.menuItems?.get(itemId)
                        val menuItem =
                            if (item == null || !isItemVisible(
                                    item,
                                    null,
                                    curatorModel,
                                    false
                                )
                            ) null
                            else item

                        menuItem?.also {

                            // The returned pair is the disabled flag and the reason shown for it.
                            val pair = BaseMenuRvDataCurator.resolveDisabledState(
                                item = it,
                                allMenuList = curatorModel.menuInfo.menus,
                                menuTabs = curatorModel.menuInfo.menuTabs
                            )

                            val menuItemData = createMenuItemData(
                                curatorModel,
                                it,
                                null,
                                index,
                                menuName = this.menuName ?: it.parentMenuName,
                                it.parentMenuId,
                                menuItemDisable = pair.first,
                                menuDisableReason = pair.second
                            )


                            // The section name comes from the scrollable block first, then from
                            // the item's own menu.
                            val menuNameForSnippon = this.menuName ?: it.menuName
                            items.add(
                                createHorizontalItemData(
                                    curatorModel,
                                    item = it,
                                    horizontalItemPosition = index,
                                    menuName = menuNameForSnippon,
                                    horizontalItemSnippetData = curatorModel.menuConfig?.horizontalScrollableItemConfig?.data as? V2ImageTextSnippetType70Data,
                                    menuItemData = menuItemData
                                )
                            )
                        }
                    }

                    if (items.isNotEmpty()) {
                        // Inserted at 0 so it precedes the filter preset header. Its title is
                        // inserted afterwards at 0 so it sits above the rail.
                        itemList.add(
                            0,
                            HorizontalRvData(
                                items,
                                backgroundData = getHorizontalItemsBgColor(curatorModel)
                            )
                        )
                        curatorModel.menuInfo?.horizontalScrollableItemsData?.title?.let { title ->
                            TitleRvData(
                                title,
                                backgroundData = getHorizontalItemsBgColor(curatorModel),
                            ).let {
                                itemList.add(0, it)
                            }
                        }
                    }
                }

                addHeaderItems(curatorModel, itemList, null)

                // Measured after header items but before the footer, so the footer rows never
                // count. True only for restaurants with fewer than 3 rows so far.
                val hasSmallList = curatorModel.hasRestaurantId()
                        && itemList.size < 3

                if (!isMenuFooterDisabled(menuInfo)) {
                    addMenuFooterItems(
                        itemList,
                        menuInfo,
                        getMenuFooterData(curatorModel),
                        tab,
                        curatorModel,
                        hasSmallList
                    )
                }

                //add top snippets at first
                var topSnippetsAdded = false
                tab.topSnippets?.takeIf { it.isNotEmpty() }?.let {
                    // addAll at 0 keeps the snippets in their given order as one block.
                    itemList.addAll(
                        0,
                        MenuRvListHelper.getSnippetItems(it)
                    )
                    topSnippetsAdded = true
                }

                var tabInfoAdded = false
                // Either field alone is enough to show the tab info row.
                if (tab.description != null || tab.bottomRightButton != null) {
                    itemList.add(
                        0,
                        MenuTabInfoData(
                            tab.description,
                            tab.bottomRightButton
                        )
                    )
                    tabInfoAdded = true
                }

                if (!topSnippetsAdded && tabInfoAdded) {
                    if (topSnippetsAdded && !tabInfoAdded) {
                        itemList.add(
                            0,
                            EmptySnippetData(
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                            )
                        )
                    } else if (!topSnippetsAdded && !tabInfoAdded) {
                        itemList.add(
                            0,
                            EmptySnippetData(
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                            )
                        )
                    }
                }

                // The rail is inserted after its spacers, so the spacers sit below it. Without a
                // rail, a single extra-spacing spacer in the page background colour takes its
                // place.
                getTopRailData(curatorModel, showAll)?.let { b ->
                    curatorModel.menuInfo.tabSnippet?.also {
                        itemList.add(
                            0,
                            EmptySnippetData(
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                            )
                        )
                    }
                    // A coloured rail filter gets a pico spacer in the page background below the
                    // rail, falling back to indigo 050.
                    if (curatorModel.menuInfo.headerData?.filterButton?.clickAction?.actionData.let {
                            (it as? FilterActionData)?.filterInfo?.railFilterColorConfig?.bgColor
                        } != null){
                        itemList.add(
                            0,
                            EmptySnippetData(
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                                bgColorData = curatorModel.colorConfig?.pageBgColor
                                    ?: ColorData("indigo", "050")
                            )
                        )
                    }
                    // Everything from here up is inserted at index 0, so the last insertion ends
                    // up first. The top of the list reads: search bar, tab snippet title, tab
                    // snippet, this rail, pico spacer, base spacer, tab info, top snippets,
                    // horizontal title, horizontal rail, filter preset, then the sections.
                    itemList.add(0, b)
                } ?: run {
                    itemList.add(
                        0,
                        EmptySnippetData(
                            topPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                            bgColorData = (curatorModel.colorConfig?.pageBgColor
                                ?: ColorData(
                                    "indigo",
                                    "050"
                                ))
                        )
                    )
                }

                // add tab snippet here
                curatorModel.menuInfo.tabSnippet?.snippetData?.let { snippetData ->
                    (snippetData as? TabSnippetType5Data)?.also {
                        it.bgColor = ColorData("indigo", "050")
                        // A default scrollable sub tab bar is applied only when none is set. A
                        // provided subTabConfig is kept as is.
                        if(it.subTabConfig == null){
                            it.subTabConfig = TabConfig(
                                tabMode = TabMode.SCROLLABLE,
                                tabHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_80)
                            )
                        }
                        it
                    }?.let {
                        itemList.add(
                            0,
                            it
                        )
                        // The title is inserted after the snippet, so it ends up directly above
                        // it.
                        it.titleData?.let { title ->
                            itemList.add(
                                0,
                                TitleRvData(
                                    titleData = title,
                                    backgroundData = ColorData("indigo", "050")
                                )
                            )
                        }
                    }
                }


                val searchBarData = curatorModel.menuInfo.headerData?.searchBar
                // The search bar is inserted last at index 0, so it is always the first row when
                // present. A missing placeholder becomes an empty hint.
                searchBarData?.let { searchBarData ->

                    com.zomato.ui.lib.organisms.searchbar.SearchBarData(
                        searchBarData.placeHolder ?: "",
                        LayoutConfigData(
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_femto,
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_base,
                        ),
                        ColorData("white", "500"),
                        ColorData("indigo", "050"),
                    ).let {
                        itemList.add(
                            0,
                            it
                        )
                    }
                }

                val resId = curatorModel.menuInfo?.restaurant?.id?.toString() ?: ""
                // Reports restaurant id, total item count, menus with shown items, applied filter
                // slugs and source.
                JumboPerfTrace.markEnd(
                    "MENU_ITEM_CURATION_TIME",
                    resId,
                    (curatorModel.menuItems?.size ?: 0).toString(),
                    menuCount.toString(),
                    curatorModel.appliedFilterSlugs.toString(),
                    curationSource
                )

                if(curationSource.equals("curation_source_default", true)) {
                    JumboPerfTrace.logPerfTrace("MENU_CURATION", JumboPerfTrace.PageName.MENU, JumboPerfTrace.BusinessType.O2, resId)
                    TraceManager.stopTraceWithAttributes("MENU_CURATION", mapOf("res_id" to resId))
                }


                // First is the flat row list. Second holds one header item per menu whose header
                // row was added, in menu order.
                return Pair(itemList, sectionedItems)
            }

        // No tab matches tabId, including a blank or null tabId, so both lists are empty.
        return Pair(emptyList(), emptyList())
    }

}
