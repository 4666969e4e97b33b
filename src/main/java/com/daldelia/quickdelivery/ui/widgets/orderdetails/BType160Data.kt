/*
 * Gson model for an order-details widget: heading, description, highlight and CTA texts, plus a
 * nested reschedule notice and a list of invoice links. Each nested class is read from its own
 * JSON object. Every property is nullable with a null default, so any key absent from the payload
 * stays null.
 */
package com.daldelia.quickdelivery.ui.widgets.orderdetails

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BType160Data(
    @SerializedName("description_text")
    @Expose
    val descriptionText: String? = null,
    @SerializedName("heading_text")
    @Expose
    val headingText: String? = null,
    @SerializedName("heading_text_color")
    @Expose
    val headingTextColor: String? = null,
    @SerializedName("highlight_text")
    @Expose
    val highlightText: String? = null,
    @SerializedName("order_rescheduled_info")
    @Expose
    val orderRescheduleInfo: OrderRescheduledInfo? = null,
    @SerializedName("invoices")
    @Expose
    val invoices: MutableList<Invoice>? = null,
    @SerializedName("cta_text")
    @Expose
    val ctaText: String? = null,
    ) : BaseWidgetData() {

    data class OrderRescheduledInfo(

        @SerializedName("heading_text")
        @Expose
        val headingText: String? = null,
        @SerializedName("description_text")
        @Expose
        val descriptionText: String? = null,
        )

    /**
     * Each invoice pairs its display text with a deeplink string, and either one can be null on
     * its own.
     */
    data class Invoice(

        @SerializedName("text")
        @Expose
        val text: String? = null,
        @SerializedName("deeplink")
        @Expose
        val deeplink: String? = null
    )

}
