/*
 * A bridge that a page fragment uses to reach its host screen. It implements both the
 * fragment-interaction and page-action interfaces, and most methods simply forward to the
 * activity. Page actions go to the NpsReviewActivity's view model, which pageActions looks up
 * again on every call, so these calls do nothing or return false when the activity is missing or
 * of another type. Navigation and state calls go to the activity cast as
 * NpsReviewPageItemsFragmentInteraction or NpsReviewViewListener. Only onTagsSelected and
 * resetRatingSelection read the fragment's own views, so the fragment's binding must be available
 * when those two run.
 */
package com.application.zomato.npsreview.view

import android.text.TextUtils
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.npsreview.NpsReviewActivity
import com.application.zomato.npsreview.viewmodel.ComponentState
import com.application.zomato.npsreview.viewmodel.NpsPageActions
import com.application.zomato.npsreview.viewmodel.NpsReviewPageItemsFragmentInteraction
import com.application.zomato.npsreview.viewmodel.NpsReviewViewListener
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel
import com.application.zomato.npsreview.viewmodel.PageItemState
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagOption
import com.zomato.library.mediakit.reviews.writereview.view.TagSelectionLayout
import com.zomato.zdatakit.utils.Utils

class NpsReviewPageItemsFragmentBridge(private val fragment: NpsReviewPageItemsFragment) :
    NpsReviewPageItemsFragmentInteraction, NpsPageActions {

    /**
     * The survey screen's view model, which runs the page-level actions; null when the page is not
     * hosted by NpsReviewActivity.
     */
    private val pageActions: NpsReviewViewModel?
        get() = (fragment.activity as? NpsReviewActivity)?.viewModel

    override fun showFullScreenError() { pageActions?.showFullScreenError() }

    override fun showLoading() { pageActions?.showLoading() }

    override fun onTagsSubmitted(updatedTags: HashMap<String, ArrayList<ReviewTagItemData?>>) {
        pageActions?.onTagsSubmitted(updatedTags)
    }

    /**
     * Returns false when there is no view model, so a fragment outside NpsReviewActivity treats
     * the page as having no next page.
     */
    override fun hasNextPage(): Boolean = pageActions?.hasNextPage() ?: false

    override fun hideLoading() { pageActions?.hideLoading() }

    override fun showInlineError() { pageActions?.showInlineError() }

    override fun onNextClicked() { pageActions?.onNextClicked() }

    override fun enableSubmit() { pageActions?.enableSubmit() }

    override fun updateRatingScores(scoresLists: List<ComponentState>?, isPositive: Boolean) {
        pageActions?.updateRatingScores(scoresLists, isPositive)
    }

    /**
     * True only when the view model exists and its loading flag is true; a missing view model
     * reads as not loading.
     */
    override fun shouldShowProgress(): Boolean = pageActions?.loading == true

    /**
     * The screen takes the page's states the way its own listener does (updateItems).
     */
    override fun onStatesChanged(states: List<PageItemState>, hasInvalidState: Boolean) {
        (fragment.activity as? NpsReviewViewListener)?.updateItems(states, hasInvalidState)
    }

    override fun showErrorToast() {
        // The toast uses the activity as its context, so it is shown only when
        // Utils.isActivityInvalid does not reject that activity.
        if(!Utils.isActivityInvalid(fragment.activity)) {
            Toast.makeText(fragment.activity, R.string.error_try_again, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The incoming map is ignored; selections are rebuilt from the tag views currently in the
     * container and handed to the screen's bottom right button action, which sends them.
     */
    override fun onTagsSelected(additionalData: HashMap<String, ArrayList<ReviewTagItemData>>) {
        // Nothing is collected or sent unless the host implements NpsReviewViewListener.
        val interaction = (fragment.activity as? NpsReviewViewListener)
        interaction?.run {
            val collectMap = HashMap<String, ArrayList<ReviewTagItemData>>()
            // Walks the container's direct children in order. Only TagSelectionLayout and
            // ReviewTagOption children contribute, and any other child is skipped.
            for (i in 0 until fragment.binding.container.childCount) {
                val child = fragment.binding.container.getChildAt(i)
                if (child is TagSelectionLayout) {
                    val category = child.type
                    val tags = child.selectedTags
                    // A child with an empty or null category is dropped. If two children share a
                    // category, the later child overwrites the earlier one in the map.
                    if (!TextUtils.isEmpty(category)) {
                        collectMap[category] = tags
                    }
                } else if (child is ReviewTagOption) {
                    val tag = child.getType()
                    val reviewTags = child.getSelectedTags()
                    if (!TextUtils.isEmpty(tag)) {
                        collectMap[tag] = reviewTags
                    }
                }
            }
            // Called even when nothing was collected; a page with no tag views sends an empty map.
            onBottomRightButtonClick(collectMap)
        }
    }

    override fun onClose() {
        (fragment.activity as? NpsReviewPageItemsFragmentInteraction)?.onClose()
    }

    /**
     * False when the activity is missing or does not implement the interface; otherwise it returns
     * the activity's own answer.
     */
    override fun isLastPage(): Boolean = fragment.activity is NpsReviewPageItemsFragmentInteraction &&
            (fragment.activity as NpsReviewPageItemsFragmentInteraction).isLastPage()

    override fun onPreviousPage() {
        val interaction = (fragment.activity as? NpsReviewPageItemsFragmentInteraction)
        interaction?.onPreviousPage()
    }

    override fun onNextPage() {
        ((fragment.activity as? NpsReviewPageItemsFragmentInteraction)?.onNextPage())
    }

    override fun resetRatingSelection() {
        // Clears every button of each RatingScaleItemView in the container and leaves all other
        // children untouched.
        for (i in 0..fragment.binding.container.childCount) {
            val itemView = fragment.binding.container.getChildAt(i)
            // A rating view has buttons only after setData has given it a view model; without one,
            // it is skipped through the null checks.
            if(itemView is RatingScaleItemView) {
                itemView.viewModel?.items?.forEach { button ->
                    button.selected = false
                    // refresh the bindings that depend on the selection state
                    button.notifyPropertyChanged(635)
                    button.notifyPropertyChanged(24)
                }
            }
        }
    }

    override fun updatePageItemStates(pageStates: List<PageItemState>, isSubmit: Boolean) {
        (fragment.activity as? NpsReviewPageItemsFragmentInteraction)?.updatePageItemStates(pageStates, isSubmit)
    }

    override fun onSkip() {
        (fragment.activity as? NpsReviewPageItemsFragmentInteraction)?.onSkip()
    }
}
