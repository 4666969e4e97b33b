package com.application.zomato.search.v2.model

/**
 * Keys of the extras that open search.
 */
object SearchIntentBundle {
    /**
     * The FilterData the search starts with.
     */
    const val KEY_FILTER_DATA = "filter_data"

    const val EXTRA_FILTER_DATA = KEY_FILTER_DATA
}
