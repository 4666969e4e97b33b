/*
 * Holds one tag-layout snippet that Gson parses from JSON: a title, a subtitle, a leading image, a
 * right button, a list of tags, a background color and a secondary click action. Only the fields
 * marked with @SerializedName and @Expose are read from JSON; spanLayoutConfig is set in code.
 * TagLayoutItemView reads this object in setData to draw the header, color the container and fill
 * its horizontal tag row.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * titleData, bgColorData and spanLayoutConfig are var, so they can be replaced after parsing.
 * Elements of items can still change in place: the view's setData fills in a missing tag font on
 * them.
 */
data class TagLayoutItemDataType3(
    @SerializedName("title")
    @Expose
    override var titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,

    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null,

    @SerializedName("items")
    @Expose
    val items: List<TagData>? = null,

    @SerializedName("bg_color")
    @Expose
    var bgColorData: ColorData? = null,

    @SerializedName("secondary_click_action")
    @Expose
    val secondaryClickAction: ActionItemData? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null

    ) : BaseSnippetData(), UniversalRvData, Marker2, RadiusConfigHolder, TitleSubtitleDataProvider, SpanLayoutProvider
