/*
 * Gson-mapped, Java-serializable record of one item's viewing history: how often it was seen, its
 * list of `TimeStampData` entries, and display, source, tracking and preloaded customisation
 * details.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem
import com.library.zomato.ordering.menucart.tracking.MenuItemTrackingDetails

import java.io.Serializable

data class ItemTimeStampData (
        @Expose
        @SerializedName("items_viewed_count")
        var itemsViewedCount: Int = 0,
        @Expose
        @SerializedName("item_id")
        var itemId: String? = null,
        @Expose
        @SerializedName("category_name")
        var categoryName: String? = null,
        @Expose
        @SerializedName("list_of_time_stamps")
        var listOfTimeStamps: MutableList<TimeStampData>? = null,
        @Expose
        @SerializedName("item_state")
        val itemState: String? = null,
        @Expose
        @SerializedName("display_subtitle")
        val itemDisplaySubtitle: String? = null,
        @Expose
        @SerializedName("item_listing_source")
        val itemListingSource: String? = null,
        @Expose
        @SerializedName("customisation_selection")
        val preloadedCustomisation: PreviousOrderItem?= null,
val itemTrackingDetails :MenuItemTrackingDetails? = null
        ) : Serializable
