/*
 * Describes one image-text card item as Gson reads it from JSON, with each @SerializedName key
 * mapped onto a property. Every parameter has a default, so Kotlin emits a no-argument constructor
 * and keys missing from the JSON keep these defaults. spacingConfiguration, shouldShowMargin and
 * shouldNotShowElevation have no @Expose. A Gson set to honour only exposed fields therefore
 * leaves them at their defaults unless code sets them. Because the item is Serializable, any
 * non-null field values must be serializable as well.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.organisms.snippets.helper.CornerType

import java.io.Serializable

/**
 * cornerRadius accepts either "corner_radius" or "bg_corner_radius" and is taken as dp by the card
 * view. The card view draws its stroke from border, not from borderColor.
 */
data class V3ImageTextSnippetDataType2(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("right_title")
    val rightTitle: TextData? = null,
    @Expose
    @SerializedName("right_subtitle")
    val rightSubtitle: TextData? = null,
    @Expose
    @SerializedName("left_image")
    val leftImage: ImageData? = null,
    @Expose
    @SerializedName("bg_color")
    val snippetBg: ColorData? = null,
    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null,
    @Expose
    @SerializedName("corner_radius", alternate = ["bg_corner_radius"])
    var cornerRadius: Float? = null,
    @Expose
    @SerializedName("bg_corner_type")
    var cornerType: CornerType = CornerType.NONE,
    override var spacingConfiguration: SpacingConfiguration? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData?=null,
    @Expose
    @SerializedName("border")
    val border: Border?=null,
    var shouldShowMargin: Boolean = false,
    var shouldNotShowElevation: Boolean = true
) : UniversalRvData, Marker2, SpacingConfigurationHolder, HasTitleData, BgColorProvider, Serializable{
}
