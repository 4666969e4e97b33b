/*
 * Holds the list-row data for a free-text review question. It can only be built from a
 * TagQuestionItemData.
 */
package com.zomato.library.mediakit.reviews.writereview.data

import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ReviewTextData private constructor(
    val type: String?,
    val title: String?,
    val hintText: String?,
    val maxLines: Int
) : UniversalRvData {
    /**
     * maxLines defaults to 5 when the question leaves it null.
     */
    constructor(data: TagQuestionItemData) : this(
        data.questionType, data.question, data.searchPlaceholder, data.maxLines ?: 5
    )
}
