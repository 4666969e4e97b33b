package com.zomato.crystal.util

import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns crystal snippet responses into rv items through CurationHelper, like the other curated lists.
 */
class CrystalCuratorV2Impl {

    fun curateItems(items: List<SnippetResponseData?>?): List<UniversalRvData> = CurationHelper.curateItems(items)

    /**
     * Curation for a crystal support page (MultiCallback kind 4). The rows come from the items as in
     * curateItems(items); the page context (interaction, ids, source, tracking, rv type, page config,
     * sheet flag, refresh interval, resources, extra data) is passed along for the page's rows but
     * the shared curation does not read it.
     */
    fun curateItems(
        items: List<SnippetResponseData?>?,
        interaction: Any?,
        orderId: String?,
        tabId: String?,
        resId: String?,
        source: String?,
        trackingData: Any?,
        rvType: RVType,
        pageConfig: Any?,
        isBottomSheet: Boolean,
        refreshInterval: Long?,
        resourceManager: Any?,
        extraData: Any?
    ): List<UniversalRvData> = curateItems(items)

    fun addSnippetItems(snippet: SnippetResponseData, list: ArrayList<UniversalRvData>) {
        list.addAll(CurationHelper.curateItems(listOf(snippet)))
    }
}
