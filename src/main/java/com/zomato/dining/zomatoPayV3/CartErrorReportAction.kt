/*
 * Callable action that passes its cart view model to TabItemsHolder.CartErrorReporter whenever
 * invoked.
 */
package com.zomato.dining.zomatoPayV3

class CartErrorReportAction(private val viewModel: ZomatoPayV3CartViewModelImpl) : () -> Unit {
    override fun invoke() {
        TabItemsHolder.CartErrorReporter.report(viewModel)
    }
}
