package com.zomato.crystal.util

import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns crystal snippet responses into rv items through CurationHelper, like the other curated lists.
 */
class CrystalCuratorV2Impl {

    fun curateItems(items: List<SnippetResponseData?>?): List<UniversalRvData> = CurationHelper.curateItems(items)

    fun addSnippetItems(snippet: SnippetResponseData, list: ArrayList<UniversalRvData>) {
        list.addAll(CurationHelper.curateItems(listOf(snippet)))
    }
}
