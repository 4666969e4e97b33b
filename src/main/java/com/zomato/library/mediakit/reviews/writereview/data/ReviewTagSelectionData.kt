/*
 * Holds the list-row data for a tag-selection review question: its title, hint, hint tags,
 * tag-search endpoint and limits, plus a selection list that starts empty when the row is built
 * from a question.
 */
package com.zomato.library.mediakit.reviews.writereview.data

import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.util.ArrayList

class ReviewTagSelectionData(
    val type: String?,
    val title: String?,
    val hintText: String?,
    val hintTags: ArrayList<ReviewTagItemData>,
    val tagSearchApi: String?,
    val maxLines: Int,
    val maxSelectedTagCount: Int,
    val minCharacterForSearch: Int,
    val maxTagLength: Int,
    selectedTags: ArrayList<ReviewTagItemData>
) : UniversalRvData {
    /**
     * This is a nullable var, so the selection can be replaced or set to null after the row is
     * built.
     */
    var selectedTags: ArrayList<ReviewTagItemData>? = selectedTags

    /**
     * Missing question limits fall back to these defaults: maxLines 2, maxSelectedTagCount -1,
     * minCharacterForSearch 2 and maxTagLength 24.
     */
    constructor(
        data: TagQuestionItemData, hintTags: ArrayList<ReviewTagItemData>
    ) : this(
        data.questionType,
        data.question,
        data.searchPlaceholder,
        hintTags,
        data.tagSearchApi,
        data.maxLines ?: 2,
        data.maxSelectedTagCount ?: -1,
        data.minCharacterForSearch ?: 2,
        data.maxTagLength ?: 24,
        ArrayList()
    )
}
