/*
 * Serializable Gson model pairing an icon code with its colour as a hex string; either may be
 * null.
 */
package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IconData(
    @Expose @SerializedName("code") val code: String?,
    @Expose @SerializedName("color_hex") val color: String?
) : Serializable
