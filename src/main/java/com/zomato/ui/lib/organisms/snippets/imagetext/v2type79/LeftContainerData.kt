/*
 * Holds the left-side content of the snippet: a title, an image, an icon and a background colour.
 * Gson fills these from JSON keys through the annotations. The class exposes them through the
 * title, image and background-colour holder interfaces and is Serializable.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.ImageProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LeftContainerData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    var imageLayoutConfigData: LayoutConfigData = LayoutConfigData()
) : Serializable, BackgroundColorHolder, HasTitleData, ImageProvider
