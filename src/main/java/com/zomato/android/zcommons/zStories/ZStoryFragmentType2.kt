/*
 * Shows one group of stories page by page. onViewCreated reads the piggyback data and the start
 * flag from the arguments, wires taps and long presses, and builds the progress views. startStory
 * binds a page and chooses who drives its timer, and startProgressAnimation runs an ObjectAnimator
 * on that page's bar with a StoryTimerListener attached. Taps set isForward or isBackward and
 * cancel the animator; long presses pause it until the touch is released; the parent, lifecycle
 * callbacks and onSwipeComplete pause, resume or restart it. The top-level functions at the end
 * are the navigation steps run once the index has moved.
 */
package com.zomato.android.zcommons.zStories

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.menucart.views.MultiActionRunnable
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.zStories.StoryActionsCallback.StoryActionsHelpers.moveToStoryWithTracking
import com.zomato.android.zcommons.zStories.data.ZStoryType2Data
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * Story page for [ZStoryType2Data]: an image, animation or video page with one progress bar per
 * story. The bar's timer ([StoryTimerListener]) moves between the pages of the group.
 */
class ZStoryFragmentType2 : BaseCommonsKitFragment(), StoryEventListener {

    /**
     * Stays -1 until onViewCreated sets it from activeIndex, or 0 when that is null.
     */
    var currentStoryIndex: Int = -1
    var storyPiggybackData: ZStoryTypePiggybackData? = null
    var storyData: ZStoryType2Data? = null
    var trackingSource: String = ""
    /**
     * Replaced on every startProgressAnimation, after the old animator's listeners are removed.
     */
    var progressAnimator: ObjectAnimator? = null
    var usesLottieProgress: Boolean = false
    var storyActions: StoryActionsCallback? = null
    var storyController: StoryController? = null
    var videoVM: NonContainerVideoAllControlsType1VM? = null

    /**
     * Cleared on release by touchListener.
     */
    var isLongPressed: Boolean = false
    /**
     * Set by onSwipeComplete just before it cancels a running timer; cleared by resetStoryState.
     */
    var isPendingRestart: Boolean = false
    /**
     * Set by a tap on the right half, and cleared by resetStoryState and showNextStory.
     */
    var isForward: Boolean = false
    var isBackward: Boolean = false
    /**
     * True while the parent holds the page; when set, startProgressAnimation builds the animator
     * without starting it and onResume does not resume it.
     */
    var isPaused: Boolean = false
    /** While set, a tap on the story only records the view. */
    var isTracking: Boolean = false
    /** Cleared when a tap pauses the story, so playback does not resume by itself. */
    var isAutoPlay: Boolean = true
    var isInteractionEnabled: Boolean = false
    var isStoryStopped: Boolean = false
    var isProgressRunning: Boolean = false
    var errorCount: Int = 0
    var startTime: Long = 0L
    var firstFrameTime: Long = 0L

    var progressContainer: LinearLayout? = null
    var bgImage: ZRoundedImageView? = null
    var lottieView: ZLottieAnimationView? = null
    var videoContainer: View? = null
    var playerView: PlayerView? = null
    var loadingView: View? = null
    var snippetContainer: View? = null
    var leftTapView: View? = null
    var rightTapView: View? = null

