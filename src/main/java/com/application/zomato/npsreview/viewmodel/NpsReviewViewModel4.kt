/*
 * Builds one NpsReviewViewModel3 per rating item of a question. All of them share one listener,
 * which clears the other items' selection and then forwards the tap to the external listener.
 */
package com.application.zomato.npsreview.viewmodel

import com.application.zomato.BR
import com.zomato.library.mediakit.reviews.api.model.RatingPageItemData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class NpsReviewViewModel4(
    val data: RatingPageItemData
) : ViewModel() {

    var listener: RatingSelectionListener? = null

    var items: ArrayList<NpsReviewViewModel3> = ArrayList()

    init {
        val items = ArrayList<NpsReviewViewModel3>()
        val interaction = object : RatingSelectionListener {
            // Items whose id is null or differs from currentScore are deselected; the matching
            // item's selected flag is left unchanged here.
            override fun onRatingSelected(currentScore: Int, id: Int) {
                // Deselect every rating item other than the chosen one
                for (item in items) {
                    if (item.data.id == null || currentScore != item.data.id) {
                        item.selected = false
                        item.notifyPropertyChanged(BR.selected)
                        item.notifyPropertyChanged(BR.ratingItem)
                    }
                }
                // Until listener is set, taps only clear the selection.
                listener?.onRatingSelected(
                    currentScore = currentScore,
                    id = id
                )
            }
        }

        data.ratingItems?.forEach { ratingItem ->
            val viewModel = NpsReviewViewModel3(
                data = ratingItem,
                questionId = data.questionId,
                interaction = interaction
            )
            items.add(viewModel)
        }

        // The field gets the same list that the shared listener iterates.
        this.items = items
        notifyPropertyChanged(BR.items)
    }
}
