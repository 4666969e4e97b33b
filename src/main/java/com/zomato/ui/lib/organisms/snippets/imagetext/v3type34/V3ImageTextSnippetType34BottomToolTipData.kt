/*
 * Tooltip content for a type-34 snippet, parsed by Gson: title text, left image, background colour
 * and border colour. Each value is read from the JSON key named in its annotation and is null when
 * that key is absent. The two colour fields are var, so they can be reassigned after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type34

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class V3ImageTextSnippetType34BottomToolTipData(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("image")
    val leftImage: ImageData? = null,
    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null,
    @Expose
    @SerializedName("border_color")
    var borderColorData: ColorData? = null
) : Serializable
