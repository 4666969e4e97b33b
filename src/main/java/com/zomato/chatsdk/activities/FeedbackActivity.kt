/*
 * Shows a feedback (CSAT) form and sends the answers. The form comes either from the "feedback"
 * intent extra or from a fetch started through FeedbackActivityViewModel. onCreate finds the
 * views, creates the view model, registers observers on its LiveData (init status, form fetch,
 * submit, changed question, changed answers) and calls initiate() as its last step. answerListener
 * edits the question objects held in viewModel.initModel.feedback directly and then signals
 * updatedQuestion and answersUpdated, which restyle the tags and recheck whether submit is
 * enabled. The activity closes through finishWithSession with result code 555, or with result code
 * 1 on a logout error.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.baseClasses.BaseAppCompactActivity
import com.zomato.chatsdk.chatcorekit.network.response.CSATForm
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.network.response.QuestionsAndTags
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.curator.somethingWentWrongContent
import com.zomato.chatsdk.curator.toFeedbackRatingViewData
import com.zomato.chatsdk.curator.toQuestionsAndTagsData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.FeedbackActivityRepo
import com.zomato.chatsdk.viewmodels.FeedbackActivityViewModel
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.chatsdk.views.QuestionsTagsView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Every view reference stays null until onCreate runs findViewById, so every use below goes
 * through a safe call.
 */
class FeedbackActivity : BaseAppCompactActivity() {

    /**
     * Read from the "EXTRA_CONVERSATION_ID" extra in onCreate and passed to fetchCsatForm when the
     * intent carries no Feedback.
     */
    var conversationId: String? = null
    /**
     * Read from the "feedbackId" extra. It is sent to fetchCsatForm and goes as "feedback_id" into
     * each analytics event, where it becomes the text "null" when the extra is absent.
     */
    internal var feedbackId: String? = null

    /**
     * Stays null when onCreate finds the activity finishing or destroyed. In that case no observer
     * is registered and initiate() is never called.
     */
    var viewModel: FeedbackActivityViewModel? = null
    /**
     * Set each time a feedback is bound or fetched. When it is non-null at submit success, the
     * popup is shown before finishWithSession runs.
     */
    private var submitSuccessPopup: AlertData? = null
    /**
     * Holds the retry visibility last reported to analytics, so setRetryState logs only when that
     * visibility changes.
     */
    private var retryScreenShown: Boolean = false

    // views
    private var appBarLayout: AppBarLayout? = null
    private var backArrow: ZIconFontTextView? = null
    private var experienceText: ZTextView? = null
    private var noFeedbackImage: ZRoundedImageView? = null
    private var noFeedbackMessage: ZTextView? = null
    private var noFeedbackTitle: ZTextView? = null
    private var noFeedbackView: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var rateItemsContainer: FeedbackRateView? = null
    internal var ratingText: ZTextView? = null
    var retryLayout: ChatSDKNoContentView? = null
    private var scrollView: ScrollView? = null
    private var submitButton: ZButton? = null
    private var submitButtonContainer: FrameLayout? = null
    var tagsLayout: LinearLayout? = null
    private var titleText: ZTextView? = null

    companion object {
        /**
         * The extra keys must match the ones read back: "feedback" and "feedbackRatingViewData"
         * are read with getSerializableExtra and cast, and the two id keys are read with
         * getStringExtra in onCreate.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            feedback: Feedback?,
            selectedFeedbackRating: FeedbackRatingViewData?,
            conversationId: String?,
            feedbackId: String?
        ): Intent {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.putExtra("feedback", feedback)
            intent.putExtra("feedbackRatingViewData", selectedFeedbackRating)
            intent.putExtra("EXTRA_CONVERSATION_ID", conversationId)
            intent.putExtra("feedbackId", feedbackId)
            return intent
        }

        /**
         * Undoes the submit LOADING state, which shows the progress bar, blanks the text and turns
         * off clicks.
         */
        fun resetSubmitButton(activity: FeedbackActivity) {
            activity.progressBar?.visibility = View.GONE
            activity.submitButton?.text = ChatSdk.getApplication().resources.getString(R.string.chat_sdk_submit_review)
            activity.submitButton?.isClickable = true
        }

        /**
         * Finishes only when the session carries no feedback. A null session also counts as no
         * feedback, so it finishes with a null "session" extra and result 555. When the session
         * does hold feedback, the activity stays open.
         */
        fun finishWithSession(activity: FeedbackActivity, session: ChatSessionPubSubChannel?) {
            val feedbackExists = session?.run {feedback} != null
            if(!feedbackExists) {
                val intent = Intent()
                intent.putExtra("session", session)
                activity.setResult(555, intent)
                activity.finish()
            }
        }
    }

