/*
 * Holds one rating option with its question id and selection flag; taps go to interaction.
 */
package com.application.zomato.npsreview.viewmodel

import com.zomato.library.mediakit.reviews.api.model.RatingItem
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class NpsReviewViewModel3(
    val data: RatingItem,
    val questionId: Int,
    val interaction: RatingSelectionListener
) : ViewModel() {

    var selected: Boolean = false
}
