/*
 * Holds one visual state of a stepper action, made of a type string, a TextData label and a color
 * config, each null when its key is absent.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ZiaStepperActionState(

    @SerializedName("type")
    @Expose
    val type: String?,

    @SerializedName("label")
    @Expose
    val label: TextData?,

    @SerializedName("color_config")
    @Expose
    val colorConfig: StepperV2ColorConfig?,

) : Serializable
