/*
 * Drives one screen of a hand-cricket match: it inflates the layout, caches its views, optionally
 * plays a matching intro, and then redraws whatever match state HCGamePlayViewModel publishes. In
 * a demo game the match starts at once from a bundled JSON file. Otherwise both player panels
 * slide in from off-screen, the right avatar slot may cycle through several images, and the match
 * is started after a random 2–3 second delay. After that, four LiveData streams feed the view
 * code: container data, a match state (bottom images, bottom text, focus dimming), a pending state
 * (Lottie clips, then a center-image pop-in, then the side score panels), and click actions routed
 * to handleClickAction. One main-thread Handler carries every delayed task, and both onDestroy and
 * bindBottomText clear all of its pending tasks at once.
 */
package com.zomato.gamification.handcricket.gameplay

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.AlertPopupHelper
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.views.gameButton.GameButtonType1
import com.zomato.android.zcommons.utils.ShareUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ScreenshotActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType3
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref

/**
 * Holds no game logic of its own; rules and data flow come from viewModel and its repo, and this
 * class only maps states onto views and actions onto navigation.
 */
class HCGamePlayFragment : Fragment() {
    /**
     * Read once from the "initmodel" argument in onViewCreated; nearly every setup step
     * dereferences it, and the view model factory requires it non-null.
     */
    internal var initModel: HCGamePlayInitModel? = null
    /**
     * Created in onViewCreated through ViewModelProvider and scoped to this fragment, so the same
     * instance and its LiveData survive a configuration change.
     */
    internal var viewModel: HCGamePlayViewModel? = null
    private var rootContainer: FrameLayout? = null
    private var topContainer: LinearLayout? = null
    private var bottomContainer: LinearLayout? = null
    private var bgContainer: LinearLayout? = null
    private var leftParentContainer: LinearLayout? = null
    private var rightParentContainer: LinearLayout? = null
    internal var topBgImage: ZRoundedImageView? = null
    internal var bottomBgImage: ZRoundedImageView? = null
    internal var topLeftImage: ZRoundedImageView? = null
    internal var topRightImage: ZRoundedImageView? = null
    internal var topCenterImage: ZRoundedImageView? = null
    internal var centerImage: ZRoundedImageView? = null
    internal var centerAnimation: ZLottieAnimationView? = null
    internal var leftAnimation: ZLottieAnimationView? = null
    internal var rightAnimation: ZLottieAnimationView? = null
    internal var bottomAnimation: ZLottieAnimationView? = null
    private var bottomImageGrid: GridLayout? = null
    private var bottomTextLayout: LinearLayout? = null
    private var bottomText: ZTextView? = null
    private var bottomTextImage: ZRoundedImageView? = null
    private var leftTopContainer: ZTrapezium? = null
    private var leftBottomContainer: ZTrapezium? = null
    private var leftContainerImage: ZRoundedImageView? = null
    private var rightTopContainer: ZTrapezium? = null
    private var rightBottomContainer: ZTrapezium? = null
    private var rightContainerImage: ZRoundedImageView? = null
    private var leftTopContainerText: ZTextView? = null
    private var leftBottomContainerText: ZTextView? = null
    private var rightTopContainerText: ZTextView? = null
    private var rightBottomContainerText: ZTextView? = null
    private var leftBottomContainer2: ZTrapezium? = null
    private var leftBottomContainerItems: LinearLayout? = null
    private var rightBottomContainer2: ZTrapezium? = null
    private var rightBottomContainerItems: LinearLayout? = null
    private var leftContainerEndImage: ZRoundedImageView? = null
    private var rightContainerEndImage: ZRoundedImageView? = null
    internal var pendingBottomImage: Pair<ImageData, String>? = null

    /**
     * Shared queue for the delayed initMatch call and for the switch to the alternate bottom text;
     * each removeCallbacksAndMessages(null) on it drops every pending task, not only the one its
     * caller scheduled.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Together with isAnimationPlaying, gates startLottieAnimations; both must be true before a
     * pending state plays its left and right clips.
     */
    internal var isCenterAnimationReady = false
    internal var isAnimationPlaying = false

    /**
     * Player views of the matching intro; in a non-demo game they start one screen width
     * off-screen and animate back to their laid-out place.
     */
    internal var leftPlayerContainer: ZTrapezium? = null
    internal var leftPlayerContainerText: ZTextView? = null
    internal var rightPlayerContainer: ZTrapezium? = null
    internal var rightPlayerContainerText: ZTextView? = null

    internal var leftPlayerImageBg: View? = null
    internal var rightPlayerImageBg: View? = null
    internal var leftPlayerImage: ZRoundedImageView? = null
    internal var rightPlayerImage: ZRoundedImageView? = null

    internal var leftPlayerBg: View? = null
    internal var rightPlayerBg: View? = null
    /**
     * Container for the cycling right-hand avatars; it is given rounded corners and receives two
     * image views when initModel supplies at least two images, and is hidden otherwise.
     */
    internal var rightImageSv: FrameLayout? = null

    /**
     * Hidden straight away in a demo game, where no matching intro is shown.
     */
    internal var matchingScreenContainer: FrameLayout? = null

    internal var centerContainer: FrameLayout? = null
    internal var centerContainerTopContainer: LinearLayout? = null
    internal var centerContainerCard: LinearLayout? = null
    internal var centerContainerTopImage: ZRoundedImageView? = null
    internal var centerContainerBottomImage: ZRoundedImageView? = null
    internal var centerContainerBottomButton: GameButtonType1? = null
    internal var bottomButton: GameButtonType1? = null
    /**
     * Only read by updateFocusAlpha, which checks which of the two is visible when a tooltip asks
     * to be focused.
     */
    internal var tooltipTop: View? = null
    internal var tooltipBottom: View? = null
    /** Covers the screen; its alpha is the state's overlay_alpha. */
    internal var overlayView: View? = null

