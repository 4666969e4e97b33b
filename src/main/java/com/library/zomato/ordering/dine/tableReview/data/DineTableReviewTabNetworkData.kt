/*
 * Describes one table review tab as parsed by Gson from the page response: its type, its title and
 * its section items.
 */
package com.library.zomato.ordering.dine.tableReview.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.commons.DinePageSection
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every field defaults to null, so a key missing from the response leaves that field null.
 */
data class DineTableReviewTabNetworkData(
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("items")
    @Expose
    val items: List<DinePageSection>? = null,
) : Serializable
