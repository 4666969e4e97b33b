/*
 * Reuses the search list screen as an order history list. Once the base view is inflated, it hides
 * the app bar and search bar, turns on pull to refresh, and sets the hint and suggestion source
 * for history. A ScreenObserver stays subscribed to ReviewsFeedEvent for as long as the view
 * exists.
 */
package com.library.zomato.ordering.history.view

import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ScreenObserver
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.reviewsFeed.utils.ReviewsFeedEvent
import com.zomato.ui.atomiclib.utils.ViewUtils

class GenericHistoryFragment : SearchV14Fragment() {
    
    private val eventListener = ScreenObserver(this, 19)
    
    companion object {}

    override fun onDestroyView() {
        // Unsubscribing here pairs with the subscribe in onViewInflated, so the listener does not
        // outlive the view it was registered for, and a recreated view does not register it twice.
        EventBus.unsubscribe(ReviewsFeedEvent, eventListener)
        super.onDestroyView()
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        
        appBarLayout?.visibility = View.GONE
        searchBar?.visibility = View.GONE
        
        val spacingMini = ResourceUtils.getDimension(R.dimen.sushi_spacing_mini).toInt()
        searchBar?.let {
            ViewUtils.setMargins(it, spacingMini, spacingMini, spacingMini, 0)
        }
        
        container?.let {
            ViewUtils.setMarginDimens(it, top = R.dimen.sushi_spacing_femto)
        }
        EventBus.subscribe(ReviewsFeedEvent, eventListener)
        swipeRefreshLayout?.isEnabled = true
        
        searchHint = ResourceUtils.getString(R.string.start_typing_restaurant_dish)
        autoSuggestionPageSource = AutoSuggestionPageSource.O2_HISTORY
    }
}
