/*
 * Serializable Gson model for a group of buttons with an orientation string; both fields default
 * to null.
 */
package payments.zomato.paymentkit.basePaymentHelper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class ButtonList(
    @Expose
    @SerializedName("orientation")
    val orientation: String? = null,

    @Expose
    @SerializedName("items")
    val items: List<ButtonData>? = null
) : Serializable
