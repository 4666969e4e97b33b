/*
 * Holds the server data for the type-18 image-text snippet, which Gson fills from the JSON keys
 * named in each @SerializedName. V2ImageTextType18View reads it in setData. There, the title,
 * subtitles, image, colours, border type, elevation and inactive flag shape a ticket-style card.
 * The whole object is handed back to the listener when the card is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.SecondaryActionsHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * Every parameter has a default, so a no-argument constructor exists and absent keys keep these
 * defaults. isInActive starts as false but JSON can still set it to null, and the view treats null
 * like false. bgColor is the only var.
 */
data class V2ImageTextSnippetDataType18(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,

    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,

    @SerializedName("subtitle2")
    @Expose
    val secondarySubtitleData: TextData? = null,

    @SerializedName("is_inactive")
    @Expose
    val isInActive: Boolean? = false,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,

    @SerializedName("border_type")
    @Expose
    val borderType: String? = null,

    @SerializedName("elevation")
    @Expose
    val elevation: Float? = null

) : InteractiveBaseSnippetData(),
    UniversalRvData,
    Marker2,
    RadiusConfigHolder,
    SecondaryActionsHolder,
    BackgroundColorHolder
