/*
 * Wraps a gallery action from an API response together with its status and message strings.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The gallery payload is read from the "response" key, and each field stays null when its key is
 * absent.
 */
data class OpenGalleryActionDataCommonResponse(
    @SerializedName("response")
    @Expose
    val openGalleryActionDataResponse: OpenGalleryActionData? = null,

    @SerializedName("status")
    @Expose
    val status: String? = null,

    @SerializedName("message")
    @Expose
    val message: String? = null,
) : Serializable
