/*
 * Describes the header of the image-timer snippet, which Gson maps from the keys left_image,
 * right_image, title and separator.
 */
package com.zomato.ui.lib.organisms.snippets.imagetimer.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

/**
 * Every field is nullable with a null default, and because the class implements
 * java.io.Serializable, the types of its fields must be serializable as well.
 */
data class TopContainerData(
    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData? = null,

    @SerializedName("right_image")
    @Expose
    val rightImage: ImageData? = null,

    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("separator")
    @Expose
    val separator: SnippetConfigSeparator? = null
) : Serializable
