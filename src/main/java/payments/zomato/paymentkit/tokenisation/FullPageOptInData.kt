/*
 * Gson model for a full-page opt-in screen: status and message, a top banner image, title and
 * subtitle, a list of content rows, and two bottom buttons. Every field is nullable, so each must
 * be checked before use.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FullPageOptInData (
    @Expose @SerializedName ("status") val status : String?,
    @Expose @SerializedName ("message") val message: String?,
    @Expose @SerializedName ("top_banner_image") val topBannerImage : String?,
    @Expose @SerializedName ("content_list") val contentList : List<ContentData>?,
    @Expose @SerializedName ("title") val title : String?,
    @Expose @SerializedName ("subtitle") val subtitle : String?,
    @Expose @SerializedName ("bottom_button_1") val bottomButton1 : Button?,
    @Expose @SerializedName ("bottom_button_2") val bottomButton2 : Button?
) : Serializable
