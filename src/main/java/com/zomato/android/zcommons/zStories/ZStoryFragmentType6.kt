/*
 * Renders one story page built from stacked, zoomed image layers, an optional top image, a bottom
 * button and left and right tap zones, and drives the hosting story player through a
 * StoryActionsCallback taken from the parent fragment. onCreate reads the page data, onViewCreated
 * binds the views through bindStory, and onStoryPageVisible starts the timer, the animation and
 * the tracking. Becoming visible and finishing the image loads can happen in either order, so
 * three flags coordinate them. startPending defers the start until the views are bound,
 * contentReady records that showLoadedState revealed the content, and animationPending holds the
 * parallax animation until both have happened.
 */
package com.zomato.android.zcommons.zStories

import android.content.Context
import com.zomato.android.zcommons.zStories.StoryActionsCallback.StoryActionsHelpers.pauseStories
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.zStories.data.StoryTapData
import com.zomato.android.zcommons.zStories.data.ZStoryType6Data
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.snippets.ZParallaxImageView
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import kotlin.jvm.internal.Ref

class ZStoryFragmentType6 : BaseCommonsKitFragment(), StoryVisibleCallback {
    var storyData: ZStoryType6Data? = null
    var storyListener: StoryActionsCallback? = null
    var imageContainer: FrameLayout? = null
    var progressBar: ProgressBar? = null
    var bottomButton: ZButton? = null
    var topImage: ZRoundedImageView? = null
    var errorText: ZTextView? = null
    var retryButton: ZButton? = null
    var retryContainer: LinearLayout? = null
    var leftTapView: View? = null
    var rightTapView: View? = null
    /**
     * Set when the page becomes visible before the fragment is added; bindStory consumes it and
     * clears it.
     */
    var startPending = false
    /**
     * When true, the next ACTION_UP on a tap zone resumes the story and clears the flag.
     */
    var pausedByTouch = false
    /**
     * Set only by showLoadedState; onStoryPageVisible and bindStory read it to choose between
     * animating now and deferring.
     */
    var contentReady = false
    var animationPending = false
    /**
     * Holds one entry per parallax item, in order and possibly null, so index i lines up with
     * storyData.parallaxImage[i].
     */
    val parallaxViews = ArrayList<ZParallaxImageView?>()
    /**
     * Pixel overhang of each layer on every side of the container; bindStory also derives
     * scaleFactor from it.
     */
    val dimension = ViewUtils2.scaleByDensity(80)

    var longPressListener = StoryLongClickListener2(this)
    var touchListener: TouchListener = TouchListener()

    override val commonsKitHost: BaseCommonsInterface? get() {
        return null
    }

    /**
     * Called when this story page becomes visible: starts the story timer,
     * the parallax animation and the tracking calls.
     */
    override fun onStoryPageVisible() {
        // If view isn't added yet, defer the whole block to bindStory().
        if (!isAdded) {
            startPending = true
            return
        }

        // The duration is multiplied by 1000 before the player gets it, e.g. 6 becomes 6000; a
        // null duration passes null.
        storyListener?.moveToStory(
            storyData?.duration?.let { duration -> duration * 1000 },
            true,
            storyData,
        )

        // The parallax animation waits until the images are loaded
        if (!contentReady) {
            animationPending = true
        } else {
            playParallaxAnimations()
            animationPending = false
        }

        // Fire the index tracking data trigger
        storyData?.indexTrackingData?.let { trackingData ->
            val network = trackingData.actionData
            // Only API-call actions are fired here; any other action type in indexTrackingData is
            // ignored.
            if (network is ApiCallActionData) {
                ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                    commonsKitTag,
                    network,
                    null,
                )
            }
        }

