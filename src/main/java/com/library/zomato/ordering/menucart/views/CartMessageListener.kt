/*
 * Shows a toast from a pair where the first element is the error flag and the second is the text.
 */
package com.library.zomato.ordering.menucart.views

class CartMessageListener(val fragment: BaseCartFragment): (Pair<Boolean, String>) -> Unit {
    override
    operator fun invoke(it: Pair<Boolean, String>) {
        val error = it.first
        val message = it.second
        // The argument order of showToast is the reverse of the pair's order: message first, then
        // error.
        fragment.showToast(message, error)
    }
}
