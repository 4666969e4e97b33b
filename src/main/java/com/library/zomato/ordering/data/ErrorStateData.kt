/*
 * Describes an error state with a type, a title, an image and two search-related configs, read
 * from JSON by Gson.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * It extends BaseTrackingData rather than implementing Serializable directly, and its type stays a
 * raw string that nothing here checks against known values.
 */
data class ErrorStateData(
        @SerializedName("type")
        @Expose
        val type: String? = null,
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("image")
        @Expose
        val image: ImageData? = null,
        @SerializedName("search_filter_error_config")
        @Expose
        val searchFilterErrorConfig: SearchFilterErrorConfig? = null,
        @SerializedName("search_outside_filter_header_config")
        @Expose
        val searchOutsideFilterHeaderConfig: SearchOutsideFilterHeaderConfig? = null
) : BaseTrackingData()
