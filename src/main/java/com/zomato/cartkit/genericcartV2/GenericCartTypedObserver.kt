/*
 * Hands every observed value, nullable, to the listener as is; each branch of the kind switch
 * makes the same call.
 */
package com.zomato.cartkit.genericcartV2

import androidx.lifecycle.Observer

class GenericCartTypedObserver(private val listener: (Any?) -> Unit, private val kind: Int): Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {

            0 -> listener(t)

            1 -> listener(t)

            else -> listener(t)
        }
    }
}
