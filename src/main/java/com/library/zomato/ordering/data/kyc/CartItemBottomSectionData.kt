package com.library.zomato.ordering.data.kyc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import java.io.Serializable

/**
 * A strip under the cart items (gifting, number sharing, KYC and the like): an image, up to three
 * lines of text and on the right a button, text, icon or animated image. A positive
 * auto_refresh_timeout makes the strip refresh itself after that many seconds.
 */
data class CartItemBottomSectionData(
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("secondary_subtitle") @Expose val secondarySubtitleData: TextData? = null,
    @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
    @SerializedName("right_text") @Expose val rightText: TextData? = null,
    @SerializedName("right_icon") @Expose val rightIcon: IconData? = null,
    @SerializedName("right_image") @Expose val rightImage: ImageData? = null,
    @SerializedName("click_action") @Expose val actionItemData: ActionItemData? = null,
    @SerializedName("auto_refresh_timeout") @Expose val auto_refresh_timeout: Long? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null
) : UniversalRvData, RadiusProvider, BackgroundColorHolder, Serializable {
    // Set by the cart curator when the strip is rounded; never read from JSON.
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null

    // Start of the auto_refresh_timeout window in ms; not from JSON.
    var autoRefreshTimeoutStartTime: Long? = null
}
