/*
 * Holds the title text and background colour of the snippet's bottom section, each read by Gson
 * from its own JSON key.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Both fields are nullable, so a missing key leaves that part null, and Serializable lets the
 * object travel in serialized form.
 */
data class BottomContainer(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null
) : Serializable
