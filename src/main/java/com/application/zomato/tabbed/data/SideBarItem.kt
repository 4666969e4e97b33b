/*
 * Models one entry in a section's items list as a title, tag, click action and icon, with tracking
 * data inherited from its base class.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Unlike Section, this constructor has no defaults, so Kotlin callers must pass all four values
 * explicitly, even when passing null.
 */
data class SideBarItem(
    @Expose @SerializedName("title") val title: TextData?,
    @Expose @SerializedName("tag") val tag: TagData?,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData?,
    @Expose @SerializedName("icon") val iconData: IconData?,
) : BaseTrackingData()
