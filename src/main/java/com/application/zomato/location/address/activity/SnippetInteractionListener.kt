/*
 * Listens to a location search for one input snippet. Each selection attempt is logged as an
 * "added" event, and the view model then decides whether it goes through. A dismissal is logged as
 * "page_dismiss". Both events carry tracking parameters built from the view model's UI state at
 * the time of the call.
 */
package com.application.zomato.location.address.activity

import com.application.zomato.location.address.bottomsheet.LocationSearchListener
import com.application.zomato.location.address.bottomsheet.SearchItem
import com.application.zomato.location.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.application.zomato.location.address.utils.AddressFormTracker

internal class SnippetInteractionListener(
    private val data: LocationSnippetInputType1Data,
    private val activity: AddressFormActivity
) : LocationSearchListener {
    /**
     * Tracking runs before the view model decides, so the event is logged even when
     * onSuggestionItemSelected returns false and the selection is refused.
     */
    override fun canSelect(searchItem: SearchItem): Boolean {
        val trackingParams: HashMap<String, Any?> =
            activity.viewModel.publicUiState.value.buildTrackingParams()
        AddressFormTracker.trackEvent(data, "added", trackingParams)
        return activity.viewModel.onSuggestionItemSelected(data?.id, searchItem)
    }

    override fun onSelectedChanged(isDismissed: Boolean) {
        // Only a dismissal is tracked; a false value does nothing.
        if (isDismissed) {
            val trackingParams: HashMap<String, Any?> =
                activity.viewModel.publicUiState.value.buildTrackingParams()
            AddressFormTracker.trackEvent(data, "page_dismiss", trackingParams)
        }
    }
}
