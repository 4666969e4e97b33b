/*
 * Shows one toggle label for a review's translation and keeps its state in a
 * TranslationFeedbackViewModel that this view hands itself to. setData loads the TranslationData
 * into the view model and shows the text it computes; a tap switches between original and
 * translated text only once the view model holds a translation response.
 */
package com.zomato.ui.android.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.zdatakit.restaurantModals.TranslationData

/**
 * The translation toggle of a feed review: it shows the original or the translated text label of
 * the review's TranslationData and switches between them once a translation is kept.
 */
class V2ReviewTranslationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ReviewTranslationInteraction {

    private val viewModel = TranslationFeedbackViewModel(this)
    private val toggleView = TextView(context)

    init {
        orientation = VERTICAL
        addView(toggleView)
        // Taps do nothing until a translation response is held; after that each tap flips
        // showTranslated and shows the view model's displayText.
        toggleView.setOnClickListener {
            if (viewModel.getTranslationResponse() != null) {
                viewModel.setShowTranslatedReview(!viewModel.showTranslated)
                toggleView.text = viewModel.displayText
            }
        }
    }

    fun setInteraction(listener: TranslationFeedbackListener?) {
        // Only a weak reference is kept, so this view does not keep the listener alive; null
        // clears it.
        viewModel.view = listener?.let { java.lang.ref.WeakReference(it) }
    }

    fun setData(data: TranslationData?) {
        viewModel.translationData = data
        viewModel.translations = data?.translations
        // A null data or a null showTranslatedReview both start on the original text.
        viewModel.showTranslated = data?.showTranslatedReview == true
        viewModel.displayText = viewModel.computeDisplayText()
        toggleView.text = viewModel.displayText
    }

    override fun onProviderImageUrl(url: String?) {}
}
