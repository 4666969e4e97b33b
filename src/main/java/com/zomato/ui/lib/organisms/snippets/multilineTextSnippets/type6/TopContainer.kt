/*
 * Gson model for a top block: a title, two subtitles, a button, an optional RightContainer with
 * image and timer, and a bottom separator, all nullable and read from the JSON keys shown.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

/**
 * The JSON key button fills bottomButton, so the payload name and the code name differ.
 */
data class TopContainer(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
        @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null,
        @SerializedName("button") @Expose val bottomButton: ButtonData? = null,
        @SerializedName("right_container") @Expose val rightContainer: RightContainer? = null,
        @SerializedName("bottom_separator")
        @Expose val bottomSeparator: SnippetConfigSeparator? = null
) : Serializable
