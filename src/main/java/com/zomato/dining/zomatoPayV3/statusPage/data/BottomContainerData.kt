/*
 * Models the bottom section of the dining pay status page as Gson data: title, subtitle, image,
 * tag, separator and background settings. It can nest a BottomButtonContainer read from
 * bottom_button_container. It is exposed through BackgroundColorHolder and RadiusConfigHolder and
 * can be passed around as Serializable.
 */
package com.zomato.dining.zomatoPayV3.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

import java.io.Serializable

/**
 * bgColor is the only var, so a holder can reassign the color after parsing. titleData and
 * subtitleData override interface members. bgColorRatio is nullable and stays null when its key is
 * absent.
 */
data class BottomContainerData(
    @Expose @SerializedName(value = "title") override val titleData: TextData? = null,
    @Expose @SerializedName(value = "subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName(value = "image") val image: ImageData? = null,
    @Expose @SerializedName(value = "tag") val tag: TagData? = null,
    @Expose @SerializedName(value = "separator") val separator: SnippetConfigSeparator ?= null,
    @Expose @SerializedName(value = "bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName(value = "bg_color_ratio") val bgColorRatio : Float ?= null,
    @Expose @SerializedName(value = "bottom_button_container") val bottomButtonContainer : BottomButtonContainer ?= null,
): Serializable, BackgroundColorHolder, RadiusConfigHolder
