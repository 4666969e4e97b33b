/*
 * Drives one review's translate toggle and translation-feedback flow for data binding. A tap on
 * the translate button either flips between the original and a cached translation or fetches one
 * through ReviewTranslationService. The result comes back through the ReviewTranslationCallback
 * methods this class implements, which cache it per device language, show it and may offer
 * feedback buttons. Feedback goes out through the view with this object as callback, and its
 * outcome is mirrored onto the review when it is a TranslationReview and published to
 * ReviewUserActionObservable. View and interaction are held weakly, so calls to them do nothing
 * once they are gone.
 */
package com.zomato.ui.android.snippets

import android.text.TextUtils
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.ui.android.snippets.network.ReviewTranslationService
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.TranslationReview
import com.zomato.zdatakit.userModals.FeedbackButton
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import retrofit2.Call
import retrofit2.Response
import java.lang.ref.WeakReference
import java.util.Locale

class ReviewTranslationViewModel(vmInteraction: ReviewTranslationInteraction) : ViewModel(), ReviewTranslationCallback {

    /**
     * Set by the owner after construction; while it is null or cleared, every view call in this
     * class is skipped.
     */
    var view: WeakReference<ReviewTranslationView2>? = null
    val interaction: WeakReference<ReviewTranslationInteraction> = WeakReference(vmInteraction)
    var review: Review? = null

    var canTranslate: Boolean = false
    private var showTranslatedReview: Boolean = false
    /**
     * Cached translations keyed by the Locale.getDefault() language code; if the current language
     * differs, the lookup misses and the next tap fetches again.
     */
    var translations: HashMap<String, ReviewTranslationResponse> = hashMapOf()
    private var sendingFeedback: Boolean = false
    var feedbackGiven: Boolean = false
    private var showFeedbackButtons: Boolean = false
    private var showFeedbackResponse: Boolean = false
    var feedbackResponse: ReviewTranslationFeedbackResponse? = null

    /**
     * Computed during construction, while review is null and the toggle is off, so it starts as
     * the see-translation string; setShowTranslatedReview recomputes it.
     */
    var toggleText: String = computeToggleText()

    var translateButtonVisible: Boolean = false

    var fetchingTranslation: Boolean = false


    val deviceLanguage
        get() = Locale.getDefault().language


    /**
     * Falls back to the original review when the toggle is off or no translation is cached for the
     * current device language.
     */
    fun getDisplayedReview(): Review? {
        if (showTranslatedReview) {
            translations[deviceLanguage]?.reviewObj?.let { return it }
        }
        return review
    }

    /**
     * A label supplied with the displayed review wins; only when it is empty is the text taken
     * from resources, chosen by the toggle state.
     */
    fun computeToggleText(): String {
        return if (TextUtils.isEmpty(getDisplayedReview()?.showOrgTrans)) {
            ResourceUtils.getString(if (showTranslatedReview) R.string.see_original else R.string.see_translation)
        } else {
            getDisplayedReview()?.showOrgTrans ?: ""
        }
    }

    fun submitFeedback(button: FeedbackButton?) {
        // Raised before the request; since this object is passed as callback, onFeedbackSubmitted
        // or onFeedbackFailed clears it.
        setSendingFeedback(true)
        val translation = translations[deviceLanguage]
        view?.get()?.onReviewFeedbackButtonClick(
                button?.id ?: 0,
                translation?.sourceLanguage ?: "",
                deviceLanguage ?: "",
                translation?.providedBy?.provider ?: "",
                this
        )
    }

    fun getSendingFeedback(): Boolean = sendingFeedback

    fun getShowFeedbackButtons(): Boolean = showFeedbackButtons

    fun getShowFeedbackResponse(): Boolean = showFeedbackResponse

    fun getShowTranslatedReview(): Boolean = showTranslatedReview

    /**
     * The translate toggle: with a translation in the device language it switches between the
     * original and the translated review; otherwise it fetches one (once at a time), which lands in
     * onTranslationReceived / onTranslationFailed.
     */
    fun onTranslateBtnTapped() {
        if (translations[deviceLanguage] != null) {
            setShowTranslatedReview(!showTranslatedReview)
            return
        }
        if (fetchingTranslation) return
        // Raised before enqueueing so repeat taps during the request return early; both
        // onTranslationReceived and onTranslationFailed lower it.
        fetchingTranslation = true
        notifyPropertyChanged(184)
        val params = HashMap<String, String?>()
        params["target_language"] = deviceLanguage
        // Without a review the request uses an empty id; the params carry only the target
        // language.
        CommonsKitHelper.createService(ReviewTranslationService::class.java)
            .translateReview(review?.id ?: "", params)
            .enqueue(object : APICallback<ReviewTranslationResponse?>() {
                override fun onResponseImpl(call: Call<ReviewTranslationResponse?>?, response: Response<ReviewTranslationResponse?>?) {
                    onTranslationReceived(response?.body())
                }

                override fun onFailureImpl(call: Call<ReviewTranslationResponse?>?, t: Throwable) {
                    onTranslationFailed()
                }
            })
    }

