/*
 * Default load-more provider: it never reports more data, ignores load requests and builds a
 * RecyclerViewHolder as its footer, so subclasses override only the parts they need.
 */
package com.zomato.android.zcommons.recyclerview

import android.content.Context

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder

open class SimpleUniversalLoadMoreProvider : UniversalAdapter.LoadMoreProvider {
    override fun isLoadMoreAvailable(): Boolean = false

    override fun onLoadMoreData(triggerExtras: Any?) {
        // default no-op
    }

    override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder =
        RecyclerViewHolder(context, this)

    override val loadMoreItemCount: Int
        get() = 4
}
