/*
 * Runs the trivia lobby screen. It builds TriviaLobbyViewModel from a serialized page config and
 * observes its LiveData to fill the snippet list, bottom button, toolbar and winner overlay. Timer
 * values from syncLD and secondaryLD go through handleTimerTick, which compares them with the
 * start, pre-game and end timestamps. updateLobbyTimer then renders either a WAITING clock string
 * or PRE_GAME millisecond payloads, and prepares video views shortly before the start. launchQuiz
 * opens TriviaQuizActivity once every required view-model field is present and marks the lobby
 * STARTED, so later ticks do not launch it again. onDestroy cancels callbacks on
 * viewModelLobby.mainHandler, the countdown timer, the EventBus subscriptions and the winner
 * overlay's pending and delay handlers.
 */
package com.zomato.gamification.trivia.lobby

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.utils.SelfKeyedEventH
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.utils.ScratchCardEventSource
import com.zomato.commons.events.EventBus
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.events.EventObserver
import com.zomato.commons.helpers.BaseLifeCycleHandler
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.GamificationCuratorImpl
import com.zomato.gamification.GamificationSnippetInteractionInterface
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.GamificationUtils
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.TriviaException
import com.zomato.gamification.trivia.TriviaGenericPageType
import com.zomato.gamification.trivia.TriviaVideoPreloader
import com.zomato.gamification.trivia.generic.TriviaGenericFragment
import com.zomato.gamification.trivia.generic.TriviaGenericScreen
import com.zomato.gamification.trivia.generic.TriviaLobbyItemInsetSpacingProvider
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaQuizConfigModel
import com.zomato.gamification.trivia.models.TriviaTimerSnippetType1Data
import com.zomato.gamification.trivia.models.TriviaTimerSnippetType2Data
import com.zomato.gamification.trivia.models.TriviaWinnerOverlayData
import com.zomato.gamification.trivia.quiz.TriviaQuizActivity
import com.zomato.gamification.trivia.quiz.TriviaQuizVideoView
import com.zomato.gamification.trivia.viewrenderers.TriviaTimerSnippetType1ViewRenderer
import com.zomato.gamification.trivia.viewrenderers.TriviaTimerSnippetType2ViewRenderer
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ButtonWithHLoaderData
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18.V3ImageTextSnippetType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextViewRendererType16
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class TriviaLobbyFragment : TriviaGenericFragment() {
    // region properties

    val viewModelLobby: TriviaLobbyViewModel by lazy {
        // The config comes from the arguments written by newInstance under the same key. On API 33
        // and later the typed getSerializable overload is used; earlier versions use a safe cast,
        // which yields null on a type mismatch.
        var config: TriviaGenericPageConfig? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "trivia_config_key",
                    TriviaGenericPageConfig::class.java
                )
            } else {
                arguments?.getSerializable("trivia_config_key") as? TriviaGenericPageConfig
            }

        // With no config in the arguments, for example when the fragment is created without
        // newInstance, a lobby config is built from the GamificationConstants URLs.
        if (config == null) {
            config =
                TriviaGenericPageConfig(
                    TriviaGenericPageType.LOBBY,
                    GamificationConstants.lobbyUrl,
                    GamificationConstants.getLobbyAkamaiApiUrl(),
                    GamificationConstants.serverStatusUrl,
                    GamificationConstants.getSecondaryApiUrl(),
                    GamificationConstants.getSecondaryAkamaiApiUrl(),
                    GamificationConstants.getQuizApiUrl()
                )
        }

        // pageConfig is set only as a side effect of this initializer, so it stays null until
        // viewModelLobby is first read; launchQuiz later copies it into the quiz intent.
        pageConfig = config

        // The provider is keyed to this fragment, so the factory is only consulted when no
        // TriviaLobbyViewModel is stored yet for this fragment; otherwise the existing instance is
        // returned.
        ViewModelProvider(
            this,
            TriviaLobbyViewModel.Companion.LobbyViewModelFactory(
                pageConfig!!,
                TriviaLobbyViewModel2(
                    pageConfig!!,
                    CommonsKitHelper.createService(TriviaApiService::class.java)
                ),
                GamificationCuratorImpl()
            )
        ).get(TriviaLobbyViewModel::class.java)
    }

    /**
     * Holds the config chosen in the viewModelLobby initializer and is null before that
     * initializer runs.
     */
    private var pageConfig: TriviaGenericPageConfig? = null

    /**
     * Set in onAttach when the host context implements TriviaLobbyAnimationListener. Every toolbar
     * and animation call goes through it with ?. and is skipped when it is null.
     */
    private var lobbyListener: TriviaLobbyAnimationListener? = null

    /**
     * Set in onStop, only when BaseLifeCycleHandler.b_4 is true, and cleared in onResume after the
     * server status request is re-issued.
     */
    private var wasStopped = false

    /**
     * Created by showWinnerOverlay whenever the activity check there passes; onDestroy clears its
     * pendingHandlers and delayHandler.
     */
    internal var winnerOverlay: TriviaWinnerAnimator? = null

    /**
     * These three instances are passed both to EventBus.subscribe in observeData and to
     * unsubscribe in onDestroy, so they must stay the same objects. Each one just refetches lobby
     * data.
     */
    private val onLocationEventListener = EventObserver { viewModelLobby.fetchData() }
    private val onUserEventListener = EventObserver { viewModelLobby.fetchData() }
    private val onLoginEventListener = EventObserver { viewModelLobby.fetchData() }

    /**
     * The base TriviaGenericFragment sees the same lobby view model through its generic screen
     * type, so both names refer to one instance.
     */
    override val viewModel: TriviaGenericScreen by lazy {
        viewModelLobby
    }

    override fun onViewReady() {
        // If this is the first read of viewModelLobby, it also runs the lazy initializer above and
        // sets pageConfig.
        viewModelLobby.deeplinkParams = arguments?.getString("trivia_deeplink_params")
    }

    // region listeners
    override fun onButtonLoadingFinished(data: ButtonWithHLoaderData?) {
        super.onButtonLoadingFinished(data)
        // progressLD emissions do not reach the button while isProgressUpdatePaused is true;
        // finishing the button's loading lets them through again.
        viewModelLobby.isProgressUpdatePaused = false
    }
    // endregion

    override fun getItemDecorations(adapter: UniversalAdapter?): List<RecyclerView.ItemDecoration> {
        // The decorations are whatever TriviaLobbyItemProvider.buildLobbyItems returns for the
        // current activity and adapter, with inset spacing from
        // TriviaLobbyItemInsetSpacingProvider.
        return TriviaLobbyItemProvider(
            activity,
            adapter,
            TriviaLobbyItemInsetSpacingProvider(activity, adapter)
        ).buildLobbyItems()
    }

    /**
     * The interaction and action listeners do nothing here. Only action clicks are routed, to
     * handleActionClick.
     */
    override val interaction: GamificationSnippetInteractionInterface by lazy {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // property must first be read after onAttach.
        val activity = requireActivity()
        TriviaSnippetInteractionProvider(
            this,
            activity,
            NoOpSnippetInteractionProvider(),
            NoOpApiCallActionListener()
        )
    }

    // region listeners
    override fun updateBottomContainer(container: TriviaBottomContainer?) {
        // The fragment reference is non-null only while the fragment is added, and the activity
        // checks that follow make the whole method a no-op once the screen is finishing or
        // destroyed.
        val fragment: Fragment? = if (isAdded) this@TriviaLobbyFragment else null
        val activity = fragment?.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // A null container hides the bottom area and returns before any mainHandler callbacks
            // are touched.
            if (container == null) {
                bottomContainer?.visibility = View.GONE
                return
            }
            bottomContainer?.visibility = View.VISIBLE

            // Falls back to sushi_white when bgColor is missing or cannot be resolved to a color.
            // The same color is reused for the button container, title and subtitle backgrounds.
            val color = ViewUtils2.getColorFromData(
                activity,
                container.bgColor
            )
                ?: ContextCompat.getColor(activity, R.color.sushi_white)

            buttonContainer?.setBackgroundColor(color)
            button?.setData(container.buttonLoaderData)

            if (container.buttonLoaderData?.isLoadingFlow == true) {
                // SET A BACKUP IN CASE THE VIDEO DOES NOT LOAD,
                // IN THAT CASE JUST LAUNCH THE QUIZ
                val timeoutMillis = TimeUnit.SECONDS.toMillis(container.loadingTimeout ?: 60L)

                // The timeout is in seconds: a loadingTimeout of 15 becomes 15000 ms, and a null
                // value becomes 60000 ms. This task is removed when progressLD reports exactly
                // 100f, by the non-loading branch below, by launchQuiz or by onDestroy, because
                // each of them clears every callback on mainHandler.
                viewModelLobby.mainHandler.postDelayed(
                    {
                        // INVOKE AFTER BACKUP TIME
                        if (fragment.activity != null) {
                            // The captured fragment's activity is null once the fragment is
                            // detached, and launchQuiz repeats its own added and activity checks
                            // before it starts anything.
                            launchQuiz(false)
                        }
                    },
                    timeoutMillis
                )
            } else {
                // Passing null removes every pending runnable and message on mainHandler, not just
                // the backup launch.
                viewModelLobby.mainHandler.removeCallbacksAndMessages(null)

                titleView?.apply {
                    ViewUtils2.setTextDataWithOptions(
                        this,
                        ZTextData.Companion.create(24, container.titleData)
                    )
                }

                titleView?.setBackgroundColor(color)

                subTitleView?.apply {
                    ViewUtils2.setTextDataWithOptions(
                        this,
                        ZTextData.Companion.create(13, container.subTitleData)
                    )
                }

                subTitleView?.setBackgroundColor(color)

                // Mark the loader as complete
                button?.setProgress(100f)
            }
        }
    }
    // endregion

    // region Lifecycle events

    override fun observeData() {
        super.observeData()
        // percentageVideoCached is written on every emission, including null, so onResume reports
        // the latest value. The button only moves while the loading flow is active, updates are
        // not paused and the button is visible.
        viewModelLobby.progressLD.observe(
            viewLifecycleOwner,
            Observer {
                viewModelLobby.videoConfig?.percentageVideoCached = it
                if (it != null) {
                    val container = viewModelLobby.footerData.value

                    if (container?.buttonLoaderData?.isLoadingFlow == true &&
                        !viewModelLobby.isProgressUpdatePaused &&
                        button?.visibility == View.VISIBLE
                    ) {
                        button?.setProgress(it)
                        // Only an exact 100f clears the backup; a last value of 99.9f leaves the
                        // delayed launch scheduled.
                        if (it == 100f) {
                            // REMOVE THE BACKUP CALLBACK AS THE VIDEO HAS ALREADY
                            // LOADED
                            viewModelLobby.mainHandler.removeCallbacksAndMessages(null)
                        }
                    }
                }
            }
        )
        // Each non-null timerLD value is passed to updateLobbyTimer as the remaining milliseconds.
        viewModelLobby.timerLD.observe(
            viewLifecycleOwner,
            Observer { startTime ->
                startTime?.let { updateLobbyTimer(it) }
            }
        )
        viewModelLobby.startTimerLiveData.observe(
            viewLifecycleOwner,
            Observer { time ->
                time?.let {
                    // countDownTimer is read after startCountdown, so the timer started is
                    // whichever one startCountdown leaves in that field; a null field starts
                    // nothing.
                    viewModelLobby.startCountdown()
                    viewModelLobby.countDownTimer?.start()
                }
            }
        )
        // The ordering and scratch-card listeners are subscribed only when a
        // gamificationAppCommunicator is set, which matches the condition in onDestroy. The login
        // listener is subscribed unconditionally.
        GamificationConstants.gamificationAppCommunicator?.let { communicator ->
            communicator.getOrderingEvent()

            EventBus.subscribe(
                SelfKeyedEventH,
                onLocationEventListener
            )

            communicator.getScratchCardEvent()

            EventBus.subscribe(
                ScratchCardEventSource,
                onUserEventListener
            )
        }

        EventBus.subscribe(TriviaLobbyEvent, onLoginEventListener)

        // Toolbar data goes straight to the host listener and is dropped when the host does not
        // implement TriviaLobbyAnimationListener.
        viewModelLobby.toolbarLD.observe(
            viewLifecycleOwner,
            Observer { data ->
                lobbyListener?.showToolbar(data)
            }
        )

        viewModelLobby.snippetsLD.observe(
            viewLifecycleOwner,
            Observer {
                // A null or empty list clears the adapter instead of passing an empty update.
                if (ListUtils.isNullOrEmpty(it)) {
                    adapter?.clearItems()
                } else {
                    adapter?.updateItems(it)
                }
            }
        )

        viewModelLobby.metadataLD.observe(
            viewLifecycleOwner,
            Observer {
                // Polling starts on each non-null metadata emission, and each start builds a new
                // TriviaLobbyPoller that replaces repository.poller.
                if (it != null) startServerStatusPolling()

                viewModelLobby.animationData?.let {
                    lobbyListener?.showToolbarAnimation(it)
                }
            }
        )

        viewModelLobby.quizActionsLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // This map is one of the values launchQuiz requires, so until it arrives
                // launchQuiz returns without navigating.
                viewModelLobby.quizActionMap = it

                viewModelLobby.animationData?.let {
                    lobbyListener?.showToolbarAnimation(it)
                }
            }
        )

        viewModelLobby.secondaryLD.observe(
            viewLifecycleOwner,
            Observer {
                // The emitted value itself is not read. Each arrival replays a tick at
                // lastSyncedServerTime, so the phase is re-evaluated against the current
                // timestamps.
                viewModelLobby.lastSyncedServerTime?.let { time -> handleTimerTick(time.toLong()) }
            }
        )
        viewModelLobby.quizTimeLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // lastSyncTime becomes the quiz time in TriviaQuizConfigModel, and launchQuiz
                // returns early while it is null.
                viewModelLobby.lastSyncTime = it
            }
        )

        viewModelLobby.videoCachingLD.observe(
            viewLifecycleOwner,
            Observer {
                // Caching begins as soon as video data arrives. handleTimerTick may call
                // startVideoCaching again with videoConfig's data just before launching.
                it?.let { videoData -> viewModelLobby.startVideoCaching(videoData) }
            }
        )

        viewModelLobby.pollingLD.observe(
            viewLifecycleOwner,
            Observer { data ->
                data?.let {
                    // Both an ID and text are required. The matching adapter row is refreshed
                    // through a title payload, and the stored resultConfig is rewritten as well.
                    if (data.snippetIDToUpdate != null && data.snippetTextData != null) {
                        adapter?.items?.let { items ->
                            val livePeopleDataIndex = items.indexOfFirst {
                                // Only Identifiable items can match, and indexOfFirst gives -1
                                // when none does. The type check on getItemAt decides whether a
                                // payload is sent.
                                it is Identifiable && it.id == data.snippetIDToUpdate
                            }

                            if (adapter?.getItemAt(livePeopleDataIndex) is V3ImageTextSnippetDataType16) {
                                adapter?.notifyItemChanged(
                                    livePeopleDataIndex,
                                    V3ImageTextViewRendererType16.Payload.UpdateTitle(data.snippetTextData)
                                )
                            }
                        }

                        // The same text is written into the V3ImageTextSnippetDataType16 items of
                        // resultConfig, so lists re-curated from resultConfig later, such as on
                        // entering PRE_GAME, show the polled title.
                        viewModelLobby.resultConfig?.result?.forEach { responseData ->
                            (responseData.snippetData as? SnippetItemListResponse<*>)
                                ?.run {
                                    // A list is treated as title-bearing only when its first item
                                    // is V3ImageTextSnippetDataType16; other item types in that
                                    // list are skipped by the safe cast.
                                    val firstItem = itemList?.let { list -> CollectionUtils.getSafely<Any?>(0, list) }
                                    if (firstItem is V3ImageTextSnippetDataType16) {
                                        itemList?.forEach {
                                            val snippetData = it as? V3ImageTextSnippetDataType16
                                            snippetData?.title?.text = data.snippetTextData?.text
                                        }
                                    }
                                }
                        }
                    }
                }
            }
        )

        viewModelLobby.syncLD.observe(
            viewLifecycleOwner,
            Observer {
                // Each tick value goes through the same phase logic that secondaryLD replays.
                it?.let { tick ->
                    handleTimerTick(tick)
                }
            }
        )

        viewModelLobby.winnerOverlayLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // showWinnerOverlay itself limits the overlay to one showing per view model
                // through winnerOverlayShown.
                it?.let { data -> showWinnerOverlay(data) }
            }
        )

        viewModelLobby.actionEvent.observe(
            viewLifecycleOwner,
            Observer {
                // Only non-null action data is dispatched, and only to a live activity. The paired
                // callback is a DefaultActionCallback when handleActionClick had no click source.
                it?.first?.let { actionItemData ->
                    val fragment: Fragment? = if (isAdded) this@TriviaLobbyFragment else null
                    val activity = fragment?.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        GamificationUtils.handleActionData(
                            activity,
                            actionItemData,
                            it.second
                        )
                    }
                }
            }
        )

        viewModelLobby.apiCallEvent.observe(
            viewLifecycleOwner,
            Observer {
                // These pairs come from the api_call_on_tap branch of handleActionClick. A failed
                // cast there leaves first null, which handleApiCallActionData ignores.
                handleApiCallActionData(it.first, it.second)
            }
        )

        // The lobby's bottom button (a reminder) shows on the bottom button; a tap runs its click action.
        viewModelLobby.bottomButtonLD.observe(viewLifecycleOwner) { data ->
            data?.let { button?.setData(ButtonWithHLoaderData(primaryTitle = TextData(it.text), clickAction = it.clickAction)) }
        }
    }

    // endregion

    //  region override methods
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves lobbyListener null instead of
        // throwing.
        lobbyListener = context as? TriviaLobbyAnimationListener
    }

    override fun onDestroy() {
        // Cancels the shared ExoPlayerVideoCaching writer and pauses its download when the lobby
        // is destroyed.
        ExoPlayerVideoCaching.videoCacheWriter?.cancel()
        ExoPlayerVideoCaching.pauseDownload(null)
        // Removes the backup quiz launch and any other runnable on mainHandler, so none of them
        // fires after the fragment is gone.
        viewModelLobby.mainHandler.removeCallbacksAndMessages(null)
        viewModelLobby.countDownTimer?.cancel()
        // The overlay's pending handlers are emptied of callbacks and delayHandler is dropped, so
        // nothing they hold runs after destruction.
        winnerOverlay?.let { triviaWinner ->
            triviaWinner.pendingHandlers.forEach {
                it.removeCallbacksAndMessages(null)
            }
            triviaWinner.delayHandler?.removeCallbacksAndMessages(null)
            triviaWinner.delayHandler = null
        }

        GamificationConstants.gamificationAppCommunicator?.let { communicator ->
            communicator.getOrderingEvent()

            // These must be the same listener instances used in observeData; a new lambda would
            // not match the subscription.
            EventBus.unsubscribe(
                SelfKeyedEventH,
                onLocationEventListener
            )
            communicator.getScratchCardEvent()

            EventBus.unsubscribe(
                ScratchCardEventSource,
                onUserEventListener
            )
        }
        EventBus.unsubscribe(TriviaLobbyEvent, onLoginEventListener)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // An unknown cache percentage is sent as "-1.0", so the event is recorded on every resume,
        // even before a video config exists.
        val url = viewModelLobby.videoConfig?.videoData?.url
        val cachedPercentage = viewModelLobby.videoConfig?.percentageVideoCached ?: -1f

        val builder = EventRecord.builder()
        builder.eventName = "trivia_percentage_video_cached"
        builder.value1 = url
        builder.value2 = cachedPercentage.toString()
        builder.value3 = "lobby_bg_to_fg"
        Jumbo.trackEvent(builder.build())

        if (wasStopped) {
            // the timer was cancelled in onStop(), so the server status is fetched again
            val repository = viewModelLobby.lobbyRepo
            // The earlier server status call is cancelled before a new one is stored, so the
            // repository tracks only the latest call. The URL falls back to serverStatusUrl when
            // the page config has none.
            repository.serverStatusCall?.cancel()
            val serverStatusCall = repository.services.getServerStatus(
                repository.pageConfig.apiServerStatusURL ?: GamificationConstants.serverStatusUrl
            )
            repository.serverStatusCall = serverStatusCall
            serverStatusCall?.enqueue(TriviaServerStatusCallback(repository))
            // The flag is cleared only after the request is re-issued, so a second resume without
            // another stop does not repeat the request.
            wasStopped = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Both setting wasStopped and cancelling the countdown depend on BaseLifeCycleHandler.b_4.
        // When it is false, the countdown keeps running and onResume re-fetches nothing.
        if (BaseLifeCycleHandler.b_4) {
            wasStopped = true
            viewModelLobby.countDownTimer?.cancel()
        }
    }

    // endregion

    // region helper methods

    private fun startServerStatusPolling() {
        val pollingData = viewModelLobby.pollingData
        // Polling needs a relative URL, which is appended to baseUrl, and a polling interval; if
        // either is missing, polling stays off.
        if (pollingData?.apiData?.url != null) {
            val url = GamificationConstants.baseUrl + viewModelLobby.pollingData?.apiData?.url
            viewModelLobby.pollingData?.pollingInterval?.let { pollingInterval ->
                val repository = viewModelLobby.lobbyRepo
                val poller = TriviaLobbyPoller(
                    CommonsKitHelper.createService(TriviaApiService::class.java),
                    url,
                    pollingInterval,
                    repository.serverStatusLiveData
                )
                // The poller is stored on the repository so the PRE_GAME transition in
                // updateLobbyTimer can stop it. explicitStart also binds it to viewLifecycleOwner.
                repository.poller = poller
                poller.explicitStart(viewLifecycleOwner, LobbyPollerListener(repository))
            }
        }
    }

    private fun showWinnerOverlay(data: TriviaWinnerOverlayData) {
        val fragment: Fragment? = if (isAdded) this@TriviaLobbyFragment else null
        val activity = fragment?.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // The animator holds the activity only through a weak reference, and its handlers are
            // the ones onDestroy clears.
            winnerOverlay = TriviaWinnerAnimator(WeakReference(activity))
            var winnerImageView: ImageView? = null
            // winnerOverlayShown lives on the view model, so the overlay appears at most once for
            // it, even when the view is recreated.
            if (!viewModelLobby.winnerOverlayShown) {
                val animator = winnerOverlay
                if (animator != null) {
                    val container = flParent
                    // winnerImageView is read lazily through this lambda because it is assigned
                    // only after the RecyclerView's next layout, further below.
                    val imageViewProvider: () -> ImageView? = { winnerImageView }
                    // The overlay root is found by its overlay_winner tag, so closing removes it
                    // from flParent and does nothing if it is already gone.
                    val closeOverlay: () -> Unit = {
                        flParent?.let { overlay ->
                            overlay.findViewWithTag<View>("overlay_winner")?.let { overlay.removeView(it) }
                        }
                    }

                    val overlayActivity = animator.activityWR.get()
                    if (overlayActivity != null && !overlayActivity.isFinishing && !overlayActivity.isDestroyed) {
                        // Inflating with a null parent leaves layoutParams unset, which is why
                        // MATCH_PARENT FrameLayout params are assigned before addView.
                        val view = View.inflate(overlayActivity, R.layout.layout_result_winner, null)
                        val context: Context? = view.context
                        if (context != null && container != null) {
                            view.tag = "overlay_winner"
                            val parentContainer = view.findViewById<LinearLayout>(R.id.parent_container)
                            // The overlay fills the container.
                            view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                            container.addView(view)

                            // The drawable is mutated before its radius changes, so other users of
                            // the same drawable state are unaffected. A 1080 px wide screen gives
                            // a radius of 540.
                            val drawable = data.gradientColorData?.getLinearGradientColorDrawable(view.context, 1)
                            drawable?.mutate()
                            drawable?.gradientRadius =
                                (overlayActivity.resources.displayMetrics.widthPixels / 2).toFloat()
                            parentContainer.background = drawable

                            val topSnippet = view.findViewById<V3ImageTextSnippetType18>(R.id.v3_type_18)
                            // The top snippet is shown only when topContainer data exists; its
                            // image size and top-offset flag are set before binding.
                            if (data.topContainer != null) {
                                topSnippet.visibility = View.VISIBLE
                                data.topContainer?.defaultImageSize =
                                    overlayActivity.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                                data.topContainer?.shouldRemoveTopOffset = true
                                topSnippet.setData(data.topContainer)
                            } else {
                                topSnippet.visibility = View.GONE
                            }

                            val imageLottieContainer = view.findViewById<FrameLayout>(R.id.fl_image_lottie_container)
                            // The container and the trophy both carry animationID as their tag,
                            // which is the same tag the RecyclerView lookup below uses for
                            // winnerImageView.
                            imageLottieContainer.tag = data.imageConfigData?.animationID

                            val winnerLottie = view.findViewById<ZLottieAnimationView>(R.id.lottie_winner)
                            val winnerAnimationData = data.winnerAnimationData
                            val url = winnerAnimationData?.url
                            // The Lottie runs only for a non-blank URL, and a failed load hides
                            // the view through the second failure listener.
                            if (!url.isNullOrBlank()) {
                                winnerLottie.visibility = View.VISIBLE
                                val task = LottieCompositionFactory.fromUrl(
                                    winnerLottie.context,
                                    winnerAnimationData?.url
                                )
                                // listenerRef is filled only after LottieResultCloseListener is
                                // built, so the same ref object, handed to the close runnable and
                                // the load listener, holds that listener by the time they run.
                                val listenerRef = Ref.ObjectRef<LottieListener<Throwable>?>()
                                val compositionListener =
                                    LottieResultCloseListener(task, winnerLottie, closeOverlay, listenerRef)
                                listenerRef.element = compositionListener
                                task.addFailureListener(compositionListener)
                                task.addFailureListener { winnerLottie.visibility = View.GONE }
                                // CloseOverlayRunnable is scheduled 2000 ms later on the
                                // animator's mainHandler.
                                animator.mainHandler.postDelayed(
                                    CloseOverlayRunnable(animator, winnerLottie, listenerRef, closeOverlay, task),
                                    2000L
                                )
                                winnerLottie.addLottieOnCompositionLoadedListener(
                                    LottieAnimationEndListener(animator, winnerLottie, listenerRef, task)
                                )
                            } else {
                                winnerLottie.visibility = View.GONE
                            }

                            val trophyView = view.findViewById<ImageView>(R.id.iv_winner_trophy)
                            // If the Lottie already has a size, the trophy is sized now to 64% of
                            // its height (500 px gives 320). Otherwise sizing waits for layout.
                            if (ViewCompat.isLaidOut(winnerLottie) && !winnerLottie.isLayoutRequested) {
                                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (winnerLottie.height * 0.64).toInt())
                                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                                trophyView.layoutParams = params
                            } else {
                                // Otherwise ImageHeightLayoutListener applies the trophy size once
                                // the Lottie view has been laid out.
                                winnerLottie.addOnLayoutChangeListener(ImageHeightLayoutListener(winnerLottie, trophyView))
                            }
                            ViewUtils2.setImageData(trophyView, data.imageConfigData?.imageData, null)
                            trophyView.tag = data.imageConfigData?.animationID
                            // The trophy, title, subtitle and button start INVISIBLE rather than
                            // GONE, so they keep their space in the layout while hidden.
                            trophyView.visibility = View.INVISIBLE

                            val amountContainer = view.findViewById<LinearLayout>(R.id.winner_amount_container)
                            val amountImage = view.findViewById<ImageView>(R.id.iv_winner_amount)
                            val amountSwitcher = view.findViewById<TextSwitcher>(R.id.tv_winner_amount)
                            amountSwitcher.setFactory(AmountTextViewFactory(context, data))
                            val inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
                            // Both switcher animations are set to 300 ms, whatever duration the
                            // animation resources declare.
                            inAnimation.duration = 300L
                            val outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
                            outAnimation.duration = 300L
                            amountSwitcher.inAnimation = inAnimation
                            amountSwitcher.outAnimation = outAnimation
                            // The amount row appears only with amountConfig. Its corners are
                            // rounded by sushi_spacing_loose, and its background falls back to
                            // sushi_white.
                            if (data.amountConfig != null) {
                                val cornerRadius = overlayActivity.resources
                                    .getDimensionPixelSize(R.dimen.sushi_spacing_loose).toFloat()
                                amountContainer.visibility = View.VISIBLE
                                ViewUtils2.applyCornerRadius(cornerRadius, 0, amountContainer)
                                amountContainer.clipChildren = true
                                val amountBgColor = ViewUtils2.getColorFromData(context, data.amountConfig?.bgColor)
                                amountContainer.setBackgroundColor(
                                    amountBgColor ?: ContextCompat.getColor(context, R.color.sushi_white)
                                )
                                ViewUtils2.setImageData(amountImage, data.amountConfig?.imageAmount, null)
                            } else {
                                amountContainer.visibility = View.GONE
                            }

                            val winnerTitle = view.findViewById<ZTextView>(R.id.tv_winner_title)
                            ViewUtils2.setTextData(winnerTitle, ZTextData.Companion.create(46, data.titleData))
                            winnerTitle.visibility = View.INVISIBLE

                            val winnerSubtitle = view.findViewById<ZTextView>(R.id.tv_winner_subtitle)
                            ViewUtils2.setTextData(winnerSubtitle, ZTextData.Companion.create(14, data.subTitleData))
                            winnerSubtitle.visibility = View.INVISIBLE

                            val winnerButton = view.findViewById<ZButton>(R.id.btn_winner)
                            ZButton.bindButtonData(winnerButton, data.bottomButton)
                            winnerButton.setButtonDimension(0)
                            winnerButton.setOnClickListener(
                                WinnerOverlayClickListener(animator, container, parentContainer, imageViewProvider, data)
                            )
                            winnerButton.visibility = View.INVISIBLE

                            // revealed is a mutable flag shared with
                            // WinnerAnimationUpdateListener. That listener receives the hidden
                            // views and the amount switcher and is called on each Lottie animation
                            // frame.
                            val revealed = Ref.BooleanRef()
                            winnerLottie.addAnimatorListener(HideOnAnimationEndListener(winnerLottie))
                            val revealListener = WinnerAnimationUpdateListener(
                                revealed,
                                data,
                                animator,
                                winnerTitle,
                                winnerSubtitle,
                                winnerButton,
                                trophyView,
                                overlayActivity,
                                amountSwitcher
                            )
                            winnerLottie.addAnimatorUpdateListener(revealListener)
                        }
                    }
                }
                // This runs after the list's next layout, so the row tagged with animationID can
                // be found; until then imageViewProvider returns null.
                recyclerView?.let {
                    ViewUtils2.runAfterLayout(it) {
                        winnerImageView = recyclerView?.findViewWithTag(data.imageConfigData?.animationID)
                    }
                }
                // The flag is set even when the inflation above was skipped, so a later emission
                // does not try again.
                viewModelLobby.winnerOverlayShown = true
            }
        }
    }

    /**
     * Null action data does nothing, and the callback hears neither a start nor an end. Otherwise
     * onStarted runs first, and the network result becomes onSuccess(null) or onFailure(null,
     * null) without forwarding the response.
     */
    private fun handleApiCallActionData(apiCallActionData: ApiCallActionData?, callback: ActionCallback?) {
        if (apiCallActionData != null) {
            callback?.onStarted()
            ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                "Acme",
                apiCallActionData,
                object : ResourceCallback<Any> {
                    override fun onSuccess(response: Any) {
                        callback?.onSuccess(null)
                    }

                    override fun onFailure(throwable: Throwable?) {
                        callback?.onFailure(null, null)
                    }
                },
                true
            )
        }
    }

    /**
     * Routes a snippet click. api_call_on_tap and an update_snippet with data are handled here,
     * and a null action counts as handled. Everything else, including an update_snippet whose data
     * is missing, is posted to actionEvent.
     */
    fun handleActionClick(actionItemData: ActionItemData?, clickSource: ActionCallback?) {
        var handled = false
        if (actionItemData != null) {
            when (actionItemData.actionType) {
                "api_call_on_tap" -> {
                    handled = true
                    // postValue delivers later on the main thread, where the apiCallEvent observer
                    // calls handleApiCallActionData.
                    viewModelLobby.apiCallEvent.postValue(
                        Pair(
                            actionItemData.actionData as? ApiCallActionData,
                            clickSource
                        )
                    )
                }
                "update_snippet" -> {
                    // The update is copied into a GamificationSnippetResponseData. type is read
                    // from the layoutData assigned just before it inside apply, so the order of
                    // these assignments matters.
                    val updateSnippetData =
                        actionItemData.actionData as? UpdateSnippetActionData
                    val newData = updateSnippetData?.data?.run {
                        GamificationSnippetResponseData().apply {
                            id = this@run.id
                            layoutData = this@run.layoutData
                            type = layoutData?.snippetType
                            snippetData = this@run.snippetData
                            snippetConfig = this@run.snippetConfig
                            loadMoreConfig = this@run.loadMoreConfig
                        }
                    }
                    newData?.let { responseData ->
                        val list = listOf(responseData)
                        // toMutableList copies preResultConfig.result, so replacing entries does
                        // not change the list held by lobbyLiveData.
                        val acceptedData =
                            viewModelLobby.lobbyRepo.lobbyLiveData.value?.data
                                ?.preResultConfig
                                ?.result
                                ?.toMutableList()

                        var found = false

                        // Every old entry whose snippetConfig identifier equals the new one is
                        // replaced. Under Kotlin's ==, two null identifiers also compare equal.
                        list.forEach { newSnippetData ->
                            acceptedData?.forEachIndexed { index, oldSnippetData ->
                                if (oldSnippetData.snippetConfig
                                        ?.identifier == newSnippetData.snippetConfig?.identifier
                                ) {
                                    acceptedData[index] = newSnippetData
                                    found = true
                                }
                            }
                        }

                        // The re-curated list is posted only when an entry matched. Otherwise the
                        // click still counts as handled and the list stays unchanged.
                        if (found && !acceptedData.isNullOrEmpty()) {
                            viewModelLobby.snippetsLD.postValue(viewModelLobby.curator.curateData(acceptedData))
                        }
                        handled = true
                    }
                }
            }
        } else {
            handled = true
        }

        if (!handled) {
            viewModelLobby.actionEvent.postValue(
                Pair(actionItemData, clickSource ?: DefaultActionCallback(viewModelLobby))
            )
        }
    }

    /**
     * Returns without effect until the start, end and pre-game timestamps are all known. With
     * start 100000, pre-game 40000 and end 200000, a tick at 30000 takes the first branch with
     * 70000 ms remaining, 50000 takes the second, 150000 the third and 250000 the last. A tick
     * equal to 40000, 100000 or 200000 matches no branch.
     */
    private fun handleTimerTick(currentTime: Long) {
        val quizStartTime = viewModelLobby.gameStartTimestamp ?: return
        val quizEndTime = viewModelLobby.gameEndTimestamp ?: return
        val preGameDuration = viewModelLobby.preGameTimestamp ?: return

        // Both pre-start branches run the same steps; updateLobbyTimer alone chooses between the
        // WAITING clock and the PRE_GAME display from the remaining time.
        if (currentTime < quizStartTime && currentTime < preGameDuration) {
            updateLobbyTimer(quizStartTime - currentTime)
            viewModelLobby.startCountdown()
            viewModelLobby.countDownTimer?.start()
        } else if (currentTime < quizStartTime && currentTime > preGameDuration) {
            updateLobbyTimer(quizStartTime - currentTime)
            viewModelLobby.startCountdown()
            viewModelLobby.countDownTimer?.start()
        } else if (currentTime > quizStartTime && currentTime < quizEndTime) {
            // secondaryApiCalled is set before the request, so only the first in-game tick issues
            // it. If the PRE_GAME transition has already set it, ticks go straight to launching.
            if (!viewModelLobby.secondaryApiCalled) {
                val viewModel = viewModelLobby
                viewModel.secondaryApiCalled = true
                val repository = viewModel.lobbyRepo
                // shouldUseAkamai is nullable. Only true selects a GET on
                // apiGetSecondaryAkamaiURL; false or null sends a POST whose body is built from
                // deeplinkParams and isDownloadInProgress.
                val useAkamai = viewModel.shouldUseAkamai
                val deeplinkParams = viewModel.deeplinkParams
                val isSimulation = viewModel.isDownloadInProgress()
                // eventTimelineLiveData is marked loading before the call is queued, and
                // TriviaLobbyEventTimelineCallback receives the response together with the
                // repository.
                repository.eventTimelineLiveData.postValue(Resource.Companion.loading())
                val url = if (useAkamai == true) {
                    repository.pageConfig.apiGetSecondaryAkamaiURL ?: GamificationConstants.defaultSecondaryAkamaiUrl
                } else {
                    repository.pageConfig.apiGetSecondaryURL ?: GamificationConstants.defaultSecondaryUrl
                }
                val call = if (useAkamai == true) {
                    repository.services.getLobbyEventTimeline(url)
                } else {
                    val body = TriviaLobbyViewModel2.createRequestParams(deeplinkParams, isSimulation)
                    repository.services.postLobbyEventTimeline(url, body)
                }
                call.enqueue(TriviaLobbyEventTimelineCallback(repository))
            } else if (viewModelLobby.lobbyState != TriviaLobbyState.STARTED) {
                viewModelLobby.videoConfig?.videoData?.let { videoData ->
                    viewModelLobby.startVideoCaching(videoData)
                }
                launchQuiz(true)
            }
        } else if (currentTime > quizEndTime) {
            // ENDED is set before fetchData, so the refetch happens once; a lobby that is already
            // STARTED is left alone.
            val state = viewModelLobby.lobbyState
            if (state != TriviaLobbyState.ENDED && viewModelLobby.lobbyState != TriviaLobbyState.STARTED) {
                viewModelLobby.lobbyState = TriviaLobbyState.ENDED
                viewModelLobby.fetchData()
            }
        }
    }

    /**
     * Splits on waitingThreshold = gameStart minus preGame. Remaining time above it is WAITING and
     * shown as a clock on the type-1 timer; anything at or below it drives the type-2 timer and
     * the pre-game steps. With start 100000 and pre-game 40000 the threshold is 60000, so 70000 ms
     * shows 01:10 and 50000 ms enters PRE_GAME.
     */
    private fun updateLobbyTimer(millis: Long) {
        val preGameDuration = viewModelLobby.preGameTimestamp ?: return
        val quizStartTime = viewModelLobby.gameStartTimestamp ?: return
        val waitingThreshold = quizStartTime - preGameDuration

        if (millis > waitingThreshold) {
            if (viewModelLobby.lobbyState != TriviaLobbyState.WAITING) {
                viewModelLobby.lobbyState = TriviaLobbyState.WAITING
            }
            val dataString: String = try {
                // Hours wrap at 24, so 90000000 ms (25 hours) shows 01:00:00, while 3725000 ms
                // shows 01:02:05 and 65000 ms shows 01:05.
                val hours = millis / 3600000 % 24
                val minutes = millis / 60000 % 60
                val seconds = millis / 1000 % 60

                val dff: NumberFormat = DecimalFormat("00")

                if (hours > 0L) {
                    dff.format(hours) + ":" + dff.format(minutes) + ":" + dff.format(seconds)
                } else {
                    dff.format(minutes) + ":" + dff.format(seconds)
                }
            } catch (e: Exception) {
                // On a formatting error the exception is logged and an empty string is sent to the
                // timer.
                ExceptionLogger.logException(e)
                ""
            }
            // The text goes to the first TriviaTimerSnippetType1Data row as a TimerTextPayload
            // instead of rebinding the whole list.
            adapter?.items?.let { items ->
                adapter?.notifyItemChanged(
                    items.indexOfFirst { it is TriviaTimerSnippetType1Data },
                    TriviaTimerSnippetType1ViewRenderer.TimerPayload.TimerTextPayload(dataString)
                )
            }
        } else {
            // From 7000 to 8000 ms remaining, inclusive, the result animation is shown and two
            // quiz video views are prepared into TriviaVideoPreloader.preloadedViews. The lobby
            // state is not changed in this window.
            if (millis in 7000L..8000L) {
                notifyLottieVisibility(true)
                // Only a weak reference to the context is held. Each loop pass reads it again and
                // skips creating a view once it is gone.
                val contextReference = WeakReference(context)
                val videoData = viewModelLobby.videoConfig?.videoData
                // Prepare two video views ahead of the quiz start
                if (contextReference.get() != null) {
                    for (index in 0..1) {
                        val viewContext = contextReference.get()
                        if (viewContext != null) {
                            val quizVideoView = TriviaQuizVideoView(viewContext)
                            quizVideoView.videoVM?.let { videoVM ->
                                val videoAllControlsData = VideoAllControlsType1Data()
                                // Without videoData, the player is set up with an unfilled
                                // VideoAllControlsType1Data.
                                videoData?.let { videoAllControlsData.setFrom(it) }
                                videoVM.setupPlayer(quizVideoView.playerView, videoAllControlsData, PlaybackInfo())
                            }
                            quizVideoView.videoVM?.prepareVideo()
                            TriviaVideoPreloader.preloadedViews.add(quizVideoView)
                        }
                    }
                }
            } else if (millis == 0L) {
                // Only an exact 0 reaches this branch, and it launches with trackExitEvent false
                // unless the lobby is already STARTED.
                if (viewModelLobby.lobbyState != TriviaLobbyState.STARTED) launchQuiz(false)
            } else {
                // These steps run once per change into PRE_GAME. The timer snippet in resultConfig
                // gets timerLD's value, the list is re-curated and an impression tracked. Then the
                // list scrolls to the top, the toolbar is reset, the secondary timeline is
                // requested and the poller is stopped.
                if (viewModelLobby.lobbyState != TriviaLobbyState.PRE_GAME) {
                    viewModelLobby.lobbyState = TriviaLobbyState.PRE_GAME

                    // timerLD's current value becomes timerMillis of the first
                    // TriviaTimerSnippetType2Data entry, so the re-curated list starts its timer
                    // from that value.
                    viewModelLobby.timerLD.value?.let { value ->
                        viewModelLobby.resultConfig?.result?.let { result ->
                            val timerIndex = result.indexOfFirst { it.snippetData is TriviaTimerSnippetType2Data }
                            val timerSnippet = CollectionUtils.getSafely(timerIndex, result)
                            (timerSnippet?.snippetData as? TriviaTimerSnippetType2Data)?.timerMillis = value
                        }
                    }

                    val result = viewModelLobby.resultConfig?.result
                    val rvData = if (result == null) {
                        emptyList()
                    } else {
                        viewModelLobby.curator.curateData(result)
                    }

                    val preResultConfig = viewModelLobby.resultConfig
                    val deeplinkParams = viewModelLobby.deeplinkParams
                    // With deeplinkParams, the impression carries them under var6; otherwise it is
                    // tracked with only the config.
                    if (deeplinkParams != null) {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(
                            preResultConfig,
                            mapOf(Pair("var6", deeplinkParams))
                        )
                    } else {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(preResultConfig)
                    }

                    adapter?.updateItems(rvData)

                    recyclerView?.scrollToPosition(0)

                    lobbyListener?.showToolbar(viewModelLobby.resultConfig?.triviaToolbarData)

                    val viewModel = viewModelLobby
                    // secondaryApiCalled is set here too, so the in-game branch of handleTimerTick
                    // does not request the timeline a second time.
                    viewModel.secondaryApiCalled = true
                    val repository = viewModel.lobbyRepo
                    val useAkamai = viewModel.shouldUseAkamai
                    val lobbyDeeplinkParams = viewModel.deeplinkParams
                    val isSimulation = viewModel.isDownloadInProgress()
                    repository.eventTimelineLiveData.postValue(Resource.Companion.loading())
                    val url = if (useAkamai == true) {
                        repository.pageConfig.apiGetSecondaryAkamaiURL ?: GamificationConstants.defaultSecondaryAkamaiUrl
                    } else {
                        repository.pageConfig.apiGetSecondaryURL ?: GamificationConstants.defaultSecondaryUrl
                    }
                    val call = if (useAkamai == true) {
                        repository.services.getLobbyEventTimeline(url)
                    } else {
                        val body = TriviaLobbyViewModel2.createRequestParams(lobbyDeeplinkParams, isSimulation)
                        repository.services.postLobbyEventTimeline(url, body)
                    }
                    call.enqueue(TriviaLobbyEventTimelineCallback(repository))

                    // Polling stops at pre-game, using the poller that startServerStatusPolling
                    // stored on the repository.
                    viewModelLobby.lobbyRepo.poller?.explicitStop()
                }
            }

            // Every call outside WAITING, including the preload window and 0 ms, sends the
            // remaining millis to the type-2 timer row as a payload.
            adapter?.items?.let { items ->
                adapter?.notifyItemChanged(
                    items.indexOfFirst { it is TriviaTimerSnippetType2Data },
                    TriviaTimerSnippetType2ViewRenderer.TimerPayload.TimerMillisPayload(millis)
                )
            }
        }
    }

    /**
     * true records a QuizhourLottieImpression event, with deeplinkParams as value1 when present,
     * and asks the host to show animationData; false passes null to hide it.
     */
    private fun notifyLottieVisibility(shouldAnimate: Boolean) {
        if (shouldAnimate) {
            val deeplinkParams = viewModelLobby.deeplinkParams
            if (deeplinkParams != null) {
                val builder = EventRecord.builder()
                builder.eventName = "QuizhourLottieImpression"
                builder.value1 = deeplinkParams
                Jumbo.trackEvent(builder.build())
            } else {
                val builder = EventRecord.builder()
                builder.eventName = "QuizhourLottieImpression"
                Jumbo.trackEvent(builder.build())
            }
            lobbyListener?.showResultAnimation(viewModelLobby.animationData)
        } else {
            lobbyListener?.showResultAnimation(null)
        }
    }

    /**
     * Navigates only for an added fragment with a live activity, and only when all seven required
     * view-model values are non-null. If any one is missing it returns silently; quizResultConfig
     * alone may be null.
     */
    private fun launchQuiz(trackExitEvent: Boolean) {
        val fragment: Fragment? = if (isAdded) this@TriviaLobbyFragment else null
        val activity = fragment?.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val quizActions = viewModelLobby.quizActionMap ?: return
            val quizTime = viewModelLobby.lastSyncTime ?: return
            val toolbarData = viewModelLobby.toolbarData ?: return
            val actionItemData = viewModelLobby.actionItem ?: return
            val quizIdentifier = viewModelLobby.subtitle ?: return
            val videoConfig = viewModelLobby.videoConfig ?: return
            val quizStartTime = viewModelLobby.gameStartTimestamp ?: return
            val quizResultConfig = viewModelLobby.quizResultConfig

            // STARTED is set before the activity starts, so timer ticks and the 0 ms check stop
            // launching. Pending mainHandler work, such as the backup launch, is removed and the
            // result animation is hidden.
            viewModelLobby.lobbyState = TriviaLobbyState.STARTED
            viewModelLobby.mainHandler.removeCallbacksAndMessages(null)
            notifyLottieVisibility(false)

            val configModel = TriviaQuizConfigModel(
                quizActions,
                quizTime,
                videoConfig,
                toolbarData,
                actionItemData,
                quizIdentifier,
                quizStartTime,
                trackExitEvent,
                quizResultConfig
            )
            val pageConfig = this.pageConfig

            // Navigate to Trivia Quiz screen.
            val intent = try {
                // A failure while building the intent is rethrown as TriviaException, with its
                // message prefixed by trivia_json_parsing_issue.
                Intent(activity, TriviaQuizActivity::class.java).apply {
                    putExtra("key_trivia_config", configModel)
                    putExtra("key_page_config", pageConfig)
                }
            } catch (e: Exception) {
                throw TriviaException("trivia_json_parsing_issue: " + e.message)
            }
            // Uses 0 as the enter animation and fade_out_slow as the exit animation.
            activity.startActivity(
                intent,
                ActivityOptionsCompat.makeCustomAnimation(activity, 0, R.anim.fade_out_slow).toBundle()
            )
        }
    }

    // endregion

    companion object {
        /**
         * Puts the config under trivia_config_key, the key the viewModelLobby initializer reads
         * back.
         */
        fun newInstance(config: TriviaGenericPageConfig, deeplinkParams: String?): TriviaLobbyFragment {
            val fragment = TriviaLobbyFragment()
            val bundle = Bundle()
            bundle.putSerializable("trivia_config_key", config)
            // The deeplink key is written only when non-null, so onViewReady reads null
            // otherwise.
            if (deeplinkParams != null) {
                bundle.putString("trivia_deeplink_params", deeplinkParams)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
