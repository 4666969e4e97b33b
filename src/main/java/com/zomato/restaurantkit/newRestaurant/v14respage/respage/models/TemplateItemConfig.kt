/*
 * Describes a template item read from JSON: an id, separate images for the selected and unselected
 * states, and four subtitle texts, all nullable. Java serialization of an instance succeeds only
 * if its ImageData and TextData values are serializable too.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TemplateItemConfig(
    @Expose
    @SerializedName("id")
    val templateItemId: String?,

    @Expose
    @SerializedName("selected_image")
    val selectedImage: ImageData?,

    @Expose
    @SerializedName("unselected_image")
    val unselectedImage: ImageData?,

    @Expose
    @SerializedName("subtitle1")
    val subtitle1: TextData?,

    @Expose
    @SerializedName("subtitle2")
    val subtitle2: TextData?,

    @Expose
    @SerializedName("subtitle3")
    val subtitle3: TextData?,

    @Expose
    @SerializedName("subtitle4")
    val subtitle4: TextData?
) : Serializable {
    /**
     * Keeps the generated data class format, but names the field templateItemId rather than the
     * JSON key id.
     */
    override fun toString(): String {
        return "TemplateItemConfig(templateItemId=$templateItemId, selectedImage=$selectedImage, unselectedImage=$unselectedImage, subtitle1=$subtitle1, subtitle2=$subtitle2, subtitle3=$subtitle3, subtitle4=$subtitle4)"
    }
}
