/*
 * Carries the cover photo list Gson reads from the photos field of a reply.
 */
package com.application.zomato.user.cover.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.CoverPhoto

data class CoverPhotosResponse(
    @Expose
    @SerializedName("photos") val photos: List<CoverPhoto>? = null
) {
    /**
     * Prints the list under the label coverPhotos, not photos.
     */
    override fun toString(): String {
        return "CoverPhotosResponse(" +
                "coverPhotos=" + photos +
                ')'
    }

}
