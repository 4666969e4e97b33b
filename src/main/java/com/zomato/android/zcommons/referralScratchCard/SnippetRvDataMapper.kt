/*
 * Contract for turning a nullable list of snippet responses into recycler data items.
 */
package com.zomato.android.zcommons.referralScratchCard

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

interface SnippetRvDataMapper {
    fun mapSnippets(snippetList: List<SnippetResponseData>?): List<UniversalRvData>
}
