/*
 * Holds per-item display data for a template: an image for the selected state, an image for the
 * unselected state and a subtitle1 text, all parsed by Gson.
 */
package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Values of this type are looked up by string key through BaseTemplateType.itemConfig, and any of
 * the three fields may be null.
 */
data class BaseTemplateMetaDataConfig(
    @SerializedName("selected_image")
    @Expose
    val selectedImage: ImageData?,

    @SerializedName("unselected_image")
    @Expose
    val unselectedImage: ImageData?,

    @SerializedName("subtitle1")
    @Expose
    val subtitle1: TextData?
) : Serializable
