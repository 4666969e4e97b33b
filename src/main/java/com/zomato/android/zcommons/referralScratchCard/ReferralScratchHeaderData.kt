/*
 * Gson model for the scratch card page header, with an optional title, subtitle, bottom button,
 * background image and colour, text colour and right-side icons, each read from its JSON key. It
 * is Serializable, so it can be handed around as one object. Only bgColor is a var, so it alone
 * can be reassigned after parsing.
 */
package com.zomato.android.zcommons.referralScratchCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * titleData, subtitleData and bgColor carry override, so they supply members of RadiusConfigHolder
 * and BackgroundColorHolder.
 */
data class ReferralScratchHeaderData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("text_color") val textColor: ColorData? = null,
    @Expose @SerializedName("right_icons") val rightIcons: List<IconData>? = null
) : Serializable, RadiusConfigHolder, BackgroundColorHolder
