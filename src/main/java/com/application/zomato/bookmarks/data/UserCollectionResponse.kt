/*
 * Gson-mapped result of a bookmark or collection action: the user's collections, a message, a
 * status string and a toast, all nullable.
 */
package com.application.zomato.bookmarks.data

import com.application.zomato.collections.v14.models.CollectionApiResponseV2Container
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import java.io.Serializable

/**
 * Fields are vals set to null; only Gson's reflective parsing fills them.
 */
open class UserCollectionResponse : Serializable {
    @SerializedName("user_collections")
    @Expose
    val collections: List<CollectionApiResponseV2Container>? = null

    @SerializedName("message")
    @Expose
    val message: String? = null

    /**
     * The repo callbacks read this to tell success from failure.
     */
    @SerializedName("status")
    @Expose
    val status: String? = null

    @SerializedName("toast")
    @Expose
    val toastSnippet: ToastType2ActionData? = null
}