    private val job = SupervisorJob()
    /**
     * Main-thread scope tied to job, which onDestroy cancels.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    override val commonsKitHost: BaseCommonsInterface? = null

    // Releasing a long press resumes what the long press paused.
    private val touchListener = View.OnTouchListener { view, motionEvent ->
        view?.onTouchEvent(motionEvent)
        // The touch is passed to the view first so taps and long presses are still detected; only
        // the release that ends a long press does the resume.
        if (motionEvent.action == MotionEvent.ACTION_UP && isLongPressed) {
            isLongPressed = false
            // Animation pages are resumed through storyActions and the Lottie view; bar pages
            // resume only an animator that is actually paused.
            if (usesLottieProgress) {
                storyActions?.onStoryResume()
                lottieView?.resumeAnimation()
            } else if (progressAnimator?.isPaused == true) {
                progressAnimator?.resume()
            }
        }
        // Every touch event is consumed by this listener.
        true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred over the host context; if it does not implement the
        // interface the field stays null.
        storyController = (parentFragment ?: context) as? StoryController
        storyActions = (parentFragment ?: context) as? StoryActionsCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_story_type2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressContainer = view.findViewById(R.id.progressContainer)
        bgImage = view.findViewById(R.id.bgImage)
        lottieView = view.findViewById(R.id.lottieView)
        videoContainer = view.findViewById(R.id.videoContainer)
        playerView = view.findViewById(R.id.playerView)
        loadingView = view.findViewById(R.id.progress_bar)
        snippetContainer = view.findViewById(R.id.snippetContainer)
        leftTapView = view.findViewById(R.id.leftTapView)
        rightTapView = view.findViewById(R.id.rightTapView)

        // One long-click listener serves both halves of the screen.
        val longClickListener = StoryFragmentLongClickListener(this)
        leftTapView?.setOnLongClickListener(longClickListener)
        leftTapView?.setOnTouchListener(touchListener)
        rightTapView?.setOnLongClickListener(longClickListener)
        rightTapView?.setOnTouchListener(touchListener)
        // A tap cancels the running timer; StoryTimerListener then moves back or forward.
        leftTapView?.setOnClickListener {
            isBackward = true
            progressAnimator?.cancel()
        }
        rightTapView?.setOnClickListener {
            isForward = true
            progressAnimator?.cancel()
        }

        // Without this argument the page stays empty and no timer starts.
        val piggybackData = arguments?.getSerializable("zstory_type_2_data") as? ZStoryTypePiggybackData ?: return
        val shouldStartTimer = arguments?.getBoolean("should_start_timer") ?: false
        storyPiggybackData = piggybackData
        // A null activeIndex starts at the first story.
        currentStoryIndex = piggybackData.activeIndex ?: DEFAULT_INDEX
        // A page created without should_start_timer waits for setProgressPaused(true).
        isPaused = !shouldStartTimer
        // Lottie pages report progress through storyActions, so no bars are built for them.
        usesLottieProgress = getStoryItem()?.media?.mediaData is AnimationData
        setUpProgressViews(piggybackData, getStoryItem(), shouldStartTimer)
    }

    fun getStoryItem(): ZStoryType2Data? {
        // Null when there are no stories or the current page's data is not ZStoryType2Data.
        return storyPiggybackData?.stories?.let { list ->
            getItemSafely(currentStoryIndex, list)
        }?.storyPageData as? ZStoryType2Data
    }

    /** Story duration in milliseconds (the data holds seconds). */
    fun getStoryDuration(): Long = (storyData?.duration ?: 0L) * 1000

    /**
     * Binds [data] as the current page: a video starts its timer once it is ready
     * (StoryVideoControls), an animation hands the timer to [storyActions], an image starts it now.
     */
    fun startStory(data: ZStoryType2Data?) {
        // Nothing is bound for null data or while the activity is finishing.
        if (data == null || activity?.isFinishing == true) {
            return
        }
        storyData = data
        startTime = System.currentTimeMillis()
        // The previous page's video model leaves the lifecycle and is destroyed before a new page
        // binds, so at most one is kept.
        videoVM?.let { lifecycle.removeObserver(it) }
        videoVM?.onDestroy()
        videoVM = null
        // Reaching the last page, such as index 2 of 3 stories, records the group as watched.
        if (currentStoryIndex == (storyPiggybackData?.stories?.size ?: 0) - 1) {
            saveWatchedStory()
        }
        val mediaData = data.media?.mediaData
        usesLottieProgress = mediaData is AnimationData
        bgImage?.setImageData(data.image)
        lottieView?.visibility = if (usesLottieProgress) View.VISIBLE else View.GONE
        // Hidden here for every kind of page.
        playerView?.visibility = View.GONE
        if (mediaData is AnimationData) {
            lottieView?.setAnimationData(mediaData)
            lottieView?.playAnimation()
            // The duration is handed over in ms, for example 5000 for a 5 s page.
            storyActions?.moveToStoryWithTracking(getStoryDuration(), storyData)
        } else if (mediaData is NetworkVideoData) {
            loadingView?.visibility = View.VISIBLE
            // Each video page gets fresh shared refs and its own controls, added as a lifecycle
            // observer so they follow pause and resume.
            val controls = StoryVideoControls(this, Ref.BooleanRef(), Ref.BooleanRef(), Ref.LongRef())
            videoVM = controls
            lifecycle.addObserver(controls)
            playerView?.let { controls.setupPlayer(it, VideoAllControlsType1Data(mediaData), null) }
        } else {
            // Image pages start their bar right away.
            startProgressAnimation(currentStoryIndex, getStoryDuration())
        }
    }

