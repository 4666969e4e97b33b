/*
 * Shows one menu tab as a RecyclerView fed by a UniversalAdapter from
 * MenuTabFragmentViewModelImpl, with a sticky container on top that copies whichever header,
 * search, pill or tab row is pinned at the top of the list. onViewCreated first binds the views,
 * then builds the view model from the parent's MenuFragmentViewModel, then sets up the adapter,
 * grid layout manager, decorations and scroll listeners. After that it subscribes to many view
 * model streams, which replace the list, notify single rows with payloads through
 * refreshItemsWithPayload, or scroll. Cart, location and menu refresh events are registered with
 * EventBus at the end of onViewCreated and unregistered in onDetach. Scroll listeners send
 * debounced visibility payloads and slide the sticky filter bar up or down, and the visibility
 * observer overrides hand off to a BaseAnimControllerImpl.
 */
package com.library.zomato.ordering.menucart.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.home.animation.ExpandCollapseViewUtil
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuRvInteractionImpl
import com.library.zomato.ordering.menucart.recommendation.MenuFOWRecommendationUiHelper
import com.library.zomato.ordering.menucart.recommendation.RecommendationScrollListener
import com.library.zomato.ordering.menucart.rv.MenuSpaceItemDecoration
import com.library.zomato.ordering.menucart.rv.MenuSpacingConfigurationProvider
import com.library.zomato.ordering.menucart.rv.MenuStickyHeaderHelper
import com.library.zomato.ordering.menucart.rv.RecyclerViewHelper
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderCornerPayload
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemSocialAnimationPayload
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemCarouselData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemCarouselViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuStickyHeaderViewHolder
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.utils.CartChangeEvent
import com.library.zomato.ordering.utils.LocationChangeEvent
import com.library.zomato.ordering.utils.MenuRefreshEvent
import com.library.zomato.ordering.utils.TooltipManager
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.genericbottomsheet.GenericBottomSheetListener
import com.zomato.commons.common.EventObserver
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.dining.utils.BaseAnimControllerImpl
import com.zomato.ui.android.separators.ZSeparator
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeaderItemDecoration
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.MetadataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType2
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.runWhenLaidOut
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setPaddingFromConfig
import com.zomato.ui.atomiclib.utils.setPaddingRes
import com.zomato.ui.atomiclib.utils.setTextOrHide
import com.zomato.ui.atomiclib.utils.setupBlurView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListItemsData
import com.zomato.ui.atomiclib.utils.rv.data.TooltipPayload
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfigItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.data.interfaces.VisibilityTrackingCallback
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetScrollPayload
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.utils.LayoutAnimationHelper
import com.zomato.ui.lib.utils.SnippetViewCacheHelper
import com.zomato.ui.lib.utils.ContextViewCallback
import eightbitlab.com.blurview.BlurView
import java.io.Serializable
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as the VisibilityObserver, bottom-sheet listener and recommendation scroll listener for
 * its own list, and several of those callbacks are empty.
 */
open class MenuTabFragment : BaseFragment(), VisibilityObserver, GenericBottomSheetListener, RecommendationScrollListener {
    /**
     * Set only in onViewCreated, and only when the parent exposes a MenuFragmentViewModel through
     * ActivityCallbacks2; while it is null, almost all list setup is skipped.
     */
    var viewModel: MenuTabFragmentViewModelImpl? = null
    var menuCartHelper: MenuCartHelper2? = null
    /**
     * Read from the "INIT_MODEL" argument; it stays null when arguments are missing or hold
     * another type, and every flag read from it then takes its null path.
     */
    var initModel: InitModel? = null
    var pendingScrollPosition: Int? = null
    var isInitialized = false
    /**
     * Mirrors initialLoadingFlagLiveData and is true only when that flag is exactly true, so a
     * null value counts as not refreshing.
     */
    var isRefreshing = false
    /**
     * Assigned in onAttach only when the host context implements MenuFragment.MenuCommunicator,
     * and handed to RecyclerViewHelper when the sticky decoration is created.
     */
    var menuFragmentListener: MenuFragment.MenuCommunicator? = null
    var rootLayout: FrameLayout? = null
    /**
     * These lateinit views are assigned at the very start of onViewCreated; reading any of them
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: ZTouchInterceptRecyclerView
    lateinit var stickyHeader: View
    lateinit var stickyHeaderContainer: StickyHeadContainer
    lateinit var stickyHeaderSeparator: ZSeparator
    /**
     * Created by setStickyHeaderEnabled(true) only when the sticky category header is off; while
     * null, the plain-header branch of bindStickyHeader does nothing.
     */
    var stickyHeaderViewHolder: MenuStickyHeaderViewHolder? = null
    /**
     * Added as an item decoration only when the sticky decoration is not disabled or the category
     * header is on.
     */
    var stickyRvDecoration: RecyclerViewHelper? = null
    // Follows the menu header on top of this tab's list (MenuTabFragmentObserver, MenuTabObserver4).
    var recyclerViewHelper: MenuStickyHeaderHelper? = MenuStickyHeaderHelper()
    /**
     * Watches the five pinnable row classes listed in onViewCreated and reports changes to
     * stickyHeaderContainer, which forwards them to stickyHeaderCallback.
     */
    var stickyDecoration: StickyHeaderItemDecoration? = null
    /**
     * Wraps stickyHeaderContainer and receives each scroll's dy together with whether the first
     * visible row lies within stickyHeaderThreshold.
     */
    var expandCollapseUtil: ExpandCollapseViewUtil? = null
    var isSearchFilterShown = false
    var isAnimating = false
    /**
     * Rows before index 10 count as near the top; for example, a first visible position of 9 gives
     * isNearTop true and 10 gives false, and -1 from a non-grid manager also counts as near.
     */
    val stickyHeaderThreshold = 10
    /**
     * True while the filter bar views sit at rest; animateFilterBar clears it on a collapse and
     * sets it on a restore, so each translation is applied once per direction.
     */
    var isHeaderShown = true
    var categoryHeaderBlurBg: BlurView? = null
    var categoryHeader: LinearLayout? = null
    var categoryHeaderText: ZTextView? = null
    var categoryHeaderCount: ZTextView? = null
    lateinit var searchFilterView: ConstraintLayout
    var horizontalPillView: HorizontalPillView? = null

