/*
 * Holds a banner's id, deeplink and image URL as private nullable strings, which Gson fills from
 * the matching JSON keys.
 */
package com.application.zomato.red.screens.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImageBanner {

    @SerializedName("id")
    @Expose
    private val id: String? = ""

    @SerializedName("deeplink")
    @Expose
    private var deeplink: String? = null

    @SerializedName("image")
    @Expose
    private var image: String? = null
}
