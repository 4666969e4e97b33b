/*
 * Carries the parts of a rider card (title, two subtitles, image and tag) as Gson-parsed,
 * Serializable fields.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every field is optional and defaults to null, so callers must handle any missing part; all are
 * val and fixed once built.
 */
data class RiderDetails(@SerializedName("title") @Expose val title: TextData? = null, @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null, @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null, @SerializedName("image") @Expose val image: ImageData? = null, @SerializedName("tag") @Expose val tag: TagData? = null):Serializable {
    override fun toString(): String {
        return "RiderDetails(title=$title, subtitle1=$subtitle1, subtitle2=$subtitle2, image=$image, tag=$tag)"
    }
}
