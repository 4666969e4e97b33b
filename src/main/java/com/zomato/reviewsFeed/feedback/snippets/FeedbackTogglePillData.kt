package com.zomato.reviewsFeed.feedback.snippets

import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * A pill that the user switches on and off, with the colours it takes while on.
 */
class FeedbackTogglePillData(
    val text: ZTextData? = null,
    var isSelected: Boolean = false,
    val activeBgColor: Int = 0,
    val activeTextColor: Int = 0,
    val activeBorderColor: Int = 0
) : Serializable {

    val isActive: Boolean
        get() = isSelected
}
