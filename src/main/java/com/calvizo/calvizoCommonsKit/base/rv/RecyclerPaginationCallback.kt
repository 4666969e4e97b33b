/*
 * Pagination provider that forwards screen type, load-more requests and the has-more flag to the
 * initializer's view model, read fresh on each access.
 */
package com.calvizo.calvizoCommonsKit.base.rv

import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.rv.pagination.interfaces.PaginationProvider

class RecyclerPaginationCallback(private val initializer: BaseRecyclerViewInitializerImpl<*>) :
    PaginationProvider {
    override val screenType: ScreenType
        get() =
            initializer.viewModel.getScreenType()

    override fun loadMore() {
        initializer.viewModel.callLoadMoreRequest()
    }

    override val hasMore: Boolean
        get() = initializer.viewModel.hasMoreData
}
