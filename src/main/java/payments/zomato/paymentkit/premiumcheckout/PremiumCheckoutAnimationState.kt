/*
 * Describes one animation state by a type string and an untyped data payload.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson parses this class through PremiumCheckoutJsonDeserializer, so the concrete runtime type of
 * data is set there.
 */
@JsonAdapter(PremiumCheckoutJsonDeserializer::class)
data class PremiumCheckoutAnimationState(
        @SerializedName("type")
        @Expose
        val type: String? = null,
        @SerializedName("data")
        @Expose
        val data: Any? = null
        ) : Serializable
