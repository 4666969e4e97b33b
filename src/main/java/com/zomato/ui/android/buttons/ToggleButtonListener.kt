package com.zomato.ui.android.buttons

/**
 * Told when a toggle (like) button changes state.
 */
interface ToggleButtonListener {
    fun onToggleChanged(finalLiked: Boolean)
}
