package com.zomato.android.zcommons.baseinterface

import androidx.lifecycle.Lifecycle

/**
 * Interface for listening to lifecycle changes on a particular entity.
 */
interface LifecycleStateListener {
    /**
     * This will be called with a lifecycle event whenever the tracked entity changes
     * its lifecycle state.
     * @param event The event that occurred.
     */
    fun onLifecycleEventChanged(event: Lifecycle.Event)
}
