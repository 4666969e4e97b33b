/*
 * Holds a saved-cart aerobar payload parsed by Gson: an image, a title and a subtitle for display,
 * a redirection template type string and two Boolean flags.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class SavedCartAerobarData(
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("redirection_template_type")
    val redirectionTemplateType: String? = null,
    @Expose
    @SerializedName("should_save_cart")
    val shouldSaveCart: Boolean? = null,
    @Expose
    @SerializedName("should_fetch_saved_cart")
    val shouldFetchSavedCart: Boolean? = null
) : Serializable{
    override fun toString(): String {
        return "SavedCartAerobarData(imageData=$imageData, subtitleData=$subtitleData, titleData=$titleData, redirectionTemplateType=$redirectionTemplateType, shouldSaveCart=$shouldSaveCart, shouldFetchSavedCart=$shouldFetchSavedCart)"
    }
}
