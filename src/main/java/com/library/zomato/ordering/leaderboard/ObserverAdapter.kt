package com.library.zomato.ordering.leaderboard

import androidx.lifecycle.Observer

/**
 * The type value is stored but never read in this class.
 */
class ObserverAdapter(private val handler: (Any?) -> Unit, private val type:Int) : Observer<Any?> {
    // Every observer type forwards the value to the handler unchanged
    override fun onChanged(value: Any?) {
        handler(value)
    }
}
