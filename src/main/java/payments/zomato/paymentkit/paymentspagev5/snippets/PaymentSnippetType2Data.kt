/*
 * Payment snippet model that keeps every PaymentSnippetType1Data field and adds an optional
 * expanded container read by Gson.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentSnippetType2Data(
    @Expose @SerializedName("expanded_container") val expandedContainerData: PaymentSnippetType2ExpandedContainerData? = null
) : PaymentSnippetType1Data()
