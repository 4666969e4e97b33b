/*
 * Forwards each observed change to a stored lambda when mode is 0 to 3; any other mode makes the
 * view model's cartRepo fetch the cart again.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.Observer

class CartObserverForwarder(val target: Any, val mode: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (mode) {
            0, 1, 2, 3 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(it)
            }
            else -> (target as CartFragmentViewModel).cartRepo.fetchCart()
        }
    }
}
