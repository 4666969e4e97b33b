/*
 * Holds the optional background color and title of a bottom strip, read by Gson from the JSON keys
 * bg_color and title; Serializable so it can be stored with its parent model.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type76

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class V2ImageTextSnippetType76BottomContainer(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("title") val title: TextData? = null
) : Serializable
