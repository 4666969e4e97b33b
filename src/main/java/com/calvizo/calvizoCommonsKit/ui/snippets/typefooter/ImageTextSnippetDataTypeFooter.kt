/*
 * Data model for the footer snippet, read from JSON through the serialized keys below.
 * spanLayoutConfig and bgColor have no serialized name and are mutable, so list code sets them
 * after parsing.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typefooter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Every field defaults to null. A missing title or highlighted title hides its view, and a missing
 * layout config falls back to default spacing. The click actions are not read by
 * ImageTextFooterView, whose listener receives this whole object.
 */
data class ImageTextSnippetDataTypeFooter(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("highlighted_title")
    @Expose
    val highlightedTitleData: TextData? = null,

    @SerializedName("title_right_icon")
    @Expose
    val titleRightIconData: IconData? = null,

    @SerializedName("layout_config_data")
    @Expose
    val layoutConfigData: LayoutConfigData? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null

) : InteractiveBaseSnippetData(), UniversalRvData, Marker, BackgroundColorHolder, SpanLayoutProvider
