package com.library.zomato.ordering.menucart.rv.data

/**
 * Partial-update payload for an item's favourite (bookmark) state. fromUserInput marks a state
 * pushed back after a failed request, which the row must redraw; otherwise the row already shows
 * the state the user tapped.
 */
class MenuItemFavPayload(
    toState: ToggleState,
    val itemId: String,
    val fromUserInput: Boolean = false
) {
    val state: ToggleState = toState
    val shouldUpdateUI: Boolean = fromUserInput
}
