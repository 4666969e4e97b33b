/*
 * Gson-mapped response carrying a bookmark payload and a status string; private setters leave both
 * fields to be filled only by deserialization.
 */
package com.zomato.android.zcommons.bookmark.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BookmarkApiResponse : Serializable {
    @SerializedName("bookmark")
    @Expose
    var bookmarkData: BookmarkResponseData? = null
        private set

    @SerializedName("status")
    @Expose
    var status: String? = null
        private set
}
