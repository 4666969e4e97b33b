/*
 * Forwards lifecycle events from a bound Lifecycle to the LifecycleHandler given through onAction.
 * It holds both only weakly, so events arrive only while something else keeps the handler alive.
 * bindLifecycle registers the observer, and events before onAction reach nobody.
 */
package com.zomato.ui.atomiclib.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

class ZLifecycleObserver : LifecycleObserver, ActionCallback {

    private var lifecycle: WeakReference<Lifecycle>? = null
    private var handler: WeakReference<LifecycleHandler>? = null

    override fun onAction(handler: LifecycleHandler) {
        this.handler = WeakReference(handler)
    }

    fun bindLifecycle(activityLifecycle: Lifecycle) {
        lifecycle = WeakReference(activityLifecycle)
        activityLifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregisters before forwarding destroy; the handler is kept, so binding another lifecycle
        // later forwards to the same handler.
        lifecycle?.get()?.removeObserver(this)
        lifecycle = null
        handler?.get()?.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        handler?.get()?.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        handler?.get()?.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        handler?.get()?.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        handler?.get()?.onStop()
    }
}
