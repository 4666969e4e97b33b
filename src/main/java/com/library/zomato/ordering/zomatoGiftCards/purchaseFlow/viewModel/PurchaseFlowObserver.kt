package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import androidx.lifecycle.Observer

/**
 * Observer that hands every emitted value to the given block; type only tells the call sites
 * apart.
 */
class PurchaseFlowObserver<T>(private val block: (T) -> Unit, val type: Int = 0) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
