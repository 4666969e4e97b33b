/*
 * Maps a snippet response to recycler items: only EmptySnippetData passes, as a single-item list,
 * and anything else yields an empty list. Before it is added, the snippet's shouldRemoveOffset is
 * overwritten from the response config, becoming null if there is no config.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

internal object ProcessNetworkResponseFilter : Function1<SnippetResponseData, List<UniversalRvData>> {
    override fun invoke(snippetResponseData: SnippetResponseData): List<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()
        val emptySnippetData = snippetResponseData.snippetData
        if (emptySnippetData is EmptySnippetData) {
            emptySnippetData.shouldRemoveOffset =
                snippetResponseData.snippetConfig?.shouldRemoveOffset
            list.add(emptySnippetData)
        }
        return list
    }
}
