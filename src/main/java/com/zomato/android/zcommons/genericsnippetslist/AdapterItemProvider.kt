/*
 * Lets a span-configured grid layout manager look up the item at a position. Each call reads the
 * dialog fragment's current snippet adapter, and the result is null when that adapter is null.
 */
package com.zomato.android.zcommons.genericsnippetslist

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class AdapterItemProvider(private val fragment: GenericSnippetDialogFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.snippetAdapter?.getItemOrNull(position)
    }
}
