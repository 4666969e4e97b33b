/*
 * Describes one info item: an optional icon or image, a title, a click action and a border color.
 * Gson parses it, and it extends BaseTrackingData.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * titleData and borderColor have no default, so Kotlin callers must pass them. With no no-arg
 * constructor, Gson builds the object without running the constructor, so absent keys leave fields
 * null.
 */
data class InfoItemData(
    @SerializedName("icon")
    @Expose
    val iconData: IconData? = null,
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData?,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData?
) : BaseTrackingData()
