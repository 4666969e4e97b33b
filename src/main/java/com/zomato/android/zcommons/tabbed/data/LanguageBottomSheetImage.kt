package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * The flag image of a language row in the language bottom sheet.
 */
data class LanguageBottomSheetImage(
    @SerializedName("selected_image") @Expose val selectedImage: ImageData? = null
) : Serializable
