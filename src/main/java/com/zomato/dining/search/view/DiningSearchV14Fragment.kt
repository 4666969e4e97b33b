/*
 * Sets up the search page from the init model in its arguments. onViewInflated finds the views
 * before the base setup runs, and setupViews then wires the app bar, search bar and list,
 * registers the view model observers and only then asks for the first page. Results come back as
 * Resource values through handleResourceState, which switches the loader and overlay and fills the
 * adapter. Status bar changes are applied only when the state differs from the last one applied.
 * Billboard video playback follows scroll percent and onPause, and onDestroyView clears both
 * handlers and stops the video.
 */
package com.zomato.dining.search.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.search.data.NavigationIconData
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.android.zcommons.tabbed.location.LocationSnippet
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.dining.commons.SnippetListFactory
import com.zomato.dining.commons.ui.DiningLocationFragment
import com.zomato.dining.search.source.BaseDiningSearchResultsRepoImpl
import com.zomato.dining.search.viewmodels.DiningSearchViewModel
import com.zomato.dining.utils.BaseAnimControllerImpl
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.TooltipPopup

/**
 * Dining search results page: a collapsing header (location snippet, search bar, billboard) over
 * a list of result snippets that [DiningSearchViewModel] fetches. The observers in this package
 * bind the view model's state onto the views held here.
 */
open class DiningSearchV14Fragment : DiningLocationFragment() {

