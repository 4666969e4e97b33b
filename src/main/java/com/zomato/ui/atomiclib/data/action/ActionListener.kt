package com.zomato.ui.atomiclib.data.action

/**
 * Told when an action starts and when it finishes; each call is a no-op unless overridden.
 */
interface ActionListener {
    fun onStarted() {}

    fun onFinished(response: Any?) {}
}
