/*
 * Gson model for a profile header, holding an optional title text, image and top-right icon, each
 * read from its serialized key and null when absent.
 */
package com.application.zomato.language.sideProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ProfileHeaderData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("top_right_icon")
    @Expose
    val topRightIconData: IconData? = null
) : Serializable
