/*
 * Gson-mapped header model holding an image, a right icon button and a gradient.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if the ImageData, IconData and GradientColorData
 * values it holds are serializable too.
 */
data class ZVibesTopContainer(
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("right_icon_button")
    @Expose
    val rightIcon: IconData? = null,
    @SerializedName("gradient")
    @Expose
    val gradient: GradientColorData? = null) : ActionData, Serializable
