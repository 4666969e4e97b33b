package com.library.zomato.ordering.menucart.rv

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Follows the menu header that sits at the top of a menu tab's list: while attached it keeps the
 * header row on top (currentHeaderData) and its view (currentHeaderView). initListener runs when
 * it attaches to a list, doneListener once the first pass over that list is done.
 */
class MenuStickyHeaderHelper : RecyclerView.OnScrollListener() {

    var initListener: (() -> Unit)? = null
    var doneListener: (() -> Unit)? = null
    var currentHeaderView: View? = null
    var currentHeaderData: MenuHeaderData? = null

    private var recyclerView: RecyclerView? = null

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (this.recyclerView === recyclerView) return
        this.recyclerView?.removeOnScrollListener(this)
        this.recyclerView = recyclerView
        currentHeaderView = null
        currentHeaderData = null
        if (recyclerView == null) return
        initListener?.invoke()
        recyclerView.addOnScrollListener(this)
        recyclerView.post {
            updateHeader(recyclerView)
            doneListener?.invoke()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        updateHeader(recyclerView)
    }

    /**
     * Takes the last menu header at or above the first visible row.
     */
    private fun updateHeader(recyclerView: RecyclerView) {
        val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: RecyclerView.NO_POSITION
        if (first == RecyclerView.NO_POSITION) return
        val items = (recyclerView.adapter as? UniversalAdapter)?.items ?: return
        var position = minOf(first, items.size - 1)
        while (position >= 0 && items[position] !is MenuHeaderData) position--
        if (position < 0) {
            currentHeaderData = null
            currentHeaderView = null
            return
        }
        currentHeaderData = items[position] as MenuHeaderData
        currentHeaderView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
    }
}
