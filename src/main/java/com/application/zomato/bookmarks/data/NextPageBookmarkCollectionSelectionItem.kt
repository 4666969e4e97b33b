package com.application.zomato.bookmarks.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * A collection that can be picked; isSelected is 1 when the restaurant is already in it.
 */
class NextPageBookmarkCollectionSelectionItem(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("postback_params") val postbackParams: List<KeyValuePair> = emptyList(),
    @Expose @SerializedName("is_selected") val isSelected: Int? = null
) : BaseTrackingData(), NextPageBookmarkCollectionItemAdapter, Serializable