    /**
     * Inflates the layout only; all view lookups and binding happen in onViewCreated, after the
     * view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_hc_game_play, container, false)

    /**
     * Clearing the handler keeps a delayed initMatch or bottom-text switch from running after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Order matters here: the init model is read first, views are cached, demo data is loaded
     * before the view model is built, and observers are attached only after any intro is set up.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast yields null both when the argument is missing and when it holds another
        // type.
        initModel = arguments?.getSerializable("initmodel") as? HCGamePlayInitModel

        // Without an init model the screen cannot be built, so the host is sent back and the
        // method returns before any view is looked up or any observer is attached.
        initModel ?: run {
            activity?.onBackPressed()
            return
        }

        // Each lookup caches a view from fragment_hc_game_play; any id absent from that layout
        // leaves its field null, and the safe calls below then skip it.
        rootContainer = view.findViewById(R.id.root_container)
        val leftContainer = view.findViewById<FrameLayout>(R.id.left_container)
        val rightContainer = view.findViewById<FrameLayout>(R.id.right_container)

        topContainer = view.findViewById(R.id.top_container)
        bottomContainer = view.findViewById(R.id.bottom_container)
        topBgImage = view.findViewById(R.id.top_bg_image)
        bottomBgImage = view.findViewById(R.id.bottom_bg_image)
        topLeftImage = view.findViewById(R.id.top_left_image)
        topRightImage = view.findViewById(R.id.top_right_image)
        topCenterImage = view.findViewById(R.id.top_center_image)
        centerImage = view.findViewById(R.id.center_image)
        centerAnimation = view.findViewById(R.id.center_animation)
        leftAnimation = view.findViewById(R.id.left_animation)
        rightAnimation = view.findViewById(R.id.right_animation)
        bottomAnimation = view.findViewById(R.id.bottom_animation)
        bottomImageGrid = view.findViewById(R.id.bottom_image_grid)
        bottomTextLayout = view.findViewById(R.id.bottom_text_layout)
        bottomText = view.findViewById(R.id.bottom_text)
        bottomTextImage = view.findViewById(R.id.bottom_text_image)
        leftTopContainer = view.findViewById(R.id.left_top_container)
        leftBottomContainer = view.findViewById(R.id.left_bottom_container)
        leftContainerImage = view.findViewById(R.id.left_container_image)
        rightTopContainer = view.findViewById(R.id.right_top_container)
        rightBottomContainer = view.findViewById(R.id.right_bottom_container)
        rightContainerImage = view.findViewById(R.id.right_container_image)
        leftTopContainerText = view.findViewById(R.id.left_top_container_text)
        leftBottomContainerText = view.findViewById(R.id.left_bottom_container_text)
        rightTopContainerText = view.findViewById(R.id.right_top_container_text)
        rightBottomContainerText = view.findViewById(R.id.right_bottom_container_text)
        leftBottomContainer2 = view.findViewById(R.id.left_bottom_container_2)
        leftBottomContainerItems = view.findViewById(R.id.left_bottom_container_items)
        rightBottomContainer2 = view.findViewById(R.id.right_bottom_container_2)
        rightBottomContainerItems = view.findViewById(R.id.right_bottom_container_items)
        leftContainerEndImage = view.findViewById(R.id.left_container_end_image)
        rightContainerEndImage = view.findViewById(R.id.right_container_end_image)

        leftPlayerContainer = view.findViewById(R.id.left_player_container)
        leftPlayerContainerText =
            view.findViewById(R.id.left_player_container_text)
        rightPlayerContainer = view.findViewById(R.id.right_player_container)
        rightPlayerContainerText =
            view.findViewById(R.id.right_player_container_text)
        leftPlayerImage = view.findViewById(R.id.left_player_image)
        leftPlayerImageBg = view.findViewById(R.id.left_player_image_bg)
        rightPlayerImageBg = view.findViewById(R.id.right_player_image_bg)
        rightPlayerImage = view.findViewById(R.id.right_player_image)
        leftPlayerBg = view.findViewById(R.id.left_player_bg)
        rightPlayerBg = view.findViewById(R.id.right_player_bg)
        rightImageSv = view.findViewById(R.id.right_image_sv)

        matchingScreenContainer = view.findViewById(R.id.matching_screen_container)

        centerContainer = view.findViewById(R.id.center_container)
        centerContainerTopContainer = view.findViewById(R.id.center_container_top_container)
        centerContainerCard = view.findViewById(R.id.center_container_card)
        centerContainerTopImage = view.findViewById(R.id.center_container_top_image)
        centerContainerBottomImage = view.findViewById(R.id.center_container_bottom_image)
        centerContainerBottomButton = view.findViewById(R.id.center_container_bottom_button)
        bottomButton = view.findViewById(R.id.bottom_button)
        tooltipTop = view.findViewById(R.id.tooltip_top)
        tooltipBottom = view.findViewById(R.id.tooltip_bottom)
        overlayView = view.findViewById(R.id.overlay_view)
        bgContainer = view.findViewById(R.id.bg_container)
        leftParentContainer = view.findViewById(R.id.left_parent_container)
        rightParentContainer = view.findViewById(R.id.right_parent_container)

        // Pushes the top row below the status bar so it is not drawn under it.
        ViewUtils2.setOptionalMarginsIfChanged(topContainer, marginTop = ViewUtils.getStatusBarHeight())

        // The bottom margin follows the system window inset, so the bottom row stays above a
        // navigation bar; returning insets unconsumed lets other views still receive them.
        this.view?.setOnApplyWindowInsetsListener { _, insets ->
            ViewUtils2.setOptionalMarginsIfChanged(bottomContainer, marginBottom = insets.systemWindowInsetBottom)
            insets
        }

        // For a demo game the match data comes from the bundled asset demo.json and is stored on
        // the init model before the factory reads it.
        if (initModel?.isDemoGame == true) {
            initModel?.let { model ->
                val gson = CommonsKitHelper.getGson()
                val context = requireContext()
                // An IOException leaves json null, and Gson returns null for a null string, so
                // demoData then ends up null instead of the call failing.
                val json: String? =
                    try {
                        val stream = context.assets.open("demo.json")
                        // The buffer is sized from available() and filled by a single read call,
                        // so the whole asset is expected to arrive in one read.
                        val bytes = ByteArray(stream.available())
                        stream.read(bytes)
                        stream.close()
                        String(bytes, StandardCharsets.UTF_8)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                model.demoData = (
                    gson.fromJson(json, HCGamePlayMatchDetailsData::class.java) as HCGamePlayMatchDetailsData?
                )
            }
        }
        // The !! holds because the method already returned when initModel was null; the local name
        // shadows the field, which is why the field is reached through this.viewModel.
        val viewModel: HCGamePlayViewModel.Factory =
            HCGamePlayViewModel.Factory(initModel!!)

        this.viewModel = ViewModelProvider(this, viewModel).get(HCGamePlayViewModel::class.java)

        // A demo game skips the matching screen and starts the match at once, with no artificial
        // delay.
        if (initModel?.isDemoGame == true) {
            matchingScreenContainer?.visibility = View.GONE
            this.viewModel?.repo?.initMatch(false)
        } else {
            // Each intro view is first shifted by one full screen width (for example 1080 px) so
            // it begins off-screen; the animate() calls further down bring it back to translationX
            // 0.
            val sw: Int = ViewUtils2.getScreenWidth()

            /* Setting the data pre animation */
            leftPlayerContainer?.translationX = sw * -1f
            leftPlayerContainerText?.translationX = sw * -1f
            leftPlayerImage?.translationX = sw * -1f
            leftPlayerBg?.translationX = sw * -1f
            leftPlayerImageBg?.translationX = sw * -1f
            rightPlayerContainer?.translationX = sw * 1f
            rightPlayerContainerText?.translationX = sw * 1f
            rightPlayerImage?.translationX = sw * 1f
            rightPlayerBg?.translationX = sw * 1f
            rightPlayerImageBg?.translationX = sw * -1f
            // A gradient is applied only when the model has one and it turns into a drawable;
            // otherwise the layout's own background is kept.
            val leftBgGradient = initModel?.leftBgGradient
            if (leftBgGradient != null) {
                val drawable =
                    leftBgGradient.getLinearGradientColorDrawable(requireContext())
                if (drawable != null) {
                    leftPlayerBg?.background = drawable
                }
            }
            val rightBgGradient = initModel?.rightBgGradient
            if (rightBgGradient != null) {
                val drawable =
                    rightBgGradient.getLinearGradientColorDrawable(requireContext())
                if (drawable != null) {
                    rightPlayerBg?.background = drawable
                }
            }

