/*
 * Expanded area of a type-3 payment snippet, with a background colour and separate left and right
 * buttons. Gson fills each property from JSON and leaves it null when its key is missing.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class PaymentSnippetType3ExpandedContainerData(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("right_button") val rightButtonData: ButtonData? = null,
    @Expose @SerializedName("left_button") val leftButtonData: ButtonData? = null
) : Serializable
