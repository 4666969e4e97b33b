/*
 * Reloads the cart through the view model with an empty mutable body map.
 */
package com.application.zomato.zomatoPayV3

class LoadCartWithParamsAction(private val viewModel: ZomatoPayV3CartViewModelImpl) {
  fun invoke() {
    viewModel.loadCart(hashMapOf())
  }
}
