package com.zomato.dining.commons.ui

import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Builds the rows of the dining pages' universal lists from the snippet sections of their
 * responses, through the shared snippet curation.
 */
object CommonsRvBuilder {

    fun buildRvItems(items: List<SnippetResponseData?>?): ArrayList<UniversalRvData> =
        CurationHelper.curateSnippetList(items)

    fun buildItems(items: List<SnippetResponseData?>?): ArrayList<UniversalRvData> = buildRvItems(items)

    fun buildRvDataList(items: List<SnippetResponseData?>?): ArrayList<UniversalRvData> = buildRvItems(items)

    /**
     * Rows of a search listing: special items, then the filter rail, the sticky tabs and the
     * tooltips that the rows carry. The bottom filters are added only when asked for.
     */
    fun buildRvItems(
        specialItems: List<Any?>?,
        filtersInfo: SearchData.FilterInfo? = null,
        shouldShowBottomFilters: Boolean = true,
        tabSnippetData: BaseTabSnippet? = null,
        staticMainTabList: List<BaseTabSnippet>? = null,
        toolTips: ArrayList<Any?>? = null
    ): ArrayList<Any> = ArrayList<Any>(
        CurationHelper.curateSnippets(
            snippets = specialItems,
            filterInfo = filtersInfo.takeIf { shouldShowBottomFilters },
            bottomSheetUniversalRvData = tabSnippetData,
            tabsDataForStickyHeader = staticMainTabList,
            tooltipsDataMapper = toolTips?.filterIsInstance<ZTooltipDataContainer>()?.let { ArrayList(it) }
        )
    )

    /**
     * Rows that are already list data stay as they are; snippet sections go through
     * [transformSnippetResponse] when given, else through the shared curation.
     */
    fun curateItems(
        list: List<Any?>?,
        transformSnippetResponse: ((SnippetResponseData) -> List<UniversalRvData>)? = null,
        extra: ((Int) -> Unit)? = null
    ): ArrayList<UniversalRvData> {
        val result = ArrayList<UniversalRvData>()
        list?.forEach {
            when (it) {
                is UniversalRvData -> result.add(it)
                is SnippetResponseData -> result.addAll(transformSnippetResponse?.invoke(it) ?: buildRvItems(listOf(it)))
            }
        }
        return result
    }
}
