/*
 * Turns a snippet response into recycler items: a one-item list holding the snippet when it is
 * EmptySnippetData, otherwise an empty list. The snippet is changed in place, taking
 * shouldRemoveOffset from the config, or null when the config is absent.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

internal object LoadBottomSheetContentFilter : Function1<SnippetResponseData, List<UniversalRvData>> {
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
