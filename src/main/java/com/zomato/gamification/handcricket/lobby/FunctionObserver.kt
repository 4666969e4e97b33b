/*
 * A LiveData Observer that hands every emitted value, null or of any type, unchanged to the lambda
 * given at construction, together with a fixed integer key.
 */
package com.zomato.gamification.handcricket.lobby

import androidx.lifecycle.Observer

/**
 * LiveData calls onChanged on the main thread, so the callback runs there too.
 */
class FunctionObserver(private val callback: (Any?)->Unit, private val key: Int): Observer<Any?> {

    // Shared by several screens; every key forwards the observed value to the callback.
    override fun onChanged(_callback: Any?) {
        when(key){
            0->callback(_callback)
            1->callback(_callback)
            2->callback(_callback)
            3->callback(_callback)
            4->callback(_callback)
            5->callback(_callback)
            6->callback(_callback)
            7->callback(_callback)
            8->callback(_callback)
            9->callback(_callback)
            10->callback(_callback)
            11->callback(_callback)
            12->callback(_callback)
            13->callback(_callback)
            else->callback(_callback)

        }
    }
}
