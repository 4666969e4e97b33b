/*
 * Holds message and status strings from JSON; both default to null, which also gives a no-argument
 * constructor.
 */
package payments.zomato.paymentkit.cards.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardRecacheResponse(
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("status") @Expose val status: String? = null
) : Serializable
