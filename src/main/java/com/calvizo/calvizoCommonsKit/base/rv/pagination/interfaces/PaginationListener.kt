package com.calvizo.calvizoCommonsKit.base.rv.pagination.interfaces

import com.calvizo.calvizoCommonsKit.base.constants.ScreenType

/**
 * Told when the list is scrolled near its end and another page should load.
 */
interface PaginationListener {
    val screenType: ScreenType
    val hasMore: Boolean
    fun onLoadMore()
}