    lateinit var stickyTabSnippetType5: BaseTabSnippetView
    /**
     * Set to a list index by highlightTabLiveData and updateTabHighlight; a value of null or 0
     * lets a newly pinned tab strip show the AR tooltip.
     */
    var selectedTabIndex: Int? = null
    // Measured height of the sticky tab strip, kept once the strip has been laid out.
    var stickyTabHeight: Int? = null
    /**
     * Time of the last filter bar animation; animateFilterBar refuses another one until 2 ×
     * animationDuration (400 ms at the default 200 ms) has passed.
     */
    var lastAnimationTime: Long? = null
    var animationDuration: Long = 200L
    var adapter: UniversalAdapter? = null
    var hasSocialAnimationStarted = false
    var lastTrackedPosition: Int = -1
    /**
     * -1 means no social onboarding animation has been started yet; once it holds a position,
     * showSocialOnBoardingAnimationAt returns early on every later call.
     */
    var socialAnimationPosition: Int = -1
    /**
     * The pending debounced visibility job, cancelled on each new idle or drag state so only the
     * most recent idle state ends up notifying rows.
     */
    var notifyVisibleJob: Job? = null
    /**
     * Cap on recycled views kept for each view type the menu helper reports as supported.
     */
    val recycledPoolSize = 20
    /**
     * Sends the cart change event through refreshItemsWithPayload, so only matching rows get a
     * payload instead of the whole list rebinding.
     */
    val cartChangeListener = EventListener { event ->
        refreshItemsWithPayload(event)
    }
    /**
     * Location changes rebind every row.
     */
    val locationChangeListener = EventListener {
        adapter?.notifyDataSetChanged()
    }
    val menuRefreshListener = EventListener {
        adapter?.notifyDataSetChanged()
    }
    /**
     * Main-looper handler shared with MenuCartHelper2; onDestroy clears its queued callbacks.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    // Scrolls a target row to the top of the list (DeferredAnimationStart's scroll-to-item step).
    val smoothScroller: LinearSmoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            /**
             * SNAP_TO_START lines the target's top up with the list's top instead of the nearest
             * edge; the lazy creation waits for first use, when context is available.
             */
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }
    /**
     * Pixel shift for one filter bar step, taken from translationDistanceLiveData (0 when null);
     * animateTranslationY multiplies it, so 48 × -1 moves a view up by 48 px.
     */
    var translationDistance: Int = 0
    /**
     * onViewCreated gives it a WeakReference to this fragment, and onDestroy clears its handler.
     */
    var fowRecommendationHelper = MenuFOWRecommendationUiHelper()
    /**
     * Every visibility observer override and both lifecycle dispatches pass through this
     * controller.
     */
    val animController = BaseAnimControllerImpl()
    /**
     * Installed on stickyHeaderContainer only while the sticky header is enabled; it hears when
     * the pinned state flips and which adapter position is now pinned.
     */
    val stickyHeaderCallback = object : StickyHeadContainer.DataCallback {
        @SuppressLint("NotifyDataSetChanged")
        override fun onStickyChanged(canShowPullToRefresh: Boolean) {
            // The pinned branch restyles backgrounds, and the unpinned branch below re-sends the
            // horizontal offset to inline tab rows.
            if (canShowPullToRefresh) {
                // When the filter does not sit below the toolbar's bottom edge, every sticky
                // surface turns white; otherwise the search bar takes sushiWhiteColorRes, the
                // pills take the view model color or an indigo fallback, and the container gets
                // femto elevation.
                if (isSearchFilterClear()) {
                    searchFilterView.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
                    horizontalPillView?.run {
                        val whiteColor = ResourceUtils.getColor(R.color.sushi_white)
                        stickyRecyclerContainer.setBackgroundColor(whiteColor)
                    }
                    // Only the strip's first child is recolored, and the childCount guard skips an
                    // empty strip.
                    if (stickyTabSnippetType5.childCount > 0) {
                        val childAt = stickyTabSnippetType5.getChildAt(0)
                        childAt?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
                    }
                    stickyTabSnippetType5.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
                } else {
                    searchFilterView.setBackgroundColor(
                        ResourceUtils.getColor(sushiWhiteColorRes)
                    )
                    horizontalPillView?.run {
                        val color = viewModel?.pillsBackgroundColor ?: ResourceUtils.getColor(R.color.sushi_indigo_050)
                        stickyRecyclerContainer.setBackgroundColor(color)
                    }
                    stickyHeaderContainer.run {
                        elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_femto).toFloat()
                    }
                }
            } else {
                // Each TabSnippetType5Data row gets a BaseTabSnippetScrollPayload with its own
                // stored scrollX; nothing happens while the snippet response is still null.
                val list = adapter?.items
                val tabSnippetData = viewModel?.getSnippetResponseLiveData()?.value
                list?.let {
                    if (tabSnippetData == null) return@let
                    for ((i, value) in it.withIndex()) {
                        if (value is TabSnippetType5Data) {
                            adapter?.notifyItemChanged(i, BaseTabSnippetScrollPayload(value.scrollX))
                        }
                    }
                }
            }
        }

        override fun onDataChange(position: Int) {
            // Row types not matched below leave the sticky views as they are.
            val item = adapter?.getItem(position) as UniversalRvData?
            when (item) {
                is TabSnippetType5Data -> {
                    stickyTabSnippetType5.visibility = View.VISIBLE
                    stickyTabSnippetType5.setData(item)
                    // The tooltip targets position 1 once the strip has been laid out, and only
                    // when no tab has been highlighted or the first one has.
                    if (selectedTabIndex == null || selectedTabIndex == 0) {
                        stickyTabSnippetType5.post { showArTooltipAt(1) }
                    }
                    // The tab strip takes over the sticky area, so the pill and search rows are
                    // hidden.
                    horizontalPillView?.visibility = View.GONE
                    searchFilterView.visibility = View.GONE
                }
                is MenuHeaderData -> {
                    bindStickyHeader(item)
                }
                is MenuExpandableHeaderData -> {
                    bindStickyHeader(item as MenuHeaderData)
                }
                is MenuFilterSearchData -> {
                    // A pinned search row hides the separator and both kinds of section header, so
                    // only the search bar shows.
                    searchFilterView.visibility = View.VISIBLE
                    stickyHeaderSeparator.visibility = View.GONE
                    stickyHeaderViewHolder?.itemView?.visibility = View.GONE
                    categoryHeaderBlurBg?.visibility = View.GONE
                    categoryHeader?.visibility = View.GONE
                    categoryHeaderText?.visibility = View.GONE
                    categoryHeaderCount?.visibility = View.GONE
                }
                is HorizontalPillRvData -> {
                    // Same as the search case, but for the pill row.
                    horizontalPillView?.visibility = View.VISIBLE
                    stickyHeaderSeparator.visibility = View.GONE
                    stickyHeaderViewHolder?.itemView?.visibility = View.GONE
                    categoryHeaderBlurBg?.visibility = View.GONE
                    categoryHeader?.visibility = View.GONE
                    categoryHeaderText?.visibility = View.GONE
                    categoryHeaderCount?.visibility = View.GONE
                }
            }
        }
    }
    var defaultNumColumns: Int = 1
    /**
     * True for two or more columns, for example defaultNumColumns = 2.
     */
    val isGridLayout: Boolean
        get() = defaultNumColumns > 1
    // Multiple of the sticky header height kept above an auto-scrolled menu item.
    var scrollRatio: Float = 1f
    // Delays before an auto-scrolled item is added, so the add lands after the scroll settles.
    var defaultDelay: Long = 300L
    var intercityDelay: Long = 600L
    var searchFilterTopMargin: Int? = null
    var stickyTabContainer: View? = null
    var stickyHeaderCompact: View? = null
    /**
     * Reads stickyHeader directly, so it throws if read before onViewCreated.
     */
    val isStickyHeaderVisible: Boolean
        get() = stickyHeader.visibility == View.VISIBLE
    /**
     * animateFilterBar resets this to !stickyCar after each pass past its throttle; the list's own
     * scroll listener always passes false, which turns it back on.
     */
    var isFilterAnimationEnabled = true
    /**
     * How long the list must stay idle before fully visible rows are marked; any drag or new idle
     * state within 100 ms cancels the pending mark.
     */
    var scrollDebounceMs: Long = 100L
    val cardScale = 2.75
    val sushiSpacingBase: Int? = context?.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    /**
     * A color resource id that backgroundColorLiveData replaces; it is used for the search bar
     * when the filter sits below the toolbar.
     */
    var sushiWhiteColorRes: Int = R.color.sushi_white
    val shadowColorData: ColorData = ColorData("grey", "100")

    /**
     * animateFilterBar ignores scrolls while the first visible position is 3 or less, so the bar
     * stays still near the top of the list.
     */
    var minItemsForAnimation = 3
    var animationDelay: Int = 1000
    // Scroll state kept for MenuTabScrollListener.
    var scrollCount = 0
    var isSearchLocked = false
    var wasScrolledFromTop = false
    var wasLastItemVisible = false
    var lastItemThreshold: Int? = null
    // First item row and first header-or-item row of the last list shown (MenuTabObserver4).
    var autoScrollPosition: Int = -1
    var headerOrItemPosition: Int? = null
    /**
     * Walks the visible range from the LinearLayoutManager and calls block only for bound
     * MenuItemCarouselViewHolder rows; for an empty list both ends are -1, so the single pass
     * finds no holder and calls nothing.
     */
    fun forEachVisibleHolder(
        block: (position: Int, holder: MenuItemCarouselViewHolder, view: View) -> Unit
    ) {
        val lm = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()
        for (position in firstVisible..lastVisible) {
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            val view = holder?.itemView

            if (holder != null && view != null && holder is MenuItemCarouselViewHolder)
                block(position, holder, view)
        }
    }
    var scrollOffset: Int = 0
    /**
     * When the list becomes idle, after the debounce, fully visible rows that implement
     * CompletelyVisibleScrollListener get CompletelyVisiblePayload(true); on a drag, every visible
     * such row gets false at once; the settling state does nothing.
     */
    val visibleItemsScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (notifyVisibleJob?.isActive == true) {
                    notifyVisibleJob?.cancel(null)
                }
                // Runs on Default for the wait and switches to Main for adapter work; exceptions
                // are logged instead of thrown, and the fragment's lifecycleScope cancels the job
                // on destroy.
                notifyVisibleJob = lifecycleScope.launch(
                    Dispatchers.Default + CoroutineExceptionHandler { _, e ->
                        ExceptionLogger.logException(e)
                    }
                ) {
                    // Waits for the scroll to settle before marking fully visible items
                    delay(scrollDebounceMs)
                    withContext(Dispatchers.Main) {
                        // Only a GridLayoutManager is handled; with any other manager the pass
                        // does nothing.
                        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return@withContext
                        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val last = layoutManager.findLastCompletelyVisibleItemPosition()
                        // Both ends are -1 when no row is fully visible, for example when one row
                        // is taller than the screen, and then no row is notified.
                        if (first < 0 || last < 0) return@withContext
                        for (position in first..last) {
                            if (adapter?.getItemOrNull(position) is CompletelyVisibleScrollListener) {
                                adapter?.notifyItemChanged(position, CompletelyVisiblePayload(true))
                            }
                        }
                    }
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (notifyVisibleJob?.isActive == true) {
                    notifyVisibleJob?.cancel(null)
                }
                val layoutManager = recyclerView.layoutManager as? GridLayoutManager

                val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager?.findLastVisibleItemPosition()

                // Positions outside the adapter's current count are rejected as a whole, which
                // returns from onScrollStateChanged without notifying any row.
                if (firstVisibleItem == null || lastVisibleItem == null || firstVisibleItem < 0 || lastVisibleItem < 0 || firstVisibleItem >= (adapter?.itemCount
                        ?: 0) || lastVisibleItem >= (adapter?.itemCount ?: 0)
                ) {
                    return
                }

                (firstVisibleItem..lastVisibleItem).forEach { position ->
                    val item = adapter?.getItemOrNull(position)
                    if (item is CompletelyVisibleScrollListener) {
                        adapter?.notifyItemChanged(position, CompletelyVisiblePayload(false))
                    }
                }
            }
        }

        // Feeds every scroll's dy to expandCollapseUtil; a non-grid manager yields -1, which
        // counts as near the top.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstVisibleItemPosition =
                (recyclerView.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition()
                    ?: (-1)
            val isNearTop = firstVisibleItemPosition < stickyHeaderThreshold
            expandCollapseUtil?.onScrolled(dy, isNearTop)
        }
    }
    /**
     * A one-shot listener swapped in by scrollToTopAndNotifyEvent in place of
     * visibleItemsScrollListener; at its first idle state it removes itself and puts the normal
     * listener back, without running the idle pass itself.
     */
    val scrollToTopListenerImpl: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.removeOnScrollListener(this)
                    recyclerView.addOnScrollListener(visibleItemsScrollListener)
                }
            }
        }

    /**
     * translationYBy adds to the current offset, so -1 then 1 returns a view to rest, while two -1
     * calls in a row would shift it twice; isHeaderShown keeps the directions alternating.
     */
    fun animateTranslationY(itemCount: Int, view: View?) {
        view?.animate()
            ?.translationYBy((translationDistance * itemCount).toFloat())
            ?.setDuration(animationDuration)
            ?.start()
    }

    /**
     * Filled by SnippetViewCacheHelper.cacheCustomViews when the caching gate passes, and released
     * in onDestroyView.
     */
    val cachedViewsList: List<Pair<Number, ContextViewCallback<*>>> by lazy { ArrayList<Pair<Number, ContextViewCallback<*>>>() }

    /**
     * The activity implements this to supply the toolbar whose bottom edge isSearchFilterClear
     * compares against; without it, that check reports clear.
     */
    interface ToolbarProvider {
        fun getToolbar(): Toolbar?
    }

    /**
     * Passed under the "INIT_MODEL" argument key; being Serializable lets it travel in the
     * fragment's Bundle.
     */
    class InitModel(
        val menuTabId: String,
        val disableStickyDecoration: Boolean = false,
        val disableRvNestedScroll: Boolean = false,
        val menuTabRvPaddingLayoutConfigData: LayoutConfigData? = null,
        val menuTabRvClipPadding: Boolean? = null
    ) : Serializable

    companion object {}

    /**
     * Picks up the communicator before any view exists, so RecyclerViewHelper can receive it in
     * onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MenuFragment.MenuCommunicator) {
            menuFragmentListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_sub_menu, container, false)

    /**
     * Clears both handlers so queued callbacks cannot touch views or the adapter after
     * destruction.
     */
    override fun onDestroy() {
        fowRecommendationHelper.handler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * A failure while releasing cached views is logged, so view teardown still completes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            SnippetViewCacheHelper.releaseViews(cachedViewsList)
        } catch (exception: Exception) {
            ExceptionLogger.logException(exception)
        }
    }

    /**
     * Undoes the three EventBus registrations made at the end of onViewCreated.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.unregister(CartChangeEvent, cartChangeListener)
        EventBus.unregister(
            LocationChangeEvent,
            locationChangeListener
        )
        EventBus.unregister(MenuRefreshEvent, menuRefreshListener)
    }

    /**
     * On pause the adapter's listeners are moved back to STARTED, and onResume below moves them to
     * RESUMED.
     */
    override fun onPause() {
        super.onPause()
        animController.lifecycleNotifier.dispatchLifecycleToListeners(adapter, Lifecycle.State.STARTED)
    }

    override fun onResume() {
        super.onResume()
        animController.lifecycleNotifier.dispatchLifecycleToListeners(adapter, Lifecycle.State.RESUMED)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stickyHeaderSeparator = view.findViewById(R.id.sticky_header_separator)
        recyclerView = view.findViewById(R.id.recyclerView)
        stickyHeaderContainer = view.findViewById(R.id.stickyHeaderContainer)
        rootLayout = view.findViewById(R.id.root)
        stickyHeader = view.findViewById(R.id.sticky_header)
        categoryHeaderBlurBg = view.findViewById(R.id.category_header_blur_bg)
        categoryHeader = view.findViewById(R.id.category_header)
        categoryHeaderText = view.findViewById(R.id.category_header_text)
        categoryHeaderCount = view.findViewById(R.id.category_header_count)
        searchFilterView = view.findViewById(R.id.search_filter_view)
        horizontalPillView = view.findViewById(R.id.menu_horizontal_pill_view)
        stickyTabSnippetType5 = view.findViewById(R.id.tabSnippetType5)
        stickyTabContainer = view.findViewById(R.id.sticky_tab_container)
        stickyHeaderCompact = view.findViewById(R.id.sticky_header_compact)
        expandCollapseUtil = ExpandCollapseViewUtil(stickyHeaderContainer)
        // Only tab clicks do anything: the click is tracked unless the item disables tracking,
        // then the view model is told the tab id; the other callbacks are empty.
        stickyTabSnippetType5.setListener(object : BaseTabSnippetListener {
            override fun onTabLayoutScrolled(selectedItemIndex: Int) {
            }

            override fun onTabSnippetItemClicked(
                baseTabSnippetData: BaseTabSnippet,
                item: BaseTabSnippetItem?,
                pos: Int?
            ) {
                item?.run {
                    if (!disableClickTracking())
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(this)
                }
                item?.id?.let { viewModel?.onTabClicked(it) }
            }

            override fun onTabSnippetItemUnSelected(
                baseTabSnippetData: BaseTabSnippet,
                item: BaseTabSnippetItem?
            ) {}

            override fun showTooltip(
                tooltipData: TooltipActionData,
                position: Int,
                view: View?
            ) {}
        })
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        initModel = args?.getSerializable("INIT_MODEL") as? InitModel
        val menuTabId = initModel?.menuTabId ?: ""
        // The factory combines this tab's id, the parent's shared view model and MenuTrackingImpl;
        // the provider is scoped to this fragment, so the same instance comes back on recreation.
        getFromParent(ActivityCallbacks2::class.java)?.get(MenuFragmentViewModel::class.java)?.let {
            val factory = MenuTabFragmentViewModelImpl.MenuTabViewModelFactory(
                menuTabId,
                it,
                MenuTrackingImpl
            )
            viewModel = ViewModelProvider(
                this, factory
            )[MenuTabFragmentViewModelImpl::class.java]
        }
        // With no view model or no activity, the adapter, decorations and MenuCartHelper2 are
        // never built; if only the activity is missing, observers still attach with a null
        // adapter.
        if (viewModel != null && activity != null) {
            // A weak reference keeps the recommendation helper from holding this fragment alive.
            fowRecommendationHelper.listenerRef = WeakReference(this)

            isHeaderShown = true
            scrollOffset = 0
            // The same interaction object fills both arguments of mergeInteractions.
            val rvInteraction = MenuRvInteractionImpl(
                requireActivity(),
                "key_interaction_source_menu",
                viewModel!!
            )
            // The adapter exists only when the menu helper returns merged interactions; otherwise
            // it stays null and every adapter call below is skipped.
            viewModel?.getMenuHelper()?.mergeInteractions(rvInteraction, rvInteraction)?.let {
                adapter = UniversalAdapter(it)
                // Only rows of these five classes can become pinned, and each class maps to a
                // branch of stickyHeaderCallback.onDataChange.
                stickyDecoration = StickyHeaderItemDecoration(
                    stickyHeaderContainer,
                    PillsListType.MIXED_PILLS.name,
                    false,
                    listOf(
                        MenuFilterSearchData::class.java,
                        MenuExpandableHeaderData::class.java,
                        MenuHeaderData::class.java,
                        HorizontalPillRvData::class.java,
                        TabSnippetType5Data::class.java
                    )
                )
                recyclerView.apply {
                    // A multiplier of 0.8 shortens each fling to 80 percent of its normal
                    // velocity.
                    this.flingVelocityMultiplier = 0.8f
                    viewModel?.getMenuHelper()?.getSupportedViewTypes()?.forEach { klass ->
                        this@MenuTabFragment.adapter?.let { universalAdapter ->
                            recycledViewPool.setMaxRecycledViews(
                                universalAdapter.viewTypeManager.getViewType(klass),
                                recycledPoolSize
                            )
                        }
                    }
                    // Tells RecyclerView its own size does not change with adapter updates, so
                    // content changes skip a full relayout of the list's bounds.
                    setHasFixedSize(true)

                    // Nested scrolling is turned off only when the flag is exactly true.
                    if (initModel?.disableRvNestedScroll == true)
                        isNestedScrollingEnabled = false

                    initModel?.menuTabRvPaddingLayoutConfigData?.let {
                        setPaddingFromConfig(this, it)
                    }

                    initModel?.menuTabRvClipPadding?.let {
                        clipToPadding = it
                    }

                    adapter = this@MenuTabFragment.adapter
                    LayoutAnimationHelper.runLayoutAnimation(
                        R.anim.layout_animation_slide_from_bottom,
                        recyclerView
                    )
                    // The grid manager resolves span sizes from the row at each position;
                    // getItemOrNull gives null for an out-of-range position.
                    layoutManager =
                        SpanLayoutConfigGridLayoutManager(
                            context,
                            itemAtPositionProvider = { position ->
                                (adapter as? UniversalAdapter)?.getItemOrNull(position)
                            }
                        )
                    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                        override fun onChildViewAttachedToWindow(view: View) {}

                        override fun onChildViewDetachedFromWindow(view: View) {}
                    })
                    // The second listener drives the filter bar with stickyCar false; when the
                    // cast fails, offset 0 falls under minItemsForAnimation and no animation runs.
                    addOnScrollListener(visibleItemsScrollListener)
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            animateFilterBar(
                                dy,
                                (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0,
                                false
                            )
                        }
                    })
                    // Decorations are added in order: spacing, space, background, then sticky; the
                    // sticky one is added last, so its drawing runs after the others.
                    addItemDecoration(
                        SpacingConfigItemDecoration(
                            MenuSpacingConfigurationProvider(
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                                this@MenuTabFragment.adapter!!
                            )
                        )
                    )
                    addItemDecoration(MenuSpaceItemDecoration())
                    // The 20-dp spacing is passed to BackgroundDecoration, which takes section
                    // colors from MenuTabColorProvider.
                    val spacing = resources.getDimensionPixelOffset(R.dimen.dimen_20)
                    addItemDecoration(
                        BackgroundDecoration(
                            MenuTabColorProvider(this@MenuTabFragment, this@MenuTabFragment.recyclerView),
                            spacing,
                            context = this.context
                        )
                    )
                    stickyDecoration?.let {
                        addItemDecoration(it)
                    }
                }

                rootLayout?.let { layout ->
                    categoryHeaderBlurBg?.let {
                        // Blurs the root layout behind the category header with radius 10.
                        setupBlurView(it, layout).blurRadius = 10f
                    }
                }
                // With no initModel, the `== false` check fails, so the decoration is added only
                // when the category header is on.
                if (initModel?.disableStickyDecoration == false ||
                    viewModel?.isStickyCategoryHeaderShown() == true
                ) {
                    stickyRvDecoration =
                        RecyclerViewHelper(
                            adapter,
                            viewModel,
                            menuFragmentListener
                        ).also {
                            recyclerView.addItemDecoration(it)
                        }
                }
                // Whether the category header is on decides whether the sticky callback is
                // installed at all.
                if (viewModel?.isStickyCategoryHeaderShown() == true) setStickyHeaderEnabled(true)
                else setStickyHeaderEnabled(false)
            }

            // Built even when the adapter is null, with this fragment's handler, list and view
            // model.
            menuCartHelper = MenuCartHelper2(
                requireContext(),
                mainHandler,
                recyclerView,
                viewModel,
                adapter,
                null
            )

            // After the first layout a synthetic idle state runs the debounced pass, so rows
            // already fully visible are marked without any user scroll.
            recyclerView.runWhenLaidOut {
                visibleItemsScrollListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
            }
            // In category-header mode the blur background gets side and top margins, loses any
            // click listener and gets rounded corners.
            if (shouldShowStickyCategoryHeader()) {
                categoryHeaderBlurBg?.let {
                    setMargins(
                        it,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.size_100),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.size_100),
                        0
                    )
                }
                categoryHeaderBlurBg?.setOnClickListener(null)
                applyCornerRadius(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone).toFloat(),
                    0,
                    categoryHeaderBlurBg
                )
            }
        }
        // All observers use viewLifecycleOwner, so they detach with the view; many of them rebind
        // every row rather than one.
        viewModel?.let { vm ->
            vm.itemsLiveData?.observe(viewLifecycleOwner, Observer { items ->
                adapter?.setData(items)
            })
            vm.getFooterItemLiveData().observe(viewLifecycleOwner, Observer {
                horizontalPillView?.setData(it as? HorizontalPillRvData)
            })
            vm.getRetryEvent().observe(viewLifecycleOwner, Observer {
                adapter?.notifyDataSetChanged()
            })
            vm.getQuantityUpdateLiveData().observe(viewLifecycleOwner, Observer {
                refreshItemsWithPayload(it)
            })
            vm.getUpdateItemEvent().observe(viewLifecycleOwner, Observer {
                refreshItemsWithPayload(it)
            })
            vm.getStepperPayloadLiveData().observe(viewLifecycleOwner, Observer {
                refreshItemsWithPayload(it)
            })
            vm.getQuickNavStripLiveData().observe(viewLifecycleOwner, Observer {
                adapter?.notifyDataSetChanged()
            })
            vm.headerLiveData.observe(viewLifecycleOwner, Observer {
                adapter?.notifyDataSetChanged()
            })
            vm.hideSeparatorLiveData.observe(viewLifecycleOwner, Observer {
                // Any non-null value hides the separator, and only null shows it.
                stickyHeaderSeparator.visibility = if (it != null) View.GONE else View.VISIBLE
            })
            vm.getMaxQuantityPayloadLiveData().observe(viewLifecycleOwner, Observer {
                refreshItemsWithPayload(it)
            })
            // EventObserver delivers each one-shot event once, so a recreated view does not replay
            // an old scroll.
            vm.recommendedItemScrollLiveData.observe(viewLifecycleOwner, EventObserver<RecommendedItemScrollData> { data ->
                recyclerView.smoothScrollToPosition(data.position)
            })
            vm.favItemsLiveData.observe(viewLifecycleOwner, EventObserver<Any?> {
                refreshItemsWithPayload(it)
            })
            vm.moreItemsLiveData.observe(viewLifecycleOwner, EventObserver<Any?> {
                refreshItemsWithPayload(it)
            })
            vm.initialLoadingFlagLiveData.observe(viewLifecycleOwner, Observer {
                isRefreshing = it == true
            })
            vm.highlightTabLiveData.observe(viewLifecycleOwner, EventObserver<String> { id ->
                selectedTabIndex = adapter?.items?.indexOfFirst { (it as? MenuHeaderData)?.highlightId == id }
            })
            vm.scrollToPositionLiveData.observe(viewLifecycleOwner, EventObserver<Pair<Int, Boolean>> { pair ->
                recyclerView.scrollToPosition(pair.first)
            })
            vm.tooltipEvent.observe(viewLifecycleOwner) { position ->
                showArTooltipAt(position)
            }
            vm.refreshEvent.observe(viewLifecycleOwner, Observer {
                adapter?.notifyDataSetChanged()
            })
            vm.socialAnimationEvent.observe(viewLifecycleOwner, EventObserver<Int> { position ->
                showSocialOnBoardingAnimationAt(position)
            })
            vm.selectedPosition.observe(viewLifecycleOwner, Observer { position ->
                adapter?.removeItem(position)
            })
            vm.itemChangedEvent.observe(viewLifecycleOwner, EventObserver<Int> { position ->
                adapter?.notifyItemChanged(position)
            })
            // Click events go back to the view model's own handlers; an add from this path always
            // asks for customisation and has no source.
            vm.addItemClickEvent.observe(viewLifecycleOwner, Observer {
                vm.handleAddItem(it, source = null, showCustomisation = true)
            })
            vm.getAddOrRemoveItemFromFavCategory().observe(viewLifecycleOwner, Observer {
                vm.onItemToggled(it.position, it.itemId, it.isAdded)
            })
            vm.removeItemClickEvent.observe(viewLifecycleOwner, Observer {
                vm.handleRemoveItem(it)
            })
            vm.customizationClickEvent.observe(viewLifecycleOwner, Observer {
                vm.handleCustomization(it)
            })
            vm.itemClickEvent.observe(viewLifecycleOwner, Observer {
                vm.handleItemClick(it)
            })
            vm.favoriteClickEvent.observe(viewLifecycleOwner, Observer {
                vm.handleFavoriteClick(it)
            })
            vm.itemImageClickEvent.observe(viewLifecycleOwner, Observer {
                vm.handleItemImageClick(it)
            })
            vm.refreshPayloadEvent.observe(viewLifecycleOwner, Observer {
                refreshItemsWithPayload(it)
            })
            vm.visibleItemsUpdateEvent.observe(viewLifecycleOwner, Observer {
                adapter?.notifyDataSetChanged()
            })
            viewModel?.getMenuRepository()?.menuUpdateLiveData?.observe(viewLifecycleOwner, Observer {
                refreshItemsWithPayload(it)
            })
            vm.getScrollTopEvent().observe(viewLifecycleOwner, Observer {
                recyclerView.scrollToPosition(0)
            })
            vm.stickyHeaderStateLiveData.observe(viewLifecycleOwner, Observer {
                // A null state counts as disabled.
                setStickyHeaderEnabled(it == true)
            })
            vm.translationDistanceLiveData.observe(viewLifecycleOwner, Observer {
                translationDistance = it ?: 0
            })
            vm.backgroundColorLiveData?.observe(viewLifecycleOwner, Observer {
                // A null color is ignored and the previous resource is kept.
                it?.let { color -> sushiWhiteColorRes = color }
            })
            vm.rvItemsLiveData.observe(viewLifecycleOwner, Observer {
                adapter?.setData(it)
            })
            vm.rvPayloadLiveData.observe(viewLifecycleOwner, Observer {
                refreshItemsWithPayload(it)
            })
            vm.itemPayloadEvent.observe(viewLifecycleOwner) {
                refreshItemsWithPayload(it)
            }
            vm.getSnippetResponseLiveData().observe(viewLifecycleOwner, Observer {
                adapter?.notifyDataSetChanged()
            })
            vm.scrollToTabEvent.observe(viewLifecycleOwner) { position ->
                recyclerView.scrollToPosition(position)
            }
            // The normal visibility listener is paused for the smooth scroll to 0, and
            // scrollToTopListenerImpl puts it back when the list stops.
            vm.scrollToTopAndNotifyEvent.observe(viewLifecycleOwner) {
                recyclerView.removeOnScrollListener(visibleItemsScrollListener)
                recyclerView.addOnScrollListener(scrollToTopListenerImpl)
                recyclerView.smoothScrollToPosition(0)
            }
            vm.arTooltipEvent.observe(viewLifecycleOwner) {
                // Building the container also stores it in the repository as tooltipARData.
                buildArTooltipContainer()
            }
        }
        EventBus.register(CartChangeEvent, cartChangeListener)
        EventBus.register(LocationChangeEvent, locationChangeListener)
        EventBus.register(MenuRefreshEvent, menuRefreshListener)
        // View caching runs only on API 26 and above, and only when the gate call returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            android.support.v4.media.d.C("should_enable_menu_view_caching_logic")) {
            SnippetViewCacheHelper.cacheCustomViews(
                cachedViewsList,
                recyclerView,
                lifecycleScope
            )
        }
    }

    /**
     * Compares the filter's top edge on screen with the toolbar's bottom edge and returns false
     * only when both are known and the filter is lower; for example, a toolbar at y 24 with height
     * 56 gives 80, so a filter at 120 returns false and one at 70 returns true.
     */
    fun isSearchFilterClear(): Boolean {
        val location = IntArray(2)
        val stickyLocation = IntArray(2)
        var filterY: Int? = null
        viewModel?.getSearchBarData()?.value?.let {
            (parentFragment as? MenuFragment)?.run {
                val searchBar = if (this.binding != null) this.requireBinding().searchBar else null
                searchBar?.getLocationOnScreen(location)
            }
            filterY = getItemSafely(1, location.toList())?.minus(ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12))
        } ?: run {
            // Without search bar data, the pill view is measured when the footer is a pill row,
            // and the search filter view otherwise.
            if (viewModel?.getFooterItemLiveData()?.value is HorizontalPillRvData) {
                horizontalPillView?.getLocationOnScreen(location)
                filterY = getItemSafely(1, location.toList())
            } else {
                searchFilterView.getLocationOnScreen(location)
                filterY = getItemSafely(1, location.toList())
            }
        }
        var stickyHeaderY: Int? = null
        val toolbar = (activity as? ToolbarProvider)?.getToolbar()
        toolbar?.getLocationOnScreen(stickyLocation)
        getItemSafely(1, stickyLocation.toList())?.let {
            stickyHeaderY = it + (toolbar?.height ?: 0)
        }
        return !(
                stickyHeaderY != null && filterY != null && filterY!! > stickyHeaderY!!
                )
    }

    /**
     * Both branches hide the header and separator until a row is pinned; true installs
     * stickyHeaderCallback, and false removes it so the container stops reporting.
     */
    fun setStickyHeaderEnabled(canShowPtrLbl: Boolean) {
        if (canShowPtrLbl) {
            // Category-header mode uses the category views instead, so no holder is created for
            // it.
            if (shouldShowStickyCategoryHeader()) {
                stickyHeaderViewHolder = null
            } else {
                stickyHeaderViewHolder = MenuStickyHeaderViewHolder(
                    stickyHeader,
                    viewModel
                )
                stickyHeaderViewHolder?.itemView?.run {
                    setPaddingRes(
                        this,
                        R.dimen.sushi_spacing_base,
                        R.dimen.sushi_spacing_macro,
                        R.dimen.sushi_spacing_base,
                        R.dimen.sushi_spacing_macro
                    )
                }
                stickyHeaderViewHolder?.itemView?.elevation =
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_pico).toFloat()
            }
            stickyHeader.visibility = View.GONE
            stickyHeaderSeparator.visibility = View.GONE
            stickyHeaderContainer.setDataCallback(stickyHeaderCallback)
        } else {
            stickyHeaderViewHolder = null
            stickyHeader.visibility = View.GONE
            stickyHeaderSeparator.visibility = View.GONE
            stickyHeaderContainer.setDataCallback(null)
        }
    }

    /**
     * False when the view model, repository or menu config is missing, or when the flag is not
     * true.
     */
    fun shouldShowStickyCategoryHeader(): Boolean {
        return viewModel?.run {
            getMenuRepository()?.menuConfig?.shouldShowStickyCategoryHeaderV2 == true
        } ?: false
    }

    /**
     * Binds either the category header views or the plain sticky holder, depending on the config
     * flag, then shows the separator and records the section's highlightId.
     */
    fun bindStickyHeader(data: MenuHeaderData) {
        val isStickyCategoryHeaderShown: Boolean = shouldShowStickyCategoryHeader()
        if (isStickyCategoryHeaderShown) {
            // The category header is shown only when the title is non-empty and isMenuLoaded() is
            // not true; a null or empty title, or a loaded menu, hides it.
            val shouldHideCategoryHeader: Boolean =
                data.title?.run {
                    isNotEmpty() &&
                            viewModel?.run {
                                isMenuLoaded()
                            } != true
                } != true
            if (shouldHideCategoryHeader) {
                categoryHeaderBlurBg?.visibility = View.GONE
                categoryHeader?.visibility = View.GONE
                categoryHeaderText?.visibility = View.GONE
                categoryHeaderCount?.visibility = View.GONE
            } else {
                categoryHeaderBlurBg?.visibility = View.VISIBLE
                categoryHeader?.visibility = View.VISIBLE
                categoryHeaderText?.visibility = View.VISIBLE
                categoryHeaderCount?.visibility = View.VISIBLE
            }
            // The name is capped at half the screen width so the count beside it keeps room.
            categoryHeaderText?.maxWidth = getScreenWidth() / 2
            categoryHeaderText?.text = data.name
            categoryHeaderCount?.let {
                // A null itemCount is shown as 0 items.
                it.text = BaseExpandableHeaderData.getNoOfItemsText(data.itemCount ?: 0)
            }
        } else {
            stickyHeaderViewHolder?.let {
                context?.run {
                    val separatorColorId = getColorFromData(
                        this,
                        data.sectionHeaderColorConfig?.separatorColor
                    )
                    // The separator color is changed only when the section config resolves to a
                    // color.
                    separatorColorId?.run {
                        stickyHeaderSeparator.setCustomColor(this.toInt())
                    }
                }
                val titleText = android.support.v4.media.e.q(
                    data.name, BaseExpandableHeaderData.getNoOfItemsText(
                        data.itemCount ?: 0
                    )
                )
                val colorConfig = data.sectionHeaderColorConfig
                // The title is hidden when its text is empty, and recolored only when the config
                // gives a title color.
                it.getTitleTextView()?.run {
                    setTextOrHide(
                        this,
                        titleText
                    )
                    ViewUtils2.getColorOrNull(context, colorConfig?.titleTextColor)
                        ?.let { color ->
                            this.setTextColor(color.toInt())
                        }
                    this.setTextViewType(43)
                }
                // The holder shows only the title line, so subtitle, info, image and action are
                // all hidden.
                it.getSubtitleView()?.visibility = View.GONE
                it.getInfoView()?.visibility = View.GONE
                it.imageView?.visibility = View.GONE
                it.getActionView()?.visibility = View.GONE
                it.itemView.visibility = View.VISIBLE
                stickyHeaderViewHolder?.itemView?.background = ResourceUtils.getColorDrawable(R.color.sushi_white)
            }
        }
        stickyHeaderSeparator.visibility = View.VISIBLE
        viewModel?.highlightId = data.highlightId
    }

    /**
     * Binds the sticky view to the header of the section holding the row at position.
     */
    fun updateStickyHeader(position: Int) {
        (adapter?.items?.take(position + 1)?.lastOrNull { it is MenuHeaderData } as? MenuHeaderData)?.let { bindStickyHeader(it) }
    }

    /**
     * On scroll: binds the sticky header to the section of the first visible row of recyclerView
     * (or to header when one is given).
     */
    fun bindStickyHeader(recyclerView: RecyclerView, adapter: UniversalAdapter, header: MenuHeaderData?) {
        // Returns without binding when the manager is not a LinearLayoutManager; otherwise it
        // picks the nearest MenuHeaderData at or above the first visible row, so with headers at 0
        // and 2 and row 3 first visible, header 2 is bound.
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        (header ?: adapter.items.take(position + 1).lastOrNull { it is MenuHeaderData } as? MenuHeaderData)?.let { bindStickyHeader(it) }
    }

    /**
     * Marks the first visible carousel below the top of the list as the auto-scrolling one.
     */
    fun onRvScrollAnimation() {
        // A new block and a new BooleanRef, starting false, are made on each call, so nothing
        // carries over between calls.
        forEachVisibleHolder(MenuTabFragmentOnRvScrollAnimation(0, kotlin.jvm.internal.Ref.BooleanRef()))
    }

    /**
     * Highlights the tab of the section holding the row at position; with no header above it the
     * current tab stays.
     */
    fun updateTabHighlight(position: Int) {
        // The index is the list position of the nearest header at or above position; with headers
        // at 0 and 2, position 1 gives 0, and when no header precedes it -1 becomes null so the
        // old value stays.
        selectedTabIndex = adapter?.items?.take(position + 1)?.indexOfLast { it is MenuHeaderData }?.takeIf { it != -1 } ?: selectedTabIndex
    }

    /**
     * Adds the menu item at position as if its add button was tapped; other rows are ignored.
     */
    fun scrollToTabItem(tabsView: BaseTabSnippetView, position: Int, smooth: Boolean) {
        // The tab view selects the tab at position.
        tabsView.selectTab(position)
    }

    /**
     * Only a MenuItemData row is added, through the same handler as addItemClickEvent with
     * customisation on; other rows and out-of-range positions do nothing.
     */
    fun autoAddItemToCart(position: Int) {
        (adapter?.getItemOrNull(position) as? MenuItemData)?.let { viewModel?.handleAddItem(it, source = null, showCustomisation = true) }
    }

    /**
     * Rebinds the header now at position with the corner radius of the payload.
     */
    fun addHeaderCorner(header: UniversalRvData, payload: MenuHeaderCornerPayload, position: Int) {
        // The header argument is not read; only the position and payload reach the adapter.
        adapter?.notifyItemChanged(position, payload)
    }

    /**
     * Shows the add-on recommendations sheet, as the search page does, while the host is alive.
     */
    fun openAddOnsRecommendation(model: OpenAddOnRecommendationModel) {
        // The isAdded check comes first because childFragmentManager throws on a detached
        // fragment; a finishing or destroyed activity gets no sheet.
        if (!isAdded) return
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                AddOnRecommendationFragment.newInstance(model).show(childFragmentManager, "AddOnRecommendationFragment")
            }
        }
    }

    /**
     * Tells every completely visible row that listens for it that it is fully on screen.
     */
    fun invokeForCompletelyVisibleItems(rv: RecyclerView, adapter: UniversalAdapter) {
        // Works like the debounced idle pass but runs at once, on the given list and adapter, and
        // accepts any LinearLayoutManager.
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        if (first < 0 || last < 0) return
        for (position in first..last) {
            if (adapter.getItemOrNull(position) is CompletelyVisibleScrollListener) {
                adapter.notifyItemChanged(position, CompletelyVisiblePayload(true))
            }
        }
    }

    fun animateFilterBar(dy: Int, offset: Int, stickyCar: Boolean) {
        // The remote config flag is read on every scroll, and a scroll with dy 0 never animates.
        val enableAnimFromRC = FirebaseRemoteConfig.getInstance().getBoolean("enable_menu_filter_animation")
        if (!enableAnimFromRC || dy == 0) {
            return
        }
        val currentTime = System.currentTimeMillis()
        val lastTime = lastAnimationTime ?: 0

        // lastTime starts at 0, so the first call passes the time check; with the defaults, a
        // second scroll within 400 ms, or one while the first visible row is 3 or less, is
        // ignored.
        if (currentTime - lastTime <= 2 * animationDuration || offset <= minItemsForAnimation) {
            return
        }

        // The timestamp updates even when neither branch below matches, for example dy > 0 while
        // the bar is already hidden, so the 400 ms window restarts on any scroll that gets this
        // far.
        lastAnimationTime = currentTime

        when {
            // Scrolling down with the bar shown slides the pills, separator, blur and sticky
            // holder up by one step and raises the container's elevation.
            dy > 0 && isHeaderShown && isFilterAnimationEnabled -> {
                animateTranslationY(-1, horizontalPillView)
                animateTranslationY(-1, stickyHeaderSeparator)
                animateTranslationY(-1, categoryHeaderBlurBg)
                animateTranslationY(-1, stickyHeaderViewHolder?.itemView)
                stickyHeaderContainer.elevation =
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_femto).toFloat()
                isHeaderShown = false
            }
            dy < 0 && !isHeaderShown && isFilterAnimationEnabled -> {
                animateTranslationY(1, horizontalPillView)
                animateTranslationY(1, stickyHeaderSeparator)
                animateTranslationY(1, categoryHeaderBlurBg)
                // The sticky holder is moved separately here so its animation end can start the
                // social onboarding animation at offset, the first visible position.
                stickyHeaderViewHolder?.itemView?.run {
                    animate()
                        .translationYBy(translationDistance.toFloat())
                        .setDuration(animationDuration)
                        .withEndAction {
                            showSocialOnBoardingAnimationAt(offset)
                        }
                        .start()
                }

                isHeaderShown = true
            }
        }

        isFilterAnimationEnabled = !stickyCar
    }

    /**
     * Also unwraps a MenuItemData carried as metadata by a MetadataHolder row; any other row gives
     * null.
     */
    fun getMenuItemAt(position: Int): MenuItemData? {
        return when (val item = adapter?.getItem(position)) {
            is MenuItemData -> item
            is MetadataHolder -> item.metadata as? MenuItemData
            else -> null
        }
    }

    /**
     * When the row is not a MenuItemData, the checks still pass and nothing is set on it, but the
     * payload is sent and socialAnimationPosition is recorded, so later calls return early.
     */
    fun showSocialOnBoardingAnimationAt(
        position: Int
    ) {
        val item = adapter?.getItem(position) as? MenuItemData
        if (socialAnimationPosition != -1 || item?.toShowSocialOnBoardingAnimation == false)
            return

        item?.socialOnBoardingAnimation = viewModel?.getOnBoardingAnimation()
        item?.toShowSocialOnBoardingAnimation = true
        // After the animation is copied onto the item, the copy held in the repository's curator
        // menu info is cleared.
        if (viewModel?.getOnBoardingAnimation() != null) {
            viewModel?.getMenuRepository()?.curatorModel?.menuInfo?.run {
                socialOnBoardingAnimation = null
            }
        }
        adapter?.notifyItemChanged(position, MenuItemSocialAnimationPayload())

        socialAnimationPosition = position
        hasSocialAnimationStarted = true
    }

    /**
     * The gate builds a fresh container, which also stores it in the repository; menuIndex counts
     * every row, not just menu items, so it equals the list index, and only the row at position is
     * notified, and only when it is a MenuItemData with arModelsData.
     */
    fun showArTooltipAt(position: Int) {
        if (TooltipManager.shouldShowTooltip(buildArTooltipContainer())) {
            var menuIndex = 0
            adapter?.items?.let { itemList ->
                for (item in itemList) {
                    if (item is MenuItemData) {
                        if (position < (adapter?.itemCount ?: 0) && position == menuIndex) {
                            val arModelsData = (item as? MenuItemData)?.arModelsData
                            if (arModelsData != null) {
                                adapter?.notifyItemChanged(position, TooltipPayload(true))
                            }
                        }
                    }
                    menuIndex++
                }
            }
        }
    }

    /**
     * Title and subtitle come from the AR education tooltip config, with string resources as
     * fallback; the container is aligned to the top, not full width, and dismissed by an outside
     * touch.
     */
    fun buildArTooltipContainer(): ZTooltipDataContainer {
        val titleText = viewModel?.getMenuRepository()?.menuConfig?.arConfig?.educationTooltip?.title
            ?: TextData(ResourceUtils.getString(R.string.tooltip_title_ar))
        val subtitleText = viewModel?.getMenuRepository()?.menuConfig?.arConfig?.educationTooltip?.subtitle
            ?: TextData(ResourceUtils.getString(R.string.tooltip_subtitle_ar))
        val toolTipContent =
            TooltipDataType2(
                titleText,
                subtitleText
            ).apply {
                this.rightIcon = IconData("e921")
                this.shadowColor = shadowColorData
            }
        val toolTipConfig = ToolTipConfigData(
            viewModel?.getMenuRepository()?.menuConfig?.arConfig?.educationTooltip?.count ?: 3
        ).apply {
            alignment = ToolTipConfigData.Alignment.TOP
            isFullWidth = false
            dismissOnOutsideTouch = true
        }
        return ToolTipData(
            "AR_TOOLTIP_ID",
            toolTipContent,
            toolTipConfig
        ).let { container ->
            ZTooltipDataContainer.fromToolTipData(container)
        }
            .apply {
                // The built container is also kept on the repository as tooltipARData.
                viewModel?.getMenuRepository()?.tooltipARData = this
            }
    }

    /**
     * resultData must be non-null whenever the view model is set, because the !! throws otherwise;
     * a content change removes the row, and otherwise a matching row gets a payload.
     */
    fun refreshItem(item: UniversalRvData, resultData: Any?, position: Int) {
        if (viewModel?.getMenuHelper()?.isContentChanged(
                item,
                resultData!!
            ) == true
        ) {
            adapter?.removeItem(position)
        } else if (viewModel?.let { it.getMenuHelper().shouldUpdateItem(item, resultData!!) } == true) {
            MenuCartUIHelper.notifyItemPayload(adapter, resultData, item, position)
        }
    }

    /**
     * Walks a snapshot of the rows from the highest index down, so a removal by refreshItem never
     * shifts the rows still to be visited; for example, removing rows 5 and then 2 leaves index 2
     * valid.
     */
    fun refreshItemsWithPayload(resultData: Any?) {
        adapter?.items?.toList()?.withIndex()?.reversed()?.forEach { (index, obj) ->
            val item = obj
            when (item) {
                is HorizontalListItemsData -> {
                    // Inner items of a horizontal list are notified at their own index, with the
                    // parent's index passed along.
                    item.horizontalListItems?.forEachIndexed { newIndex, innerItem ->
                        if (viewModel?.let { it.getMenuHelper().shouldUpdateItem(innerItem, resultData!!) } == true) {
                            MenuCartUIHelper.notifyItemPayload(
                                adapter,
                                resultData,
                                innerItem,
                                newIndex,
                                true,
                                index
                            )
                        }
                    }
                }

                is SuperHitMenuItemCarouselData -> {
                    item.items?.forEachIndexed { newIndex, innerItem ->
                        if (viewModel?.let { it.getMenuHelper().shouldUpdateItem(innerItem, resultData!!) } == true) {
                            // A super-hit carousel is flagged shouldBind before its matching inner
                            // item is notified.
                            item.shouldBind = true
                            MenuCartUIHelper.notifyItemPayload(
                                adapter,
                                resultData,
                                innerItem,
                                newIndex,
                                false,
                                index,
                                true
                            )
                        }
                    }
                }

                else -> {
                    refreshItem(item, resultData, index)
                }
            }
        }
    }

    /**
     * Passes every argument straight to animController.
     */
    override suspend fun observeCompletelyVisibleItems(
        recyclerView: ZTouchInterceptRecyclerView,
        adapter: UniversalAdapter,
        extraView: View?,
        getSnippetData: (View) -> Int,
        setVisibility: (View) -> Float,
        refreshCategoryHeader: (Int) -> Unit,
        refreshRvHeader: ((Boolean) -> Unit)?
    ) {
        animController.observeCompletelyVisibleItems(
            recyclerView, adapter, extraView, getSnippetData,
            setVisibility, refreshCategoryHeader, refreshRvHeader
        )
    }

    override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerView: Container,
        view: View?,
        excludeArea: (View) -> Int,
        minVisibilityRange: (View) -> Float
    ) {
        animController.notifyLifecycleEvent(
            type, adapter, recyclerView, view, excludeArea, minVisibilityRange
        )
    }

    override fun getChildVisibilityFraction(child: View): Float {
        return animController.getChildVisibilityFraction(child)
    }

    fun attachVisibilityTracking(
        recyclerView: RecyclerView,
        adapter: UniversalAdapter,
        callback: VisibilityTrackingCallback?
    ) {
        animController.attachVisibilityTracking(recyclerView, adapter, callback)
    }

    /**
     * Only clears the flag on the item and does not rebind the row.
     */
    override fun stopSocialOnBoardingAnimation(position: Int) {
        (adapter?.getItem(position) as? UniversalRvData)?.let {
            if (it is MenuItemData) {
                it.toShowSocialOnBoardingAnimation = false
            }
        }
    }

    override fun onVisibleItemsUpdated(hashMap: java.util.LinkedHashMap<*, *>) {
        // NO OP
    }

    /**
     * Clears the navigate-back event when the view model's event is a SingleLiveEvent.
     */
    override fun onScrollStarted() {
        (viewModel?.getNavigateBackEvent() as? SingleLiveEvent<Void>)?.value = null
    }

    override fun onItemScrolled(position: Int) {}

    override fun onActionItemSelected(actionItemData: ActionItemData?) {
        // NO OP
    }

    override fun onBottomSheetDismissed(isVisible: Boolean, genericBottomSheetData: GenericBottomSheetData?) {
        // NO OP
    }
}
