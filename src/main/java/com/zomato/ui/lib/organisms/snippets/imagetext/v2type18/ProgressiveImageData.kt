/*
 * Extends ImageData with Gson-mapped keys "id", "has_seen" and "border_gradient", plus a
 * loadingState typed as ProgressiveImageView.Status.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type18

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable

class ProgressiveImageData : ImageData(""), Identifiable {

    @SerializedName("id")
    @Expose
    override val id: String? = null

    @SerializedName("has_seen")
    @Expose
    val hasSeen: Boolean? = null

    /**
     * Unlike the other fields, this is a var with no Gson annotations, so it can be changed after
     * parsing.
     */
    var loadingState: ProgressiveImageView.Status? = null

    @SerializedName("border_gradient")
    @Expose
    val borderGradient: GradientColorData? = null

}
