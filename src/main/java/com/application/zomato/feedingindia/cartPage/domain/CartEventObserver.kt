/*
 * Wraps a Kotlin lambda as an androidx lifecycle Observer, so a LiveData source can push each new
 * value straight into the callback. The selector integer is kept with it but decides nothing here.
 * Selectors 0 to 28 and any other Int, negatives included, end in one identical call.
 */
package com.application.zomato.feedingindia.cartPage.domain

import androidx.lifecycle.Observer

/**
 * The callback runs once for each onChanged call, and anything it throws propagates out of
 * onChanged to whoever dispatched the value.
 */
class CartEventObserver<T>(
    private val callback: (T) -> Unit,
    private val selector: Int
) : Observer<T> {
    override fun onChanged(value: T) {
        // Every selector forwards the emitted value to the callback
        when (selector) {
            // Worked case: with selector 7 and value x, the branch at 7 calls callback(x) once.
            // Selector 29 or -1 falls to else and does exactly the same.
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            5 -> callback(value)
            6 -> callback(value)
            7 -> callback(value)
            8 -> callback(value)
            9 -> callback(value)
            10 -> callback(value)
            11 -> callback(value)
            12 -> callback(value)
            13 -> callback(value)
            14 -> callback(value)
            15 -> callback(value)
            16 -> callback(value)
            17 -> callback(value)
            18 -> callback(value)
            19 -> callback(value)
            20 -> callback(value)
            21 -> callback(value)
            22 -> callback(value)
            23 -> callback(value)
            24 -> callback(value)
            25 -> callback(value)
            26 -> callback(value)
            27 -> callback(value)
            28 -> callback(value)
            else -> callback(value)
        }
    }
}
