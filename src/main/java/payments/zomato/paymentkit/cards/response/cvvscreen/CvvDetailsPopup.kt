package payments.zomato.paymentkit.cards.response.cvvscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "what is CVV" sheet: a title, a subtitle and an image url.
 */
data class CvvDetailsPopup(
    @field:Expose @SerializedName("title") val title: String? = null,
    @field:Expose @SerializedName("subtitle") val subtitle: String? = null,
    @field:Expose @SerializedName("image") val image: String? = null
) : Serializable