    /** Runs the bar of story [index] from empty to full over [duration] ms. */
    fun startProgressAnimation(index: Int, duration: Long) {
        // With no bar at this index there is no timer, and the page does not advance by itself.
        val progressView = progressContainer?.getChildAt(index) ?: return
        // Listeners are removed before cancel so the old StoryTimerListener does not react to this
        // cancel.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        // Animates the bar's progress from 0 to 1000000, which needs a setProgress(int) on the bar
        // view.
        progressAnimator = ObjectAnimator.ofInt(progressView, "progress", 0, 1000000).apply {
            setDuration(duration)
            // The bar fills slowly at first and then faster.
            interpolator = AccelerateInterpolator()
            addListener(StoryTimerListener(this@ZStoryFragmentType2, progressView))
        }
        // Marked as running even when paused and not yet started.
        isProgressRunning = true
        // A paused page keeps its animator unstarted until setProgressPaused(true) starts it.
        if (!isPaused) {
            progressView.post(MultiActionRunnable(this, 12))
        }
    }

    /** Stops the timer without moving to another story and clears the pending direction. */
    fun resetStoryState() {
        // As in startProgressAnimation, listeners go first so the cancel does not trigger
        // navigation.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        isProgressRunning = false
        isForward = false
        isBackward = false
        isPendingRestart = false
    }

    /**
     * Stored as '#'-joined ids: with "a#b" saved, id c gives "a#b#c"; an id already in the list is
     * not added twice, and a null parent id saves nothing.
     */
    fun saveWatchedStory() {
        val parentStoryId = storyPiggybackData?.parentStoryId ?: return
        val watchedStories = BasePreferencesManager.getString("watched_stories_catch", "")
        if (watchedStories.isEmpty()) {
            BasePreferencesManager.putString("watched_stories_catch", parentStoryId)
        } else if (!watchedStories.split("#").contains(parentStoryId)) {
            BasePreferencesManager.putString("watched_stories_catch", "$watchedStories#$parentStoryId")
        }
    }

    override fun onDismiss() {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(storyData, "tap4", null)
    }

    /**
     * Only a running timer is cancelled, and the flag is set first so it is in place when the
     * cancel reaches the animator's listeners.
     */
    override fun onSwipeComplete() {
        if (progressAnimator?.isRunning == true) {
            isPendingRestart = true
            progressAnimator?.cancel()
        }
    }

    // The parent passes its visibility: true plays the page, false holds it.
    override fun setProgressPaused(shouldPlay: Boolean) {
        // isPaused is updated first so a later onResume respects the parent's choice.
        isPaused = !shouldPlay
        if (!shouldPlay) {
            progressAnimator?.pause()
            videoVM?.pauseVideo()
        } else if (progressAnimator?.isStarted == true) {
            progressAnimator?.resume()
            videoVM?.resumeVideo()
        } else {
            progressAnimator?.start()
        }
    }

    /**
     * Lifecycle pauses always stop the timer and video; onResume restarts them only if the parent
     * has not paused the page.
     */
    override fun onPause() {
        super.onPause()
        progressAnimator?.pause()
        videoVM?.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        if (!isPaused) {
            progressAnimator?.resume()
            videoVM?.resumeVideo()
        }
    }

    /**
     * Listeners are removed before the cancel so a destroyed page does not navigate.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel(null)
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        videoVM?.let { lifecycle.removeObserver(it) }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

// Navigation steps run by StoryTimerListener; the index has already been moved.
internal suspend fun showNextStory(fragment: ZStoryFragmentType2) = withContext(Dispatchers.Main) {
    // Runs on the main thread because startStory touches views; the forward flag is cleared before
    // the next page binds.
    fragment.isForward = false
    fragment.startStory(fragment.getStoryItem())
}

internal suspend fun showPreviousStory(fragment: ZStoryFragmentType2) = withContext(Dispatchers.Main) {
    fragment.startStory(fragment.getStoryItem())
}

/**
 * Not a suspend function, so the caller must already be on the main thread.
 */
internal fun showNextStoryAfterSave(fragment: ZStoryFragmentType2) {
    fragment.startStory(fragment.getStoryItem())
}

/**
 * The group is saved as watched, then a parent that is a StoryController is asked to fetch the
 * story for the parent id; without a parent id nothing is fetched.
 */
internal suspend fun onStoriesFinished(fragment: ZStoryFragmentType2) {
    fragment.saveWatchedStory()
    fragment.storyPiggybackData?.parentStoryId?.let { (fragment.parentFragment as? StoryController)?.fetchStory(it) }
}
