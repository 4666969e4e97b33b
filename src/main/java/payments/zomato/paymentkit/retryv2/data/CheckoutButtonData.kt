/*
 * Gson model pairing the optional left and right halves of a checkout button, where a missing side
 * leaves its field null.
 */
package payments.zomato.paymentkit.retryv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.basePaymentHelper.CartButtonRightButtonData
import java.io.Serializable

data class CheckoutButtonData(
    @SerializedName("left_button")
    @Expose
    val leftButtonData: CartButtonLeftButtonData? = null,

    @SerializedName("right_button")
    @Expose
    val rightButtonData: CartButtonRightButtonData? = null

) : Serializable
