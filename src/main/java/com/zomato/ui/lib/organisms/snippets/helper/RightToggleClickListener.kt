/*
 * A debounced click handler for a non-clickable card. When the card has a rightToggleButton, it
 * passes that button, the interaction handler and the button's uniqueId to
 * SnippetHelper.toggleSelection.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.NonClickableCardData

class RightToggleClickListener(
    val rescardsProvider: NonClickableCardData,
    val interactionHandler: SnippetInteraction2?
) : DebouncedOnClickListener() {

    override fun onDebouncedClick(view: View) {
        // A card without a right toggle button makes the click do nothing.
        rescardsProvider.rightToggleButton?.let {
            SnippetHelper.toggleSelection(
                it,
                interactionHandler,
                it.uniqueId
            )
        }
    }
}
