/*
 * Single-value enum that Gson reads from the string delivery_instructions.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class NextPageDataSelectPaymentSource {
    @SerializedName("delivery_instructions")
    @Expose
    DELIVERY_INSTRUCTIONS;

    /**
     * Repeats the serialized name by hand; changing one without the other makes them disagree.
     */
    val value: String = "delivery_instructions"
}
