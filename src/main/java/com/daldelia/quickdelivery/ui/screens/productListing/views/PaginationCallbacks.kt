/*
 * Connects list pagination to the view model. onLoadMore requests the next page, and hasMore
 * reports more pages only while pagination holds a non-null nextUrl.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.rv.pagination.interfaces.PaginationListener

class PaginationCallbacks(private val fragment: ProductListingFragment): PaginationListener {
    override fun onLoadMore() {
        fragment.productViewModel.fetchPaginatedListingWidgetData()
    }

    override val hasMore: Boolean
        get() = fragment.productViewModel.pagination?.nextUrl != null
    override val screenType: ScreenType
        get() = ScreenType.PRODUCT_LISTING
}
