/*
 * Carries optional styling for a type-4 snackbar animation; Gson fills it from snake_case JSON
 * keys, and it is Serializable along with the snippet data that holds it.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * Each field defaults to null, so a payload that lacks any key still parses, and readers must
 * null-check every value.
 */
data class AnimationConfigData(
    @Expose
    @SerializedName("overlay_image")
    var overlayImage: ImageData? = null,
    @Expose
    @SerializedName("title_color")
    var titleColorData: ColorData? = null,
    @Expose
    @SerializedName("checkout_title_color")
    var checkoutTitleColor: ColorData? = null,
    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null,
    @Expose
    @SerializedName("bg_gradient")
    var gradientColorData: GradientColorData? = null
) : Serializable
