package com.zomato.ui.atomiclib.data.timelineprogressstepper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * One step of the timeline, read by Gson and Serializable so it can be passed in a Bundle or
 * Intent. Every field is nullable, so a step with no keys is still valid with every field null.
 * Property names keep the JSON keys for bg_color and border_type.
 */
data class TimelineProgressStepperModel (

    @Expose
    @SerializedName("bg_color")
    val bg_color: ColorData?,

    @Expose
    @SerializedName("border_type")
    val border_type: String?,

    // The title data to denote the title
    @Expose
    @SerializedName("title")
    val title: TextData?,

    // The icon data of the progress stepper
    @Expose
    @SerializedName("icon")
    val icon: IconData?,

    // The image data of the progress stepper
    @Expose
    @SerializedName("image")
    val image: ImageData?,

    // The sub title data to denote the sub title
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData?,

    // The border data of the progress stepper
    @Expose
    @SerializedName("border")
    val border: Border?

) : Serializable
