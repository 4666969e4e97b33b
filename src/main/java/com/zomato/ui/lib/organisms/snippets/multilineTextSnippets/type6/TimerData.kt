/*
 * Gson model for a timer with a duration, background color and title, all nullable and null by
 * default. Only duration is a var, so it can be reassigned after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TimerData(
    @SerializedName("duration") @Expose var duration: Long? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("title") @Expose val title: TextData? = null
) : Serializable
