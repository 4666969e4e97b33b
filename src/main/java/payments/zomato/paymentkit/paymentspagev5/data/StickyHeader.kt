package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import java.io.Serializable

/**
 * The header kept on top of the payment options list: a checkbox row.
 */
data class StickyHeader(
    @Expose
    @SerializedName("checkbox")
    val imageTextCheckBox3Data: ImageTextCheckBox3Data? = null,
) : Serializable
