package com.library.zomato.ordering.location.search.model

import java.io.Serializable

/**
 * A filter applied on the location search page, passed along with the filter tracking event.
 */
class SearchFilterData : Serializable
