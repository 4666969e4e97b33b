/*
 * Holds the result returned by the tokenize call: a status, a card token and a message. Each
 * defaults to null, so a key missing from the JSON leaves its field null.
 */
package payments.zomato.paymentkit.cards.winecellar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardTokenizeResponse(
    @field:Expose @SerializedName("status") val status: String? = null,
    @field:Expose @SerializedName("token") val cardToken: String? = null,
    @field:Expose @SerializedName("message") val message: String? = null
): Serializable
