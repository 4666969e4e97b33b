package com.library.zomato.ordering.views.genericbottomsheet

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

// Maps a snippet response to its list items; only empty snippets are kept, with the config's offset flag applied.
object LoadBottomSheetContentItemsFilter : Function1<SnippetResponseData, List<UniversalRvData>> {
    /**
     * Yields an empty list for any snippet that is not an EmptySnippetData, so other snippet types
     * are dropped.
     */
    override fun invoke(data: SnippetResponseData): List<UniversalRvData> {
        val snippetResponseData = data
        val list = ArrayList<UniversalRvData>()

        val snippetData = snippetResponseData.snippetData
        if (snippetData is EmptySnippetData) {
            val emptySnippetData: EmptySnippetData = snippetData
            // A null snippetConfig passes null through as the offset flag.
            emptySnippetData.shouldRemoveOffset = (
                snippetResponseData.snippetConfig?.shouldRemoveOffset
            )
            list.add(snippetData)
        }
        // Holds at most one item.
        return list
    }
}
