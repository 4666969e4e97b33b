/*
 * Retry callback that reloads the page by calling the view model's getData again.
 */
package com.application.zomato.zplv2.viewmodel

class PageFailureRetryAction(private val vm: ZPLMatchVM) : () -> Unit {
    override fun invoke() {
        vm.getData()
    }
}
