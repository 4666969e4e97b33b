package com.zomato.android.zcommons.aerobar

/**
 * Commands for the aero bar: reset, state updates, removal action, close.
 */
interface AeroBarActions {
    fun onReset()
    fun setState(swipeEnabled: Boolean, pressEnabled: Boolean, animationDuration: Long?, triggerAnimation: Boolean, isMultiWidgetSupported: Boolean?)
    fun onAction(delay: Int, multiCardAeroBarRemovalInteraction: AeroBarWrapperCallback)
    fun isActive(): Boolean
    fun onClose()
    /** A list under the aero bar began to be dragged; nothing to do unless the bar reacts to it. */
    fun onScrollDragStarted() {}
}
