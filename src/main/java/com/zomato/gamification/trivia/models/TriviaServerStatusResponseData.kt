/*
 * Holds the server's current timestamp, which Gson reads from the "current_time_stamp" key, within
 * a TriviaBaseResponseModel subtype.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TriviaServerStatusResponseData(
    @SerializedName("current_time_stamp")
    @Expose
    var currentServerTimestamp: Long? = null
) : TriviaBaseResponseModel() {

    /**
     * Lists only the timestamp and leaves out any inherited fields.
     */
    override fun toString(): String {
        return "TriviaServerStatusResponseData(currentServerTimestamp=$currentServerTimestamp)"
    }
}
