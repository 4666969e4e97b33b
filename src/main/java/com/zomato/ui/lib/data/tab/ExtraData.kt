/*
 * Holds optional tab metadata mapped from JSON keys through Gson annotations, and is Serializable
 * so it can travel through Java serialization.
 */
package com.zomato.ui.lib.data.tab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtraData constructor(
    @SerializedName("webview_url")
    @Expose
    val webviewUrl: String? = null,
    @SerializedName("navigation_bar_type")
    @Expose
    val navigationBarType: String? = NAVIGATION_BAR_TYPE_OPAQUE,
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("track_id")
    @Expose
    val trackId: String? = null
) : Serializable {
    companion object {
        /**
         * Navigation bar type the constructor uses when the caller gives none.
         */
        const val NAVIGATION_BAR_TYPE_OPAQUE = "opaque"
    }
}
