package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

/**
 * Expand/collapse row of a universal list; its host hears the new state through Interaction.
 */
class ExpandCollapseVM {

    interface Interaction {
        fun onExpandStateChanged(expanded: Boolean)
    }
}
