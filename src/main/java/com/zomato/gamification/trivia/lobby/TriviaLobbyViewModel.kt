/*
 * Holds the trivia lobby screen's state, derived from the lobby repository's LiveData streams.
 * Each repository stream (lobby, event timeline, live people, server status) is mapped into
 * screen-facing LiveData. Several of those maps also copy fields such as timestamps, toolbar and
 * video config into plain properties for later reads. Because these are LiveData transformations,
 * the maps and their side effects run only while the mapped LiveData has an active observer.
 * fetchData starts a lobby request, video caching reports its percentage through progressLD, and a
 * one-second countdown timer reports remaining time through timerLD.
 */
package com.zomato.gamification.trivia.lobby

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.gamification.trivia.models.TriviaWinnerOverlayData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.gamification.GamificationCurator
import com.zomato.gamification.trivia.generic.TriviaGenericViewModel
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.gamification.trivia.models.TriviaPollingData
import com.zomato.gamification.trivia.models.TriviaQuizActionData
import com.zomato.gamification.trivia.models.TriviaQuizResultConfig
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.gamification.trivia.models.TriviaVideoConfig
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching

class TriviaLobbyViewModel(
    config: TriviaGenericPageConfig,
    val lobbyRepo: TriviaLobbyRepository,
    curator: GamificationCurator
) : TriviaGenericViewModel(config, lobbyRepo, curator) {

    // Access Main Handler
    val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        const val INITIAL_VALUE = 0

        // Read by the home transformations when the class loads; carries no flags.
        const val STATIC_FLAGS = 0

        // Only starts loading the Lottie composition from url with the application context. The
        // returned task is discarded, so nothing here uses the loaded result. A null or empty url,
        // or a missing app context, does nothing.
        fun playLottieAnimation(url: String?) {
            if (url.isNullOrEmpty())
                return
            val context = ResourceUtils.appContext
            if (context != null)
                com.airbnb.lottie.LottieCompositionFactory.fromUrl(context, url)
        }

        // Ignores modelClass and always builds a TriviaLobbyViewModel from the config, repository
        // and curator it was given. The unchecked cast holds only when a TriviaLobbyViewModel is
        // requested.
        class LobbyViewModelFactory(
            private val config: TriviaGenericPageConfig,
            private val repo: TriviaLobbyRepository,
            private val curator: GamificationCurator
        ) : ViewModelProvider.NewInstanceFactory() {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return TriviaLobbyViewModel(config, repo, curator) as T
            }
        }
    }

    var startTime : Long? = null
    var endTime: Long? = null
    var timerOffset : Long? = null
    /**
     * Receives the remaining countdown milliseconds from LobbyCountdownTimer, ending with 0 when
     * the timer finishes.
     */
    val timerLD = MutableLiveData<Long>()
    /** A non-null value (re)starts the lobby countdown from startTime to endTime. */
    val startTimerLiveData = MutableLiveData<Long>()
    /** The winner overlay to show over the lobby. */
    val winnerOverlayLiveData = MutableLiveData<TriviaWinnerOverlayData>()
    val snippetsLD = MutableLiveData<List<UniversalRvData>>()
    var elapsedTime: Long? = null
    var countDownTimer: LobbyCountdownTimer? = null

    val progressLD = MutableLiveData<Float>()
    val actionEvent = SingleLiveEvent<Pair<ActionItemData?, ActionCallback?>>()
    /**
     * Unlike actionEvent and messageEvent, this is a plain MutableLiveData, so its last value is
     * redelivered to each new observer.
     */
    val apiCallEvent = MutableLiveData<Pair<ApiCallActionData?, ActionCallback?>>()
    val messageEvent = SingleLiveEvent<String>()
    // Overlay Logic
    override val overlayLD: LiveData<NitroOverlayData?> = lobbyRepo.lobbyLiveData.map { resource ->
        NitroOverlayData().apply {
            // Every lobby resource, including loading and error, becomes a fresh overlay with that
            // status. Retry reruns fetchData with the current pageId and lobbyId.
            setResourceStatus(resource.status)
            setRetryAction(::fetchData)
        }
    }
    /**
     * Null for any non-success status, so observers see loading and errors as a cleared value.
     */
    val pollingLD = lobbyRepo.livePeopleLiveData.map { resource ->
        if (resource.status == Resource.Status.SUCCESS) resource.data else null
    }
    val toolbarLD = lobbyRepo.lobbyLiveData.map { resource ->
        if (resource.status == Resource.Status.SUCCESS) {
            // Caches the toolbar for later reads. It updates only while toolbarLD is observed, and
            // a non-success leaves the previous value in place.
            toolbarData = resource.data?.toolbarData
            toolbarData
        } else {
            null
        }
    }
    val secondaryResponseLD = lobbyRepo.eventTimelineLiveData.map { resource ->
        val response = resource.data as? TriviaLobbyEventTimelineResponse
        if (resource.status == Resource.Status.SUCCESS && response != null) {
            // Caches the timeline's video config. A non-success, or data of another type, emits
            // null and leaves videoConfig unchanged.
            videoConfig = response.videoConfig
            response
        } else null
    }
    /**
     * Reads the same source as secondaryResponseLD but emits the data uncast, whatever its type.
     */
    val secondaryLD = lobbyRepo.eventTimelineLiveData.map { resource ->
        if (resource.status == Resource.Status.SUCCESS) {
            resource.data
        } else null
    }
    /** The quiz actions of a successful event timeline, keyed by time. */
    @Suppress("UNCHECKED_CAST")
    val quizActionsLiveData = lobbyRepo.eventTimelineLiveData.map { resource ->
        TriviaLobbyResourceMapper(this, 1).apply(resource) as HashMap<String, TriviaQuizActionData>?
    }
    /** The total game duration (ms) of a successful event timeline. */
    val quizTimeLiveData = lobbyRepo.eventTimelineLiveData.map { resource ->
        if (resource.status == Resource.Status.SUCCESS) resource.data?.eventDuration else null
    }
    val syncLD = lobbyRepo.serverStatusLiveData.map { resource ->
        val syncData = resource.data
        // Unlike the other maps, this does not check status. A loading or failed resource without
        // data resets lastSyncedServerTime to null.
        lastSyncedServerTime = syncData?.currentServerTimestamp
        syncData?.currentServerTimestamp
    }

    /**
     * Lobby metadata; keeps [pollingData] in sync with the latest successful response.
     */
    val metadataLD = lobbyRepo.lobbyLiveData.map { resource ->
        if (resource.status == Resource.Status.SUCCESS) {
            // All six fields are copied only on a success that carries data. Any other status
            // emits null and leaves them at their last values.
            resource.data?.also {
                pollingData = it.pollingData
                gameStartTimestamp = it.gameStartTimestamp
                gameEndTimestamp = it.gameEndTimestamp
                preGameTimestamp = it.preGameTimestamp
                currentServerTimestamp = it.currentServerTimestamp
                shouldUseAkamai = it.shouldUseAkamai
            }
        } else null
    }

    /**
     * Both sources feed one value, so the latest success wins. For example, a timeline success
     * without a video config posts null over the lobby's video data.
     */
    val videoCachingLD = MediatorLiveData<NetworkVideoData?>().apply {
        // Source 1: Lobby Response
        addSource(lobbyRepo.lobbyLiveData) { resource ->
            if (resource.status == Resource.Status.SUCCESS) {
                postValue(resource.data?.videoData)
            }
        }

        // Source 2: Event timeline response
        val backSource = lobbyRepo.eventTimelineLiveData

        addSource(backSource) { resource ->
            val data = resource.data
            if (resource.status == Resource.Status.SUCCESS) {
                val videoConfig =
                    if (data is TriviaLobbyEventTimelineResponse) data.videoConfig
                    else null
                // postValue delivers on the main thread later, so two posts made before delivery
                // keep only the second.
                postValue(videoConfig?.videoData)
            }
        }
    }

    val footerLD = lobbyRepo.lobbyLiveData.map { resource ->
        if (resource.status == Resource.Status.SUCCESS) resource.data?.bottomSectionData else null
    }

    // The lobby fills the screen's footer and content from its own lobby answer.
    override val footerData: LiveData<TriviaBottomContainer?>
        get() = footerLD
    /**
     * This is a getter rather than an initializer, so snippetListLD, declared below, is read at
     * call time. An initializer would read it during construction, while it is still null.
     */
    override val contentData: LiveData<List<UniversalRvData>?>
        get() = snippetListLD

    val bottomButtonLD = lobbyRepo.lobbyLiveData.map { resource ->
        if (resource.status == Resource.Status.SUCCESS) resource.data?.bottomButtonData else null
    }

    val snippetListLD: LiveData<List<UniversalRvData>?> = lobbyRepo.lobbyLiveData.map { resource ->
        val snippetList = mutableListOf<UniversalRvData>()
        // Non-success statuses emit an empty list rather than null, so loading or an error clears
        // the rendered snippets. On success, results pass through the curator to become rows.
        if (resource.status == Resource.Status.SUCCESS) {
            snippetList.addAll(curator.curate(resource.data?.results))
        }
        snippetList
    }

    val animationLD = lobbyRepo.lobbyLiveData.map { resource ->
        if (resource.status == Resource.Status.SUCCESS) resource.data?.countDownAnimation else null
    }

    /**
     * Lobby timings and CDN choice from the last successful lobby response.
     */
    var gameStartTimestamp: Long? = null
    var gameEndTimestamp: Long? = null
    var preGameTimestamp: Long? = null
    var currentServerTimestamp: Long? = null
    var shouldUseAkamai: Boolean? = null
    var subtitle: String? = null
    // TriviaUtils.setupResultConfig posts the lobby response's pre-result config here.
    val resultConfigHolder = MutableLiveData<com.zomato.gamification.trivia.lobby.TriviaResultConfig?>()
    /**
     * Backed by resultConfigHolder. The setter uses setValue, so it must run on the main thread,
     * and each set notifies the holder's observers.
     */
    var resultConfig:com.zomato.gamification.trivia.lobby.TriviaResultConfig?
        get() = resultConfigHolder.value
        set(value) { resultConfigHolder.value = value }
    // Result config of the lobby response, shown once the game is over.
    var postResultConfig: com.zomato.gamification.trivia.lobby.TriviaResultConfig? = null
    var quizResultConfig: TriviaQuizResultConfig? = null
    var toolbarData: TriviaToolbarData? = null
    var actionItem: ActionItemData? = null
    var videoConfig: TriviaVideoConfig? = null
    var lobbyId: String? = null

    var pollingData: TriviaPollingData? = null

    var lastSyncedServerTime: Long? = null

    /** The timeline's total game duration (ms), set when the event timeline maps. */
    var lastSyncTime: Long? = null

    /** A cached lobby response; the overlay's retry clears it before refetching. */
    var officeLobbyModel: TriviaLobbyResponseModel? = null

    var quizActionMap: HashMap<String, TriviaQuizActionData>? = null

    var lobbyState: TriviaLobbyState = TriviaLobbyState.WAITING
    var isLoaded: Boolean? = null
    var hasStarted: Boolean = false
    var isResultShown: Boolean = false

    var animationData : AnimationData? = null
    var isPaused: Boolean = false
    /** While true, video caching progress does not move the bottom button's loader. */
    var isProgressUpdatePaused: Boolean = false
    var isVideoCachingStarted: Boolean = false

    /** The deeplink's trivia params, sent with the secondary (timeline) request. */
    var deeplinkParams: String? = null

    /** The winner overlay shows at most once per view model. */
    var winnerOverlayShown: Boolean = false

    /** The secondary timeline is requested once per view model. */
    var secondaryApiCalled: Boolean = false
    var pageId: String? = null

    /** Body of the next lobby fetch (a refresh-pages event sets it); fetchData sends pageId as the post body. */
    var postBody: String?
        get() = pageId
        set(value) { pageId = value }

    /**
     * Sends the current pageId and lobbyId. The answer arrives through lobbyRepo.lobbyLiveData and
     * feeds every lobby map above.
     */
    override fun fetchData() { lobbyRepo.fetchLobby(pageId, lobbyId) }

    override fun onCleared() {
        super.onCleared()
        // Stops repository polling and removes every pending callback and message on mainHandler,
        // since a null token matches all of them. None of them then runs after the view model is
        // gone.
        lobbyRepo.poller?.explicitStop()
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun startVideoCaching(videoData: NetworkVideoData) {
        // Runs once per view model. A null url leaves the flag false, so a later call may still
        // start caching.
        if (isVideoCachingStarted) return

        videoData.url?.let { url ->
            val cacheStartTime = System.currentTimeMillis()
            val eventBuilder = EventRecord.Builder()
            eventBuilder.eventName = "trivia_video_caching"
            eventBuilder.firstValue = "caching_started"
            eventBuilder.secondValue = "source_lobby"
            eventBuilder.thirdValue = url
            Jumbo.logEvent(eventBuilder.build())
            // Progress is a percentage, for example 5,000,000 of 20,000,000 bytes posts 25.0. The
            // length guard skips the division when the total is zero or negative.
            val cacheWriterListener = CacheWriter.ProgressListener { requestLength, bytesCached, _ ->
                if (requestLength > 0) {
                    progressLD.postValue(bytesCached * 100f / requestLength)
                }
                // Logs completion, with the milliseconds elapsed since caching began as the second
                // value.
                if (bytesCached == requestLength) {
                    val duration = System.currentTimeMillis() - cacheStartTime
                    val finishedBuilder = EventRecord.Builder()
                    finishedBuilder.eventName = "trivia_video_caching"
                    finishedBuilder.firstValue = "caching_finished"
                    finishedBuilder.secondValue = "$duration"
                    finishedBuilder.thirdValue = url
                    Jumbo.logEvent(finishedBuilder.build())
                }
            }
            // The listener is set before cacheVideo, so progress from the start of the download
            // reaches progressLD.
            ExoPlayerVideoCaching.setCacheWriterListener(cacheWriterListener)
            ExoPlayerVideoCaching.cacheVideo(url)
            isVideoCachingStarted = true
        }
    }

    fun isDownloadInProgress(): Boolean {
        // Before any progress is posted, the value defaults to 0, so this reports true. The range
        // excludes 100: 99.9 gives true and 100 gives false.
        val progressValue = progressLD.value ?: 0f
        return progressValue in 0.0f..<100.0f
    }

    // Replaces the countdown timer with one covering the span between start and end time
    fun startCountdown() {
        // Needs both startTime and endTime; if either is null, the existing timer is kept.
        // Example: start 10,000 and end 70,000 give a 60,000 ms timer. Any previous timer is
        // cancelled first so two never post to timerLD.
        val start = startTime
        if (start != null) {
            val end = endTime
            if (end != null) {
                val millis = end - start
                countDownTimer?.cancel()
                countDownTimer = LobbyCountdownTimer(millis, this)
            }
        }
    }

    /**
     * Ticks every 1000 ms, posting the remaining milliseconds. postValue lets it post from
     * whatever thread runs the callbacks.
     */
    class LobbyCountdownTimer(millis: Long, private val viewModel: TriviaLobbyViewModel) : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
           viewModel.timerLD.postValue(millisUntilFinished)
        }

        override fun onFinish() {
           // CountDownTimer need not deliver a tick at zero, so onFinish posts 0 explicitly to
           // mark the end.
           viewModel.timerLD.postValue(0L)

        }
    }


}
