/*
 * Holds the model for one histogram row: a title, a subtitle and an optional progress bar block
 * with a nested ProgressData. Gson maps each field from its JSON key. Every field is nullable with
 * a null default, so a key missing from the JSON simply leaves that field null.
 */
package com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvDataMarker
import java.io.Serializable

data class HistogramSnippetType1Data(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitleData: TextData? = null,
    @SerializedName("progress_bar")
    @Expose
    val progressBarData: ProgressData? = null
) : UniversalRvData, RvDataMarker, Serializable {
    /**
     * The progress value is a plain Int and nothing here clamps it. Each color stays an unresolved
     * ColorData until a view resolves it.
     */
    data class ProgressData(
        @SerializedName("progress")
        @Expose
        val progress: Int? = null,
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null,
        @SerializedName("progress_colors")
        @Expose
        val progressColors: List<ColorData>? = null
    ):Serializable
}
