/*
 * Delegates to the view model's refreshCartCall and keeps no state of its own.
 */
package com.application.zomato.zomatoPayV3

class RefreshCartExceptionAction(private val viewModel: ZomatoPayV3CartViewModelImpl) {
  fun invoke() {
    viewModel.refreshCartCall()
  }
}
