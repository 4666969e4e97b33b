package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Status and message shared by the trivia quiz responses; "success" marks a usable body, and the
 * message explains any other status.
 */
open class TriviaBaseResponseModel(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null
) : Serializable
