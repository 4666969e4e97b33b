package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The large countdown shown before a game starts. [timerMillis] is the time left, updated on every
 * tick; [textBoundsAdjusted] records that the digit size was already fitted to the screen, so
 * later ticks only change the digits.
 */
data class TriviaTimerSnippetType2Data(
    @SerializedName("timer_font_size")
    @Expose
    val timerFontSize: String? = null,

    @SerializedName("timer_millis")
    @Expose
    var timerMillis: Long? = null,

    var textBoundsAdjusted: Boolean? = null

) : BaseTrackingData(), UniversalRvData
