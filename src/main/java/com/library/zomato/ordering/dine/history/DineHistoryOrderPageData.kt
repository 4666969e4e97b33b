package com.library.zomato.ordering.dine.history

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.commons.DineCheckoutCartUserSuborders
import java.io.Serializable

/**
 * One past dine order: the navigation header and each diner's suborders.
 */
data class DineHistoryOrderPageData(
    @SerializedName("navigation_header")
    @Expose
    val navigationHeader: HistoryOrderNavigationHeader? = null,
    @SerializedName("items")
    @Expose
    val items: List<DineCheckoutCartUserSuborders>? = null,
) : Serializable
