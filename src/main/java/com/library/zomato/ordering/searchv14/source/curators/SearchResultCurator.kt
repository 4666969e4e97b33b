/*
 * Builds search result list rows and the filter pill rail. curate and curateWithTooltips pass raw
 * sections, filter info and tab data to the companion's curateSnippets. That method adjusts sticky
 * tabs, applies an optional per-section extra curation and delegates the rest to CurationHelper.
 * buildRailPills and getHorizontalPillRvData turn a FilterInfo into one horizontal pill row, and
 * curateZStoriesIfPresent builds a stories rail. curateSnippets and buildRailPills change the
 * passed objects in place.
 */
package com.library.zomato.ordering.searchv14.source.curators

import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.data.SearchData.FilterInfo
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.genericlisting.utils.DataCurator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.tooltip.ToolTipData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17

class SearchResultCurator: DataCurator<SearchAPIResponse> {

    companion object SearchResultHelper {

        /**
         * Before curating, it sets the passed sticky tabs. For each TabSnippetType5Data whose
         * tabConfig asks for wrapHeight, tabHeight becomes WRAP_CONTENT. subTabConfig is set to
         * tabConfig whether or not that flag is on.
         */
        fun curateSnippets(list: List<Any?>?, filterInfo: FilterInfo? = null, isHomePage: Boolean = false, bottomSheetUniversalRvData: BaseTabSnippet? = null, tabsDataForStickyHeader: List<BaseTabSnippet>? = null, timerTickSubscriberEmitter: ((Any?) -> Any?)? = null, tooltipsData: ArrayList<ZTooltipDataContainer>? = null, extraSnippetCuration: ((SnippetResponseData) -> List<UniversalRvData>)? = null): List<UniversalRvData> {
            tabsDataForStickyHeader?.forEach {
                if (it is TabSnippetType5Data) {
                    if (it.tabConfig?.wrapHeight == true) {
                        it.tabConfig?.tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    it.subTabConfig = it.tabConfig
                }
            }
            // A section the extra curation answers with no rows keeps its default curation.
            val sections = if (extraSnippetCuration == null) list else list?.flatMap { section ->
                (section as? SnippetResponseData)?.let(extraSnippetCuration)?.takeIf { it.isNotEmpty() } ?: listOf(section)
            }
            // The list handed on can mix rows from the extra curation with untouched sections.
            return CurationHelper.curateSnippets(sections, filterInfo, isHomePage, timerTickSubscriberEmitter, bottomSheetUniversalRvData, tabsDataForStickyHeader, tooltipsDataMapper = tooltipsData)
        }

        fun buildRailPills(
                filterInfo: FilterInfo?
        ): HorizontalPillRvData {
            val pillStarChainsList: ArrayList<UniversalRvData> = ArrayList()
            var stickySubtitleGroupedItemsAll = filterInfo?.railFilters
            // An empty rail list counts as none, so no pills are built and the filter button is
            // left out as well. The returned row still carries the leading and trailing buttons.
            stickySubtitleGroupedItemsAll = if (stickySubtitleGroupedItemsAll?.isEmpty() == true) null else stickySubtitleGroupedItemsAll
            stickySubtitleGroupedItemsAll?.let { sortedList ->
                filterInfo?.filterDialogObject?.filterButtonState?.let { filterButtonState ->
                    filterButtonState.textData?.prefixIcon = null
                    // The filter button comes first, with its prefix icon cleared.
                    pillStarChainsList.add(PillRenderer.PillData(filterButtonState))
                }
                // Hidden items are skipped but still use up an index: for [A hidden, B, C], B gets
                // originalSuggestedPosition 1 and C gets 2. A non-null shouldHideCross in the rail
                // colour config overrides the item's own, while a colour config already set on an
                // item is kept.
                sortedList.forEachIndexed { index, item ->
                    val currentItem = if (isVisible(item)) item else return@forEachIndexed
                    currentItem.shouldHideCross = filterInfo?.railFilterColorConfig?.shouldHideCross ?: currentItem.shouldHideCross
                    currentItem.originalSuggestedPosition = index
                    if (currentItem.colorConfig == null)
                        currentItem.colorConfig = filterInfo?.railFilterColorConfig

                    val pillData = PillRenderer.PillData(currentItem)
                    pillData.trackingDataList = currentItem.trackingDataList
                    pillStarChainsList.add(pillData)
                }
            }
            val leadingFilterItems = filterInfo?.filterDialogObject?.leadingFilterButtonState
            val trailingFilterItems = filterInfo?.filterDialogObject?.trailingFilterButtonState
            return HorizontalPillRvData(pillStarChainsList, leadFilterButtonState = leadingFilterItems,
                trailFilterButtonState = trailingFilterItems,
                pillsListType = PillsListType.MIXED_PILLS.name,
                shouldCenterAlign = filterInfo?.shouldCenterAlign,
                id = filterInfo?.id,
                backgroundColor = ViewUtils2.getColorFromData(ResourceUtils.getContext(), filterInfo?.railFilterColorConfig?.bgColor))
        }

        /**
         * The stories rail for a stories response placed ahead of the search snippets on a tab
         * refresh: one V2ImageTextSnippetDataType17 (the home story item) per story collection, by
         * collection id, in a horizontal rail; empty when the response has no collections. Worked
         * out from the caller (HomeListViewModel prefetch); guess: the rail shape and that the
         * second argument is the rail's background colour (the caller passes null).
         */
        fun curateZStoriesIfPresent(storiesResponse: ZStoriesResponseData?, bgColor: ColorData? = null): List<UniversalRvData> {
            val collections = storiesResponse?.storyCollections?.takeIf { it.isNotEmpty() } ?: return emptyList()
            // Only the collection id is copied into each item, so three collections give one rail
            // row holding three items.
            val items: List<UniversalRvData> = collections.map { V2ImageTextSnippetDataType17(id = it.id) }
            return listOf(HorizontalRvData(items, bgColor))
        }

        /**
         * The filter pills row for a response's filterInfo (the rail pills with the filter
         * button first); null when there is no filterInfo. Same row as buildRailPills.
         */
        fun getHorizontalPillRvData(filterInfo: FilterInfo?): HorizontalPillRvData? =
            filterInfo?.let { buildRailPills(it) }

        /**
         * Only an explicit false shows the pill. A null isHidden counts as hidden, so
         * buildRailPills skips such items.
         */
        fun isVisible(filterItem: FilterItem) = filterItem.isHidden == false
    }

    /**
     * An addInfoObj other than a FilterInfo means no filters. The response's tab snippet, if it is
     * a BaseTabSnippet, goes in as the bottom sheet tab. No sticky tabs or tooltips are passed,
     * and isHomePage is false.
     */
    override fun curate(data: SearchAPIResponse, addInfoObj: Any?): ArrayList<Any> {
        val dataList: ArrayList<Any> = ArrayList()
        val snippets = data.results
        val filterInfo = addInfoObj as? FilterInfo
        val tabSnippet = data.tabData?.tabSnippet?.snippetData as? BaseTabSnippet
        dataList.addAll(SearchResultHelper.curateSnippets(snippets, filterInfo, false, tabSnippet))
        return dataList
    }

    /**
     * Tooltips are wrapped into ZTooltipDataContainer objects in their order, and a null list
     * passes null. tabData is used only if it is a BaseTabSnippet and becomes the bottom sheet
     * tab. tabs become the sticky header tabs that curateSnippets adjusts.
     */
    fun curateWithTooltips(data: List<Any?>?, addInfoObj: Any?, tabData: Any? = null, tabs: ArrayList<BaseTabSnippet>? = null, tooltipDataList: List<ToolTipData>? = null): ArrayList<Any> {
        val dataList: ArrayList<Any> = ArrayList()
        val filterInfo = addInfoObj as? FilterInfo
        val baseTabSnippet = tabData as? BaseTabSnippet
        val tooltipDataContainer: ArrayList<ZTooltipDataContainer>? = tooltipDataList?.map {
            ZTooltipDataContainer.Companion.fromToolTipData(it)
        }?.let { ArrayList(it) }
        dataList.addAll(SearchResultHelper.curateSnippets(data, filterInfo, false, baseTabSnippet, tabs, tooltipsData = tooltipDataContainer))
        return dataList
    }
}
