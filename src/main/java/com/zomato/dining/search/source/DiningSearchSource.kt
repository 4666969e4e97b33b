/*
 * Declares the callback type through which the dining search results response is delivered.
 */
package com.zomato.dining.search.source

import com.zomato.commons.network.ResourceCallback
import com.zomato.dining.search.data.DiningSearchAPIResponse

interface DiningSearchSource {
    /**
     * The callback for one dining search request, carrying a DiningSearchAPIResponse.
     */
    interface SearchResultCallback : ResourceCallback<DiningSearchAPIResponse>
}
