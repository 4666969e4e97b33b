/*
 * Holds optional colors for an address snippet: background, title, subtitle, disclaimer, left and
 * right icons, and the action button's text and background. Gson fills each ColorData field from
 * its snake_case JSON key.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * Every field defaults to null, so a color whose key is missing stays unset. Because the class
 * implements Serializable, any ColorData it holds must also be serializable for Java serialization
 * to succeed.
 */
data class AddressSnippetColorConfig (
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("title_color")
    @Expose
    val titleColor: ColorData? = null,
    @SerializedName("subtitle_color")
    @Expose
    val subTitleColor: ColorData? = null,
    @SerializedName("disclaimer_color")
    @Expose
    val disclaimerColor: ColorData? = null,
    @SerializedName("left_icon_color")
    @Expose
    val leftIconColor: ColorData? = null,
    @SerializedName("right_icon_color")
    @Expose
    val rightIconColor: ColorData? = null,
    @SerializedName("action_button_color")
    @Expose
    val actionButtonColor: ColorData? = null,
    @SerializedName("action_button_bg_color")
    @Expose
    val actionButtonBgColor: ColorData? = null): Serializable
