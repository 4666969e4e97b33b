/*
 * Gson model for one titled card section; a field is null when its JSON key is missing.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardsData(
    @Expose @SerializedName("section_title") val title: String?,
    @Expose @SerializedName("data") val items: List<ZCardData>?
) : Serializable
