package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Ids sent with the tokenisation consent ("track_id", "card_id").
 */
data class CardTokenisationData(
    @Expose @SerializedName("track_id") val trackId: String? = null,
    @Expose @SerializedName("card_id") val cardId: String? = null
) : Serializable
