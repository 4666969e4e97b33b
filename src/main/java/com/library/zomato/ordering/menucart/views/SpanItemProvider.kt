/*
 * Supplies the grid layout manager's span configuration with the data item at an adapter position,
 * read from the RecyclerView's UniversalAdapter.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SpanItemProvider(private val view: ZTouchInterceptRecyclerView) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        // The safe cast gives null when the adapter is missing or is not a UniversalAdapter.
        return (view.adapter as? UniversalAdapter)?.getItemOrNull(position) as UniversalRvData?
    }

}
