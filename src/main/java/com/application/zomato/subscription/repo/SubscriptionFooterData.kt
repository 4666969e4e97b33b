/*
 * Serializable footer model that Gson fills from JSON: a top title, up to two buttons, a
 * second-button label, background media and a visible_after count. Every field is nullable with a
 * null default, so an absent key leaves its value null instead of failing the parse.
 */
package com.application.zomato.subscription.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.media.Media

import java.io.Serializable

/**
 * The main button is read from bottom_button or from the alternate key button. If both keys
 * appear, Gson keeps the one that comes last in the JSON.
 */
class SubscriptionFooterData(
    @Expose
    @SerializedName("top_title")
    val topTitle: TextData? = null,

    @Expose
    @SerializedName(value = "bottom_button", alternate = ["button"])
    val buttonData: ButtonData? = null,

    @Expose
    @SerializedName("visible_after")
    val visibleAfter: Int? = null,

    @Expose
    @SerializedName("bottom_button_2_label")
    val bottomButton2Label: TextData? = null,

    @Expose
    @SerializedName("bottom_button_2")
    val bottomButton2Data: ButtonData? = null,

    @Expose
    @SerializedName("bg_media")
    val bgMedia: Media? = null,
) : Serializable
