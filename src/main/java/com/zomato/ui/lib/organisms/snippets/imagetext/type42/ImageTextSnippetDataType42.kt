/*
 * Holds the Gson-mapped content of a snippet made of an image, a title and a subtitle, plus its
 * click action, card fill, border and corner radius. ImageTextType42ViewHolder reads these fields
 * to size the image, bind the texts and paint the card. bgColor and subtitleMinLines have no Gson
 * annotations.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type42

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * A non-null gradientColor takes priority over backgroundColor, borderColor and cornerRadius, and
 * the view writes its cornerRadius on every bind. A subtitleMinLines above 1 reserves a second
 * subtitle line.
 */
data class ImageTextSnippetDataType42(
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") var backgroundColor: ColorData? = null,
    @Expose @SerializedName("gradient") var gradientColor: GradientColorData? = null,
    override var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    var subtitleMinLines: Int = 1
) : BaseSnippetData(), BgColorHolder, UniversalRvData, Marker2, BackgroundColorHolder
