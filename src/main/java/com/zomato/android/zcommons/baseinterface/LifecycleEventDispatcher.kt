package com.zomato.android.zcommons.baseinterface

import androidx.lifecycle.Lifecycle

/**
 * A host that hands its lifecycle events on to its fragments.
 */
interface LifecycleEventDispatcher {
    fun dispatchLifecycleEvent(event: Lifecycle.Event)
}
