/*
 * Optional image, title and gradient mapped by Gson from the image, title and gradient keys, and
 * marked Serializable.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The Kotlin property stickyTitle maps to the JSON key title, not sticky_title.
 */
data class MiddleStickyContainerData(
    @Expose
    @SerializedName("image")
    val image: ImageData? = null,
    @Expose
    @SerializedName("title")
    val stickyTitle: TextData? = null,
    @Expose
    @SerializedName("gradient")
    val gradientColorData: GradientColorData? = null
) : Serializable
