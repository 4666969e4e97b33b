package com.zomato.ui.lib.data.listing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A single line text strip shown on a card; title.maxCharLimit caps its width.
 */
data class TextStripData(
    @SerializedName("title") @Expose
    val title: TextData? = null
) : Serializable
