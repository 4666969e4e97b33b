/*
 * Answer payload that lists the review tags picked for one question.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import java.util.ArrayList

/**
 * questionId is passed to the base class, so it is stored and serialized once as question_id;
 * selectedTags may hold null entries.
 */
class SelectedTagsRequestModelData (
    questionId: Int,
    @Expose @SerializedName("selected_tags") private val selectedTags: ArrayList<ReviewTagItemData?>
) : BaseNpsRequestModelData(questionId = questionId)
