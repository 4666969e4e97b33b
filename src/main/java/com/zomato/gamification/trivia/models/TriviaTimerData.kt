/*
 * Pairs an optional title and timer label, each read by Gson from its JSON key, into one
 * Serializable value.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TriviaTimerData(
  @SerializedName("title")
  @Expose
  val titleData: TextData? = null,
  @SerializedName("timer")
  @Expose
  val timerData: TextData? = null
): Serializable {

    /**
     * Either field may be missing from JSON, and the string then shows it as null.
     */
    override fun toString(): String {
        return "TriviaTimerData(titleData=$titleData, timerData=$timerData)"
    }
}
