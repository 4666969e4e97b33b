package com.zomato.android.zcommons.zStories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.application.zomato.login.ZomatoTouchListener
import com.application.zomato.notification.ViewClickDispatcher
import com.application.zomato.views.customViews.ViewLongClickListener
import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.databinding.FragmentStoryType4Binding
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.android.zcommons.zStories.data.ZVibesList
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Vibes story page: one image or video with share, bookmark and more icons on its right side and
 * a progress bar that runs for the story's duration. Built from the ZVibesList passed under
 * "z_story_type_4_data"; the page shows the first vibe of that list.
 */
class ZStoryFragmentType4 : BaseCommonsKitFragment() {

    companion object {
        private const val LIFETIME_ANIMATION_COUNT = "lifetime_animation_count"

        /**
         * The swipe-up hint shows only for a story that carries one, and only while the lifetime
         * count of shown hints is below the configured limit (no limit when none is set).
         */
        fun canShowSwipeUpAnimation(fragment: ZStoryFragmentType4): Boolean {
            val swipeUpAnimationData = fragment.storyData?.swipeUpAnimationData ?: return false
            val limit = swipeUpAnimationData.animationData?.containerAnimationConfig?.lifetimeShowCount ?: return true
            return BasePreferencesManager.getInt(LIFETIME_ANIMATION_COUNT, 0) < limit
        }

        fun shouldAutoScroll(fragment: ZStoryFragmentType4): Boolean = fragment.storyData?.shouldAutoScroll == true
    }

    /**
     * Reports progress ticks of the story bar to the swipe-up hint.
     */
    class StoryProgressChangeListener(fragment: ZStoryFragmentType4) :
        ZProgressBar.ProgressChangeListener by SwipeUpProgressListener(fragment)

    override val commonsKitHost: BaseCommonsInterface? = null

    var _binding: FragmentStoryType4Binding? = null
    val binding: FragmentStoryType4Binding?
        get() = _binding
    val storyBinding: FragmentStoryType4Binding?
        get() = _binding

    var vibesList: ZVibesList? = null
    var storyData: ZStoryType4Data? = null
    val currentStoryData: ZStoryType4Data?
        get() = storyData
    val trackingData: ZStoryType4Data?
        get() = storyData

    var storyPageListener: StoryController? = null
    val storyController: StoryController?
        get() = storyPageListener

    var videoViewModel: StoryVideoViewModel? = null
    val viewModel: StoryVideoViewModel?
        get() = videoViewModel
    val videoListener: StoryVideoViewModel?
        get() = videoViewModel

    var progressAnimator: ObjectAnimator? = null
    val animator: ObjectAnimator?
        get() = progressAnimator

    val storyContext: Context?
        get() = context

    var isFragmentDestroyed = false
    var isImageLoaded = false
    var isStoryDone = false
    var isProgressReset = false
    var isHeld = false
    var isAutoPlayEnabled = false
    var shouldTrackPause = false
    var isOverlayVisible = false
    var animationStarted = false
    var unusedCounter = 0
    var unusedOffset = 0f
    var touchDownY = 0f
    var ctaOffset = 0f
    var sessionId: String? = null
    var startTime = 0L
    var lastUpdateTime = 0L

    /**
     * The bookmark slide runs only when the toggle carries an animation.
     */
    val shouldAnimateToggle: Boolean
        get() = storyData?.rightIconsContainer?.toggleButtonContainer?.animation != null

    /**
     * Slide length of the content when the bookmark is selected: a quarter of the screen width.
     */
    val translationDistance: Float
        get() = ViewUtils2.getScreenWidth() / 4f

