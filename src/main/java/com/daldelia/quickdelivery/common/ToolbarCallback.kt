package com.daldelia.quickdelivery.common

/**
 * Told when the action on a toolbar is tapped.
 */
interface ToolbarCallback {
    fun onToolbarActionClicked()
}
