/*
 * Holds a heading and a description read from JSON.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson writes fields reflectively, so it can fill these properties even though their setters are
 * private and Kotlin code cannot.
 */
class MediaItemData : ReviewModel {
    @SerializedName("heading")
    @Expose
    var heading: String? = null
        private set

    @SerializedName("description")
    @Expose
    var description: String? = null
        private set
}
