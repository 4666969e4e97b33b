package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * Data with a right toggle button that also answers lookups by key; by default every key gives
 * the right toggle button.
 */
interface ToggleButtonHolder : RightToggleButtonHolder {
    fun getToggleButton(key: String?): ToggleButtonData? = rightToggleButton
}
