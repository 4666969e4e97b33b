/*
 * Gson model for a view with a title, a subtitle, two side images and an optional two-part bottom
 * strip; the title and subtitle implement RadiusConfigHolder.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * curveIndent has no serialized name or Expose, so it is set in code, and as a var it may change
 * after parsing.
 */
data class ButterflyViewData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData?=null,
    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData?=null,
    @SerializedName("right_image")
    @Expose
    val rightImage: ImageData?=null,
    @SerializedName("bottom_container")
    @Expose
    val butterflyBottomContainer: ButterflyBottomContainerData?= null,
    var curveIndent: Float? =null
    ): Serializable, RadiusConfigHolder
