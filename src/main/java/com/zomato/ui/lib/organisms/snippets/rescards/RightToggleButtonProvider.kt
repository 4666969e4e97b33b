package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * Data with a toggle button at its right.
 */
interface RightToggleButtonProvider {
    val rightToggleButton: ToggleButtonData?
}
