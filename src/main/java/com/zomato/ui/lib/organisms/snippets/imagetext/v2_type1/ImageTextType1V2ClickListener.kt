/*
 * Handles taps on the right toggle of a type-1 snippet: it flips the toggle's selected state and
 * sets enabled to the opposite. It then tracks the new state as 1 or 0 and tells a
 * SnippetInteraction2 listener, passing the toggle's earlier uniqueId.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

class ImageTextType1V2ClickListener(private val snippetView: V2ImageTextType1View) :
    DebouncedOnClickListener() {
    override fun onDebouncedClick(v: View) {
        snippetView.snippetData?.rightToggleButton?.let { toggleData ->
            val interaction =
                snippetView.interaction as? SnippetInteraction2
            // Read before the state changes, so the listener gets the id as it was when the tap
            // happened.
            val previousUniqueId = toggleData.uniqueId
            toggleData.isSelected = !toggleData.isSelected
            // Selecting the toggle disables it, and deselecting it enables it again.
            toggleData.isEnabled = !toggleData.isSelected
            // The new selection state is tracked as 1 (selected) or 0 (not selected)
            val map: MutableMap<String, Any?> = LinkedHashMap()
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                map.put(
                    it.getSelectedTrackingKey(),
                    if (toggleData.isSelected) 1 else 0
                )
            }
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(toggleData, map)
            // A null uniqueId is passed on as an empty string.
            interaction?.onToggleInteracted(toggleData, previousUniqueId ?: "")
        }
    }
}
