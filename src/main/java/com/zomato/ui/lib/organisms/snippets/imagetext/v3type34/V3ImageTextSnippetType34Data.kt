/*
 * Describes one image-text snippet as a data model read by Gson, where each SerializedName key
 * fills a field for the title, subtitles, left image, tag, buttons, right icon, colours, bottom
 * tooltip and separator. The class also implements several list and snippet interfaces, so shared
 * recycler and snippet code can read its click actions, colours, id and span through those types.
 * Four fields carry no Gson annotations and are plain vars.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type34

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.snippets.ZIconWithTextData

/**
 * Property names do not always match their JSON keys: title fills titleData, subtitle1 fills
 * subtitleData, button2 fills rightButton and subtitle3_list fills subtitleItemsData. A property
 * can be renamed only if its SerializedName value stays the same. Every constructor parameter has
 * a default, so code can build an instance with no arguments. showToolTipOnTag defaults to false
 * but is nullable, so readers must handle null as well. spanLayoutConfig, cornerRadius, id and
 * layoutConfigData are mutable and have no JSON key, so they can be assigned after construction.
 */
data class V3ImageTextSnippetType34Data(

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="title")
    override val titleData: TextData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="bottom_separator")
    val bottomSeparator: com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="subtitle1")
    override val subtitleData: TextData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="subtitle2")
    val subtitle2Data: TextData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="left_image")
    val leftImage: ImageData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="show_tooltip_on_tag")
    val showToolTipOnTag: Boolean? = false,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="tag")
    val tagData: TagData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="button")
    val button: ButtonData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="button2")
    val rightButton: ButtonData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="subtitle3_list")
    val subtitleItemsData: List<ZIconWithTextData>? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="gradient_data")
    override var gradientColorData: GradientColorData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="click_action")
    override val clickAction: ActionItemData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="right_icon")
    val rightIcon: IconData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="bg_color")
    override var bgColor: ColorData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="bottom_tooltip_data")
    val bottomToolTipData: V3ImageTextSnippetType34BottomToolTipData? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null,

    var cornerRadius: Float? = null,

    override var id : String? = null,

    var layoutConfigData: LayoutConfigData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value="bottom_radius")
    val bottomRadius: Float? = null

) : InteractiveBaseSnippetData(), RadiusConfigHolder, UniversalRvData, Identifiable, RvItemMarker,
    BackgroundColorHolder, SpanLayoutProvider, GradientColorAccessor {
    // Overrides getItemSpan only to forward it to SpanLayoutProvider's version. The qualified
    // super call names that interface, so the span for a given spanCount follows its rule and not
    // another supertype's.
    override fun getItemSpan(spanCount: Int): Int {
        return super<SpanLayoutProvider>.getItemSpan(spanCount)
    }
}
