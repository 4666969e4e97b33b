/*
 * Describes a timer's end: the title to show and the action to run. It is mapped from JSON by Gson
 * and is Serializable for Java serialization.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class TimerEndState(
    @SerializedName(value = "title")
    @Expose
    val title: TextData? = null,

    @SerializedName(value = "timer_end_action")
    @Expose
    val timerEndAction: ActionItemData? = null) : Serializable
