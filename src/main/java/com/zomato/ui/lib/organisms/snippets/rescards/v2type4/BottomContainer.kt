/*
 * Gson model for a bottom row of images, with a count limit, an optional tail button and a click
 * action.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Fields are var, so they can be changed after parsing. Nothing here trims items to maxCount, and
 * either one may be null on its own.
 */
data class BottomContainer(
    @SerializedName("max_count")
    @Expose
    var maxCount: Int? = null,
    @SerializedName("tail_button")
    @Expose
    var tailButton: ButtonData? = null,
    @SerializedName("click_action")
    @Expose
    var clickAction: ActionItemData? = null,
    @SerializedName("items")
    @Expose
    var items: List<ImageData>? = null
) : BaseTrackingData()
