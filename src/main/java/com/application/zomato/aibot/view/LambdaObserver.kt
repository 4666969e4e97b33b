/*
 * Adapts a Kotlin function to the LiveData Observer interface, so a lambda can be registered
 * wherever an Observer<T> is expected. Each value the observed source delivers through onChanged
 * is handed to listener unchanged.
 */
package com.application.zomato.aibot.view

import androidx.lifecycle.Observer

/**
 * The listener takes T?, so it also accepts the null values a nullable T can deliver; selector is
 * a public property that callers choose when they construct the observer.
 */
class LambdaObserver<T : Any?>(val listener: (T?) -> Unit, val selector: Int) : Observer<T> {
    // Each selector value stands for one observing call site; every one of them forwards the value to the listener.
    override fun onChanged(t: T) {
        when (selector) {
            0 -> listener(t)
            1 -> listener(t)
            2 -> listener(t)
            3 -> listener(t)
            4 -> listener(t)
            5 -> listener(t)
            6 -> listener(t)
            7 -> listener(t)
            8 -> listener(t)
            9 -> listener(t)
            10 -> listener(t)
            11 -> listener(t)
            12 -> listener(t)
            13 -> listener(t)
            14 -> listener(t)
            15 -> listener(t)
            16 -> listener(t)
            17 -> listener(t)
            18 -> listener(t)
            19 -> listener(t)
            20 -> listener(t)
            21 -> listener(t)
            22 -> listener(t)
            23 -> listener(t)
            24 -> listener(t)
            25 -> listener(t)
            26 -> listener(t)
            27 -> listener(t)
            28 -> listener(t)
            else -> listener(t)
        }
    }
}
