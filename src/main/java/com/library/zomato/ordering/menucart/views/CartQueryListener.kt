/*
 * Forwards each changed query text to the fragment's onTextChanged.
 */
package com.library.zomato.ordering.menucart.views

class CartQueryListener(val fragment: BaseCartFragment): (String) -> Unit {
    override
    operator fun invoke(it: String) {
        fragment.onTextChanged(it)
    }
}
