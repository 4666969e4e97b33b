package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.LoadMoreCallback

/**
 * Load-more of a horizontal list: every question goes to the callback with the data the holder is
 * bound to at that moment.
 */
class HorizontalLoadMoreProvider(
    private val callback: LoadMoreCallback<HorizontalListContainer>,
    private val holder: HorizontalListViewHolder
) : UniversalAdapter.LoadMoreProvider {

    override fun isLoadMoreAvailable(): Boolean = callback.isLoadMoreEnabled(holder.horizontalData)

    override fun onLoadMoreData(payload: Any?) = callback.loadMore(holder.horizontalData)

    override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder =
        callback.createLoadMoreViewHolder(context, holder.horizontalData)

    override val loadMoreItemCount: Int
        get() = callback.getLoadMoreItemCount()
}
