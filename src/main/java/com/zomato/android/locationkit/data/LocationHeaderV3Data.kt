/*
 * Holds a location header row for a UniversalRvData list; Gson fills each annotated field from its
 * JSON key and leaves it null when the key is absent.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * bottomPromptContainer, unlike the other fields, has no SerializedName or Expose, so no
 * snake_case key maps to it; bgColor alone is a var and can change after parsing.
 */
data class LocationHeaderV3Data(
    @SerializedName("icon")
    @Expose
    val leftIcon: IconData? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("icon_bottom_text")
    @Expose
    val distanceText: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null,
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,
    val bottomPromptContainer: BottomPromptContainer? = null
) : UniversalRvData, Serializable
