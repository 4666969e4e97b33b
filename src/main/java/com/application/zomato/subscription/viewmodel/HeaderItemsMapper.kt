/*
 * Maps a snippet response to a recycler list that holds only its snippet, and only when that
 * snippet is an EmptySnippetData.
 */
package com.application.zomato.subscription.viewmodel

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

private object HeaderItemsMapper : Function1<SnippetResponseData, List<UniversalRvData>> {
    override fun invoke(data: SnippetResponseData): List<UniversalRvData> {
        val resultList = mutableListOf<UniversalRvData>()

        // A null snippetData or any other snippet type yields an empty list.
        data.snippetData?.apply {
            if (this is EmptySnippetData) {
                // The snippet instance itself is mutated and added, and a null config writes null
                // over any earlier flag.
                shouldRemoveOffset = data.snippetConfig?.shouldRemoveOffset
                resultList.add(this)
            }
        }

        return resultList
    }
}
