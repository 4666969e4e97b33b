/*
 * Tells the payment screen whether to animate its input view, what postback parameters to send and
 * whether to disable the timer.
 */
package com.zomato.dining.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson sets fields directly here, so a missing animate_input_view reads false.
 */
data class ZPayV3AnimationActionData(

    @SerializedName("animate_input_view")
    @Expose
    val animateInputView: Boolean,

    @SerializedName("postback_params")
    @Expose
    val postBackParams: String?,

    @SerializedName("disable_timer")
    @Expose
    val shouldDisableTimer: Boolean?

) : Serializable
