/*
 * Holds the type 7 info rail payload that Gson fills through the serialized key names. Every field
 * is nullable, and every field except the subtitle defaults to null, so a missing key leaves that
 * part of the view empty or on a fallback. The view uses bgColor first and falls back to the
 * gradient only when bgColor gives no color.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4

/**
 * subtitleData has no default value, so Kotlin callers must pass it explicitly, while Gson fills
 * it from the subtitle1 key.
 */
data class InfoRailType7Data(
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData?,
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("top_image")
    val topImageData: ImageData? = null,
    @Expose
    @SerializedName("right_image")
    val rightImageData: ImageData? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,
    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: V2RestaurantCardDataType4? = null,
    @Expose
    @SerializedName("gradient")
    val gradientColorData: GradientColorData? = null
) : BaseSnippetData(), RadiusConfigHolder, Marker2, UniversalRvData
