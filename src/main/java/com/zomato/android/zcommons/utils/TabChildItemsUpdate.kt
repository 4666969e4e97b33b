package com.zomato.android.zcommons.utils

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

/**
 * The child rows under a tab snippet change: itemCount rows right below it are removed (those of the
 * item left), then list, when given, goes in their place (those of the item picked). Nothing happens
 * when the tab snippet is no longer in the adapter.
 */
class TabChildItemsUpdate(
    val list: List<UniversalRvData>?,
    val tabSnippet: BaseTabSnippet,
    val itemCount: Int
) : AdapterAttachable {
    override fun attachAdapter(adapter: UniversalAdapter) {
        val position = adapter.getCurrentDataList().indexOf(tabSnippet)
        if (position < 0) return
        adapter.removeItems(position + 1, itemCount)
        list?.let { adapter.insertItems(position + 1, it) }
    }
}
