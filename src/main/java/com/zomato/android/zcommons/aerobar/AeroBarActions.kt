package com.zomato.android.zcommons.aerobar

import com.application.zomato.app.orderkit.OrderKit.CartRemovalCallback

/**
 * Commands for the aero bar: actions, state updates, toggle, close, refresh.
 */
interface AeroBarActions {
    fun onAction(type: Int, callback: CartRemovalCallback<Boolean>)
    /**
     * Only refresh and reset are required; the rest have defaults.
     */
    fun setState(refresh: Boolean, reset: Boolean, param: Long? = null, animate: Boolean = true, isVisible: Boolean? = null)
    fun onToggle(expandState: Boolean)
    fun onClose()
    fun refresh()
    fun isActive(): Boolean
}
