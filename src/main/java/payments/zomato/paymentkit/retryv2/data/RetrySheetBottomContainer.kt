/*
 * Gson model for a retry sheet's bottom area, with an optional checkbox container and an optional
 * checkout button, both null when their keys are absent.
 */
package payments.zomato.paymentkit.retryv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import java.io.Serializable

data class RetrySheetBottomContainer(

    @SerializedName("checkbox_container")
    @Expose
    val bottomCheckboxContainer: ImageTextCheckBox3Data? = null,

    @SerializedName("checkout_button")
    @Expose
    val checkoutButton: CheckoutButtonData? = null,

    ) : Serializable
