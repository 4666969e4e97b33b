/*
 * Pairs the popup for a successful tokenisation with the popup for a failed one, read from the
 * keys success and failure.
 */
package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TokenisationPopupWrapper(
    @SerializedName("success")
    @Expose
    val successState: Popup? = null,

    @SerializedName("failure")
    @Expose
    val failureState: Popup? = null
) : Serializable
