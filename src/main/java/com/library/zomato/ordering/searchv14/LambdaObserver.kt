/*
 * Adapts a plain Kotlin function into a LiveData Observer. Every branch of the when, else
 * included, makes the same call, so caseIndex never changes behaviour. Each value reaches callback
 * unchanged, including null when T is nullable.
 */
package com.library.zomato.ordering.searchv14

import androidx.lifecycle.Observer

/**
 * [Observer] that forwards every observed value to [callback]; [caseIndex] tells the creating call sites apart.
 */
class LambdaObserver<T>(val callback: (T) -> Unit, val caseIndex: Int) : Observer<T> {
    override fun onChanged(value: T) {
        when (caseIndex) {
            0 -> { callback(value) }
            1 -> { callback(value) }
            2 -> { callback(value) }
            3 -> { callback(value) }
            4 -> { callback(value) }
            5 -> { callback(value) }
            6 -> { callback(value) }
            7 -> { callback(value) }
            8 -> { callback(value) }
            9 -> { callback(value) }
            10 -> { callback(value) }
            // Listing 12 ahead of 11 changes nothing, since every branch runs identical code.
            12 -> { callback(value) }
            11 -> { callback(value) }
            13 -> { callback(value) }
            14 -> { callback(value) }
            15 -> { callback(value) }
            16 -> { callback(value) }
            17 -> { callback(value) }
            18 -> { callback(value) }
            19 -> { callback(value) }
            20 -> { callback(value) }
            21 -> { callback(value) }
            22 -> { callback(value) }
            23 -> { callback(value) }
            24 -> { callback(value) }
            25 -> { callback(value) }
            26 -> { callback(value) }
            27 -> { callback(value) }
            28 -> { callback(value) }
            else -> { callback(value) }
        }
    }
}
