/*
 * Gives an overlay a title and background color, read by Gson from the "title" and "bg_color"
 * keys.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type44

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if the TextData and ColorData it holds are
 * serializable too.
 */
data class OverlayContainer(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColorData: ColorData? = null
): Serializable
