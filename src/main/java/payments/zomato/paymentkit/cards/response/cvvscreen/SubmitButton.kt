package payments.zomato.paymentkit.cards.response.cvvscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Texts of the CVV screen's submit button.
 */
data class SubmitButton(
    @field:Expose @SerializedName("text") val text: String? = null,
    @field:Expose @SerializedName("subtext") val subtext: String? = null
) : Serializable
