/*
 * Shows one group of story pages, each an image or a video, as a full-screen fragment with one
 * progress bar per page across the top. onViewCreated reads the group from the arguments, builds
 * the bars and renders the page at currentIndex through setupStory. setupStory starts the page's
 * media, which starts an ObjectAnimator on that page's bar; when the animator ends, showNextStory
 * moves currentIndex on and renders again. Touches on centerView step back or forward, toggle
 * sound, open the bottom action or close the screen, and the StoryController host calls
 * setProgressPaused as the page is shown or hidden. currentIndex, progressAnimator,
 * isProgressReset and videoVM are shared by all of these paths, so a page change must tear down
 * the old video and animator before the next page is set up.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.user.drawer.TopContainerClickListener
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.utils.StoriesCompletedEvent
import com.zomato.android.zcommons.utils.StoryViewedEvent
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventManager
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.applyScaleType
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDeviceWidth
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.setCircularBackground
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Common
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.MediaSourceBuilder
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerManager
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching
import com.zomato.zimageloader.ZImageLoader
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Gets its StoryController in onAttach and is driven by it through the StoryEventListener
 * callbacks setProgressPaused, onSwipeComplete and onDismiss.
 */
class ZStoryFragmentType3 : BaseCommonsKitFragment(), StoryEventListener {

    /**
     * Position of the shown page in storyPiggybackData.stories. The left and right tap paths only
     * move it while it is not -1, and onViewCreated replaces it from the arguments.
     */
    var currentIndex: Int = -1
    var currentStoryData: ZStoryType3Data? = null
    var storyPiggybackData: ZStoryTypePiggybackData? = null
    /**
     * Set by setProgressPaused. While false, startProgressAnimation builds the animator but does
     * not start it, so a page that is not on screen does not run its timer.
     */
    var isDisplayed: Boolean = true
    /**
     * Animator for the current page's bar only; each call to startProgressAnimation replaces it,
     * and the pause, resume and cancel calls throughout act on the latest one.
     */
    var progressAnimator: ObjectAnimator? = null
    /**
     * Read by the cancel and end callbacks in startProgressAnimation. True means the cancel was a
     * reset: the bar goes back to 0 and the page is not advanced. False means a skip: the bar is
     * filled and showNextStory runs.
     */
    var isProgressReset: Boolean = false
    var isNextClicked: Boolean = false
    /**
     * Consumed by showNextStory, which tracks "tap1" on the page being left and then clears it, so
     * an automatic advance is not tracked as a tap.
     */
    var shouldTrackNextTap: Boolean = false
    /**
     * While true, a finger lift resumes the story instead of being read as a tap or swipe, and
     * STATE_READY keeps the progress paused.
     */
    var isLongPressed: Boolean = false
    var storyController: StoryController? = null
    /**
     * Chosen from the media type in setupStory; the image load callback only tracks timing when it
     * is false.
     */
    var isVideoStory: Boolean = true
    /**
     * Rebuilt by setupMediaVideo for each video page and added as a lifecycle observer; every path
     * that leaves a page calls onDestroy on it and removes the observer.
     */
    var videoVM: NonContainerVideoAllControlsType1VM? = null

    @JvmField
    val playbackInfo = PlaybackInfo()
    val job = Job()
    /**
     * Runs on the main thread; cancelling job in onDestroy also stops any pending hide of the
     * volume icon.
     */
    val storyScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Counts playback errors for the current video; onPlaybackError gives up after the fourth, and
     * a non-error state resets it to 0.
     */
    var retryCount = 0
    /**
     * True once the fragment is shown with show_video or setProgressPaused(true) is called.
     * setupStory only marks the group watched on the last page while this is true.
     */
    var isStoryActive = false
    /**
     * Regenerated in setupStory for each render and sent with the first-frame and image-load
     * timing events so they can be matched to one render.
     */
    var renderSessionId = ""
    /**
     * Start time for the first-frame timing of a video; set when a video is set up and again in
     * onResume.
     */
    var videoLoadStartTime = 0L
    /**
     * Alpha the background image fades back to after setupStory sets it to 0.
     */
    val imageAlpha = 1.0f
    var bgImage: ZRoundedImageView? = null
    var bookmarkContainer: FrameLayout? = null
    var bottomButton: ZTextView? = null
    var bottomContainerView: LinearLayout? = null
    var bottomIcon: ZIconFontTextView? = null
    var bookmarkButton: ZButton? = null
    var shareButton: ZIconFontTextView? = null
    var centerView: View? = null
    var containerView: ConstraintLayout? = null
    var videoPlayerView: PlayerView? = null
    var progressContainer: LinearLayout? = null
    var loadingProgressBar: ProgressBar? = null
    var stickerContainer: FrameLayout? = null
    var topContainerView: View? = null
    var volumeIcon: ZIconFontTextView? = null
    var topClickContainer: View? = null
    var topImage: ZRoundedImageView? = null
    var topSubtitle: ZTextView? = null
    var topSubtitle2: ZTextView? = null
    var subtitleDivider: View? = null
    var subtitleDivider2: View? = null
    var topTitle: ZTextView? = null
    var ratingSnippetItem: RatingSnippetItem? = null
    var closeIcon: ZIconFontTextView? = null
    var imageLoadStartTime = 0L
    var firstFrameRenderTime = 0L

    /**
     * Set on centerView together with centerTouchListener; onDestroy drops both references.
     */
    var longClickListener: StoryViewLongClickListener? = StoryViewLongClickListener(this, 0)