    /**
     * newInstance stores the init model under this key, and initModel reads it back from the
     * arguments.
     */
    companion object {
        const val KEY_INIT_MODEL = "KEY_SEARCH_INITMODEL"

        /**
         * putSerializable stores the model in the fragment arguments, so it is restored with the
         * fragment.
         */
        @JvmStatic
        fun newInstance(initModel: DiningSearchV14Activity.InitModel): DiningSearchV14Fragment =
            DiningSearchV14Fragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, initModel) }
            }
    }

    /**
     * Read once on first access and then cached. It is null when there are no arguments or when
     * the stored value is not an InitModel, because of the safe cast.
     */
    val initModel: DiningSearchV14Activity.InitModel? by lazy {
        arguments?.getSerializable(KEY_INIT_MODEL) as? DiningSearchV14Activity.InitModel
    }

    /**
     * The getter is renamed on the JVM because its default name would clash with the
     * getViewModel() function below. ViewModelProvider(this) scopes the model to this fragment, so
     * the factory, with its new repo and the init model, is used only when no model exists yet.
     * The first access needs the fragment to be attached.
     */
    @get:JvmName("getViewModelLazy")
    val viewModel: DiningSearchViewModel by lazy {
        ViewModelProvider(
            this,
            DiningSearchViewModel.Factory(BaseDiningSearchResultsRepoImpl(), initModel)
        ).get(DiningSearchViewModel::class.java)
    }

    /**
     * These four functions all return the same lazily created view model.
     */
    fun getViewModel(): DiningSearchViewModel = viewModel
    fun getSearchViewModel(): DiningSearchViewModel = viewModel
    fun searchViewModel(): DiningSearchViewModel = viewModel
    fun ui(): DiningSearchViewModel = viewModel

    /**
     * The getter is renamed to avoid clashing with getUniversalAdapter(). requireActivity() makes
     * the first access throw if the fragment is not attached; setupRecyclerView is the first place
     * in this class to read it.
     */
    @get:JvmName("getUniversalAdapterLazy")
    val universalAdapter: UniversalAdapter by lazy {
        UniversalAdapter(SnippetListFactory.createSnippets(DiningSearchV14SnippetInteraction(this, requireActivity())))
    }
    /**
     * Another name for the same adapter instance, used by setupRecyclerView and
     * handleResourceState.
     */
    val adapter: UniversalAdapter
        get() = universalAdapter

    /**
     * Both return the same lazy adapter.
     */
    fun getUniversalAdapter(): UniversalAdapter = universalAdapter
    fun getSearchAdapter(): UniversalAdapter = universalAdapter

    // Views
    @get:JvmName("getRecyclerViewRef")
    var recyclerView: RecyclerView? = null
    /**
     * Both this and videoContainer read recyclerView, whose getter is renamed so that
     * getRecyclerView() can exist. Each one is null until onViewInflated runs.
     */
    val mRecyclerView: RecyclerView?
        get() = recyclerView
    val videoContainer: RecyclerView?
        get() = recyclerView
    /**
     * Most view fields are assigned in onViewInflated; the others start null here. Every use in
     * this class goes through a safe call, so a missing view turns the call into a no-op.
     */
    var listContainer: FrameLayout? = null
    var coordinatorLayout: CoordinatorLayout? = null
    var appBarLayout: AppBarLayout? = null
    var stickyHeadContainer: StickyHeadContainer? = null
    var pillView: com.zomato.android.zcommons.filters.pills.view.HorizontalPillView? = null
    var searchBar: VSearchBar? = null
    var flBelowSearchBar: FrameLayout? = null
    @JvmField var loaderAnimation: View? = null
    var headerView: View? = null
    var headerContainer: View? = null
    var headerContentView: View? = null
    var headerBgView: View? = null
    var backButton: View? = null
    var genericHeaderSnippet: View? = null
    var aeroBarContainer: View? = null
    var primaryHeaderView: View? = null
    var secondaryHeaderView: View? = null
    var tertiaryHeaderView: View? = null
    var toolbarBackgroundView: View? = null
    var animationView: ZLottieAnimationView? = null
    var topBackground: View? = null
    var bottomBackground: View? = null
    var loadingView: View? = null
    var contentContainer: View? = null

    // Banner and billboard
    var bannerContainer: View? = null
    var bannerPlaceholder: View? = null
    var bannerData: SnippetResponseData? = null
    var bannerSnippet: ZV2ImageTextSnippetType53? = null
    var bannerSnippetView: View? = null
    /** The banner's generic header (bannerGenericHeaderSnippet), bound by BannerSnippetDataHandler. */
    var bannerHeader: com.zomato.ui.lib.organisms.snippets.headers.GenericHeaderSnippet? = null
    /** Scroll lock of the page, set once the search-clear animation has finished (SearchClearListener). */
    class StickyController {
        /**
         * Starts unlocked; nothing in this class sets it.
         */
        var isScrollLocked: Boolean = false
    }
    /**
     * Starts with a new controller, but the property is nullable, so users must handle null.
     */
    var stickyController: StickyController? = StickyController()
    /** Notifies when the list's item animations end; its callback is detached by SearchClearListener. */
    var filterHelper: com.zomato.ui.atomiclib.utils.RecyclerAnimationNotifier? = null
    /**
     * Billboard views are found in onViewInflated, except billboardVideoView, which this class
     * never assigns. The video methods below do nothing while it is null.
     */
    var billBoardContainer: ViewGroup? = null
    var billboardLayout: View? = null
    var billboardImageView: ImageView? = null
    var billboardAnimationView: ZLottieAnimationView? = null
    var billboardVideoStub: ViewStub? = null
    var billboardVideoView: MediaSnippetType1VideoView? = null
    /**
     * Another name for billboardVideoView.
     */
    val videoView: MediaSnippetType1VideoView?
        get() = billboardVideoView
    var billboardTitleContainer: View? = null
    var billboardTitle: ZTextView? = null
    var billboardSubtitle: ZTextView? = null
    var bottomLayout: LinearLayout? = null
    var bottomStartOverlayImage: ImageView? = null
    var bottomStartOverlayTextView: ZTextView? = null
    var bottomStartOverlaySubtitleTextView: ZTextView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    /**
     * Set by trackVideoCompletion after the first report and cleared by resumeVideo, so a
     * completion is tracked at most once per playback.
     */
    var hasReportedVideoCompletion = false

    // Stories: the rows shown and the snippet whose stories are loading
    var storyItems: List<com.zomato.ui.lib.organisms.snippets.helper.StorySnippet>? = null
    var storyData: com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17? = null

    // State
    @set:JvmName("setSearchBarDataValue")
    var searchBarData: SearchBarData? = null
    /**
     * Holds the applied filter; nothing in this class writes it.
     */
    var currentFilter: SearchData.FilterInfo? = null
    var insetHeight: Int = 0
    var topInset: Int = 0
    var statusBarHeight: Int = 0
    /**
     * Compared in updateStickyHeaderVisibility; this class never changes it from 0.
     */
    var selectedIndex: Int = 0
    var hasShownAeroBar: Boolean = false
    var isLocationHeaderShown: Boolean = true
    var showHeaderOnScroll: Boolean = false
    var showThirdIconOnScroll: Boolean = false
    var showTitleOnCollapse: Boolean = false
    var showThirdActionOnCollapse: Boolean = false
    /** Whether this page sets the status bar config when shown (see ZomatoLiveHomeFragment.setupStatusBar). */
    var showStatusBar: Boolean = true
    /** Background colour of the load-more row; null keeps the row's default. */
    var progressValue: Int? = null
    var leftIconClickAction: ActionItemData? = null
    /**
     * Starts DARK. appliedStatusBar starts null, so the first applyScrollState call always applies
     * its state.
     */
    var currentStatusBar: CurrentStatusBar = CurrentStatusBar.DARK
    var appliedStatusBar: CurrentStatusBar? = null
    /**
     * The status bar state meant for a collapsed header is DARK, and for an expanded header it is
     * LIGHT.
     */
    val collapsedScrollState: CurrentStatusBar = CurrentStatusBar.DARK
    val expandedScrollState: CurrentStatusBar = CurrentStatusBar.LIGHT

    // Colors
    var colorWhiteFour: Int = ResourceUtils.getColor(R.color.sushi_white)
    /**
     * Colors are resolved once, when the fragment is constructed.
     */
    var headerTextColor: Int = ResourceUtils.getColor(R.color.sushi_black)
    /**
     * The getter is renamed because getHeaderBgColor() is declared as a function below.
     * applyHeaderBgColor keeps this field in step with the header container.
     */
    @get:JvmName("getHeaderBgColorValue")
    var headerBgColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    var backButtonColor: Int = ResourceUtils.getColor(R.color.sushi_black)
    var backButtonBgColor: Int = ResourceUtils.getColor(R.color.color_transparent)
    var toolbarStartColor: Int = ResourceUtils.getColor(R.color.color_transparent)
    var scrollStartColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    var statusBarCollapsedColor: Int = ResourceUtils.getColor(R.color.sushi_black)
    var firstActionCollapsedColor: Int = ResourceUtils.getColor(R.color.sushi_black)
    var leftActionCollapsedColor: Int = ResourceUtils.getColor(R.color.sushi_black)
    var actionBackgroundStartColor: Int = ResourceUtils.getColor(R.color.color_transparent)
    var action1BackgroundCollapsedColor: Int = ResourceUtils.getColor(R.color.color_transparent)
    var leftActionBackgroundCollapsedColor: Int = ResourceUtils.getColor(R.color.color_transparent)
    /**
     * One evaluator shared through getArgbEvaluator.
     */
    private val argbEvaluator = ArgbEvaluator()

    // App bar scroll
    var appBarOffset: Int = 0
    var appBarScrollRange: Int = 0
    var appBarTotalScrollRange: Int = 0
    var appBarVerticalOffset: Int = 0
    var lastScrollPercent: Float? = null
    var lastToggledScrollPercent: Float? = null
    /** Keeps the app bar's expanded/collapsed state; subclasses read [AppBarStateChangeListener.state]. */
    var appBarListener: AppBarStateChangeListener? = null
    /**
     * Fixed at 0.15, that is, 15% of the scroll range.
     */
    val scrollToggleThreshold: Float = 0.15f

    // Helpers
    var handler: Handler? = Handler(Looper.getMainLooper())
    val animationHandler: Handler = Handler(Looper.getMainLooper())
    val animController = BaseAnimControllerImpl()
    var locationHandler: TooltipPopup? = null
    var tooltipHelper: TooltipPopup? = null
    /**
     * Hides the lottie when run, whether it runs from animationHandler or from the listener below.
     */
    val animationEndCallback: Runnable = Runnable { animationView?.visibility = View.GONE }
    val animationListener: Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The pending hide runnable is removed first, so it cannot fire later after the
            // animation has already ended.
            animationHandler.removeCallbacks(animationEndCallback)
            animationView?.visibility = View.GONE
        }
    }

    /** Active state of the snippets' top-right circular icons. */
    val snippetHelper: SearchIconStateHelper = SearchIconStateHelper()

    /** Retries the page load from the start (used after the tabs are reset). */
    fun interface PageRefresher {
        // Called to start the page load over.
        fun onRetryAction()
    }

    /**
     * The lambda reads viewModel only when it is invoked, so creating this refresher does not
     * create the view model.
     */
    val pageRefresher: PageRefresher? = PageRefresher { viewModel.getInitialData() }

    /** Receives the dates picked in the date range picker; the page's view model. */
    fun getSearchPresenter(): com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangePickerListener? = viewModel

    /** Holds the location snippet that [DiningLocationFragment.addLocationSnippet] builds. */
    override var snippetContainer: FrameLayout? = null

    /**
     * Tags location searches started from this page as consumer search result searches.
     */
    override val searchSource: LocationSearchSource?
        get() = LocationSearchSource.CONSUMER_SEARCH_RESULT

    override fun getLayoutResourceId(): Int = R.layout.fragment_dining_search_v14

    /**
     * Views are assigned before super.onViewInflated, so anything the base class does there can
     * already read them, including snippetContainer.
     */
    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        snippetContainer = view.findViewById(R.id.location_snippet_container)
        coordinatorLayout = view.findViewById(R.id.coordinator_layout)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        headerView = view.findViewById(R.id.header_view)
        headerContainer = view.findViewById(R.id.header_container)
        headerContentView = view.findViewById(R.id.header_content_view)
        headerBgView = view.findViewById(R.id.header_bg_view)
        searchBar = view.findViewById(R.id.search_bar)
        pillView = view.findViewById(R.id.pill_view)
        flBelowSearchBar = view.findViewById(R.id.fl_below_search_bar)
        stickyHeadContainer = view.findViewById(R.id.sticky_head_container)
        listContainer = view.findViewById(R.id.list_container)
        recyclerView = view.findViewById(R.id.recycler_view)
        loaderAnimation = view.findViewById(R.id.loader_animation)
        backButton = view.findViewById(R.id.back_button)
        aeroBarContainer = view.findViewById(R.id.aerobar_container)
        animationView = view.findViewById(R.id.animation_view)
        billBoardContainer = view.findViewById(R.id.billboard_container)
        billboardLayout = view.findViewById(R.id.billboard_layout)
        billboardImageView = view.findViewById(R.id.billboard_image)
        billboardAnimationView = view.findViewById(R.id.billboard_animation)
        billboardVideoStub = view.findViewById(R.id.billboard_video_stub)
        billboardTitleContainer = view.findViewById(R.id.billboard_title_container)
        billboardTitle = view.findViewById(R.id.billboard_title)
        billboardSubtitle = view.findViewById(R.id.billboard_subtitle)
        bottomLayout = view.findViewById(R.id.bottom_layout)
        bottomStartOverlayImage = view.findViewById(R.id.bottom_start_overlay_image)
        bottomStartOverlayTextView = view.findViewById(R.id.bottom_start_overlay_title)
        bottomStartOverlaySubtitleTextView = view.findViewById(R.id.bottom_start_overlay_subtitle)
        overlay = view.findViewById(R.id.overlay)
        bannerSnippet = view.findViewById(R.id.banner_snippet)
        topBackground = view.findViewById(R.id.top_background)
        bottomBackground = view.findViewById(R.id.bottom_background)
        loadingView = view.findViewById(R.id.loading_view)
        contentContainer = view.findViewById(R.id.content_container)
        super.onViewInflated(view, savedInstanceState)
        // The init model's height overrides the root's layout height, with -1 skipped. For
        // example, 600 sets the root height to 600 px. Nothing happens when the root has no layout
        // params yet.
        initModel?.height?.takeIf { it != -1 }?.let { view.layoutParams?.height = it }
    }

    override fun setupViews() {
        // Each init model flag only hides a view here; a false flag leaves the view in its layout
        // state.
        initModel?.takeIf { it.hideSearchBar }?.let { searchBar?.visibility = View.GONE }
        initModel?.takeIf { it.disableAndHideLocationSnippet }?.let { updateLocationSnippet(false, null) }
        // The sticky header starts hidden, and only updateStickyHeaderVisibility shows it.
        stickyHeadContainer?.visibility = View.GONE
        searchBar?.setOnTextChangeListener(SearchBarListener(this))
        // The offset is 0 when the bar is fully expanded and -totalScrollRange when fully
        // collapsed. For example, an offset of -150 with a range of 300 passes 0.5. A zero range
        // skips the call, which keeps the division from producing NaN.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            appBarOffset = offset
            appBarScrollRange = layout.totalScrollRange
            if (layout.totalScrollRange > 0) onAppBarOffsetChanged(-offset.toFloat() / layout.totalScrollRange)
        })
        // onStateChanged is left empty. The listener is registered only so that it tracks the
        // expanded and collapsed state, which subclasses read.
        appBarListener = object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State?) {
            }
        }
        appBarListener?.let { appBarLayout?.addOnOffsetChangedListener(it) }
        // The list is set up and the observers are registered before getInitialData, so the first
        // result has an adapter and observers to land in.
        setupRecyclerView()
        observeViewModel()
        initViews()
        viewModel.getInitialData()
    }

    /** Called as the app bar scrolls, with 0 when fully expanded and 1 when fully collapsed. */
    open fun onAppBarOffsetChanged(verticalOffsetNormalised: Float) {
    }

    /** Runs once the views are found and the list is set up; subclasses style their own views here. */
    open fun initViews() {
    }

    /**
     * The first read of adapter here creates it, so this needs an attached fragment.
     */
    open fun setupRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        addItemDecorations()
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Visibility events are sent only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) notifyCompletelyVisibleItemEvent()
            }
        })
    }

    /**
     * Adds no decorations here; subclasses add their own.
     */
    open fun addItemDecorations() {
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they detach with the view and are registered
     * again each time setupViews runs.
     */
    private fun observeViewModel() {
        viewModel.searchResultLD.observe(viewLifecycleOwner, DiningSearchObserver2(this, 3))
        viewModel.billboardLD.observe(viewLifecycleOwner, DiningSearchObserver2(this, 1))
        viewModel.searchBarLD.observe(viewLifecycleOwner, DiningSearchObserver2(this, 2))
        viewModel.headerDataLD.observe(viewLifecycleOwner, DiningSearchObserver(this, 2))
        // Clicks go through handleClickAction, which drops them while the fragment is detached or
        // the activity is closing.
        viewModel.clickActionLD.observe(viewLifecycleOwner) { handleClickAction(it) }
        // Any emission re-sends the completely visible event, whatever the value is.
        viewModel.showItemLD.observe(viewLifecycleOwner) { notifyCompletelyVisibleItemEvent() }
        observeSearchBarData()
    }

    /** The search bar itself is bound through [DiningSearchViewModel.searchBarLD]; subclasses observe its container's styling. */
    open fun observeSearchBarData() {
    }

    /**
     * The same view as the recyclerView property, exposed under the plain getter name.
     */
    fun getRecyclerView(): RecyclerView? = recyclerView

    /**
     * Returns 0 when there is no list view yet.
     */
    fun getRecyclerViewHeight(): Int = recyclerView?.height ?: 0

    /**
     * LOADING shows the loader and calls the request-type hook. SUCCESS hides the loader and the
     * overlay and fills the adapter. Every other status is treated as a failure.
     */
    fun handleResourceState(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.LOADING -> {
                loaderAnimation?.visibility = View.VISIBLE
                handleRequestType()
            }
            Resource.Status.SUCCESS -> {
                loaderAnimation?.visibility = View.GONE
                // The page's loading overlay (handleRequestType) goes once the rows are in.
                overlay?.setItem(com.zomato.android.zcommons.utils.NitroOverlayUtils.getHiddenOverlayData())
                // The cast checks only that the data is a List, not the type of its elements. Data
                // that is not a list leaves the adapter unchanged.
                @Suppress("UNCHECKED_CAST")
                (resource.data as? List<UniversalRvData>)?.let { adapter.setData(it) }
                // Posting defers FragmentRunnable until after the current main-thread message, so
                // it runs after setData.
                handler?.post(FragmentRunnable(this, 0))
            }
            else -> {
                // The error overlay's retry reloads the first page, as pageRefresher does.
                loaderAnimation?.visibility = View.GONE
                // A failed load shows the error overlay; its retry loads the page again.
                overlay?.setItem(com.zomato.android.zcommons.utils.NitroOverlayUtils.getErrorOverlayData { viewModel.getInitialData() })
            }
        }
    }

    /** Called when a request starts; [DiningSearchViewModel.requestType] says which kind. */
    open fun handleRequestType() {
    }

    /** The keyword sent with search requests. */
    open fun getSearchQuery(): String? = viewModel.searchKeyword

    /** Tells the rows that are fully on screen that they are visible. */
    fun notifyCompletelyVisibleItemEvent() {
        // Returns without doing anything unless the list uses a LinearLayoutManager.
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        // Both positions are -1 when no row is fully visible, and the check below returns early in
        // that case.
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        if (first < 0 || last < first) return
        // For example, if rows 2 to 4 are fully visible, all three are visited. Rows without a
        // bound view holder, or whose view does not take completely visible events, are skipped.
        for (position in first..last) {
            (recyclerView?.findViewHolderForAdapterPosition(position)?.itemView
                as? com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListenerView)
                ?.onScrollVisibilityListener(com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload(true))
        }
    }

    /**
     * Null actions are ignored. An action runs only while the fragment is added and its activity
     * is neither finishing nor destroyed; otherwise it is dropped.
     */
    fun handleClickAction(actionItemData: ActionItemData?) {
        actionItemData ?: return
        takeIf { isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            DiningSdkClickAction.handleClickAction(
                actionItemData,
                it,
                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        }
    }

    /**
     * The right icon's action follows the same checks as any other click.
     */
    fun handleRightActionClick(actionItemData: ActionItemData) = handleClickAction(actionItemData)

    /**
     * Each part that is present updates the view model. This method starts no reload itself.
     */
    fun applyRefreshParams(refreshData: SearchRefreshData) {
        refreshData.postBody?.let { viewModel.updatePostBodyParams(it) }
        refreshData.postbackParams?.let { viewModel.updatePostBackParams(it) }
    }

    /**
     * Delegates to the view model's choice between refreshing with the applied filters and
     * reloading the initial data.
     */
    fun retainFilterRailAndRefresh() = viewModel.refreshWithAppliedFilterOrGetInitalData()

    /**
     * A null filter keeps the view model's current filter, but the refresh still runs.
     */
    fun refreshWithFilter(filterData: SearchData.FilterInfo?) {
        filterData?.let { viewModel.updateFilterInfo(it) }
        viewModel.refreshWithAppliedFilters()
    }

    /**
     * Only clears the local tab filters; reloading is left to pageRefresher.
     */
    fun resetTabs() {
        viewModel.clearAppliedLocalTabFilters()
    }

    /**
     * This only ever shows the header. A position equal to selectedIndex leaves its visibility
     * unchanged.
     */
    fun updateStickyHeaderVisibility(position: Int) {
        if (position != selectedIndex) stickyHeadContainer?.visibility = View.VISIBLE
    }

    /**
     * Only the container's visibility changes; data is not used here.
     */
    fun updateLocationSnippet(show: Boolean, data: Any?) {
        snippetContainer?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only whether toggleData is null matters here; its contents are not read.
     */
    fun updateToggleData(toggleData: ToggleData?) {
        flBelowSearchBar?.visibility = if (toggleData == null) View.GONE else View.VISIBLE
    }

    /**
     * The bar is hidden when the data is null or shouldHideSearchBar is true; a null flag leaves
     * it shown. The hint and text are set only when present, and the text goes through
     * setSearchText so it does not trigger the listener.
     */
    fun setSearchBarData(data: SearchBarData?) {
        searchBarData = data
        searchBar?.visibility = if (data == null || data.shouldHideSearchBar == true) View.GONE else View.VISIBLE
        data?.placeHolder?.let { searchBar?.setHint(it) }
        data?.searchText?.text?.let { setSearchText(it) }
        applySearchBarData(data)
    }

    /** Styles the search bar from its data once bound; subclasses restyle it. */
    open fun applySearchBarData(searchBarData: SearchBarData?) {
    }

    /** Listeners are detached while the text is set, so it is not taken as user input. */
    fun setSearchText(text: String?) {
        // After the text is set, a new SearchBarListener replaces whatever listener was there, and
        // null text becomes an empty string.
        searchBar?.setOnTextChangeListener(null)
        searchBar?.text = text ?: ""
        searchBar?.setOnTextChangeListener(SearchBarListener(this))
    }

    /**
     * The search text is put in the bar before the action runs, and the action passes through the
     * usual attachment checks.
     */
    fun openSearch(
        actionItemData: ActionItemData?,
        trackingDataList: List<TrackingData>?,
        searchText: String?,
        enableAutoComplete: Boolean
    ) {
        setSearchText(searchText)
        handleClickAction(actionItemData)
    }

    /**
     * Both of these delegate to openSearch with the same arguments.
     */
    fun openSearchAction(
        actionItemData: ActionItemData?,
        trackingDataList: List<TrackingData>?,
        searchText: String?,
        enableAutoComplete: Boolean
    ) = openSearch(actionItemData, trackingDataList, searchText, enableAutoComplete)

    fun onSearchBarActionClicked(
        actionItemData: ActionItemData?,
        trackingDataList: List<TrackingData>?,
        searchText: String?,
        enableAutoComplete: Boolean
    ) = openSearch(actionItemData, trackingDataList, searchText, enableAutoComplete)

    /**
     * On, the left action gets a stroked background and micro padding on all four sides. Off, it
     * loses the background and all padding. Nothing happens without a location snippet or a
     * left_action view.
     */
    fun setLeftActionHighlight(highlightBG: Boolean) {
        locationSnippet?.findViewById<View>(R.id.left_action)?.let {
            if (highlightBG) {
                ViewUtils2.setStrokedBackground(it, ResourceUtils.getColor(R.color.color_black_trans_fifty), null, null)
                val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                it.setPadding(padding, padding, padding, padding)
            } else {
                it.background = null
                it.setPadding(0, 0, 0, 0)
            }
        }
    }

    fun setupRightIcon(isVisible: Boolean, iconData: NavigationIconData) {
        // An empty or null code keeps the current icon. Visibility is always applied, and the
        // click listener is replaced only when clickAction is present, so an older listener stays
        // otherwise.
        iconData.code?.takeIf { it.isNotEmpty() }?.let { locationSnippet?.setFirstActionIcon(it) }
        locationSnippet?.setFirstActionVisibility(isVisible)
        iconData.clickAction?.let { action ->
            locationSnippet?.setFirstActionClickListener { handleRightActionClick(action) }
        }
    }

    /**
     * The stored color is also what getHeaderBgColor and getToolbarEndColor return.
     */
    fun applyHeaderBgColor(color: Int) {
        headerBgColor = color
        headerContainer?.setBackgroundColor(color)
    }

    fun getHeaderBgColor(): Int = headerBgColor

    /**
     * The title and the first action are given the same color.
     */
    fun applyHeaderTextColor(color: Int) {
        locationSnippet?.setTitleColor(color)
        locationSnippet?.setFirstActionColor(color)
    }

    /**
     * LIGHT sets the light status bar flag, which gives dark icons; any other state clears it.
     * Using or and and-inv leaves the other UI visibility flags as they were.
     */
    fun applyStatusBar(statusBar: CurrentStatusBar) {
        activity?.window?.decorView?.let { decorView ->
            decorView.systemUiVisibility = if (statusBar == CurrentStatusBar.LIGHT) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    /**
     * Subclasses may override this to react differently; by default it sets the flag.
     */
    open fun onStatusBarChanged(statusBar: CurrentStatusBar) = applyStatusBar(statusBar)

    /**
     * Skips repeated states, so scrolling does not reapply the same flag. The first call always
     * applies, because appliedStatusBar starts null.
     */
    fun applyScrollState(state: CurrentStatusBar) {
        if (state != appliedStatusBar) {
            appliedStatusBar = state
            onStatusBarChanged(state)
        }
    }

    /**
     * Writes the window's status bar color directly; it does nothing when the fragment has no
     * activity.
     */
    fun updateStatusBarColor(color: Int) {
        activity?.window?.statusBarColor = color
    }

    fun getArgbEvaluator(): ArgbEvaluator = argbEvaluator

    /**
     * The toolbar's end color is the current header background color.
     */
    fun getToolbarEndColor(): Int = headerBgColor

    /**
     * The pill row is shown when expanded and gone when collapsed.
     */
    fun setMenuItemsExpanded(isExpanded: Boolean) {
        pillView?.visibility = if (isExpanded) View.VISIBLE else View.GONE
    }

    /**
     * Above 0.5 pauses the video, and 0.5 or below plays it. For example, 0.6 pauses and 0.5
     * plays.
     */
    fun onScrollPercentChanged(scrollPercent: Float) {
        if (scrollPercent > 0.5f) pauseBillboardVideoIfRequired(false) else playBillboardVideoIfRequired()
    }

    /** Loads the billboard's lottie in place of its image. */
    fun setupBillboardImageView(billboardInfo: SearchData.BillBoardInfo) {
        // The image is hidden and the lottie shown even when there is no animation URL, and
        // playAnimation is called in either case.
        billboardImageView?.visibility = View.GONE
        billboardAnimationView?.visibility = View.VISIBLE
        billboardInfo.image?.animationData?.url?.let { billboardAnimationView?.setAnimationFromUrl(it) }
        billboardAnimationView?.playAnimation()
    }

    /**
     * Clears the completion flag so the next end is reported again, then calls the video model's
     * showPauseState if the video view is visible.
     */
    fun resumeVideo() {
        hasReportedVideoCompletion = false
        billboardVideoView?.takeIf { it.visibility == View.VISIBLE }?.videoVM?.showPauseState()
    }

    /**
     * Acts only when the video view is visible and its player helper reports not playing. A
     * missing helper or model compares as null and does nothing.
     */
    fun playBillboardVideoIfRequired() {
        billboardVideoView?.takeIf { it.visibility == View.VISIBLE }?.let { view ->
            if (view.videoVM?.playerHelper?.isPlaying() == false) view.videoVM?.showPauseState()
        }
    }

    /**
     * Acts only when the player reports playing. Independently, isPractical true clears the left
     * action highlight.
     */
    fun pauseBillboardVideoIfRequired(isPractical: Boolean) {
        billboardVideoView?.takeIf { it.visibility == View.VISIBLE }?.let { view ->
            if (view.videoVM?.playerHelper?.isPlaying() == true) view.videoVM?.showPlayState()
        }
        if (isPractical) setLeftActionHighlight(false)
    }

    /** Called when the billboard video ends; reports the completion once per playback. */
    fun trackVideoCompletion() {
        // Returns when the billboard media is not a NetworkVideoData. Otherwise "completed" is
        // reported at most once until resumeVideo clears the flag.
        val videoData = viewModel.billboardLD.value?.billboardInfo?.media?.mediaData as? NetworkVideoData ?: return
        if (!hasReportedVideoCompletion) {
            hasReportedVideoCompletion = true
            UIKitTrackingDispatcher.trackEvent(videoData, "completed", null)
        }
    }

    /**
     * The video is paused before the base pause runs.
     */
    override fun onPause() {
        pauseBillboardVideoIfRequired(false)
        super.onPause()
    }

    /**
     * Pending runnables on both handlers are dropped and the billboard video is stopped before the
     * base tears down the view, so nothing queued runs against destroyed views.
     */
    override fun onDestroyView() {
        handler?.removeCallbacksAndMessages(null)
        animationHandler.removeCallbacksAndMessages(null)
        billboardVideoView?.videoVM?.stopVideo()
        super.onDestroyView()
    }
}
