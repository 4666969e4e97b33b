package com.daldelia.quickdelivery.ui.screens.cart

import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.base.rv.updater.ReplaceRvDataUpdater

/**
 * Applies the given data to the cart and posts a list replace update.
 */
class HandleAdapterItemUpdaterCoroutine(
    private val item: PaginatedData,
    private val viewModel: CartViewModel
) {
    suspend operator fun invoke() {
        // Data is transformed before the replace event is posted, so observers redraw from the
        // updated cart state.
        viewModel.onTransformData(item)
        viewModel.universalListUpdateEvent.value = ReplaceRvDataUpdater(item.dataList)
    }
}
