package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder

/**
 * Load-more behaviour of a nested list, asked about the list's current data [T].
 */
interface LoadMoreCallback<T> {
    fun isLoadMoreEnabled(data: T?): Boolean

    fun getLoadMoreItemCount(): Int

    fun loadMore(data: T?)

    fun createLoadMoreViewHolder(context: Context, data: T?): LoadMoreViewHolder
}
