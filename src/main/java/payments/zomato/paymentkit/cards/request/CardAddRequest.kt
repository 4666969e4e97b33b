/*
 * Carries a card token, display name and app id, which Gson writes under the keys card_token,
 * card_name and app_id.
 */
package payments.zomato.paymentkit.cards.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardAddRequest(
    @SerializedName("card_token") @Expose val cardToken: String,
    @SerializedName("card_name") @Expose val cardName: String,
    @SerializedName("app_id") @Expose val appId: String
) : Serializable
