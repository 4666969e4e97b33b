package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * What the feedback screen is opened with: the rating given so far, the title and the request
 * params, which the screen fills further (rating, delta) before submitting. The submit button and
 * the action sent on submit are set by the screen once its page is loaded.
 */
class FeedbackInitModel(
    var rating: Int? = null,
    var title: String? = null,
    val params: HashMap<String, String>,
    val deltaData: FeedbackDeltaData = FeedbackDeltaData()
) : Serializable {
    var submitButtonData: ButtonData? = null
    var actionItemAgg: ActionItemData? = null
}
