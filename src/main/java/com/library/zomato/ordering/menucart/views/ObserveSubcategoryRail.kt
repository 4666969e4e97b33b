/*
 * Suspends while draining the view model's subcategory rail channel, pushing each item into the
 * fragment's subcategory rail controller, and returns once the channel is closed.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import kotlinx.coroutines.channels.consumeEach

internal suspend fun observeSubcategoryRail(fragment: MenuFragment, viewModel: MenuFragmentViewModel) {
    viewModel.getSubcategoryRailChannel().consumeEach { data ->
        fragment.subcategoryRailController.value.updateSubcategoryRailData(data)
    }
}
