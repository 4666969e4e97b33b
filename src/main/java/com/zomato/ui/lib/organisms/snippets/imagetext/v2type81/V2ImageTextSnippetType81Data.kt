/*
 * Holds the content of a type-81 snippet as parsed by Gson. It has a left image, title, subtitle
 * with its own image, click actions and a list of RightTags items. Fields are filled from the keys
 * named in @SerializedName and stay null when a key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type81

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * Unlike the type-80 data, this class does not implement VerticalSubtitleCardData or HasTagData.
 */
class V2ImageTextSnippetType81Data :
    InteractiveBaseSnippetData(),
    UniversalRvData,
    Marker2,
    BackgroundColorHolder,
    RadiusConfigHolder,
    HasImageData {
    @SerializedName("right_icon")
    @Expose
    val iconData: IconData? = null

    @SerializedName("left_image")
    @Expose
    override val imageData: ImageData? = null

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null

    /**
     * This image is separate from imageData, which comes from left_image.
     */
    @SerializedName("subtitle_image")
    @Expose
    val subtitleImage: ImageData? = null

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null

    /**
     * The JSON key right_views differs from the Kotlin name. Renaming the property is harmless,
     * but changing the annotation changes which key is read.
     */
    @SerializedName("right_views")
    @Expose
    val rightTags: List<RightTags>? = null

    /**
     * This is a var, so it can be reassigned after parsing, unlike the val fields.
     */
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null
}
