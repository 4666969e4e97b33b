/*
 * Binds a horizontally scrolling list row: a RecyclerView that is also a video Container, plus an
 * optional title, subtitle, prefix image, edge gradients, background image or Lottie, and a scroll
 * progress indicator. The constructor installs a default span grid layout manager, spacing
 * decoration, video cache and player selector, and a touch listener that reports horizontal taps
 * or swipes. bindData applies one HorizontalRvData, swapping the layout manager, decorations,
 * animator, paging scroll and indicator as needed, and keeps the data in horizontalData.
 * onAttachToWindow and onDetachFromWindow then read that data to restore or save the list's scroll
 * state, resume or pause the Lottie, and show or hide the title shimmer.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.application.zomato.R
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.ShimmerData
import com.zomato.ui.atomiclib.data.SnippetBorderGradientConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.HorizontalScrollIndicator
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.PagingConfig
import com.zomato.ui.atomiclib.utils.rv.data.PagingConfigUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.data.indicatorStyleOf
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.SqueezeItemAnimator
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.WindowAttachListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.AdapterProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.LoadMoreCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.CacheManagers
import com.zomato.ui.atomiclib.utils.video.toro.OverlapFilter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import kotlin.math.abs

/**
 * Row holder whose inner list reuses one adapter across binds; the item renderers, load-more
 * callback and interaction listener are fixed at construction and shared by every bind.
 */
