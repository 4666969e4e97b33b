/*
 * Gson model of a gold card: background color, title and subtitle, button, left and right images,
 * grid and linear progress bars, and a click action. Each field reads the snake_case JSON key
 * named in its SerializedName, and every field defaults to null, so missing keys stay null. Only
 * bgColor is a var, so it alone can be reassigned after parsing.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

data class GoldCardData(
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitleData: TextData? = null,
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("left_image")
    @Expose
    val leftImageData: ImageData? = null,
    @SerializedName("right_image")
    @Expose
    val rightImageData: ImageData? = null,
    @SerializedName("progress_bar_grid")
    @Expose
    val gridProgressBarData: GoldGridProgressBarData? = null,
    @SerializedName("progress_bar_linear")
    @Expose
    val linearProgressBarData: GoldLinearProgressBarData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null
)
