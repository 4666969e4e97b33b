package com.calvizo.calvizoCommonsKit.base.rv.pagination

import com.calvizo.calvizoCommonsKit.base.rv.pagination.interfaces.PaginationListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.calvizo.calvizoCommonsKit.base.rv.pagination.interfaces.PaginationProvider as PaginationCallback

/**
 * The load-more row of a list whose screen paginates through a PaginationListener: the row shows
 * while the listener has more pages and asks it for the next one.
 */
class PaginationHandler(private val listener: PaginationListener) :
    UniversalAdapter.LoadMoreProvider by PaginationProvider(object : PaginationCallback {
        override val screenType get() = listener.screenType
        override val hasMore get() = listener.hasMore
        override fun loadMore() = listener.onLoadMore()
    })
