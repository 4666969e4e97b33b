/*
 * Holds the JSON-mapped data for a snippet's top area: title, subtitle, gradient background, left
 * and right images and a border, each optional.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type47

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * titleData and subtitleData override members of RadiusConfigHolder, so code typed against that
 * interface reads them here; JSON keys come from SerializedName rather than property names, e.g.
 * "bg_gradient" fills bgGradient and "left_image" fills leftImage.
 */
data class V3ImageTextSnippet47TopContainer(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("bg_gradient")
    val bgGradient: GradientColorData? = null,
    @Expose
    @SerializedName("left_image")
    val leftImage: ImageData? = null,
    @Expose
    @SerializedName("right_image")
    val rightImage: ImageData? = null,
    @Expose
    @SerializedName("border")
    val border: Border? = null,
) : Serializable, RadiusConfigHolder
