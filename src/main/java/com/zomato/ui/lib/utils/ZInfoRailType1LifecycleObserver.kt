/*
 * Relays start, resume, pause, stop and destroy events to whichever LifecycleHandler was last
 * stored in railRef. Because it is a singleton object, only one handler at a time receives events
 * from every lifecycle it observes.
 */
package com.zomato.ui.lib.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zomato.ui.atomiclib.utils.LifecycleHandler
import java.lang.ref.WeakReference

/**
 * Forwards lifecycle events to the registered rail, if it is still alive.
 */
object ZInfoRailType1LifecycleObserver : LifecycleObserver {
    /**
     * Held weakly, so a handler that has been garbage-collected, or a null reference, turns each
     * event into a no-op; set it before the events that should reach it.
     */
    var railRef: WeakReference<LifecycleHandler>? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        railRef?.get()?.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        railRef?.get()?.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        railRef?.get()?.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        railRef?.get()?.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        railRef?.get()?.onStop()
    }
}
