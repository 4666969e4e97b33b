/*
 * Holds the cart button payload parsed from JSON by Gson. Each field maps to its snake_case key
 * through @SerializedName and carries @Expose, so an expose-only Gson still reads it.
 */
package payments.zomato.paymentkit.basePaymentHelper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every field defaults to null, so a key that is absent or null in the JSON leaves it null. The
 * Boolean? flags therefore have three states, and callers must handle null apart from false.
 */
data class CartButtonNetworkData(

    @Expose
    @SerializedName("right_button")
    val rightButtonData: CartButtonRightButtonData? = null,

    @Expose
    @SerializedName("message_container")
    val messageContainer: CartButtonMessageContainer? = null,

    @Expose
    @SerializedName("confirmation_data")
    val confirmationData: CartButtonConfirmationData? = null,

    @Expose
    @SerializedName("should_hide_left_view")
    val shouldHideLeftView: Boolean? = null,

    @Expose
    @SerializedName("is_icon_continuous")
    val isIconContinuous: Boolean? = null,

    @Expose
    @SerializedName("should_add_animation")
    val shouldAddAnimation: Boolean? = null,

    @Expose
    @SerializedName("additional_params")
    val additionalParams: Map<String, String>? = null,

    @Expose
    @SerializedName("payment_method_button")
    val paymentMethodButton: PaymentMethodButton? = null

) : BaseTrackingData()