            // A transparent fill with a thin half-white border draws a ring around the player
            // avatar.
            leftPlayerImageBg?.apply {
                ViewUtils2.setBackgroundWithBorder(
                    this,
                    ResourceUtils.getColor(R.color.color_transparent),
                    ResourceUtils.getColor(R.color.color_white_alpha_fifty),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                )
            }

            // The size is set before the image loads, so the avatar takes the image's aspect ratio
            // based on size130.
            leftPlayerImage?.apply {
                ViewUtils2.applyAspectRatio(
                    this,
                    initModel?.leftContainer?.image,
                    1f,
                    R.dimen.size130
                )
            }
            leftPlayerImage?.apply {
                ViewUtils2.loadImageOrHide(
                    this,
                    initModel?.leftContainer?.image,
                    null
                )
            }
            // The left panel is slanted TOP_RIGHT and the right one TOP_LEFT, so the two
            // trapeziums mirror each other across the screen.
            leftPlayerContainer?.applyStyle(
                ZTrapezium.Direction.TOP_RIGHT,
                initModel?.leftContainer?.topContainer?.bgGradient,
                initModel?.leftContainer?.topContainer?.borderColor,
                resources.getDimensionPixelSize(R.dimen.size_3)
            )
            leftPlayerContainerText?.apply {
                ViewUtils2.bindMarkdownTextWithDefaults(
                    this,
                    ZTextData.create(
                        48,
                        initModel?.leftContainer?.topContainer?.title,
                        textColorRes = R.color.sushi_white
                    )
                )
            }

            // Styled exactly like the left ring, giving both avatars a matching border.
            rightPlayerImageBg?.apply {
                ViewUtils2.setBackgroundWithBorder(
                    this,
                    ResourceUtils.getColor(R.color.color_transparent),
                    ResourceUtils.getColor(R.color.color_white_alpha_fifty),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                )
            }
            rightPlayerImage?.apply {
                ViewUtils2.applyAspectRatio(
                    this,
                    initModel?.rightContainer?.image,
                    1f,
                    R.dimen.size130
                )
            }
            rightPlayerImage?.apply {
                ViewUtils2.loadImageOrHide(
                    this,
                    initModel?.rightContainer?.image,
                    null
                )
            }
            rightPlayerContainer?.applyStyle(
                ZTrapezium.Direction.TOP_LEFT,
                initModel?.rightContainer?.topContainer?.bgGradient,
                initModel?.rightContainer?.topContainer?.borderColor,
                resources.getDimensionPixelSize(R.dimen.size_3)
            )
            rightPlayerContainerText?.apply {
                ViewUtils2.bindMarkdownTextWithDefaults(
                    this,
                    ZTextData.create(
                        48,
                        initModel?.rightContainer?.topContainer?.title,
                        textColorRes = R.color.sushi_white
                    )
                )
            }

            // Only the first radius argument is non-zero, which rounds the right image slot with
            // the size65 dimension.
            ViewUtils2.setRoundedCorners(
                ResourceUtils.getDimensionPixelSize(R.dimen.size65),
                0,
                rightImageSv
            )

            // Every slide-in starts in the same frame with ViewPropertyAnimator's default
            // duration, so both panels arrive together.
            leftPlayerImageBg?.animate()?.translationX(0f)?.start()
            leftPlayerImage?.animate()?.translationX(0f)?.start()
            leftPlayerContainer?.animate()?.translationX(0f)?.start()
            leftPlayerContainerText?.animate()?.translationX(0f)?.start()
            leftPlayerBg?.animate()?.translationX(0f)?.start()
            rightPlayerImage?.animate()?.translationX(0f)?.start()
            rightPlayerContainer?.animate()?.translationX(0f)?.start()
            rightPlayerContainerText?.animate()?.translationX(0f)?.start()
            rightPlayerBg?.animate()?.translationX(0f)?.start()
            rightPlayerImageBg?.animate()?.translationX(0f)?.start()

            // With two or more images the static right avatar is replaced by two stacked image
            // views that slide upward in turn.
            val images = initModel?.rightImages

