/*
 * Gson model of the bubble in the leaderboard's bottom header. It reads a title, background color
 * and border from the title, bg_color and border keys, and every field defaults to null.
 */
package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class LBBottomBubbleData(@SerializedName("title") @Expose val title: TextData? = null,
                              @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
                              @SerializedName("border") @Expose val border: Border? = null) : Serializable
