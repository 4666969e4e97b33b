/*
 * Gson model pairing an action type string with optional card tokenisation details; Serializable,
 * and every field nullable.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ClickAction(
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("card_tokenization_details") val cardTokenisationData: CardTokenisationData?
) : Serializable
