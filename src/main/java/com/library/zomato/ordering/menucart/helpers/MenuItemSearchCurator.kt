/*
 * Turns a menu search query into recycler view rows for the menu search screen.
 * curateOfflineSearchResults picks one of two paths. The V2 path reads one offline search manager
 * result and builds good match, alias, fuzzy and similar sections. The V1 path matches every tab's
 * items against the filter checker's filter types. Both paths end by adding the filtered-out
 * section and then an empty-state overlay or bottom spacing. buildSearchItems splits items into
 * visible rows and rows hidden by active filters. It shares one id set across sections so each
 * item is placed once. Auto-suggest rows, filter bar data, view renderers and in-place row updates
 * in shouldUpdateItem serve the same screen.
 */
package com.library.zomato.ordering.menucart.helpers

import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SearchAutoSuggestViewHolder
import android.text.TextUtils
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PureVegConfig
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.filter.MenuItemQueryMatcher
import com.library.zomato.ordering.menucart.filter.MenuOfflineSearchManager
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.HeroRailRVData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderCornerPayload
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemHideSeparatorPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuOrderItemData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
import com.library.zomato.ordering.menucart.rv.data.SharePayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemData
import com.library.zomato.ordering.menucart.rv.data.explore.MenuExploreItemData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.library.zomato.ordering.offlineSearchManager.alias.data.MatchType
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.IdProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.StringUtils
import com.zomato.ui.atomiclib.utils.getSpannedText
import com.zomato.ui.atomiclib.utils.replacePlaceholders
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.HorizontalHybridData
import com.zomato.ui.lib.data.ztextview.MenuSearchAutoSuggestData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSearchAutoSuggestVR

/**
 * menuFilterChecker drives visibility checks and V1 matching, and offlineSearchManager answers V2
 * queries. Rows are built with helpers not defined in this class, such as createMenuItemData,
 * isItemVisible and resolveDisabledState.
 */
