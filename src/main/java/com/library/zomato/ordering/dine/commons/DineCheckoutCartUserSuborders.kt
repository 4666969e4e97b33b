package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Everything one diner ordered at the table: a header, the suborders, the bill rows and the
 * invoice details. id tags every row built from it, so the rows can be found again to collapse
 * them.
 */
data class DineCheckoutCartUserSuborders(
    @SerializedName("type")
    @Expose
    override val type: String? = null,
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("is_expanded")
    @Expose
    val isExpanded: Int? = null,
    @SerializedName("suborders")
    @Expose
    val subOrderSection: List<DineSubOrderSection>? = null,
    @SerializedName("bill_items")
    @Expose
    val billItems: List<DineCheckoutBillItemType1Data>? = null,
    @SerializedName("invoice_details")
    @Expose
    val invoiceDetails: InvoiceDetails? = null,
) : DinePageSection, Serializable {

    data class InvoiceDetails(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
        @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
    ) : Serializable
}
