/*
 * Contract for a list exposing visible positions, a top check, scrolling to top and lookup by a
 * nullable id.
 */
package com.zomato.ui.lib.data.interfaces

interface ListPositionProvider {
    val firstVisiblePosition: Int
    val lastVisiblePosition: Int
    val isAtTop: Boolean
    fun scrollToTop()
    fun refreshPositions()
    fun hasItemWithId(id: String?):Boolean
}
