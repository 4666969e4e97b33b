package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Never null, so an empty list stands for no items.
 */
interface ItemsProvider {
    val items: List<SnippetResponseData>
}
