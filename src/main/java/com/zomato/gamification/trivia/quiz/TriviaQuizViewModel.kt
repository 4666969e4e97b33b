package com.zomato.gamification.trivia.quiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.zomato.commons.network.Resource
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.trivia.models.TriviaQuizActionData
import com.zomato.gamification.trivia.models.TriviaQuizConfigModel
import com.zomato.gamification.trivia.models.TriviaQuizOptionSubmitRequestData
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData
import com.zomato.gamification.trivia.models.TriviaTitleSubTitleBGColorData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching

/**
 * View model of the quiz screen: the shared quiz timer and server sync of [QuizViewModel], plus the
 * answers given so far, the submit and result calls, and the caching progress of the quiz video.
 */
class TriviaQuizViewModel(repo: QuizRepository) : QuizViewModel(repo) {

    class RepoViewModelFactory(val repo: QuizRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = TriviaQuizViewModel(repo) as T
    }

    var viewModelConfig: TriviaQuizConfigModel?
        get() = quizConfig
        set(value) {
            quizConfig = value
        }

    /**
     * The last answer result, shown with the next page that has a bottom container.
     */
    var resultData: TriviaTitleSubTitleBGColorData?
        get() = titleColorData
        set(value) {
            titleColorData = value
        }

    var submitRequestData: TriviaQuizOptionSubmitRequestData?
        get() = submitRequest
        set(value) {
            submitRequest = value
        }

    val answerModels: HashMap<String, TriviaQuizAnswerModel>
        get() = answerMap

    var currentQuestionId: String? = null

    /**
     * How much of the quiz video is cached, 0 to 100.
     */
    var percentageVideoCached: Float = 0f

    val quizActionLiveData: MutableLiveData<TriviaQuizActionData?>
        get() = actionLiveData

    /**
     * Seconds into the game, the position the quiz video should be at.
     */
    val videoProgressLiveData: MutableLiveData<Long>
        get() = secondsLiveData

    /**
     * True once the game's timeline has run out.
     */
    val eventCompletedLiveData: MutableLiveData<Boolean>
        get() = timerFinishedLiveData

    /**
     * Set to true to make the screen resync its time and video.
     */
    val refreshLiveData = MutableLiveData<Boolean>()

    /**
     * The result of the current question; the stored answer of that question learns whether it was
     * correct.
     */
    val questionResultLiveData: LiveData<TriviaQuizQuestionCountResponseData?> = repo.questionCountLiveData.map {
        val data = it.data
        data?.questionID?.let { questionId -> answerModels[questionId]?.isCorrect = data.isCorrect }
        data
    }

    /**
     * Milliseconds into the game by the server clock, plus any skip offset; null when the sync
     * failed or the game start is unknown.
     */
    val syncTimeLiveData: LiveData<Long?> = repo.serverStatusLiveData.map {
        val gameStartTime = quizConfig?.gameStartTime
        val serverTime = it.data?.currentServerTimestamp
        if (it.status == Resource.Status.SUCCESS && serverTime != null && gameStartTime != null) {
            serverTime - gameStartTime + (syncTimestamp ?: 0L)
        } else {
            null
        }
    }

    fun fetchSyncTime() = fetchServerStatus()

    fun startCountDownTimer(totalSeconds: Long, offsetMillis: Long?) = startTimer(totalSeconds, offsetMillis)

    /**
     * Sends the chosen answer in [submitRequest].
     */
    fun submitAnswer() {
        val request = submitRequest ?: return
        repo.services.submitQuizAnswer(repo.pageConfig?.submitUrl ?: GamificationConstants.UNDEFINED, request)
            .enqueue(BaseResponseCallback(repo))
    }

    /**
     * Asks for the result of the answer in [submitRequestData].
     */
    fun fetchResult() {
        val request = submitRequestData ?: return
        repo.services.submitQuizOption(repo.pageConfig?.getResultUrl ?: GamificationConstants.UNDEFINED, request)
            .enqueue(QuestionCountCallback(repo))
    }

    /**
     * Caches the quiz video, keeping [percentageVideoCached] up to date; a video without a url is
     * skipped.
     */
    fun startVideoCaching(videoData: NetworkVideoData) {
        val url = videoData.url ?: return
        ExoPlayerVideoCaching.progressListener = CacheWriter.ProgressListener { requestLength, bytesCached, _ ->
            if (requestLength > 0) {
                percentageVideoCached = bytesCached * 100f / requestLength
            }
        }
        ExoPlayerVideoCaching.preCacheVideo(url)
    }
}
