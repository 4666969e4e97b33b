/*
 * Records a change to feedback: the earlier rating as a nullable Int, and the checkbox state
 * stored as a string rather than a Boolean.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackDeltaData(
    @SerializedName("previous_rating")
    @Expose
    var previousRating: Int? = null,
    @SerializedName("is_checkbox_checked")
    @Expose
    var isCheckboxChecked: String? = null
) : Serializable
