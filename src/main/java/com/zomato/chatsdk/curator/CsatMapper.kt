/*
 * Converts network CSAT rating data into UI view data, silently dropping any rating, question or
 * option whose required fields are null instead of failing. A rating's questions go through
 * toQuestionsAndTagsList, which maps each one with toQuestionsAndTagsData and keeps only the
 * non-null results. A valid rating can therefore end up with an empty question list.
 */
package com.zomato.chatsdk.curator

import com.zomato.chatsdk.chatcorekit.network.response.FeedbackRating
import com.zomato.chatsdk.chatcorekit.network.response.QuestionsAndTags
import com.zomato.chatsdk.chatuikit.data.CSATQuestionType
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.chatuikit.data.QuestionsAndTagsData
import com.zomato.chatsdk.chatuikit.data.RatingTagsData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

fun FeedbackRating?.toFeedbackRatingViewData(): FeedbackRatingViewData? {
    if (this == null) {
        return null
    }
    val imageListUrl = unSelectedData
    val imageListUrlSelected = selectedData
    val ratingNew = rating
    val ratingName = ratingName
    // All four fields are required, so a rating missing any one of them maps to null and callers
    // must expect null entries.
    if (ratingNew == null || ratingName == null || imageListUrl == null || imageListUrlSelected == null) {
        return null
    }
    return FeedbackRatingViewData(
        id = id,
        feedbackRatingId = feedbackRatingId,
        rating = ratingNew.toInt(),
        ratingName = ratingName,
        unSelectedData = ImageData(imageListUrl, width = 50, height = 50),
        selectedData = ImageData(imageListUrlSelected, width = 50, height = 50),
        questions = questions.toQuestionsAndTagsList(),
        selected = false
    )
}

fun QuestionsAndTags.toQuestionsAndTagsData(): QuestionsAndTagsData? {
    // A null in any of these four fields drops the whole question, not just the field.
    val id = questionID ?: return null
    val question = question ?: return null
    val mandatory = mandatory ?: return null
    val questionType = questionType ?: return null
    val list = mutableListOf<RatingTagsData>()
    options?.forEach {
        // Options without an id are skipped while the question is kept, because return@forEach
        // works like continue here.
        val tagID = it.id ?: return@forEach
        list.add(
            RatingTagsData(
                id = tagID.toInt(),
                tag = TagData(TextData(it.tag)),
                questionID = id.toInt(),
                selected = it.selected,
                mandatory = mandatory
            )
        )
    }

    return QuestionsAndTagsData(
        mandatory = mandatory,
        questionID = id.toInt(),
        questionType = when (questionType) {
            "text" -> CSATQuestionType.TEXT
            "singleSelect" -> CSATQuestionType.SINGLE_SELECT
            else -> CSATQuestionType.MULTI_SELECT
        },
        question = TextData(question),
        options = list,
        placeHolder = placeHolder,
        charLimit = charLimit,
        textAnswer = textAnswer
    )
}

fun List<QuestionsAndTags>?.toQuestionsAndTagsList(): ArrayList<QuestionsAndTagsData> {
    val list = ArrayList<QuestionsAndTagsData>()
    // A null input list gives an empty ArrayList, never null.
    this?.forEach { question ->
        question.toQuestionsAndTagsData()?.let { list.add(it) }
    }
    return list
}
