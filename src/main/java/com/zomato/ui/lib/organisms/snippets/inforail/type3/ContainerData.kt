/*
 * Holds Gson-mapped text, image and colour data for a single container; InfoRailType3 uses this
 * class for its leading and trailing containers.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ContainerData(
    @SerializedName("title") @Expose var title: TextData? = null,
    @SerializedName(value = "subtitle", alternate = ["subtitle1"]) @Expose var subtitle: TextData? = null,
    @SerializedName(value = "subtitle2") @Expose var subtitle2: TextData? = null,
    @SerializedName("image") @Expose var image: ImageData? = null,
    @SerializedName("gradient") @Expose var gradientColorData: GradientColorData? = null,
    @SerializedName("bg_color") @Expose var tagColorData: ColorData? = null,
    @SerializedName("border_color") @Expose var borderColorData: ColorData? = null,
    var subtitleLineCount: Int? = null,
) : UniversalRvData, Serializable {
}
