/*
 * Contract for converting a nullable list of snippet response data into UniversalRvData items for
 * display.
 */
package com.library.zomato.ordering.postordercart.curator

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

interface POCCurator {
    fun curateItems(items: List<SnippetResponseData>?): List<UniversalRvData>
}
