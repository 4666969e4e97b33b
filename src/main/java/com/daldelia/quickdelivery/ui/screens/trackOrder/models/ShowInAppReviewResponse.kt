/*
 * Holds the decoded answer to whether an in-app review prompt should be shown, plus an optional
 * delay, with Gson mapping the snake_case keys through the annotations; equality, hashing and text
 * output are written by hand over both fields.
 */
package com.daldelia.quickdelivery.ui.screens.trackOrder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShowInAppReviewResponse(
    @SerializedName("show_in_app_review")
    @Expose
    val showInAppReview: Boolean,

    @SerializedName("delay")
    @Expose
    val delay: Long?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowInAppReviewResponse) return false
        if (showInAppReview != other.showInAppReview) return false
        if (delay != other.delay) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the delay into a 1-or-0 seed with multiplier 31, null counting as 0; e.g. true
        // with delay 5 gives 31*1+5 = 36.
        var result = if (showInAppReview) 1 else 0
        result = 31 * result + (delay?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShowInAppReviewResponse(showInAppReviewResponse=$showInAppReview, delay=$delay)"
    }
}
