/*
 * Holds one snippet's content as deserialized by Gson, with each @SerializedName mapping a
 * snake_case JSON key onto a property and @Expose marking it for Gson. Every property is nullable
 * with a null default, so a missing key leaves its property null. ImageTextV2Type56ViewHolder
 * binds the texts, images, tags, bg_color and corner_radius, hiding views or falling back to
 * defaults where they are null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type56

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.ImageTextDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvDataMarker

/**
 * bgColor is the only var, so it can be reassigned after parsing, while the other properties are
 * val; titleData and clickAction override members of the implemented interfaces.
 */
data class V2ImageTextSnippetDataType56(
    @Expose
    @SerializedName("title") override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose
    @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose
    @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose
    @SerializedName("right_image") val rightImageData: ImageData? = null,
    @Expose
    @SerializedName("image") val imageData: ImageData? = null,
    @Expose
    @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose
    @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose
    @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose
    @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose
    @SerializedName("right_tag") val rightTagData: TagData? = null,
    @Expose
    @SerializedName("top_left_tag") val topLeftTagData: TagData? = null,
) : UniversalRvData, ClickActionProvider, ImageTextDataProvider, RvDataMarker
