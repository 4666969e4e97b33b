/*
 * Holds the JSON-mapped content of the trivia lobby's bottom section: a loading timeout, a title,
 * a subtitle, a loader button and a background color.
 */
package com.zomato.gamification.trivia.lobby

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.zbutton.ButtonWithHLoaderData
import java.io.Serializable

/**
 * Each field is nullable, so a payload that lacks a key leaves that field null, and Serializable
 * lets the object be passed in an Intent or Bundle.
 */
data class TriviaBottomContainer(
    @Expose
    @SerializedName("loading_max_time")
    val loadingTimeout: Long? = null,
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subTitleData: TextData? = null,
    @Expose
    @SerializedName("button_loader")
    val buttonLoaderData: ButtonWithHLoaderData? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null
) : Serializable
