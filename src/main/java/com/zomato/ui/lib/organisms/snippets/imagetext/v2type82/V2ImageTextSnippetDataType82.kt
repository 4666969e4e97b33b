/*
 * Holds the content of one image-and-text snippet: a title, two subtitles, a button, an image, a
 * background colour, a corner radius and a border, plus span layout, corner type, click and
 * spacing settings. Only the fields marked with @SerializedName and @Expose are tied to explicit
 * JSON keys. The view in this package reads an instance through setData and draws it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type82

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ImageTextDataHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.helper.CornerType

/**
 * Title, subtitle and image override ImageTextDataHolder, but the JSON key subtitle2 maps to
 * subtitleData2, which overrides nothing and is read directly by the view. cornerRadius and the
 * border width are dp values that the view converts to pixels. bgColor, border, cornerRadius,
 * spanLayoutConfig and cornerType are var, so they can be changed after parsing, and cornerType
 * defaults to ROUNDED.
 */
data class V2ImageTextSnippetDataType82(
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitleData2: TextData? = null,
    @SerializedName("button") @Expose val button: ButtonData? = null,
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    @SerializedName("corner_radius") @Expose var cornerRadius: Float? = null,
    @SerializedName("border") @Expose override var border: Border? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    var cornerType: CornerType = CornerType.ROUNDED,
    override val clickAction: ActionItemData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    Identifiable,
    ImageTextDataHolder,
    RadiusConfigHolder,
    Marker2,
    BackgroundColorHolder,
    SpanLayoutProvider,
    SpacingConfigurationHolder
