package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * The tappable top container of a stories page: its tap runs the click action and is tracked with
 * the container's own tracking data.
 */
class ZStoriesTopContainer(
    @Expose @SerializedName("click_action") private val clickAction: ActionItemData? = null
) : BaseTrackingData(), Serializable {

    fun getClickAction(): ActionItemData? = clickAction
}