            if (images != null && images.size >= 2) {
                rightPlayerImage?.visibility = View.GONE
                // A mutable box shared by reference with the animator listeners, so that all of
                // them read and advance the same image index.
                val indexPlayer = Ref.IntRef()
                // Offset of the off-screen slot: an image waits 150 dp below the visible frame and
                // leaves 150 dp above it.
                val yTranslation = ViewUtils2.dpToPx(150f).toFloat()

                // The first visible image, loaded from index 0.
                val currentImage =
                    ZRoundedImageView(
                        requireContext()
                    )

                ViewUtils2.loadImageOrHide(
                    currentImage,
                    ListUtils2.getItemAt(indexPlayer.element, images) as ImageData?,
                    null
                )

                // Both -1 arguments are MATCH_PARENT, so each image fills rightImageSv and the two
                // overlap at the same spot.
                rightImageSv?.addView(currentImage, -1, -1)

                // After this step the index is 1, which picks the image for the second view.
                indexPlayer.element += 1

                val nextImage =
                    ZRoundedImageView(
                        requireContext()
                    )
                ViewUtils2.loadImageOrHide(
                    nextImage,
                    ListUtils2.getItemAt(indexPlayer.element, images) as ImageData?,
                    null
                )

                rightImageSv?.addView(nextImage, -1, -1)
                // The second view starts one slot below, hidden until its incoming animation lifts
                // it into place.
                nextImage.translationY = yTranslation

                // Leaves the index at the next image not yet shown, wrapping to 0: with three
                // images it becomes 2, with two images it becomes 0.
                indexPlayer.element = (indexPlayer.element + 1) % images.size

                // Four 500 ms translations: each of the two views has an outgoing move (0 to -150
                // dp) and an incoming move (150 dp to 0).
                val animatorOutgoing =
                    ObjectAnimator.ofFloat(
                        nextImage,
                        View.TRANSLATION_Y,
                        0f,
                        -1 * yTranslation
                    ).apply { duration = 500 }

                val animatorIncoming =
                    ObjectAnimator.ofFloat(
                        nextImage,
                        View.TRANSLATION_Y,
                        yTranslation,
                        0f
                    ).apply { duration = 500 }

                val animatorOutgoingPrevious =
                    ObjectAnimator.ofFloat(currentImage, View.TRANSLATION_Y, 0f, -1 * yTranslation)
                        .apply { duration = 500 }

                val animatorIncomingPrevious =
                    ObjectAnimator.ofFloat(currentImage, View.TRANSLATION_Y, yTranslation, 0f)
                        .apply { duration = 500 }

                // The listener objects below chain the four animators into a loop; which image
                // each view shows next depends on indexPlayer, which those listeners can advance.
                animatorOutgoingPrevious.addListener(
                    MatchingAnimationListener(
                        this,
                        animatorIncomingPrevious,
                        currentImage,
                        animatorOutgoing,
                        animatorIncoming,
                        images,
                        indexPlayer
                    )
                )

                // Links the end of the first view's incoming move to its outgoing animator.
                animatorIncomingPrevious.addListener(
                    RestartDelayListener(animatorOutgoingPrevious)
                )

                // After a 1000 ms pause the first image slides up and out, in step with the second
                // image sliding in below.
                animatorOutgoingPrevious.startDelay = 1000
                animatorOutgoingPrevious.start()

                // Receives the second view, the image list and the shared index together with the
                // incoming animator it is chained to.
                animatorOutgoing.addListener(
                    ImageCycleAnimatorListener(
                        nextImage,
                        images,
                        indexPlayer,
                        animatorIncoming
                    )
                )

                // Links the end of the second view's incoming move back to its outgoing animator.
                animatorIncoming.addListener(LoopAnimatorListener(animatorOutgoing))
                // Same 1000 ms delay as the first view's outgoing move, so the swap of the two
                // images starts at the same moment.
                animatorIncoming.startDelay = 1000

                // Start the loop
                animatorIncoming.start()
            } else {
                // With no image list or only one image there is nothing to cycle, so the slot is
                // hidden and the rightPlayerImage bound above stays visible.
                rightImageSv?.apply {
                    visibility = View.GONE
                }
            }

