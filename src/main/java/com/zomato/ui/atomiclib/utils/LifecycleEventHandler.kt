package com.zomato.ui.atomiclib.utils

/**
 * Receives the lifecycle events of the screen it was added to (see [MenuTabCallbacks.addHandler]).
 */
interface LifecycleEventHandler {
    fun onStart()
    fun onPause()
    fun onResume()
    fun onStop()
    fun onDestroy()
}
