package com.zomato.ui.atomiclib.data.action

/**
 * Told when a response arrives; a no-op unless overridden.
 */
interface ResponseCallback {
    fun onSuccess(response: Any?) {}
}