    /**
     * Mirrors the flag onto the review when it is a TranslationReview, so that object carries the
     * same state as this model.
     */
    fun setSendingFeedback(sending: Boolean) {
        sendingFeedback = sending
        if (review is TranslationReview) {
            (review as? TranslationReview)?.sendingFeedback = sending
        }
    }

    // Arguments of notifyPropertyChanged() are generated data-binding ids.
    fun setShowFeedbackButtons(show: Boolean) {
        showFeedbackButtons = show
        notifyPropertyChanged(539)
        notifyPropertyChanged(182)
        if (review is TranslationReview) {
            (review as? TranslationReview)?.showFeedbackButtons = show
        }
    }

    fun setShowFeedbackResponse(show: Boolean) {
        showFeedbackResponse = show
        notifyPropertyChanged(540)
        if (review is TranslationReview) {
            (review as? TranslationReview)?.showFeedbackResponse = show
        }
    }

    /**
     * The field is updated before computeToggleText runs because that method reads it;
     * notifyChange then refreshes every binding, including toggleText.
     */
    fun setShowTranslatedReview(show: Boolean) {
        if (review is TranslationReview) {
            (review as? TranslationReview)?.showTranslatedReview = show
        }
        showTranslatedReview = show
        notifyPropertyChanged(569)
        toggleText = computeToggleText()
        notifyChange()
    }

    fun updateTranslateVisibility() {
        // Visible only when translating is enabled, the review allows it and it has text or tags;
        // e.g. empty text with two tags shows the button, empty text with no tags hides it.
        val visible = canTranslate && review?.isTranslationAllowed == true
                && !(TextUtils.isEmpty(review?.reviewText) && review?.reviewTags.isNullOrEmpty())
        this.translateButtonVisible = visible
        notifyPropertyChanged(577)
        view?.get()?.setTranslateVisible(visible)
    }

    override fun onTranslationReceived(response: ReviewTranslationResponse?) {
        // Cleared before the null check so a null body still lets the button be tapped again; a
        // null body caches nothing and reports no error.
        this.fetchingTranslation = false
        notifyPropertyChanged(184)
        val dLang = deviceLanguage

        if (response == null)
            return
        translations[dLang] = response
        setShowTranslatedReview(true)
        view?.get()?.onTranslationLoaded()

        // Once feedback is given, later translations offer no buttons; otherwise they appear only
        // if the response carries feedback text.
        if (!feedbackGiven) {
            if (interaction.get() != null) {
                interaction.get()?.onProviderImageUrl(response.providedBy?.providerImageUrl)
            }
            setShowFeedbackButtons(!TextUtils.isEmpty(translations[deviceLanguage]?.feedback?.feedbackText))
        }
    }

    override fun onTranslationFailed() {
        this.fetchingTranslation = false
        notifyPropertyChanged(184)
        view?.get()?.onTranslationError()
    }

    override fun onFeedbackSubmitted(response: ReviewTranslationFeedbackResponse?) {
        this.feedbackResponse = response
        if (review is TranslationReview) {
            (review as? TranslationReview)?.reviewTranslationFeedbackResponse = feedbackResponse
        }
        setSendingFeedback(false)
        this.feedbackGiven = true
        if (review is TranslationReview) {
            (review as? TranslationReview)?.feedbackGiven = true
        }
        // The response replaces the buttons only when the buttons were on screen.
        if (showFeedbackButtons) {
            setShowFeedbackButtons(false)
            setShowFeedbackResponse(true)
            notifyPropertyChanged(181)
        }
        // Observers receive the review as currently displayed, the translated one when toggled on
        // and cached.
        ReviewUserActionObservable.getInstance().notifyTranslationFeedback(getDisplayedReview(), response)
    }

    override fun onFeedbackFailed() {
        setSendingFeedback(false)
        view?.get()?.onTranslationError()
    }
}
