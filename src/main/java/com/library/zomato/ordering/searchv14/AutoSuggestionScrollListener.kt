/*
 * Relays RecyclerView scroll events to the page. A drag start goes to the aero bar holder only
 * when that holder implements AeroBarActions. Every scroll pass sets the fragment's current tab
 * from the vertical delta.
 */
package com.library.zomato.ordering.searchv14

import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.aerobar.AeroBarActions
import com.zomato.android.zcommons.aerobar.AeroBarHelper

class AutoSuggestionScrollListener(val fragment: AutoSuggestionV14Fragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                val act = AeroBarHelper.aeroBarViewHolder
                if (act is AeroBarActions) {
                    act.onScrollDragStarted()
                }
            }
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // Scroll state is pushed only while the fragment class's shared flag is unset.
        if (!AutoSuggestionV14Fragment.isScrollTracked) {
            fragment.updateScrollState()
        }

        fragment.autoSuggestView?.setCurrentTab(dy)
    }

}
