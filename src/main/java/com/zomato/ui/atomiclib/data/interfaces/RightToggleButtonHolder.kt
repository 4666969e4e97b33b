package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data with a toggle button at its right.
 */
interface RightToggleButtonHolder {
    val rightToggleButton: com.zomato.ui.lib.data.button.ToggleButtonData?
}
