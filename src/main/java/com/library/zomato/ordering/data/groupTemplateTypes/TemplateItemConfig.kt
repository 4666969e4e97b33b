package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A menu item's own template visuals; each field overrides the group template's item config
 * when present.
 */
data class TemplateItemConfig(
    @Expose @SerializedName("id") val templateItemId: String? = null,
    @Expose @SerializedName("selected_image") val selectedImage: ImageData? = null,
    @Expose @SerializedName("unselected_image") val unselectedImage: ImageData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null
) : Serializable
