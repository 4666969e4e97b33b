/*
 * Pairs one title with one subtitle as an entry of a snippet's vertical_subtitles list; either
 * stays null when its key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type42

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class VerticalSubtitles(@Expose @SerializedName("title") val titleData : TextData? = null,
                             @Expose @SerializedName("subtitle") val subtitleData: TextData? = null) : Serializable{
}
