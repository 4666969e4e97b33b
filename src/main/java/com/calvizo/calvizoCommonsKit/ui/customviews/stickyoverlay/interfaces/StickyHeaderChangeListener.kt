package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces

/**
 * Told the adapter position of the item now stuck at the edge of the list.
 */
interface StickyHeaderChangeListener {
    fun onStickyHeaderChanged(sectionNumber: Int)
}