open class HorizontalListViewHolder(
    view: View,
    val items: List<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    val dataCallback: LoadMoreCallback<HorizontalListContainer>? = null,
    val interactionListener: HorizontalListVR.HorizontalRvListener? = null,
) : RecyclerView.ViewHolder(view), WindowAttachListener,
    AdapterProvider {
    /**
     * Built on first access through createAdapter, so a subclass override decides the adapter
     * type; the same instance is then returned by provideAdapter and installed on every bind.
     */
    @get:JvmName("getAdapterValue")
    val adapter: UniversalAdapter by lazy {
        createAdapter(items)
    }
    open fun createAdapter(list: List<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>) =
        UniversalAdapter(list)

    /**
     * Final, so callers that go through AdapterProvider always get the same lazily built adapter
     * that bindData fills.
     */
    final override fun provideAdapter(): UniversalAdapter {
        return adapter
    }
    /**
     * Views are looked up once here; several of them, such as titleShimmer and
     * scrollableIndicator, are later used without null checks, so the item layout must contain
     * these ids.
     */
    val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
    private val titleView = itemView.findViewById<StaticTextView>(R.id.title)
    private val titleShimmer = itemView.findViewById<ShimmerFrameLayout>(R.id.title_shimmer)
    private val prefixImage = itemView.findViewById<ZRoundedImageView>(R.id.prefix_image)
    private val subtitleView = itemView.findViewById<StaticTextView>(R.id.subtitle)
    private val bgImage = itemView.findViewById<ZRoundedImageView>(R.id.bg_image)
    private val bgLottie = itemView.findViewById<ZLottieAnimationView>(R.id.bg_lottie)
    private val leftGradient = itemView.findViewById<View>(R.id.left_gradient)
    private val rightGradient = itemView.findViewById<View>(R.id.right_gradient)
    private val scrollableIndicator = itemView.findViewById<HorizontalScrollIndicator>(R.id.scroll_indicator)
    private val rootView = itemView.findViewById<View>(R.id.root)

    private val spacingExtra = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_extra)
    /**
     * Keeps the indicator in step with the list; progress is offset divided by (range minus
     * extent), times 100, so offset 150, range 1000 and extent 400 give 150 / 600 * 100 = 25.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollableIndicator.setProgress(
                (recyclerView.computeHorizontalScrollOffset().toFloat() /
                        (recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent())
                                * 100).toInt()
            )
        }
    }
    /**
     * Last bound data; the touch listener and the attach and detach callbacks read it, so it must
     * be set before those run.
     */
    var horizontalData: HorizontalRvData? = null
    /**
     * Holds the manager that bindData installs on the list; the constructor assigns the default
     * grid, and each bind either keeps it or replaces it.
     */
    var layoutManager: RecyclerView.LayoutManager
    /**
     * Default spacing decoration; the lambda reads the base spacing dimension from the list's
     * resources when the provider calls it.
     */
    private val spacingDecoration = SpacingItemDecoration(BaseSpacingConfigurationProvider({ recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) }))
    /**
     * Copied from the data on each bind; when it is non-null it is used instead of
     * spacingDecoration for the add and remove calls.
     */
    var internalSpacingDecoration: SpacingItemDecoration? = null

    init {
        // Hard cast, so the recyclerView id must resolve to a Container subclass or construction
        // throws.
        val container = recyclerView as Container
        val _layoutManager = object : SpanLayoutConfigGridLayoutManager(
            itemView.context,
            orientation = RecyclerView.HORIZONTAL,
            spanLayoutConfigProvider = HorizontalListItemProvider(this@HorizontalListViewHolder)
        ) {
            // Predictive item animations are turned off for this horizontal grid.
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }

        }.apply {
            // Children are recycled when the list detaches from the window instead of staying
            // attached to the manager.
            recycleChildrenOnDetach = true
        }
        layoutManager = _layoutManager
        container.layoutManager = layoutManager
        container.addItemDecoration(spacingDecoration)

        // Video caching and player selection are set once here and are not changed by bindData.
        container.setCacheManager(CacheManagers.DEFAULT)
        container.setPlayerSelector(OverlapFilter.defaultFilter)

        // Observes touches without consuming them, since onInterceptTouchEvent always returns
        // false, so scrolling and item clicks still work.
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            var startX = 0f
            var startY = 0f
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        val changeX = abs(event.x - startX)
                        val changeY = abs(event.y - startY)
                        // Since && binds tighter than ||, this fires when the finger moved at
                        // least as far sideways as vertically or moved under 2 px both ways: down
                        // at (10,10), up at (40,15) fires; up at (12,50) does not; up at (11,11)
                        // fires.
                        if (changeX > changeY || (changeX == changeY || changeX < 2 && changeY < 2)) {
                            interactionListener?.onHorizontalRVItemInteraction(horizontalData?.id, horizontalData)
                        }
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    /**
     * Starts or pauses videos in the list; the safe cast makes it a no-op if the list is not a
     * Container.
     */
    fun updateVideoPlayback(toPlay: Boolean) {
        (recyclerView as? Container)?.run { if (toPlay) playVideos() else pauseVideos() }
    }

    /**
     * Width comes from the config's dp value converted to pixels, or falls back to the extra
     * spacing dimension; margins come from the config.
     */
    fun applyGradientBorderConfig(view: View, data: SnippetBorderGradientConfigData) {
        ViewUtils2.setViewWidth(
            view,
            data.gradientWidth?.let { ViewUtils2.dpToPx(it) } ?: spacingExtra
        )
        ViewUtils2.setMarginConfig(view, data.marginConfigData)
    }

    /**
     * Runs the scroll restore, Lottie resume and shimmer start that pair with the saving and
     * pausing in onDetachFromWindow.
     */
    final override fun onAttachToWindow() {
        // Scroll state is touched only when the data asks for it to be saved.
        if (horizontalData?.scrollData?.shouldSaveScrollState == true) {
            val scrollData = horizontalData?.scrollData
            // A pending reset wins: both the flag and any saved state are cleared, so the list is
            // not restored and the next attach behaves normally.
            if (scrollData != null && scrollData.shouldResetScroll) {
                scrollData.shouldResetScroll = false
                scrollData.scrollState = null
            } else if (scrollData != null) {
                // Saved state is applied once and then cleared, so a later attach without a new
                // save does not jump back.
                scrollData.scrollState?.let { savedState ->
                    recyclerView?.layoutManager?.onRestoreInstanceState(savedState)
                    scrollData.scrollState = null
                }
            }
        }
        bgLottie?.resumeAnimation()
        // A shimmer entry starts the shimmer; a null or empty animation list hides it, while a
        // non-empty list with no shimmer entry leaves it as it was.
        horizontalData?.titleData?.containerAnimation?.takeIf {
            it.isNotEmpty()
        }?.forEach {
            // starts the title shimmer only if it is not already showing
            if (it.containerAnimationType == "shimmer" && !titleShimmer.isShimmerVisible) {
                titleShimmer.showShimmer(true)
            }
        } ?: run {
            titleShimmer.hideShimmer()
        }
    }

    /**
     * Saves the layout manager's state into the data so the next attach, possibly on a recycled
     * holder, can restore it.
     */
    final override fun onDetachFromWindow() {
        if (horizontalData?.scrollData?.shouldSaveScrollState == true) {
            val scrollData = horizontalData?.scrollData
            scrollData?.scrollState = recyclerView?.layoutManager?.onSaveInstanceState()
        }
        bgLottie?.pauseAnimation()
        titleShimmer.hideShimmer()
    }

    companion object {
        const val UNSET = 0
    }

    fun bindData(data: HorizontalRvData) {
        // Stored first because the touch listener, attach callbacks and the shimmer base color
        // below all read horizontalData.
        horizontalData = data

        /*
         * Setting old state onto adapter to know if any previous request is in progress(loading) */
        adapter.loadMoreState = data.lastRequestLoadMoreRequestState
        // The load-more provider is created once per holder and only when a callback was given;
        // later binds keep it.
        if (adapter.loadMoreProvider == null) {
            dataCallback?.run {
                adapter.setLoadMoreProvider(
                    HorizontalLoadMoreProvider(this, this@HorizontalListViewHolder)
                )
            }
        }
        // Must be set before the decoration block below, which picks between this and the default
        // decoration.
        internalSpacingDecoration = data.internalSpacingDecoration
        // With a border config both edge gradients are shown, each using the config's gradient or
        // a default left-to-right or right-to-left one; without it both are hidden.
        data.snippetBorderGradientConfigData?.let { config ->
            val leftGradientDrawable = config.leftGradient?.getLinearGradientColorDrawable(
                context = leftGradient.context)
                ?: ViewUtils2.getDefaultGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT)
            leftGradient.background = leftGradientDrawable
            applyGradientBorderConfig(leftGradient, config)
            leftGradient.visibility = View.VISIBLE

            val rightGradientDrawable = config.rightGradient?.getLinearGradientColorDrawable(
                context = rightGradient.context)
                ?: ViewUtils2.getDefaultGradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT)
            rightGradient.background = rightGradientDrawable
            applyGradientBorderConfig(rightGradient, config)
            rightGradient.visibility = View.VISIBLE
        } ?: run {
            leftGradient.visibility = View.GONE
            rightGradient.visibility = View.GONE
        }
        // The staggered flag is checked before the flexbox flag; in each case the current manager
        // is kept when its type already matches, so scroll position survives rebinds.
        layoutManager = when {
            data.shouldUseStaggeredGridLayoutManager -> {
                val currentSpans = (layoutManager as? StaggeredGridLayoutManager)?.spanCount
                // A staggered manager is also rebuilt when its span count differs from the data,
                // for example 2 spans current and 3 requested.
                if (layoutManager !is StaggeredGridLayoutManager
                    || currentSpans != data.totalStaggeredGridLayoutManagerSpan) {
                    StaggeredGridLayoutManager(
                        data.totalStaggeredGridLayoutManagerSpan,
                        StaggeredGridLayoutManager.HORIZONTAL
                    )
                } else {
                    layoutManager
                }
            }
            data.shouldUseFlexBoxLayoutManager -> {
                if (layoutManager !is FlexboxLayoutManager) {
                    FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)
                } else {
                    layoutManager
                }
            }
            else -> {
                // Fallback rebuilds the same default grid the constructor made, with predictive
                // animations off and children recycled on detach.
                if (layoutManager !is SpanLayoutConfigGridLayoutManager) {
                    object : SpanLayoutConfigGridLayoutManager(
                        itemView.context,
                        orientation = RecyclerView.HORIZONTAL,
                        spanLayoutConfigProvider = HorizontalListItemProvider(this@HorizontalListViewHolder)
                    ) {
                        override fun supportsPredictiveItemAnimations(): Boolean {
                            return false
                        }

                    }.apply {
                        recycleChildrenOnDetach = true
                    }
                } else {
                    layoutManager
                }
            }
        }
        // Background is chosen in order: data gradient, then snippet background config, then hex
        // color, otherwise cleared so a recycled holder does not keep an old background.
        data.bgGradient?.let { gradient ->
            rootView.background = gradient.getLinearGradientColorDrawable(
                context = itemView.context,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        } ?: data.snippetBackgroundConfigData?.let { bgData ->

            val topLeftRadius = bgData.topRadius ?: 0f
            // In the radii array the first four values take the top radius and the last four the
            // bottom radius; missing radii become 0.
            val bottomRightRadius = bgData.bottomRadius ?: 0f
            ViewUtils2.setRoundedBackground(
                ViewUtils2.resolveBackgroundColor(rootView.context, bgData.bgColor)
                    ?: AtomicLibGlobals.getColor(R.color.sushi_white),
                rootView,
                floatArrayOf(
                    topLeftRadius, topLeftRadius, topLeftRadius, topLeftRadius,
                    bottomRightRadius, bottomRightRadius, bottomRightRadius, bottomRightRadius
                )
            )
        } ?: run {
            // Server hex color is parsed through ViewUtils2 with white passed as the other color
            // argument.
            data.bgColorHex?.let { hexColorFromServer ->
                rootView.setBackgroundColor(
                    ViewUtils2.parseColor(
                        AtomicLibGlobals.getColor(R.color.sushi_white),
                        hexColorFromServer
                    )
                )
            } ?: run {
                rootView.background = null
            }
        }

        // The manager chosen above only takes effect once set on the container here, before the
        // adapter and its data are applied.
        val container = recyclerView as Container
        container.layoutManager = layoutManager
        adapter.let { itemAdapter ->
            container.adapter = itemAdapter
            container.clipToPadding = data.shouldClipToPadding
            // A null item list becomes an empty one, so stale items from a previous bind are
            // cleared.
            itemAdapter.setData(data.horizontalListItems ?: ArrayList())

            // A null shouldAddDecoration leaves decorations untouched; true adds once per data
            // object, removing first so the same decoration is never registered twice.
            data.shouldAddDecoration?.let { shouldAddDecoration ->
                if (shouldAddDecoration && data.isDecorationAdded != true) {
                    container.removeItemDecoration(internalSpacingDecoration ?: spacingDecoration)
                    container.addItemDecoration(internalSpacingDecoration ?: spacingDecoration)
                    data.isDecorationAdded = true
                } else if (data.shouldAddDecoration == false) {
                    container.removeItemDecoration(internalSpacingDecoration ?: spacingDecoration)
                    data.isDecorationAdded = false
                }
            }

            container.overScrollMode = if (data.isOverScrollModeEnabled) View.OVER_SCROLL_ALWAYS
            else View.OVER_SCROLL_NEVER

            // Posted so the paging scroll runs after this bind returns, when the new manager and
            // items are already in place.
            itemView.post {
                data.pageConfig?.let { pageConfig ->

                    when (PagingConfigUtils.getType(pageConfig)) {
                        PagingConfig.Type.INFINITE_SCROLL -> {
                            /* No actions required*/
                        }
                        PagingConfig.Type.SCROLL_TO_POSITION -> {
                            val pagingConfig = pageConfig
                                .takeIf { PagingConfigUtils.getType(it) == PagingConfig.Type.SCROLL_TO_POSITION }
                                as? PagingConfig.ScrollToPositionConfig

                            pagingConfig?.run {
                                // Position is mapped by alignment; for position 10, END scrolls to
                                // 9, CENTER to 5 and START to 10.
                                container.layoutManager?.let { layoutManager ->
                                    when (alignment) {
                                        PagingConfig.Alignment.END -> {
                                            layoutManager.scrollToPosition(position - 1)
                                        }
                                        PagingConfig.Alignment.CENTER -> {
                                            layoutManager.scrollToPosition(position / 2)
                                        }
                                        PagingConfig.Alignment.START -> {
                                            layoutManager.scrollToPosition(position)
                                        }
                                        else -> {
                                            // No operation performed in the Else block
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            // No operation performed in the Else block
                        }
                    }
                }
            }
            // Passed through to the container for every bind, so a recycled holder does not keep
            // the previous setting.
            container.shouldStopVideosOnScroll = data.shouldStopVideosOnScroll

            ViewUtils2.applyLayoutConfigPadding(rootView, data.layoutConfigData)
            ViewUtils2.applyLayoutConfigMargin(rootView, data.layoutConfigData)

            (data.itemAnimatorType == "squeeze_add_remove").takeIf {
                it
            }?.let {
                SqueezeItemAnimator()
            }?.let { squeezeAnimator ->
                recyclerView.itemAnimator = squeezeAnimator
            } ?: run {
                // falls back to the default animator
                if (recyclerView.itemAnimator !is DefaultItemAnimator) {
                    recyclerView.itemAnimator = DefaultItemAnimator()
                }
            }

            // The indicator is shown only when the paging config's indicator style is 3; any other
            // style or no paging config hides it and removes the listener.
            val pageConfig = data.pageConfig
            // paging type 3 shows the scroll indicator
            if (pageConfig != null && pageConfig.indicatorStyleOf() == 3) {

                scrollableIndicator.run {
                    setIndicatorColor(ThemeUtils.getColorFromAttr(R.attr.themeColor500, itemView.context))
                    setTrackColor(ContextCompat.getColor(itemView.context, R.color.color_black_alpha_ten))
                    setIndicatorSize(ViewUtils2.getDimenPixelSize(R.dimen.dimen_16, AtomicLibGlobals.context), ViewUtils2.getDimenPixelSize(R.dimen.size_5, AtomicLibGlobals.context))
                }
                // Removed before adding so repeated binds do not stack duplicate scroll listeners.
                recyclerView.removeOnScrollListener(scrollListener)
                recyclerView.addOnScrollListener(scrollListener)
                scrollableIndicator.visibility = View.VISIBLE
            } else {
                recyclerView.removeOnScrollListener(scrollListener)
                scrollableIndicator.visibility = View.GONE
            }
            // Single-snippet mode binds the header and gives the list extra padding on its second
            // side; otherwise the header views are hidden and all list padding is femto.
            if (data.showAsSingleSnippet == true) {
                ViewUtils2.setImageData(prefixImage, data.titleData?.prefixImage, null)
                ViewUtils2.applyImageSize(prefixImage, data.titleData?.prefixImage, R.dimen.dimen_18, R.dimen.dimen_18)
                StaticViewUtils.bindText(
                    titleView,
                    ZTextData.Companion.create(
                        15,
                        data.titleData,
                        textColorResId = R.color.sushi_grey_700
                    )
                )
                StaticViewUtils.bindText(
                    subtitleView,
                    ZTextData.Companion.create(
                        14,
                        data.subtitleData,
                        textColorResId = R.color.sushi_grey_400
                    )
                )
                // Only configures the shimmer; showing it is left to onAttachToWindow, and no
                // animation list hides it here.
                data.titleData?.containerAnimation?.takeIf {
                    it.isNotEmpty()
                }?.forEach {
                    if (it.containerAnimationType == "shimmer") {
                        titleShimmer.run {
                            // duration, repeat count and repeat delay come from the animation config
                            setShimmer(
                                Shimmer.ColorHighlightBuilder().apply {
                                    // Config values are in seconds and scaled to milliseconds:
                                    // duration 2 becomes 2000 ms, and a missing duration uses 3500
                                    // ms.
                                    setDuration((it.containerAnimationConfig?.duration?.let { duration -> duration * 1000 } ?: 3500f).toLong())
                                    setRepeatCount(it.containerAnimationConfig?.repeatCount ?: 3)
                                    // Repeat interval is also scaled by 1000, so 1.5 gives 1500
                                    // ms; a missing interval uses 2000 ms, and a missing repeat
                                    // count uses 3.
                                    setRepeatDelay((it.containerAnimationConfig?.repeatInterval?.let { interval -> interval * 1000 } ?: 2000f).toLong())
                                    setFixedWidth(ViewUtils2.getDimenPixelSize(R.dimen.size_330, AtomicLibGlobals.context))
                                    setDirection(0)
                                    setBaseAlpha(1f)
                                    // Base color follows the title's color, so the shimmer sweeps
                                    // across text tinted like the title.
                                    setBaseColor(
                                        ViewUtils2.resolveColor(AtomicLibGlobals.context, horizontalData?.titleData?.color)
                                            ?: ContextCompat.getColor(AtomicLibGlobals.context, R.color.sushi_indigo_700)
                                    )
                                    setHighlightAlpha(1f)
                                    setHighlightColor(ViewUtils2.resolveColor(AtomicLibGlobals.context, (it.containerAnimationData as? ShimmerData)?.color)
                                        ?: ContextCompat.getColor(AtomicLibGlobals.context, R.color.sushi_purple_400))
                                }.build()
                            )
                        }
                    }
                } ?: run {
                    titleShimmer.hideShimmer()
                }
                ViewUtils2.setPaddingDimens(
                    recyclerView,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_extra,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
            } else {
                prefixImage.visibility = View.GONE
                titleView.visibility = View.GONE
                subtitleView.visibility = View.GONE
                ViewUtils2.setPaddingDimens(
                    recyclerView,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
            }
        }
        // Background image and Lottie are bound from the same image data on every bind.
        ViewUtils2.setImageData(bgImage, data.imageData, null)
        ZLottieAnimationView.bindAnimationData(bgLottie, data.imageData?.animationData)
        // Must run after the indicator block, since the bottom margin of the background views
        // depends on whether the indicator was just made visible.
        if (scrollableIndicator.visibility == View.VISIBLE) {
            ViewUtils2.updateMargins(
                bgImage, bottomMargin = ViewUtils2.getDimenPixelSize(
                    R.dimen.negative_dimen_18,
                    AtomicLibGlobals.context
                )
            )
            ViewUtils2.updateMargins(
                bgLottie, bottomMargin = ViewUtils2.getDimenPixelSize(
                    R.dimen.negative_dimen_18,
                    AtomicLibGlobals.context
                )
            )
        } else {
            ViewUtils2.updateMargins(
                bgImage, bottomMargin = ViewUtils2.getDimenPixelSize(
                    R.dimen.sushi_spacing_macro_negative,
                    AtomicLibGlobals.context
                )
            )
            ViewUtils2.updateMargins(
                bgLottie, bottomMargin = ViewUtils2.getDimenPixelSize(
                    R.dimen.sushi_spacing_macro_negative,
                    AtomicLibGlobals.context
                )
            )
        }
    }
}
