/*
 * Carries metadata for one media file, with each field mapped to a snake_case JSON key through
 * Gson. Every field is nullable and defaults to null, so keys missing from the JSON stay null.
 * Being Serializable lets it go where java.io.Serializable is required.
 */
package com.zomato.chatsdk.chatuikit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MediaMetaData(

    @Expose
    @SerializedName("file_name")
    var file_name: String? = null,
    @Expose
    @SerializedName("size")
    var size: Long? = null,
    @Expose
    @SerializedName("image_path")
    var image_path: String? = null,
    @Expose
    @SerializedName("output_image_path")
    var output_image_path: String? = null,
    @Expose
    @SerializedName("created_at")
    var created_at: Long? = null,
    @Expose
    @SerializedName("modified_at")
    var modified_at: Long? = null,
    @Expose
    @SerializedName("latitude")
    var latitude: Double? = null,
    @Expose
    @SerializedName("longitude")
    var longitude: Double? = null,
    @Expose
    @SerializedName("height")
    var height: Int? = null,
    @Expose
    @SerializedName("width")
    var width: Int? = null,

    @Expose
    @SerializedName("display_name")
    var display_name: String? = null,
    @Expose
    @SerializedName("duration")
    var duration: Int? = null,
    @Expose
    @SerializedName("source")
    var source: String? = null

): Serializable
