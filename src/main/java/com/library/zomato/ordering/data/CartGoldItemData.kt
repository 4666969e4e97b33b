package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * The gold membership row of the cart: logo, texts, an action button and a right button. The
 * corner radii, loader source and loading state are set by the cart curator, not read from JSON.
 */
data class CartGoldItemData(
    @SerializedName("left_image") @Expose val leftImageData: ImageData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("right_title") @Expose val rightTitleData: TextData? = null,
    @SerializedName("button") @Expose val buttonData: ButtonData? = null,
    @SerializedName("right_button") @Expose val rightButtonData: ButtonData? = null,
    @SerializedName("animation_data") @Expose val animationData: AnimationData? = null,
    @SerializedName("snippet_config") @Expose val snippetConfig: SnippetConfig? = null
) : BaseTrackingData(), UniversalRvData, RadiusProvider {
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null
    var loaderSourceId: String? = null
    var isLoading: Boolean = false
}
