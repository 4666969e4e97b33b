package com.zomato.ui.atomiclib.utils

/**
 * A screen that passes its lifecycle events on to the handlers added to it.
 */
interface MenuTabCallbacks {
    fun addHandler(handler: LifecycleEventHandler)
}
