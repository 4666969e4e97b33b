/*
 * Describes the expanded area of a type-2 payment snippet: a background colour, a text field and a
 * button, each read by Gson from its JSON key.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.textfield.TextFieldData

import java.io.Serializable

/**
 * Implements Serializable; a property stays null whenever its key is missing from the JSON.
 */
data class PaymentSnippetType2ExpandedContainerData(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("text_field_object") val textFieldData: TextFieldData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null
) : Serializable
