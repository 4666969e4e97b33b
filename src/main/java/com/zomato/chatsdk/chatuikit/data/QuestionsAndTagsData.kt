/*
 * Describes one feedback question, its selectable tag options, its input type and limits, and the
 * user's typed answer.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class QuestionsAndTagsData(
    val questionID: Int,
    val question: TextData,
    val options: List<RatingTagsData>,
    val mandatory: Boolean,
    val questionType: CSATQuestionType,
    val placeHolder: String?,
    val charLimit: Int?,
    var textAnswer: String?
) : Serializable {

    /**
     * Folds all eight properties with multiplier 31, mandatory as 1 or 0 and nulls as 0; editing
     * the mutable textAnswer therefore changes the hash.
     */
    override fun hashCode(): Int {
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (questionID.hashCode()) + question.hashCode()) + options.hashCode()) + (if (mandatory) 1 else 0)) + questionType.hashCode()) + (placeHolder?.hashCode()
            ?: 0)) + (charLimit?.hashCode() ?: 0)) + (textAnswer?.hashCode() ?: 0)
    }

}
