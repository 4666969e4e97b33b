/*
 * Serializable header for a section: an optional name, a title prefix icon and a prefix image,
 * read from JSON.
 */
package com.zomato.android.zcommons.filters.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

data class SectionHeader(
    @SerializedName("name") @Expose val headerName: String? = null,
    @SerializedName("title_prefix_icon") @Expose val titlePrefixIcon: IconData? = null,
    @SerializedName("image") @Expose val prefixImage: ImageData? = null
) : Serializable
