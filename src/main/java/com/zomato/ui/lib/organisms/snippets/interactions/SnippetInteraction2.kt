/*
 * Reports a toggle button interaction with its data and an interaction type string.
 */
package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.lib.data.button.ToggleButtonData

interface SnippetInteraction2 {
    fun onToggleInteracted(clickAction: ToggleButtonData?, interactionType: String)
}
