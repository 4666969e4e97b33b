/*
 * Curation function that ignores the snippet response and always returns an empty list, so this
 * response adds no items.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

internal object EmptyCurationProvider : (SnippetResponseData) -> List<UniversalRvData> {
    override fun invoke(it: SnippetResponseData): List<UniversalRvData> {
        return emptyList<UniversalRvData>()
    }
}
