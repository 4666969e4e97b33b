package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A polled live-viewer count: the new text for the snippet whose id is [snippetIDToUpdate].
 */
data class TriviaLivePeopleData(
    @SerializedName("snippet_id")
    @Expose
    val snippetIDToUpdate: String? = null,
    @SerializedName("text")
    @Expose
    val snippetTextData: TextData? = null
) : Serializable
