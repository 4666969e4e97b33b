/*
 * Gson model for the response's header block: title and subtitle text, background image and
 * colour, and a footer image. Every field here stays null when its key is absent.
 */
package com.library.zomato.ordering.postordercart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Extending BaseTrackingData means this header also carries whatever that base type defines
 * alongside its own fields.
 */
data class POCHeaderData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle1") @Expose
    val subtitle1: TextData? = null,
    @SerializedName("bg_image") @Expose
    val bgImage: ImageData? = null,
    @SerializedName("footer_image") @Expose
    val footerImage: ImageData? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null) : BaseTrackingData()
