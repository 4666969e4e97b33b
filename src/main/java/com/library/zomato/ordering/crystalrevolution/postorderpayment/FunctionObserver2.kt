/*
 * Adapts a Kotlin function to an androidx LiveData Observer, so a lambda can be registered
 * wherever an Observer is expected. Each emitted value goes straight to the wrapped function, and
 * the observer keeps no state of its own.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import androidx.lifecycle.Observer

class FunctionObserver2<T>(private val function: (T) -> Unit, private val caseIndex: Int) : Observer<T> {
    override fun onChanged(value: T) {
        // Every branch, including the else branch for numbers outside 0 to 28, makes the same
        // call, so caseIndex does not change what runs.
        when (caseIndex) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            3 -> function(value)
            4 -> function(value)
            5 -> function(value)
            6 -> function(value)
            7 -> function(value)
            8 -> function(value)
            9 -> function(value)
            10 -> function(value)
            11 -> function(value)
            12 -> function(value)
            13 -> function(value)
            14 -> function(value)
            15 -> function(value)
            16 -> function(value)
            17 -> function(value)
            18 -> function(value)
            19 -> function(value)
            20 -> function(value)
            21 -> function(value)
            22 -> function(value)
            23 -> function(value)
            24 -> function(value)
            25 -> function(value)
            26 -> function(value)
            27 -> function(value)
            28 -> function(value)
            else -> function(value)
        }
    }
}
