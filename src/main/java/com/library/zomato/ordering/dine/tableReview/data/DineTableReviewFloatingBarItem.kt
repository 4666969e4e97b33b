package com.library.zomato.ordering.dine.tableReview.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One item of the floating action bar; states maps a state name to how the item looks in it, and
 * default_state names the state it starts in.
 */
data class DineTableReviewFloatingBarItem(
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("default_state") @Expose val defaultState: String? = null,
    @SerializedName("states") @Expose val states: Map<String, DineTableReviewFloatingBarItemStateData>? = null
) : Serializable
