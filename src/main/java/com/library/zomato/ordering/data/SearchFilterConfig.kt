/*
 * Reads whether filters should be hidden and which filter names apply, from should_hide_filters
 * and applicable_filters_list.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * shouldHideFilters is a nullable Boolean, so callers must treat null as its own case alongside
 * true and false.
 */
data class SearchFilterConfig(@Expose @SerializedName("should_hide_filters") val shouldHideFilters: Boolean? = null,
                              @Expose @SerializedName("applicable_filters_list") val applicableFiltersList: List<String?>? = null) : Serializable {
    override fun toString() = "SearchFilterConfig(shouldHideFilters=$shouldHideFilters, " +
            "applicableFiltersList=$applicableFiltersList)"
}
