/*
 * Holds the Gson-mapped content of a type 9 accordion snippet: each annotated field reads the JSON
 * key named in its @SerializedName, and every field is nullable with a null default. The nested
 * middle container holds left and right containers, which the view reads for gradients, titles and
 * subtitles.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The title and bottom_subtitle keys fill titleData and subtitleData, which the interfaces
 * declare. cornerRadius and id have no Gson annotations and are var, so they can be assigned after
 * construction; a null cornerRadius makes the view fall back to its spacing dimension.
 */
data class AccordionSnippetDataType9(
    @Expose @SerializedName("bg_color") val snippetBGColor: ColorData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("top_left_image") val topLeftImageData: ImageData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("top_separator") val topSeparator: SnippetConfigSeparator? = null,
    @Expose
    @SerializedName("middle_container")
    val middleContainer: AccordionSnippetDataMiddleSectionType9? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("bottom_subtitle") override val subtitleData: TextData? = null,
    var cornerRadius: Float? = null,
    override var id: String? = null
) : BaseTrackingData(), RadiusConfigHolder, UniversalRvData, Identifiable
