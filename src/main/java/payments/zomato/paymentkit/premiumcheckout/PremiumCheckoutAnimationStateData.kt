/*
 * Carries one state's payload: a centre container, an overlay animation and a duration read from
 * cancel_order_duration.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData

import java.io.Serializable

/**
 * cancelDuration is the only var here, so it can be changed after Gson fills the object; every
 * field may be null.
 */
data class PremiumCheckoutAnimationStateData(
        @SerializedName("center_container")
        @Expose
        val centerContainerData: AnimationStateDataContainer? = null,
        @SerializedName("cancel_order_duration")
        @Expose
        var cancelDuration: Int? = null,
        @SerializedName("overlay_animation")
        @Expose
        val overlayAnimationData: AnimationData? = null
) : Serializable
