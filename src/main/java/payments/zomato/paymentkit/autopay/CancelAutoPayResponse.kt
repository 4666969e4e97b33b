/*
 * Gson model of the cancel-autopay response. Gson fills the three exposed fields by their JSON
 * names, and each field stays null when its key is absent.
 */
package payments.zomato.paymentkit.autopay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.models.Response.Popup

class CancelAutoPayResponse : Serializable {
    @SerializedName("status")
    @Expose
    val status: String? = null

    @SerializedName("message")
    @Expose
    val message: String? = null

    @SerializedName("popup")
    @Expose
    val popup: Popup? = null
}
