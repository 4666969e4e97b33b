/*
 * Gson-mapped answer to one question: the question id, a list of answer ids and optional free
 * text.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key "answers" fills the property named tag, not a property called answers.
 */
data class Questionnaire(@SerializedName("questionId") @Expose val id: Int?,
                         @SerializedName("answers")@Expose val tag : List<Int>?,
                         @SerializedName("answerText") @Expose val answerText: String?) : Serializable {

    override fun toString(): String {
        return "Questionnaire(id=$id, tag=$tag, answerText=$answerText)"
    }
}
