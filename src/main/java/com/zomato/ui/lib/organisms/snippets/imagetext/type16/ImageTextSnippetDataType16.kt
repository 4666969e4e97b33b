/*
 * Holds the server-sent content of one image-text snippet. Gson fills every field that has @Expose
 * and @SerializedName from the JSON key named there. layoutConfig and spacingConfiguration carry
 * no such annotations, so code sets them after parsing. ImageTextSnippetType16View reads these
 * fields in setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvDataMarker

/**
 * Every property defaults to null, so any JSON key may be missing. The view uses a null
 * bgImageData as its cue to draw a rounded background from bgColor and borderColor instead of
 * showing an image.
 */
data class ImageTextSnippetDataType16(

    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    val subtitleData1: TextData? = null,
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null,
    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null,
    @Expose
    @SerializedName("right_icon")
    val rightIcon: IconData? = null,
    @Expose
    @SerializedName("bg_image")
    val bgImageData: ImageData? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,

    var layoutConfig: LayoutConfigData? = null,

    override var spacingConfiguration: SpacingConfiguration? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RvDataMarker,
    SpacingConfigurationHolder
