/*
 * Gson model for a text snippet with a title, a subtitle, and an optional right icon and right
 * button. Each field is annotated with @Expose and its JSON key. Every field defaults to null, so
 * a missing key leaves null. TypeButtonAndIconView hides the subtitle, button and icon when they
 * are null. The overridden members satisfy InteractiveBaseSnippetData and the RecyclerView
 * interfaces listed on the class.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * spanLayoutConfig, bgColor and identificationData are var, so they can be reassigned after
 * parsing. The other fields are fixed once the object is built.
 */
data class TextSnippetDataTypeButtonAndIcon(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("right_icon") val rightIconData: IconData? = null,
    @Expose @SerializedName("right_button") val rightButtonData: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("span_layout_config") override var spanLayoutConfig: SpanLayoutConfig? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("identification_data") override var identificationData: IdentificationData? = null,
    @Expose @SerializedName("layout_config_data") val layoutConfigData: LayoutConfigData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, Marker2, BackgroundColorHolder, SpanLayoutProvider
