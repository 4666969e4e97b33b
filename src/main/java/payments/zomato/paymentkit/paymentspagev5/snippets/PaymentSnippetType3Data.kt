/*
 * Type-3 payment snippet model: PaymentSnippetType1Data plus an optional bottom-clipping flag and
 * an expanded container, each null when its key is missing.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentSnippetType3Data(
    @Expose @SerializedName("should_clip_bottom") val shouldClipBottom: Boolean? = null,
    @Expose @SerializedName("expanded_container") val expandedContainerData: PaymentSnippetType3ExpandedContainerData? = null
) : PaymentSnippetType1Data()
