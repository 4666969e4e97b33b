package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The items, or null when the data has none.
 */
interface ItemsProvider {
    val items: List<SnippetResponseData>?
}
