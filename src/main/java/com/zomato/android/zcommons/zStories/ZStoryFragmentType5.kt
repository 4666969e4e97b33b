/*
 * Shows one full-screen story page built from fragment arguments: a background image or Lottie
 * animation, a top image, a bottom button, and text blocks shown one after another. The parent
 * fragment, when it implements StoryActionsCallback, drives the page through onStoryPageVisible.
 * That call starts the page at once, or defers the start to onViewCreated if the fragment is not
 * yet added. startStory tells the host the total page duration, then showTextContainer fades each
 * block in, waits out its duration and slides it out, with listeners chaining to the next index.
 * The enter and exit animators are kept in fields so that lifecycle pauses, press-and-hold and
 * restarts can pause, resume or cancel them.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import com.zomato.android.zcommons.zStories.StoryActionsCallback.StoryActionsHelpers.moveToStoryWithTracking
import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.utils.ui.CommonsSnippetInteractionProvider
import com.zomato.android.zcommons.zStories.data.TextContainerData
import com.zomato.android.zcommons.zStories.data.ZStoriesNetworkData
import com.zomato.android.zcommons.zStories.data.ZStoryType5Data
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class ZStoryFragmentType5 :
    BaseCommonsKitFragment(), StoryVisibleCallback {
    companion object {
        /**
         * Index of the first text block, and of the story taken from the arguments in onCreate.
         */
        const val INITIAL_INDEX = 0
    }

    var storyData: ZStoryType5Data? = null
    /**
     * Set when the page becomes visible before the fragment is added; onViewCreated consumes and
     * clears it.
     */
    var hasPendingStart: Boolean = false
    /**
     * Holds the current slide-out animator, so pause, resume and cancel can reach it during its
     * start delay.
     */
    var containerAnimatorSet: AnimatorSet? = null
    /**
     * Holds the current fade-slide-in animator of a text block.
     */
    var currentAnimator: Animator? = null
    /**
     * Cleared when the finger lifts in touchListener; nothing in this class sets it to true.
     */
    var isHoldPaused: Boolean = false
    var wasPaused: Boolean = false
    /**
     * Raised by the enter animator's cancel listener and read, then reset, by its end listener.
     */
    var isCancelled: Boolean = false
    var bgImageView: ZRoundedImageView? = null
    var topImageView: ZRoundedImageView? = null
    var bgLottieView: ZLottieAnimationView? = null
    var bottomButton: ZButton? = null
    var textContainer: LinearLayout? = null
    var leftTapView: View? = null
    var rightTapView: View? = null
    var storyHost: StoryActionsCallback? = null
    /**
     * Enter and exit each take half of this, so every text block costs this much on top of its own
     * display duration.
     */
    var containerDurationMs: Long = 1000L

    val longPressListener = StoryLongClickListener(this, 0)
    val touchListener = object : View.OnTouchListener {
        override fun onTouch(
            v: View?,
            event: MotionEvent
        ): Boolean {
            // Forwarding the event by hand keeps the view's own click and long-click detection
            // running while this listener watches for the finger lifting.
            v?.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP) {
                // A lift that ends an ordinary tap returns here with true; only a lift after a
                // hold-pause resumes the host and the animations, then returns false.
                if (!isHoldPaused) return true
                storyHost?.onStoryResume()
                resumeAnimations()
                isHoldPaused = false
            }
            return false
        }
    }

    /**
     * isStarted is true both while delayed and while running, so an exit animator waiting out its
     * delay is paused too; the Lottie view is paused either way.
     */
    fun pauseAnimations() {
        if (currentAnimator != null && currentAnimator?.isStarted == true) {
            currentAnimator?.pause()
        }
        if (containerAnimatorSet != null && containerAnimatorSet?.isStarted == true) {
            containerAnimatorSet?.pause()
        }
        bgLottieView?.pauseAnimation()
    }

    /**
     * Only animators reported as paused are resumed, so one that has already ended is left alone.
     */
    fun resumeAnimations() {
        if (currentAnimator != null && currentAnimator?.isPaused == true) {
            currentAnimator?.resume()
        }
        if (containerAnimatorSet != null && containerAnimatorSet?.isPaused == true) {
            containerAnimatorSet?.resume()
        }
        bgLottieView?.resumeAnimation()
    }

    override val commonsKitHost: BaseCommonsInterface? get() {
        return null
    }

    fun showTextContainer(
        data: TextContainerData?,
        previousIndex: Int
    ) {
        // By precedence this reads "else (null ?: return)", so the method returns when the
        // fragment is not added; otherwise the fragment itself supplies the inflater and
        // resources.
        val context = if (isAdded) this else null ?: return
        val activity = context.activity
        if ((activity == null) || activity.isFinishing()||activity.isDestroyed) {
            return
        }

        // Old blocks are removed and the container is made transparent, ready for the fade-in.
        textContainer?.removeAllViews()
        textContainer?.alpha = 0f

        data?.content?.forEach { item ->
            val itemView =
                context.layoutInflater.inflate(
                    R.layout.single_text_view_layout,
                    textContainer,
                    false
                )
            val titleView = itemView.findViewById<ZTextView>(R.id.title)

            ViewUtils2.bindMarkdownTextWithDefaults(
                titleView,
                ZTextData.create(
                    49,
                    item.title,
                    colorResId = R.color.sushi_white
                )
            )
            // Without a font from the data, the size falls back to the 38sp dimension, which
            // getDimension already returns in pixels.
            if (item.title?.font == null) {
                titleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.text_size_38sp)
                )
            }
            // bottomPadding is given in dp; without it the item gets 8 scaled by density.
            itemView.setPadding(
                0, 0,
                0,
                item.bottomPadding?.let {
                    ViewUtils2.dpToPxTruncated(it)
                } ?: ViewUtils2.scaleByDensity(8)
            )

            textContainer?.addView(itemView)
        }
        // Posting defers the animation to a later message on the view's queue, after the children
        // just added.
        textContainer?.post {
            val container = textContainer!!
            val enterAnimator = AnimatorUtil.fadeSlideIn(
                container,
                containerDurationMs / 2,
                0f
            )
            enterAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    // Android animators call onAnimationCancel before onAnimationEnd, so a
                    // cancelled enter (for example when startStory restarts) schedules no next
                    // block here and only resets the flag.
                    if (isCancelled == false) {
                        val nextIndex = previousIndex + 1
                        val duration = data?.duration
                        // The last block has no successor, so it stays on screen with no exit
                        // animation.
                        if (nextIndex < (storyData?.textContainers?.size ?: 0)) {
                            val nextItem: TextContainerData? =
                                ListUtils2.getSafely(nextIndex, storyData?.textContainers)
                            textContainer?.let {
                                val exitAnimator =
                                    AnimatorUtil.slideOut(it, containerDurationMs / 2, 0f)
                                exitAnimator.addListener(
                                    StoryTextAnimatorListener(
                                        this@ZStoryFragmentType5,
                                        nextItem,
                                        nextIndex
                                    )
                                )
                                exitAnimator.addListener(StoryCancelAnimatorListener(this@ZStoryFragmentType5))
                                // The block stays visible for its duration before sliding out: a
                                // duration of 2 gives a 2000 ms delay, and a missing duration
                                // gives 3000 ms.
                                exitAnimator.startDelay = duration?.times(
                                    1000
                                )?.toLong() ?: 3000L
                                exitAnimator.start()
                                // Storing the exit animator lets pauseAnimations and startStory
                                // reach it while it is still in its delay.
                                containerAnimatorSet = exitAnimator
                            }
                        }
                    } else {
                        isCancelled = false
                    }
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            // This second listener only raises the flag that the end listener above checks.
            enterAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                    isCancelled = true
                }

                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            enterAnimator.start()
            currentAnimator = enterAnimator
        }
    }

    fun startStory() {
        // Without story data there is nothing to play, and the host is not told.
        val safeData = storyData ?: return
        var totalStoryDurationMs = 0L
        // Worked example: two blocks with durations 2 and none give (2000 + 1000) + (3000 + 1000)
        // = 7000 ms, covering each block's enter, hold and exit.
        safeData.textContainers?.forEach { container ->
            totalStoryDurationMs += ((container.duration?.times(1000))?.toLong()
                ?: 3000L) + containerDurationMs
        }
        storyHost?.moveToStoryWithTracking(totalStoryDurationMs, safeData)
        bgLottieView?.playAnimation()
        // Cancelling stops any earlier sequence; the enter animator's cancel flag keeps that old
        // chain from scheduling another block.
        currentAnimator?.cancel()
        containerAnimatorSet?.cancel()
        // No block is shown when the list is empty or null.
        val firstItem: TextContainerData? = ListUtils2.getSafely(INITIAL_INDEX, storyData?.textContainers)
        if (firstItem != null)
            showTextContainer(firstItem, INITIAL_INDEX)
        (safeData.indexTrackingData?.actionData as? ApiCallActionData)?.let { actionData ->
            ClickActionApiOnTapExecutionHelper.triggerNetworkCall(this.commonsKitTag, actionData, null)
        }
        // The network call above fires only when the tracking action is an ApiCallActionData; the
        // impression is tracked only while the activity is alive.
        activity?.takeIf {
            !(it.isFinishing || it.isDestroyed)
        }?.let {
            AtomicLibGlobals.provider?.trackingProvider?.trackImpression(
                BaseTrackingData.fromTrackingDataList(storyData?.trackingDataList)
            )
        }
    }

    /**
     * Heart (like) state of the story; ClickActionListener kind 22 toggles it. Worked out: the tap
     * likes/unlikes the page. A guess: this version has no heart view or like data, so only the flag flips.
     */
    var isHeartSelected: Boolean = false

    fun onHeartClicked() {
        isHeartSelected = !isHeartSelected
    }

    /**
     * Click tracking and the click action both need a live activity; the source key marks the
     * action as coming from this story type.
     */
    fun handleBottomButtonTap() {
        activity?.takeIf { !(it.isFinishing || it.isDestroyed) }?.let {
            AtomicLibGlobals.provider?.trackingProvider?.trackClick(storyData?.bottomButton)
            CommonsSnippetInteractionProvider(
                commonsKitTag,
                requireActivity(),
                "key_interaction_source_story_type_5"
            ).handleClickAction(storyData?.bottomButton?.clickAction)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is the parent fragment only when it implements StoryActionsCallback; otherwise
        // it stays null and every host call is skipped.
        storyHost = (parentFragment as? StoryActionsCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first story in the argument data is used. If the argument, the list or the cast
        // is missing, storyData stays null, the views are left unbound and startStory does
        // nothing.
        val piggybackData = arguments?.getSerializable(
            "zstory_type_data"
        ) as? ZStoryTypePiggybackData

        val storyNetworkData: ZStoriesNetworkData? =
            ListUtils2.getSafely(INITIAL_INDEX, piggybackData?.stories)
        val data = storyNetworkData?.storyPageData as? ZStoryType5Data

        storyData = data
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_z_stories_type_5, container, false)
    }

    /**
     * Lifecycle pause and resume reuse the same paths as press-and-hold.
     */
    override fun onPause() {
        super.onPause()
        pauseAnimations()
    }

    override fun onResume() {
        super.onResume()
        resumeAnimations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bgImageView = view.findViewById(R.id.bgImage)
        topImageView = view.findViewById(R.id.topImage)
        bgLottieView = view.findViewById(R.id.bg_lottie_view)
        bottomButton = view.findViewById(R.id.bottomButton)
        leftTapView = view.findViewById(R.id.leftTapView)
        rightTapView = view.findViewById(R.id.rightTapView)
        textContainer = view.findViewById(R.id.textContainer)

        // Views are bound only when story data exists; the pending start below runs either way.
        storyData?.let { safeStoryData ->
            bottomButton?.setOnClickListener { handleBottomButtonTap() }
            val bgImageData = safeStoryData.bgImage
            val animationData: AnimationData? = bgImageData?.animationData
            topImageView?.let { ViewUtils2.loadImageOrHide(it, storyData?.topImage, null) }
            // The image is the default background; the Lottie view replaces it only when an
            // animation URL is present.
            bgLottieView?.visibility = View.GONE
            bgImageView?.visibility = View.VISIBLE
            val bgImage = safeStoryData.bgImage
            ViewUtils2.loadImageWithUrl(
                bgImageView,
                (bgImage
                ?: storyData?.bgImage?.animationData?.fallbackImage)?.url,
            )
            if (animationData?.url.isNullOrEmpty().not()) {
                animationData?.let {
                    bgImageView?.visibility = View.GONE
                    bgLottieView?.visibility = View.VISIBLE
                    // The repeat count defaults to 0, which in Lottie plays the animation once.
                    bgLottieView?.repeatCount = it.repeatCount ?: 0
                    bgLottieView?.setAnimationFromUrl(it.url!!)
                    // The animation is loaded but held paused until startStory plays it.
                    bgLottieView?.pauseAnimation()
                }
            }
            leftTapView?.setOnTouchListener(touchListener)
            leftTapView?.setOnLongClickListener(longPressListener)
            // A plain tap on the left view goes back a story, and a plain tap on the right view
            // goes forward.
            leftTapView?.setOnClickListener {
                storyHost?.moveToPreviousStory()
            }

            rightTapView?.setOnTouchListener(touchListener)
            rightTapView?.setOnLongClickListener(longPressListener)
            rightTapView?.setOnClickListener {
                storyHost?.moveToNextStory()
            }

            bottomButton?.apply {
                setDataAndVisibility(
                    storyData?.bottomButton,
                    R.dimen.sushi_spacing_macro
                )
                setButtonType(0)
                setButtonColorData(
                    ColorData(
                        "white",
                        "500",
                        null,
                        null,
                        0.88
                    )
                )
                ViewUtils2.setPaddingFromResources(
                    this, R.dimen.size24, R.dimen.dimen_14,
                    R.dimen.size24, R.dimen.dimen_14
                )
                cornerRadius = this@ZStoryFragmentType5.resources.getDimensionPixelSize(
                    R.dimen.size_48
                )

            }
            bottomButton?.setOnClickListener {
                handleBottomButtonTap()
            }
        }
        // A visibility signal that arrived before the fragment was added is replayed here, now
        // that the views exist.
        if (hasPendingStart) {
            startStory()
            hasPendingStart = false
        }
    }


    override fun onStoryPageVisible() {
        // When the fragment is not yet added, the start is deferred to onViewCreated through
        // hasPendingStart.
        if (isAdded) {
            startStory()
        } else {
            hasPendingStart = true
        }
    }
}
