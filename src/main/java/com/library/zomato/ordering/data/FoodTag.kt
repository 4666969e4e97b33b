/*
 * Food tag model read from JSON, with a slug, title, image, disclaimer, background color, pill
 * data and visibility config. shouldAppendTextWithSlugImage carries no JSON annotation and
 * defaults to false. The class implements Cloneable and makes clone public.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.social.VisibilityConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class FoodTag(
    @Expose @SerializedName("slug") val slug: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("disclaimer") val disclaimer: TextData? = null,
    @Expose @SerializedName("bg_color") val tagColorData: ColorData? = null,
    @Expose @SerializedName("pill_object") var tagData: TagData? = null,
    var shouldAppendTextWithSlugImage: Boolean = false,
    @Expose @SerializedName("visibility_config") val visibilityConfig: VisibilityConfig? = null
) : Serializable, Cloneable {

    /**
     * Delegates to Object.clone, giving a shallow copy: the new FoodTag shares the same TextData,
     * ImageData and other field objects with the original, so changing tagData's contents shows in
     * both, while reassigning tagData on one does not.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
