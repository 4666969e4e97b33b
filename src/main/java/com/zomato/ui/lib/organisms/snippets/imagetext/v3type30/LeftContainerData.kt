/*
 * Describes a left container as Gson-mapped JSON: a main image, a background image and color, a
 * top-left image, a nested BottomContainerData and a corner radius.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type30

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a missing JSON key leaves that part unset.
 */
data class LeftContainerData(

    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,

    @SerializedName("bg_image")
    @Expose
    val bgImageData: ImageData? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColorData: ColorData? = null,

    @SerializedName("top_left_image")
    @Expose
    val topLeftImageData: ImageData? = null,

    @SerializedName("bottom_container")
    @Expose
    val bottomContainerData: BottomContainerData? = null,

    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Float? = null

) : Serializable
