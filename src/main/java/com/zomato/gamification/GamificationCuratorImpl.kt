package com.zomato.gamification

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Each snippet adds its data when that is a list item itself, or every list item of an item-list
 * snippet; snippets of any other shape add nothing. Order is kept.
 */
class GamificationCuratorImpl : GamificationCurator {

    override fun curateSnippets(snippetList: List<UniversalRvData>): ArrayList<UniversalRvData> = ArrayList(snippetList)

    override fun curate(snippets: List<SnippetResponseData>?): List<UniversalRvData> = curateData(snippets ?: emptyList())

    override fun curateData(snippets: List<SnippetResponseData>): List<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        snippets.forEach { snippet ->
            when (val data = snippet.snippetData) {
                is UniversalRvData -> items.add(data)
                is SnippetItemListResponse<*> -> data.itemList?.forEach { item ->
                    if (item is UniversalRvData) items.add(item)
                }
            }
        }
        return items
    }
}
