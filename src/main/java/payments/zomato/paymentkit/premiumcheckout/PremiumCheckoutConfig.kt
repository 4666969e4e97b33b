/*
 * Bundles the parsed animation states with order details.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * orderId, resId and amount have no JSON annotations and are vars, so they can be set after
 * parsing.
 */
data class PremiumCheckoutConfig(
        @SerializedName("animation_states")
        @Expose
        val animationStates: List<PremiumCheckoutAnimationState>? = null,
        var orderId: String? = null,
        var resId: String? = null,
        var amount: String? = null
) : Serializable
