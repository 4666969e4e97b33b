/*
 * Describes an optional-content button for the bottom of the dining pay status page, with Gson
 * mapping the image, title and click_action keys.
 */
package com.zomato.dining.zomatoPayV3.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every property defaults to null, so Kotlin code can build it with no arguments; it also inherits
 * BaseTrackingData.
 */
data class BottomButtonContainer(
    @Expose @SerializedName(value = "image") val image: ImageData? = null,
    @Expose @SerializedName(value = "title") val title: TextData? = null,
    @Expose @SerializedName(value = "click_action") val clickAction: ActionItemData? = null
): BaseTrackingData()
