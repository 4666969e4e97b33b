/*
 * Holds a container's display data as Gson reads it from JSON, with each field bound to its
 * snake_case key; items nests child containers of the same shape, so one payload forms a tree.
 */
package com.zomato.gamification.handcricket.gameplay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every field defaults to null when its key is absent; only title is var, so it alone can be
 * reassigned after parsing.
 */
data class ContainerData(

    @SerializedName("title")
    @Expose
    var title: TextData? = null,
    @SerializedName("bg_gradient")
    @Expose
    val bgGradient: GradientColorData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("end_image")
    @Expose
    val endImage: ImageData? = null,
    @SerializedName("items")
    @Expose
    val items: ArrayList<ContainerData>? = null,
    @SerializedName("delay")
    @Expose
    val delay: Float? = null

) : Serializable
