/*
 * Gson-mapped menu search settings holding the blank state, grid layout and filter configuration.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A missing JSON key leaves its field null. Java serialization of an instance needs all three
 * nested types to be Serializable.
 */
data class MenuSearchData(
    @Expose
    @SerializedName("blank_state")
    val blankState: BlankState? = null,
    @Expose
    @SerializedName("search_grid_layout")
    val searchGridLayout: SearchGridLayout? = null,
    @Expose
    @SerializedName("search_filter_config")
    val searchFilterConfig: SearchFilterConfig? = null
) : Serializable
