package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * What a tap on the left or right half of a type 6 story does: its click action, and whether the
 * tap also closes the story player as a swipe down would.
 */
data class StoryTapData(
    @Expose @SerializedName("click_action") val tapActionData: ActionItemData? = null,
    @Expose @SerializedName("is_swipe_down") val isSwipeDown: Boolean? = null
) : Serializable
