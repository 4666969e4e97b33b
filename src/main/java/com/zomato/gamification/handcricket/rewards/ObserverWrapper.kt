/*
 * Turns a plain lambda into a LiveData Observer with an integer kind tag.
 */
package com.zomato.gamification.handcricket.rewards

import androidx.lifecycle.Observer

/**
 * Since the observer is typed Observer<Any?>, the listener gets an untyped value, null included,
 * and must cast it itself.
 */
class ObserverWrapper(val listener : (Any?) -> Unit, val kind: Int) : Observer<Any?> {
    // Every kind forwards the value to the wrapped listener.
    override fun onChanged(t: Any?) {
        // Values outside 0 to 12, negatives included, fall to the else branch, so no kind drops an
        // update.
        when(kind) {
            0 -> {
                listener(t)
            }
            1 -> {
                listener(t)
            }
            2 -> {
                listener(t)
            }
            3 -> {
                listener(t)
            }
            4 -> {
                listener(t)
            }
            5 -> {
                listener(t)
            }
            6 -> listener(t)
            7 -> {
                listener(t)
            }
            8 -> {
                listener(t)
            }
            9 -> listener(t)
            10 -> listener(t)
            11 -> listener(t)
            12 -> listener(t)

            else -> {
                listener(t)
            }
        }
    }
}
