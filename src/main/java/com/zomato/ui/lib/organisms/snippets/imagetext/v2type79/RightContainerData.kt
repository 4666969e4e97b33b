/*
 * Holds the right-side content of the snippet: a title, a subtitle, a button, an image, an icon, a
 * stepper and timer data. Each is nullable and filled by Gson from annotated JSON keys. The class
 * is Serializable and implements RadiusConfigHolder.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.TimerData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * subtitleData is read from the "subtitle1" key. isTimerFinished has no annotation and is mutable
 * state that starts as false. It is also nullable, so callers must handle null as a separate case
 * from false.
 */
data class RightContainerData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("stepper") val stepper: StepperData? = null,
    @Expose @SerializedName("timer_data") val timerData: TimerData? = null,
    var isTimerFinished: Boolean? = false
) : Serializable, RadiusConfigHolder
