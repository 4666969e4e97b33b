/*
 * Gson-mapped action that extends ApiCallActionData with story display settings: version, display
 * count, position and orientation, each nullable.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * Extends a class rather than an interface, calling its no-argument constructor.
 */
class OpenStoryClickActionData(
    @Expose @SerializedName("version") val version : String? = null,
    @Expose @SerializedName("display_count") val displayCount: Int? = null,
    @Expose @SerializedName("position") val position: Int? = null,
    @Expose @SerializedName("orientation") val orientation: String? = null,
) : ApiCallActionData()
