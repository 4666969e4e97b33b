/*
 * A Gson model for the type 6 text-button snippet. It holds a title, subtitle, background colour,
 * left image, right tag and a bottom container of two buttons. Each field is read from the JSON
 * key in its SerializedName and defaults to null, so a missing key leaves that field null. The
 * shared title, subtitle and background interfaces let generic code read those fields without
 * knowing this type.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitleData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * bgColor is the only var, so it is the one field that can change after parsing.
 */
data class TextButtonSnippetType6Data(
    @SerializedName(value = "title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName(value = "subtitle")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName(value = "bottom_container")
    @Expose
    val bottomContainer: BottomContainer? = null,

    @SerializedName(value = "bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName(value = "left_image")
    @Expose
    val leftImageData: ImageData? = null,

    @SerializedName(value = "right_tag")
    @Expose
    val rightTagData: TagData? = null

) : BaseSnippetData(), UniversalRvData, Marker2, HasTitleData, HasSubtitleData, BackgroundColorHolder
