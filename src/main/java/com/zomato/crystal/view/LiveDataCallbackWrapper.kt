/*
 * Adapts a plain callback to a LiveData Observer, passing every value to callback unchanged. Each
 * kind, 0 through 20 and any other, takes the same path, so kind does not change what onChanged
 * does.
 */
package com.zomato.crystal.view

import androidx.lifecycle.Observer

/**
 * The callback's nullable Unit result is discarded. Because the value already has the Observer's
 * own type T, no cast happens here and it reaches the callback exactly as the LiveData delivered
 * it.
 */
class LiveDataCallbackWrapper<T> (val callback: (T) -> Unit?, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        when (kind) {
            0 -> {
                callback(value)
            }
            1 -> {
                callback(value)
            }
            2 -> {
                callback(value)
            }
            3 -> {
                callback(value)
            }
            4 -> {
                callback(value)
            }
            5 -> {
                callback(value)
            }
            6 -> {
                callback(value)
            }
            7 -> {
                callback(value)
            }
            8 -> {
                callback(value)
            }
            9 -> {
                callback(value)
            }
            10 -> {
                callback(value)
            }
            11 -> {
                callback(value)
            }
            12 -> {
                callback(value)
            }
            13 -> {
                callback(value)
            }
            14 -> {
                callback(value)
            }
            15 -> {
                callback(value)
            }
            16 -> {
                callback(value)
            }
            17 -> {
                callback(value)
            }
            18 -> {
                callback(value)
            }
            19 -> {
                callback(value)
            }
            20 -> {
                callback(value)
            }
            else -> {
                callback(value)
            }
        }
    }

}
