/*
 * Wraps one CardResponse read from the JSON key response; it stays null when that key is absent.
 */
package payments.zomato.paymentkit.cards.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.cards.response.CardResponse

class GenericResponseContainer : Serializable {
    @SerializedName("response")
    @Expose
    var responseContainer: CardResponse? = null
}
