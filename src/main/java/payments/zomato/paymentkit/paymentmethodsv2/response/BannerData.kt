package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A banner above a payment options section, as the server sends it and as the list shows it; the
 * list copies it with the section id and its own corner radius. bottomSheetResponseWrapper is the
 * bottom sheet a tap opens, kept as the server sent it.
 */
class BannerData(
    val id: Long = 0,
    val cornerRadius: Float? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("subtitle_subtext") val subtitleSubtext: String? = null,
    @Expose @SerializedName("subtitle_subtext_color") val subtitleSubtextColor: String? = null,
    @Expose @SerializedName("bg_image_url") val image: String? = null,
    @Expose @SerializedName("bottom_sheet") val bottomSheetResponseWrapper: JsonObject? = null
) : Serializable {

    val subtitleSubtextColour: String?
        get() = subtitleSubtextColor

    val bgImageUrl: String?
        get() = image
}
