package com.zomato.chatsdk.curator

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turning server snippets into list rows.
 */
object CuratorUtils {

    /**
     * The rows of the snippets from [startIndex] on, after the optional [header] row. A snippet
     * that is a list gives its items; snippets without row data are left out.
     */
    fun buildItemList(header: UniversalRvData?, listData: List<SnippetResponseData>?, startIndex: Int): List<UniversalRvData>? {
        listData ?: return header?.let { listOf(it) }
        val rows = ArrayList<UniversalRvData>()
        header?.let { rows.add(it) }
        listData.drop(startIndex).forEach { snippet ->
            when (val data = snippet.snippetData) {
                is SnippetItemListResponse<*> -> data.itemList?.filterIsInstance<UniversalRvData>()?.let { rows.addAll(it) }
                is UniversalRvData -> rows.add(data)
            }
        }
        return rows
    }
}
