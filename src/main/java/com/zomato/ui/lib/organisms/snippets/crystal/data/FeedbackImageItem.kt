package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * Feedback choice drawn as an image: one image while selected and another while not.
 */
data class FeedbackImageItem(
    @SerializedName("selected_image") @Expose val selectedData: ImageData? = null,
    @SerializedName("unselected_image") @Expose val unSelectedData: ImageData? = null
) : Serializable
