/*
 * Holds the content of a non-serviceable snippet row as Gson reads it from JSON. Each property
 * maps to the snake_case key in its SerializedName, and a missing key stays null.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeNonServiceable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Implementing UniversalRvData lets a recycler adapter carry it as a list item.
 */
data class NonServiceableData(
    @Expose @SerializedName("title") val title: ZTextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: ZTextData? = null,
    @Expose @SerializedName("deeplink_action") val deeplinkAction: String? = null,
    @Expose @SerializedName("image_url") val imageURL: ZImageData? = null,
    @Expose @SerializedName("button1_text") val button1Text: String? = null,
    @Expose @SerializedName("button2_text") val button2Text: String? = null
) : UniversalRvData
