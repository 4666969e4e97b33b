/*
 * One answer entry that pairs a type label with its question-specific payload.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * For data, Gson writes the fields of the runtime subclass, such as selected_tags, as well as
 * question_id.
 */
data class NpsRequestModelObject (
    @Expose @SerializedName("type") private val type: String? = null,
    @Expose @SerializedName("data") private val data: BaseNpsRequestModelData? = null
)
