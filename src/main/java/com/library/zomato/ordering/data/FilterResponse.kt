package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson model of the filters that come with a list response; its categories build a FilterData.
 */
class FilterResponse(
    @SerializedName("filters_data")
    @Expose
    val filtersData: ArrayList<FilterCategory> = ArrayList()
) : Serializable
