/*
 * Action, used by the coroutine error overlay, that hands the view model to
 * TabItemsHolder.CartErrorReporter.retry.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.TabItemsHolder

class CoroutineErrorReportAction(private val viewModel: ZomatoPayV3CartViewModelImpl) : () -> Unit {
    override fun invoke() {
        TabItemsHolder.CartErrorReporter.retry(viewModel)
    }
}
