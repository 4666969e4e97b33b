/*
 * Gson model for one content row: an optional left image and a message, both nullable.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContentData(
    @Expose @SerializedName("left_image") val leftImage : String?,
    @Expose @SerializedName("message") val message : String?
) : Serializable