class MenuItemSearchCurator(
    val menuFilterChecker: MenuFilterChecker,
    val offlineSearchManager: MenuOfflineSearchManager
) : BaseMenuRvDataCurator(menuFilterChecker), MenuDataCurator {
    /**
     * The helpers here receive the model and the target list as arguments. curateSearchResults
     * also needs the curator instance passed in, because it calls the instance method
     * buildSearchItems.
     */
    companion object {

        /**
         * Linked dishes are hidden by default. Only an explicit true for
         * shouldShowLinkedDishInSearch shows them, so a missing menu config, linked dish config or
         * flag all return true.
         */
        private fun shouldHideLinkedDishes(curatorModel: MenuDisplayData): Boolean {
            val linkedDishConfig = curatorModel.menuInfo.menuConfig?.linkedDishConfig
            return !(linkedDishConfig?.shouldShowLinkedDishInSearch ?: false)
        }

        /**
         * Adds the unfiltered results accordion (when configured), the filtered out items and,
         * unless filters are hidden, a spacer after the filtered out items.
         * Only MenuItemData entries are counted, as the list can also hold other row types.
         */
        private fun addFilteredResultsSection(
            curatorModel: MenuDisplayData, curatedList: ArrayList<UniversalRvData>,
            filteredOutList: List<UniversalRvData>
        ) {
            // With hidden filters, the accordion title needs both a filtered-out MenuItemData and
            // a non-empty outside-filter header title. With filters shown, shouldShowTitle stays
            // true.
            val isFiltersHidden =
                curatorModel.menuInfo.menuSearchData?.searchFilterConfig?.shouldHideFilters ?: false
            var shouldShowTitle = true
            if (isFiltersHidden) {
                val hasAnyFilteredItem = filteredOutList.any { it is MenuItemData }
                val outsideHeader =
                    curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig
                shouldShowTitle =
                    hasAnyFilteredItem && outsideHeader?.title?.text.isNullOrEmpty().not()
            }

            val header = if (shouldShowTitle) {
                // Without unfilteredSearchResultsConfig the header stays null. The filtered-out
                // rows are still appended below, just without an accordion above them.
                curatorModel.menuConfig?.unfilteredSearchResultsConfig?.let { config ->
                    val list = filteredOutList.takeIf { it.isNotEmpty() }
                    // the accordion is added only when there are filtered out items
                    list?.let {
                        // The bracketed count covers MenuItemData rows only. For example, two
                        // filtered items with their two separators give "Title (2)", while
                        // it.size, passed to the accordion below, is 4. A null config title leaves
                        // the title null.
                        val title = config.title?.let { configTitle ->
                            "$configTitle (${it.count { item -> item is MenuItemData }})"
                        }
                        val subtitle = config.subtitle
                        // The accordion also receives the filtered-out list itself. The same rows
                        // are then appended again right after it by addAll, so they appear both
                        // inside the accordion data and as list rows.
                        AccordionType2Data(
                            true,
                            true,
                            null,
                            ZTextData.create(
                                45,
                                TextData(title, ColorData("grey", "900"), TextSizeData("bold", "500"))
                            ),
                            ZTextData.create(
                                13,
                                TextData(subtitle, ColorData("grey", "800"), TextSizeData("regular", "300"))
                            ),
                            null,
                            it.size,
                            LayoutConfigData(
                                0, 0, 0, 0,
                                R.dimen.size20, R.dimen.size20,
                                R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base
                            ),
                            ColorData("white", "100"),
                            filteredOutList
                        )
                    }
                }
            } else {
                null
            }
            // The header is added only when it was built, that is when the title is allowed, the
            // config exists and the filtered list is non-empty.
            header?.let { curatedList.add(it) }
            // The filtered-out rows always follow here, whether or not an accordion was added
            // above them.
            curatedList.addAll(filteredOutList)
            // add an empty snippet at the end of the filtered out list when filters are shown
            if (curatorModel.menuInfo.menuSearchData?.searchFilterConfig?.shouldHideFilters != true && !ListUtils.isNullOrEmpty(
                    filteredOutList
                )
            ) {
                // This spacer is added only when filters are shown and the filtered list has rows.
                // It takes the page background color from the color config, or indigo 050 when
                // none is set. With hidden filters the list ends directly with the filtered rows.
                curatedList.add(
                    EmptySnippetData(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                        bgColor = curatorModel.colorConfig?.pageBgColor
                            ?: ColorData("indigo", "050")
                    )
                )
            }
        }

        /**
         * Builds the order_in string followed by a space and the menu name; for example, a menu
         * named Desserts ends with " Desserts". A null menu or an empty name gives an empty
         * string, so callers never get a null label.
         */
        fun getOrderInLabel(menu: ZMenu?): String {
            return if (TextUtils.isEmpty(menu?.name)) {
                ""
            } else {
                "${ResourceUtils.getString(R.string.order_in)} ${menu?.name}"
            }
        }

        /**
         * Thin wrapper that always passes true for isSearchTab. Every section built through it
         * therefore gets a header row when it has visible items and a non-null title.
         */
        private fun curateSearchResults(
            curator: MenuItemSearchCurator,
            items: List<ZMenuItem>,
            curatorModel: MenuDisplayData,
            itemIdsSet: HashSet<String>,
            searchTitle: CharSequence?,
            curationTitle: CharSequence?,
            filterFlag: Boolean,
            queryPillsMap: HashMap<String, Int>?
        ) = curator.buildSearchItems(
            items,
            curatorModel,
            itemIdsSet,
            searchTitle,
            curationTitle,
            filterFlag,
            queryPillsMap,
            true
        )

        /**
         * if menuRvList is empty, we want to show a noContentView to indicate
         * that no search results were found.
         */
        private fun addEmptyStateSnippet(
            curatorModel: MenuDisplayData,
            menuRvList: ArrayList<UniversalRvData>
        ) {
            // A list holding only the V1 filter bar also counts as empty. Any other single row,
            // such as the V2 suggestion pill rail, counts as content and gets the size_70 spacer
            // instead of the no-content overlay.
            if (if (menuRvList.size == 1) menuRvList[0] is MenuFilterSearchData else menuRvList.isEmpty()) {
                // Spacing placed above the no-content overlay so it does not touch the top of the
                // list.
                menuRvList.add(EmptySnippetData(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)))

                // case: no search results found
                val header = curatorModel.menuInfo.errorStateData
                val NCVData = NoContentViewData()
                val nitroOverlayData: UniversalOverlayData = BaseMenuRvDataCurator.createTransparentOverlay()
                // A server title with non-empty text wins. Otherwise the local no-results string
                // is used. Both are shown at size 14 in grey 600.
                if (header?.title?.text.isNullOrEmpty().not()) {
                    NCVData.titleData = ZTextData.create(
                        titleData = header?.title,
                        textSize = 14,
                        titleColor = R.color.sushi_grey_600
                    ) // populate title text
                } else {
                    // populate default fallback title text
                    NCVData.titleData = ZTextData.create(
                        textSize = 14, rawText = ResourceUtils.getString(R.string.menu_search_no_results_found),
                        titleColor = R.color.sushi_grey_600
                    )
                }
                // Likewise, the error state image is used only when its URL is non-empty;
                // otherwise the bundled drawable is used.
                if (header?.image?.url.isNullOrEmpty().not()) {
                    NCVData.imageData = ZImageData.create(imageData = header?.image) // populate the image data
                } else {
                    // populate the default fallback image data
                    NCVData.imageRes = R.drawable.ncv_something_went_wrong
                }
                // The transparent overlay is fully configured, including its no-content data,
                // before it is added as the last row of the list.
                nitroOverlayData.setOverlayType(1)
                nitroOverlayData.setNcvType(2)
                nitroOverlayData.setSizeType(2)
                nitroOverlayData.setNoContentViewData(NCVData)
                menuRvList.add(nitroOverlayData)
            } else {
                // When there are results, only bottom spacing of size_70 is appended after them.
                menuRvList.add(EmptySnippetData(ResourceUtils.getDimensionPixelOffset(R.dimen.size_70)))
            }
        }
    }

    /**
     * Result of buildSearchItems. curatedList holds the visible rows, with an optional header
     * first. filteredOutList holds the rows of items hidden by active filters. Every item row in
     * either list is followed by a dashed separator.
     */
    data class MenuItemSearchCurationResult(
        val curatedList: List<UniversalRvData>,
        val filteredOutList: List<UniversalRvData>
    )

    /**
     * This method removes no rows. It returns early when any row is a pill with id pure_veg.
     * Otherwise it adds the pure veg filter, but only when config.showOnMenu is explicitly false.
     * A null list or a null config does nothing.
     */
    override fun removePureVegPill(curatedData: ArrayList<UniversalRvData>?, config: PureVegConfig?) {
        if (curatedData == null)
            return
        val items = ArrayList<UniversalRvData>()
        curatedData.forEach { item ->
            if (((item as? PillRenderer.PillData)?.id) == "pure_veg") {
                items.add(item)
            }
        }
        /**
         * items only collects the matching pills, so a non-empty list means the pill is already
         * present and nothing is added.
         */
        if (!ListUtils.isNullOrEmpty(items))
            return
        if (config?.showOnMenu == false) {
            BaseMenuRvDataCurator.addPureVegFilter(curatedData, config, true)
        }
    }

    /**
     * The search bar comes from the menu header data; it is null when the header or its search bar
     * is absent.
     */
    override fun getSearchBar(curatorModel: MenuDisplayData): SearchBarData? {
        return curatorModel.menuInfo.headerData?.searchBar
    }

    /**
     * The path is chosen by the offline search config version. Exactly "v2_search" uses the
     * offline search manager's query; any other value uses V1 matching over menuItems and
     * menuTabItemsMap. The returned pair is the suggestion-to-pill-number map and the rows.
     */
    override fun curateOfflineSearchResults(
        menuItems: Map<String, ZMenuItem>,
        menuTabItemsMap: Map<String, Pair<String, Set<String>>>,
        curatorModel: MenuDisplayData,
        queryFilter: String
    ): Pair<HashMap<String, Int>, List<UniversalRvData>> {
        return if (curatorModel.menuInfo.menuOfflineSearchConfig.version == "v2_search") {
            curateOfflineSearchResultsV2(curatorModel, queryFilter)
        } else {
            curateOfflineSearchResultsV1(menuItems, menuTabItemsMap, curatorModel, queryFilter)
        }
    }

    /**
     * Curates the results of the offline search manager: suggestion pills, good match,
     * alias, fuzzy and similar items, the error or outside-filter header and the
     * filtered out items.
     */
    private fun curateOfflineSearchResultsV2(
        curatorModel: MenuDisplayData,
        queryFilter: String
    ): Pair<HashMap<String, Int>, List<UniversalRvData>> {
        val menuRvList = ArrayList<UniversalRvData>()
        val v2Config = curatorModel.menuInfo.menuOfflineSearchConfig.v2Config
        // The manager is queried once, and every section below reads from this single result.
        val result = offlineSearchManager.query(queryFilter)
        val queryPillsMap: HashMap<String, Int> = hashMapOf()
        val filterPillsList: MutableList<UniversalRvData> = mutableListOf()
        val suggestionsList: MutableList<UniversalRvData> = mutableListOf()
        // Suggestions are deduplicated and then sorted in natural string order. Null queries give
        // an empty list, so no pills and an empty map.
        val suggestions: MutableList<String> = result.queries
            ?.let { it.distinct() }
            ?.let { it.sorted() }
            ?.toMutableList() ?: ArrayList()
        // Pill numbers start at 1 and follow sorted order. For example, suggestions ["paneer",
        // "pasta"] map to 1 and 2 in queryPillsMap.
        var pill = 1
        // Every suggestion gets a map entry, but a pill only when it shares a non-empty leading
        // prefix with the query. For query "pan", "paneer tikka" gives the prefix "pan", while
        // "dal" gives "" and no pill. The comparison is case-sensitive.
        suggestions.forEach {
            queryPillsMap.put(it, pill)
            pill++
            it.commonPrefixWith(queryFilter).let { txt ->
                if (txt.isNotEmpty()) {
                    val iconColor = ColorData("grey", "400")
                    val iconData = IconData(
                        _code = "e806",
                        color = iconColor
                    )
                    val suggestion = MenuSearchAutoSuggestData(
                        txt, it, iconData,
                        pillIndex = pill
                    )
                    suggestionsList.add(suggestion)
                }
            }
        }
        // All pills go into one horizontal rail. The rail is added only when at least one pill
        // exists, and it becomes the first row of the list.
        if (!ListUtils.isNullOrEmpty(suggestionsList)) {
            val horizontalData = HorizontalRvData(horizontalListItems = suggestionsList)
            filterPillsList.add(horizontalData)
        }

        menuRvList.addAll(filterPillsList)
        // itemIdsSet is shared by every section below. An item already placed, even as a
        // filtered-out row, is skipped in later sections, so the order good match, alias, fuzzy,
        // similar decides where a repeated item shows.
        val itemIdsSet: HashSet<String> = hashSetOf()
        val menuItemDataSetConfig = v2Config.menuItemDataSetConfig

        // Curate Good Match Items
        result.goodMatchMenuItemResults?.forEach {
            // This runs on each good match item before its row is built, because createMenuItemRow
            // copies the item's boldWordsName into the row.
            it.removeBoldWordName(MatchType.SIMILAR.value)
        }

        // filterFlag is true only when no pill rail was added, which gives this first header no
        // top spacing. This is the only section whose filtered-out rows are kept; the later
        // sections use only curatedList.
        val curationResult = curateSearchResults(
            this,
            result.goodMatchMenuItemResults,
            curatorModel,
            itemIdsSet,
            menuItemDataSetConfig.goodMatchHeaderSingular?.text,
            menuItemDataSetConfig.goodMatchHeaderPlural?.text,
            menuRvList.isEmpty(),
            queryPillsMap
        )
        val fullThresholdGoodMatchItemList = curationResult.curatedList
        val fullThresholdBadMatchItemList = curationResult.filteredOutList
        menuRvList.addAll(fullThresholdGoodMatchItemList)

        // Curate Alias Match Items, without section headers
        val aliasesMap = result.fuzzyMatchResultsMap
        // Alias sections pass isSearchTab false, so they get no header. Their filtered-out rows
        // are dropped, and only the first element of each map value is read.
        aliasesMap?.keys?.forEach { key ->
            menuRvList.addAll(
                buildSearchItems(
                    aliasesMap[key]?.first ?: emptyList(),
                    curatorModel,
                    itemIdsSet,
                    null,
                    null,
                    menuRvList.isEmpty(),
                    queryPillsMap,
                    false
                ).curatedList
            )
        }

        // When the good match count is within the configured limit, the fuzzy items are shown as well
        if (fullThresholdGoodMatchItemList.size <= menuItemDataSetConfig.goodMatchMinResultLimit) {
            // The limit is compared with the good match row count, which includes the header and
            // one separator per item. For example, two visible good matches give 5 rows, so a
            // limit of 4 skips all fuzzy sections. Each fuzzy section uses the same header for the
            // singular and plural cases.
            result.fuzzyMatchedMenuItemResults.forEach { fuzzyItem ->
                val sectionHeader = getSpannedText(
                    com.library.zomato.ordering.init.OrderingActions.instance?.getAppContext(),
                    ResourceUtils.getFormattedString(R.string.showing_results_for_section_header, fuzzyItem.fuzzyTextMatched)
                )
                menuRvList.addAll(
                    curateSearchResults(
                        this,
                        fuzzyItem.items,
                        curatorModel,
                        itemIdsSet,
                        sectionHeader,
                        sectionHeader,
                        menuRvList.isEmpty(),
                        queryPillsMap
                    ).curatedList
                )
            }
        }

        // Curate Half Match Items
        val fullThresholdPartialGoodMatchItemsMap = result.goodMatchResultsMap

        // Each key of goodMatchResultsMap becomes a similar-to section. Singular and plural
        // headers are both formatted with the key, and buildSearchItems chooses between them. A
        // key with a null entry yields no rows.
        fullThresholdPartialGoodMatchItemsMap?.keys?.forEach { key ->
            val items = fullThresholdPartialGoodMatchItemsMap[key]?.first
                ?: emptyList()
            val singularHeader = getSpannedText(
                com.library.zomato.ordering.init.OrderingActions.instance?.getAppContext(),
                ResourceUtils.getFormattedString(R.string.similar_to_singular_section_header, key)
            )
            menuRvList.addAll(
                curateSearchResults(
                    this,
                    items,
                    curatorModel,
                    itemIdsSet,
                    singularHeader,
                    getSpannedText(
                        com.library.zomato.ordering.init.OrderingActions.instance?.getAppContext(),
                        ResourceUtils.getFormattedString(R.string.similar_to_plural_section_header, key)
                    ),
                    menuRvList.isEmpty(),
                    queryPillsMap
                ).curatedList
            )
        }

        // Here we are removing the last separator when there are filtered out items,
        // the unfiltered results config is present and filters are not hidden
        if (menuRvList.isNotEmpty() && menuRvList.last() is SnippetConfigSeparatorType &&
            ListUtils.isNullOrEmpty(fullThresholdBadMatchItemList).not() && curatorModel.menuConfig?.unfilteredSearchResultsConfig != null && curatorModel.menuInfo.menuSearchData?.searchFilterConfig?.shouldHideFilters != true
        ) {
            // Dropping this trailing separator leaves the accordion added later to follow the last
            // visible item directly.
            menuRvList.removeAt(menuRvList.size - 1)
        }

        // Here we are removing the last separator of the filtered out list.
        if (fullThresholdBadMatchItemList.isNotEmpty() &&
            fullThresholdBadMatchItemList.last() is SnippetConfigSeparatorType
        ) {
            (fullThresholdBadMatchItemList as MutableList<UniversalRvData>).removeAt(fullThresholdBadMatchItemList.size - 1)
        }
        /*
         * When no item is inside the filters but some are outside, and
         * errorStateData.searchFilterErrorConfig has an image and a title,
         * an error header is added to the search list
         */
        val header = if (!menuRvList.any { it is MenuItemData } &&
            fullThresholdBadMatchItemList.any { it is MenuItemData } &&
            curatorModel.menuInfo.errorStateData?.searchFilterErrorConfig != null &&
            curatorModel.menuInfo.errorStateData
                ?.searchFilterErrorConfig?.image?.url.isNullOrEmpty().not() &&
            curatorModel.menuInfo.errorStateData?.searchFilterErrorConfig?.title?.text
            .isNullOrEmpty().not()
        ) {
            // Chosen when the filters leave no visible item but hide at least one. The red header
            // then stands in for the visible results above the filtered-out section.
            V2ImageTextSnippetDataType29(
                imageData = curatorModel.menuInfo.errorStateData?.searchFilterErrorConfig?.image,
                title = curatorModel.menuInfo.errorStateData?.searchFilterErrorConfig?.title,
                subtitle = curatorModel.menuInfo.errorStateData?.searchFilterErrorConfig?.subtitle,
                topBgColor = ColorData("red", "050"),
                bottomBgColor = ColorData("red", "050"),
                isHeaderSnippet = true
            ).apply {
                // The top corner radius and the nano subtitle spacing are the same for both header
                // variants.
                topRadius = 30f
                subtitleConfigData =
                    LayoutConfigData(R.dimen.sushi_spacing_nano)
            }
        } else if (menuRvList.any { it is MenuItemData } &&
            fullThresholdBadMatchItemList.any { it is MenuItemData } &&
            curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig != null &&
            curatorModel.menuInfo.errorStateData
                ?.searchOutsideFilterHeaderConfig?.title?.text.isNullOrEmpty().not()
        ) {
            // header for the items outside the filters, added when there are items both
            // inside and outside the filters.
            // removing last separator as we are adding our own header to work as a separator.
            if (menuRvList.isNotEmpty() && menuRvList.last() is SnippetConfigSeparatorType) {
                // Only a trailing separator is removed. If the last row is a header or a rail, the
                // list is left as it is.
                menuRvList.removeAt(menuRvList.size - 1)
            }
            // The title and subtitle both replace the items placeholder with the count of
            // filtered-out MenuItemData rows. subtitle1 is used when that count exceeds 1,
            // subtitle otherwise. For example, 3 hidden items choose subtitle1 with items = 3,
            // while one chooses subtitle with items = 1. A missing bgColor falls back to yellow
            // 100.
            V2ImageTextSnippetDataType29(
                imageData = curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig?.image,
                title = TextData(
                    replacePlaceholders(
                        curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig?.title?.text,
                        mapOf("items" to fullThresholdBadMatchItemList.count { it is MenuItemData }.toString())
                    ),
                    curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig
                        ?.title?.color,
                    curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig
                        ?.title?.font
                ),
                subtitle = TextData(
                    replacePlaceholders(
                        if (fullThresholdBadMatchItemList.count { it is MenuItemData } > 1)
                            curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig?.subtitle1?.text
                        else
                            curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig?.subtitle?.text,
                        mapOf("items" to fullThresholdBadMatchItemList.count { it is MenuItemData }.toString())
                    ),
                    if (fullThresholdBadMatchItemList.count { it is MenuItemData } > 1)
                        curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig?.subtitle1?.color
                    else
                        curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig?.subtitle?.color,
                    if (fullThresholdBadMatchItemList.count { it is MenuItemData } > 1)
                        curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig?.subtitle1?.font
                    else
                        curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig?.subtitle?.font
                ),
                topBgColor = curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig?.bgColor
                    ?: ColorData("yellow", "100"),
                bottomBgColor = curatorModel.menuInfo.errorStateData?.searchOutsideFilterHeaderConfig?.bgColor
                    ?: ColorData("yellow", "100"),
                isHeaderSnippet = true
            ).apply {
                topRadius = 30f
                subtitleConfigData =
                    LayoutConfigData(R.dimen.sushi_spacing_nano)
            }
        } else {
            null
        }

        // The header is placed after all visible sections and before the filtered-out section
        // added next.
        header?.let { menuRvList.add(it) }

        //add the filtered results indicator and empty snippet
        addFilteredResultsSection(curatorModel, menuRvList, fullThresholdBadMatchItemList)
        // This must run last, so its emptiness check sees the finished list rather than a partial
        // one.
        addEmptyStateSnippet(curatorModel, menuRvList)
        // queryPillsMap is the same map that was set on each curated item's tracking data.
        return Pair(queryPillsMap, menuRvList)
    }

    /**
     * Matches the query against the items of every menu tab using the filter types
     * of the menu filter checker.
     */
    private fun curateOfflineSearchResultsV1(
        menuItems: Map<String, ZMenuItem>,
        menuTabItemsMap: Map<String, Pair<String, Set<String>>>,
        curatorModel: MenuDisplayData,
        queryFilter: String
    ): Pair<HashMap<String, Int>, List<UniversalRvData>> {
        val menuRvList = ArrayList<UniversalRvData>()
        val queryPillsMap: HashMap<String, Int> = hashMapOf()
        val filterPillsList: MutableList<UniversalRvData> = mutableListOf()
        val filteredOutSearchItemList: MutableList<UniversalRvData> = mutableListOf()

        // The filter bar is added only when it offers the pure veg toggle or at least one filter.
        // With neither, the list starts directly with the results.
        val filterSearch: MenuFilterSearchData? =
            createFilterSearchData(curatorModel, true, true)
        filterSearch?.let {
            it.defaultBgColorInt = R.color.color_transparent
            if (it.pureVeg || !it.availableFilters.isNullOrEmpty()) {
                it.searchIconVisibility = false
                filterPillsList.add(it)
            }
        }
        menuRvList.addAll(filterPillsList)

        // One bucket per filter type. The map is cleared and refilled for each tab, so buckets
        // never carry items from one tab into the next.
        val mutableMenuName = HashMap<MenuItemQueryMatcher, ArrayList<UniversalRvData>>()
        // An empty query returns only the filter bar, without the empty-state snippet, and
        // queryPillsMap stays empty on this path in every case.
        if (!TextUtils.isEmpty(queryFilter)) {

            menuTabItemsMap.entries.forEach { entry ->
                mutableMenuName.clear()

                // Category names appear only when there are two or more tabs. The flag is then
                // switched off after the first name row, so each tab name appears once.
                var shouldShowCategoryNames = menuTabItemsMap.size > 1
                // count is the rank within the current tab and only grows for matched visible
                // items. For example, the third match in a tab gets rank 2.
                var count = 0

                menuFilterChecker.getFilterTypes().forEach {
                    mutableMenuName[it] = ArrayList()
                }

                // Ids missing from menuItems are dropped here, so the !! lookup below never sees
                // null.
                val itemsToCheck: MutableList<String> = ArrayList()

                // collect the ids of the current category that exist in menuItems
                entry.value.second.forEach { id ->
                    if (menuItems[id] != null) {
                        itemsToCheck.add(id)
                    }
                }
                itemsToCheck.forEach { id ->
                    val item: ZMenuItem = menuItems[id]!!
                    val parentMenu = (
                        curatorModel.menuInfo.menus)?.find { parentMenu ->
                        item.parentMenuId == parentMenu.id
                    }
                    val orderInText: String = getOrderInLabel(parentMenu)
                    val disabledState =
                        resolveDisabledState(
                            item, curatorModel.menuInfo.menus,
                            curatorModel.menuInfo.menuTabs
                        )

                    // Filter types are tried in the checker's order, and the loop breaks on the
                    // first match, so an item lands in at most one bucket per tab. An item that
                    // fails isItemVisible is never added, whichever type it matches.
                    for (filterType in menuFilterChecker.getFilterTypes()) {
                        if (filterType.matches(item, queryFilter) &&
                            isItemVisible(item, parentMenu, curatorModel, false)
                        ) {
                            // the category name is shown once, above its first matching item
                            if (shouldShowCategoryNames && entry.value.first.isNotEmpty()) {
                                // The name row goes straight into menuRvList while the items wait
                                // in buckets. It therefore precedes this tab's items, which are
                                // appended after the loop.
                                menuRvList.add(
                                    ZTextViewItemRendererData(
                                        ZTextViewItemData(
                                            ZTextData.create(
                                                23,
                                                rawText = entry.value.first,
                                                titleColor = R.color.sushi_grey_800
                                            ),
                                            layoutConfigData = LayoutConfigData(
                                                0,
                                                R.dimen.sushi_spacing_page_side,
                                                R.dimen.sushi_spacing_page_side,
                                                R.dimen.sushi_spacing_page_side
                                            )
                                        )
                                    )
                                )
                                shouldShowCategoryNames = false
                            }

                            // The row data is built with isSearchTab true and the item's parent
                            // menu name and id. It is then wrapped by createItemSnippet into the
                            // configured snippet type.
                            val menuItemData = createMenuItemData(
                                curatorModel, item, orderInText,
                                count, item.parentMenuName, item.parentMenuId, isDisabled = disabledState.first,
                                disabledStepperText = disabledState.second,
                                isSearchTab = true,
                                trackingSource = "menu_item_search",
                                shouldHideLinkedDishes = shouldHideLinkedDishes(curatorModel)
                            )
                            mutableMenuName[filterType]?.let { filterPills ->
                                filterPills.add(
                                    createItemSnippet(
                                        curatorModel, item, count,
                                        curatorModel.menuConfig?.itemConfig, menuItemData
                                    )
                                )
                            }
                            count++
                            break
                        }
                    }
                }
                // Buckets are emitted in filter type order. Items matched by an earlier type come
                // first, whatever their order inside the tab.
                menuFilterChecker.getFilterTypes().forEach {
                    mutableMenuName[it]?.let { item -> menuRvList.addAll(item) }
                }

                addFilteredResultsSection(curatorModel, menuRvList, filteredOutSearchItemList)
            }

            addEmptyStateSnippet(curatorModel, menuRvList)
        }
        return Pair(queryPillsMap, menuRvList)
    }

    /**
     * Each server suggestion block becomes a header followed by its visible items, each item
     * followed by a dashed separator. Ids missing from menuItems, or whose items are not visible,
     * are skipped, and a block with no ids adds nothing.
     */
    override fun getAutoSuggestItems(curatorModel: MenuDisplayData): ArrayList<UniversalRvData> {
        val menuRvList = ArrayList<UniversalRvData>()
        curatorModel.menuInfo.searchAutoSuggestion?.suggestions?.let { list ->
            // looping each suggestions block
            list.forEach { suggestions ->
                val itemList = ArrayList<UniversalRvData>()
                if (suggestions.itemsIds != null) {
                    // curating each suggestion's items
                    suggestions.itemsIds?.forEachIndexed { index, itemId ->
                        val item = curatorModel.menuItems?.get(itemId)?.run {
                            val parentMenu = (
                                curatorModel.menuInfo.menus)?.find { parentMenu ->
                                this.parentMenuId == parentMenu.id
                            }
                            if (isItemVisible(this, parentMenu, curatorModel, false))
                                this
                            else
                                null
                        }
                        item?.let {
                            val disabledState =
                                resolveDisabledState(
                                    item, curatorModel.menuInfo.menus,
                                    curatorModel.menuInfo.menuTabs
                                )
                            itemList.add(
                                createMenuItemData(
                                    curatorModel = curatorModel,
                                    item = it,
                                    rank = index,
                                    menuName = item.menuName,
                                    menuId = item.parentMenuId,
                                    isDisabled = disabledState.first,
                                    disabledStepperText = disabledState.second,
                                    shouldHideLinkedDishes = shouldHideLinkedDishes(curatorModel),
                                    trackingSource = "menu_item_search"
                                )
                            )
                            itemList.add(
                                MenuCartUIHelper.buildDashedSeparatorType()
                            )
                        }
                    }
                }
                if (itemList.isNotEmpty()) {
                    // The header needs non-null title text, which is passed as both of the first
                    // two arguments and as the tag. A block with items but no title still shows
                    // its items, without a header.
                    suggestions.title?.text?.apply {
                        val tag = this
                        val payloads: MutableMap<String, Int> = LinkedHashMap()
                        val titleData = TextData("")
                        menuRvList.add(
                            MenuExpandableHeaderData(
                                this,
                                this,
                                titleData,
                                true,
                                payloads,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0,
                                false,
                                null,
                                tag
                            )
                        )
                    }
                }
                // Items are appended after the header, or alone when no header was added.
                itemList.forEach { menuRvList.add(it) }
            }
        }
        // The tall bottom spacer is added only when there are rows, so a result with no
        // suggestions stays an empty list.
        if (menuRvList.isNotEmpty()) {
            // empty snippet which is used at the end of the list to add space
            menuRvList.add(EmptySnippetData(ResourceUtils.getDimensionPixelOffset(R.dimen.size_200)))
        }
        return menuRvList
    }

    override fun getMenuCartFilter(): MenuFilterChecker {
        return menuFilterChecker
    }

    /**
     * Only a menuFilterVersion of exactly "filter_type_v3" gets the pill view bar. Any other
     * value, including no menu config, gets the older filter search data, or null when none can be
     * created.
     */
    override fun getFilterSearchData(curatorModel: MenuDisplayData): UniversalRvData? {
        return if (curatorModel.menuConfig?.menuFilterVersion == "filter_type_v3") {
            getPillViewFilterData(curatorModel, true, true)
        } else {
            createFilterSearchData(curatorModel, true, true)?.run {
                // the search icon is hidden when the pure veg toggle or any filter is available
                if (this.pureVeg || !this.availableFilters.isNullOrEmpty()) {
                    this.searchIconVisibility = false
                }
                this
            }
        }
    }

    /**
     * Starts from the shared renderer list and adds the auto-suggest renderer. A communicator that
     * does not implement the suggestion listener gives that renderer a null listener.
     */
    override fun createViewRenderers(
        communicator: MenuRvInteractionImpl,
        snippetInteractionProvider: MenuRvInteractionImpl
    ): ArrayList<Any> {
        val viewRenderers =
            MenuRvListHelper.createViewRendererList(
                communicator,
                snippetInteractionProvider, false
            )
        viewRenderers.add(ZSearchAutoSuggestVR(communicator as? SearchAutoSuggestViewHolder.SearchSuggestionListener))

        return viewRenderers
    }

    /**
     * Processes search results and builds separate lists for items to show and items to filter
     *
     * @param items - Items returned by Manager
     * @param curatorModel - the model which contains necessary cart info
     * @param itemIdsSet - hashset holding ids of already added items to avoid duplicate addition
     * @param searchTitle - header title used when the curated list has a single row
     * @param curationTitle - header title used otherwise
     * @param filterFlag - flag for choosing the top spacing of the header
     * @param queries - suggestion pills set on the items' search tracking data
     * @param isSearchTab - flag for determining either to add the header or not
     * @return [MenuItemSearchCurationResult]
     */
    fun buildSearchItems(
        items: List<ZMenuItem>,
        curatorModel: MenuDisplayData,
        itemIdsSet: HashSet<String>,
        searchTitle: CharSequence?,
        curationTitle: CharSequence?,
        filterFlag: Boolean,
        queries: HashMap<String, Int>?,
        isSearchTab: Boolean
    ): MenuItemSearchCurationResult {
        // galaxyItemList collects the visible rows and galaxyFilteredOutItemList collects rows
        // hidden by filters. Each item row in both lists is followed by a dashed separator.
        val galaxyItemList = ArrayList<UniversalRvData>()
        val galaxyFilteredOutItemList = ArrayList<UniversalRvData>()
        val updatedItems = ArrayList<ZMenuItem>()

        // Filter To make available at top
        val availableItems =
            items.filter { !it.itemState.equals("out_of_stock", true) }
        updatedItems.addAll(availableItems)

        // Filter To make out of stock at last
        val outOfStockItems = items.filter { it.itemState.equals("out_of_stock", true) }
        updatedItems.addAll(outOfStockItems)

        // An id is recorded when first seen, before the visibility check. A filtered-out item is
        // therefore also skipped by later calls that share the set.
        updatedItems.forEach { item ->
            if (!itemIdsSet.contains(item.id)) {
                itemIdsSet.add(item.id)

                val parentMenu =
                    (curatorModel.menuInfo.menus)?.firstOrNull { parentMenu ->
                        item.parentMenuId == parentMenu.id
                    }
                // The suggestion pill map is set on the tracking data of every new item, visible
                // or not. An item with null tracking data is left unchanged.
                item.menuSearchTrackingData?.suggestionPills = queries
                // Visibility is checked with true as the last argument here, while the V1 and
                // auto-suggest paths pass false.
                if (isItemVisible(item, parentMenu, curatorModel, true)) {
                    // The rank is galaxyItemList.size before the add, which counts separators too.
                    // Visible items therefore get ranks 0, 2, 4 and so on.
                    galaxyItemList.add(
                        createMenuItemRow(
                            curatorModel, item,
                            galaxyItemList.size, false
                        )
                    )
                    galaxyItemList.add(MenuCartUIHelper.buildDashedSeparatorType())
                } else {

                    // Filtered-out rows are built with isUnVisibleItem true and take their rank
                    // from the current visible list size, not from their own list.
                    galaxyFilteredOutItemList.add(
                        createMenuItemRow(
                            curatorModel, item,
                            galaxyItemList.size, true
                        )
                    )
                    galaxyFilteredOutItemList.add(
                        MenuCartUIHelper.buildDashedSeparatorType()
                    )
                }
            }
        }

        // The rows are copied into a new list so the header can be inserted at index 0 without
        // touching galaxyItemList.
        val curatedList = galaxyItemList.toMutableList()

        // add a section header on top of the curated items
        if (curatedList.isNotEmpty() && isSearchTab) {
            val text = if (curatedList.size == 1) searchTitle else curationTitle
            text?.let { txt ->
                val text = ZTextData.create(
                    23,
                    textTag = txt, titleColor = R.color.sushi_grey_800
                )
                // filterFlag true means no top spacing. Callers pass it when the section starts an
                // empty list, so the first header sits flush at the top.
                val layoutConfigData = LayoutConfigData(
                    if (filterFlag) R.dimen.dimen_0 else R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side
                )
                val zTextViewItemData =
                    ZTextViewItemData(text, layoutConfigData = layoutConfigData)
                curatedList.add(
                    0,
                    ZTextViewItemRendererData(zTextViewItemData)
                )
            }
        }

        return MenuItemSearchCurationResult(curatedList, galaxyFilteredOutItemList)
    }

    /**
     * Applies the payload to the matching item; returns true when the item should be rebound.
     */
    override fun shouldUpdateItem(data: UniversalRvData, payload: Any): Boolean {
        // Matching branches change the row data in place before returning true. A payload or row
        // type that no branch handles falls through to false.
        when (payload) {
            is MenuHeaderCornerPayload -> return true

            is OrderGoldStateData -> {
                // The new gold state replaces the card's data only when the current card already
                // has card data; otherwise this case returns false.
                if (data is GoldCardRVData) {
                    if (data.data.stateData?.cardData != null) {
                        data.data = payload
                        return true
                    }
                }
            }

            is MenuItemPayload -> {
                // For item rows whose id matches, only the count is updated; the row is rebound
                // with the payload quantity.
                if (data is SuperHitMenuItemData && data.id == payload.id) {
                    data.count = payload.qty
                    return true
                } else if (data is MenuItemData && data.id == payload.id) {
                    data.count = payload.qty
                    return true
                } else if (data is HeroRailRVData) {
                    // The return inside forEach exits shouldUpdateItem at the first matching rail
                    // item, after marking the rail to be rebound. A rail with no match returns
                    // false.
                    var hasDataChanged = false
                    data.heroRailItems.forEach {
                        if (it.id == payload.id) {
                            it.count = payload.qty
                            data.shouldBind = true
                            hasDataChanged = true
                            return hasDataChanged
                        }
                    }
                    return hasDataChanged
                } else if (data is PreviousOrderRailRVData) {
                    // Previous-order and items-card rails return true even when no item matches;
                    // the count is set only on a found item.
                    data.menuItems?.find { it.id == payload.id }?.count = payload.qty
                    return true
                } else if (data is ItemsCardRVData) {
                    data.menuItems?.find { it.id == payload.id }?.count = payload.qty
                    return true
                } else if (data is ZV2ImageTextSnippetType70Data && data.id == payload.id) {
                    data.quantity = payload.qty
                    return true
                } else if (data is ZV3ImageTextSnippetDataType12 && data.id == payload.id) {
                    data.setQuantity(payload.qty)
                    return true
                } else if (data is ZV3ImageTextSnippetDataType45 && data.id == payload.id) {
                    data.setQuantity(payload.qty)
                    return true
                } else if (data is V3ImageTextSnippetDataType54 && data.id == payload.id) {
                    data.quantity = payload.qty
                    return true
                } else if (data is ZV3ImageTextSnippetDataType33 && data.id == payload.id) {
                    data.setQuantity(payload.qty)
                    return true
                } else if (data is ZV3ImageTextSnippetDataType57 && data.id == payload.id) {
                    data.quantity = payload.qty
                    return true
                } else if (data is ImageTextSnippetDataType26 && data.id == payload.id) {
                    // This branch does not compare ids. When the snippet wraps an order item, its
                    // quantity comes from the first matching OrderItem in the payload's
                    // additionalInfo list, or 0 when none matches or additionalInfo is null.
                    // Without an order item, payload.qty is used. A non-list additionalInfo
                    // changes nothing but still returns true.
                    val additionalInfo = payload.additionalInfo
                    val orderItem = (data.metadata as? MenuOrderItemData)?.orderItem
                    if (orderItem != null && additionalInfo != null && additionalInfo is List<*>) {
                        (additionalInfo.firstOrNull { info
                            ->
                            info is OrderItem && MenuCartHelper.areOrderItemsEqual(
                                info,
                                orderItem
                            )
                        } as? OrderItem)?.let {
                            data.quantity = it.quantity
                            data.stepperData?.count = it.quantity
                        } ?: run {
                            data.quantity = 0
                            data.stepperData?.count = 0
                        }
                    } else if (orderItem != null && additionalInfo == null) {
                        data.quantity = 0
                        data.stepperData?.count = 0
                    } else if (orderItem == null) {
                        data.quantity = payload.qty
                        data.stepperData?.count = payload.qty
                    }
                    return true
                } else if (data is V2ImageTextSnippetDataType69 && data.id == payload.id) {
                    data.stepperData?.count = payload.qty
                    return true
                } else if (data is HorizontalRvData) {
                    // Only the first row with a matching id is checked. It returns true even when
                    // that row is not a V2ImageTextSnippetDataType69, in which case no count
                    // changes. No matching row returns false.
                    data.horizontalListItems?.firstOrNull { item -> item is IdProvider && item.id == payload.id }
                        ?.let { item ->
                            (item as? V2ImageTextSnippetDataType69)?.stepperData?.count = payload.qty
                            return true
                        } ?: run {
                        return false
                    }
                } else if (data is V2ImageTextSnippetDataType78 && data.id == payload.id) {
                    data.stepperData?.count = payload.qty
                    return true
                } else if (data is ZV3ImageTextSnippetDataType32 && data.id == payload.id) {
                    data.stepperData?.count = payload.qty
                    return true
                } else if (data is MenuExploreItemData) {
                    // Explore rows carry no count; they are only rebound when their id matches.
                    return data.id == payload.id
                } else if (data is BaseExpandableHeaderData && data.countMap.containsKey(payload.id)) {
                    // Header counts are updated only for ids already in countMap. Adding and
                    // removing ids is done by the MenuHeaderPayload branch.
                    data.countMap[StringUtils.getNonNullString(payload.id)] =
                        payload.qty
                    return true
                }
            }

            is MenuItemFavPayload -> {
                // On an id match, the bookmark state is stored on MenuItemData; a type 45 snippet
                // is only rebound, with nothing stored.
                if (data is MenuItemData && data.id == payload.itemId) {
                    data.bookmarkButtonToggleState = payload.state
                    return true
                } else if (data is ZV3ImageTextSnippetDataType45 && data.id == payload.itemId) {
                    return true
                } else if (data is HeroRailRVData) {
                    // As in the quantity case, the first matching hero rail item gets the new
                    // bookmark state and ends the method with true; no match returns false.
                    var hasDataChanged = false
                    data.heroRailItems.forEach {
                        if (it.id == payload.itemId) {
                            it.bookmarkButtonToggleState = payload.state
                            hasDataChanged = true
                            return hasDataChanged
                        }
                    }
                    return hasDataChanged
                }
            }

            is MenuItemMaxQuantityAllowedPayload -> {
                // Only MenuItemData stores the new maximum. The listed snippet types are just
                // rebound on an id match.
                if (data is MenuItemData && data.id == payload.id) {
                    data.maxQuantity = payload.maxQuantity
                    return true
                } else if (data is ZV2ImageTextSnippetType70Data && data.id == payload.id) {
                    return true
                } else if (data is ZV3ImageTextSnippetDataType12 && data.id == payload.id) {
                    return true
                } else if (data is ZV3ImageTextSnippetDataType45 && data.id == payload.id) {
                    return true
                } else if (data is V3ImageTextSnippetDataType54 && data.id == payload.id) {
                    return true
                }
            }

            is MenuHeaderPayload -> {
                // Sets the count when add is true and removes the id otherwise, using
                // getNonNullString to turn a null id into a key. True is returned for every row
                // type, not only for headers.
                if (data is BaseExpandableHeaderData) {
                    if (payload.add) {
                        data.countMap[StringUtils.getNonNullString(payload.menuItemPayload.id)] =
                            payload.menuItemPayload.qty
                    } else {
                        data.countMap.remove(StringUtils.getNonNullString(payload.menuItemPayload.id))
                    }
                }
                return true
            }

            is SharePayload -> return true
            is MenuItemHideSeparatorPayload -> return true
            is StepperPayload -> {
                // stepperEnabled is true unless a stepper exists and its isActive is false, so a
                // null stepper or a null isActive keeps the stepper enabled.
                if (data is SuperHitMenuItemData && data.id == payload.id) {
                    data.stepper = payload.stepperObject
                    data.stepperEnabled = !(data.stepper?.isActive == false)
                    return true
                } else if (data is MenuItemData && data.id == payload.id) {
                    data.stepper = payload.stepperObject
                    data.stepperEnabled = !(data.stepper?.isActive == false)
                    return true
                } else if (data is HeroRailRVData) {
                    // The first matching hero rail item takes the stepper and marks the rail for
                    // rebinding before returning true. A rail with no match returns false.
                    var hasDataChanged = false
                    data.heroRailItems.forEach {
                        if (it.id == payload.id) {
                            it.stepper = payload.stepperObject
                            it.stepperEnabled =
                                !(it.stepper?.isActive == false)
                            hasDataChanged = true
                            data.shouldBind = true
                            return hasDataChanged
                        }
                    }
                    return hasDataChanged
                } else if (data is PreviousOrderRailRVData) {
                    // Previous-order and items-card rails update the first matching item's
                    // stepper, if any, and return true either way.
                    data.menuItems?.run {
                        find { it.id == payload.id }?.let {
                            it.stepper = payload.stepperObject
                            it.stepperEnabled =
                                !(it.stepper?.isActive == false)
                        }
                    }
                    return true
                } else if (data is ItemsCardRVData) {
                    data.menuItems?.run {
                        find { it.id == payload.id }?.let {
                            it.stepper = payload.stepperObject
                            it.stepperEnabled =
                                !(it.stepper?.isActive == false)
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * The snippet type is read from curatorModel's item config, while the itemConfig argument is
     * only passed on. Each known type uses a fixed ratio, for example 1.84 for type 12 and 0.9 for
     * type 70. Any other type, including null, returns menuItemData unchanged. The label is
     * menuName, falling back to parentMenuName.
     */
    fun createItemSnippet(
        curatorModel: MenuDisplayData,
        item: ZMenuItem,
        rank: Int,
        itemConfig: HorizontalHybridData?,
        menuItemData: MenuItemData
    ): UniversalRvData {
        return when (curatorModel.menuConfig?.itemConfig?.type) {
            "v3_image_text_snippet_type_12" ->
                createRatioItemSnippet(
                    this, curatorModel, item, rank,
                    item.menuName ?: item.parentMenuName, itemConfig,
                    ratio = 1.84f, stepper = menuItemData
                )

            "v3_image_text_snippet_type_33" ->
                createRatioItemSnippet(
                    this, curatorModel, item, rank,
                    item.menuName ?: item.parentMenuName, itemConfig,
                    ratio = 1.56f, stepper = menuItemData
                )

            "v3_image_text_snippet_type_45" -> {
                createRatioItemSnippet(
                    this, curatorModel, item, rank,
                    item.menuName ?: item.parentMenuName, itemConfig,
                    ratio = 1.78f, stepper = menuItemData
                )
            }

            "v3_image_text_snippet_type_57" ->
                createRatioItemSnippet(
                    this, curatorModel, item, rank,
                    item.menuName ?: item.parentMenuName, itemConfig,
                    ratio = 1.75f, stepper = menuItemData
                )

            "v2_image_text_snippet_type_70" -> {
                createRatioItemSnippet(
                    this, curatorModel, item, rank,
                    item.menuName ?: item.parentMenuName, itemConfig,
                    ratio = 0.9f, stepper = menuItemData
                )
            }

            else -> menuItemData
        }
    }

    /**
     * Builds one search row. It finds the parent menu for the order-in label, resolves the
     * disabled state, then builds the item data with isSearchTab set to the opposite of
     * isUnVisibleItem. The result is wrapped by createItemSnippet.
     */
    fun createMenuItemRow(
        curatorModel: MenuDisplayData,
        item: ZMenuItem,
        rank: Int,
        isUnVisibleItem: Boolean
    ): UniversalRvData {

        val parentMenu =
            (curatorModel.menuInfo.menus)?.find { parentMenu -> item.parentMenuId == parentMenu.id }
        val orderInText: String = getOrderInLabel(parentMenu)
        val disabledState =
            resolveDisabledState(
                item, curatorModel.menuInfo.menus,
                curatorModel.menuInfo.menuTabs
            )
        val data = createMenuItemData(
            curatorModel, item, orderInText, rank,
            item.parentMenuName, item.parentMenuId, isDisabled = disabledState.first,
            disabledStepperText = disabledState.second,
            isSearchTab = isUnVisibleItem.not(),
            shouldHideLinkedDishes = shouldHideLinkedDishes(curatorModel),
            trackingSource = "menu_item_search",
            isItemNotVisible = isUnVisibleItem
        )
        // boldWordsName is copied from the item after the data is created, so any change made to
        // the item beforehand, as with V2 good match items, shows in the row.
        data.boldWordsName = item.boldWordsName
        return createItemSnippet(
            curatorModel, item, rank,
            curatorModel.menuConfig?.itemConfig, data
        )
    }

    /**
     * True only when a gold state payload that carries no card data reaches a gold card row.
     */
    override fun isGoldCardHidden(data: UniversalRvData, payload: Any): Boolean {
        return payload is OrderGoldStateData &&
            data is GoldCardRVData &&
            payload.stateData?.cardData == null
    }

}
