/*
 * Holds the optional title, two subtitles and image of one animation's centre container, read by
 * Gson from title, subtitle1, subtitle2 and image.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Serializable so it can travel inside PremiumCheckoutAnimationStateData as centerContainerData.
 */
data class AnimationStateDataContainer(
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,
        @SerializedName("subtitle1")
        @Expose
        val subtitle1Data: TextData? = null,
        @SerializedName("subtitle2")
        @Expose
        val subtitle2Data: TextData? = null,
        @SerializedName("image")
        @Expose
        val imageData: ImageData? = null
) : Serializable
