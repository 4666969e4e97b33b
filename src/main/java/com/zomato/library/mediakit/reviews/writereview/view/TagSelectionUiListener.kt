/*
 * Adds keyboard hiding, input clearing and a selection-limit notice to the host callbacks.
 */
package com.zomato.library.mediakit.reviews.writereview.view

interface TagSelectionUiListener : TagSelectionViewInteraction {
    fun onHideKeyboard()
    fun onClearInput()
    fun onMaxTagsReached(maxCount: Int)
}
