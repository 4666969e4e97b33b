/*
 * Single-method callback that is handed a LifecycleHandler through onAction.
 */
package com.zomato.ui.atomiclib.utils

interface ActionCallback {
    fun onAction(action: LifecycleHandler)
}
