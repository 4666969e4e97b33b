/*
 * Gson model for the match screen header, carrying text, background colour or gradient, animation,
 * image and overlay data. Each field is null when its key is absent.
 */
package com.application.zomato.zplv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.ButterflyViewData
import com.zomato.ui.lib.data.TextSwitcherCustomViewData

/**
 * titleData and subtitleData are overrides, so they fill properties declared by a supertype, read
 * from the title and subtitle keys. bg_color and bg_gradient arrive as separate fields, and
 * nothing here sets which one takes precedence.
 */
data class ZPLMatchHeaderData(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColorData: ColorData? = null,
    @SerializedName("bg_gradient")
    @Expose
    val gradientBgData: GradientColorData? = null,
    @SerializedName("lottie")
    @Expose
    val lottieData: AnimationData? = null,
    @SerializedName("middle_image")
    @Expose
    val middleImage: ImageData? = null,
    @SerializedName("overlay_data")
    @Expose
    val overlayData: TextSwitcherCustomViewData? = null,
    @SerializedName("info_container")
    @Expose
    val infoContainerData: ButterflyViewData? = null

) : BaseTrackingData(), RadiusConfigHolder
