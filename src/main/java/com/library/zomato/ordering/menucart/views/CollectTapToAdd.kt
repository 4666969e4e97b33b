/*
 * Suspends while collecting the tab view model's loading flow into TapToAddCollector, and returns
 * at once when it is unavailable.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel

internal suspend fun MenuSearchFragment.collectTapToAddState() {
    ((viewModel as? MenuTabViewModel)?.loadingFlow ?: return).collect(
        TapToAddCollector(this)
    )
}
