/*
 * Gson model for a snippet's expanded area: a background colour from "bg_color" and nested
 * PaymentSnippetType1Data rows from "items", both null when absent.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class PaymentSnippetType4ExpandedContainerData(
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,
    @Expose
    @SerializedName("items")
    val itemsList: List<PaymentSnippetType1Data>? = null,
) : Serializable
