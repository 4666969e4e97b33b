/*
 * Immutable Gson model for a header banner: title, subtitle and icon, with colours kept as
 * strings.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property defaults to an empty string, but the types stay nullable. The JSON key icon_image
 * is read into image.
 */
data class FakeReviewsHeaderBanner(
    @Expose
    @SerializedName("title")
    val title: String? = "",
    @Expose
    @SerializedName("title_color")
    val titleColor: String? = "",
    @Expose
    @SerializedName("subtitle")
    val subtitle: String? = "",
    @Expose
    @SerializedName("subtitle_color")
    val subtitleColor: String? = "",
    @Expose
    @SerializedName("icon_image")
    val image: String? = "",
    @Expose
    @SerializedName("background_color")
    val backgroundColor: String? = ""

) : Serializable
