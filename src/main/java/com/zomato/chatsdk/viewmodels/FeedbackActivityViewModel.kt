package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.chatsdk.chatcorekit.network.response.CSATForm
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.network.response.FeedbackRating
import com.zomato.chatsdk.chatcorekit.network.response.Questionnaire
import com.zomato.chatsdk.chatcorekit.network.response.QuestionsAndTags
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.repositories.FeedbackActivityRepo

/**
 * State of the feedback screen: the form, the rating chosen and the answers given. initiate()
 * starts loading the first time and submits the answers once a rating is chosen.
 */
class FeedbackActivityViewModel(val repo: FeedbackActivityRepo) : ViewModel() {

    class Factory(private val repo: FeedbackActivityRepo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FeedbackActivityViewModel(repo) as T
    }

    /**
     * The form being answered, and where it is loaded from.
     */
    inner class InitModel {
        var feedback: Feedback?
            get() = repo.feedback
            set(value) {
                repo.feedback = value
            }

        fun fetchCsatForm(conversationId: String?, feedbackId: String?) {
            this@FeedbackActivityViewModel.conversationId = conversationId
            this@FeedbackActivityViewModel.feedbackId = feedbackId
            repo.getCsatForm(conversationId, feedbackId)
        }
    }

    val initModel = InitModel()

    private var conversationId: String? = null
    private var feedbackId: String? = null

    /**
     * True once the screen may load its form; false asks for the retry state.
     */
    val initStatus = MutableLiveData<Boolean>()

    val csatFormResponse: LiveData<ChatCoreBaseResponse<CSATForm>>
        get() = repo.csatFormResult

    val submitResponse: LiveData<ChatCoreBaseResponse<SubmitCSATResponse>>
        get() = repo.submitCsatResult

    val updatedQuestion = MutableLiveData<QuestionsAndTags>()

    val answersUpdated = MutableLiveData<Boolean>()

    fun getSelectedRating(): FeedbackRating? = repo.feedback?.selectedFeedbackRating

    /**
     * Selects the rating with this (id, feedbackRatingId); an unknown pair keeps the selection.
     */
    fun selectRating(ids: Pair<Int?, String?>) {
        val feedback = repo.feedback ?: return
        feedback.questionnaire?.firstOrNull { it.id == ids.first && it.feedbackRatingId == ids.second }?.let {
            feedback.selectedFeedbackRating = it
        }
    }

    fun initiate() {
        val rating = getSelectedRating()
        if (repo.feedback == null || rating == null) {
            initStatus.value = true
        } else {
            submit(rating)
        }
    }

    fun retry() {
        initStatus.value = true
    }

    private fun submit(rating: FeedbackRating) {
        val answers = rating.questions?.map { question ->
            Questionnaire(
                question.questionID,
                question.options?.filter { it.selected }?.mapNotNull { it.id },
                question.textAnswer,
            )
        }
        repo.submitCSAT(SubmitCSAT(conversationId, feedbackId, rating.id, rating.feedbackRatingId, answers))
    }
}
