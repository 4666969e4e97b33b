package payments.zomato.paymentkit.cards.response.cvvscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "save this card" consent checkbox of the CVV screen; pretick is its initial state.
 */
data class CardConsentToken(
    @field:Expose @SerializedName("text") val text: String? = null,
    @field:Expose @SerializedName("pretick") val pretick: Boolean? = null
) : Serializable
