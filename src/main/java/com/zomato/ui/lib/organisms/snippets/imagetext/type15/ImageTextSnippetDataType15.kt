/*
 * Holds the data for one image-text snippet as parsed by Gson: three text slots, an image, an
 * optional progress bar, primary and secondary click actions, and background colour, border colour
 * and corner radius. ZImageTextSnippetType15 binds these fields, and uses the border colour to
 * choose the spacing and stroke and the radius to round the background.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker

/**
 * Each field defaults to null, so a key missing from the JSON leaves that field null. Only bgColor
 * and cornerRadius are var, so they can be changed after parsing.
 */
data class ImageTextSnippetDataType15(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitleData1: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitleData2: TextData? = null,
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("progress_bar") @Expose val progressBarData: ProgressBarData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("corner_radius") @Expose var cornerRadius: Int? = null
) : InteractiveBaseSnippetData(), UniversalRvData, Marker, BackgroundColorHolder
