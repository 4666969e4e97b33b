/*
 * Adds a message and a toast payload to the bookmark response; as in the parent, private setters
 * leave these fields to deserialization.
 */
package com.zomato.android.zcommons.bookmark.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ToastType2ActionData

class BookmarkV2Response : BookmarkApiResponse() {
    @SerializedName("message")
    @Expose
    var message: String? = null
        private set

    @SerializedName("toast")
    @Expose
    var toastSnippet: ToastType2ActionData? = null
        private set
}
