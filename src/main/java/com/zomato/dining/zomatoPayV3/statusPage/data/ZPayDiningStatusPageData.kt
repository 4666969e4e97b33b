package com.zomato.dining.zomatoPayV3.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The pay status page: its header, list and bottom container, the status and how to keep polling
 * it, and the table booking it belongs to. offlineData is the list kept with a booking on the
 * device, shown when the page opens from the stored booking.
 */
data class ZPayDiningStatusPageData(
    @Expose @SerializedName(value = "header") val header: ZPayDiningStatusPageHeader? = null,
    @Expose @SerializedName(value = "items") val items: List<SnippetResponseData> = emptyList(),
    @Expose @SerializedName(value = "offline_data") val offlineData: List<SnippetResponseData>? = null,
    @Expose @SerializedName(value = "bottom_container") val bottomContainer: ZPayDiningStatusPageBottomContainer? = null,
    @Expose @SerializedName(value = "animated_view") val animatedView: ZPayDiningStatusAnimatedView? = null,
    @Expose @SerializedName(value = "success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName(value = "postback_params") val postbackParams: String? = null,
    @Expose @SerializedName(value = "status") val status: String? = null,
    @Expose @SerializedName(value = "polling") val polling: Polling? = null,
    @Expose @SerializedName(value = "tr_details") val trDetails: TrDetails? = null
) : BaseTrackingData(), Serializable {

    /**
     * Polling goes on while retryCount is above 0, waiting delayInMillis between calls.
     */
    data class Polling(
        @Expose @SerializedName(value = "retry_count") val retryCount: Int? = null,
        @Expose @SerializedName(value = "delay") val delayInMillis: Long? = null
    ) : Serializable

    /**
     * The table booking of the page; expiryTime reads like "2024-01-01 10:00:00".
     */
    data class TrDetails(
        @Expose @SerializedName(value = "booking_id") val bookingId: String? = null,
        @Expose @SerializedName(value = "res_name") val resName: String? = null,
        @Expose @SerializedName(value = "address") val address: String? = null,
        @Expose @SerializedName(value = "time") val time: String? = null,
        @Expose @SerializedName(value = "date") val date: String? = null,
        @Expose @SerializedName(value = "expiry_time") val expiryTime: String? = null,
        @Expose @SerializedName(value = "is_booking_canceled") val isBookingCanceled: Boolean? = null
    ) : Serializable
}
