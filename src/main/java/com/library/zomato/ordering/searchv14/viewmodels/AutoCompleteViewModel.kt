package com.library.zomato.ordering.searchv14.viewmodels

import com.zomato.android.zcommons.search.data.AutoCompleteAPIResponse
import com.zomato.commons.network.ResourceCallback

/**
 * Holder of the listener that receives autocomplete suggestions for the typed query.
 */
class AutoCompleteViewModel {

    /**
     * Receives the autocomplete response, or a failure when the call fails or returns no body.
     */
    interface AutoCompleteListener : ResourceCallback<AutoCompleteAPIResponse>
}
