/*
 * Serializable Gson model for no-CVV content: title and subtitle text plus an animation, each
 * optional and null by default.
 */
package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitleData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The title and subtitle override HasTitleData and HasSubtitleData, so code typed against those
 * interfaces can read them; since every parameter has a default, Gson gets a no-argument
 * constructor.
 */
data class NoCvvDetailsData(
    @field:Expose @field:SerializedName("title") override val titleData: TextData? = null,
    @field:Expose @field:SerializedName("subtitle") override val subtitleData: TextData? = null,
    @field:Expose @field:SerializedName("animation_data") val animationData: AnimationData? = null
) : HasTitleData, HasSubtitleData, Serializable
