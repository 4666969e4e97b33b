/*
 * Describes a ticket snippet parsed by Gson, with a top image and top title, a main title, two
 * subtitles, a bottom image, background image, color and gradient, a scallop color and primary and
 * secondary click actions. SerializedName maps JSON keys that differ from property names: "image"
 * fills topImage, "title2" fills topTitleData and "image2" fills bottomImage. Every field defaults
 * to null, so any key missing from the JSON leaves its property null.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.TicketDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker

/**
 * bgColor is the only var, so it alone can be reassigned after parsing. titleData, subtitle2Data,
 * bgColor, clickAction and secondaryClickActions override members of the implemented types, while
 * subtitleData and topTitleData are this class's own fields.
 */
data class TicketSnippetType7Data(
    @Expose @SerializedName("image") val topImage: ImageData? = null,
    @Expose @SerializedName("title2") val topTitleData: TextData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") override val subtitle2Data: TextData? = null,
    @Expose @SerializedName("image2") val bottomImage: ImageData? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
    @Expose @SerializedName("scallop_color_config") val scallopColorConfig: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), TicketDataProvider, BackgroundColorHolder, UniversalRvData, Marker
