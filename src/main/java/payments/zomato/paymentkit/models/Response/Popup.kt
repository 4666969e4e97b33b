/*
 * Content for one popup: an icon, a message and a subtitle, each null when its key is missing. As
 * a data class, two popups are equal when all three fields match.
 */
package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import payments.zomato.paymentkit.models.IconData

data class Popup(
    @SerializedName("icon")
    @Expose
    val iconData: IconData? = null,

    @SerializedName("message")
    @Expose
    val message: String? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle: String? = null
) : Serializable
