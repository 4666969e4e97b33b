/*
 * Adapts one SnippetResponseData into a list of nullable UniversalRvData items, appending the
 * snippet data only when it is an EmptySnippetData.
 */
package com.application.zomato.legendsCalendar.viewmodel

import android.support.v4.media.d
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Implements a function type, so callers can invoke it as ProcessPageResponseItems(response).
 */
internal object ProcessPageResponseItems : (SnippetResponseData) -> List<UniversalRvData?> {
    override fun invoke(snippetResponseData: SnippetResponseData): List<UniversalRvData?> {
        val snippetList = d.s(snippetResponseData, "snippetResponseData")
        val data = snippetResponseData.snippetData
        if (data is EmptySnippetData) {
            val emptySnippetData: BaseSnippetData = data
            val config = snippetResponseData.snippetConfig
            // A null snippetConfig sets shouldRemoveOffset to null through the safe call, rather
            // than leaving the previous value.
            emptySnippetData.shouldRemoveOffset = config?.shouldRemoveOffset
            snippetList.add(data)
        }
        return snippetList as List<UniversalRvData?>
    }
}
