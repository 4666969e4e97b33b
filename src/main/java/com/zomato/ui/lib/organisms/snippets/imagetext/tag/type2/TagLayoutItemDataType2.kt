/*
 * Describes one tag item for the type 2 tag layout. Gson reads it from JSON through the serialized
 * names on its exposed fields: title, subtitle, image, click action, border colour and background
 * colour. titleData and subtitleData fulfil ImageTextDataProvider, and spanLayoutConfig fulfils
 * SpanLayoutProvider.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageTextDataProvider
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * spanLayoutConfig is the only mutable property and, unlike the rest, carries no Gson annotations;
 * every field defaults to null, so absent JSON keys leave it null.
 */
data class TagLayoutItemDataType2(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") val actionItemData: ActionItemData? = null,
    @Expose @SerializedName("border_color") val borderColorData: ColorData? = null,
    @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null

) : BaseSnippetData(), UniversalRvData, Marker2, RadiusConfigHolder, ImageTextDataProvider, SpanLayoutProvider
