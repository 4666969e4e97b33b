/*
 * Binds a HorizontalOverlayRvData into a horizontal, video-capable list drawn over one of six
 * background layouts, chosen by the type of the background layout data or, when that is null, the
 * footer layout data: multi-line text, an overlay image, a titled image card, header and footer
 * cards with rotating subtitles, a lottie, or a media card with optional video. setData is the
 * entry point. It stores rvData, sizes the leading and trailing item spacing, binds the chosen
 * layout, then fills the shared adapter and sets up the indicator, header and background.
 * onAttachToWindow and onDetachFromWindow read rvData later to add scroll listeners, restore or
 * save the scroll position, start or stop subtitle flipping and drive the video view model, so
 * setData must run before attach. Taps on the list that hit no item are checked against the header
 * and footer button bounds by a gesture detector installed on the list.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import com.zomato.ui.atomiclib.atom.staticviews.setZTextData
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.pro.common.snippets.assistedBuying.DotsAnimationUpdateListener
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.location.search.ui.ViewActionRunnable
import com.library.zomato.ordering.menucart.rv.viewholders.SwitchingTouchListener
import com.zomato.android.zcommons.zStories.ClickDispatchListener
import com.zomato.chatsdk.activities.fragments.FragmentClickListener
import com.zomato.dining.resPageV2.MultiActionClickListener
import com.zomato.dining.trBookingFlowV2.view.DispatchingClickListener
import com.zomato.dining.zomatoPayV3.view.ViewClickDispatcher
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.ShimmerData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.HorizontalScrollIndicator
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.SpanStyler
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.data.indicatorStyleOf
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.FirstItemLeftSpacingDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.LastItemRightSpacingDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.WindowAttachListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.AdapterProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.OverlapFilter
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType1Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType2Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType3Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType5Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType6Data
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ItemWidthCalculator
import kotlin.math.roundToInt

/**
 * The list of renderers goes straight into the UniversalAdapter built in init. bgActionListener
 * receives the click actions that handleButtonClick forwards, and stays null when none is given.
 * As a WindowAttachListener, the holder gets onAttachToWindow and onDetachFromWindow calls.
 */
