package com.zomato.dining.zomatoPayV3.view

import androidx.lifecycle.Observer

/**
 * Passes every value of a promo helper event to the callback; kind only tells the call sites apart.
 */
class CartPromoEventObserver<T>(private val callback: (T) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }
}
