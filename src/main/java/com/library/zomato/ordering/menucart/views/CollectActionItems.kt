/*
 * Suspends while collecting the view model's action-item flow, and hands each emitted item to the
 * fragment's handleActionItemData in order.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel

internal suspend fun collectActionItems(mViewModel: MenuFragmentViewModel, fragment: MenuFragment) {
    mViewModel.getActionItemFlow().collect {
        fragment.handleActionItemData(it)
    }
}
