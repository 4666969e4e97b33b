package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.models.Response.Popup

/**
 * The card tokenisation page: status "success" with an info snippet and the cards to secure, or a
 * message and popup to show instead.
 */
data class CardTokenisationResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("info_snippet") val infoSnippetData: InfoSnippetData? = null,
    @Expose @SerializedName("cards_data") val cardsData: CardsData? = null,
    @Expose @SerializedName("header_data") val headerData: HeaderData? = null,
    @Expose @SerializedName("popup") val popup: Popup? = null
) : Serializable
