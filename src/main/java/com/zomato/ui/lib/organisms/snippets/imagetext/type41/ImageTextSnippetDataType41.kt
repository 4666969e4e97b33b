/*
 * Holds the content of one image-and-text snippet. Image, click action, title, first subtitle and
 * secondary actions are read through Gson field names. spanLayoutConfig, bgColor and titleMinLines
 * carry no such annotations, and the first two are overridable vars that callers can set after
 * parsing. ImageTextSnippetView consumes the whole object in setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type41

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ImageTextDataHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * The view turns the titleMinLines sentinel into a minimum of 1 line on its dummy title. Any other
 * value is passed straight through, so 3 makes that view at least 3 lines tall.
 */
data class ImageTextSnippetDataType41(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    var titleMinLines :Int = Int.MIN_VALUE // Int.MIN_VALUE means no minimum was set
) : InteractiveBaseSnippetData(), UniversalRvData, RadiusConfigHolder, ImageTextDataHolder, Marker2,
    BackgroundColorHolder, SpanLayoutProvider