    /**
     * Duration of the bookmark slide in ms: the toggle animation's own duration, else 300.
     */
    val animationDuration: Long
        get() = storyData?.rightIconsContainer?.toggleButtonContainer?.animation?.containerAnimationConfig?.duration?.toLong() ?: 300L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        storyPageListener = (parentFragment ?: context) as? StoryController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vibesList = arguments?.getSerializable("z_story_type_4_data") as? ZVibesList
        storyData = vibesList?.vibesList?.firstOrNull()?.storyPageData as? ZStoryType4Data
        sessionId = UUID.randomUUID().toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isFragmentDestroyed = false
        _binding = FragmentStoryType4Binding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        val data = storyData
        val icons = data?.rightIconsContainer
        binding.shareIcon.setIconData(icons?.shareIcon)
        binding.shareIcon.visibility = if (icons?.shareIcon == null) View.GONE else View.VISIBLE
        binding.shareIcon.setOnClickListener(MultiTypeClickListener(29, this, data))
        binding.moreIcon.setIconData(icons?.moreIcon)
        binding.moreIcon.visibility = if (icons?.moreIcon == null) View.GONE else View.VISIBLE
        binding.moreIcon.setOnClickListener(ViewClickDispatcher(28, this, data))
        val toggle = icons?.toggleButtonContainer?.toggleButton
        binding.toggleButton.visibility = if (toggle == null) View.GONE else View.VISIBLE
        binding.toggleButton.setOnClickListener {
            toggle?.let {
                it.isSelected = !it.isSelected
                StoryToggleListener(this).onToggleInteracted(it, data?.id ?: "")
            }
        }
        binding.tapRegionView.setOnTouchListener(ZomatoTouchListener(this, 2))
        binding.tapRegionView.setOnLongClickListener(ViewLongClickListener(this, 2))

        when (val media = data?.media?.mediaData) {
            is ImageData -> {
                binding.playerView.visibility = View.GONE
                ViewUtils2.loadImageWithUrl(binding.thumbnail, media.url, StoryImageLoadListener(this))
            }
            is NetworkVideoData -> {
                ViewUtils2.loadImageWithUrl(binding.thumbnail, media.thumbnail?.url)
                binding.loader.visibility = View.VISIBLE
                videoViewModel = StoryVideoViewModel(this, Ref.BooleanRef(), Ref.LongRef(), media).also {
                    lifecycle.addObserver(it)
                    it.setupPlayer(binding.playerView, VideoAllControlsType1Data(media), null)
                }
            }
            else -> binding.playerView.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        if (progressAnimator == null) {
            // An image that loaded while the page was in the background starts its progress here.
            if (isImageLoaded) startProgress(storyData?.duration?.times(1000))
        } else if (!isHeld) {
            progressAnimator?.resume()
        }
        videoViewModel?.playVideo()
    }

    override fun onPause() {
        super.onPause()
        progressAnimator?.pause()
        videoViewModel?.pauseVideo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFragmentDestroyed = true
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        progressAnimator = null
        videoViewModel?.let { lifecycle.removeObserver(it) }
        _binding = null
    }

    /**
     * Starts the progress of an image story; a null duration leaves the bar still.
     */
    fun startProgress(durationMs: Long?) {
        durationMs?.let { startProgressAnimation(it) }
    }

    /**
     * Runs the story bar from 0 to 1000000 over the duration; at its end an auto-scrolling story
     * tells the host the story is over.
     */
    fun startProgressAnimation(duration: Long) {
        val progressBar = _binding?.storyProgressBar ?: return
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 1000000).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isFragmentDestroyed && shouldAutoScroll(this@ZStoryFragmentType4)) {
                        storyPageListener?.onStoryEnd()
                    }
                }
            })
        }
        progressBar.post(ViewActionRunnable(this, 17))
    }

    /**
     * Shows the volume icon for the new state.
     */
    fun setVolumeIcon(isVolumeOn: Boolean) {
        _binding?.volumeIcon?.apply {
            setText(if (isVolumeOn) R.string.icon_font_sound_on else R.string.icon_font_sound_no)
            visibility = View.VISIBLE
        }
    }
}
