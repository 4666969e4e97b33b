/*
 * Model for a top block with an image, a title, a gradient and a separator, each optional and
 * filled by Gson from its JSON key.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

import java.io.Serializable

/**
 * The JSON key "title" fills stickyTitleData, and any missing key leaves its field null, so every
 * field needs a null check before use.
 */
data class TopContainerData(
    @Expose
    @SerializedName("image")
    val image: ImageData? = null,
    @Expose
    @SerializedName("title")
    val stickyTitleData: TextData? = null,
    @Expose
    @SerializedName("gradient")
    val gradientColorData: GradientColorData? = null,
    @Expose
    @SerializedName("separator")
    val separator: SnippetConfigSeparator? = null
) : Serializable
