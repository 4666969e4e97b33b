package com.zomato.dining.zomatoPayV3

/**
 * Actions of the cart's error overlay. Both load the cart again through refreshCartCall, which
 * rebuilds the payment params from the current session.
 */
object TabItemsHolder {

    object CartErrorReporter {
        fun retry(viewModel: ZomatoPayV3CartViewModelImpl) {
            viewModel.refreshCartCall()
        }

        fun report(viewModel: ZomatoPayV3CartViewModelImpl) {
            viewModel.refreshCartCall()
        }
    }
}
