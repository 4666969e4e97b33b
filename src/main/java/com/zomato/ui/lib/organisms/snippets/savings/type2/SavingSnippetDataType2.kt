/*
 * Gson model for the second savings snippet type. Each field is read from the JSON key in its
 * SerializedName, and Expose marks it for Gson when exposure filtering is on.
 * ZSavingSnippetType2.setData reads these fields to fill its title, subtitle, separator, buttons
 * and bottom image or animation.
 */
package com.zomato.ui.lib.organisms.snippets.savings.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RoundedBackgroundHolder

/**
 * Every field is nullable and defaults to null, so any key missing from the JSON leaves that part
 * unset. The view then hides the separator and falls back to a white background. The holder
 * interfaces let shared helpers read the title, subtitle, corner radius and background colour
 * without knowing this type. cornerRadius and bgColor are var, so they can be changed after
 * parsing.
 */
data class SavingSnippetDataType2(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,

    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null,

    @SerializedName("bottom_button")
    @Expose
    val bottomButton: ButtonData? = null,

    @SerializedName("bottom_right_image")
    @Expose
    val bottomRightImage: ImageData? = null,

    @SerializedName("middle_separator")
    @Expose
    val middleSeparator: SnippetConfigSeparator? = null,

    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Int? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null
) : BaseSnippetData(),
    TitleSubtitleDataHolder,
    UniversalRvData,
    RoundedBackgroundHolder,
    BackgroundColorHolder