            // Math.random() is in [0, 1), so the wait is between 2000 and 2999 ms; a draw of 0.4
            // gives 2400 ms.
            val delayTime = ((Math.random() * 1000) + 2000).toLong()
            // Posted on mainHandler, so onDestroy drops it if the fragment goes away first, and so
            // does any earlier removeCallbacksAndMessages call from bindBottomText.
            mainHandler.postDelayed({
                this.viewModel?.repo?.initMatch(false)
            }, delayTime)
        }

        /*Observers*/

        this.viewModel?.containerLiveData?.observe(viewLifecycleOwner) {
            // ImageTitleObserver is built per emission with this fragment and invoked with the
            // container value.
            ImageTitleObserver(this)(it)
        }

        // Observers use viewLifecycleOwner, so updates stop when the view is destroyed; the !!
        // throws NullPointerException if a null state is ever posted.
        this.viewModel?.matchStateLiveData?.observe(viewLifecycleOwner) {
            renderMatchState(it!!)
        }

        // Pending states go through the Lottie gate instead of being drawn directly; when the gate
        // is closed such a state is not drawn by this observer.
        this.viewModel?.pendingMatchStateLiveData?.observe(viewLifecycleOwner) {
            startLottieAnimations(it!!)
        }

        // Every action emitted by the view model goes through the same routing as view clicks.
        this.viewModel?.actionLiveData?.observe(viewLifecycleOwner) {
            handleClickAction(it)
        }
        // Reached only when initModel was non-null, after both the demo and the non-demo setup.
        UIKitTrackingDispatcher.dispatchAllTrackingData(initModel, "page_success", null, null, null)
    }

    /**
     * Images are bound before the text because bindBottomText picks its bottom margin from the
     * image grid's visibility; the focus dimming runs last.
     */
    internal fun renderMatchState(matchState: HCGamePlayMatchState) {
        bindBottomImages(matchState)
        bindBottomText(matchState)
        updateFocusAlpha(matchState)
    }

    /**
     * Delegates to RemoveMatchingScreenAction, built for this fragment and invoked at once.
     */
    internal fun removeMatchingScreen() {
        RemoveMatchingScreenAction(this)()
    }

    /**
     * Known action types are handled here and return early; any other type falls through to
     * ZomatoClickActionHandler at the end.
     */
    fun handleClickAction(data: ActionItemData?) {
        if (data == null) {
            return
        }
        // Actions are dropped while the fragment is detached or its activity is finishing or
        // destroyed, since most branches need a live activity.
        val hostActivity = (if (isAdded) this else null)?.activity ?: return
        if (hostActivity.isFinishing || hostActivity.isDestroyed) {
            return
        }
        // Each branch returns, so a matched type never also reaches the generic handler below,
        // even when its actionData has the wrong type.
        when (data.actionType) {
            "get_next_state" -> {
                // Asks the repo for the next match states; their arrival shows up again through
                // the LiveData observers.
                viewModel?.repo?.fetchNextMatchStates(false)
                return
            }
            "screenshot" -> {
                // A screenshot action without ScreenshotActionData is ignored.
                val screenshotData = data.actionData as? ScreenshotActionData ?: return
                try {
                    val root = rootContainer
                    // Drawing into a bitmap needs a laid-out root; at zero width or height nothing
                    // is captured and the action ends silently.
                    if (root != null && root.height != 0 && root.width != 0) {
                        // The current visibility of the two top corner images is saved so it can
                        // be restored after they are kept out of the capture.
                        val topLeftVisibility = topLeftImage?.visibility ?: View.INVISIBLE
                        val topRightVisibility = topRightImage?.visibility ?: View.INVISIBLE
                        topLeftImage?.visibility = View.INVISIBLE
                        topRightImage?.visibility = View.INVISIBLE
                        // An ARGB_8888 bitmap matches the root's exact size; drawing the root into
                        // it renders the whole screen as it is now.
                        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                        root.draw(Canvas(bitmap))
                        // The share helper receives an images folder under the app's private files
                        // directory.
                        val file = File("${context?.filesDir}${File.separator}images")
                        ShareUtils.shareScreenshot(
                            context,
                            bitmap,
                            file,
                            screenshotData.message ?: "",
                            screenshotData.trackingDataList
                        )
                        // Puts the corner images back as they were once the bitmap has been handed
                        // over.
                        topLeftImage?.visibility = topLeftVisibility
                        topRightImage?.visibility = topRightVisibility
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
                return
            }
            "post_demo_action" -> {
                // Routes the init model's post-demo action back through this method; when it is
                // null the first guard returns.
                handleClickAction(initModel?.postDemoActionItem)
                return
            }
            "dismiss_page" -> {
                (data.actionData as? ActionItemData)?.let { handleClickAction(it) }
                // Any nested action is handled first, and then the host activity is closed.
                activity?.let { ListUtils2.closeActivity(it) }
                return
            }
            "custom_alert" -> {
                (data.actionData as? AlertData)?.let {
                    // Buttons in the dialog resolve their actions back into this same method, so
                    // they follow the same routing.
                    AlertPopupHelper.showCustomAlertDialog(
                        activity,
                        it,
                        object : AlertPopupHelper.ActionResolver {
                            override fun resolveAction(data: ActionItemData) {
                                handleClickAction(data)
                            }
                        }
                    )
                }
                return
            }
        }
        // Fallback for every other action type.
        ZomatoClickActionHandler.handleAction(data, activity, context = context)
    }

    /**
     * Fills the existing children of bottomImageGrid by index, not by creating views, so the
     * layout's child count limits how many images can be shown.
     */
    internal fun bindBottomImages(matchState: HCGamePlayMatchState) {
        val bottomImages = matchState.bottomImages
        if (bottomImages != null) {
            bottomImageGrid?.visibility = View.VISIBLE
            // Three columns with three gaps: with a 1080 px screen and dimen_16 at 48 px, each
            // cell is (1080 - 144) / 3 = 312 px wide.
            val size =
                (ViewUtils2.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dimen_16) * 3) / 3

            // getChildAt returns null for an index past the last child, so the cast fails and
            // extra images are skipped.
            bottomImages.forEachIndexed { index, bottomImageData ->
                val rounded =
                    bottomImageGrid?.getChildAt(index) as? ZRoundedImageView

                rounded?.apply {
                    val imageData =
                        bottomImageData.imageDataBasedOnState

                    // Layout params are reassigned only when the width differs, avoiding a
                    // relayout on every state update.
                    if (layoutParams.width != size) {
                        layoutParams =
                            layoutParams?.apply {
                                width = size
                                // The height follows the image's aspect ratio, with a missing
                                // ratio treated as 1: a 312 px cell with ratio 1.5 gets 208 px,
                                // and with no ratio 312 px.
                                height = (size / (imageData?.aspectRatio ?: 1f)).toInt()
                            }
                    }

                    ViewUtils2.loadImageOrHide(
                        this,
                        imageData,
                        null
                    )

                    // Only images in the "default" state react to taps, with tracking attached to
                    // the click.
                    if (bottomImageData.state == "default") {
                        ViewUtils2.setTrackedClickListener(
                            this,
                            bottomImageData,
                            View.OnClickListener { handleClickAction(bottomImageData.clickAction) }
                        )
                    } else {
                        // The listener is cleared because these views are reused across states and
                        // would otherwise keep the click from an earlier one.
                        setOnClickListener(null)
                    }
                }
            }
        } else {
            // With no bottom images the grid is hidden, which bindBottomText then reads when
            // choosing its larger bottom margin.
            bottomImageGrid?.visibility = View.GONE
        }
    }

    /**
     * The first call shows the main text and schedules the alternate text; the scheduled call
     * passes showAlternate and therefore schedules nothing further, so the text switches once per
     * state.
     */
    internal fun bindBottomText(matchState: HCGamePlayMatchState, showAlternate: Boolean = false) {
        // Falls back to the main container when no alternate exists, so the delayed call never
        // blanks the text.
        val data =
            (if (showAlternate) matchState.alternateBottomTextContainer else null)
                ?: matchState.bottomTextContainer
        // The whole text row is hidden when neither container is present.
        if (data != null) {
            bottomTextLayout?.visibility = View.VISIBLE
            bottomText?.apply {
                ViewUtils2.bindMarkdownTextWithDefaults(
                    this,
                    ZTextData.create(
                        13,
                        data.title,
                        textColorRes = R.color.sushi_white
                    )
                )
            }

            bottomTextImage?.apply {
                ViewUtils2.applyAspectRatio(
                    this,
                    data.endImage,
                    1f,
                    R.dimen.size18
                )
            }

            bottomTextImage?.apply {
                ViewUtils2.loadImageOrHide(this, data.endImage, null)
            }

            // GradientDrawable corner radii come in x/y pairs per corner, so eight copies of the 8
            // dp radius round all four corners; the border color falls back to transparent when
            // there is no context.
            data.bgGradient?.let { gradient ->
                val radius = ViewUtils2.dpToPx(8f).toFloat()
                bottomTextLayout?.let { layout ->
                    UiViewUtils.setGradientCornersWithBorder(
                        layout,
                        gradient,
                        floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                        context?.let { ViewUtils2.resolveColorWithTransparency(it, data.borderColor) }
                            ?: ResourceUtils.getColor(R.color.color_transparent),
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                    )
                }
            } ?: run {
                // Without a gradient the background is removed, so a background from an earlier
                // state does not stay behind.
                bottomTextLayout?.background = null
            }

            // The text sits lower while the image grid is hidden (size_100 bottom margin) and
            // closer to it while the grid shows (dimen_12); when the grid field is null, dimen_12
            // is used.
            bottomTextLayout?.let {
                val grid = bottomImageGrid
                val size =
                    if (grid != null && grid.visibility != View.VISIBLE) {
                        R.dimen.size_100
                    } else {
                        R.dimen.dimen_12
                    }
                ViewUtils2.setOptionalMarginsFromResources(it, bottomMargin = size)
            }
        } else {
            bottomTextLayout?.visibility = View.GONE
        }
        // Clearing the handler cancels an alternate-text switch still pending from an earlier
        // state; it also removes any other task posted on mainHandler.
        mainHandler.removeCallbacksAndMessages(null)
        // Only the first call for a state schedules the switch, so the alternate text is not
        // rescheduled again and again.
        if (!showAlternate) {
            // The delay is in seconds: a delay of 3 posts the switch after 3000 ms; with no
            // alternate container or no delay nothing is posted.
            val alternateDelay = matchState.alternateBottomTextContainer?.delay
            if (alternateDelay != null) {
                mainHandler.postDelayed({
                    bindBottomText(matchState, true)
                }, (alternateDelay * 1000).toLong())
            }
        }
    }

    /**
     * Binds the state's center image; with animate it pops in as animateCenterImage does.
     */
    internal fun bindCenterImage(matchState: HCGamePlayMatchState, animate: Boolean) {
        // The animated path binds the image itself, so returning here avoids loading it twice.
        if (animate) {
            animateCenterImage(matchState)
            return
        }
        centerImage?.let { ViewUtils2.applyAspectRatio(it, matchState.centerImage, 1f, R.dimen.size_100) }
        centerImage?.let { ViewUtils2.loadImageOrHide(it, matchState.centerImage, null) }
    }

    /**
     * Shows the state's center image at full size in place, undoing an earlier pop-in or fly-out.
     */
    internal fun showCenterImage(matchState: HCGamePlayMatchState) {
        // animateCenterImage may leave the image at scale 0 and shifted by up to 200 px, so all
        // four values are reset before binding.
        centerImage?.apply {
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
        }
        bindCenterImage(matchState, false)
    }

    /**
     * Pops the center image from scale 0 to full size, may fly it away, and then always hands over
     * to bindSideContainers unless the fragment or activity is gone.
     */
    internal fun animateCenterImage(matchState: HCGamePlayMatchState) {
        // Starting at zero scale with no offset makes the image grow from the middle even after an
        // earlier fly-out.
        centerImage?.scaleX = 0f
        centerImage?.scaleY = 0f
        centerImage?.translationX = 0f
        centerImage?.translationY = 0f
        centerImage?.let {
            ViewUtils2.applyAspectRatio(
                it,
                matchState.centerImage,
                1f,
                R.dimen.size_100
            )
        }
        centerImage?.let {
            ViewUtils2.loadImageOrHide(
                it,
                matchState.centerImage,
                null
            )
        }

        // An image the loader left not visible cannot be seen animating, so the side panels are
        // bound at once.
        if (centerImage?.visibility == View.VISIBLE) {
            // View.animate() returns the same ViewPropertyAnimator each time, so the nested
            // setListener below replaces this listener for the fly-out.
            centerImage
                ?.animate()
                ?.scaleX(1f)
                ?.scaleY(1f)
                ?.setDuration(500)
                ?.setListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // The activity is captured here and reused by the inner listener,
                            // which then checks only finishing and destroyed.
                            val activity = activity
                            if (!this@HCGamePlayFragment.isAdded ||
                                activity == null ||
                                activity.isFinishing ||
                                activity.isDestroyed
                            ) {
                                return
                            }
                            // The fly-out is optional per image: for "left" it moves 200 px left,
                            // for "right" 200 px right, for any other type straight up, always 200
                            // px upward while shrinking to nothing.
                            if (matchState.centerImage?.animationData?.animate == true) {
                                centerImage?.animate()?.apply {
                                    translationX(
                                        when (matchState.centerImage?.animationData?.type) {
                                            "left" -> -200f
                                            "right" -> 200f
                                            else -> 0f
                                        }
                                    )
                                    translationY(-200f)
                                    scaleX(0f)
                                    scaleY(0f)
                                    setDuration(500)
                                    setListener(
                                        object : Animator.AnimatorListener {
                                            override fun onAnimationStart(animation: Animator) {}

                                            override fun onAnimationEnd(animation: Animator) {
                                                // The side panels update only after the fly-out
                                                // ends, so the new scores appear as the image
                                                // leaves.
                                                if (!activity.isFinishing &&
                                                    !activity.isDestroyed
                                                ) {
                                                    bindSideContainers(matchState)
                                                }
                                            }

                                            override fun onAnimationCancel(animation: Animator) {}

                                            override fun onAnimationRepeat(animation: Animator) {}
                                        }
                                    )
                                }?.start()
                            } else {
                                // Without a fly-out the side panels update right after the pop-in.
                                bindSideContainers(matchState)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    }
                )?.start()
        } else {
            // Keeps the side panels in step even when no center image is visible.
            bindSideContainers(matchState)
        }
    }

    /**
     * Binds the two score panels as mirror images: the left side slants TOP_RIGHT and the right
     * side TOP_LEFT, each with a top box, a bottom box, an avatar, an end image and an optional
     * list of item chips.
     */
    internal fun bindSideContainers(matchState: HCGamePlayMatchState) {
        // Each trapezium gets the state's gradient and border color with a dimen_one_point_five
        // border.
        leftTopContainer?.applyStyle(
            ZTrapezium.Direction.TOP_RIGHT,
            matchState.leftContainer?.topContainer?.bgGradient,
            matchState.leftContainer?.topContainer?.borderColor,
            resources.getDimensionPixelSize(R.dimen.dimen_one_point_five),
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        )
        leftBottomContainer?.applyStyle(
            ZTrapezium.Direction.TOP_RIGHT,
            matchState.leftContainer?.bottomContainer?.bgGradient,
            matchState.leftContainer?.bottomContainer?.borderColor,
            resources.getDimensionPixelSize(R.dimen.dimen_one_point_five),
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        )
        leftContainerImage?.apply {
            ViewUtils2.applyAspectRatio(
                this,
                matchState.leftContainer?.image,
                1f,
                R.dimen.size50
            )
        }
        leftContainerImage?.apply {
            ViewUtils2.loadImageOrHide(
                this,
                matchState.leftContainer?.image,
                null
            )
        }
        leftTopContainerText?.apply {
            ViewUtils2.bindMarkdownTextWithDefaults(
                this,
                ZTextData.create(
                    32,
                    matchState.leftContainer?.topContainer?.title,
                    textColorRes = R.color.sushi_white
                )
            )
        }
        leftBottomContainerText?.apply {
            ViewUtils2.bindMarkdownTextWithDefaults(
                this,
                ZTextData.create(
                    32,
                    matchState.leftContainer?.bottomContainer?.title,
                    textColorRes = R.color.sushi_white
                )
            )
        }

        // The second bottom box holds item chips that are written into existing children of
        // leftBottomContainerItems by index.
        leftBottomContainer2?.applyStyle(
            ZTrapezium.Direction.TOP_RIGHT,
            matchState.leftContainer?.bottomContainer2?.bgGradient,
            matchState.leftContainer?.bottomContainer2?.borderColor,
            resources.getDimensionPixelSize(R.dimen.dimen_one_point_five),
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        )
        // Items past the child count are skipped by the failed cast, and children past the item
        // count are not touched here, so they keep their earlier text and visibility.
        matchState.leftContainer?.bottomContainer2?.items?.forEachIndexed { index, item ->
            val tView = leftBottomContainerItems?.getChildAt(index) as? ZTextView
            // Each chip's fill and border colors resolve against the fragment context, with
            // transparent used when the context is gone.
            tView?.apply {
                ViewUtils2.bindMarkdownTextWithDefaults(this, ZTextData.create(21, item.title, textColorRes = R.color.sushi_white))
                visibility = View.VISIBLE
                val fragmentContext = this@HCGamePlayFragment.context
                ViewUtils2.setBackgroundWithBorder(
                    this,
                    fragmentContext?.let { ViewUtils2.resolveColorWithTransparency(it, item.bgColor) }
                        ?: ResourceUtils.getColor(R.color.color_transparent),
                    fragmentContext?.let { ViewUtils2.resolveColorWithTransparency(it, item.borderColor) }
                        ?: ResourceUtils.getColor(R.color.color_transparent),
                    fragmentContext?.let { ViewUtils2.dimenToPixels(R.dimen.dimen_one_point_five, it) }
                )
            }
        }

        // A null or empty item list counts as 0 items and hides both the box and its chip row.
        leftBottomContainer2?.visibility = if ((matchState.leftContainer?.bottomContainer2?.items?.size ?: 0) > 0) View.VISIBLE else View.GONE
        leftBottomContainerItems?.visibility = if ((matchState.leftContainer?.bottomContainer2?.items?.size ?: 0) > 0) View.VISIBLE else View.GONE

        // The end image comes from the top container's data, so it belongs to the top box.
        leftContainerEndImage?.apply {
            ViewUtils2.applyAspectRatio(
                this,
                matchState.leftContainer?.topContainer?.endImage,
                1f,
                R.dimen.size24
            )
        }
        leftContainerEndImage?.apply {
            ViewUtils2.loadImageOrHide(
                this,
                matchState.leftContainer?.topContainer?.endImage,
                null
            )
        }

        /*right containers*/

        rightTopContainer?.applyStyle(
            ZTrapezium.Direction.TOP_LEFT,
            matchState.rightContainer?.topContainer?.bgGradient,
            matchState.rightContainer?.topContainer?.borderColor,
            resources.getDimensionPixelSize(R.dimen.dimen_one_point_five),
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        )
        // The right side repeats the left side's steps with TOP_LEFT slants and the right-hand
        // views.
        rightBottomContainer?.applyStyle(
            ZTrapezium.Direction.TOP_LEFT,
            matchState.rightContainer?.bottomContainer?.bgGradient,
            matchState.rightContainer?.bottomContainer?.borderColor,
            resources.getDimensionPixelSize(R.dimen.dimen_one_point_five),
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        )
        rightContainerImage?.apply {
            ViewUtils2.applyAspectRatio(
                this,
                matchState.rightContainer?.image,
                1f,
                R.dimen.size50
            )
        }
        rightContainerImage?.apply {
            ViewUtils2.loadImageOrHide(
                this,
                matchState.rightContainer?.image,
                null
            )
        }
        rightTopContainerText?.apply {
            ViewUtils2.bindMarkdownTextWithDefaults(
                this,
                ZTextData.create(
                    32,
                    matchState.rightContainer?.topContainer?.title,
                    textColorRes = R.color.sushi_white
                )
            )
        }
        rightBottomContainerText?.apply {
            ViewUtils2.bindMarkdownTextWithDefaults(
                this,
                ZTextData.create(
                    32,
                    matchState.rightContainer?.bottomContainer?.title,
                    textColorRes = R.color.sushi_white
                )
            )
        }

        rightBottomContainer2?.applyStyle(
            ZTrapezium.Direction.TOP_LEFT,
            matchState.rightContainer?.bottomContainer2?.bgGradient,
            matchState.rightContainer?.bottomContainer2?.borderColor,
            resources.getDimensionPixelSize(R.dimen.dimen_one_point_five),
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        )
        // The same index mapping as on the left: extra items are skipped and unused children keep
        // their previous state.
        matchState.rightContainer?.bottomContainer2?.items?.forEachIndexed { index, item ->
            val tView = rightBottomContainerItems?.getChildAt(index) as? ZTextView
            tView?.apply {
                ViewUtils2.bindMarkdownTextWithDefaults(this, ZTextData.create(21, item.title, textColorRes = R.color.sushi_white))
                visibility = View.VISIBLE
                val fragmentContext = this@HCGamePlayFragment.context
                ViewUtils2.setBackgroundWithBorder(
                    this,
                    fragmentContext?.let { ViewUtils2.resolveColorWithTransparency(it, item.bgColor) }
                        ?: ResourceUtils.getColor(R.color.color_transparent),
                    fragmentContext?.let { ViewUtils2.resolveColorWithTransparency(it, item.borderColor) }
                        ?: ResourceUtils.getColor(R.color.color_transparent),
                    fragmentContext?.let { ViewUtils2.dimenToPixels(R.dimen.dimen_one_point_five, it) }
                )
            }
        }
        // Hidden for a null or empty list, as on the left.
        rightBottomContainer2?.visibility = if ((matchState.rightContainer?.bottomContainer2?.items?.size ?: 0) > 0) View.VISIBLE else View.GONE
        rightBottomContainerItems?.visibility = if ((matchState.rightContainer?.bottomContainer2?.items?.size ?: 0) > 0) View.VISIBLE else View.GONE

        rightContainerEndImage?.apply {
            ViewUtils2.applyAspectRatio(
                this,
                matchState.rightContainer?.topContainer?.endImage,
                1f,
                R.dimen.size24
            )
        }
        rightContainerEndImage?.apply {
            ViewUtils2.loadImageOrHide(
                this,
                matchState.rightContainer?.topContainer?.endImage,
                null
            )
        }
    }

    /**
     * A pending state plays the left and right Lottie clips, and the end of the left clip starts
     * the center-image sequence for that state; if either flag is false the call does nothing.
     */
    internal fun startLottieAnimations(matchState: HCGamePlayMatchState) {
        if (isCenterAnimationReady && isAnimationPlaying) {
            // Earlier listeners are removed first so only this state's listener is left; otherwise
            // one clip end would run animateCenterImage once per earlier state.
            leftAnimation?.removeAllAnimatorListeners()
            leftAnimation?.addAnimatorListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    // Only the left clip's end drives the next step; the right clip plays
                    // alongside without a listener of its own.
                    override fun onAnimationEnd(animation: Animator) {
                        animateCenterImage(matchState)
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                }
            )
            // The right clip starts in the same frame, so both play together.
            leftAnimation?.playAnimation()
            rightAnimation?.playAnimation()
        }
    }

    /**
     * Dims every listed view to 0.1 alpha except the ones the tooltip names as focused, and
     * restores all of them to full alpha when nothing is focused.
     */
    private fun updateFocusAlpha(matchState: HCGamePlayMatchState) {
        // The views that take part; topLeftImage and topCenterImage have no focus name in the
        // mapping below, so while any focus list is active they are always dimmed.
        val allChildren: List<View?> =
            listOf(
                topLeftImage,
                topRightImage,
                topCenterImage,
                leftParentContainer,
                rightParentContainer,
                leftAnimation,
                rightAnimation,
                centerAnimation,
                centerImage,
                bottomAnimation,
                bottomImageGrid,
                tooltipTop,
                tooltipBottom,
                bottomTextLayout
            )
        // Stays empty unless the state's tooltip data is a TooltipDataType3 with focused view
        // names.
        val enabledViews = ArrayList<View?>()
        matchState.tooltip?.tooltipData?.data?.let {
            val type3 = it as? TooltipDataType3
            // Each name maps to one view; an unknown name adds null, which still makes the list
            // non-empty.
            type3?.focusedViews?.forEach { type ->
                when (type) {
                    "bottom_images" -> {
                        bottomImageGrid
                    }
                    "left_animation" -> {
                        leftAnimation
                    }
                    "right_animation" -> {
                        rightAnimation
                    }
                    "center_animation" -> {
                        centerAnimation
                    }
                    "left_container" -> {
                        leftParentContainer
                    }
                    "right_container" -> {
                        rightParentContainer
                    }

                    "top_right_image" -> {
                        topRightImage
                    }
                    "center_image" -> {
                        centerImage
                    }
                    "tooltip" -> {
                        // Focuses whichever tooltip view is visible, checking the top one first;
                        // if neither is visible, null is added.
                        if (tooltipTop?.visibility == View.VISIBLE) {
                            tooltipTop
                        } else if (tooltipBottom?.visibility == View.VISIBLE) {
                            tooltipBottom
                        } else {
                            null
                        }
                    }
                    "bottom_text" -> {
                        bottomTextLayout
                    }
                    "bottom_animation" -> {
                        bottomAnimation
                    }
                    else -> {
                        null
                    }
                }.let { enabledViews.add(it) }
            }
        }

        // Example: focusing ["bottom_text"] leaves bottomTextLayout at 1 and every other view at
        // 0.1, while ["unknown"] adds only null and dims all fourteen views.
        allChildren.forEach { view: View? ->
            view?.apply {
                // Views that are null are skipped by the safe call.
                alpha = if (!ListUtils.isEmpty(enabledViews) && !enabledViews.contains(this)) 0.1f else 1f
            }
        }
    }

    /**
     * Builds a vertical, centered card column from the data without attaching it; the caller
     * decides where it goes.
     */
    internal fun buildCenterContainerView(
        data: CenterLeftRightContainer,
        bottomImageMargin: Int,
        maxLines: Int,
    ): LinearLayout? {
        // The top container is used only to get a context; without it no view can be built, so
        // null is returned.
        val content = centerContainerTopContainer ?: return null
        return LinearLayout(content.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER

            // The optional badge image is sized from size_30 and given a negative bottom margin,
            // so it overlaps the avatar below it.
            data.topImage?.let { front ->
                ZRoundedImageView(context).also {
                    ViewUtils2.loadImageOrHide(it, front, null)
                    // Each child is added before its margins are set, so it already has this
                    // LinearLayout's default layout params when the margins are applied.
                    addView(it)
                    ViewUtils2.applyAspectRatio(it, front, 1f, R.dimen.size_30)
                    ViewUtils2.setOptionalMarginsFromResources(it, bottomMargin = R.dimen.sushi_spacing_macro_negative)
                }
            }

            // The main image is sized from size_60, and its top margin comes from the caller as a
            // pixel value.
            data.image?.let { avatar ->
                ZRoundedImageView(context).also { img ->
                    ViewUtils2.loadImageOrHide(img, avatar, null)
                    addView(img)
                    ViewUtils2.applyAspectRatio(
                        img,
                        avatar,
                        1f,
                        R.dimen.size_60
                    )
                    ViewUtils2.setOptionalMarginsIfChanged(img, marginTop = bottomImageMargin)
                }
            }

            // setLines reserves exactly maxLines rows even for a shorter title, so cards built
            // with the same value line up; longer titles end in an ellipsis.
            data.title?.let { title ->
                ZTextView(context).also { txt ->
                    ViewUtils2.bindMarkdownTextWithDefaults(
                        txt,
                        ZTextData.create(
                            31,
                            title,
                            textColorRes = R.color.sushi_grey_600,
                            maxLines = maxLines,
                            ellipsize = TextUtils.TruncateAt.END
                        )
                    )
                    txt.gravity = Gravity.CENTER
                    txt.setLines(maxLines)
                    addView(txt)
                    ViewUtils2.setOptionalMarginsFromResources(txt, topMargin = R.dimen.dimen_12)
                }
            }
            // The subtitle has no line limit and sits size_8 below the title.
            data.subtitle?.let { sub ->
                ZTextView(context).also { txt ->
                    ViewUtils2.bindMarkdownTextWithDefaults(txt, ZTextData.create(22, sub, textColorRes = R.color.sushi_black))
                    txt.gravity = Gravity.CENTER
                    addView(txt)
                    ViewUtils2.setOptionalMarginsFromResources(txt, topMargin = R.dimen.size_8)
                }
            }
        }
    }

    companion object HcGamePlayCompanion
}
