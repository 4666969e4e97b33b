package com.application.zomato.faq.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The FAQ page toolbar as the server sends it.
 */
data class GenericFaqToolbarModel(
    @SerializedName("left_icon") @Expose val leftIcon: IconData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("right_buttons") @Expose val rightButtonList: List<ButtonData>? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
) : Serializable
