/*
 * Serializable Gson wrapper holding one optional string taken from the "text" key.
 */
package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TitleData(
    @field:Expose @field:SerializedName("text") val text: String?
) : Serializable
