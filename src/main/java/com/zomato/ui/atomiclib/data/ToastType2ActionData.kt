/*
 * Holds the JSON-decoded content of a toast action: title and subtitle texts, two icons, an image,
 * a button, underlined text, a click action and a background colour. ActionData lets it travel
 * through action handling, and BaseTrackingData supplies the tracking fields.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON leave null or 0. ttl and position are kept as raw strings, while clickAction,
 * bgColor and context stay writable after parsing.
 */
data class ToastType2ActionData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("ttl") val ttl: String? = null,
    @Expose @SerializedName("position") val position: String? = null,
    @Expose @SerializedName("icon2") val iconData2: IconData? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("underlined_text") val underlinedText: TextData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("context") var context: Int = 0
): BaseTrackingData(), ActionData, BackgroundColorHolder
