/*
 * Holds a thumbnail, text shown below it and an optional image border for one widget. Gson reads
 * each of these from its SerializedName key.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BType226Data(
    @Expose
    @SerializedName("thumbnail")
    val thumbnail: String?,

    @Expose
    @SerializedName("bottom_text")
    val bottomText: String?,

    @Expose
    @SerializedName("img_border")
    val imgBorder: ImgBorder?
) : BaseWidgetData() {
    /**
     * The whole border is null when img_border is absent. Width, radius and color can each be null
     * on their own.
     */
    data class ImgBorder(
        @Expose
        @SerializedName("width")
        val width: Int?,

        @Expose
        @SerializedName("radius")
        val radius: Int?,

        @Expose
        @SerializedName("color")
        val color: String?
    )
}
