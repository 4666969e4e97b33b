package com.library.zomato.ordering.data

import java.io.Serializable

/**
 * One category of search filters and its params; a param counts as applied when selected and not
 * the default.
 */
class FilterCategory(
    var paramsList: ArrayList<FilterParams> = ArrayList()
) : Serializable
