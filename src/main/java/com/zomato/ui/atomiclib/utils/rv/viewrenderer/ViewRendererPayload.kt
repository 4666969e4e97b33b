package com.zomato.ui.atomiclib.utils.rv.viewrenderer

/**
 * Partial-update payloads handed to a view renderer's rebindView.
 */
sealed class ViewRendererPayload {
    /** The item's selected state changed to isSelected. */
    class SelectionChanged(val isSelected: Boolean) : ViewRendererPayload()
}
