package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * Data with toggle buttons looked up by key.
 */
interface ToggleButtonProvider {
    fun getToggleButton(key: String?): ToggleButtonData?
}
