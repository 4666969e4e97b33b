/*
 * Gson-mapped question definition with its answer options, mandatory flag, question type,
 * placeholder and character limit, plus a mutable textAnswer; the companion constants name three
 * questionType values.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuestionsAndTags (
        @SerializedName("questionId") @Expose val questionID: Int?,
        @SerializedName("question") @Expose val question: String?,
        @SerializedName("answers") @Expose val options: List<RatingTags>?,
        @SerializedName("mandatory") @Expose val mandatory: Boolean?,
        @SerializedName("questionType") @Expose val questionType: String?,
        @SerializedName("placeHolder") @Expose val placeHolder: String?,
        @SerializedName("charLimit") @Expose val charLimit: Int?
) : Serializable {

    var textAnswer: String? = null

    override fun toString(): String {
        return "QuestionsAndTags(questionID=$questionID, question=$question, options=$options, mandatory=$mandatory, questionType=$questionType, placeHolder=$placeHolder, charLimit=$charLimit)"
    }

    companion object{
        const val SINGLE_SELECT = "singleSelect"
        const val MULTI_SELECT = "multiselect"
        const val TEXT = "text"
    }
}
