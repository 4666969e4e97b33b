/*
 * Holds the translate toggle and feedback state for one TranslationData, copying each change onto
 * that object as well as raising data-binding updates. It starts no requests itself: a translation
 * arrives through onTranslationReceived or onTranslationFailed and is cached per device language.
 * Feedback is sent via TranslationFeedbackListener with this object as callback. Results end in
 * onFeedbackSubmitted, which publishes to ReviewUserActionObservable, or in onFeedbackFailed,
 * which shows a retry message. View and interaction are weak references, so calls to them are
 * skipped once released.
 */
package com.zomato.ui.android.snippets

import android.text.TextUtils
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.TranslationData
import com.zomato.zdatakit.userModals.FeedbackButton
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import java.lang.ref.WeakReference
import java.util.Locale

class TranslationFeedbackViewModel(vmInteraction: ReviewTranslationInteraction) : ViewModel(), ReviewTranslationCallback {

    var view: WeakReference<TranslationFeedbackListener>? = null
    val interaction: WeakReference<ReviewTranslationInteraction> = WeakReference(vmInteraction)

    /**
     * Null until the first translation arrives; the map created then is also assigned to
     * translationData, so both see the same entries.
     */
    var translations: MutableMap<String, ReviewTranslationResponse>? = null
    var translationData: TranslationData? = null

    var showTranslated: Boolean = false
    var sendingFeedback: Boolean = false
    var feedbackGiven: Boolean = false
    private var showFeedbackButtons: Boolean = false
    var showFeedbackResponse: Boolean = false
    var feedbackResponse: ReviewTranslationFeedbackResponse? = null

    /**
     * Computed during construction, while translationData is null, so it starts as the
     * see-translation string; setShowTranslatedReview recomputes it.
     */
    var displayText: String = computeDisplayText()
    var translationPending: Boolean = false

    private var fetchingTranslation: Boolean = false

    fun computeDisplayText(): String {
        val text = if (showTranslated) {
            translationData?.translatedText
        } else {
            translationData?.originalText
        }
        // Blank or missing text falls back to a resource label chosen by the toggle; e.g.
        // showTranslated true with a blank translatedText gives see_original.
        return text?.takeIf { it.isNotBlank() } ?: ResourceUtils.getString(if (showTranslated) R.string.see_original else R.string.see_translation)
    }

    fun getTranslationResponse(): ReviewTranslationResponse? {
        val deviceLang = Locale.getDefault().language
        // Misses when the device language changed after the translation was cached.
        return translations?.get(deviceLang)
    }

    fun submitFeedback(button: FeedbackButton?) {
        this.sendingFeedback = true
        translationData?.sendingFeedback = true
        val response: ReviewTranslationResponse? = getTranslationResponse()
        val sourceLanguage: String = response?.sourceLanguage ?: ""
        val destinationLanguage: String = Locale.getDefault().language ?: ""
        val translatedBy: String = response?.providedBy?.provider ?: ""
        // The listener is called only when translationData has an id.
        translationData?.id?.let { id ->
            view?.get()?.onTranslationFeedbackButtonClick(
                    id,
                    button?.id ?: 0,
                    sourceLanguage,
                    destinationLanguage,
                    translatedBy,
                    this
            )
        }
    }

    fun getFetchingTranslation(): Boolean = fetchingTranslation

    fun getShowFeedbackButtons(): Boolean = showFeedbackButtons

    // Arguments of notifyPropertyChanged() are generated data-binding ids.
    fun setFetchingTranslation(fetching: Boolean) {
        // Each setter here updates its field, raises its binding ids and copies the value onto
        // translationData.
        fetchingTranslation = fetching
        notifyPropertyChanged(184)
        translationData?.fetchingTranslation = fetchingTranslation
    }

    fun setShowFeedbackButtons(show: Boolean) {
        showFeedbackButtons = show
        notifyPropertyChanged(539)
        notifyPropertyChanged(182)
        translationData?.showFeedbackButtons = show
    }

    fun setShowTranslatedReview(show: Boolean) {
        translationData?.showTranslatedReview = show
        showTranslated = show
        notifyPropertyChanged(569)
        displayText = computeDisplayText()
        notifyChange()
    }

    override fun onTranslationReceived(response: ReviewTranslationResponse?) {
        setFetchingTranslation(false)
        if (translations == null) {
            val map = HashMap<String, ReviewTranslationResponse>()
            translations = map
            translationData?.translations = map
        }
        // A null response returns here after the fetch flag is cleared and the map possibly
        // created, storing and showing nothing.
        translations?.set(Locale.getDefault().language, response ?: return)
        setShowTranslatedReview(true)
        view?.get()?.onTranslationLoaded()
        // Buttons are offered only before feedback is given and only if the cached response has
        // feedback text.
        if (!feedbackGiven) {
            interaction.get()?.onProviderImageUrl(response?.providedBy?.providerImageUrl)
            setShowFeedbackButtons(!TextUtils.isEmpty(getTranslationResponse()?.feedback?.feedbackText))
        }
    }

    override fun onTranslationFailed() {
        setFetchingTranslation(false)
        // Failure is only reported as a retry message; the toggle state stays as it was.
        view?.get()?.showMessage(R.string.dialog_try_again_later)
    }

    override fun onFeedbackSubmitted(response: ReviewTranslationFeedbackResponse?) {
        feedbackResponse = response
        translationData?.reviewTranslationFeedbackResponse = feedbackResponse
        sendingFeedback = false
        translationData?.sendingFeedback = sendingFeedback
        feedbackGiven = true
        translationData?.feedbackGiven = feedbackGiven
        // The response replaces the buttons only when the buttons were on screen.
        if (showFeedbackButtons) {
            setShowFeedbackButtons(false)
            showFeedbackResponse = true
            notifyPropertyChanged(540)
            translationData?.showFeedbackResponse = showFeedbackResponse
            notifyPropertyChanged(181)
        }

        // Observers get the translated review object only while the translation is shown;
        // otherwise they get null.
        ReviewUserActionObservable.getInstance().notifyTranslationFeedback(
                if (showTranslated) {
                    getTranslationResponse()?.reviewObj
                } else null,
                response
        )
    }

    override fun onFeedbackFailed() {
        sendingFeedback = false
        translationData?.sendingFeedback = sendingFeedback
        view?.get()?.showMessage(R.string.dialog_try_again_later)
    }
}
