/*
 * Shows one live trivia quiz screen: it renders the question, the answer option buttons, a video
 * progress view and a result panel, all driven by LiveData from TriviaQuizViewModel. onCreateView
 * wires the views and observers and reads the quiz config from the arguments. onViewCreated then
 * starts the countdown and, if the player joined late, asks for a server time sync. Each sync
 * result picks the action from the event timeline that matches the current second and passes it to
 * handleQuizAction, which redraws the page. Background and foreground changes stop the video and
 * queue a resync for onResume, and onDestroy releases the player, timers, animators and the shared
 * quiz cache.
 */
package com.zomato.gamification.trivia.quiz

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BaseLifeCycleHandler
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.TriviaException
import com.zomato.gamification.trivia.TriviaQuizCache
import com.zomato.gamification.trivia.lobby.TriviaLobbyEvent
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaQuizActionData
import com.zomato.gamification.trivia.models.TriviaQuizActionDataSyncModel
import com.zomato.gamification.trivia.models.TriviaQuizButtonData
import com.zomato.gamification.trivia.models.TriviaQuizConfigModel
import com.zomato.gamification.trivia.models.TriviaQuizOptionSubmitRequestData
import com.zomato.gamification.trivia.models.TriviaQuizPageType1
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData
import com.zomato.gamification.trivia.models.TriviaTitleSubTitleBGColorData
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.snippets.timelineprogressstepper.ZTimelineProgressStepperView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ListUtils2 as ListUtilsAtomic
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching

import java.util.TreeMap
import java.util.concurrent.TimeUnit

class TriviaQuizFragment : BaseFragment() {
    // View variables
    var containerLayout: ConstraintLayout? = null
    var toolbar: TriviaToolbar? = null
    var quizProgressView: TriviaQuizProgressView? = null
    var progressViewContainer: FrameLayout? = null
    var timelineProgressStepper: ZTimelineProgressStepperView? = null
    var questionText: ZTextView? = null
    var stickerImage: ImageView? = null
    var stickerLottie: ZLottieAnimationView? = null
    var bottomContainer: ConstraintLayout? = null
    var bgContainer: View? = null
    var bottomImage: ImageView? = null
    var bottomTitle: ZTextView? = null
    var bottomSubtitle: ZTextView? = null
    var progressBar: ZProgressBar? = null
    /**
     * The host activity when it implements TriviaActionListener, set in onAttach and cleared in
     * onDestroy; it receives toolbar data and the completion action.
     */
    var listener: TriviaActionListener? = null
    /**
     * Created only for late joiners in onViewCreated; onDestroy clears its pending callbacks.
     */
    var timeoutHandler: Handler? = null
    /**
     * Set in onStop when the whole app goes to the background, and consumed by onResume to resync
     * time once.
     */
    var pendingRefresh = false
    /**
     * Latches so the low-internet config is handled once per low-cache period; it resets when a
     * page arrives with the cache at 100%.
     */
    var lowInternetShown = false
    /**
     * Built on first access from the "key_page_config" argument, which becomes null if missing or
     * of another type, wrapped in a QuizRepository with a created API service. ViewModelProvider
     * scopes it to this fragment.
     */
    val viewModel: TriviaQuizViewModel by lazy {
        arguments?.getSerializable("key_page_config")?.let { fetchedData ->
            if (fetchedData is TriviaGenericPageConfig) { fetchedData }
            else { null }
        }.let { newpageConfig ->
            ViewModelProvider(this, TriviaQuizViewModel.RepoViewModelFactory(QuizRepository(newpageConfig, CommonsKitHelper.createService(TriviaApiService::class.java))))[TriviaQuizViewModel::class.java]
        }
    }

    /**
     * The hide set is reused by every toggleBottomContainer call, the show set is recreated for
     * each show, and both are cancelled in onDestroy.
     */
    var showAnimator = AnimatorSet()
    val hideAnimator = AnimatorSet()

    companion object