        // fire tracking
        activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?.let {
                // Runs only while the host activity is neither finishing nor destroyed; the
                // tracking list is wrapped by BaseTrackingData before it is sent.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(
                    BaseTrackingData.fromTrackingDataList(storyData?.trackingDataList),
                )
            }
    }

    inner class TouchListener : View.OnTouchListener {
        override fun onTouch(
            v: View?,
            event: MotionEvent,
        ): Boolean {
            // Each event goes to the view first, so its click and long-click handling still see
            // the gesture.
            v?.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP) {
                // A lift without a touch pause is consumed here. After a touch pause the story
                // resumes, and returning false lets the framework also hand the event to the
                // view's own onTouchEvent.
                if (!pausedByTouch) {
                    return true
                }
                storyListener?.setStoryPaused(false)
                pausedByTouch = false
            }
            return false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // storyListener is null when the parent does not implement StoryActionsCallback, and every
        // callback below is then skipped.
        storyListener = parentFragment as? StoryActionsCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a ZStoryTypePiggybackData under this key, because the non-null
        // cast below throws when the entry is missing or has another type.
        val data = arguments?.getSerializable("zstory_type_data")

        // Only the story at initialIndex is used; storyData stays null when that entry is absent
        // or its page data is not ZStoryType6Data.
        storyData = ListUtils2.getOrNull(
            initialIndex,
            (data as ZStoryTypePiggybackData).stories,
        )?.let { story ->
            story.storyPageData as? ZStoryType6Data
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_story_type6, container, false)

    override fun onDetach() {
        super.onDetach()
        // After detach, calls through storyListener become no-ops.
        storyListener = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        imageContainer = view.findViewById(R.id.imageContainer)
        bottomButton = view.findViewById(R.id.bottomButton)
        topImage = view.findViewById(R.id.topImage)
        errorText = view.findViewById(R.id.errorText)
        retryButton = view.findViewById(R.id.retryButton)
        retryContainer = view.findViewById(R.id.retryContainer)
        leftTapView = view.findViewById(R.id.leftTapView)
        rightTapView = view.findViewById(R.id.rightTapView)
        progressBar = view.findViewById(R.id.progress_bar)
        // bindStory runs last because it reads every view looked up above.
        bindStory()
    }

    /**
     * Rebuilds the page from storyData, then finishes any start that onStoryPageVisible deferred.
     * It can run again on the same view because it first clears the old layers and the
     * parallaxViews list.
     */
    internal fun bindStory() {
        // zoom step per image layer: half the parallax margin relative to the screen width
        val scaleFactor = dimension.toFloat() / 2 / ViewUtils2.getAppScreenWidth().toFloat()

        imageContainer?.removeAllViews()
        parallaxViews.clear()

        // The content stays hidden behind the progress bar until showLoadedState reveals it.
        imageContainer?.visibility = View.INVISIBLE
        progressBar?.visibility = View.VISIBLE

        topImage?.let {
            ViewUtils2.loadImageOrHide(it, storyData?.topImage, null)
        }

        leftTapView?.setOnTouchListener(touchListener)
        leftTapView?.setOnLongClickListener(longPressListener)
        // Left taps go through executeTapAction, which checks connectivity first.
        leftTapView?.setOnClickListener { executeTapAction(storyData?.leftTap) }

        rightTapView?.setOnTouchListener(touchListener)
        rightTapView?.setOnLongClickListener(longPressListener)
        rightTapView?.setOnClickListener {
            // Without rightTap data the right zone advances to the next story, but only when
            // online; offline the tap does nothing.
            if (storyData?.rightTap == null) {
                storyListener?.let { listener ->
                    if (listener.isConnectedToTheInternet()) {
                        listener.nextStory(forceGoNext = true, showCompletionAnimation = true)
                    }
                }
            } else {
                executeTapAction(storyData?.rightTap)
            }
        }
        bottomButton?.apply {
            setDataAndVisibility(
                storyData?.buttonData,
                R.dimen.sushi_spacing_macro,
            )
            // Forces a fixed style on the button: button type 0, white 500 at 0.88 alpha, fixed
            // padding and a 48dp corner radius.
            buttonType = 0
            setButtonColorData(ColorData(
                "white",
                "500",
                alpha = 0.88,
            ))
            ViewUtils2.setPaddingFromResources(this, R.dimen.size24, R.dimen.dimen_14, R.dimen.size24, R.dimen.dimen_14)
            cornerRadius = ViewUtils2.scaleByDensity(48)
            // API-call actions are sent directly as a network call; any other action goes through
            // handleClickAction with the crystal action resolver flow. Nothing happens when
            // storyData or the button's clickAction is null.
            setOnClickListener {
                val data = storyData
                if (data != null) {
                    data.buttonData?.clickAction?.let { clickAction ->
                        val actionData = clickAction.actionData
                        if (actionData is ApiCallActionData) {
                            ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                                commonsKitTag,
                                actionData,
                            )
                        } else {
                            handleClickAction(clickAction, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
                        }
                    }
                }
            }
        }

        // Both counters are created once, and the same pair is handed to every image's load
        // listener, so they tally across all layers of this bind.
        val promoCount = Ref.IntRef()
        val fallbackCount = Ref.IntRef()

        // now inflate parallax layouts
        storyData?.parallaxImage?.forEachIndexed { index, parallaxData ->
            val view = layoutInflater.inflate(
                R.layout.z_full_page_image_view,
                imageContainer,
                false,
            )
            val imageView =
                view.findViewById<ZParallaxImageView>(R.id.image)?.apply {
                    // Each layer fills the container; together with the negative margins below, it
                    // overhangs by dimension on each side.
                    layoutParams = layoutParams?.apply {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }

            // the listener counts finished loads and shows the content once all are done
            ViewUtils2.loadImageWithUrl(
                imageView = imageView,
                url = parallaxData.image?.url,
                loadListener = ParallaxImageLoadListener(fallbackCount, promoCount, this),
            )
            // negative margins leave room for the parallax shift
            ViewUtils2.setMargins(
                imageView,
                dimension.times(-1),
                dimension.times(-1),
                dimension.times(-1),
                dimension.times(-1),
            )
            val shouldIgnoreParallax =
                ListUtils2
                    .getOrNull(index, storyData?.parallaxImage)
                    ?.shouldIgnoreParallax
                    ?: false
            // set the starting zoom for this image unless parallax is ignored for it
            if (!shouldIgnoreParallax) {
                // With dimension at 160 px and a 1080 px screen, scaleFactor is 160 / 2 / 1080 ≈
                // 0.074. Layer 0 then gets about 0.074, layer 1 about 0.148 and layer 2 about
                // 0.222.
                imageView?.setScalingFactor((index + 1) * scaleFactor)
            }

            imageContainer?.addView(view)
            // One entry is added per parallax item, null when the inflated root is not a
            // ZParallaxImageView, which keeps the indexes aligned for playParallaxAnimations.
            parallaxViews.add(view as? ZParallaxImageView)
        }

        // if the page became visible before the views were bound, start it here
        if (startPending) {
            storyListener?.moveToStory(
                storyData?.duration?.let { duration -> duration * 1000 },
                true,
                storyData,
            )
            // Same choice as in onStoryPageVisible: animate now if the images have already loaded,
            // otherwise leave it to showLoadedState.
            if (contentReady) {
                playParallaxAnimations()
                animationPending = false
            } else {
                animationPending = true
            }
            startPending = false
        }
    }

    private fun playParallaxAnimations() {
        // Runs only for the page the player is showing. The tag must equal "f" plus the current
        // position, e.g. position 3 needs tag "f3"; other pages return without animating.
        if ("f${storyListener?.getCurrentPosition()}" != tag) {
            return
        }
        val isDisabled = storyData?.isAnimationEffectDisabled == true

        if (!isDisabled) {
            parallaxViews.forEachIndexed { index, imageView ->
                val ignore = ListUtils2
                    .getOrNull(index, storyData?.parallaxImage)
                    ?.shouldIgnoreParallax ?: false

                // Null entries and layers flagged shouldIgnoreParallax are skipped, matching
                // bindStory, which gave those layers no starting scaling factor.
                if (!ignore && imageView != null) {
                    val duration = 1500
                    // Any running animator on the layer is cancelled before it is replaced, so
                    // repeated visibility does not stack animations.
                    imageView.animatorSet?.cancel()
                    // Each layer animates over 1500 ms, passing its scalingFactor and 1f to
                    // AnimatorUtil.animateScaleXY.
                    imageView.animatorSet =
                        AnimatorUtil.animateScaleXY(
                            imageView,
                            duration.toLong(),
                            imageView.scalingFactor,
                            1f,
                        )
                    imageView.animatorSet?.start()
                }
            }
        }
        // Called even when the animation effect is disabled.
        storyListener?.pauseStories()
    }

    private fun executeTapAction(tapData: StoryTapData?) {
        // With no listener or no connection the whole tap is a no-op, including the swipe-down
        // close.
        if (storyListener?.isConnectedToTheInternet() != true) {
            return
        }
        val actionData = tapData?.tapActionData?.actionData
        val isSwipeDown = tapData?.isSwipeDown ?: false

        actionData?.let {
            if (it is ApiCallActionData) {
                ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                    commonsKitTag,
                    it,
                )
            } else {
                handleClickAction(tapData?.tapActionData, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
            }
        }
        // Runs after the action is dispatched and closes the story player with animation, even
        // when the tap carries no action data.
        if (isSwipeDown) {
            storyListener?.onClickActionFinish(
                finishStoryPlayer = true,
                animate = true,
            )
        }
    }

    companion object {
        /**
         * Position, in the piggyback story list, of the story this fragment shows.
         */
        const val initialIndex = 0

        /**
         * Shows the loaded images and runs the parallax animation if it was waiting.
         */
        fun showLoadedState(fragment: ZStoryFragmentType6) {
            // Hides the progress bar and retry container, and forces the button and top image
            // visible whatever binding decided.
            fragment.imageContainer?.visibility = View.VISIBLE
            fragment.progressBar?.visibility = View.GONE
            fragment.retryContainer?.visibility = View.GONE
            fragment.bottomButton?.visibility = View.VISIBLE
            fragment.topImage?.visibility = View.VISIBLE
            // Setting contentReady lets later visibility calls animate at once instead of
            // deferring.
            fragment.contentReady = true
            if (fragment.animationPending) {
                fragment.playParallaxAnimations()
                fragment.animationPending = false
            }
        }
    }
}
