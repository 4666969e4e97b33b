package com.zomato.ui.atomiclib.utils.rv.data

import androidx.lifecycle.Lifecycle

import java.io.Serializable

/**
 * Gives a serializable view one callback that receives a Lifecycle.State.
 */
interface LifecycleStateListenerView : Serializable {
    fun onLifecycleEvent(state: Lifecycle.State)
}
