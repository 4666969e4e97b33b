/*
 * Runs a full-screen, story-style viewer for menu items from the serialized MenuStoriesData in the
 * arguments, with one progress bar per story, optional video, and a child MenuStoriesItemFragment
 * inside a bottom sheet below. onViewCreated builds the bars, hides the host menu views and sets
 * up the first story. After that, taps, swipes, long presses and the end of each progress
 * animation move currentIndex through setupStoryView, goToNextStory and exitStories. The
 * companion's toggleBottomSheet expands or collapses the sheet and pauses or resumes playback.
 * StoriesVideoVM reads and writes this fragment's fields, such as progressAnimator,
 * startTimeMillis and isPausedByTouch, to keep the video, the progress bar and tracking in step.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.jumbo2.tables.MenuTracking
import com.library.zomato.jumbo2.tables.data.BottomsheetState
import com.library.zomato.jumbo2.tables.data.CategoryData
import com.library.zomato.jumbo2.tables.data.StoriesData
import com.library.zomato.jumbo2.tables.data.SubcategoryData
import com.library.zomato.jumbo2.tables.data.UserAction
import com.library.zomato.ordering.data.MenuStoriesData
import com.library.zomato.ordering.data.MenuStoriesItemData
import com.library.zomato.ordering.data.MenuStoryData
import com.library.zomato.ordering.data.MenuStoryItemData
import com.library.zomato.ordering.menucart.communicator.MenuStoriesViewCommunicator
import com.library.zomato.ordering.menucart.helpers.MenuTrackingHelper
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import kotlin.jvm.internal.Ref

/**
 * Hosts the story viewer; the nested listeners and StoriesVideoVM share its public fields as
 * mutable state.
 */
class MenuStoriesFragment : BaseBottomSheetProviderFragment() {
    var menuCartCommunicator: MenuStoriesViewCommunicator? = null
    var menuFragmentListener: MenuFragment.MenuCommunicator? = null
    /**
     * These hold the visibilities of host views that onViewCreated hides, read just before each is
     * set to GONE.
     */
    var savedFragmentViewVisibility: Int? = null
    var savedSnackbarProgressVisibility: Int? = null
    var savedSnackbarFrameVisibility: Int? = null
    /**
     * Set from the primary-video preference in onViewCreated and flipped by updateVolumeIcon; each
     * volume tap passes it back into updateVolumeIcon.
     */
    var isMuted: Boolean = true
    var isDismissing = false
    /** Set once the story view has slid down (run kind 25), so the slide runs only once. */
    var hasAnimated = false
    /**
     * Start of the current story's view time; tracking events report now minus this value as
     * viewTime.
     */
    var startTimeMillis: Long = 0
    /**
     * The Y positions of ACTION_DOWN and ACTION_UP; their gap separates a tap from a vertical
     * swipe.
     */
    var touchDownY = 0f
    var touchUpY = 0f
    var storiesData: MenuStoriesData? = null
    var currentStory: MenuStoryData? = null
    /**
     * Fills the current story's bar from 0 to 1000000; its end or cancel drives moving to the next
     * story.
     */
    var progressAnimator: ObjectAnimator? = null
    /**
     * Set when a left-side tap cancels a running animator, so the cancel empties the bar instead
     * of filling it and the end listener does not advance.
     */
    var isBackNavigating = false
    /**
     * Set by a right-side tap before cancelling the animator; both of its branches in
     * onAnimationEnd advance the same way.
     */
    var isForwardPending = false
    var isForwardTap = false
    /**
     * True while a long press, a togglePlayback(false) call or similar holds the story paused; the
     * next ACTION_UP resumes playback and is not read as a tap.
     */
    var isPausedByTouch = false
    /**
     * Whether the bottom sheet is expanded; toggleBottomSheet flips it, and it selects the
     * bottomsheetState reported in tracking.
     */
    var isSheetExpanded = false
    var sheetStateChanged = false
    var videoController: StoriesVideoVM? = null
    /**
     * Passed to each new video binding in setupStoryView.
     */
    var playbackInfo = PlaybackInfo()

