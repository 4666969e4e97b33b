/*
 * Gson-mapped action data reading "user_id"; userId stays null when the field is absent.
 */
package com.zomato.reviewsFeed.feed.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class FeedLikeFollowClickAction(
    @Expose
    @SerializedName("user_id")
    val userId: String? = null
) : ActionData
