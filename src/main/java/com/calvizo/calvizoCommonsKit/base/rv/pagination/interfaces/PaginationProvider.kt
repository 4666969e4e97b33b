package com.calvizo.calvizoCommonsKit.base.rv.pagination.interfaces

import com.calvizo.calvizoCommonsKit.base.constants.ScreenType

/**
 * Tells the list whether another page exists and loads it.
 */
interface PaginationProvider {
    val screenType: ScreenType
    val hasMore: Boolean
    fun loadMore()
}
