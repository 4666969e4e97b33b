/*
 * Gson model for an alert-box reply: a status, a message and the popup read from the popup_object
 * key. It is Serializable, so it can be passed in a Bundle.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AlertBoxDataResponse(
    @SerializedName("status")
    @Expose
    val status: String?,

    @SerializedName("message")
    @Expose
    val message: String?,

    @SerializedName("popup_object")
    @Expose
    val popUp: PopUp?
) : Serializable
