package com.zomato.android.zcommons.tabbed.bottomnavigationbar

/**
 * Lets a tab accept TabHighlightData and apply its own highlight styling.
 */
interface TabHighlightable {
    fun setHighlighted(highlightData: TabHighlightData)
}