    /**
     * Passed to every QuestionsTagsView. It finds the question by id in the selected rating of
     * initModel.feedback and edits that object in place, so the data later read for submit
     * validation is the same data shown.
     */
    private val answerListener = object : QuestionsTagsView.QuestionsInteraction {

        override fun onOptionChanged(questionId: Int, tagId: Int) {
            viewModel?.run {
                val questions = initModel.feedback?.selectedFeedbackRating?.questions
                val question = initModel.feedback?.run {
                    selectedFeedbackRating?.run {
                        questions?.find { it.questionID == questionId }
                    }
                }
                val tag = question?.options?.find { tagId == it.id }

                // A singleSelect question clears its other options first, so tapping B while A is
                // selected leaves only B selected. Tapping the already selected A skips the
                // clearing, and the toggle turns A off, leaving nothing selected. Other question
                // types just toggle.
                if (question != null && tag != null && !tag.selected && question.questionType == "singleSelect") {
                    question.options?.forEach { it.selected = false }
                }
                tag?.run {
                    this.selected = !this.selected
                }

                // The updatedQuestion observer restyles this question's tags, and answersUpdated
                // makes the observer recheck whether submit is enabled.
                updatedQuestion.value = question
                answersUpdated.value = true
            }
        }

        // Stores the text on the question and only rechecks submit validity; no view is refreshed.
        override fun onTextSubmitted(questionId: Int, inputText: String) {
            viewModel?.run {
                val questions = initModel.feedback?.selectedFeedbackRating?.questions
                val question = initModel.feedback?.run {
                    selectedFeedbackRating?.run {
                        questions?.find { it.questionID == questionId }
                    }
                }

                question?.run {
                    this.textAnswer = inputText
                }

                answersUpdated.value = true
            }
        }
    }

    // live data callbacks
    fun bindFeedback(feedback: Feedback?) {
        // The preselected rating comes from the intent as an (id, feedbackRatingId) pair, and
        // either part may be null. selectRating then decides which rating getSelectedRating
        // returns, and that choice drives the rating text, the position and the question views
        // below.
        viewModel?.apply {
            val preselectedRating = intent.getSerializableExtra("feedbackRatingViewData") as? FeedbackRatingViewData
            val selectedFeedbackRatingId = Pair(preselectedRating?.id, preselectedRating?.feedbackRatingId)
            initModel.apply {
                // Only the first feedback bound is kept, so a later call cannot replace an object
                // whose answers were already edited in place.
                if (this.feedback == null) {
                    this.feedback = feedback
                }
            }
            selectRating(selectedFeedbackRatingId)
            // Runs the submit-enabled check once for the newly selected rating.
            answersUpdated.value = true
        }
        submitSuccessPopup = feedback?.submitSuccessPopup
        bindFormTitle(feedback?.formTitle)
        ViewUtils2.bindTextOrHide(
            experienceText,
            ZTextData.create(
                25,
                null,
                feedback?.questionnaireTitle,
                null,
                null,
                null,
                null, 0,
                R.color.color_black
            )
        )
        // Shows the name of the rating the view model currently has selected.
        ViewUtils2.bindTextOrHide(
            ratingText,
            ZTextData.create(
                15,
                null,
                viewModel?.getSelectedRating()?.ratingName,
                null,
                null,
                null,
                null, 0,
                R.color.sushi_grey_800
            )
        )
        // The rating value is converted with toInt before it is passed as the selected position.
        viewModel?.getSelectedRating()?.rating?.toInt()?.run {
            rateItemsContainer?.setSelectedPosition(this)
        }

        // rate items
        rateItemsContainer?.setData(
            viewModel?.initModel?.feedback?.questionnaire?.mapNotNullTo(ArrayList()) { feedbackRating ->
                feedbackRating.toFeedbackRatingViewData()
            }
        )
        // The listener is built around this activity, so rating taps reach the activity.
        rateItemsContainer?.setInteraction(FeedbackRatingListener(this))
        // Builds the question views for the selected rating only; when no rating is selected,
        // tagsLayout is left unchanged.
        viewModel?.getSelectedRating()?.toFeedbackRatingViewData()?.let {
            addQuestionViews(it)
        }
    }

