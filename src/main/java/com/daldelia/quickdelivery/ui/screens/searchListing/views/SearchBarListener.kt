/*
 * Forwards search-bar callbacks to the owning fragment. Text changes and clears go to the
 * fragment's searchViewModel. Clearing the right container navigates back. A mic click logs an
 * analytics event, then focuses the bar and shows the keyboard. The fragment's binding and
 * inputMethodManager are read at each call rather than cached.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.views

import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.CoreAnalyticsEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.molecules.VSearchBar

class SearchBarListener(val searchFragment: SearchListingFragment): VSearchBar.SearchBarListener{

    override fun onActionItemClicked(item: ActionItemData?) {
    }

    override fun onSearchTextCleared(clearedText: String) {
       searchFragment.searchViewModel.clearText()
    }

    override fun onShowTooltip(parent: FrameLayout, tooltip: ToolTipDataContainerHolder) {
        super.onShowTooltip(parent, tooltip)
    }

    override fun onMicClicked() {
        // This map serves as the event's properties too, so the name is sent both as the event
        // name and inside the payload.
        val map = hashMapOf<String, Any>("event_name" to "Cross Button Clicked")
        try {
            val eventName = map["event_name"]
            if (eventName != null) {
                AnalyticsManager.trackEvent(CoreAnalyticsEvent(eventName as String, map))
            }
        } catch (e: Exception) {
            // A failure while building or sending the event is only logged, so the focusing steps
            // below still run.
            AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
        }
        // The view must be focusable in touch mode before requestFocus, otherwise the request is
        // ignored in touch mode and the keyboard has no focused view to attach to.
        searchFragment.binding.searchBar.setFocusableInTouchMode(true)
        searchFragment.binding.searchBar.requestFocus()
        val inputMethodManager = searchFragment.inputMethodManager
        inputMethodManager?.showSoftInput(
            searchFragment.binding.searchBar,
            InputMethodManager.SHOW_IMPLICIT
        )
        searchFragment.binding.searchBar.setEditTextFocus(true)
    }

    override fun onRightContainerCleared() {
        // This does nothing when the fragment is detached and activity is null.
        searchFragment.activity?.onBackPressed()
    }

    override fun onTextChanged(text: String) {
        searchFragment.searchViewModel.setSearchedText(text)
    }

    override fun onTextChangeStarted() {
    }

    override fun onTextDeleted(filteredText: String?) {
    }

}
