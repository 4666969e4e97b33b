package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * Gives the search list's layout manager the adapter item at a position; out of range gives null.
 */
class LayoutCallback(private val fragment: SearchV14Fragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? = fragment.adapter.getItemOrNull(position)
}
