package com.zomato.android.zcommons.baseinterface

import androidx.lifecycle.Lifecycle

/**
 * Interface for receiving events when the [Lifecycle] dispatches events.
 */
interface LifecycleEventListener {
    fun onLifecycleEventReceived(event: Lifecycle.Event)
}
