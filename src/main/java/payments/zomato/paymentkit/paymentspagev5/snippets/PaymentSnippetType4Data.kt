/*
 * Snippet model that adds an optional "expanded_container" block to the fields it inherits from
 * PaymentSnippetType1Data.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentSnippetType4Data(
    @Expose
    @SerializedName("expanded_container")
    val expandedContainerData: PaymentSnippetType4ExpandedContainerData? = null,
) : PaymentSnippetType1Data()
