/*
 * Payload for AR loading and error states: an optional title and media item, filled by Gson from
 * the "title" and "media" keys.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.restaurantCarousel.Media
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ArUIStateMedia(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("media") @Expose val media: Media? = null,
) : Serializable
