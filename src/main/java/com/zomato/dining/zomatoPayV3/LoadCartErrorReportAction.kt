/*
 * Action that hands the view model to TabItemsHolder.CartErrorReporter.retry when invoked.
 */
package com.zomato.dining.zomatoPayV3

class LoadCartErrorReportAction(private val viewModel: ZomatoPayV3CartViewModelImpl) : () -> Unit {
    override fun invoke() {
        TabItemsHolder.CartErrorReporter.retry(viewModel)
    }
}
