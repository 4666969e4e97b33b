/*
 * An Observer that passes each value it receives, null included, to a listener lambda. The type
 * number picks a branch of the when. Every branch, else included, makes the same listener call, so
 * behaviour is the same for any type value. T? is used so that null updates are passed through
 * rather than rejected.
 */
package com.application.zomato.faq.viewmodels

import androidx.lifecycle.Observer

// Forwards every observed value to the wrapped listener.
class GenericFaqObserver<T>(
    private val listener: (t: T?) -> Unit,
    private val type: Int
) : Observer<T?> {

    /**
     * The when is an expression and each branch returns the listener's Unit, which matches
     * onChanged's return type.
     */
    override fun onChanged(t: T?) = when (type) {
        0 -> {
            listener.invoke(t)
        }
        1 -> {
            listener.invoke(t)
        }
        2 -> {
            listener.invoke(t)
        }
        3 -> {
            listener.invoke(t)
        }
        4 -> {
            listener.invoke(t)
        }
        5 -> {
            listener.invoke(t)
        }
        6 -> {
            listener.invoke(t)
        }
        7 -> {
            listener.invoke(t)
        }
        8 -> {
            listener.invoke(t)
        }
        9 -> {
            listener.invoke(t)
        }
        10 -> {
            listener.invoke(t)
        }
        11 -> {
            listener.invoke(t)
        }
        12 -> {
            listener.invoke(t)
        }
        13 -> {
            listener.invoke(t)
        }
        14 -> {
            listener.invoke(t)
        }
        15 -> {
            listener.invoke(t)
        }
        16 -> {
            listener.invoke(t)
        }
        17 -> {
            listener.invoke(t)
        }
        18 -> {
            listener.invoke(t)
        }
        19 -> {
            listener.invoke(t)
        }
        20 -> {
            listener.invoke(t)
        }
        21 -> {
            listener.invoke(t)
        }
        22 -> {
            listener.invoke(t)
        }
        23 -> {
            listener.invoke(t)
        }
        24 -> {
            listener.invoke(t)
        }
        25 -> {
            listener.invoke(t)
        }
        26 -> {
            listener.invoke(t)
        }
        27 -> {
            listener.invoke(t)
        }
        28 -> {
            listener.invoke(t)
        }
        else -> {
            listener.invoke(t)
        }
    }
}
