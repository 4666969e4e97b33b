/*
 * Passes a host Lifecycle's start, pause, resume, stop and destroy events on to registered
 * LifecycleEventHandlers, holding both the handlers and the lifecycle through weak references.
 * Events arrive only after attachLifeCycle has been called. onDestroy detaches from the lifecycle
 * before notifying the handlers.
 */
package com.zomato.chatsdk.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zomato.ui.atomiclib.utils.LifecycleEventHandler
import com.zomato.ui.atomiclib.utils.MenuTabCallbacks
import java.lang.ref.WeakReference

class ZChatFragmentLifecycleObserver : LifecycleObserver, MenuTabCallbacks {

    /**
     * When a handler is garbage collected, its reference stays in the list but is cleared, and the
     * forwarding methods skip it. This class never removes entries.
     */
    @JvmField
    var handlers = ArrayList<WeakReference<LifecycleEventHandler>?>()

    @JvmField
    var lifecycleRef: WeakReference<Lifecycle>? = null

    override fun addHandler(handler: LifecycleEventHandler) {
        handlers.add(WeakReference(handler))
    }

    /**
     * Observes the given lifecycle and keeps it, so onDestroy can detach from it again.
     */
    fun attachLifeCycle(lifecycle: Lifecycle) {
        lifecycleRef = WeakReference(lifecycle)
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() = handlers.forEach { it?.get()?.onStart() }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() = handlers.forEach { it?.get()?.onPause() }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = handlers.forEach { it?.get()?.onResume() }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() = handlers.forEach { it?.get()?.onStop() }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Because lifecycleRef is cleared after the observer is removed, a second onDestroy call
        // does nothing to the lifecycle.
        lifecycleRef?.get()?.removeObserver(this)
        lifecycleRef = null

        handlers.forEach { it?.get()?.onDestroy() }
    }
}
