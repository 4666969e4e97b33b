/*
 * Serializable Gson model for a warning banner: body text with an icon code, icon and text
 * colours, and a background colour.
 */
package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The properties are vals set to null and have no constructor parameters, so they receive values
 * only from Gson writing the fields by reflection.
 */
class WarningBanner : Serializable {
    @SerializedName(value = "body")
    @Expose
    val body: String? = null

    @SerializedName(value = "icon_color")
    @Expose
    val iconColor: String? = null

    @SerializedName(value = "text_color")
    @Expose
    val textColor: String? = null

    @SerializedName(value = "icon_code")
    @Expose
    val iconCode: String? = null

    @SerializedName(value = "background_color")
    @Expose
    val backgroundColor: String? = null
}
