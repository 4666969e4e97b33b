package com.library.zomato.ordering.dynamicApiCall

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// Interface for converting data into a list for rending
interface DynamicApiCurator {
    /**
     * Turns a response into render items; null input or output is allowed.
     */
    fun curate(response: DynamicApiDataResponse?): List<UniversalRvData>?
}
