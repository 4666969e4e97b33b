/*
 * Holds two nullable texts read from the JSON keys title and bottom_text for the add-card button.
 */
package payments.zomato.paymentkit.cards.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddCardButtonData(@SerializedName("title") @Expose val buttonTitle: String?,
                             @SerializedName("bottom_text") @Expose val bottomTitle: String?) : Serializable