class HorizontalListOverlayViewHolder(
    view: View,
    list: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    val bgActionListener: BGActionButtonListener? = null
) : RecyclerView.ViewHolder(view), WindowAttachListener, AdapterProvider {

    /**
     * Receives the clickAction of a tapped header or footer button; the argument is null when the
     * button data or its clickAction is null.
     */
    interface BGActionButtonListener {
        fun onBGActionButtonClicked(actionItemData: ActionItemData?)
    }

    // View Components
    val recyclerView: Container
    /**
     * Shown only when showAsSingleSnippet is true; otherwise it is hidden together with the
     * subtitle and prefix image.
     */
    private val headerTitle: StaticTextView
    /**
     * Configured in setData only when the header is shown, started in onAttachToWindow when the
     * title has a "shimmer" container animation, and hidden on detach.
     */
    private val headerShimmer: ShimmerFrameLayout
    private val headerPrefixImage: ZRoundedImageView
    private val headerSubtitle: StaticTextView
    /**
     * bgImage and bgLottie are rebound on every setData, and their bottom margins depend on
     * whether the scroll indicator is visible.
     */
    private val bgImage: ZRoundedImageView
    private val bgLottie: ZLottieAnimationView
    /**
     * Holds the type 1 multi-line text; its width follows headerWidth whenever the background
     * widthRatio is positive.
     */
    private val featureSetText: ZTextView
    /**
     * Holds the type 2 image; its width is overridden by BGLayoutType2Data.newWidth when setData
     * computed one.
     */
    private val overlayImage: ImageView
    private val type3Container: LinearLayout
    /**
     * The type 4 header card, sized from widthRatio both in setData and in bindType4Container.
     */
    val type4Container: LinearLayout
    /**
     * The type 4 footer card, used by both the type 4 and type 6 branches; its width is
     * footerWidth.
     */
    private val type4FooterContainer: LinearLayout
    /**
     * Made transparent by the type 4, 5 and 6 bind paths; the type 1 to 3 paths never touch it.
     */
    private val rootContainer: ConstraintLayout
    val lottieAnimationView: ZLottieAnimationView
    val type6Container: View
    /**
     * Visible only when pageConfig.indicatorStyleOf() returns 3; scrollListener then drives its
     * progress.
     */
    private val scrollableIndicator: HorizontalScrollIndicator

    // Media related
    val playerView: PlayerView
    /**
     * The include that hosts the player and its controls; it is hidden whenever the bound media is
     * not a NetworkVideoData.
     */
    private val videoIncludeView: View
    /**
     * Lazy, so the binding is only created the first time setMedia has a video to attach.
     */
    private val playerViewBinding: LayoutVideoBaseBinding by lazy {
        LayoutVideoBaseBinding.bind(playerView)
    }
    /**
     * The last data passed to setData. Attach, detach, setMedia and reportVideoCompletion read it,
     * and each does nothing useful while it is still null.
     */
    var rvData: HorizontalOverlayRvData? = null

    // Shared View Holder State
    @get:JvmName("getAdapterValue")
    val adapter: UniversalAdapter
    /**
     * Used for the media card only when the media carries neither an image nor a video aspect
     * ratio.
     */
    private val defaultAspectRatio: Float = 0.6132F
    /**
     * horizontalSpacing and verticalSpacing are read once in init and reused as the type 4 bottom
     * tag padding on every bind.
     */
    private val horizontalSpacing: Int
    private val verticalSpacing: Int
    /**
     * Built once and shared: setData and onAttachToWindow remove it before adding it again, so it
     * is never registered twice.
     */
    private val scrollListener: RecyclerView.OnScrollListener

    // Spacing & State Tracking Fields
    var startSpacingDecoration: FirstItemLeftSpacingDecoration? = null
    /**
     * Adds trailing space after the last item: footerWidth when the footer has a widthRatio,
     * otherwise 0.
     */
    private var footerSpacingDecoration: LastItemRightSpacingDecoration? = null
    /**
     * headerWidth and footerWidth cache the last applied pixel widths, so layout params change
     * only when the computed width changes. Both drop back to 0 when their ratio is missing.
     */
    private var headerWidth: Int = 0
    private var footerWidth: Int = 0
    /**
     * Points at whichever ViewFlipper was populated last. In the type 4 branch the footer is bound
     * after the header, so with a footer present it ends up as the footer flipper, and attach and
     * detach then drive only that one.
     */
    private var flipper: ViewFlipper? = null

    /**
     * Set only by setMedia when the media is a NetworkVideoData. Otherwise it is released and left
     * null, which turns every video call on the holder into a no-op.
     */
    var videoViewModel: NonContainerVideoAllControlsType1VM? = null

    /**
     * Every view is looked up once here; a bind only changes its content, visibility and layout
     * params.
     */
    init {
        recyclerView = itemView.findViewById(R.id.recyclerView)
        headerTitle = itemView.findViewById(R.id.list_header_title)
        headerShimmer = itemView.findViewById(R.id.list_header_title_shimmer)
        headerPrefixImage = itemView.findViewById(R.id.list_header_prefix_image)
        headerSubtitle = itemView.findViewById(R.id.list_header_subtitle)
        bgImage = itemView.findViewById(R.id.list_bg_image)
        bgLottie = itemView.findViewById(R.id.bg_lottie)
        featureSetText = itemView.findViewById(R.id.tv_feature_set)
        overlayImage = itemView.findViewById(R.id.overlay_image)

        type3Container = itemView.findViewById(R.id.type_3_container)

        type4Container = itemView.findViewById(R.id.type_4_container)
        type4FooterContainer = itemView.findViewById(R.id.type_4_footer_container)

        rootContainer = itemView.findViewById(R.id.root_container)

        lottieAnimationView = itemView.findViewById(R.id.lottie_animation_view)

        type6Container = itemView.findViewById<View>(R.id.type_6_container)
        scrollableIndicator = itemView.findViewById(R.id.scroll_indicator)

        // The player sits two levels deep, inside the base include nested in the type 6 video
        // include.
        playerView = type6Container.findViewById<View>(R.id.layoutVideoIncludeId)
            .findViewById(R.id.layoutVideoBaseIncludeId)
        val controlsViewGroup = type6Container.findViewById<View>(R.id.layoutVideoIncludeId)
            .findViewById<View>(R.id.controlsViewGroup)
        videoIncludeView = type6Container.findViewById(R.id.layoutVideoIncludeId)
        // One adapter per holder, reused for every bind; setData swaps its items and reattaches
        // it.
        adapter = UniversalAdapter(list)

        horizontalSpacing = recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        verticalSpacing = recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

        // Initialize Scroll Listener
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The progress is the offset as a share of the scrollable distance. For example,
                // offset 150, range 1000 and extent 400 give 150 / 600 * 100 = 25.
                val offset = recyclerView.computeHorizontalScrollOffset()
                val extent = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()
                scrollableIndicator.setProgress(((offset.toFloat() / extent) * 100).toInt())
            }
        }

        // Initialize Spacing Decorations
        startSpacingDecoration = FirstItemLeftSpacingDecoration(
            ItemWidthCalculator.getWidthFromPercentage(50, itemView.context)
        )
        footerSpacingDecoration = LastItemRightSpacingDecoration(
            ItemWidthCalculator.getWidthFromPercentage(50, itemView.context),
            adapter
        )

        // The position provider reads straight from the adapter, so the manager always sees the
        // items of the current bind.
        val manager: LinearLayoutManager = SpanLayoutConfigGridLayoutManager(
            context = itemView.context,
            orientation = LinearLayoutManager.HORIZONTAL,
            itemAtPositionProvider = object : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
                override fun getItemAtPosition(position: Int): Any? {
                    return adapter.getItem(position)
                }
            },
        )

        // With recycleChildrenOnDetach, the LinearLayoutManager recycles its children when the
        // list is detached from the window.
        manager.recycleChildrenOnDetach = true
        recyclerView.setLayoutManager(manager)
        startSpacingDecoration?.let { recyclerView.addItemDecoration(it) }
        footerSpacingDecoration?.let { recyclerView.addItemDecoration(it) }

        // Spacing follows the item type at each position. VideoSnippetDataType4 items get macro
        // top spacing and size_24 between items. V2ImageTextSnippetDataType19 items get dimen_16
        // between items and at the bottom. Every other item gets the base spacing on all three.
        val dynamicSpacing = BaseSpacingConfigurationProvider(
            conditionalTopSpacing = { position: Int ->
                if (ListUtils2.getItemAt(position, adapter.items) is VideoSnippetDataType4) {
                    recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                } else {
                    recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                }
            },
            betweenSpacing = { position: Int ->
                val itemData = ListUtils2.getItemAt(position, adapter.items)
                if (itemData is V2ImageTextSnippetDataType19) {
                    ViewUtils2.getDimenPixelOffset(R.dimen.dimen_16, recyclerView.context)
                } else if (itemData is VideoSnippetDataType4) {
                    ViewUtils2.getDimenPixelOffset(R.dimen.size_24, recyclerView.context)
                } else {
                    recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                }
            },
            conditionalBottomSpacing = { position: Int ->
                if (ListUtils2.getItemAt(position, adapter.items) is V2ImageTextSnippetDataType19) {
                    ViewUtils2.getDimenPixelOffset(R.dimen.dimen_16, recyclerView.context)
                } else {
                    recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                }
            }
        )

        recyclerView.addItemDecoration(SpacingItemDecoration(dynamicSpacing))
        // Children of the list are not clipped to its bounds.
        recyclerView.setClipChildren(false)
        // The video controls group is hidden once here; setMedia hides the rest of the controls on
        // each bind.
        controlsViewGroup.visibility = View.GONE
        recyclerView.setCacheManager(CacheManager.DEFAULT)
        recyclerView.setPlayerSelector(OverlapFilter.defaultFilter)
        // The Container gets the default cache manager and overlap filter, and it does not stop
        // its videos while scrolling.
        recyclerView.shouldStopVideosOnScroll = false
    }

    /**
     * The property getter is renamed with JvmName so that this explicit AdapterProvider override
     * does not collide with the generated getAdapter on the JVM.
     */
    override fun getAdapter(): UniversalAdapter = adapter

    private fun bindLottieSnippet(data: BGLayoutType5Data) {
        // --- Background & Lottie Setup ---
        rootContainer.setBackgroundColor(rootContainer.resources.getColor(R.color.color_transparent))
        // Height is derived from the current layout width and the image ratio, with 1.33 when no
        // ratio is given. For example, width 300 and ratio 1.5 give 200.
        lottieAnimationView?.layoutParams?.let { layoutParams ->
            val currentWidth = layoutParams.width.toFloat()
            val ratio = data.image?.aspectRatio ?: 1.33f
            layoutParams.height = (currentWidth / ratio).roundToInt()
        }
        // An animation only counts when it has a non-empty url; otherwise the lottie is hidden
        // below.
        val animationDataSource = data.image?.animationData?.takeIf { !it.url.isNullOrEmpty() }

        if (animationDataSource != null) {
            // shouldPlayLottie set explicitly to false shows the lottie frozen at its last frame,
            // and the list keeps alpha 1. A null value takes the playing path.
            if (data.shouldPlayLottie == false) {
                lottieAnimationView?.visibility = View.VISIBLE
                lottieAnimationView?.setAnimationFromUrl(animationDataSource.url)
                lottieAnimationView?.setProgress(1f)
            } else {
                // On the playing path the list is hidden until the lottie ends. Earlier animation
                // and listeners are cleared first, so a reused view does not fire a previous
                // bind's end listener.
                recyclerView.alpha = 0f
                lottieAnimationView.visibility = View.INVISIBLE
                lottieAnimationView.repeatCount = animationDataSource.repeatCount ?: 0
                lottieAnimationView.cancelAnimation()
                lottieAnimationView.clearAnimation()
                lottieAnimationView.removeAllAnimatorListeners()

                lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // Fade the list in once the lottie has finished
                        val animator = ValueAnimator.ofFloat(0f, 1f)
                        animator.duration = 300L
                        animator.addUpdateListener(
                            DotsAnimationUpdateListener(this@HorizontalListOverlayViewHolder, 10)
                        )
                        animator.start()
                        // Videos in the list start only after the lottie has ended.
                        recyclerView.playVideos()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })

                // The deferred task is given the holder and the animation source, and it runs on
                // the main thread after data.delay milliseconds, or without delay when delay is
                // null.
                Handler(Looper.getMainLooper()).postDelayed(
                    DeferredTask(0, this, animationDataSource),
                    data.delay ?: 0L
                )
            }
        } else {
            // Without an animation URL the lottie is hidden and the list stays fully visible.
            lottieAnimationView.visibility = View.GONE
        }
        // The list is made visible again, while every other layout, including the footer, is
        // hidden.
        featureSetText.visibility = View.GONE
        overlayImage.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        type3Container.visibility = View.GONE
        type4Container.visibility = View.GONE
        type4FooterContainer.visibility = View.GONE
        type6Container.visibility = View.GONE
    }

    /**
     * setMedia is reached only from the type 6 branch of setData. It binds the media card, swaps
     * the video view model and tracks the impression once.
     */
    private fun setMedia(data: BGLayoutType6Data, context: Context) {
        var layoutVideoBindingMandatory = false

        rootContainer.setBackgroundColor(rootContainer.resources.getColor(R.color.color_transparent))
        type6Container.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_animator
        )

        val mediaImageData = data.media?.mediaData as? ImageData
        val mediaVideoData = data.media?.mediaData as? NetworkVideoData
        // The ratio is the image ratio first, then the video ratio, then the default. For example,
        // with no image and a video ratio of 0.8 the result is 0.8; with neither ratio it is
        // 0.6132.
        val mediaAspectRatio: Float = mediaImageData?.aspectRatio ?: mediaVideoData?.aspectRatio ?: defaultAspectRatio
        // The start margin is marginStart converted from dp to pixels, or the extra spacing
        // dimension when marginStart is null.
        ViewUtils2.setMargins(
            type6Container,
            data.marginStart?.let { ViewUtils2.floatDpToPx(it).toInt() }
                ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
            null,
            0
        )

        type6Container.findViewById<ZRoundedImageView>(R.id.bg_image)?.let {
            ViewUtils2.setImageData(it, mediaImageData, null)
        }
        type6Container.findViewById<ZTextView>(com.appsflyer.R.id.title)?.apply {
            val titleData = data.title
            val imageCode = titleData?.suffixIcon?.code
            // With a suffix icon code, addIconsToText builds the title with the icon appended at
            // the view's text size, and the prebuilt text is bound; without one, the title
            // TextData is bound directly.
            if (titleData != null && imageCode != null) {
                val updatedText = ViewUtils.addIconsToText(
                    context,
                    titleData.text,
                    context.resources.getColor(R.color.sushi_grey_200),
                    imageCode,
                    null,
                    textSize
                )
                ViewUtils2.setTextData(
                    this,
                    ZTextData.Companion.create(
                        34, null, null, null, null, null, updatedText, 0, R.color.sushi_grey_200
                    )
                )
            } else {
                ViewUtils2.setTextData(
                    this,
                    ZTextData.Companion.create(
                        34, data.title, null, null, null, null, null, 0, R.color.sushi_grey_200
                    )
                )
            }
        }

        // The player's show-hide, controls and share views are hidden so that only the bare video
        // shows.
        type6Container.findViewById<View>(R.id.layoutVideoIncludeId)?.apply {
            this.findViewById<View>(R.id.controlsShowHideView)?.visibility = View.GONE
            this.findViewById<View>(R.id.controlsViewGroup)?.visibility = View.GONE
            this.findViewById<View>(R.id.shareButton)?.visibility = View.GONE
        }

        // Posted, so ItemWidthUpdater runs with the media aspect ratio only after the container
        // has been laid out.
        type6Container.post(ItemWidthUpdater(this, mediaAspectRatio))

        // The previous player is released before a new view model is built, so a rebound holder
        // never keeps two players alive.
        videoViewModel?.releasePlayer()
        videoViewModel = null

        if (mediaVideoData != null) {
            layoutVideoBindingMandatory = true
            videoViewModel = HorizontalListOverlayMediaVM(
                context,
                this,
                playerView,
                VideoAllControlsType1Data(mediaVideoData),
                PlaybackInfo()
            ).apply {
                // Autoplay is off; playback starts through playVideo or the list's own player
                // handling.
                setAutoPlay(false)
            }
            playerViewBinding.setViewModel(videoViewModel)
            videoIncludeView.visibility = View.VISIBLE
            playerView.visibility = View.VISIBLE
        }

        // With no video, both the player and its include are hidden, so only the background image
        // shows.
        if (!layoutVideoBindingMandatory) {
            playerView.visibility = View.GONE
            videoIncludeView.visibility = View.GONE
        }

        // The bottom margin is set to dimen_20 only when rvData's background is type 6 and the
        // first list item is ZV2ImageTextSnippetDataType16.
        val bottomMargin: Int? = if ((rvData?.bgLayoutModel?.layoutData as? BGLayoutType6Data) != null) {
            val firstItem = rvData?.horizontalListItems?.let { ListUtils2.getItemAt(0, it) }
            if (firstItem is ZV2ImageTextSnippetDataType16) {
                itemView.context?.let { ViewUtils2.getDimenPixelOffset(R.dimen.dimen_20, it) }
            } else {
                itemView.context?.let { ViewUtils2.getDimenPixelOffset(R.dimen.dimen_10, it) }
                null
            }
        } else {
            null
        }
        ViewUtils2.updateMargins(type6Container, null, null, null, bottomMargin)

        type6Container?.setOnClickListener(DispatchingClickListener(23, data, this))
        videoIncludeView.setOnTouchListener(SwitchingTouchListener(this, 9))
        // isTracked is stored on the data object itself, so binding the same data again does not
        // send a second impression.
        if (!data.isTracked) {
            data.isTracked = true
            AtomicLibGlobals.configProvider?.trackingProvider?.trackImpression(data)
        }
        featureSetText.visibility = View.GONE
        overlayImage.visibility = View.GONE
        type3Container.visibility = View.GONE
        type4Container.visibility = View.GONE
        lottieAnimationView.visibility = View.GONE
        type6Container.visibility = View.VISIBLE
    }

    /**
     * Called from the gesture taps. It tracks the click and then forwards the button's
     * clickAction; a null button forwards null.
     */
    fun handleButtonClick(clickActionData: ButtonData?) {
        AtomicLibGlobals.configProvider?.trackingProvider?.trackClick(clickActionData)
        bgActionListener?.onBGActionButtonClicked(clickActionData?.clickAction)
    }

    /**
     * Pauses only when the player helper reports that it is playing; a null view model or helper
     * leaves everything as is.
     */
    fun pauseVideoIfPlaying() {
        videoViewModel?.takeIf { viewModel ->
            viewModel.playerHelper?.isPlaying() == true
        }?.let { playerModel ->
            playerModel.pauseVideo()
        }
    }

    /**
     * Resumes only when the helper reports false for isPlaying, so a null helper or view model
     * does nothing.
     */
    fun playVideo() {
        videoViewModel?.takeIf { viewModel ->
            viewModel.playerHelper?.isPlaying() == false
        }?.let { playerModel ->
            playerModel.resumeVideo()
            playerModel.playerHelper?.play()
        }
    }

    /**
     * Binds the footer card. It leaves type6Container untouched, so in the type 6 branch the media
     * stays visible next to the footer.
     */
    private fun bindFooterType4(data: BGLayoutType4Data, context: Context) {

        rootContainer.setBackgroundColor(rootContainer.resources.getColor(R.color.color_transparent))

        // This reassigns the shared flipper field, so attach and detach now drive the footer's
        // flipper.
        flipper = type4FooterContainer.findViewById(R.id.viewFlipper)
        populateFlipper(data.verticalSubtitles, flipper, context)

        type4FooterContainer.findViewById<ZButton>(R.id.bottom_button)?.apply {
            // The button's elevation is set, it is hidden when button data is null, and it is
            // clickable only when a clickAction exists, although its click listener is set either
            // way.
            setButtonElevation(context, this, data.button)

            setButtonData(data.button)
            visibility = if (data.button == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            setOnClickListener(DispatchingClickListener(22, this@HorizontalListOverlayViewHolder, data))

            isClickable = (data.button?.clickAction != null)
        }
        type4FooterContainer.findViewById<ZRoundedImageView>(R.id.top_image)?.apply {
            UiViewUtils.setImageDimensionsWithRatio(this, data.topImage, 1.5f, R.dimen.size_56)
            ViewUtils2.setImageData(this, data.topImage, null)
            ViewUtils2.setLayoutGravity(Gravity.CENTER_HORIZONTAL, this)
        }
        type4FooterContainer.findViewById<ZTextView>(com.appsflyer.R.id.title)?.apply {
            ViewUtils2.setTextData(
                this,
                ZTextData.Companion.create(12, data.title, null, null, null, null, null, 0, R.color.sushi_black)
            )
            // The title's alignment maps to a gravity, defaulting to START when the title or its
            // alignment is null.
            val textAlignGravity = data.title?.alignment?.let { ViewUtils2.getGravityFromAlignment(it) } ?: Gravity.START
            this.gravity = textAlignGravity
            visibility = if (data.title?.text.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        type4FooterContainer.findViewById<ZTextView>(R.id.subtitle)?.apply {
            ViewUtils2.setTextData(
                this,
                ZTextData.Companion.create(36, data.subtitle, null, null, null, null, null, 0, R.color.sushi_zred)
            )
            visibility = if (data.subtitle?.text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        type4FooterContainer.setOnClickListener(ViewClickDispatcher(19, data, this))
        featureSetText.visibility = View.GONE
        overlayImage.visibility = View.GONE
        lottieAnimationView.visibility = View.GONE
        type3Container.visibility = View.GONE
        type4FooterContainer.visibility = View.VISIBLE
    }

    /**
     * Fed every touch event on the list through GestureTouchInterceptor, it reacts only to
     * confirmed single taps. The result is always false, so the list keeps handling the event.
     */
    class TouchGestureListener(
        val parentRecyclerView: RecyclerView,
        val headerButtonView: View? = null,
        val footerButtonView: View? = null,
        val headerView: View? = null,
        val footerView: View? = null,
        val onHeaderTap: (() -> Unit)? = null,
        val onFooterTap: (() -> Unit)? = null
    ) : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val touchedChildView = parentRecyclerView.findChildViewUnder(e.x, e.y)

            // Taps that miss every list item fall through to the visible header or footer button
            if (touchedChildView == null) {
                val header = headerView
                if (header != null && header.alpha > 0f && isTouchInside(e, headerButtonView, headerView)) {
                    onHeaderTap?.invoke()
                    return false
                }
            }

            if (touchedChildView == null) {
                val footer = footerView
                if (footer != null && footer.alpha > 0f && isTouchInside(e, footerButtonView, footerView)) {
                    onFooterTap?.invoke()
                }
            }

            return false
        }

        companion object {
            /**
             * The button bounds are shifted by the container's left and top, then compared
             * inclusively with the event coordinates. For example, with the container at left 40
             * and top 10 and the button spanning 16..116 by 80..120, a tap hits when x is in
             * 56..156 and y is in 90..130. A null button or container never hits.
             */
            fun isTouchInside(
                e: MotionEvent,
                buttonView: View?,
                containerView: View?
            ): Boolean {
                if (buttonView == null) {
                    return false
                }
                if (containerView == null) {
                    return false
                }
                return e.x >= buttonView.left + containerView.left && e.x <= buttonView.right + containerView.left &&
                    e.y >= buttonView.top + containerView.top && e.y <= buttonView.bottom + containerView.top
            }
        }
    }

    /**
     * Keeps the one installed interceptor so that setData can remove it before the next bind
     * installs a new one.
     */
    private var touchListener: GestureTouchInterceptor? = null

    /**
     * Every event goes to the gesture detector but is never claimed, so swiping and item clicks
     * work as usual.
     */
    private class GestureTouchInterceptor(private val gestureDetector: GestureDetector) :
        RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            return false // Returns false to keep native swiping active
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    /**
     * Both button views are looked up by the same bottom_button id inside their own containers.
     * The taps route through handleButtonClick with the matching ButtonData.
     */
    private fun setupRecyclerViewOnTouchAndGestureDetector(
        context: Context,
        headerButton: ButtonData?,
        footerButton: ButtonData?
    ) {
        val gestureDetector = GestureDetector(
            context,
            TouchGestureListener(
                parentRecyclerView = recyclerView,
                headerButtonView = type4Container.findViewById(R.id.bottom_button),
                footerButtonView = type4FooterContainer.findViewById(R.id.bottom_button),
                headerView = type4Container,
                footerView = type4FooterContainer,
                onHeaderTap = { handleButtonClick(headerButton) },
                onFooterTap = { handleButtonClick(footerButton) }
            )
        )
        val listener = GestureTouchInterceptor(gestureDetector)
        touchListener = listener
        recyclerView.addOnItemTouchListener(listener)
    }

    /**
     * The "completed" event is sent once per type 6 data, only when the player position is above 0
     * and not past the duration, with the position as var4. For example, position 12000 and
     * duration 30000 send it with var4 12000; position 0 sends nothing.
     */
    fun reportVideoCompletion() {
        (rvData?.bgLayoutModel?.layoutData as? BGLayoutType6Data)?.let { data ->
            val currentPos = videoViewModel?.playerPosition ?: 0L
            val totalDur = videoViewModel?.getVideoDuration() ?: 0L

            if (!data.isVideoCompletionTracked && currentPos > 0 && currentPos <= totalDur) {
                data.isVideoCompletionTracked = true
                AtomicLibGlobals.configProvider?.trackingProvider?.trackEvent(
                    data,
                    "completed",
                    mapOf(Pair("var4", currentPos))
                )
            }
        }
    }

    /**
     * The branch is chosen exactly as in setData. Each attach re-adds scroll listeners, which does
     * not pile them up because onDetachFromWindow clears all of them.
     */
    override fun onAttachToWindow() {
        ((rvData?.bgLayoutModel?.layoutData ?: rvData?.footerData?.layoutData).let {
            if (it is BGLayoutType1Data) {
                recyclerView.addOnScrollListener(
                    HeaderFadeScrollListener(
                        this,
                        (rvData?.bgLayoutModel?.layoutData) as? BGLayoutType1Data,
                        featureSetText,
                        true
                    )
                )
            } else if (it is BGLayoutType2Data) {
                recyclerView.addOnScrollListener(
                    HeaderFadeScrollListener(
                        this,
                        (rvData?.bgLayoutModel?.layoutData) as? BGLayoutType2Data,
                        overlayImage,
                        false
                    )
                )
            } else if (it is BGLayoutType3Data) {
                recyclerView.addOnScrollListener(
                    HeaderFadeScrollListener(
                        this,
                        (rvData?.bgLayoutModel?.layoutData) as? BGLayoutType3Data,
                        type3Container,
                        true
                    )
                )
            } else if (it is BGLayoutType4Data) {
                // The type 4 branch fades both cards. When only footer data exists, the header
                // listener gets null because the background data is not type 4.
                recyclerView.addOnScrollListener(
                    HeaderFadeScrollListener(
                        this,
                        (rvData?.bgLayoutModel?.layoutData) as? BGLayoutType4Data,
                        type4Container,
                        true
                    )
                )
                recyclerView.addOnScrollListener(
                    FadeOnScrollListener(
                        this,
                        (rvData?.footerData?.layoutData) as? BGLayoutType4Data,
                        type4FooterContainer
                    )
                )
                val flipperArr = (rvData?.footerData?.layoutData) as? BGLayoutType4Data
                // Flipping restarts only when the footer has more than one vertical subtitle.
                if ((flipperArr?.verticalSubtitles?.size ?: 0) > 1) {
                    // Needs to Start Flipping
                    flipper?.setAutoStart(true)
                    flipper?.startFlipping()
                }
            } else if (it is BGLayoutType5Data) {
                recyclerView.addOnScrollListener(
                    HeaderFadeScrollListener(
                        this,
                        (rvData?.bgLayoutModel?.layoutData) as? BGLayoutType5Data,
                        lottieAnimationView,
                        true
                    )
                )
            } else if (it is BGLayoutType6Data) {
                recyclerView.addOnScrollListener(
                    HeaderFadeScrollListener(
                        this,
                        (rvData?.bgLayoutModel?.layoutData) as? BGLayoutType6Data,
                        type6Container,
                        true
                    )
                )
                recyclerView.addOnScrollListener(
                    FadeOnScrollListener(
                        this,
                        (rvData?.footerData?.layoutData) as? BGLayoutType4Data,
                        type4FooterContainer
                    )
                )
            }
        })
        // Restore the saved scroll state
        recyclerView.let { horizontalList ->
            rvData?.scrollData?.let { scrollData ->
                if (scrollData.shouldSaveScrollState) {
                    // shouldResetScroll is used up once and throws the saved state away, so the
                    // list starts from the beginning. Otherwise a saved state is restored once and
                    // then cleared.
                    if (scrollData.shouldResetScroll) {
                        scrollData.shouldResetScroll = false
                        scrollData.scrollState = null
                    } else {
                        scrollData.scrollState?.let { prevState ->
                            horizontalList.layoutManager?.onRestoreInstanceState(prevState)
                            scrollData.scrollState = null
                        }
                    }
                }
            }
        }

        videoViewModel?.onViewAttached()

        val pageConfig = rvData?.pageConfig
        // The same indicator check as in setData. It must run again here because detach removed
        // every scroll listener, scrollListener included.
        val scrollToNext = (pageConfig != null && pageConfig.indicatorStyleOf() == 3)
        // Add scroll listener if required
        if (scrollToNext) {
            recyclerView.addOnScrollListener(scrollListener)
        } else {
            recyclerView.removeOnScrollListener(scrollListener)
        }

        // Shimmer starts when any container animation has type "shimmer"; an empty or missing list
        // hides it.
        rvData?.titleData?.containerAnimation?.takeIf { it.isNotEmpty() }?.apply {
            for (animationData in this) {
                if (animationData.containerAnimationType == "shimmer") {
                    headerShimmer.showShimmer(true)
                }
            }
        } ?: headerShimmer.hideShimmer()

        bgLottie?.resumeAnimation()
    }

    /**
     * Detach undoes attach. It clears all scroll listeners, saves the scroll state when requested,
     * stops flipping, and reports completion before the player is released, because the report
     * reads position and duration from the view model.
     */
    override fun onDetachFromWindow() {
        recyclerView.clearOnScrollListeners()
        // Save the scroll state
        rvData?.scrollData?.let { scrollData ->
            if (scrollData.shouldSaveScrollState) {
                scrollData.scrollState = recyclerView?.let { rv ->
                    rv.layoutManager?.onSaveInstanceState()
                }
            }
        }
        // Cleanup Type 4 FlipperState
        flipper?.stopFlipping()
        reportVideoCompletion()
        videoViewModel?.releasePlayer()
        headerShimmer.hideShimmer()
        bgLottie?.pauseAnimation()
    }

    /**
     * Binding proceeds in a set order: leading spacing, trailing spacing, touch interceptor
     * removal, layout branch, adapter items, layout config, indicator, header, then background.
     * The background margins read the indicator visibility set just before them.
     */
    fun setData(data: HorizontalOverlayRvData) {
        rvData = data
        // marginStart, when present, is used as the leading space as it is. Otherwise a type 2
        // background with an ImageTextSnippetDataType18 first item uses screen width divided by
        // the items-per-screen dimension, for example 1080 / 2.5 = 432, and stores it in newWidth
        // for the overlay image.
        val itemWidth: Int? = data.marginStart ?: run {
            val type2Data = data.bgLayoutModel?.layoutData as? BGLayoutType2Data
            val firstItem = data.horizontalListItems?.let { ListUtils2.getItemAt(0, it) }
            if (type2Data != null && firstItem is ImageTextSnippetDataType18) {
                itemView.context?.let { c ->
                    val divisor = ViewUtils2.getFloatDimen(R.dimen.items_per_screen_image_text_type_18, c)
                    val width = (ViewUtils2.getScreenWidth(c) / divisor).toInt()
                    type2Data.newWidth = width
                    width
                }
            } else if ((data.bgLayoutModel?.layoutData as? BGLayoutType6Data) != null) {
                val c = itemView.context
                if (firstItem is ZV2ImageTextSnippetDataType16 && c != null) {
                    val divisor = ViewUtils2.getFloatDimen(R.dimen.items_per_screen_image_text_v2_type_16, c)
                    (ViewUtils2.getScreenWidth(c) / divisor).toInt()
                } else {
                    null
                }
            } else {
                null
            }
        }

        if (itemWidth != null) {
            // Only the decoration changes here; headerWidth and the header view widths keep their
            // previous values.
            startSpacingDecoration?.leftSpacing = itemWidth
        } else {
            // A positive widthRatio becomes a rounded percentage of the width. For example, 0.45
            // becomes 45 and then getWidthFromPercentage(45). Views and decoration change only
            // when that differs from headerWidth.
            data.bgLayoutModel
                ?.widthRatio
                ?.takeIf { it.toFloat() > 0f }
                ?.toFloat()
                ?.let { ratio ->
                    (ratio * 100).roundToInt().let { width ->
                        ItemWidthCalculator.getWidthFromPercentage(width, itemView.context).let { updatedWidthPercentage ->
                            if (updatedWidthPercentage != headerWidth) {
                                headerWidth = updatedWidthPercentage
                                featureSetText.layoutParams.width = headerWidth
                                type3Container.layoutParams.width = headerWidth
                                type4Container.layoutParams.width = headerWidth
                                startSpacingDecoration?.leftSpacing = headerWidth
                            }
                        }
                    }
                    // Returning true keeps the let result non-null, so the reset below runs only
                    // when the ratio is null or not positive.
                    true
                }
                ?: run {
                    headerWidth = 0
                    startSpacingDecoration?.let { it.leftSpacing = 0 }
                }
        }
        // Trailing Space Logic for width
        data.footerData
            ?.widthRatio
            ?.toFloat()
            ?.let { ratio ->
                (ratio * 100).roundToInt().let { width ->
                    ItemWidthCalculator.getWidthFromPercentage(width, itemView.context).let { updatedWidthPercentage ->
                        if (footerWidth != updatedWidthPercentage) {
                            footerWidth = updatedWidthPercentage
                            type4FooterContainer.layoutParams.width = footerWidth
                            footerSpacingDecoration?.rightSpacing = footerWidth
                        }
                    }
                }
                true
            }
            ?: run {
                footerWidth = 0
                footerSpacingDecoration?.let { it.rightSpacing = 0 }
            }

        // Removing the previous interceptor keeps interceptors from stacking on rebinds; only the
        // type 4 and type 6 branches install a new one.
        touchListener?.let { recyclerView.removeOnItemTouchListener(it) }
        // The list starts fully visible on every bind; only a playing type 5 lottie hides it.
        recyclerView.alpha = 1f

        ((data.bgLayoutModel?.layoutData ?: data.footerData?.layoutData).let {

            if (it is BGLayoutType1Data) {
                // Text Layout Type 1 (Feature Set)
                val topTextsData = it.multiLineModel
                if (!topTextsData.isNullOrEmpty()) {
                    val textView = featureSetText
                    val context = textView.context
                    val buttonData = it.actionButton
                    val clickableSpan = BGActionClickableSpan(this, it)
                    var builder = SpannableStringBuilder("")
                    // Each line becomes one styled span followed by a newline, and the action
                    // button text comes last as a clickable span over its whole length. For
                    // example, lines "A" and "B" with button "More" give "A\nB\nMore".
                    for (multiLineModel in topTextsData) {
                        val topTextData = multiLineModel.textData
                        val text = topTextData?.text ?: ""
                        val prefixIcon = topTextData?.prefixIcon
                        var spannableString = SpannableStringBuilder(text)
                        val iconCode = prefixIcon?.code
                        // With a prefix icon, the text is prefixed with "$ " and passed with the
                        // icon code to buildIconText. The icon uses the size 300 text dimension
                        // and the yellow 600 color.
                        if (iconCode != null) {
                            val iconCodeArr = ArrayList<String>()
                            val nextLineChar = "$ " + text
                            iconCodeArr.add(iconCode)
                            spannableString = SpannableStringBuilder(
                                TextIconSupportUtils.buildIconText(
                                    context,
                                    nextLineChar,
                                    iconCodeArr.toTypedArray(),
                                    null,
                                    null,
                                    false,
                                    ViewUtils2.getDimenPixelOffset(R.dimen.sushi_textsize_300, context).toFloat(),
                                    ContextCompat.getColor(context, R.color.sushi_yellow_600)
                                )
                            )
                        }
                        SpanStyler.applyColor(spannableString, context, topTextData?.color)
                        SpanStyler.applyFont(spannableString, context, topTextData?.font)
                        builder = builder.append(spannableString).append("\n")
                    }

                    if (buttonData != null) {
                        val clickableBuilder = SpannableStringBuilder(buttonData.text)
                        clickableBuilder.setSpan(
                            clickableSpan,
                            0,
                            clickableBuilder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder = builder.append(clickableBuilder)
                    }
                    textView.text = builder
                }
                if (it.actionButton != null) {
                    // LinkMovementMethod is what lets the ClickableSpan receive taps in a
                    // TextView.
                    featureSetText.movementMethod = LinkMovementMethod.getInstance()
                }
                featureSetText.visibility = View.VISIBLE
                overlayImage.visibility = View.GONE
                lottieAnimationView.visibility = View.GONE
                type3Container.visibility = View.GONE
                type4Container.visibility = View.GONE
                type6Container.visibility = View.GONE
                type4FooterContainer.visibility = View.GONE
                // Each type 1 to 3 branch sets its own view back to alpha 1, so a reused view
                // starts opaque.
                featureSetText.alpha = 1f

            } else if (it is BGLayoutType2Data) {
                val imgData = ZImageData.Companion.create(it.image, android.R.attr.windowBackground)
                ViewUtils2.setZImageData(overlayImage, imgData)
                // Int.MIN_VALUE is treated as no computed width, leaving the image's layout width
                // as it is.
                if (it.newWidth != Int.MIN_VALUE) {
                    overlayImage?.let { imageView ->
                        val layoutParams = imageView.layoutParams
                        layoutParams.width = it.newWidth
                        imageView.layoutParams = layoutParams
                    }
                }
                featureSetText.visibility = View.GONE
                overlayImage.visibility = View.VISIBLE
                lottieAnimationView.visibility = View.GONE
                type3Container.visibility = View.GONE
                type4Container.visibility = View.GONE
                type6Container.visibility = View.GONE
                type4FooterContainer.visibility = View.GONE
                overlayImage.alpha = 1f

            } else if (it is BGLayoutType3Data) {
                type3Container.findViewById<ZRoundedImageView>(com.appsflyer.R.id.image)?.let { zImage ->
                    ViewUtils2.setImageData(zImage, it.image, null)
                    val urlData = it.image
                    // The image is hidden when its url is null or blank.
                    if (urlData?.url.isNullOrBlank()) {
                        zImage.visibility = View.GONE
                    } else {
                        zImage.visibility = View.VISIBLE
                    }
                }
                type3Container.findViewById<ZTextView>(com.appsflyer.R.id.title)?.apply {
                    ViewUtils2.setTextData(this, ZTextData.Companion.create(12, it.title))
                }
                type3Container.findViewById<ZTextView>(R.id.header_title)?.apply {
                    ViewUtils2.setTextData(this, ZTextData.Companion.create(22, it.preTitle))
                }
                type3Container.findViewById<ZButton>(R.id.action_button)?.apply {
                    setButtonData(it.actionButton)
                    // The button is hidden when its text is blank and is clickable only with a
                    // clickAction.
                    visibility = if (it.actionButton?.text.isNullOrBlank()) View.GONE else View.VISIBLE
                    setOnClickListener(FragmentClickListener(20, this@HorizontalListOverlayViewHolder, it))
                    isClickable = it.actionButton?.clickAction != null
                }
                // The tag data is changed in place, with both ends clipped and a corner radius of
                // 4, before it is bound.
                type3Container.findViewById<ImageBottomContainerView>(R.id.top_tag)?.let { topTagView ->
                    if (it.topTag != null) {
                        topTagView.visibility = View.VISIBLE
                        topTagView.setData(it.topTag!!.apply {
                            shouldClipEnd = true
                            shouldClipStart = true
                            cornerRadius = 4
                        })
                    } else {
                        topTagView.visibility = View.GONE
                    }
                }
                // When the last list item is V2ImageTextSnippetDataType69, the card gets the
                // page-side top margin and no bottom margin; otherwise it is the other way round.
                when (rvData?.horizontalListItems?.lastOrNull()) {
                    is V2ImageTextSnippetDataType69 -> {
                        (type3Container.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            topMargin = type3Container.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                        }
                        (type3Container.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            bottomMargin = 0
                        }
                    }
                    else -> {
                        (type3Container.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            topMargin = 0
                        }
                        (type3Container.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            bottomMargin = type3Container.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                        }
                    }
                }
                // The list gets the extra spacing dimension as top and bottom padding only when
                // its last item is V2ImageTextSnippetDataType19; otherwise both are 0.
                when (rvData?.horizontalListItems?.lastOrNull()) {
                    is V2ImageTextSnippetDataType19 -> {
                        recyclerView.setPadding(
                            recyclerView.paddingLeft,
                            ViewUtils2.getDimenPixelOffset(R.dimen.sushi_spacing_extra, recyclerView.context),
                            recyclerView.paddingRight,
                            ViewUtils2.getDimenPixelOffset(R.dimen.sushi_spacing_extra, recyclerView.context)
                        )
                    }
                    else -> {
                        recyclerView.setPadding(
                            recyclerView.paddingLeft,
                            0,
                            recyclerView.paddingRight,
                            0
                        )
                    }
                }
                featureSetText.visibility = View.GONE
                overlayImage.visibility = View.GONE
                lottieAnimationView.visibility = View.GONE
                type4Container.visibility = View.GONE
                type6Container.visibility = View.GONE
                type4FooterContainer.visibility = View.GONE
                type3Container.visibility = View.VISIBLE
                type3Container.alpha = 1f

            } else if (it is BGLayoutType4Data) {

                (data.bgLayoutModel?.layoutData as? BGLayoutType4Data).also { bgLayoutData ->
                    if (bgLayoutData == null) {
                        type4Container.visibility = View.GONE
                    } else {
                        type4Container.visibility = View.VISIBLE
                        bindType4Container(bgLayoutData, itemView.context, data.bgLayoutModel?.widthRatio)
                    }
                }

                // The interceptor is installed when either button has a click action, and one
                // interceptor serves both cards.
                if ((it.button?.clickAction) != null || (data.footerData?.layoutData as? BGLayoutType4Data)?.button?.clickAction != null) {
                    // A single interceptor handles taps for both header and footer
                    setupRecyclerViewOnTouchAndGestureDetector(
                        itemView.context,
                        it.button,
                        (data.footerData?.layoutData as? BGLayoutType4Data)?.button
                    )
                }

                (rvData?.footerData?.layoutData)?.let { bgLayoutData ->
                    // Bind Data
                    bindFooterType4(bgLayoutData as BGLayoutType4Data, itemView.context)
                } ?: run {
                    type4FooterContainer.visibility = View.GONE
                }

            } else if (it is BGLayoutType6Data) {

                setMedia(it, itemView.context)

                // Only the footer button takes part here, because the header argument is null.
                if ((data.footerData?.layoutData as? BGLayoutType4Data)?.button?.clickAction != null) {
                    // A single interceptor handles taps for both header and footer
                    setupRecyclerViewOnTouchAndGestureDetector(
                        itemView.context,
                        null,
                        (data.footerData?.layoutData as? BGLayoutType4Data)?.button
                    )
                }

                (rvData?.footerData?.layoutData)?.let { bgLayoutData ->
                    // Bind Data
                    bindFooterType4(bgLayoutData as BGLayoutType4Data, itemView.context)
                } ?: run {
                    type4FooterContainer.visibility = View.GONE
                }
            } else if (it is BGLayoutType5Data) {
                bindLottieSnippet(it)
            }
        })

        // The adapter is reattached on every bind, and a null item list becomes an empty one.
        recyclerView.setAdapter(adapter)
        adapter.setItems(data.horizontalListItems ?: ArrayList())

        // Layout config
        ViewUtils2.setLayoutConfig(itemView, data.layoutConfigData)

        // Add scroll listener for indicator
        val pageConfig = rvData?.pageConfig
        // Removing the listener before adding it keeps exactly one registration across rebinds.
        val scrollToNext = (pageConfig != null && pageConfig.indicatorStyleOf() == 3)
        // Setup Scroll Indicator
        if (scrollToNext) {
            scrollableIndicator.setIndicatorColor(ThemeUtils.getThemeColor(R.attr.themeColor500, itemView.context))
            scrollableIndicator.setTrackColor(ContextCompat.getColor(itemView.context, R.color.color_black_alpha_ten))
            scrollableIndicator.setIndicatorSize(
                ViewUtils2.getDimenPixelOffset(R.dimen.dimen_16, AtomicLibGlobals.context),
                ViewUtils2.getDimenPixelOffset(R.dimen.size_5, AtomicLibGlobals.context)
            )
            recyclerView.removeOnScrollListener(scrollListener)
            recyclerView.addOnScrollListener(scrollListener)
            scrollableIndicator.visibility = View.VISIBLE
        } else {
            recyclerView.removeOnScrollListener(scrollListener)
            scrollableIndicator.visibility = View.GONE
        }
        // Only an explicit true shows the header title, subtitle and prefix image and adds top
        // padding to the list; false or null hides all three.
        val layoutMargins = data.showAsSingleSnippet == true
        val sushiSpacingFemto = R.dimen.sushi_spacing_femto
        if (layoutMargins) {
            ViewUtils2.setImageData(headerPrefixImage, data.titleData?.prefixImage, null)
            UiViewUtils.setImageDimensions(
                headerPrefixImage,
                data.titleData?.prefixImage,
                R.dimen.dimen_18,
                R.dimen.dimen_18
            )
            headerTitle.setZTextData(ZTextData.Companion.create(15, data.titleData, null, null, null, null, null, 0, R.color.sushi_grey_700)
            )
            headerSubtitle.setZTextData(ZTextData.Companion.create(14, data.subtitleData, null, null, null, null, null, 0, R.color.sushi_grey_400)
            )

            // Durations come in seconds and become milliseconds. For example, 2.5 becomes 2500,
            // and the defaults are a duration of 3500, 3 repeats and a repeat delay of 2000. The
            // base color is the title color or indigo 700, and the highlight is the ShimmerData
            // color or purple 400.
            data.titleData?.containerAnimation?.takeIf { it.isNotEmpty() }?.apply {
                for (animationData in this) {

                    if (animationData.containerAnimationType == "shimmer") {
                        val builder = Shimmer.ColorHighlightBuilder()
                        builder.setDuration(animationData.containerAnimationConfig?.duration?.let { (it * 1000).toLong() } ?: 3500L)
                        builder.setRepeatCount(animationData.containerAnimationConfig?.repeatCount ?: 3)
                        animationData.containerAnimationConfig?.repeatInterval?.let { builder.setRepeatDelay((it * 1000).toLong()) }
                            ?: builder.setRepeatDelay(2000L)
                        builder.setFixedWidth(ViewUtils2.getDimenPixelOffset(R.dimen.size_330, AtomicLibGlobals.context))
                        builder.setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                        builder.setBaseAlpha(1.0f)
                        builder.setBaseColor(
                            ViewUtils2.getColorFromData(AtomicLibGlobals.context, rvData?.titleData?.color)
                                ?: ContextCompat.getColor(AtomicLibGlobals.context, R.color.sushi_indigo_700)
                        )
                        builder.setHighlightAlpha(1.0f)
                        builder.setHighlightColor(ViewUtils2.getColorFromData(
                            AtomicLibGlobals.context,
                            (animationData.containerAnimationData as? ShimmerData)?.color
                        ) ?: ContextCompat.getColor(AtomicLibGlobals.context, R.color.sushi_purple_400))
                        headerShimmer.setShimmer(builder.build())
                    }
                }
            } ?: run {
                headerShimmer.hideShimmer()
            }

            ViewUtils2.setPaddingDimens(
                recyclerView,
                sushiSpacingFemto,
                R.dimen.sushi_spacing_extra,
                sushiSpacingFemto,
                sushiSpacingFemto
            )
        } else {
            headerPrefixImage.visibility = View.GONE
            headerTitle.visibility = View.GONE
            headerSubtitle.visibility = View.GONE
            ViewUtils2.setPaddingDimens(
                recyclerView,
                sushiSpacingFemto,
                sushiSpacingFemto,
                sushiSpacingFemto,
                sushiSpacingFemto
            )
        }
        ViewUtils2.setImageData(bgImage, data.imageData, null)
        bgLottie.setAnimationData(data.imageData?.animationData)

        // This must follow the indicator setup above: a visible indicator gives both backgrounds a
        // bottom margin of negative 18, otherwise they get the negative macro spacing.
        if (scrollableIndicator.visibility == View.VISIBLE) {
            ViewUtils2.updateMargins(
                bgLottie, null, null, null,
                ViewUtils2.getDimenPixelOffset(R.dimen.negative_dimen_18, AtomicLibGlobals.context)
            )
            ViewUtils2.updateMargins(
                bgImage, null, null, null,
                ViewUtils2.getDimenPixelOffset(R.dimen.negative_dimen_18, AtomicLibGlobals.context)
            )
        } else {
            ViewUtils2.updateMargins(
                bgImage, null, null, null,
                ViewUtils2.getDimenPixelOffset(R.dimen.sushi_spacing_macro_negative, AtomicLibGlobals.context)
            )
            ViewUtils2.updateMargins(
                bgLottie, null, null, null,
                ViewUtils2.getDimenPixelOffset(R.dimen.sushi_spacing_macro_negative, AtomicLibGlobals.context)
            )
        }
    }

    /**
     * Binds the header card and tracks its impression once per data object.
     */
    private fun bindType4Container(data: BGLayoutType4Data, context: Context, widthRatio: Float?) {
        var mutatedWidth = false

        // A non-null ratio sets the width as a truncated percentage, for example 0.4 becoming 40.
        // Without a ratio, the width goes back to WRAP_CONTENT, so a reused view does not keep an
        // earlier width.
        widthRatio?.let {
            type4Container.layoutParams.apply {
                this.width = ItemWidthCalculator.getWidthFromPercentage((it * 100).toInt(), context)
                type4Container.layoutParams = this
            }
            mutatedWidth = true
        }

        if (mutatedWidth == false && type4Container.layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            type4Container.layoutParams.apply {
                this.width = ViewGroup.LayoutParams.WRAP_CONTENT
                type4Container.layoutParams = this
            }
        }
        rootContainer.setBackgroundColor(rootContainer.resources.getColor(R.color.color_transparent))

        // Points the shared flipper at the header; a later footer bind replaces it.
        flipper = type4Container.findViewById(R.id.viewFlipper)
        populateFlipper(data.verticalSubtitles, flipper, context)

        type4Container.findViewById<ZRoundedImageView>(R.id.top_image)?.apply {
            UiViewUtils.setImageDimensionsWithRatio(this, data.topImage, 1.75f, R.dimen.size_35)
            ViewUtils2.setImageData(this, data.topImage, null)
        }
        type4Container.findViewById<ZRoundedImageView>(R.id.bottom_image1)?.apply {
            UiViewUtils.setImageDimensionsWithRatio(this, data.bottomImage, 1.75f, R.dimen.size_35)
            // The leading offset of the bottom image is converted from dp to pixels, or defaults
            // to the femto spacing dimension.
            val spacingLeft = data.bottomImage?.imageLeadingOffset?.let {
                ViewUtils2.intDpToPx(it)
            } ?: ViewUtils2.getDimenPixelOffset(R.dimen.sushi_spacing_femto, context)
            ViewUtils2.updateMargins(this, spacingLeft, null, null, null)
            ViewUtils2.setImageData(this, data.bottomImage, null)
        }
        type4Container.findViewById<ZTag>(R.id.bottom_tag)?.apply {
            setTagData(data.bottomTag)
            setBackgroundColorOrGradient(data.bottomTag)
            setPadding(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
        }
        type4Container.findViewById<ZButton>(R.id.bottom_button)?.apply {
            setButtonElevation(context, this, data.button)
            setButtonData(data.button)
            visibility = if (data.button == null) View.GONE else View.VISIBLE
            setOnClickListener(MultiActionClickListener(21, this@HorizontalListOverlayViewHolder, data))
            isClickable = (data.button?.clickAction != null)
        }
        type4Container.findViewById<ZTextView>(com.appsflyer.R.id.title)?.apply {
            ViewUtils2.setTextData(
                this,
                ZTextData.Companion.create(14, data.title, null, null, null, null, null, 0, R.color.sushi_black)
            )
            visibility = if (data.title?.text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        val subtitlePrefixImage = type4Container.findViewById<ZRoundedImageView>(R.id.subtitle_prefix_image)
        val subtitleData = data.subtitle
        if (subtitleData?.prefixImage != null) {
            subtitlePrefixImage.visibility = View.VISIBLE
            UiViewUtils.setImageDimensionsWithRatio(subtitlePrefixImage, subtitleData.prefixImage, 1.0f, R.dimen.dimen_14)
            ViewUtils2.loadImage(subtitlePrefixImage, subtitleData.prefixImage)
        } else {
            subtitlePrefixImage.visibility = View.GONE
        }

        type4Container.findViewById<ZTextView>(R.id.subtitle)?.apply {
            ViewUtils2.setTextData(
                this,
                ZTextData.Companion.create(36, data.subtitle, null, null, null, null, null, 0, R.color.sushi_zred)
            )
            visibility = if (data.subtitle?.text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        type4Container.setOnClickListener(ClickDispatchListener(26, data, this))

        featureSetText.visibility = View.GONE
        overlayImage.visibility = View.GONE
        lottieAnimationView.visibility = View.GONE
        type3Container.visibility = View.GONE
        type4Container.visibility = View.VISIBLE
        type6Container.visibility = View.GONE
        // The runnable is posted, so it runs only after the card has been laid out.
        type4Container.post(ViewActionRunnable(this, 26))

        if (!data.isTracked) {
            data.isTracked = true
            AtomicLibGlobals.configProvider?.trackingProvider?.trackImpression(data)
        }
    }

    companion object {

        /**
         * A "solid" button gets the micro elevation; any other type, or null data, gets the zero
         * dimension.
         */
        private fun setButtonElevation(
            context: Context,
            type4FooterButton: ZButton, data: ButtonData?
        ) {
            type4FooterButton.elevation = if (data?.type == "solid") {
                context.resources.getDimensionPixelOffset(R.dimen.elevation_micro).toFloat()
            } else {
                context.resources.getDimensionPixelOffset(R.dimen.dimen_0).toFloat()
            }
        }

        /**
         * Null texts hide the flipper. Otherwise its children are rebuilt, one ZTextView per text.
         * More than one text starts flipping, for example three texts rotating. One text, or an
         * empty list, stops flipping and leaves the flipper visible. A null flipper changes
         * nothing.
         */
        private fun populateFlipper(
            texts: List<TextData>?,
            flipper: ViewFlipper?,
            context: Context
        ) {
            var flipperNeedsToDisappear = true
            texts?.let {
                flipper?.visibility = View.VISIBLE
                flipper?.removeAllViews()
                for (current in it) {
                    val newTextView = ZTextView(context)
                    newTextView.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )

                    newTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER

                    newTextView.gravity = Gravity.START
                    ViewUtils2.setLayoutGravity(Gravity.START, newTextView)
                    ViewUtils2.setTextData(
                        newTextView,
                        ZTextData.Companion.create(37, current, null, null, null, null, null, 0, R.color.sushi_black)
                    )
                    flipper?.addView(newTextView)
                }
                if (it.size > 1) {
                    // Needs to Start Flipping
                    flipper?.setAutoStart(true)
                    if (flipper != null) {
                        flipper.startFlipping()
                        flipperNeedsToDisappear = false
                    }
                } else {
                    flipper?.setAutoStart(false)
                    if (flipper != null) {
                        flipper.stopFlipping()
                        flipperNeedsToDisappear = false
                    }
                }
            }
            if (flipperNeedsToDisappear) {
                // Better to just set GONE as we can just reuse it.
                flipper?.visibility = View.GONE
            }
        }
    }
}
