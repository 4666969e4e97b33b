/*
 * Gson model for a redirection step: a checkout URL, a response URL and a zoomed-out view flag.
 */
package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * activateZoomedOutView is a non-null Boolean, so it reads false when the JSON omits it.
 */
class RedirectionConfig(
    @field:SerializedName("checkout_url") @field:Expose val checkoutUrl: String?,
    @field:SerializedName("response_url") @field:Expose val responseUrl: String?,
    @field:SerializedName("activate_zoomed_out_view") @field:Expose val activateZoomedOutView: Boolean
)
