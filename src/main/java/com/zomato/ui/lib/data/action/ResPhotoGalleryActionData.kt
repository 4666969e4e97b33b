/*
 * Action data for opening a photo gallery: start position, photo ids, res id and name, and a total
 * photo count.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Each field defaults to null, so Kotlin callers may omit any of them, and a missing JSON key just
 * leaves that field null.
 */
data class ResPhotoGalleryActionData (
    @Expose @SerializedName("position") val photoPosition : Int? = null,
    @Expose @SerializedName("photos_id") val photosId : List<String>? = null,
    @Expose @SerializedName("res_id") val resId : Int? = null,
    @Expose @SerializedName("res_name") val resName : String? = null,
    @Expose @SerializedName("total_photo_count") val totalPhotoCount : Int? = null
) : ActionData {
    override fun toString(): String {
        return "ResPhotoGalleryActionData(photoPosition=$photoPosition, photosId=$photosId, resId=$resId, resName=$resName, totalPhotoCount=$totalPhotoCount)"
    }
}
