/*
 * Wraps a snippet response in a list for a recycler view, but only when its payload is an
 * EmptySnippetData; any other payload gives an empty list.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

internal object ConvertToSnippetsLambda : (SnippetResponseData) -> List<UniversalRvData> {

    override fun invoke(snippetResponseData: SnippetResponseData): List<UniversalRvData> {
        val snippetList = ArrayList<UniversalRvData>()
        val emptyData = snippetResponseData.snippetData
        if (emptyData is EmptySnippetData) {
            // A missing snippetConfig sets the flag to null, replacing any value the data already
            // held.
            emptyData.shouldRemoveOffset = snippetResponseData.snippetConfig?.shouldRemoveOffset
            snippetList.add(emptyData)
        }
        return snippetList
    }
}
