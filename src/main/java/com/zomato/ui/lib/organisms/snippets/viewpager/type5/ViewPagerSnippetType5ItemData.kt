/*
 * Holds one type-5 pager page as Gson parses it: an image, a title, four subtitles and two colours
 * for the right-hand info panel. Every field is nullable and defaults to null, so a missing JSON
 * key leaves that field null.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData

/**
 * The JSON key subtitle1 maps to subtitleData. bgColor2 and borderColor2 are read only for the
 * item view's info-panel background.
 */
data class ViewPagerSnippetType5ItemData(
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,

    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    val subtitleData: TextData? = null,

    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,

    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,

    @SerializedName("subtitle4")
    @Expose
    val subtitle4Data: TextData? = null,

    @SerializedName("border_color2")
    @Expose
    val borderColor2: ColorData? = null,

    @SerializedName("bg_color2")
    @Expose
    val bgColor2: ColorData? = null,
) : BaseViewPagerItemData()
