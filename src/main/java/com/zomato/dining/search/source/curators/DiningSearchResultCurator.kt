/*
 * Turns a dining search response, or a caller's items with tooltips, into recycler-view items, and
 * builds the horizontal filter pill rail. Both instance methods cast the loose filter and tab
 * arguments to their expected types and pass them to the companion's prepareSnippets.
 * prepareSnippets adjusts any static sub-tab configs in place and then hands everything to
 * CommonsRvBuilder.buildRvItems. buildPillsData separately turns the rail filters into pill data,
 * changing each visible filter object as it goes.
 */
package com.zomato.dining.search.source.curators

import android.view.ViewGroup

import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.genericlisting.utils.DataCurator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.commons.ui.CommonsRvBuilder
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.ui.atomiclib.data.tooltip.ToolTipData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.utils.AtomicUiUtils
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data

class DiningSearchResultCurator : DataCurator<DiningSearchAPIResponse> {

    /**
     * component2 is cast safely, so an argument that is not a SearchData.FilterInfo becomes null
     * rather than throwing; the same holds for a tab snippet that is not a BaseTabSnippet.
     */
    override fun curate(data: DiningSearchAPIResponse, component2: Any?): ArrayList<Any> {
        return arrayListOf<Any>().apply {
            with(FilterPillsBuilder) {
                addAll(
                    prepareSnippets(
                        specialItems = data.results,
                        filtersInfo = component2 as? SearchData.FilterInfo,
                        mainTabSnippetBaseData = data.tabData?.tabSnippet?.snippetData as? BaseTabSnippet
                    )
                )
            }
        }
    }

    /**
     * Each ToolTipData is wrapped with ZTooltipDataContainer.fromToolTipData before building; a
     * null tooltip list reaches the builder as null.
     */
    fun buildItemsWithTooltips(
        specialItems: List<Any?>?,
        component2: Any?,
        subTabSnippetBaseData: Any?,
        staticSubTabsList: ArrayList<BaseTabSnippet>?,
        toolTips: List<ToolTipData>?
    ): ArrayList<Any> {
        return arrayListOf<Any>().apply {
            with(FilterPillsBuilder) {
                addAll(
                    prepareSnippets(
                        specialItems = specialItems,
                        filtersInfo = component2 as? SearchData.FilterInfo,
                        mainTabSnippetBaseData = subTabSnippetBaseData as? BaseTabSnippet,
                        toolTips = toolTips?.map { ZTooltipDataContainer.fromToolTipData(it) } as ArrayList<Any?>?,
                        staticSubTabsList = staticSubTabsList
                    )
                )
            }
        }
    }

    companion object FilterPillsBuilder {

        /**
         * Bottom filters are always turned off here, whichever caller is used.
         */
        fun prepareSnippets(
            specialItems:List<Any?>?,
            filtersInfo: SearchData.FilterInfo? = null,
            mainTabSnippetBaseData: BaseTabSnippet? = null,
            staticSubTabsList: List<BaseTabSnippet>? = null,
            toolTips: ArrayList<Any?>? = null,
        ): ArrayList<Any> {
            // The static tabs are changed in place before building, so the caller's objects keep
            // the new height and sub-tab config afterwards.
            staticSubTabsList?.forEach {
                if (it is TabSnippetType5Data) {
                    it.tabConfig?.apply {
                        if (wrapHeight == true) {
                            tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                    // The sub-tab config becomes the same object as the tab config, so any later
                    // change to one shows in the other.
                    it.subTabConfig = it.tabConfig
                }
            }
            return CommonsRvBuilder.buildRvItems(
                specialItems = specialItems,
                filtersInfo = filtersInfo,
                shouldShowBottomFilters = false,
                tabSnippetData = mainTabSnippetBaseData,
                staticMainTabList = staticSubTabsList,
                toolTips = toolTips
            )
        }

        /**
         * Pills are produced only when railFilters is non-empty; otherwise the list stays empty,
         * but the lead and trail button states and the colours are still returned.
         */
        fun buildPillsData(filtersInfo: SearchData.FilterInfo?): HorizontalPillRvData {
            val currentPillsFilters = mutableListOf<PillRenderer.PillData>()
            // The filter button pill comes first, followed by the visible rail filters
            filtersInfo?.railFilters?.takeIf { it.isNotEmpty() }?.let { filterList ->
                filtersInfo.filterDialogObject?.filterButtonState?.let {
                    // The prefix icon is cleared on the shared filter button state object itself,
                    // not on a copy.
                    it.textData?.prefixIcon = null
                    currentPillsFilters.add(
                        PillRenderer.PillData(
                            it
                        )
                    )
                }
                filterList.forEachIndexed { index, item ->
                    if (!item.isHidden) {
                        // A non-null shouldHideCross in the rail colour config overrides the
                        // item's own value.
                        item.shouldHideCross = filtersInfo.railFilterColorConfig?.shouldHideCross ?: item.shouldHideCross
                        // The index counts hidden filters too. With a hidden filter at index 0,
                        // the first visible pill gets position 1.
                        item.originalSuggestedPosition = index
                        // The item's own colour config wins; the rail-wide config fills in only
                        // when it is missing.
                        if (item.colorConfig == null) {
                            item.colorConfig = filtersInfo.railFilterColorConfig
                        }
                        PillRenderer.PillData(
                            item,
                            animate = item.shouldAnimate,
                            tabId = item.id
                        ).apply {
                            trackingDataList = item.trackingDataList
                        }
                            .let {
                                currentPillsFilters.add(it)
                            }
                    }
                }
            }
            // The unnamed false is passed by position, so it depends on the parameter order of
            // HorizontalPillRvData.
            return HorizontalPillRvData(
                horizontalListItems = currentPillsFilters,
                leadFilterButtonState = filtersInfo?.filterDialogObject?.leadingFilterButtonState,
                trailFilterButtonState = filtersInfo?.filterDialogObject?.trailingFilterButtonState,
                pillsListType = PillsListType.MIXED_PILLS.name,
                false,
                backgroundColor = AtomicUiUtils.getColorFromData(
                    ResourceUtils.getContext(),
                    filtersInfo?.railFilterColorConfig?.bgColor
                ),
                shouldCenterAlign = filtersInfo?.shouldCenterAlign,
                id = filtersInfo?.id
            )
        }
    }

    /**
     * Of these values, only MIXED_PILLS is used in the code shown here.
     */
    enum class PillsListType {
        MIXED_PILLS,
        SUGGESTED_PILLS,
        APPLIED_PILLS
    }
}
