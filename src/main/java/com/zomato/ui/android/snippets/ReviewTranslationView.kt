/*
 * Adds a toggle under a review that switches, on each tap, between the original text and a
 * translation that ReviewTranslationViewModel holds for the device language. The view model calls
 * back through ReviewTranslationView2 when a translation loads or fails and when the toggle should
 * show. A loaded translation switches this view to the translation, while errors and visibility
 * changes go to the ReviewTranslationViewInteraction set by the holder.
 */
package com.zomato.ui.android.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.zdatakit.restaurantModals.Review

/**
 * The "See translation" / "See original" toggle under a review. It shows the translation kept for
 * the device language, and hands visibility changes and failures to the review view that holds it.
 */
class ReviewTranslationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ReviewTranslationView2, ReviewTranslationInteraction {

    private val viewModel = ReviewTranslationViewModel(this)
    private val toggleView = TextView(context)
    private var interaction: ReviewTranslationViewInteraction? = null
    private var showingTranslation = false

    init {
        orientation = VERTICAL
        addView(toggleView)
        viewModel.view = java.lang.ref.WeakReference(this)
        toggleView.setOnClickListener {
            // Taps do nothing until a translation for the device language is held, so the flag
            // cannot claim a translation that is absent.
            if (viewModel.translations.containsKey(viewModel.deviceLanguage)) {
                showingTranslation = !showingTranslation
                viewModel.setShowTranslatedReview(showingTranslation)
                toggleView.text = viewModel.toggleText
            }
        }
    }

    fun setInteraction(interaction: ReviewTranslationViewInteraction?) {
        this.interaction = interaction
    }

    fun setReview(review: Review?) {
        viewModel.review = review
        // A new review always starts on its original text, whatever the previous one showed.
        showingTranslation = false
        viewModel.updateTranslateVisibility()
        toggleView.text = viewModel.computeToggleText()
    }

    /**
     * The review as shown now: its translation while that is shown, else the original.
     */
    fun getReview(): Review? = viewModel.getDisplayedReview()

    fun setCanShowTranslationOptions(canShow: Boolean) {
        viewModel.canTranslate = canShow
        viewModel.updateTranslateVisibility()
    }

    override fun onViewModelBound(viewModel: ReviewTranslationViewModel) {}

    override fun onReviewFeedbackButtonClick(
        featureOptionId: Int,
        sourceLanguage: String,
        destinationLanguage: String,
        translatedBy: String,
        callback: ReviewTranslationCallback
    ) {}

    override fun onTranslationLoaded() {
        // Marks the translation as shown, so the next tap flips back to the original.
        showingTranslation = true
        toggleView.text = viewModel.toggleText
    }

    override fun onTranslationError() {
        // With no interaction set, errors are dropped.
        interaction?.onTranslationError()
    }

    override fun setTranslateVisible(visible: Boolean) {
        interaction?.setTranslateVisible(visible)
    }

    override fun onProviderImageUrl(url: String?) {}
}
