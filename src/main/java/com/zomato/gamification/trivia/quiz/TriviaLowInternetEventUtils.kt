package com.zomato.gamification.trivia.quiz

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

object TriviaLowInternetEventUtils {

    /**
     * Sends one low-internet event with its source (buffering or player error).
     */
    fun sendJumboEvent(eventName: String, source: String) {
        EventRecord.Builder().apply {
            this.eventName = eventName
            var1 = source
        }.build().also { Jumbo.sendEvent(it) }
    }
}
