/*
 * Builds a recycler list of at most one item, the response's EmptySnippetData, and carries the
 * config's offset flag onto it.
 */
package com.application.zomato.subscription.viewmodel

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

private object ItemsMapper : Function1<SnippetResponseData, List<UniversalRvData>> {
    override fun invoke(data: SnippetResponseData): List<UniversalRvData> {
        val resultList = mutableListOf<UniversalRvData>()
        // The safe cast gives null for a missing snippet or another type, so the result is then
        // empty.
        val universalData = data.snippetData as? EmptySnippetData
        universalData?.let {
            // This mutates the shared snippet object rather than a copy.
            it.shouldRemoveOffset = data.snippetConfig?.shouldRemoveOffset
            resultList.add(it)
        }

        return resultList
    }
}
