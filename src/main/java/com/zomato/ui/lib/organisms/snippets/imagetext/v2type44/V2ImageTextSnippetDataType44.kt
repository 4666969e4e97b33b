/*
 * Holds the data for a type-44 image-text snippet. The title, two subtitles, image, click action,
 * background colour and tag carry Gson annotations mapping them to JSON keys. The id, image alpha,
 * animation repeat settings, piggyback data, background-animation flag and layout config carry no
 * such annotations and rely on their defaults. The interfaces let shared list and binding code
 * reach the text, image, action, colour and id through common types.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type44

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.TextDataProvider
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperMarker

/**
 * Because this is a data class, equals, hashCode and copy use every constructor field, including
 * the mutable ones. Changing imageAlpha or imageAnimationRepeatCount therefore changes equality.
 */
data class V2ImageTextSnippetDataType44(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("subtitle2")
    override val subtitle2Data: TextData? = null,
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("tag")
    val tagData: TagData? = null,

    override var id: String? = null,
    var imageAlpha: Float = IMAGE_ALPHA_VISIBLE,
    var imageAnimationMaxRepeatCount: Int? = null,
    var imageAnimationRepeatCount: Int = 0,
    var imageAnimationRepeatInterval: Long = 0L,
    var startImageAnimationOnBind: Boolean = true,

    var piggybackNetworkData: Any? = null,
    var shownViewBgAnimation: Boolean = false,
    var layoutConfig : LayoutConfigData? = null

) : BaseSnippetData(), TextDataProvider, ImageDataProvider, ClickActionProvider, UniversalRvData, RvHelperMarker, BackgroundColorHolder, Identifiable{
    companion object {
        /**
         * This is the default for imageAlpha and draws the image fully opaque.
         */
        const val IMAGE_ALPHA_VISIBLE = 1.0f
        /**
         * This preset draws the image at 30% opacity.
         */
        const val IMAGE_ALPHA_PARTIALLY_VISIBLE = 0.3f
    }
}
