package com.zomato.gamification.trivia.quiz

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.trivia.TriviaException
import com.zomato.gamification.trivia.models.TriviaQuizActionData
import com.zomato.gamification.trivia.models.TriviaQuizConfigModel
import com.zomato.gamification.trivia.models.TriviaQuizOptionSubmitRequestData
import com.zomato.gamification.trivia.models.TriviaTitleSubTitleBGColorData
import java.util.concurrent.TimeUnit

open class QuizViewModel(
    val repo: QuizRepository
) : ViewModel() {

    companion object {
        const val DEFAULT_INDEX = 0

        class RepoViewModelFactory(val repo: QuizRepository) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                QuizViewModel(repo) as T
        }
    }

    var quizConfig: TriviaQuizConfigModel? = null
    var countDownTimer: QuizCountdownTimer? = null
    var timerStarted = false
    var submitRequest: TriviaQuizOptionSubmitRequestData? = null
    var titleColorData: TriviaTitleSubTitleBGColorData? = null
    var progress: Float = 0f
    var pendingMessage: String? = null
    var syncTimestamp: Long? = null

    /**
     * Local correction added to the server-derived elapsed game time; null counts as 0.
     */
    var timeOffset: Long? = null

    /**
     * Percentage of the quiz video cached so far; videoCachedLiveData gets true at 100.
     */
    var videoCachingProgress: Float = 0f
    val videoCachedLiveData = MutableLiveData<Boolean>()

    val actionLiveData = MutableLiveData<TriviaQuizActionData?>()
    val secondsLiveData = MutableLiveData<Long>()
    val timerFinishedLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val answerMap = hashMapOf<String, TriviaQuizAnswerModel>()

    /**
     * Maps to null unless the status is "success", so observers treat errors and failures alike.
     */
    val postOptionMediator = repo.postOptionLiveData.map {
        if (it.data?.status == "success") it.data else null
    }

    /**
     * Passes data through unfiltered; an error Resource usually maps to null here.
     */
    val questionCountMediator = repo.questionCountLiveData.map {
        it.data
    }

    val serverSyncMediator = repo.serverStatusLiveData.map {
        if (it.data?.status == "success") it.data else null
    }

    /**
     * startTimer
     * requires totalSeconds
     * optional offsetTimestamp to handle initial delay
     * millis in future is the total time for which the timer runs and
     * offset is the amount of time to be skipped
     * so, to skip the offset time, we can deduct the offset from the timer duration
     * for eg: if total duration is 20 seconds, we can start the timer for the entire duration,
     * but to skip the first 5 seconds, we can deduct those 5 seconds from overall timer duration
     * and start the timer for 15 seconds. The logic, however should operate on total duration,
     * since the config data requires it
     *
     * onTick gets triggered at an interval of 1000 millis
     * onTick has a value argument millisUntilFinished, which denotes how much time is remaining.
     * since we have deducted the offset from the total duration, it doesn't affect the logic of
     * running the timer - this is handled completely within the timer
     * when onTick is trigerred, the remaininmillis are converted into seconds, which depicts the
     * current time. Now, are current time can be normalised to total time (originalMillis being
     * total time here). So, the offset can be added back to convert the ontick seconds into
     * overall duration seconds.
     *
     * The conversion of the time to duration in seconds is triggered by QuizCountdownTimer class
     * on every tick (approximately every 1 second).
     *
     */
    fun startTimer(totalSeconds: Long, offsetTimestamp: Long? = null) {
        // Truncates to whole seconds: an offset of 5500 ms deducts 5 s. The full offset in millis
        // is still added back in onTick.
        val deductedSeconds = TimeUnit.MILLISECONDS.toSeconds(offsetTimestamp ?: 0)
        // For example, totalSeconds 20 and offset 5000 ms give 15 s, so the timer runs 15000 ms.
        val millisInFuture = TimeUnit.SECONDS.toMillis(totalSeconds - deductedSeconds)
        if (millisInFuture == Long.MAX_VALUE || millisInFuture == Long.MIN_VALUE) {
            ExceptionLogger.logException(
                TriviaException("invalid duration: $totalSeconds")
            )
            return
        }
        // Cancels any running timer first, so two timers never emit into the same LiveData.
        countDownTimer?.cancel()
        countDownTimer = QuizCountdownTimer(
            millisInFuture = millisInFuture,
            viewModel = this,
            offsetMillis = offsetTimestamp,
            totalSeconds = totalSeconds
        )
        countDownTimer?.start()
    }

    fun fetchServerStatus() {
        // Drops an earlier pending status request, so only the latest response reaches
        // serverStatusLiveData.
        repo.serverStatusCall?.cancel()
        repo.serverStatusCall = repo.services.getServerStatus(
            repo.pageConfig?.apiServerStatusURL ?: GamificationConstants.UNDEFINED
        )?.also {
            it.enqueue(ServerStatusCallback(repo))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer so it cannot keep ticking into a cleared view model.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    class QuizCountdownTimer(
        private val millisInFuture: Long,
        private val viewModel: QuizViewModel,
        private val offsetMillis: Long? = null,
        private val totalSeconds: Long
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            viewModel.timerFinishedLiveData.postValue(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            // The elapsed time here is in milliseconds.
            val secondsSinceStart = millisInFuture - millisUntilFinished
            // add deducted time
            val totalSecondsSinceStart = secondsSinceStart + (offsetMillis ?: 0)
            val durationSeconds = TimeUnit.MILLISECONDS.toSeconds(totalSecondsSinceStart)
            if (durationSeconds == Long.MAX_VALUE || durationSeconds == Long.MIN_VALUE) {
                ExceptionLogger.logException(TriviaException("invalid duration: onTick -> $totalSeconds"))
                return
            }
            // emit actionData inside config
            val actionData = viewModel.quizConfig?.eventTimeline?.get(durationSeconds.toString())
            // When config is present, null is emitted for seconds with no event, so observers must
            // handle null actions.
            if (viewModel.quizConfig != null && viewModel.quizConfig?.eventTimeline != null) {
                // Uses value rather than postValue; CountDownTimer calls back on the thread that
                // started it, normally the main thread.
                viewModel.actionLiveData.value = actionData
            } else {
                ExceptionLogger.logException(TriviaException("trivia data unavailable"))
            }
            // emit duration so that views can change visuals
            viewModel.secondsLiveData.value = durationSeconds
        }
    }
}