    /**
     * Shows or hides the result panel with animation; isCorrect decides whether the sticker lottie
     * is set up to play after the reveal.
     */
    fun toggleBottomContainer(show: Boolean, isCorrect: Boolean?) {
        val container = bottomContainer ?: return
        // Makes the call idempotent: showing an already visible panel, or hiding a gone one,
        // starts no animation.
        if ((show && container.visibility == View.VISIBLE) || (!show && container.visibility == View.GONE)) {
            return
        }
        // Cancelling both sets first stops a half-finished show and a hide from fighting over the
        // same view.
        showAnimator.cancel()
        hideAnimator.cancel()
        if (show) {
            container.visibility = View.VISIBLE
            // The show animation only runs when the sticker image view exists; otherwise the panel
            // just becomes visible with no motion.
            stickerImage?.let { sticker ->
                val fadeIn = AnimatorUtil.fadeIn(container, 300L)
                // Starts the panel two heights below its resting place and overshoots into
                // position at 0.
                val slideIn = AnimatorUtil.translateY(container, 300L, OvershootInterpolator(1.5f), container.height.toFloat() * 2, 0f)
                val stickerScale = AnimatorUtil.animateScaleXY(sticker, 300L, 0f, 1f)
                stickerScale.interpolator = OvershootInterpolator()
                val containerAnimator = AnimatorSet()
                containerAnimator.playTogether(fadeIn, slideIn)
                containerAnimator.addListener(ImageRevealListener(sticker, containerAnimator))
                showAnimator = AnimatorSet()
                showAnimator.playSequentially(containerAnimator, stickerScale)
                // AnimatorSet.setDuration applies to every child, so each step runs 700 ms, not
                // 300 ms. Played in sequence, the panel reveal and the sticker scale take about
                // 1400 ms in total.
                showAnimator.duration = 700L
                showAnimator.start()
                // Only a correct answer gets the lottie listener; any other value hides and stops
                // the lottie so a previous celebration cannot carry over.
                if (isCorrect == true) {
                    showAnimator.addListener(LottieEndListener(this))
                } else {
                    stickerLottie?.visibility = View.GONE
                    stickerLottie?.cancelAnimation()
                }
            }
        } else {
            val fadeOut = AnimatorUtil.fadeOut(container, 300L, true)
            // Hiding reverses the show: the panel fades while sliding down to twice its height.
            val slideOut = AnimatorUtil.translateY(container, 0L, AnimatorUtil.decelerateInterpolator, 0f, container.height.toFloat() * 2)
            hideAnimator.playTogether(fadeOut, slideOut)
            hideAnimator.duration = 700L
            hideAnimator.start()
        }
    }