    /**
     * retryState switches between the retry layout and the form (app bar, scroll view, submit
     * container), and progressVisibility toggles the spinner inside the retry layout. For
     * analytics the retry screen counts as visible only when it is shown without progress.
     */
    fun setRetryState(retryState: Boolean, progressVisibility: Boolean) {
        retryLayout?.setProgressBarVisibility(progressVisibility)
        when {
            retryState -> {
                retryLayout?.visibility = View.VISIBLE
                appBarLayout?.visibility = View.GONE
                scrollView?.visibility = View.GONE
                submitButtonContainer?.visibility = View.GONE
            }

            else -> {
                retryLayout?.visibility = View.GONE
                appBarLayout?.visibility = View.VISIBLE
                scrollView?.visibility = View.VISIBLE
                submitButtonContainer?.visibility = View.VISIBLE
            }
        }
        val retryScreenVisible = retryState && !progressVisibility
        // Example: LOADING calls (true, true), which counts as not visible, so nothing is logged.
        // ERROR then calls (true, false) and logs RETRY_SCREEN_VISIBLE. A later SUCCESS calls
        // (false, false) and logs RETRY_SCREEN_GONE.
        if (retryScreenShown != retryScreenVisible) {
            AnalyticsTracker.instance.logEvent(
                when (retryScreenVisible) {
                    true -> "RETRY_SCREEN_VISIBLE"
                    false -> "RETRY_SCREEN_GONE"
                },
                mapOf(
                    "screen_name" to "feedback_screen",
                    "retryButtonEnabled" to "${retryLayout?.getRefreshButtonVisibility()}",
                    "feedback_id" to "${feedbackId}"
                )
            )
        }
        retryScreenShown = retryScreenVisible
    }

    /**
     * Clears the old views first, so switching ratings replaces the questions instead of adding to
     * them. One QuestionsTagsView is added per question, in list order.
     */
    internal fun addQuestionViews(feedbackRating: FeedbackRatingViewData) {
        tagsLayout?.removeAllViews()
        feedbackRating.questions?.forEach {
            val tagsView = QuestionsTagsView(this, answerListener)
            tagsView.setData(it)
            tagsLayout?.addView(tagsView)
        }
    }


    /**
     * Also wires the back arrow, so the no-CSAT branch, which calls only this and not
     * bindFeedback, still gets a working back button. A null title falls back to the add-review
     * string.
     */
    private fun bindFormTitle(title: String?) {
        backArrow?.setOnClickListener { onBackPressed() }
        ViewUtils2.bindTextOrHide(
            titleText,
            ZTextData.create(
                25,
                null,
                title ?: ChatSdk.getApplication().resources.getString(R.string.chat_sdk_add_review),
                null,
                null,
                null,
                null, 0,
                R.color.sushi_grey_900)
        )
    }

