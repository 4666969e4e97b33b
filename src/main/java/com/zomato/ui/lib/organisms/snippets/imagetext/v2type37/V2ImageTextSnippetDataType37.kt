/*
 * Describes one type 37 image-text snippet for a recycler list, parsed from JSON: title, subtitle,
 * image, a right button, a tap action and styling such as colours, gradient, border and corner
 * radius. The "bg_color" key fills snippetBg, not the bgColor required by BackgroundColorHolder.
 * bgColor and spanLayoutConfig carry no Gson annotations, unlike the other JSON fields. Several
 * styling fields are var and can be changed after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type37

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasBorder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Every constructor property, vars included, feeds equals, hashCode and copy, so changing a var
 * such as cornerRadius after storing the item in a hash-based collection changes its hash.
 * additionalTruncatePadding is non-null and defaults to 0f.
 */
data class V2ImageTextSnippetDataType37(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("right_button")
    val rightButton: ButtonData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("bg_color")
    val snippetBg: ColorData? = null,
    @Expose
    @SerializedName("border_color")
    var borderColor: ColorData? = null,
    @Expose
    @SerializedName("corner_radius")
    var cornerRadius: Float? = null,
    @Expose
    @SerializedName("subtitle_tail_text_color")
    var subtitleTailTextColor: ColorData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("gradient")
    val gradientColorData: GradientColorData? = null,
    @Expose
    @SerializedName("border")
    override var border: Border? = null,
    var additionalTruncatePadding: Float = 0f
) : BaseSnippetData(),
    RvItemMarker,
    BackgroundColorHolder,
    SpanLayoutProvider,
    HasBorder,
    HasTitleData,
    UniversalRvData
