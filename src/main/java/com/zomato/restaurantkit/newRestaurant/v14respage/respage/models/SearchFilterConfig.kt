/*
 * Filter settings read from JSON: whether to hide filters and which filter names apply, each null
 * when its key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SearchFilterConfig(
    @SerializedName("should_hide_filters") @Expose val shouldHideFilters: Boolean? = null,
    @SerializedName("applicable_filters_list") @Expose val applicableFiltersList: List<String>? = null
) : Serializable