    /**
     * Redraws the whole page for one timeline action. granularTimeDiff is non-null only when
     * called from a time sync, and it is then passed on to the progress view as the seconds
     * already elapsed in the action.
     */
    fun handleQuizAction(actionData: TriviaQuizActionData, granularTimeDiff: Long?) {
        val pageData = actionData.data
        // Only TriviaQuizPageType1 pages are rendered; any other payload is ignored without
        // tracking.
        if (pageData !is TriviaQuizPageType1) {
            return
        }
        UIKitTrackingDispatcher.trackEvent(pageData, "impression", hashMapOf("from_previous_action" to (granularTimeDiff != null)))
        pageData.progressData?.granularTimeDiff = granularTimeDiff
        // All view work is skipped if the fragment is detached or its activity is finishing or
        // destroyed.
        takeIf { isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
            pageData.optionsData?.let { optionsData ->
                optionsData.questionID?.let { questionId ->
                    viewModel.currentQuestionId = questionId
                    // Re-registers the question while carrying over any saved answerID and
                    // isCorrect, so a repeated action for the same question keeps the player's
                    // selection.
                    viewModel.answerMap[questionId] = TriviaQuizAnswerModel(
                        viewModel.viewModelConfig?.gameID,
                        questionId,
                        optionsData.questionType,
                        viewModel.answerMap[questionId]?.answerID,
                        viewModel.answerMap[questionId]?.isCorrect
                    )
                }
            }

            val progressData = pageData.progressData
            if (progressData != null) {
                quizProgressView?.visibility = View.VISIBLE
                progressData.videoConfig = viewModel.viewModelConfig?.videoConfig
                progressData.videoConfig?.percentageVideoCached = viewModel.percentageVideoCached
                // The low-internet path is chosen whenever the video is not fully cached. For
                // example, 99.5 triggers it and 100 does not.
                progressData.shouldShowLowInternetConfig = viewModel.percentageVideoCached != 100f
                if (progressData.shouldShowLowInternetConfig && !lowInternetShown) {
                    lowInternetShown = true
                    val lowInternetConfig = progressData.videoConfig?.lowInternetConfig
                    com.zomato.gamification.trivia.TriviaHelper.handleLowInternetConfig(lowInternetConfig, context)
                } else if (!progressData.shouldShowLowInternetConfig) {
                    lowInternetShown = false
                }
                quizProgressView?.setData(progressData)
            } else {
                quizProgressView?.visibility = View.GONE
            }

            val timelineData = pageData.timelineData
            if (timelineData != null) {
                val dimensionPixelSize = activity.resources.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                timelineProgressStepper?.visibility = View.VISIBLE
                timelineProgressStepper?.let { stepperView ->
                    val stepperData = ZTimelineProgressStepperData(
                        timelineData.timelineSteps,
                        timelineData.connectingLink,
                        timelineData.animatedConnectingLinkIndex
                    )
                    stepperData.extractAndSaveBaseTrackingData(timelineData)
                    stepperData.progressViewSize = dimensionPixelSize
                    // Connector size is half the step size: if sushi_spacing_alone is 24 px,
                    // connectors get 12 px.
                    stepperData.connectingViewSize = dimensionPixelSize / 2
                    stepperView.setData(stepperData)
                }
            } else {
                timelineProgressStepper?.visibility = View.GONE
            }

            questionText?.let {
                ViewUtils2.setTextData(it, ZTextData.create(18, pageData.questionData, color = R.color.sushi_color_white))
            }

            // On a fetch page the saved answer of the current question is submitted, and answerID
            // may be null. If the question has no stored model, return@let exits quietly without
            // logging. Only a missing currentQuestionId reaches the logger.
            if (pageData.shouldFetchResult == true) {
                viewModel.currentQuestionId?.let {
                    val answerModel = viewModel.answerMap[it] ?: return@let
                    val answerID = answerModel.answerID
                    val questionType = answerModel.questionType
                    val gameID = answerModel.gameID
                    if (questionType != null && gameID != null) {
                        viewModel.submitRequestData = TriviaQuizOptionSubmitRequestData(answerID, it, questionType, gameID)
                        viewModel.fetchResult()
                    } else {
                        ExceptionLogger.logException(TriviaException("trivia_option_lobby_to_quiz_unavailable: Fetch"))
                    }
                } ?: ExceptionLogger.logException(TriviaException("trivia_question_id_unavailable: Fetch"))
            }

            // The result panel is shown only when a result exists, the page asks for it, and the
            // result's server question id equals this page's. Every other combination hides the
            // panel.
            if (viewModel.resultData != null && pageData.shouldShowBottomContainer == true) {
                if (viewModel.resultData?.questionIDServer != null) {
                    if (viewModel.resultData?.questionIDServer == pageData.currentQuestionIDServer) {
                        val isCorrect = viewModel.resultData?.isCorrect
                        if (isCorrect != null) {
                            // The first asset is for a correct answer, the second for a wrong one
                            val assetIndex = if (!isCorrect) 1 else 0
                            stickerImage?.let {
                                val imageData = viewModel.viewModelConfig?.resultConfig?.assetList?.let { assetList ->
                                    ListUtils2.getItemAt(assetIndex, assetList)
                                }?.imageData
                                ViewUtils2.setImageData(it, imageData, placeholder = ColorDrawable(ContextCompat.getColor(activity, R.color.color_transparent)))
                            }
                            // Both sticker views are loaded with the chosen asset but left GONE
                            // here; the visibility changes come through toggleBottomContainer and
                            // its listeners.
                            stickerImage?.visibility = View.GONE
                            stickerLottie?.let {
                                val url = viewModel.viewModelConfig?.resultConfig?.assetList?.let { assetList ->
                                    ListUtils2.getItemAt(assetIndex, assetList)
                                }?.animationData?.url
                                it.setAnimationFromUrl(url)
                            }
                            stickerLottie?.visibility = View.GONE
                            stickerLottie?.cancelAnimation()
                        } else {
                            stickerImage?.visibility = View.GONE
                            stickerLottie?.visibility = View.GONE
                        }
                        bottomImage?.let {
                            val prefixImage = viewModel.resultData?.titleData?.prefixImage
                            ViewUtils2.setImageData(it, prefixImage, placeholder = ColorDrawable(ContextCompat.getColor(activity, R.color.color_transparent)))
                        }
                        bottomTitle?.let {
                            ViewUtils2.setTextData(it, ZTextData.create(46, viewModel.resultData?.titleData, color = R.color.color_white))
                        }
                        bottomSubtitle?.let {
                            ViewUtils2.setTextData(it, ZTextData.create(24, viewModel.resultData?.subTitleData, color = R.color.color_white))
                        }
                        progressBar?.visibility = View.GONE
                        bgContainer?.let {
                            // Falls back to sushi_grey_200 when the server colour is missing or
                            // cannot be parsed.
                            val bgColor = ViewUtils2.getColor(it.context, viewModel.resultData?.bgColor)
                                ?: ContextCompat.getColor(it.context, R.color.sushi_grey_200)
                            ViewUtils2.setRoundedBackground(
                                activity.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat(),
                                bgColor,
                                it
                            )
                        }
                        toggleBottomContainer(true, isCorrect)
                    } else {
                        toggleBottomContainer(false, false)
                    }
                } else {
                    toggleBottomContainer(false, false)
                }
            } else {
                toggleBottomContainer(false, false)
            }

            containerLayout?.let { parentLayout ->
                // Option buttons of the previous question are removed before the new ones are added
                val optionIndices = ArrayList<Int>()
                // Collects the indices of every QuizOptionButton child. removeViews drops one
                // contiguous run from the first index, which matches how the loop below appends
                // the buttons back to back.
                for (index in 0 until parentLayout.childCount) {
                    if (parentLayout.getChildAt(index) is QuizOptionButton) {
                        optionIndices.add(index)
                    }
                }
                if (optionIndices.isNotEmpty()) {
                    parentLayout.removeViews(optionIndices[0], optionIndices.size)
                }
                // Each new button is chained below the previous one, starting under the question
                // text, so the options form a vertical list.
                questionText?.let { textView ->
                    var anchorId = textView.id
                    pageData.optionsData?.let { optionsData ->
                        optionsData.optionList?.forEachIndexed { _, optionItem ->
                            val colorConfig = optionsData.optionsColorConfig
                            val selectedColorConfig = colorConfig?.selectedColorConfig
                            val unSelectedColorConfig = optionsData.optionsColorConfig?.unSelectedColorConfig
                            val disabledColorConfig = optionsData.optionsColorConfig?.disabledColorConfig

                            val questionId = optionsData.questionID
                            // A button is selected only when a stored answerID equals its item id;
                            // a null answerID never matches.
                            val isSelected = if (questionId == null) {
                                ExceptionLogger.logException(TriviaException("trivia_question_id_unavailable"))
                                false
                            } else {
                                val answerModel = viewModel.answerMap[questionId]
                                answerModel?.answerID != null && answerModel.answerID == optionItem.questionItemID
                            }

                            // An option stays enabled if it is the chosen answer, or nothing is chosen and it isn't disabled
                            val questionIdForState = optionsData.questionID
                            // Example: with answer "b" stored, only option b stays enabled. With
                            // no answer, every option whose isDisabled is not true stays enabled.
                            // A missing question id disables all options and logs an exception.
                            val isOptionDisabled = if (questionIdForState == null) {
                                ExceptionLogger.logException(TriviaException("trivia_question_id_unavailable"))
                                true
                            } else {
                                val answerID = viewModel.answerMap[questionIdForState]?.answerID
                                !((answerID != null && optionItem.questionItemID == answerID) ||
                                        (answerID == null && optionItem.isDisabled != true))
                            }

                            val buttonData = TriviaQuizButtonData(
                                optionItem.questionItemID,
                                optionItem.titleData,
                                optionItem.isDisabled,
                                selectedColorConfig,
                                unSelectedColorConfig,
                                disabledColorConfig,
                                isSelected,
                                !isOptionDisabled
                            )
                            buttonData.extractAndSaveBaseTrackingData(optionItem)
                            val optionButton = QuizOptionButton(parentLayout.context)
                            val layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                            layoutParams.topToBottom = anchorId
                            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            layoutParams.leftMargin = parentLayout.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                            layoutParams.rightMargin = parentLayout.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                            // The first button, still anchored to the question, gets the larger
                            // sushi_spacing_alone gap; later ones get sushi_spacing_base.
                            layoutParams.topMargin = parentLayout.context.resources.getDimensionPixelSize(
                                if (anchorId == questionText?.id) R.dimen.sushi_spacing_alone else R.dimen.sushi_spacing_base
                            )
                            optionButton.layoutParams = layoutParams
                            optionButton.interaction = OptionSelectListener(parentLayout, this, pageData, buttonData)
                            // A generated id is required because the next button's topToBottom
                            // constraint refers to it.
                            optionButton.id = View.generateViewId()
                            optionButton.setData(buttonData)
                            anchorId = optionButton.id
                            parentLayout.addView(optionButton)
                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast leaves listener null when the host does not implement TriviaActionListener,
        // so every call on it is null-safe.
        this.listener = (context as? TriviaActionListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_trivia_quiz, container, false)
        containerLayout = view.findViewById(R.id.cl_trivia_container)
        toolbar = view.findViewById(R.id.trivia_quiz_toolbar)
        // Takes the next prepared progress view from the shared TriviaQuizCache and advances
        // processedCount. When the cache is exhausted or the index read fails, it falls through to
        // null.
        quizProgressView = try {
            if (TriviaQuizCache.processedCount < TriviaQuizCache.quizzes.size) {
                ListUtilsAtomic.getItemAt(TriviaQuizCache.processedCount, TriviaQuizCache.quizzes)?.apply {
                    TriviaQuizCache.processedCount++
                }
            } else {
                null
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            null
        }

        progressViewContainer = view.findViewById(R.id.progress_view_trivia_container)
        timelineProgressStepper = view.findViewById(R.id.timeline_progress)
        questionText = view.findViewById(R.id.tv_question)
        bottomContainer = view.findViewById(R.id.bottom_container_trivia)
        bgContainer = bottomContainer?.findViewById(R.id.bg_container)
        stickerImage = bottomContainer?.findViewById(R.id.iv_sticker)
        stickerLottie = bottomContainer?.findViewById(R.id.lottie_sticker)
        bottomImage = bottomContainer?.findViewById(R.id.bottom_container_image)
        bottomTitle = bottomContainer?.findViewById(R.id.bottom_container_title)
        bottomSubtitle = bottomContainer?.findViewById(R.id.bottom_container_subtitle)
        progressBar = bottomContainer?.findViewById(R.id.pb_info)
        context?.let { ctx ->
            progressViewContainer?.let {
                // A fresh progress view is created only when the cache supplied none, so the
                // container always receives one.
                if (quizProgressView == null) {
                    quizProgressView = TriviaQuizProgressView(ctx)
                }
                it.addView(quizProgressView)
            }
        }

        toolbar?.interaction = ToolbarClickListener(this)
        // A null emission is ignored; there is no time offset for these actions, so
        // granularTimeDiff is null.
        viewModel.quizActionLiveData.observe(viewLifecycleOwner) { newData: TriviaQuizActionData? ->
            newData?.let { handleQuizAction(it, null) }
        }

        // Enables the skip button once video progress reaches videoConfig.skipTo.
        viewModel.videoProgressLiveData.observe(viewLifecycleOwner) { newData: Long? ->
            newData?.let { fetchedData ->
                val updatedRightButtonList = if (viewModel.viewModelConfig?.navigationData?.leftIconArray != null) {
                    viewModel.viewModelConfig?.navigationData?.leftIconArray?.toMutableList() ?: mutableListOf()
                } else {
                    mutableListOf()
                }
                updatedRightButtonList.addAll(viewModel.viewModelConfig?.navigationData?.rightIconArray ?: emptyList())
                val skipButtonTimeForToolbar: Long? = viewModel.viewModelConfig?.videoConfig?.skipTo
                val index: Int = updatedRightButtonList.indexOfFirst { it.id == "skip_video" }
                // Nothing changes when skipTo is unset or no button has id "skip_video".
                if (skipButtonTimeForToolbar != null && index != -1) {
                    val finalVideoDuration: Long = fetchedData
                    if (finalVideoDuration >= skipButtonTimeForToolbar) {
                        toolbar?.setButtonDisabled(index, false)
                    } else {
                        toolbar?.setButtonDisabled(index, true)
                    }
                }
            }
        }

        viewModel.questionResultLiveData.observe(viewLifecycleOwner) { resultdata: TriviaQuizQuestionCountResponseData? ->
            resultdata?.let {
                // Only caches the result; the panel is drawn later, when handleQuizAction sees a
                // page with shouldShowBottomContainer.
                viewModel.resultData = TriviaTitleSubTitleBGColorData(
                    it.titleData,
                    it.subTitleData,
                    it.bgColor,
                    it.questionID,
                    it.isCorrect
                )
            }
        }

        // A sync value is a game time in milliseconds. It restarts the countdown, clears the late
        // flag and seeks the video there, unless the low-internet state is active.
        viewModel.syncTimeLiveData.observe(viewLifecycleOwner) { fetchedData: Long? ->
            fetchedData?.let {
                val gameDuration: Long? = viewModel.viewModelConfig?.eventDuration
                if (gameDuration != null) {
                    viewModel.startCountDownTimer(gameDuration, it)
                    viewModel.viewModelConfig?.isLateToGame = false
                } else {
                    ExceptionLogger.logException(TriviaException("trivia duration unavailable"))
                }
                quizProgressView?.let { progressView ->
                    if (progressView.quizProgressData?.shouldShowLowInternetConfig != true) {
                        progressView.interaction?.playerHelper?.seekTo(it)
                        progressView.interaction?.playerHelper?.play()
                    }
                }
                val timeLabel: Long = TimeUnit.MILLISECONDS.toSeconds(it)
                var finalActionData: TriviaQuizActionDataSyncModel? = null
                viewModel.viewModelConfig?.eventTimeline?.let { rawTimeLine ->
                    val sortedGranularMap = TreeMap<String, TriviaQuizActionData>(compareBy<String> { key -> key.toLongOrNull() })
                    sortedGranularMap.putAll(rawTimeLine)
                    // Walks back from the current second to the latest action scheduled so far
                    var actionTime: Long = timeLabel
                    while (actionTime >= 0) {
                        val foundData = sortedGranularMap[actionTime.toString()]
                        if (foundData != null) {
                            val duration: Any? = (foundData.data as? TriviaQuizPageType1)?.progressData?.duration
                            finalActionData = if (duration != null) {
                                TriviaQuizActionDataSyncModel(foundData, (timeLabel - actionTime))
                            } else {
                                TriviaQuizActionDataSyncModel(foundData, 0L)
                            }
                            break
                        }
                        actionTime--
                    }
                } ?: ExceptionLogger.logException(TriviaException("trivia data unavailable"))
                // When no key is at or below the current second, or the timeline is missing, no
                // page is redrawn.
                if (finalActionData != null) {
                    handleQuizAction(finalActionData!!.quizActionData, finalActionData!!.granularTimeDiff)
                }
            }
        }

        viewModel.eventCompletedLiveData.observe(viewLifecycleOwner) { fetchedData: Boolean? ->
            val eventPostCompleted: Boolean? = fetchedData
            // Completion sends the lobby event on the EventBus and closes the host activity.
            if (eventPostCompleted == true) {
                EventBus.post(EventMessage(TriviaLobbyEvent))
                activity?.finish()
            }
        }

        viewModel.refreshLiveData.observe(viewLifecycleOwner) { refresh: Boolean? ->
            if (refresh == true) {
                // The low-internet state is cleared before the resync so the sync observer can
                // seek and play the video again.
                quizProgressView?.setLowInternetConfigState(false)
                viewModel.fetchSyncTime()
            }
        }

        val quizConfig: TriviaQuizConfigModel? = arguments?.getSerializable("key_trivia_config")?.let { fetchedData ->
            if (fetchedData is TriviaQuizConfigModel) { fetchedData }
            else { null }
        }
        val pageConfig: TriviaGenericPageConfig? = arguments?.getSerializable("key_page_config")?.let { fetchedData ->
            if (fetchedData is TriviaGenericPageConfig) { fetchedData }
            else { null }
        }

        // The quiz config has to be set before the analytics and toolbar steps below, which read
        // it through the view model.
        viewModel.viewModelConfig = quizConfig
        // A missing config or cache percentage counts as 0, which turns on the low-internet path
        // in handleQuizAction.
        viewModel.percentageVideoCached = if (quizConfig != null) { quizConfig.videoConfig?.percentageVideoCached ?: 0f } else { 0f }

        // Logs the cached-video percentage with a stage tag in var3; the same event is sent on
        // destroy, resume and late join.
        val eventRecord = EventRecord.builder()
        eventRecord.eventName = "trivia_percentage_video_cached"
        eventRecord.var1 = viewModel.viewModelConfig?.videoConfig?.videoData?.url
        eventRecord.var2 = viewModel.percentageVideoCached.toString()
        eventRecord.var3 = "quiz_page_opened"
        Jumbo.logEvent(eventRecord.build())

        takeIf { isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            quizConfig?.navigationData?.let { toolbarData ->
                toolbar?.let { toolbar ->
                    toolbarData.bgColor = ContextCompat.getColor(it, R.color.color_transparent)
                    toolbar.setData(toolbarData)
                }
            }
            listener?.updateToolbarData(quizConfig?.navigationData)
            listener?.setOnDestroyAction(quizConfig?.completionAction)
        }

        viewModel.viewModelConfig?.videoConfig?.let { videoConfig ->
            val videoPercentageCached = videoConfig.percentageVideoCached.takeIf { it != 100f }
            videoPercentageCached?.let {
                videoConfig.videoData?.let { videoData ->
                    viewModel.startVideoCaching(videoData)
                }
            }
        }
        return view
    }

    override fun onDestroy() {
        // Pauses video caching before the rest of teardown so no download keeps running once the
        // screen is gone.
        ExoPlayerVideoCaching.pauseDownload(null)
        super.onDestroy()
        quizProgressView?.let {
            it.interaction?.releasePlayer()
            it.interaction = null
            // Drops pending progress-view callbacks so none runs against a released player.
            it.mainHandler.removeCallbacksAndMessages(null)
        }
        listener = null
        viewModel.countDownTimer?.cancel()
        hideAnimator.cancel()
        showAnimator.cancel()
        // Clears the shared cache that onCreateView drew progress views from.
        TriviaQuizCache.clearCache()
        timeoutHandler?.removeCallbacksAndMessages(null)
        val videoUrl = viewModel.viewModelConfig?.videoConfig?.videoData?.url
        val videoPercentageCached = viewModel.percentageVideoCached
        val eventRecord = EventRecord.builder()
        eventRecord.eventName = "trivia_percentage_video_cached"
        eventRecord.var1 = videoUrl
        eventRecord.var2 = videoPercentageCached.toString()
        eventRecord.var3 = "quiz_page_destroyed"
        Jumbo.logEvent(eventRecord.build())
    }

    override fun onResume() {
        super.onResume()
        val videoUrl = viewModel.viewModelConfig?.videoConfig?.videoData?.url
        val videoPercentageCached = viewModel.percentageVideoCached
        val eventRecord = EventRecord.builder()
        eventRecord.eventName = "trivia_percentage_video_cached"
        eventRecord.var1 = videoUrl
        eventRecord.var2 = videoPercentageCached.toString()
        eventRecord.var3 = "quiz_bg_to_fg"
        Jumbo.logEvent(eventRecord.build())
        // Resyncs once after a background stop, because the video was stopped and the live
        // timeline has moved on.
        if (pendingRefresh) {
            viewModel.fetchSyncTime()
            pendingRefresh = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Only an app-wide background stops the video and marks a refresh; a stop for any other
        // reason leaves playback alone.
        if (BaseLifeCycleHandler.isAppInBackground) {
            quizProgressView?.stopVideo()
            pendingRefresh = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gameDuration: Long? = viewModel.viewModelConfig?.eventDuration
        if (gameDuration != null) {
            // Starts the countdown without a sync offset; a later sync restarts it with the server
            // time.
            viewModel.startCountDownTimer(gameDuration, null)
        } else {
            ExceptionLogger.logException(TriviaException("trivia duration unavailable"))
        }
        if (viewModel.viewModelConfig?.isLateToGame == true) {
            val videoUrl = viewModel.viewModelConfig?.videoConfig?.videoData?.url
            val videoPercentageCached = viewModel.percentageVideoCached
            val eventRecord = EventRecord.builder()
            eventRecord.eventName = "trivia_percentage_video_cached"
            eventRecord.var1 = videoUrl
            eventRecord.var2 = videoPercentageCached.toString()
            eventRecord.var3 = "customer_late_to_game"
            Jumbo.logEvent(eventRecord.build())

            timeoutHandler = Handler(Looper.getMainLooper())
            // A late joiner gets one time sync 2 s after the view is created; its result arrives
            // through syncTimeLiveData, which clears isLateToGame.
            timeoutHandler?.postDelayed(this::pollLateToGame, 2000L)
        }
    }

    /**
     * Runs once per scheduling; further syncs come from refreshLiveData or onResume.
     */
    private fun pollLateToGame() {
        viewModel.fetchSyncTime()
    }
}
