package com.zomato.android.zcommons.genericHeaderFragmentComponents

/**
 * State of a collapsing list header: progress is the app bar's collapse ratio (1 means fully
 * collapsed), and forceStateUpdate makes the next offset event apply its state even when it has
 * not changed.
 */
class HomeListHeaderHelperImpl {
    var forceStateUpdate: Boolean = false
    var progress: Float = 0F
}
