/*
 * Gson model of the bottom sheet header: a title, three subtitles and a button. Every field is
 * nullable and stays null when its key is absent, so readers must check each before use.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class TvShowDetailBottomSheetHeaderData : Serializable {
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null
    @Expose
    @SerializedName("subtitle1")
    val subtitle1: TextData? = null
    @Expose
    @SerializedName("subtitle2")
    val subtitle2: TextData? = null
    @Expose
    @SerializedName("subtitle3")
    val subtitle3: TextData? = null
    @Expose
    @SerializedName("title")
    val title: TextData? = null
}