    var rootContainer: ConstraintLayout? = null
    var centerView: View? = null
    var backgroundImage: ZRoundedImageView? = null
    var playerView: PlayerView? = null
    var progressContainer: LinearLayout? = null
    var progressBar: ProgressBar? = null
    var volumeIcon: ZIconFontTextView? = null
    var titleView: ZTextView? = null
    var topLeftIcon: ZIconFontTextView? = null

    var bottomContainer: CoordinatorLayout? = null
    var itemContainer: FrameLayout? = null
    var itemFragment: MenuStoriesItemFragment? = null
    var bottomGradientContainer: View? = null
    var menuRepo: MenuCartRepository2? = null

    /**
     * Index of the shown story in menuStoriesListData; -1 until onViewCreated reads it from the
     * data.
     */
    var currentIndex: Int = -1

    /**
     * Main-thread handler for the delayed tracking call; onDestroy clears every callback it holds.
     */
    val handler = Handler(Looper.getMainLooper())
    var pendingIndex = 0
    /**
     * Both listeners are made when the fragment is constructed and are set to null in onDestroy.
     */
    var longPressListener: View.OnLongClickListener? = MenuLongClickListener(this)
    var touchListener: View.OnTouchListener? = MenuStoriesTouchListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_menu_story, container, false)
    }

    /**
     * Picks up the stories communicator only when hosted by MenuCartActivity, and the menu
     * listener when the context implements it; either can stay null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MenuCartActivity) {
            menuCartCommunicator = context.menuStoriesCommunicator
        }
        if (context is MenuFragment.MenuCommunicator) {
            menuFragmentListener = context
        }
        // Tells the host the stories are visible as soon as the fragment attaches, before any view
        // exists.
        menuFragmentListener?.onStoriesVisibilityChanged(true)
    }

    /**
     * Unhooks the video controller, drops the pending 5-second tracking callback and releases the
     * listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoController?.let {
            lifecycle.removeObserver(it)
        }
        handler.removeCallbacksAndMessages(null)
        longPressListener = null
        touchListener = null
    }

    /** Set by the stories communicator when the menu hides or shows the stories. */
    var isStoriesHidden = false
    var hasVisibilityChanged = false

    /** Tells the host once per change whether the stories are visible. */
    fun onStoriesVisibilityChanged() {
        // The flag gates the call, so repeated calls after one change notify the host only once,
        // with the visibility as the inverse of isStoriesHidden.
        if (!hasVisibilityChanged) return
        hasVisibilityChanged = false
        menuFragmentListener?.onStoriesVisibilityChanged(!isStoriesHidden)
    }

    /** The progress bar shows while the next story loads. */
    fun setStoriesLoading(isLoading: Boolean) {
        progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Freezes the progress bar and video together; toggleBottomSheet also calls this directly when
     * the sheet expands.
     */
    override fun onPause() {
        super.onPause()
        progressAnimator?.pause()
        videoController?.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        System.currentTimeMillis()
        progressAnimator?.resume()
        videoController?.resumePlayback()
    }

    /**
     * Binds the views, then stops early if the arguments hold no MenuStoriesData; in that case no
     * listeners, bars or child fragment are set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backgroundImage = view.findViewById(R.id.bgImage)
        centerView = view.findViewById(R.id.center_view)
        rootContainer = view.findViewById(R.id.container)
        playerView = view.findViewById(R.id.player_view)
        progressContainer = view.findViewById(R.id.progress_container)
        progressBar = view.findViewById(R.id.progress_bar)
        volumeIcon = view.findViewById(R.id.volume_icon)
        titleView = view.findViewById(R.id.container_title)
        topLeftIcon = view.findViewById(R.id.top_left_icon)
        bottomContainer = view.findViewById(R.id.bottom_container)
        itemContainer = view.findViewById(R.id.menu_stories_item_container)
        bottomGradientContainer = view.findViewById(R.id.bottom_gradient_container)
        // The argument key must match the one the opener of this fragment used when it put the
        // data.
        val data = arguments?.getSerializable("menu_stories_data")
        if (data !is MenuStoriesData) return
        storiesData = data
        menuRepo = (context as? ActivityCallbacks2)?.get(MenuCartRepository2::class.java)
        centerView?.setOnLongClickListener(longPressListener)
        centerView?.setOnTouchListener(touchListener)
        topLeftIcon?.setOnClickListener(ClickDispatcher(this))
        volumeIcon?.setOnClickListener(ViewHolderClickDispatcher(this))
        // Starts at the index given in the data, falling back to 0 when it is null.
        currentIndex = storiesData?.currentIndex ?: 0
        val firstItem = storiesData?.menuStoriesListData?.getOrNull(currentIndex)
        if (firstItem != null) {
            currentStory = firstItem
            progressContainer?.removeAllViews()
            // Adds one bar per story, each with weight 1; the bars for stories before currentIndex
            // are filled at once. For example, with 4 stories and currentIndex 2, bars 0 and 1
            // start full and bars 2 and 3 start empty.
            storiesData?.menuStoriesListData?.forEachIndexed { index, _ ->
                val margin = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                val progressView =
                    layoutInflater.inflate(R.layout.zstory_progress_view, progressContainer, false) as? ProgressBar
                val progressBarColor = ResourceUtils.getColor(R.color.color_white_trans_eighty)
                val backgroundColor = ResourceUtils.getColor(R.color.white_trans_twenty)
                (progressView?.progressDrawable as? android.graphics.drawable.LayerDrawable)?.getDrawable(1)?.setColorFilter(
                    progressBarColor, PorterDuff.Mode.SRC_IN
                )
                (progressView?.progressDrawable as? android.graphics.drawable.LayerDrawable)?.getDrawable(0)?.setColorFilter(
                    backgroundColor, PorterDuff.Mode.SRC_OUT
                )
                // The base width is the femto spacing and the height is the nano spacing; the
                // weight then spreads the container's spare space across the bars.
                val layoutParams = LinearLayout.LayoutParams(margin, ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano), 1f)
                layoutParams.setMargins(margin, margin, ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano), margin)
                progressView?.layoutParams = layoutParams
                // 1000000 is the animator's end value, so a bar set to it looks like one whose
                // animation has finished.
                if (index < currentIndex) progressView?.progress = 1000000
                progressContainer?.addView(progressView)
            }
            // Syncs isMuted and the icon with the stored primary-video preference;
            // updateVolumeIcon then sets isMuted to the inverse of its argument.
            if (VideoPreferences.isPrimaryVideoEnabled() == false) {
                isMuted = false
                updateVolumeIcon(true)
            } else {
                isMuted = true
                updateVolumeIcon(false)
            }
            isSheetExpanded = false
            // Hides the host menu and snackbars while stories are shown; only the fragment view,
            // snackbar progress and snackbar frame have their old visibility saved.
            menuCartCommunicator?.getMenuLayout()?.visibility = View.GONE
            menuCartCommunicator?.getSnackbarContainer()?.visibility = View.GONE
            savedFragmentViewVisibility = menuCartCommunicator?.getFragmentView()?.visibility
            menuCartCommunicator?.getFragmentView()?.visibility = View.GONE
            savedSnackbarProgressVisibility = menuCartCommunicator?.getSnackbarProgress()?.visibility
            menuCartCommunicator?.getSnackbarProgress()?.visibility = View.GONE
            savedSnackbarFrameVisibility = menuCartCommunicator?.getSnackbarFrame()?.visibility
            menuCartCommunicator?.getSnackbarFrame()?.visibility = View.GONE
            ViewUtils2.setStrokedBackground(
                topLeftIcon,
                ResourceUtils.getColor(R.color.color_black_trans_fifty),
                null,
                null
            )
        }
        setupStoryView()
        updateTitle()
        setStatusBarTransparent(true)
        // Builds the child's data from each story's index, bottom header and item list, along with
        // the start index and category rank.
        val menuStoriesItemData =
            storiesData?.menuStoriesListData?.mapTo(ArrayList()) {
                MenuStoryItemData(it.index, it.bottomHeaderData, it.itemListData)
            } ?: ArrayList()
        val itemData = MenuStoriesItemData(
            menuStoriesItemData,
            storiesData?.currentIndex,
            storiesData?.categoryRank
        )
        itemContainer?.let { container ->
            itemFragment = childFragmentManager.findFragmentByTag("MenuStoriesItemFragment") as? MenuStoriesItemFragment
            if (itemFragment == null) {
                itemFragment = MenuStoriesItemFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("menu_stories_item_data", itemData)
                    }
                }
            }
            // Adds the child only when it is not already added to this fragment manager.
            itemFragment?.takeIf { !it.isAdded }?.let { fragment ->
                childFragmentManager.beginTransaction().apply {
                    add(container.id, fragment, "MenuStoriesItemFragment")
                    commit()
                }
            }
        }
        // Sends one bottom-sheet interaction event 5 seconds after the view is created, unless
        // onDestroy has removed it first.
        handler.postDelayed({ trackBottomSheetInteraction() }, 5000)
    }

    /**
     * Does nothing when there is no activity. True makes the status bar transparent and full
     * screen; false leaves full screen and sets the bar to white.
     */
    fun setStatusBarTransparent(setTransparent: Boolean) {
        (activity ?: return).let { safeActivity ->
            if (setTransparent) {
                ViewUtils.makeStatusBarTransparent(safeActivity.window)
                ViewUtils.setStatusBarColor(safeActivity, android.R.color.transparent)
                StatusBarHelper.enableFullScreen(safeActivity)
                return
            }
            StatusBarHelper.disableFullScreen(safeActivity)
            StatusBarHelper.setStatusBarColor(safeActivity, R.color.sushi_white)
        }
    }


    /**
     * Resets the view for currentStory. Image stories start their progress bar at once; video
     * stories create a new StoriesVideoVM, and their bar starts on the first rendered frame. It
     * also resyncs all bars to currentIndex.
     */
    fun setupStoryView() {
        // Set before the finishing check, so every setup restarts the view-time clock.
        startTimeMillis = System.currentTimeMillis()
        if (activity?.isFinishing == true) return
        rootContainer?.setBackgroundColor(ResourceUtils.getColor(android.R.color.black))
        val bgThumbnail =
            (currentStory?.media?.mediaData as? NetworkVideoData)?.thumbnail
        // The video thumbnail fades in from transparent as a placeholder; StoriesVideoVM hides it
        // after the first frame.
        backgroundImage?.alpha = 0f
        backgroundImage?.let {
            ViewUtils2.setImageScaleType(
                it,
                ScaleType.CENTER_CROP,
                ImageView.ScaleType.FIT_CENTER
            )
        }
        backgroundImage?.let { ViewUtils2.loadImageWithUrl(it, bgThumbnail?.url) }
        backgroundImage?.clearAnimation()
        backgroundImage?.animate()?.alpha(1f)?.start()
        val mediaData = currentStory?.media?.mediaData

        // The story duration is in seconds; for example, 5 becomes 5000 ms. A null duration
        // becomes 0 in startProgressAnimation.
        if (mediaData is ImageData) {
            startProgressAnimation(
                currentIndex,
                currentStory?.duration?.let { it * 1000L },
                isForward = true
            )
        }
        val videoData = currentStory?.media?.mediaData as? NetworkVideoData
        if (videoData != null) {
            System.currentTimeMillis()
            // A new controller with fresh buffering and started flags is made for each video story
            // and observes this fragment's lifecycle.
            videoController = StoriesVideoVM(this, Ref.BooleanRef(), Ref.BooleanRef()).also {
                lifecycle.addObserver(it)
            }
            if (VideoPreferences.isPrimaryVideoEnabled())
                VideoPreferences.setPrimaryEnabled(true)
            else VideoPreferences.setPrimaryEnabled(false)
            // Binds only when both the player view and the controller exist; otherwise the player
            // is hidden and released.
            if (playerView != null && videoController != null) {
                videoController?.bindVideo(playerView!!,
                                           VideoAllControlsType1Data().apply {
                                               setFrom(
                                                   videoData
                                               )
                                           }, playbackInfo)
            } else {
                // Non-video stories hide the player and release any controller left from an
                // earlier story.
                playerView?.visibility = View.GONE
                videoController?.releasePlayer()
            }
        } else {
            playerView?.visibility = View.GONE
            videoController?.releasePlayer()
        }
        val index1 = currentIndex
        // Bars before the current index are set full and the rest empty, so going back clears the
        // bar of the story that was left.
        storiesData?.menuStoriesListData?.forEachIndexed { index, _ ->
            val progressBar = progressContainer?.getChildAt(index)
            progressBar?.let { progressBar ->
                if (index < index1) {
                    (progressBar as? ProgressBar)?.progress = 1000000
                } else {
                    (progressBar as? ProgressBar)?.progress = 0
                }
            }
        }
    }


    /**
     * The argument picks the icon and the primary-video preference: true disables primary video
     * and sets isMuted to false; false enables it and sets isMuted to true. Each volume tap passes
     * the current isMuted, so every tap flips the state.
     */
    fun updateVolumeIcon(muted: Boolean) {
        if (muted) {
            ViewUtils2.bindIconData(volumeIcon, IconData(
                "e863",
                color = ColorData(type = "white", tint = "500")
            ))
            VideoPreferences.setPrimaryEnabled(false)
        } else {
            ViewUtils2.bindIconData(volumeIcon, IconData(
                "e864",
                color = ColorData(type = "white", tint = "500")
            ))
            VideoPreferences.setPrimaryEnabled(true)
        }
        isMuted = !muted
        volumeIcon?.visibility = View.VISIBLE
        ViewUtils2.setStrokedBackground(
            volumeIcon,
            ResourceUtils.getColor(R.color.color_black_trans_fifty),
            null,
            null
        )
    }

    /**
     * Animates bar number index from 0 to 1000000 over duration milliseconds. Image stories call
     * this with isForward true, which first cancels the old animator. StoriesVideoVM calls it with
     * false and the player position as the duration.
     */
    fun startProgressAnimation(
        index: Int,
        duration: Long?,
        isForward: Boolean
    ) {
        val container = progressContainer ?: return
        // Returns if the bar at that index has not been added to the container.
        val progressBar = container.getChildAt(index) ?: return
        if (isForward) progressAnimator?.cancel()
        // A negative duration starts nothing and leaves the previous animator in place; a null one
        // becomes a 0 ms animation.
        if (duration != null && duration < 0) {
            return
        }
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", *intArrayOf(0,  1000000)).apply {
            this.duration = duration ?: 0
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }
                // A cancel fills the bar unless a back tap caused it, in which case the bar is
                // emptied. Android then also calls onAnimationEnd.
                override fun onAnimationCancel(animation: Animator) {
                    if (!isBackNavigating) (progressBar as? ProgressBar)?.setProgress(1000000)
                     else (progressBar as? ProgressBar)?.setProgress(0)
                }
                override fun onAnimationStart(animation: Animator) {
                }
                // A natural end or a forward-tap cancel advances to the next story. A back-tap
                // cancel only clears isBackNavigating, because the touch listener moves back
                // itself.
                override fun onAnimationEnd(animation: Animator) {
                    val safeActivity = activity ?: return
                    if (safeActivity.isFinishing) return
                    progressAnimator?.removeAllListeners()
                    if (!isBackNavigating) {
                        if (isForwardPending) {
                            goToNextStory()
                            return
                        }
                        goToNextStory()
                        return
                    }
                    // Reached only after a back tap; clearing it lets later cancels fill bars
                    // again.
                    isBackNavigating = false
                }
            })
        }
        // The animator is started once the progress bar has been laid out
        progressBar.post { progressAnimator?.start() }
    }

    // Resumes or pauses the story's progress and video together.
    fun togglePlayback(play: Boolean) {
        // StoriesVideoVM reads this flag and keeps the progress paused when the player becomes
        // ready.
        isPausedByTouch = !play
        if (play) {
            progressAnimator?.resume()
            videoController?.resumePlayback()
        } else {
            progressAnimator?.pause()
            videoController?.pausePlayback()
        }
    }

    /**
     * Tears down the current video controller, then advances. Past the last story it exits
     * instead: with 3 stories and currentIndex 2, 2 + 1 >= 3 and 2 + 1 == 3, so exitStories runs.
     */
    fun goToNextStory() {
        videoController?.onPause()
        videoController?.onDestroy()
        progressAnimator?.pause()
        videoController?.let { lifecycle.removeObserver(it) }
        if (isForwardTap) isForwardTap = false
        val size = storiesData?.menuStoriesListData?.size ?: 0
        // currentIndex is -1 only before onViewCreated sets it; in that state nothing advances,
        // and the exit happens only if the list's size is 0.
        if (currentIndex == -1 || currentIndex + 1 >= size) {
            val isLastStory =
                storiesData?.menuStoriesListData?.let { currentIndex + 1 == it.size } == true
            if (isLastStory) exitStories()
            return
        }
        // The title and the child sheet are updated to the new index before the view is set up.
        currentIndex++
        currentStory = storiesData?.menuStoriesListData?.getOrNull(currentIndex)
        updateTitle()
        itemFragment?.onStoryIndexChanged(currentIndex)
        context?.let {
            setupStoryView()
            // The forward action is tracked after setupStoryView has reset startTimeMillis, so its
            // viewTime is measured from the new setup.
            trackStoryAction(UserAction.STORY_ACTION_FORWARD)
        }
    }

    /**
     * Closes the stories when the top-left icon is tapped.
     */
    private class ClickDispatcher(
        private val self: MenuStoriesFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            self.exitStories()
        }
    }

    /**
     * Flips the volume state on each tap of the volume icon, as updateVolumeIcon explains.
     */
    internal class ViewHolderClickDispatcher(val self: MenuStoriesFragment) : View.OnClickListener {

        override fun onClick(view: View?) {
            if (self.isMuted)
                self.updateVolumeIcon(true)
            else
                self.updateVolumeIcon(false)
        }
    }

    /**
     * A long press on the center area pauses the video and the progress bar and sets
     * isPausedByTouch, so the release resumes playback rather than acting as a tap.
     */
    private class MenuLongClickListener(val self: MenuStoriesFragment) : View.OnLongClickListener {
        override fun onLongClick(view: View?): Boolean {
            self.videoController?.onPause()
            if (self.progressAnimator?.isRunning == true) {
                self.progressAnimator?.pause()
            }
            self.isPausedByTouch = true
            // Returning true marks the long press as handled.
            return true
        }
    }

    /**
     * Reads each release on the center area, based on where the finger went down and came up. An
     * expanded sheet takes priority over a touch pause, and both take priority over taps and
     * swipes.
     */
    private inner class MenuStoriesTouchListener : View.OnTouchListener {
        override fun onTouch(view: View?,
            motionEvent: MotionEvent
        ): Boolean {
            // Passes the event to the view's own handler first, so its long-click detection still
            // fires.
            view?.onTouchEvent(motionEvent)
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> touchDownY = motionEvent.getY()
                MotionEvent.ACTION_UP -> {
                    touchUpY = motionEvent.getY()
                    // While the sheet is expanded, any release only collapses it.
                    if (isSheetExpanded) {
                        toggleBottomSheet(this@MenuStoriesFragment)
                        return true
                    }
                    // A release after a touch pause only resumes playback; no navigation happens.
                    if (isPausedByTouch) {
                        isPausedByTouch = false
                        if (progressAnimator?.isPaused == true) {
                            progressAnimator?.resume()
                        }
                        videoController?.resumePlayback()
                        return true
                    }
                    // A vertical move of at most the size_32 dimension counts as a tap, and its X
                    // position picks the action.
                    if (Math.abs(touchDownY - touchUpY) <=
                        ResourceUtils.getDimension(R.dimen.size_32)) {
                        when {
                            // Taps on the left 30% go back; on a 1080 px wide screen, that means x
                            // below 324.
                            motionEvent.x < ViewUtils2.getAppScreenWidth() * 0.3 -> {
                                // isBackNavigating is set only when the animator is running, so
                                // the cancel empties the bar instead of advancing.
                                if (progressAnimator?.isRunning == true) {
                                    isBackNavigating = true
                                    progressAnimator?.cancel()
                                }
                                activity?.let {
                                    if (it.isFinishing) return true
                                    videoController?.onPause()
                                    videoController?.onDestroy()
                                    videoController?.let { lifecycle.removeObserver(it) }
                                    val currentIndex = currentIndex
                                    // At index 0 a back tap closes the stories; at -1 it does
                                    // nothing.
                                    if (currentIndex == -1 || currentIndex - 1 < 0) {
                                        if (currentIndex == 0) exitStories()
                                    } else {
                                        // Steps back one story, then updates the title, the child
                                        // sheet and the view, as goToNextStory does going forward.
                                        this@MenuStoriesFragment.currentIndex--
                                        currentStory = storiesData?.menuStoriesListData?.getOrNull(
                                            this@MenuStoriesFragment.currentIndex
                                        )
                                        updateTitle()
                                        itemFragment?.onStoryIndexChanged(this@MenuStoriesFragment.currentIndex)
                                        context?.let {
                                            setupStoryView()
                                            trackStoryAction(UserAction.STORY_ACTION_BACKWARD)
                                        }
                                    }
                                }
                            }
                            // Taps on the right 30%, above 756 px on a 1080 px screen, advance.
                            // With an animator, its cancel leads to onAnimationEnd, which calls
                            // goToNextStory; without one, it is called directly.
                            motionEvent.x > ViewUtils2.getAppScreenWidth() * 0.7 -> {
                                isForwardTap = true
                                isForwardPending = true
                                isBackNavigating = false
                                if (progressAnimator != null) {
                                    progressAnimator?.cancel()
                                } else {
                                    goToNextStory()
                                }
                            }
                            // Middle taps on a video story toggle the volume; on other stories,
                            // middle taps do nothing.
                            storiesData?.menuStoriesListData?.getOrNull(currentIndex)?.media?.mediaData is NetworkVideoData ->
                                if (isMuted) {
                                    updateVolumeIcon(true)
                                } else {
                                    updateVolumeIcon(false)
                                }
                        }
                    } else {
                        // A larger move with the finger ending higher toggles the sheet; ending
                        // lower closes the stories.
                        if (touchDownY > touchUpY) {
                            toggleBottomSheet(this@MenuStoriesFragment)
                        } else if (touchDownY < touchUpY) {
                            exitStories()
                        }
                    }
                }
                else -> {}
            }
            // Every event is consumed, so the view's own click handling beyond what onTouchEvent
            // already ran does not proceed.
            return true
        }
    }

    /**
     * Sends the dismiss event even when the fragment is no longer added, then closes through the
     * activity's back press when the activity is still alive.
     */
    fun exitStories() {
        trackStoryAction(UserAction.STORY_ACTION_DISMISS)
        if (isAdded.not()) return
        activity?.let {
            if (it.isFinishing || it.isDestroyed) return
            it.onBackPressed()
        }
    }



    companion object {

        /**
         * Flips the sheet state and animates the bottom sheet's peek height over 300 ms toward the
         * child fragment's target heights. Expanding pauses playback, and collapsing resumes it.
         * Each toggle also sends a bottom-sheet interaction event.
         */
        fun toggleBottomSheet(self: MenuStoriesFragment) {
            self.isSheetExpanded = !self.isSheetExpanded
            val expanded = self.isSheetExpanded
            self.sheetStateChanged = true
            when {
                // Calls the fragment's onPause and onResume directly, so the progress animator and
                // video stop while the sheet is expanded.
                expanded -> {
                    self.onPause()
                    self.itemFragment?.let { fragment ->
                        fragment.view?.let { view ->
                            val targetHeight = fragment.expandTargetHeight
                            val behavior = BottomSheetBehavior.from(view.parent as View)
                            // The bottom sheet behavior is read from the child view's parent, so
                            // that parent must be a child of a CoordinatorLayout with a
                            // BottomSheetBehavior.
                            ValueAnimator.ofInt(behavior.peekHeight, targetHeight).apply {
                                duration = 300L
                                addUpdateListener { animation ->
                                    behavior.setPeekHeight(animation.animatedValue as Int)
                                }
                                start()
                            }
                            fragment.setExpandedMode(true)
                            fragment.updateSheetLayout(true)
                            behavior.maxHeight = fragment.expandedSheetSetting
                            fragment.itemsRecyclerView?.setMaxHeight(fragment.expandedMaxHeight)
                            // Records the collapsed height now, so the next collapse animates back
                            // to it.
                            fragment.collapseTargetHeight = fragment.collapsedHeight
                        }
                    }
                }
                else -> {
                    self.onResume()
                    self.itemFragment?.let { fragment ->
                        fragment.view?.let { view ->
                            val height = view.height
                            val behavior = BottomSheetBehavior.from(view.parent as View)
                            // Collapsing starts from the sheet's current measured height rather
                            // than its peek height.
                            ValueAnimator.ofInt(height, fragment.collapseTargetHeight).apply {
                                duration = 300L
                                addUpdateListener { animation ->
                                    behavior.setPeekHeight(animation.animatedValue as Int)
                                }
                                start()
                            }
                            fragment.updateSheetLayout(true)
                        }
                    }
                }
            }
            self.trackBottomSheetInteraction()
        }
    }

    /**
     * Sends the bottom-sheet interaction event for the current story. For example, with
     * startTimeMillis at 1000 and the current time at 4500, viewTime is 3500 ms.
     */
    fun trackBottomSheetInteraction() {
        // startTimeMillis is set each time a story is set up, and again when a video renders its first frame.
        val timeSpent = System.currentTimeMillis() - startTimeMillis
        // Only the first MenuItemData in the story's item list supplies the menu and category
        // fields; without one, those fields are null.
        val itemData = currentStory?.itemListData?.firstOrNull { it is MenuItemData } as? MenuItemData
        val categoryList = arrayListOf(
            CategoryData(
                itemData?.menuId,
                itemData?.menuName,
                storiesData?.categoryRank?.toString(),
                null
            )
        )
        // currentIndex is sent as the subcategory's rank string.
        val subcategoryList = arrayListOf(
            SubcategoryData(
                itemData?.categoryId,
                itemData?.categoryName,
                currentIndex.toString(),
                null
            )
        )
        MenuTrackingHelper.trackEvent(
            MenuTracking.EventName.O2MenuStoryBottomSheetInteraction,
            MenuTracking.EventType.EVENT_TYPE_COMPLETED,
            menuRepo?.resId,
            ArrayList(),
            categoryList,
            subcategoryList,
            StoriesData(
                timeSpent.toInt(),
                videoController?.playerPosition?.toInt(),
                userAction = null,
                bottomsheetState = if (isSheetExpanded) BottomsheetState.SHEET_STATE_EXPANDED else BottomsheetState.SHEET_STATE_COLLAPSED
            )
        )
    }

    /**
     * Sends the story-completed event with the given forward, backward or dismiss action, using
     * the same fields as trackBottomSheetInteraction.
     */
    fun trackStoryAction(action: UserAction) {
        val timeSpent = System.currentTimeMillis() - startTimeMillis
        val itemData = currentStory?.itemListData?.firstOrNull { it is MenuItemData } as? MenuItemData
        val categoryList = arrayListOf(
            CategoryData(
                itemData?.menuId,
                itemData?.menuName,
                storiesData?.categoryRank?.toString(),
                null
            )
        )
        val subcategoryList = arrayListOf(
            SubcategoryData(
                itemData?.categoryId,
                itemData?.categoryName,
                currentIndex.toString(),
                null
            )
        )
        MenuTrackingHelper.trackEvent(
            MenuTracking.EventName.O2MenuStoryCompleted,
            MenuTracking.EventType.EVENT_TYPE_COMPLETED,
            menuRepo?.resId, customList = null, categoryList, subcategoryList,
            StoriesData(
                viewTime = timeSpent.toInt(),
                totalDuration = videoController?.playerPosition?.toInt(),
                userAction = action,
                bottomsheetState = if (isSheetExpanded) BottomsheetState.SHEET_STATE_EXPANDED else BottomsheetState.SHEET_STATE_COLLAPSED
            )
        )
    }

    /**
     * Binds currentStory's title as white markdown text whenever the index changes.
     */
    fun updateTitle() {
        titleView?.let {
            ViewUtils2.bindMarkdownTextWithDefaults(
                textView = it, data = ZTextData.create(
                    34,
                    currentStory?.title,
                    colorResId = R.color.sushi_white
                )
            )
        }
    }
}
