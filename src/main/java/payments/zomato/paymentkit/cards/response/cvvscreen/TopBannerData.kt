/*
 * Describes a banner's optional icon, title, background color and border color, which Gson fills
 * from snake_case JSON keys; it is Serializable so it can be passed as a Java-serialized object.
 */
package payments.zomato.paymentkit.cards.response.cvvscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.models.IconData
import payments.zomato.paymentkit.models.TitleData

data class TopBannerData(
    @field:Expose @SerializedName("icon") val iconData: IconData?,
    @field:Expose @SerializedName("title") val titleData: TitleData?,
    @field:Expose @SerializedName("bg_color") val bgColor: String?,
    @field:Expose @SerializedName("border_color") val borderColor: String?
): Serializable
