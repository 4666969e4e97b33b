/*
 * Observer that forwards each emitted value, including null, straight to its callback.
 */
package com.zomato.gamification.handcricket.lobby

import androidx.lifecycle.Observer

class HCLobbyResponseObserver(private val callback: Function1<Any?,Unit>): Observer<Any?> {
    override fun onChanged(t: Any?) {
        callback(t)
    }
}
