/*
 * Gson model for display data: two colors, a right image, a title, three subtitles, a tag and a
 * progress bar, each null when its key is absent. Unlike the other models here, it is not
 * Serializable.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData

data class OrderStatusData(
    @Expose
    @SerializedName("bg_color")
    val backgroundColor: ColorData? = null,

    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null,

    @Expose
    @SerializedName("right_image")
    val rightImage: ImageData? = null,

    @Expose
    @SerializedName("title")
    var title: TextData? = null,

    @Expose
    @SerializedName("subtitle1")
    var subtitle1: TextData? = null,

    @Expose
    @SerializedName("subtitle1_tag")
    val subtitle1Tag: TagData? = null,

    @Expose
    @SerializedName("progress_bar")
    var progressBar: ProgressBarData? = null,

    @Expose
    @SerializedName("subtitle2")
    var subtitle2: TextData? = null,

    @Expose
    @SerializedName("subtitle3")
    var subtitle3: TextData? = null
) {
    /**
     * The labels bgColor and progressBarData differ from the property names backgroundColor and
     * progressBar, so log output will not match the field names.
     */
    override fun toString(): String {
        return "OrderStatusData(" +
            "bgColor=$backgroundColor, " +
            "borderColor=$borderColor, " +
            "rightImage=$rightImage, " +
            "title=$title, " +
            "subtitle1=$subtitle1, " +
            "subtitle1Tag=$subtitle1Tag, " +
            "progressBarData=$progressBar, " +
            "subtitle2=$subtitle2, " +
            "subtitle3=$subtitle3" +
            ")"
    }
}
