/*
 * Base LinearLayout for a review row that shows either a rating snippet or a positive/negative
 * tag, and hands translation work to subclasses and a ReviewTranslationView. setReview stores the
 * review and passes it to the translation view. Afterwards, getReview prefers the translation
 * view's review, while getOriginalReview returns the stored one. The child views are public vars
 * left null here, and every access to them is null-safe, so an unassigned view is simply skipped.
 */
package com.zomato.library.mediakit.reviews.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.snippets.ReviewTranslationView
import com.zomato.ui.android.snippets.ReviewTranslationViewInteraction
import com.zomato.ui.android.snippets.TranslationInfoCallback
import com.zomato.ui.android.snippets.TranslationResultCallback
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.zdatakit.restaurantModals.Review

abstract class ReviewItemView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr), ReviewTranslationViewInteraction {
    var ratingSnippetItem: RatingSnippetItem? = null
    var tagView: ZTag? = null
    var translationView: ReviewTranslationView? = null

    var container: View? = null

    private var review: Review? = null

    override fun setTranslateVisible(visible : Boolean) {
        translationView?.visibility = if (visible) VISIBLE else GONE
    }

    override fun onTranslationError() {
        Toast.makeText(context, R.string.dialog_try_again_later, Toast.LENGTH_SHORT).show()
    }

    // Urbanspoon status 1 is positive, 2 is negative
    private fun setupUrbanSpoonRating(urbanSpoonStatus : Int) {
        when (urbanSpoonStatus) {
            1 -> {
                tagView?.setText(R.string.positive_small)
                tagView?.setTagColor(ResourceUtils.getColor(R.color.sushi_lime_700))
            }
            2 -> {
                tagView?.setText(R.string.negative_small)
                tagView?.setTagColor(ResourceUtils.getColor(R.color.sushi_red_600))
            }
            else -> {
            }
        }
    }

    /**
     * A null review hides the container. A positive rating or any ratingSnippetItemData takes
     * priority over urbanspoonStatus: for example, rating 4 with status 2 hides the tag, and the
     * snippet shows only if its data exists. Otherwise a non-zero status shows the tag, and with
     * neither the container is hidden.
     */
    fun updateRatingDisplay(review : Review?) {
        if (review == null) {
            container?.visibility = View.GONE
            return
        }

        val hasUrbanSpoon = review.urbanspoonStatus != 0
        val hasZomatoRating = review.rating > 0 || review.ratingSnippetItemData != null

        if (hasZomatoRating) {
            val ratingSnippetItem = review.ratingSnippetItemData
            if (ratingSnippetItem != null) {
                this.ratingSnippetItem?.visibility = View.VISIBLE
                this.ratingSnippetItem?.setRatingSnippetItem(ratingSnippetItem)
            } else {
                this.ratingSnippetItem?.visibility = View.GONE
            }
            container?.visibility = View.VISIBLE
            tagView?.visibility = View.GONE
        } else if (hasUrbanSpoon) {
            // For statuses other than 1 or 2, setupUrbanSpoonRating leaves the text and color
            // unchanged, yet the tag is still made visible.
            setupUrbanSpoonRating(review.urbanspoonStatus)
            tagView?.visibility = View.VISIBLE
            container?.visibility = View.VISIBLE
        } else {
            container?.visibility = View.GONE
        }
    }

    /**
     * Rebinds the shown review, e.g. after its translation changed.
     */
    abstract fun refreshReview()

    abstract fun fetchTranslationInfo(translations: TranslationInfoCallback)

    abstract fun fetchTranslation(adapterPosition: Int, reviewId: String?, translatedText: String?, supportedLanguage: String?, callback: TranslationResultCallback)

    fun getOriginalReview() : Review? {
        return review
    }

    /**
     * Returns the translation view's review when it has one, else the stored original.
     */
    fun getReview() : Review? {
        return translationView?.getReview() ?: review
    }

    fun setCanShowTranslationOptions(canShow : Boolean) {
        translationView?.setCanShowTranslationOptions(canShow)
    }

    /**
     * Keeps the original here and forwards the same reference to the translation view, so both
     * start from one review.
     */
    fun setReview(review : Review?) {
        this.review = review
        translationView?.setReview(review)
    }
}
