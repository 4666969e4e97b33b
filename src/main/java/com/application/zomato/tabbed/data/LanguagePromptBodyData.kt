/*
 * Holds the server-sent content of a prompt body: title and subtitle text, colors, a primary
 * button, a Lottie animation and display flags. Gson reads each JSON key named in @SerializedName
 * into its property, and a missing key leaves that property null.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every property is nullable with a null default, so readers must handle absent values. The JSON
 * key dot fills dotColor, and prompt_type arrives as a free-form string rather than an enum.
 */
data class LanguagePromptBodyData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subTitle: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    val backgroundColor: ColorData? = null,
    @SerializedName("primary_button")
    @Expose
    val primaryButton: ButtonData? = null,
    @SerializedName("dot")
    @Expose
    val dotColor: ColorData? = null,
    @Expose
    @SerializedName("prompt_type")
    val promptType: String? = null,
    @Expose
    @SerializedName("shimmer")
    val shimmer: Boolean? = null,
    @Expose
    @SerializedName("language_button_lottie")
    val languageButtonLottie: AnimationData? = null,
    @SerializedName("show_language_bottom_sheet")
    @Expose
    val showLanguageBottomSheet: Boolean? = null
) : Serializable