    // startY and endY of the touch event on the centerView
    var touchStartY: Float = 0f
    var touchEndY: Float = 0f
    /**
     * Tells a tap from a swipe by the vertical distance between the down and up events. Within
     * size_32 it is a tap: the left 30% of the screen goes back, the right 30% goes forward, and
     * the middle toggles sound on video pages. For example, on a 1080 px wide screen a tap at x =
     * 200 goes back and one at x = 900 goes forward. A longer upward move runs the bottom
     * container's action and a downward move closes the screen.
     */
    var centerTouchListener: View.OnTouchListener? = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            // Forwarding the event to the view lets its own long-click detection still run,
            // although this listener returns true and consumes the event.
            v?.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    // estimating the endY of the touch event
                    touchEndY = event.y
                    if (isLongPressed) {
                        // resuming the story after a long press
                        isLongPressed = false
                        bookmarkContainer?.visibility = View.VISIBLE
                        progressContainer?.visibility = View.VISIBLE
                        topContainerView?.visibility = View.VISIBLE
                        shareButton?.visibility = View.VISIBLE
                        bottomButton?.text = currentStoryData?.bottomContainer?.title?.text
                        // Undoes a long press: the header, progress bars, bookmark and share come
                        // back, the bottom title is restored, and both the controller and the
                        // progress timer are un-paused.
                        storyController?.setPaused(false)
                        progressAnimator?.run {
                            if (isPaused) {
                                resume()
                            }
                        }

                        // resuming the video
                        videoVM?.resumeVideo()
                    } else if (Math.abs(touchStartY - touchEndY) <= ResourceUtils.getDimension(R.dimen.size_32)) {
                        // the touch is treated as a tap
                        if (event.x < getDeviceWidth() * 0.3) {
                            // Going back first cancels the running timer as a reset, so the cancel
                            // callback puts this page's bar back to 0 and does not advance.
                            onSwipeComplete()
                            if (activity != null && activity?.isFinishing != true) {
                                videoVM?.onPause()

                                // previous story clicked
                                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.run {
                                    trackingProvider?.trackEvent(
                                        currentStoryData,
                                        "tap3",
                                        mapOf(
                                            "var3" to getPosition(this@ZStoryFragmentType3),
                                            "var7" to videoVM?.getVideoDuration().toString()
                                        )
                                    )
                                }
                                // The current video is released before the previous page builds
                                // its own player in setupMediaVideo.
                                videoVM?.onDestroy()
                                videoVM?.let { lifecycle.removeObserver(it) }
                                storyController?.onPageResumed()

                                // tracking the tap on the current story
                                val currentStory = getStoryItem()

                                currentStory?.let {
                                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(it, "tap2", null)
                                }

                                // Steps back only from index 1 or above; for example, currentIndex
                                // 2 becomes 1 and that page is rendered with shouldRemoveAll true
                                // so its media and timer start straight away.
                                if (currentIndex != -1 && (currentIndex - 1) >= 0) {
                                    currentIndex--
                                    // setting up the previous story
                                    currentStoryData = getStoryItem()
                                    context?.run {
                                        setupStory(
                                            getStoryItem(),
                                            isPrevious = true,
                                            shouldRemoveAll = true
                                        )
                                    }
                                } else if (currentIndex == 0 && storyPiggybackData?.disableAutoDismiss == true) {
                                    // On the first page, with auto dismiss turned off, the same
                                    // page restarts its timer instead of handing control back to
                                    // the controller.
                                    startProgressAnimation(currentIndex, currentStoryData?.duration?.times(1000L), true)
                                } else {
                                    // Otherwise the controller is told to hide the progress,
                                    // leaving it to decide what happens before the first page.
                                    storyController?.setProgressVisible(false)
                                }
                            }
                        } else if (event.x > getDeviceWidth() * 0.7) {

                            // the right side of the screen has been tapped, so the next story will show:
                            // a running animation is cancelled, else the next story is shown directly
                            shouldTrackNextTap = true
                            // isProgressReset false makes the cancel callback fill the bar and
                            // call showNextStory; with no animator at all showNextStory is called
                            // directly.
                            isNextClicked = true
                            isProgressReset = false
                            progressAnimator?.run {
                                cancel()
                            } ?: showNextStory()
                        } else {
                            /**
                             * X coordinates of touch event is neither on left nor on the right
                             * so find the media and toggle the volume for a video
                             */
                            val storyType3Data = storyPiggybackData?.stories?.let { list ->
                                getItemSafely(currentIndex, list)
                            }?.storyPageData as? ZStoryType3Data
                            // Only video pages react to a middle tap; the stored sound state is
                            // flipped, the player is muted or unmuted, and the volume icon is
                            // flashed.
                            if (storyType3Data?.media?.mediaData is NetworkVideoData) {
                                if (VideoPreferences.currentSoundState) {
                                    updateVolumeIcon(false)
                                    VideoPreferences.setPrimaryEnabled(false)
                                    videoVM?.playerViewHelper?.mute()
                                } else {
                                    updateVolumeIcon(true)
                                    VideoPreferences.setPrimaryEnabled(true)
                                    videoVM?.playerViewHelper?.unmute()
                                }
                            }
                        }
                    } else {
                        // handling the click action for the slide up

                        // startY is greater than endY every time a swipe up happens
                        if (touchStartY > touchEndY) {
                            // An upward swipe tracks a click on the page and runs the bottom
                            // container's action, in the same way as onCtaClicked.
                            context?.let { ctx ->
                                currentStoryData?.let {
                                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(it)
                                }
                                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let { provider ->
                                    val clickAction = currentStoryData?.bottomContainer?.clickAction
                                    (clickAction?.actionData as? DeeplinkActionData)?.transitionStyle = 1
                                    // Sets the transition style on the action data in place before
                                    // it is dispatched.
                                    handleClickAction(clickAction, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, null)
                                }
                            }
                        } else {
                            // a swipe down closes the story
                            closeStory()
                        }
                    }
                }
            }
            // Always consumes the event, so centerView gets touches only through the onTouchEvent
            // call above.
            return true
        }
    }

    /**
     * Latest playback position in milliseconds, or 0 when there is no video or no playback info
     * yet; sent as "var3" with the "tap3" events.
     */
    private fun getPosition(storyFragmentType3: ZStoryFragmentType3): Long {
        return storyFragmentType3.videoVM?.playerViewHelper?.getLatestPlaybackInfo()?.positionMs ?: 0
    }

    /**
     * Page data at currentIndex, or null when there is no group, no item there, or the item is not
     * a ZStoryType3Data.
     */
    fun getStoryItem(): ZStoryType3Data? {
        return storyPiggybackData?.stories?.let { list ->
            getItemSafely(currentIndex, list)
        }?.storyPageData as? ZStoryType3Data
    }

    /**
     * Called by the controller as this fragment's page is shown or hidden. Showing starts the
     * timer for an image page and sets up the player for a video page; the video timer starts
     * later, at the first rendered frame.
     */
    override fun setProgressPaused(isDisplayed: Boolean) {
        this.isDisplayed = isDisplayed
        if (isDisplayed) {

            // showImage
            val data = getStoryItem()
            (data?.media?.mediaData as? ImageData)?.let {
                startProgressAnimation(currentIndex, data.duration?.times(1000L), true)
            }

            // showVideo
            setupMediaVideo(data?.media?.mediaData as? NetworkVideoData, data?.indexTrackingData, false)

            // tracking for the tracking provider
            storyPiggybackData?.trackingDataProvider?.run {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(this, "impression")
            }
        } else {
            // Hiding resets the current bar to 0 without advancing, then releases the video and
            // hides the player view.
            onSwipeComplete()

            // destroying video
            videoVM?.onPause()
            videoVM?.onDestroy()
            videoPlayerView?.visibility = View.GONE
            videoVM?.let { lifecycle.removeObserver(it) }
        }
        // making the background image visible
        bgImage?.visibility = View.VISIBLE

        // Records that the page is active, which decides whether reaching the last page marks the
        // group as watched.
        isStoryActive = isDisplayed
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred as the controller; only with no parent is the hosting
        // context tried. Either is null if it does not implement StoryController.
        storyController = (parentFragment ?: context) as? StoryController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_story_type3, container, false)
    }

    override val commonsKitHost: BaseCommonsInterface? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancels storyScope, so a pending volume icon hide does not run on a destroyed view.
        job.cancel(null)
        videoVM?.let { lifecycle.removeObserver(it) }
        // Dropping the listener references lets them, and the fragment they capture, be collected.
        longClickListener = null
        centerTouchListener = null
    }

    override fun onDismiss() {
        // Tracks the dismissal, then the usual "tap3" event with the playback position and video
        // duration; closeStory calls it before finishing.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.run {
            trackingProvider?.trackEvent(currentStoryData, "tap4", null)
        }

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.run {
            trackingProvider?.trackEvent(
                currentStoryData, "tap3",
                mapOf(
                    "var3" to getPosition(this@ZStoryFragmentType3),
                    "var7" to videoVM?.getVideoDuration().toString()
                )
            )
        }
    }

    override fun onSwipeComplete() {
        // Only a running animator is cancelled, marked as a reset so the cancel callback clears
        // the bar and onAnimationEnd does not advance.
        progressAnimator?.run {
            if (isRunning) {
                isProgressReset = true
                cancel()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        progressAnimator?.pause()
        videoVM?.pauseVideo()
    }

    override fun onResume() {
        super.onResume()

        // Restarting the load clock on resume makes the next first-frame event measure from here.
        videoLoadStartTime = System.currentTimeMillis()
        progressAnimator?.resume()
        videoVM?.resumeVideo()
    }

    fun showNextStory() {
        // Tracks the page being left with its position and duration, then releases its video
        // before a new one is built.
        videoVM?.onPause()

        // tracking the current story before moving on
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.run {
            trackingProvider?.trackEvent(
                currentStoryData, "tap3",
                mapOf(
                    "var3" to getPosition(this@ZStoryFragmentType3),
                    "var7" to videoVM?.getVideoDuration().toString()
                )
            )
        }
        // Pausing the timer keeps the old animator from ending again while the next page is
        // prepared.
        videoVM?.onDestroy()
        progressAnimator?.pause()
        videoVM?.let { lifecycle.removeObserver(it) }

        // Lets the controller react to the page change before any next page is set up.
        storyController?.onPageResumed()

        if (shouldTrackNextTap) {
            shouldTrackNextTap = false
            val data = getStoryItem()
            data?.let {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(it, "tap1", null)
            }
        }

        // Advances only when there is a later page; for example, with 4 pages, index 2 moves to 3,
        // while from index 3 the group is treated as finished.
        if (currentIndex != -1 && (currentIndex + 1) < (storyPiggybackData?.stories?.size ?: 0)) {
            currentIndex++
            currentStoryData = getStoryItem()
            context?.run {
                setupStory(getStoryItem(), isPrevious = false, shouldRemoveAll = true)
            }
        } else {
            // save the story group as watched
            saveWatchedStory()

            // add story-id to viewed list
            StoriesHelper.storyIds.add(storyPiggybackData?.parentStoryId ?: "")

            // After the last page the controller is told to show the progress, unless the group
            // turned auto dismiss off, in which case nothing more happens here.
            if (storyPiggybackData?.disableAutoDismiss != true) {
                storyController?.setProgressVisible(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* fragment_story_type3 views */
        bgImage = view.findViewById(R.id.bgImage)
        // Views are looked up once here and kept in fields, so setupStory can be called again for
        // each page without inflating anything.
        bookmarkContainer = view.findViewById(R.id.bookmark_container)
        bottomButton = view.findViewById(R.id.bottomButton)
        bottomContainerView = view.findViewById(R.id.bottomContainer)
        bottomIcon = view.findViewById(R.id.bottomIcon)
        bookmarkButton = view.findViewById(R.id.bottom_right_bookmark)
        shareButton = view.findViewById(R.id.bottom_right_share)
        centerView = view.findViewById(R.id.centerView)
        containerView = view.findViewById(R.id.container)
        videoPlayerView = view.findViewById(R.id.playerView)
        progressContainer = view.findViewById(R.id.progressContainer)
        loadingProgressBar = view.findViewById(R.id.progress_bar)
        stickerContainer = view.findViewById(R.id.stickerContainer)
        topContainerView = view.findViewById(R.id.topContainer)
        volumeIcon = view.findViewById(R.id.volumeIcon)

        topClickContainer = topContainerView?.findViewById(R.id.click_container)
        topImage = topContainerView?.findViewById(R.id.container_image)
        topSubtitle = topContainerView?.findViewById(R.id.container_subtitle)
        topSubtitle2 = topContainerView?.findViewById(R.id.container_subtitle2)
        subtitleDivider = topContainerView?.findViewById(R.id.container_subtitle_divider)
        subtitleDivider2 = topContainerView?.findViewById(R.id.container_subtitle_divider_2)
        topTitle = topContainerView?.findViewById(R.id.container_title)
        ratingSnippetItem = topContainerView?.findViewById(R.id.rating_snippet_item)
        closeIcon = topContainerView?.findViewById(R.id.top_right_close_icon)

        // The "position" argument is only a starting value: when group data is present,
        // activeIndex or DEFAULT_INDEX replaces it below.
        currentIndex = arguments?.getInt("position") ?: DEFAULT_INDEX
        val storyData = arguments?.getSerializable("zstory_type_3_data") as? ZStoryTypePiggybackData
        // Null when the argument was never set, which is then treated like false.
        val showVideo = arguments?.getBoolean("show_video")

        // callbacks
        // if you long press the story, the progress will stop, release that to resume the story
        centerView?.setOnLongClickListener(longClickListener)
        // The long-click listener pauses the story; the touch listener handles the release and
        // every tap and swipe.
        centerView?.setOnTouchListener(centerTouchListener)

        // the top right close icon closes the story
        closeIcon?.setOnClickListener {
            closeStory()
        }

        // A fragment created already visible is active from the start; otherwise setProgressPaused
        // makes it active later.
        if (showVideo == true) {
            isStoryActive = true
        }

        // With no group data in the arguments nothing is rendered, and the bars and page stay
        // empty.
        storyData?.let { piggybackData ->
            storyPiggybackData = piggybackData

            //current item
            if (piggybackData.activeIndex == null) {
                currentIndex = DEFAULT_INDEX
            }
            piggybackData.activeIndex?.let {
                currentIndex = it.toInt()
            }

            // List.get throws if currentIndex is outside the list, so activeIndex must point at an
            // existing page. A page that is not ZStoryType3Data renders nothing here.
            piggybackData.stories?.get(currentIndex)?.storyPageData?.let { pageData ->

                (pageData as? ZStoryType3Data)?.let { data ->
                    currentStoryData = data

                    // item progress
                    progressContainer?.removeAllViews()
                    // One bar is added for every page in the group, so child index i of
                    // progressContainer is page i's bar; startProgressAnimation and setupStory
                    // depend on that.
                    piggybackData.stories?.let { list ->
                        var index = 0
                        for (story in list) {

                            // adding a view for the story
                            val progressHeight =
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

                            // Inflated without attaching, so the layout params set below are the
                            // ones used when it is added.
                            val storyProgressBar: ProgressBar? =
                                layoutInflater.inflate(
                                    R.layout.zstory_progress_view,
                                    progressContainer,
                                    false
                                ) as? ProgressBar

                            // The group's own colours are used when a context exists; the fallback
                            // resources are used only when context is null.
                            val progressColor = context?.let {
                                it.getColorFromData(piggybackData.progressColor)
                            } ?: ResourceUtils.getColor(R.color.color_white_trans_eighty)

                            val backgroundColor = context?.let {
                                it.getColorFromData(piggybackData.progressBgColor)
                            } ?: ResourceUtils.getColor(R.color.white_trans_twenty)

                            val progressDrawable = storyProgressBar?.progressDrawable

                            // Only a LayerDrawable is tinted: layer 1 takes the progress colour
                            // and layer 0 the background colour.
                            if (progressDrawable is LayerDrawable) {
                                progressDrawable
                                    .getDrawable(1)
                                    ?.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
                            }

                            if (progressDrawable is LayerDrawable) {
                                progressDrawable
                                    .getDrawable(0)
                                    ?.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_OUT)
                            }

                            // Weight 1 on every bar makes them share the container's width
                            // equally, whatever the width value given.
                            val lp = LinearLayout.LayoutParams(
                                progressHeight,
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                                1f
                            )
                            lp.setMargins(
                                progressHeight,
                                progressHeight,
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                                progressHeight
                            )

                            storyProgressBar?.layoutParams = lp

                            // Pages before the starting page are drawn with the animator's end
                            // value, so they look complete.
                            if (index < currentIndex) {
                                storyProgressBar?.progress = 1000000
                            }

                            progressContainer?.addView(storyProgressBar)
                            index++
                        }
                    }

                    // tracking for the tracking provider
                    piggybackData.trackingDataProvider?.takeIf {
                        // The group impression is tracked only when the fragment starts visible;
                        // otherwise setProgressPaused tracks it when shown.
                        showVideo == true
                    }?.let {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(it, "impression")
                    }

                    // Media and timer start only when show_video was true; a hidden fragment waits
                    // for setProgressPaused(true).
                    setupStory(data, isPrevious = false, shouldRemoveAll = showVideo ?: false)
                }
            }
        }
    }

    /**
     * Builds a new player for a video page, or hides and stops the player when the page has no
     * video. isPrevious skips the page's API call, so stepping back does not send it again.
     */
    fun setupMediaVideo(networkVideoData: NetworkVideoData?, indexTrackingData: ActionItemData?, isPrevious: Boolean) {

        if (networkVideoData != null) {
            videoLoadStartTime = System.currentTimeMillis()
            // These locals are captured by the anonymous view model below and measure how long
            // each rebuffer lasts.
            var startTime = System.currentTimeMillis()
            var isBuffering = false
            var hasBeenReady = false
            videoVM = object : NonContainerVideoAllControlsType1VM(null) {

                // The first frame starts the page timer with the video's own duration, without
                // cancelling, and fades out the thumbnail shown behind the video.
                override fun onRenderedFirstFrame() {
                    super.onRenderedFirstFrame()

                    storyController?.run { trackEvent(currentStoryData, renderSessionId) }
                    firstFrameRenderTime = System.currentTimeMillis()
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                        currentStoryData, "event1",
                        mapOf(
                            "var4" to (firstFrameRenderTime - videoLoadStartTime),
                            "var8" to renderSessionId
                        )
                    )
                    startProgressAnimation(currentIndex, videoVM?.getVideoDuration(), false)
                    // The fade is launched in the fragment's lifecycleScope, so it does not run
                    // once the fragment is destroyed.
                    this@ZStoryFragmentType3.lifecycleScope.launch {
                        bgImage?.animate()?.alpha(0f)?.start()
                    }
                }

                // Builds the player with the shared video cache, an analytics collector reporting
                // to VideoEventTracker, and a load control tuned for short clips.
                override fun createPlayerViewHelper(playerView: PlayerView?): ZExoPlayerViewHelper? {
                    val context = playerView?.context
                    val defaultConfig = ZExoPlayerManager.getInstance(context).getDefaultConfig()
                    // analytics listener for the story video
                    val analyticsCollector =
                        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector(com.google.android.exoplayer2.util.Clock.DEFAULT)
                    // VideoEventTracker receives this fragment, so its events can refer to the
                    // current story.
                    analyticsCollector.addListener(VideoEventTracker(this@ZStoryFragmentType3))
                    val configBuilder = defaultConfig.newBuilder()
                    configBuilder.setMediaSourceBuilder(MediaSourceBuilder.DEFAULT)
                    configBuilder.cache = ExoPlayerVideoCaching.videoCache
                    configBuilder.analyticsCollector = analyticsCollector
                    val loadControlBuilder = DefaultLoadControl.Builder()
                    // Playback starts after 500 ms of buffer (3000 ms after a rebuffer), so a
                    // short story starts soon.
                    loadControlBuilder.setBufferDurationsMs(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, DefaultLoadControl.DEFAULT_MAX_BUFFER_MS, 500, 3000)
                    configBuilder.loadControl = loadControlBuilder.build()
                    val playerConfig = configBuilder.build()

                    // The player comes from the shared ZExoPlayerManager for this config, and the
                    // helper is bound to the current video URL and config.
                    val prefetchPlayer = ZExoPlayerManager.getInstance(context).getExoCreator(playerConfig)
                    val exoPlayerViewHelper = ZExoPlayerViewHelper.Builder()
                    exoPlayerViewHelper.playerHost = toroPlayer
                    exoPlayerViewHelper.uri = Uri.parse(this.baseVideoData?.url)
                    exoPlayerViewHelper.videoConfig = this.baseVideoData?.snippetVideoConfig
                    return exoPlayerViewHelper.buildWithSource(prefetchPlayer)
                }

                // An error ends the story through the controller; a recovered state resets the
                // retry counter and reports a page change.
                override fun setErrorState(isError: Boolean) {
                    super.setErrorState(isError)
                    if (isError) {
                        storyController?.onStoryEnd()
                    } else {
                        retryCount = 0
                        storyController?.onPageChanged()
                    }
                }

                override fun onPlaybackError(error: ExoPlaybackException): Boolean {
                    // The counter is incremented before the check, so errors 1, 2 and 3 restart
                    // playback if the player is still visible and the fourth returns false.
                    return if (++retryCount > 3) {
                        false
                    } else {
                        toroPlayer?.takeIf { Common.isPlayerVisible(it) }?.let {
                            startPlayback(it)
                        }
                        true
                    }
                }

                // Mirrors the view model's loading state on the fragment's spinner.
                override fun setLoading(isLoading: Boolean) {
                    super.setLoading(isLoading)
                    loadingProgressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
                }

                // Keeps the page timer in step with playback: buffering and any other non-ready
                // state pause it, and ready resumes it unless a long press is holding the story.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playBackState: Int) {

                    super.onPlayerStateChanged(playWhenReady, playBackState)
                    when (playBackState) {
                        Player.STATE_BUFFERING -> {
                            startTime = System.currentTimeMillis()
                            isBuffering = true
                            progressAnimator?.pause()
                        }
                        Player.STATE_READY -> {
                            // Only a rebuffer after the first ready is tracked, so the initial
                            // load is not counted; for example, buffering at 10,000 ms and ready
                            // at 10,450 ms reports "450".
                            if (isBuffering && hasBeenReady) {
                                currentStoryData?.let { story ->
                                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                                        story, "event3",
                                        mapOf(
                                            "var3" to (System.currentTimeMillis() - startTime).toString()
                                        )
                                    )
                                }
                                isBuffering = false
                            }
                            // Marks that the video has played once, so the next buffering counts
                            // as a rebuffer.
                            hasBeenReady = true
                            if (isLongPressed) {
                                progressAnimator?.pause()
                            } else {
                                progressAnimator?.resume()
                            }
                            // The player view is shown only once the video is ready;
                            // setProgressPaused and a page without video hide it.
                            videoPlayerView?.visibility = View.VISIBLE
                        }
                        else -> {
                            // Idle and ended states pause the timer and drop any rebuffer in
                            // progress.
                            progressAnimator?.pause()
                            isBuffering = false
                        }
                    }

                }
            }
            // The lifecycle observer lets the view model follow the fragment's lifecycle until a
            // page change removes it.
            videoVM?.let { lifecycle.addObserver(it) }
            // Re-applies the stored sound state before the player is set up.
            if (VideoPreferences.currentSoundState) {
                VideoPreferences.setPrimaryEnabled(true)
            } else {
                VideoPreferences.setPrimaryEnabled(false)
            }
            videoPlayerView?.let { playerView ->
                videoVM?.setupPlayer(
                    playerView,
                    VideoAllControlsType1Data().apply {
                        setFrom(networkVideoData)
                    },
                    playbackInfo
                )
            }

            // The page's API call is sent only when moving forward or on first display.
            if (!isPrevious)
                executeApiCallAction(indexTrackingData)
        } else {

            // A page without video hides the player and stops whatever video the last view model
            // was playing.
            videoPlayerView?.visibility = View.GONE
            videoVM?.stopVideo()
        }
    }

    /**
     * Renders one page: background, media, stickers, header, share, bookmark, bottom action and
     * bar states. shouldRemoveAll decides whether the media and timer start now; otherwise
     * setProgressPaused starts them when the page is shown.
     */
    fun setupStory(data: ZStoryType3Data?, isPrevious: Boolean, shouldRemoveAll: Boolean) {
        if (data == null) {
            return
        }

        // Marks the start of the image load; the onSuccess callback below reports the time from
        // here.
        imageLoadStartTime = System.currentTimeMillis()
        // a new unique id for every story render
        renderSessionId = StringBuilder().append(UUID.randomUUID().toString()).append(System.currentTimeMillis() / 1000L)
            .toString()
        // Nothing is bound once the activity is finishing, though the render id above has already
        // changed.
        if (activity?.isFinishing == true) {
            return
        }

        // Reaching the last page of an active group marks the group as watched and posts the
        // completion event as the page is rendered, not when its timer ends.
        if (currentIndex == (storyPiggybackData?.stories?.size ?: 0) - 1 && isStoryActive) {

            // save the story group as watched
            saveWatchedStory()

            // add story-id to viewed list
            StoriesHelper.storyIds.add(storyPiggybackData?.parentStoryId ?: "")

            EventManager.post(Event(StoriesCompletedEvent))
        }

        // Uses currentStoryData, which callers set to this page before calling.
        EventManager.post(Event(StoryViewedEvent, currentStoryData?.id))

        // With no context, or no colour in the data, the background falls back to black.
        containerView?.let { view ->
            view.setBackgroundColor(
                view.context?.getColorFromData(data.bgColorData) ?: ResourceUtils.getColor(android.R.color.black)
            )
        }

        // An image page shows the image itself; a video page shows its thumbnail until the first
        // frame fades it out.
        val mediaData = data.media?.mediaData
        var img: ImageData? = null
        if (mediaData is ImageData) {
            isVideoStory = false
            img = mediaData
        } else if (mediaData is NetworkVideoData) {
            isVideoStory = true
            img = mediaData.thumbnail
        }

        // Alpha starts at 0 so the new image fades in through the animation below rather than
        // showing at once.
        bgImage?.alpha = 0f
        bgImage?.applyScaleType(img?.scaleType, ImageView.ScaleType.FIT_CENTER)

        bgImage?.setImageData(
            img,
            onCompletion = object : ZImageLoader.ImageLoadListener {
                override fun onSuccess(imageView: ImageView?, bitmap: Bitmap?) {
                    // Timing is reported only for image pages that are on screen; video pages
                    // report theirs at the first rendered frame.
                    if (data.media?.mediaData is ImageData) {
                        if (isDisplayed) {
                            if (!isVideoStory) {
                                val timeToFirstRow = (System.currentTimeMillis() - imageLoadStartTime)
                                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                                    currentStoryData, "event1",
                                    mapOf(
                                        "var4" to timeToFirstRow,
                                        "var8" to renderSessionId
                                    )
                                )
                            }
                        }
                    }
                }

                override fun onFailure(view: View?, exception: Exception?, throwables: List<Throwable>?) {
                }

                override fun onLoadStarted() {
                }
            })
        // animating this view
        bgImage?.run {
            clearAnimation()
            // clearAnimation drops any fade still running from the previous page before the new
            // one starts.
            animate().alpha(this@ZStoryFragmentType3.imageAlpha).start()
        }

        // executing the api call of the image's tracking data
        if (data.media?.mediaData is ImageData && !isPrevious) {
            // Image pages send their API call here; video pages send it from setupMediaVideo.
            executeApiCallAction(data.indexTrackingData)
        }

        // starting the progress and the media when asked for
        if (shouldRemoveAll) {
            // An image page's timer uses its duration in seconds times 1000, for example 5 becomes
            // 5000 ms; a video page starts its timer at the first frame instead.
            if (data.media?.mediaData is ImageData)
                startProgressAnimation(currentIndex, currentStoryData?.duration?.times(1000L), true)
            setupMediaVideo(data.media?.mediaData as? NetworkVideoData, data.indexTrackingData, isPrevious = isPrevious)
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(data, "impression")
        }

        // removing and adding sticker view
        stickerContainer?.removeAllViews()
        // Stickers are rebuilt for each page; only image stickers are drawn, and any other kind is
        // skipped by return@run.
        data.stickerData?.forEach { sticker ->
            context?.run bubbleData@{

                sticker?.run {
                    val stickerLayoutParams = sticker.stickerLayoutData
                    val percentWidth = getScreenWidth(this@bubbleData)
                    // Sticker height and top offset are percentages of the screen width times
                    // 1.7777778; for example, a 1080 px wide screen gives 1920.
                    val percentHeight = (percentWidth * 1.7777778f).toInt()

                    // Size is a percentage of those values with whole-number integer maths; for
                    // example, width 50 and height 25 on that screen give 540 by 480 px. A missing
                    // value gives 0.
                    val params = FrameLayout.LayoutParams(
                        ((stickerLayoutParams.stickerWidth)?.toInt() ?: 0) * percentWidth / 100,
                        ((stickerLayoutParams.stickerHeight)?.toInt() ?: 0) * percentHeight / 100,
                    )

                    // With no stickerContainer the image view is not created and the sticker is
                    // skipped.
                    val view = when (val stickerContent = sticker.data) {
                        // sticker Image
                        is ImageData -> {
                            ZRoundedImageView(stickerContainer?.context ?: return@run).apply {
                                setImageData(stickerContent, null)
                                rotation = sticker.stickerLayoutData.rotation?.toFloat() ?: 0f
                                scaleType = ImageView.ScaleType.FIT_XY
                            }
                        }
                        else -> {
                            null
                        }
                    } ?: return@run

                    // Left and top margins use the same percentages; for example, a top margin of
                    // 10 on that screen gives 192 px.
                    params.setMargins(
                        percentWidth * (stickerLayoutParams.leftMarginPercentage?.toInt() ?: 0) / 100,
                        percentHeight * (stickerLayoutParams.topMarginPercentage?.toInt() ?: 0) / 100,
                        0, 0,
                    )
                    stickerContainer?.addView(
                        view,
                        params
                    )
                }
            }
        }

        // The header is hidden when the page has none; otherwise the image, title, subtitle and
        // click handler are bound.
        val topContainer = data.topContainer
        if (topContainer == null) {
            topContainerView?.visibility = View.GONE
        } else {
            topContainerView?.visibility = View.VISIBLE
            topImage?.setImageData(topContainer.imageData, null)

            topTitle?.setTextData(ZTextData.create(44, topContainer.titleData, colorResId = R.color.sushi_white))

            topClickContainer?.setOnClickListener(TopContainerClickListener(27, this, data))
            topSubtitle?.setTextData(ZTextData.create(14, topContainer.subtitleData, colorResId = R.color.sushi_white))
            // The first divider shows only when a second subtitle exists, and the second divider
            // only when a rating is present.
            topContainer.subtitle2Data?.run {
                topSubtitle2?.run {
                    compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                }
                topSubtitle2?.setTextData(ZTextData.create(14, this, colorResId = R.color.sushi_white))
                subtitleDivider?.visibility = View.VISIBLE
            } ?: run {
                subtitleDivider?.visibility = View.GONE
            }
            topContainer.ratingSnippet?.run {
                subtitleDivider2?.visibility = View.VISIBLE
                ratingSnippetItem?.setRatingSnippetItem(this)
            } ?: run {
                subtitleDivider2?.visibility = View.GONE
            }
        }

        // With no share icon the share button is hidden; this method never sets it back to
        // visible.
        val scData = data.shareIcon
        if (scData == null || shareButton == null) {
            shareButton?.visibility = View.GONE
        }
        data.shareIcon?.let {
            shareButton?.setIconData(it)
        }
        // Share clicks are handled by ClickDispatchListener with this page's data; the button and
        // bookmark container get a translucent circle behind them.
        shareButton?.setOnClickListener(ClickDispatchListener(0, data, this))
        shareButton.setCircularBackground(ResourceUtils.getColorWithAlpha(0.32f, R.color.sushi_black), null, null)
        bookmarkContainer.setCircularBackground(ResourceUtils.getColorWithAlpha(0.32f, R.color.sushi_black), null, null)

        // toggle button part
        SnippetHelper.bindToggleButton(
            bookmarkButton,
            data.rightToggleButton,
            object : SnippetInteraction2 {
                // After the toggle changes, its new state is tracked, drawn on the button and
                // passed to the shared communicator.
                override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
                    data?.run {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                            ?.let { it.trackClick(this) }
                        SnippetHelper.updateToggleState(
                            bookmarkButton,
                            isSelected,
                            "bookmark",
                            ResourceUtils.getColor(R.color.sushi_red_600),
                            ResourceUtils.getColor(R.color.sushi_white),
                            null
                        )

                        val actionCommunicator = CommonsHolder.communicator
                        actionCommunicator.updateToggleButton(this, sourceId)
                        val bookmarkStatus = isSelected
                        val dataId = StringUtils.getNonNullString(id)
                        // Every page in the group whose toggle has the same id takes the new
                        // state, so the bookmark shows consistently when the user moves between
                        // pages.
                        storyPiggybackData?.stories?.forEach {
                            val storyData = (it.storyPageData as? ZStoryType3Data)?.takeIf { storyPageData ->
                                storyPageData.rightToggleButton?.id == dataId
                            }
                            storyData?.rightToggleButton?.isSelected = bookmarkStatus
                        }
                    }
                }
            },
            "",
            null,
            null,
            ResourceUtils.getColor(R.color.sushi_red_600),
            ResourceUtils.getColor(R.color.sushi_white),
            true,
            null
        )
        // The bookmark container shows only when the page has a toggle button.
        bookmarkContainer?.visibility = if (data.rightToggleButton != null) View.VISIBLE else View.GONE

        // The bottom bar is hidden when there is no title or the icon code is empty; with a title
        // and no icon it shows the default up-arrow icon instead.
        if (data.bottomContainer?.title == null || data.bottomContainer?.icon?.code?.isEmpty() == true) {
            bottomButton?.visibility = View.GONE
            bottomIcon?.visibility = View.GONE
            bottomContainerView?.visibility = View.GONE
        } else {
            bottomContainerView?.visibility = View.VISIBLE
            bottomButton?.visibility = View.VISIBLE
            bottomIcon?.visibility = View.VISIBLE
            bottomButton.setTextData(ZTextData.create(23, data.bottomContainer?.title, colorResId = R.color.sushi_white))

            if (data.bottomContainer?.icon != null && data.bottomContainer?.icon?.code?.isEmpty() != true) {
                bottomIcon?.setIconData(data.bottomContainer?.icon)
            } else {
                bottomIcon?.text = ResourceUtils.getString(R.string.icon_font_up_arrow_circle_fill)
            }
            // Touches on the bottom bar are handled by StoryType3TouchListener with this page's
            // data.
            bottomContainerView?.setOnTouchListener(StoryType3TouchListener(this, data))

        }

        // progress of new item
        storyPiggybackData?.stories?.forEachIndexed { index, _ ->
            val storyProgressBar: ProgressBar = progressContainer?.getChildAt(index) as? ProgressBar ?: return@forEachIndexed
            // Bars before the current page get the end value and all others 0; for example, at
            // index 2 of 4 the bars read full, full, 0, 0.
            storyProgressBar.progress = if (index < currentIndex) {
                1000000
            } else {
                0
            }
        }
    }

    /**
     * Only an action holding ApiCallActionData sends a request; any other action, or null, does
     * nothing.
     */
    fun executeApiCallAction(data: ActionItemData?) {
        data?.run {
            (actionData as? ApiCallActionData)?.let {
                ClickActionApiOnTapExecutionHelper.triggerNetworkCall(commonsKitTag, it, null, false)
            }
        }
    }

    /**
     * Shows the on or off icon of the current page, then hides it after a delay.
     */
    fun updateVolumeIcon(isVolumeOn: Boolean) {
        // Setting up the icon according to the mute/ unmute state
        if (!isVolumeOn) {
            volumeIcon?.setIconData(currentStoryData?.centerOffIcon)
        } else {
            volumeIcon?.setIconData(currentStoryData?.centerOnIcon)
        }
        volumeIcon?.visibility = View.VISIBLE
        // Setting up the background
        volumeIcon.setCircularBackground(ResourceUtils.getColor(R.color.color_black_trans_fifty), null, null)

        // Each call starts its own delay, so an icon shown by a later tap can be hidden by an
        // earlier timer.
        storyScope.launch(Dispatchers.Default) {
            volumeIconVisibility()
        }
    }

    // hides the volume icon after a short delay
    suspend fun volumeIconVisibility() {
        // The delay runs on a background dispatcher; the view is changed only after switching back
        // to Main.
        delay(700L)
        withContext(Dispatchers.Main) {
            volumeIcon?.visibility = View.GONE
        }
    }

    /**
     * The bottom CTA: tracks the story and runs its bottom container's action, as a swipe up does.
     */
    fun onCtaClicked() {
        currentStoryData?.let { com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(it) }
        val clickAction = currentStoryData?.bottomContainer?.clickAction
        (clickAction?.actionData as? DeeplinkActionData)?.transitionStyle = 1
        // Marks the deeplink action with transition style 1 before dispatch, as the swipe-up path
        // does.
        handleClickAction(clickAction, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, null)
    }

    /**
     * Does nothing when the fragment is not added or the activity is already finishing or
     * destroyed; otherwise tracks the dismissal, finishes, and plays a fade-in with a slide out
     * downward.
     */
    fun closeStory() {
        if (isAdded) {
            activity?.run {
                if (!isFinishing && !isDestroyed) {
                    onDismiss()
                    finish()
                    overridePendingTransition(
                        com.application.zomato.R.anim.fade_in,
                        com.application.zomato.R.anim.slide_out_bottom
                    )
                }
            }
        }
    }

    /**
     * Starts the timer for page i. shouldCancel cancels the previous animator first, and its
     * callbacks then set the old bar from isProgressReset. A missing bar for i returns without
     * touching the animator.
     */
    fun startProgressAnimation(i: Int, duration: Long?, shouldCancel: Boolean) {
        val storyProgressBar = progressContainer?.getChildAt(i) ?: return

        if (shouldCancel) {
            progressAnimator?.run {
                cancel()
            }
        }

        // A negative duration ends the story through the controller and logs the duration with the
        // page and group ids; no animator is built.
        if (duration != null && duration < 0) {
            storyController?.onStoryEnd()
            val errorArgs = listOf(duration.toString(), currentStoryData?.id, storyPiggybackData?.parentStoryId)
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
                "StoryDurationError",
                errorArgs.map { it.toString() }
            )
        } else {

            progressAnimator = ObjectAnimator.ofInt(storyProgressBar, "progress", 0, 1000000)

            // A null duration gives a 0 ms animation, which ends right away and moves to the next
            // page.
            progressAnimator?.duration = duration ?: 0

            // AccelerateInterpolator makes the bar fill slowly at first and faster toward the end.
            progressAnimator?.interpolator = AccelerateInterpolator()
            progressAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                // The end callback moves to the next page unless the end came from a reset cancel;
                // listeners are removed first so this animator does not act again.
                override fun onAnimationEnd(animator: Animator) {
                    if (activity != null && activity?.isFinishing != true) {
                        progressAnimator?.removeAllListeners()
                        if (isProgressReset) {
                            isProgressReset = false
                        } else {
                            showNextStory()
                        }
                    }
                }

                // A skip leaves the bar at the end value and a reset puts it back to 0; both then
                // reach onAnimationEnd.
                override fun onAnimationCancel(animator: Animator) {
                    if (!isProgressReset) {
                        (storyProgressBar as? ProgressBar)?.progress = 1000000
                    } else {
                        (storyProgressBar as? ProgressBar)?.progress = 0
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })

            // When the story is hidden the animator is built but not started;
            // setProgressPaused starts it again once the story is shown.
            if (isDisplayed) {
                // Starting inside post defers it until the bar's message queue runs, and all bars
                // are then set so only earlier pages look complete.
                storyProgressBar.post {
                    progressAnimator?.start()
                    // progress of new item
                    storyPiggybackData?.stories?.forEachIndexed { index, _ ->
                        val storyProgressBar: ProgressBar = progressContainer?.getChildAt(index) as? ProgressBar ?: return@forEachIndexed
                        storyProgressBar.progress = if (index < currentIndex) {
                            1000000
                        } else {
                            0
                        }
                    }
                }
            }

        }
    }

    /**
     * Appends parentStoryId to the stored list, and leaves it as it is when the id is already
     * present. For example, stored "a#b" with id "c" becomes "a#b#c", while id "b" returns without
     * writing; parentStoryId must be non-null because of the !! checks.
     */
    fun saveWatchedStory() {
        // Watched ids are kept as one string joined by "#"; an id counts as saved only when it
        // equals one of the stored ids.
        val storiesSeenCatch =
            BasePreferencesManager.getString("watched_stories_catch", "")
        BasePreferencesManager.putString(
            "watched_stories_catch",
            if (storiesSeenCatch.isEmpty()) {
                storyPiggybackData?.parentStoryId!! // empty
            } else if (storiesSeenCatch.split("#").contains(storyPiggybackData?.parentStoryId!!)) {
                return // exist
            } else {
                "$storiesSeenCatch#${storyPiggybackData?.parentStoryId!!}" // not empty
            }
        )
    }

    /**
     * DEFAULT_INDEX is the starting page when no position argument or activeIndex is given.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
