/*
 * Outer Gson wrapper for a make-payment reply; its payload sits under the JSON key response.
 */
package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MakePayment : Serializable {
    @SerializedName("response")
    @Expose
    var response: MakePaymentResponse? = null
}
