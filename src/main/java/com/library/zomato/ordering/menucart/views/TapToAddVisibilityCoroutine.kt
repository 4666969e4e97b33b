/*
 * Suspends while it collects the view model's loading flow into a new TapToAddVisibilityCollector,
 * until the flow ends or the coroutine is cancelled.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel

internal suspend fun collectTapToAddVisibility(
    viewModel: MenuFragmentViewModel,
    fragment: MenuFragment
) {
    viewModel.loadingFlow.collect(TapToAddVisibilityCollector(fragment))
}
