/*
 * Holds the table review response as Gson reads it. Every field is nullable and defaults to null,
 * so a missing key leaves null instead of failing the parse. The curator reads only tabs and
 * floating_bar from it. Both this class and FloatingBar are Serializable, so the whole page can go
 * through Java serialization.
 */
package com.library.zomato.ordering.dine.tableReview.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.BlockerData
import java.io.Serializable

/**
 * The table review page: its title, tabs and floating bar, and how it is polled. poll_delay is in
 * seconds; polling_required and refresh_render are 0 or 1 flags.
 */
data class DineTableReviewPageData(
    @SerializedName("page_title") @Expose val pageTitle: TextData? = null,
    @SerializedName("page_subtitle") @Expose val pageSubtitle: TextData? = null,
    @SerializedName("tabs") @Expose val tabs: List<DineTableReviewTabNetworkData>? = null,
    @SerializedName("floating_bar") @Expose val floatingBar: FloatingBar? = null,
    @SerializedName("blocker_data") @Expose val blockerData: BlockerData? = null,
    @SerializedName("postback_params") @Expose val postbackParams: String? = null,
    @SerializedName("polling_required") @Expose val pollingRequired: Int? = null,
    @SerializedName("poll_delay") @Expose val pollDelay: Long? = null,
    @SerializedName("refresh_render") @Expose val refreshRender: Int? = null
) : Serializable {

    /**
     * The bar's container. Its items list may hold nulls, and the curator filters them out before
     * it builds the action strip. bg_color and border_color become the strip's colors.
     */
    data class FloatingBar(
        @SerializedName("items") @Expose val items: List<DineTableReviewFloatingBarItem?>? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
        @SerializedName("border_width") @Expose val borderWidth: Int? = null
    ) : Serializable
}
