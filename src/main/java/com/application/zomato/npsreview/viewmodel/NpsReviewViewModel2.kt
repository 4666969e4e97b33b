/*
 * Handles the rating answers of one survey page. A tap posts the score to NpsRepository, and the
 * reply decides whether the page counts as positive, enables submit on the host and reports
 * progress again. setStates takes the answered states of the page items and derives
 * hasInvalidState. Every path ends in updateRatingScores with the latest componentStates and
 * isPositive.
 */
package com.application.zomato.npsreview.viewmodel

import com.application.zomato.BR
import com.application.zomato.npsreview.model.NPSPageModel
import com.application.zomato.npsreview.model.NpsRatingRequestModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.application.zomato.npsreview.repository.NpsRepository
import com.application.zomato.npsreview.tracking.NpsTracker
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class NpsReviewViewModel2(
    val surveyId: String,
    val pageNumber: Int,
    private var isPositive: Boolean,
    private val interaction: NpsPageActions
) : ViewModel(), RatingSelectionListener, NpsRepository.Listener {

    private val repository = NpsRepository(this)

    /** The page host the fragment talks to directly. */
    val listener: NpsPageActions
        get() = interaction

    var sectionItems: List<ReviewSectionItem?>? = null

    var componentStates: List<ComponentState>? = null

    /** True while a mandatory item of the page has fewer answers than it needs. */
    var hasInvalidState: Boolean = false

    /**
     * Takes the page items' answered states as the component states and reports the progress
     * they give.
     */
    fun setStates(states: List<PageItemState>) {
        componentStates = states.map { ComponentState(it.current, it.total, it.mandatory) }
        // For example, mandatory 2 with 1 answer is invalid, while mandatory 0 or -1 never is.
        hasInvalidState = states.any { it.mandatory > 0 && it.current < it.mandatory }
        interaction.updateRatingScores(componentStates, isPositive)
    }

    init {
        notifyPropertyChanged(BR.isPositive)
        // componentStates is still null here, so the first progress is 1 when isPositive, else 0.
        interaction.updateRatingScores(componentStates, isPositive)
    }

    override fun onRatingSelected(currentScore: Int, id: Int) {
        interaction.showLoading()
        repository.postRating(NpsRatingRequestModel(currentScore, surveyId, id))
        NpsTracker.trackEvent(
            "NpsRatingTap",
            surveyId,
            pageNumber.toString(),
            id.toString(),
            currentScore.toString()
        )
    }

    override fun onRatingLoaded(response: NpsRatingResponseModel) {
        interaction.hideLoading()
        val status = response.status
        // Status 0 shows an inline error, yet submit is still enabled and the page becomes
        // non-positive, since only status 1 makes it positive.
        if (status == 0) {
            interaction.showInlineError()
        }
        interaction.enableSubmit()
        isPositive = status == 1
        notifyPropertyChanged(BR.isPositive)
        interaction.updateRatingScores(componentStates, isPositive)
    }

    override fun onPageLoaded(response: NPSPageModel) {
        // Not handled in this ViewModel
    }

    override fun onError(code: Int) {
        // Only code 1002 is handled; other codes leave loading and state as they are.
        if (code == 1002) {
            interaction.hideLoading()
            // The page is reset to non-positive and progress recomputed before both error forms
            // are shown.
            isPositive = false
            notifyPropertyChanged(BR.isPositive)
            interaction.updateRatingScores(componentStates, isPositive)
            interaction.showFullScreenError()
            interaction.showInlineError()
        }
    }
}