    /**
     * The keyboard is hidden and the event tracked after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ChatViewHelper.hideKeyboardFromActivity(this, this)
        AnalyticsTracker.trackEvent("FEEDBACK_ON_BACK_PRESSED")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        // init views
        appBarLayout = findViewById(R.id.appBarLayout)
        backArrow = findViewById(R.id.back_arrow)
        experienceText = findViewById(R.id.experience)
        noFeedbackImage = findViewById(R.id.no_feedback_image_view)
        noFeedbackMessage = findViewById(R.id.no_feedback_message)
        noFeedbackTitle = findViewById(R.id.no_feedback_title)
        noFeedbackView = findViewById(R.id.no_feedback_view)
        progressBar = findViewById(R.id.progress_bar)
        rateItemsContainer = findViewById(R.id.rate_items_container)
        ratingText = findViewById(R.id.rating_text)
        retryLayout = findViewById(R.id.retry_layout)
        scrollView = findViewById(com.appsflyer.R.id.scrollView)
        submitButton = findViewById(R.id.submit_button)
        submitButtonContainer = findViewById(R.id.submit_button_container)
        tagsLayout = findViewById(R.id.tagsLayout)
        titleText = findViewById(R.id.titlee)

        this.conversationId = intent?.getStringExtra("EXTRA_CONVERSATION_ID")
        this.feedbackId = intent?.getStringExtra("feedbackId")
        // the view model is only created while the activity is still alive
        val feedbackActivityInstance = this.takeUnless { it.isFinishing || it.isDestroyed }
        feedbackActivityInstance?.run {
            // ViewModelProvider returns the existing view model for this activity when there is
            // one. The factory and repository are used only when a new one has to be created.
            val api = RetrofitHelper.createRetrofitService(ChatApiService::class.java, "CHAT")
            viewModel = ViewModelProvider(
                this,
                FeedbackActivityViewModel.Factory(FeedbackActivityRepo(api))
            ).get(FeedbackActivityViewModel::class.java)
        }

        // initialisation result
        viewModel?.initStatus?.observe(this) {
            // On a successful init, a Feedback found in the intent is bound directly and no fetch
            // happens. Any other extra value, including none, starts fetchCsatForm. A failed init
            // shows the retry screen without a spinner.
            if (it) {
                val data = intent.getSerializableExtra("feedback")
                if (data is Feedback) {
                    bindFeedback(data)
                } else {
                    viewModel?.initModel?.fetchCsatForm(conversationId, feedbackId)
                }
            } else {
                setRetryState(true, false)
            }
        }

        // CSAT form request
        viewModel?.csatFormResponse?.observe(this) { response: ChatCoreBaseResponse<CSATForm> ->
            when (response.status) {
                // The retry layout is reused as the loading screen, with its spinner on.
                ChatCoreApiStatus.LOADING -> {
                    setRetryState(true, true)
                }

                ChatCoreApiStatus.SUCCESS -> {
                    setRetryState(false, false)

                    val feedback = response.body?.feedback
                    submitSuccessPopup = feedback?.submitSuccessPopup

                    // When shouldShowCsat is anything other than true, the form is replaced by the
                    // invalid-state popup's image, title and message, and the submit button
                    // becomes that popup's neutral action, which just goes back.
                    if (response.body?.shouldShowCsat == true) {
                        bindFeedback(feedback)
                    } else {
                        ViewUtils2.setImageWithDefaults(
                            noFeedbackImage,
                            ZImageData.fromImageData(feedback?.invalidStatePopup?.image)
                        )

                        ViewUtils2.bindTextOrHide(
                            noFeedbackTitle,
                            ZTextData.create(
                                25,
                                feedback?.invalidStatePopup?.title,
                                null,
                                null,
                                null,
                                null,
                                null, 0,
                                R.color.sushi_black
                            )
                        )

                        ViewUtils2.bindTextOrHide(
                            noFeedbackMessage,
                            ZTextData.create(
                                13,
                                feedback?.invalidStatePopup?.message,
                                null,
                                null,
                                null,
                                null,
                                null, 0,
                                R.color.sushi_black
                            )
                        )

                        noFeedbackView?.visibility = View.VISIBLE
                        scrollView?.visibility = View.GONE

                        bindFormTitle(feedback?.formTitle)

                        submitButton?.run {
                            feedback?.invalidStatePopup?.neutralAction?.run {
                                // Defaults are filled in only when the backend left type or size
                                // null, before the action is applied to the button.
                                this.type = this.type ?: "solid"
                                this.size = this.size ?: "large"
                            }
                            setButtonData(feedback?.invalidStatePopup?.neutralAction)
                        }
                        submitButton?.setOnClickListener {
                            onBackPressed()
                        }
                    }
                }

                ChatCoreApiStatus.ERROR -> {
                    setRetryState(true, false)
                }

                // A logout error finishes with result 1 and no data.
                ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                    setResult(1)
                    finish()
                }

                else -> {}
            }
        }

        // submit call
        viewModel?.submitResponse?.observe(this) { response: ChatCoreBaseResponse<SubmitCSATResponse> ->
            when (response.status) {
                // Clicks are turned off with isClickable rather than isEnabled, so the
                // answersUpdated observer, which sets isEnabled, does not undo this.
                ChatCoreApiStatus.LOADING -> {
                    progressBar?.visibility = View.VISIBLE
                    submitButton?.text = ""
                    submitButton?.isClickable = false
                }

                ChatCoreApiStatus.SUCCESS -> {
                    // isBlocking defaults to true when the backend sent null. finishWithSession is
                    // passed to the popup as its callback, using the session from this response.
                    submitSuccessPopup?.let { alertData ->
                        val sessionInfo = response.body?.sessionInfo
                        alertData.isBlocking = alertData.isBlocking ?: true
                        AtomicDialogUtils.showPopupWithDefaults(
                            alertData,
                            this,
                            { finishWithSession(this, sessionInfo) }
                        )
                    } ?: run {
                        finishWithSession(this, response.body?.sessionInfo)
                    }
                    // Runs right away, even while the popup is still showing or the activity is
                    // finishing.
                    resetSubmitButton(this)

                }

                // A backend productMessage replaces the generic retry toast, so exactly one toast
                // is shown.
                ChatCoreApiStatus.ERROR -> {
                    var shouldShowErrorToast = true
                    response.errorResponse?.backendErrorResponse?.errorObject?.productMessage?.let {
                        ChatViewHelper.showToast(this, it)
                        shouldShowErrorToast = false
                    }
                    if(shouldShowErrorToast) {
                        ChatViewHelper.showToast(this, ChatSdk.getApplication().resources.getString(R.string.chat_sdk_retry_toast))
                    }
                    // Even on an error, a session in the error body can close the screen, but only
                    // when that session carries no feedback.
                    response.errorResponse?.backendErrorResponse?.data?.session?.let {
                        finishWithSession(this, it)
                    }
                    resetSubmitButton(this)
                }

                ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                    setResult(1)
                    finish()
                }

                else -> {
                    // Do nothing
                }
            }
        }

        // answer changes
        viewModel?.updatedQuestion?.observe(this) { question: QuestionsAndTags ->
            tagsLayout?.run {
                // Finds the first child whose questionId matches and stops there. Tags are
                // restyled by position: option i styles the i-th child of that view's tagsLayout,
                // so with options [A, B, C] child 1 takes B's selected state. Missing or non-ZTag
                // children are skipped.
                for (i in 0 until childCount) {
                    val questionsView = getChildAt(i) as? QuestionsTagsView
                    if (questionsView?.questionId == question.questionID) {
                        val qanda = question.toQuestionsAndTagsData()
                        if (qanda != null && questionsView != null) {
                            questionsView.questionsAndTags = qanda
                            var count = 0
                            qanda.options?.forEach {
                                (questionsView.tagsLayout?.getChildAt(count) as? ZTag)?.let { tag ->
                                    QuestionsTagsView.styleTag(
                                        it.tag,
                                        it.selected,
                                        tag
                                    )
                                }
                                count++
                            }
                        }
                        break
                    }
                }
            }
        }

        // submit is enabled only when every mandatory question of the selected rating has an answer
        viewModel?.answersUpdated?.observe(this) {
            // Without a selected rating the button is disabled, and with a null question list it
            // is enabled. Types are matched exactly: unknown types and non-mandatory questions
            // always pass. Example: a mandatory "text" question with an empty answer disables
            // submit until onTextSubmitted stores non-empty text.
            submitButton?.run {
                isEnabled = viewModel?.run {
                    initModel.feedback?.selectedFeedbackRating?.run {
                        initModel.feedback?.selectedFeedbackRating?.questions?.all {
                            when (it.questionType) {
                                "singleSelect", "multiselect" -> !(it.options?.filter { it.selected }.isNullOrEmpty() && it.mandatory == true)
                                "text" -> !(it.textAnswer.isNullOrEmpty() && it.mandatory == true)
                                else -> true
                            }
                        } ?: true
                    } ?: false
                } ?: false
            }
        }

        // Logs the preselected rating name from the intent, which becomes the text "null" when
        // there is none.
        val data = intent.getSerializableExtra("feedbackRatingViewData") as? FeedbackRatingViewData
        AnalyticsTracker.instance.logEvent(
            "OPENED_CSAT",
            mapOf(
                "var1" to "${data?.ratingName}",
                "feedback_id" to "${feedbackId}"
            )
        )

        // The no-CSAT branch later replaces this listener with plain back navigation. Clicks do
        // nothing beyond logging when viewModel is null.
        submitButton?.setOnClickListener {
            AnalyticsTracker.instance.logEvent(
                "SUBMITTING_CSAT",
                mapOf("feedback_id" to "${feedbackId}")
            )
            viewModel?.let {
                ChatViewHelper.hideKeyboardFromActivity(this, this)
                it.initiate()
            }
        }

        val buttonColor = ChatUiKitInitHelper.getThemeId()
        submitButton?.setButtonColor(buttonColor)


        // The retry layout gets generic error content and a listener built around this activity.
        retryLayout?.apply {
            setData(somethingWentWrongContent())
            setInteraction(FeedbackNoContentListener(this@FeedbackActivity))
        }

        // Called only after every observer above is registered, so the initStatus result reaches
        // the binding logic.
        viewModel?.initiate()
    }
}
