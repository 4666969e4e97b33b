/*
 * Hosts one home tab: a collapsing header with location, search bar, banner and curtain, above a
 * pager of the tab's sub tabs. onViewInflated binds the views first, then looks up the tab through
 * drawerCallback by the "id" argument and feeds its sub tabs to the pager adapter. The app bar
 * offset listener, header data from the host and curtain calls keep the status bar style, pager
 * top padding, banner alpha and curtain visibility in step. Reloads go to the host through
 * drawerCallback; the swipe spinner is switched on in loadData and off in onHomeReloadStarted.
 */
package com.application.zomato.tabbed.fragment

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieTask
import com.application.zomato.R
import com.application.zomato.data.UpdateProfileActionData
import com.application.zomato.tabbed.data.TabbedPageData
import com.application.zomato.tabbed.home.HomeFragmentCallbacks
import com.application.zomato.tabbed.home.HomePageTracker
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.searchv14.SearchBarListener
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.tabbed.data.SearchBarTopData
import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.android.zcommons.tabbed.data.SearchSnippetHeaderData
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.goldtoggle.GoldToggleListener
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarListener
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.ui.lib.data.tab.SubTabProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17

/**
 * The home screen's tab: a collapsing header (location, search bar, banner, curtain) above a pager
 * of sub tabs. The helper listeners beside this file (ScrollOffsetListener, TabPageChangeListener,
 * the curtain and Lottie listeners) read and write its state directly.
 */
open class TabsFragment : ConsumerLocationFragment() {

    /** Host callbacks the fragment needs from its activity; the home activity implements all four. */
    interface InteractionListener {
        /**
         * onAttach keeps this listener only when the activity implements the interface; otherwise
         * interactionListener stays null.
         */
        fun onProfileUpdated(updateData: UpdateProfileActionData?)
        fun onCurrentSubTabSelected(pte: PageTypeEnum?)
        fun getHeaderData(): LiveData<SearchSnippetHeaderData?>
        fun getTabbedPageLiveData(): LiveData<TabbedPageData>
        fun getMediatorLiveData(): MediatorLiveData<*>
        fun getTabLiveData(): LiveData<*>
        fun getVisibilityLiveData(): LiveData<Boolean>
        fun startLoginFlow(onPostLogin: (Context) -> Unit, postLoginFlag: Boolean?)
        fun setSubTabLambda(subTabLambda: (Context) -> Unit)
    }

    interface TabsHostCallback {
        fun getTabCount(): Int
        fun canContinue(): Boolean
        val isAtTop: Boolean
        fun refreshPageData()
    }

    interface PagerHostCallback {
        fun getBottomOffset(): Int
        fun updateBottomOffset(offset: Int)
        fun resetFloatingState()
        fun resetGoldToggle()
    }

    interface ToolbarHostCallback {
        fun updateStatusBarConfig(statusBarConfig: StatusBarConfig)
        fun applyStatusBarDefault()
        fun updateNavigationBarColor(color: Int)
        fun getHeaderHeight(): Int
        fun getOffsetViewHeight(): Int
    }

    /** Told once the search bar has been inflated, so the search screen can attach to it. */
    interface SearchCallback {
        fun onReady(callback: ViewInflatedCallback)
    }

    // Host callbacks, set in onAttach from the activity.
    var drawerCallback: HomeFragmentCallbacks? = null
    /**
     * Each is null before onAttach, and stays null when the activity lacks that interface, so
     * every call through them is null-safe.
     */
    var interactionListener: InteractionListener? = null
    var goldToggleListener: GoldToggleListener? = null
    var searchCallback: SearchCallback? = null

    // Views, bound in bindViews(). Each stays null when the layout lacks its id.
    var rootView: View? = null
    var appBarLayout: AppBarLayout? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var toolbar: View? = null
    var headerLayout: View? = null
    var layout: View? = null
    var headerView: View? = null
    var fixedHeaderView: View? = null
    var headerBannerView: View? = null
    var bannerView: View? = null
    var bannerImage: ZImageView? = null
    var bannerLottie: ZLottieAnimationView? = null
    var constraintContainer: View? = null
    var locationContainer: FrameLayout? = null
    var searchBarContainer: ViewGroup? = null
    var searchBar: VSearchBar? = null
    var searchBarTopView: View? = null
    var lottieAnimationView: ZLottieAnimationView? = null
    var topSheetView: View? = null
    var subTabLayout: View? = null
    var subTabV2Layout: View? = null
    var viewPager: ViewPager? = null
    var recyclerView: RecyclerView? = null
    var curtainView: View? = null
    var curtainLottieView: ZLottieAnimationView? = null
    var toroContainer: View? = null

    // Adapters
    var pagerAdapter: HomeTabLayoutFragmentPagerAdapter? = null
    var adapter: UniversalAdapter? = null
    var helperAdapter: UniversalAdapter? = null
    var headerAdapter: UniversalAdapter? = null
    var storiesAdapter: UniversalAdapter? = null

    // Tab state
    var tabId: String? = null
    var currentTab: Tab? = null
    var subTabProviders: List<SubTabProvider>? = null
    val subtabItems: List<SubTabProvider>?
        get() = subTabProviders
    val subtabsViewPager: ViewPager?
        get() = viewPager

    // Header state
    var headerData: SearchHeaderData? = null
    val searchHeaderData: SearchHeaderData?
        get() = headerData
    var searchBarTopData: SearchBarTopData? = null
    var searchBarData: SearchBarData? = null
    /**
     * True while header data is set; setupStatusBar uses it to choose the dark style.
     */
    var headerShown = false
    /**
     * The JVM setter is renamed because the default one, setHeaderOffset(int), would clash with
     * the setHeaderOffset(Int) function below.
     */
    @set:JvmName("setHeaderOffsetValue")
    var headerOffset = 0
    var currentOffset = 0
    var fullyExpandedHeight = 0
    var appBarVerticalOffset = 0
    var appBarTotalScrollRange = Int.MIN_VALUE
    var isAppBarCollapsed = false
    var isWithinMinimisedHeight = true
    var shouldFadeTopSheet = false
    var recyclerViewHeight = 0
    var remainingExpandHeight = 0

    // Curtain and animation state
    var isCurtainHidden = false
    var hasCurtainShown = false
    var curtainAnimatorSet: AnimatorSet? = AnimatorSet()
    var animator2: ValueAnimator? = null
    var isLottiePausedOnScroll = false
    var lottieTask: LottieTask<LottieComposition>? = null
    /**
     * Both post to the main thread. dismissCurtain clears every callback queued on curtainHandler
     * and leaves those on handler alone.
     */
    val curtainHandler = Handler(Looper.getMainLooper())
    val handler = Handler(Looper.getMainLooper())
    val searchBarDelay = 3400L

    // Stories
    var clickedStoryData: V2ImageTextSnippetDataType17? = null
    var storiesPiggybackList: ArrayList<ZStoryPiggybackData>? = null

    /** The location snippet doubles as the header's colour holder. */
    val viewModel
        get() = locationSnippet

    /**
     * A single instance is kept so registerAppBarListener removes the same object it adds.
     */
    private val appBarListener = ScrollOffsetListener(this, 0)

    /**
     * Reads locationContainer, so it is null until bindViews has run and when the layout lacks the
     * container.
     */
    override val snippetContainer: FrameLayout?
        get() = locationContainer

    override val searchSource: LocationSearchSource?
        get() = LocationSearchSource.APP_HOME

    /**
     * Does nothing here; binding and setup happen in onViewInflated.
     */
    override fun setupViews() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every host callback is the activity, when it implements it.
        drawerCallback = context as? HomeFragmentCallbacks
        interactionListener = context as? InteractionListener
        goldToggleListener = context as? GoldToggleListener
        searchCallback = context as? SearchCallback
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_tabs

    /**
     * Every lookup goes through view. Called before the fragment has a view, it sets every field
     * to null. layout is the same view as headerLayout.
     */
    open fun bindViews() {
        rootView = view
        appBarLayout = view?.findViewById(R.id.app_bar_layout)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout)
        toolbar = view?.findViewById(R.id.toolbar)
        headerLayout = view?.findViewById(R.id.header_layout)
        layout = headerLayout
        headerView = view?.findViewById(R.id.header_view)
        fixedHeaderView = view?.findViewById(R.id.fixed_header_view)
        headerBannerView = view?.findViewById(R.id.header_banner_view)
        bannerView = view?.findViewById(R.id.banner_view)
        bannerImage = view?.findViewById(R.id.banner_image)
        bannerLottie = view?.findViewById(R.id.banner_lottie)
        constraintContainer = view?.findViewById(R.id.constraint_container)
        locationContainer = view?.findViewById(R.id.location_container)
        searchBarContainer = view?.findViewById(R.id.searchBarContainer)
        searchBar = view?.findViewById(R.id.searchbar)
        searchBarTopView = view?.findViewById(R.id.search_bar_top_view)
        lottieAnimationView = view?.findViewById(R.id.lottie_animation_view)
        topSheetView = view?.findViewById(R.id.top_sheet_view)
        subTabLayout = view?.findViewById(R.id.sub_tab_layout)
        subTabV2Layout = view?.findViewById(R.id.sub_tab_v2_layout)
        viewPager = view?.findViewById(R.id.view_pager)
        recyclerView = view?.findViewById(R.id.recycler_view)
        curtainView = view?.findViewById(R.id.curtain_view)
        curtainLottieView = view?.findViewById(R.id.curtain_lottie_view)
        toroContainer = view?.findViewById(R.id.toro_container)
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // Views are bound before the superclass step, so snippetContainer already returns the
        // location container while that step runs.
        bindViews()
        super.onViewInflated(view, savedInstanceState)
        tabId = arguments?.getString("id")
        // A missing "id" argument looks the tab up with an empty id.
        currentTab = drawerCallback?.findTab(tabId ?: "")
        // as? gives null when subtabs is not a List. The element type is not checked at runtime.
        subTabProviders = currentTab?.subtabs as? List<SubTabProvider>
        registerAppBarListener()
        setupPager()
        searchBarContainer?.setOnClickListener(TabsClickListener(this, 1))
        // The first pull-to-refresh listener. Each setHeaderData call replaces it with the host's
        // callback.
        swipeRefreshLayout?.setOnRefreshListener { loadData(null) }
    }

    private fun setupPager() {
        val pager = viewPager ?: return
        // The adapter gets the parent "track_id" argument, or an empty string when it is absent.
        val adapter = HomeTabLayoutFragmentPagerAdapter(childFragmentManager, arguments?.getString("track_id") ?: "")
        adapter.setTabProviders(subTabProviders)
        pagerAdapter = adapter
        pager.adapter = adapter
        // The page change listener gets this fragment and a fresh mutable Int that starts at -1.
        pager.addOnPageChangeListener(TabPageChangeListener(kotlin.jvm.internal.Ref.IntRef().also { it.element = -1 }, this))
        // Opens the sub tab the host asked for, matched by its track id.
        val subTabTrackId = arguments?.getString("sub_tab_track_id")
        // Track ids compare ignoring case. A null sub_tab_track_id, or a sub tab with no track id,
        // never matches.
        val index = subTabProviders?.indexOfFirst { it.extraData?.trackId?.equals(subTabTrackId, true) == true } ?: -1
        // Page 0 is already the default and -1 means no match, so only a later index moves the
        // pager. Example: track ids [a, b, c] and "B" select page 1.
        if (index > 0) pager.currentItem = index
    }

    /** Adds the offset listener once; removing first keeps a second call from adding it twice. */
    open fun registerAppBarListener() {
        appBarLayout?.removeOnOffsetChangedListener(appBarListener)
        appBarLayout?.addOnOffsetChangedListener(appBarListener)
    }

    open fun setHeaderData(data: SearchHeaderData?, onPullToRefreshListener: () -> Unit) {
        headerData = data
        // Null data clears the header: headerShown goes false, and the status bar switches to the
        // light style.
        headerShown = data != null
        // Replaces whatever refresh listener was set before, including the one from
        // onViewInflated.
        swipeRefreshLayout?.setOnRefreshListener { onPullToRefreshListener() }
        // With data, the header update is posted to the view's queue and runs later. With data but
        // no view, nothing is posted and the header is reset instead.
        data?.let { view?.post(LocationHeaderUpdater(this, it)) } ?: resetLocationHeader()
        updateStatusBarColor()
    }

    /** Builds the location header from the host's header data; the search hint follows it. */
    fun buildLocationHeader(data: SearchSnippetHeaderData) {
        searchBarData = data.searchBarData
        // A missing or blank placeholder leaves the current hint in place.
        data.searchBarData?.placeHolder?.takeIf { it.isNotBlank() }?.let { searchBar?.setHint(it) }
        locationSnippet?.setTitle(data.locationHeaderData?.title)
        locationSnippet?.setSubtitle(data.locationHeaderData?.subtitle)
    }

    fun resetLocationHeader() {
        // Null colours are passed for both title and subtitle.
        locationSnippet?.setTitleColor(null)
        locationSnippet?.setSubtitleColor(null)
    }

    open fun updateStatusBarColor() {
        // Only a visible fragment touches the status bar, so a hidden tab does not change the
        // shown tab's colours.
        if (!isVisible) return
        setupStatusBar()
    }

    open fun restoreTabStatusBarColor() {
        updateStatusBarColor()
    }

    override fun setupStatusBar() {
        // A collapsed app bar or a missing header gives the light style. Only an expanded app bar
        // with a header gives the dark one.
        val config = if (isAppBarCollapsed || !headerShown) StatusBarConfig.StatusBarColorType.LIGHT else StatusBarConfig.StatusBarColorType.DARK
        getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(StatusBarConfig(true, config, 0))
    }

    /**
     * True only while this fragment is visible and the host's selected tab has this fragment's id.
     */
    open fun shouldShowLocationTooltip(): Boolean = isVisible && drawerCallback?.selectedTab?.id == tabId

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            restoreTabStatusBarColor()
            // Reports the pager's current sub tab, or page 0 with no pager. getOrNull gives null
            // when the index is past the list's end or there are no sub tabs.
            drawerCallback?.onCurrentSubTabSelected(subTabProviders?.getOrNull(viewPager?.currentItem ?: 0)?.pageTypeEnum)
        }
    }

    // Heights used to place the header and curtain

    fun getLocationHeight(): Int = locationContainer?.height ?: 0

    fun getSearchBarHeight(): Int = searchBarContainer?.height ?: 0

    fun getHeaderHeight(): Int = headerLayout?.height ?: 0

    fun getBaseSpacing(): Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    /**
     * rootWindowInsets is null while the view is detached, so this is 0 then, and also without a
     * root view.
     */
    fun getTopInset(): Int = rootView?.rootWindowInsets?.systemWindowInsetTop ?: 0

    fun getMinRecyclerViewHeight(): Int = ResourceUtils.getDimensionPixelOffset(R.dimen.size_120)

    /** Shifts the pager below the header by the given offset. */
    fun applyHeaderOffset(offset: Int) {
        headerOffset = offset
        setHeaderOffset(offset)
    }

    fun setHeaderOffset(offset: Int) {
        // Only the top padding changes. Missing values fall back to 0.
        viewPager?.setPadding(viewPager?.paddingLeft ?: 0, offset, viewPager?.paddingRight ?: 0, viewPager?.paddingBottom ?: 0)
    }

    fun updateOffset(offset: Int) = setHeaderOffset(offset)

    /** How much of the expanded header still shows; the banner fades with it. */
    fun onRemainingExpandChanged(remaining: Int) {
        remainingExpandHeight = remaining
        // Banner alpha is remaining / fullyExpandedHeight, with negative values raised to 0.
        // Example: 150 of 300 gives 0.5. The update is skipped while no height has been recorded.
        if (fullyExpandedHeight != 0) bannerView?.alpha = remaining.coerceAtLeast(0).toFloat() / fullyExpandedHeight
    }

    fun onRecyclerViewHeightChanged(height: Int) {
        fullyExpandedHeight = height
    }

    fun onAppBarCollapsed() {
        // Collapsing always applies the light style and hides the top sheet.
        getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(StatusBarConfig(true, StatusBarConfig.StatusBarColorType.LIGHT, 0))
        updateTopSheetView(topSheetView, false)
    }

    fun onAppBarExpanded() {
        // Expanding only resumes the header Lottie; the status bar style is left as it is.
        lottieAnimationView?.resumeAnimation()
    }

    // Curtain

    fun onCurtainShown() {
        isCurtainHidden = false
    }

    fun hideCurtain() {
        curtainView?.visibility = View.GONE
        isCurtainHidden = true
        // Without the curtain, the pager sits header height minus location height from the top.
        // Example: 400 − 120 = 280 px.
        applyHeaderOffset(getHeaderHeight() - getLocationHeight())
    }

    fun dismissCurtain() {
        // Queued curtain callbacks and the curtain Lottie are stopped before the fade starts. The
        // fade's end goes to CurtainEndAnimatorListener with this fragment.
        curtainHandler.removeCallbacksAndMessages(null)
        curtainLottieView?.cancelAnimation()
        curtainView?.animate()?.alpha(0f)?.setListener(CurtainEndAnimatorListener(this))?.start()
    }

    fun startBannerAnimation() {
        bannerLottie?.playAnimation()
    }

    fun onLottieError() {
        lottieAnimationView?.visibility = View.GONE
    }

    // Actions

    fun handleAction(data: ActionItemData) {
        // Uses the current activity, which is null once the fragment is detached.
        ZomatoClickActionHandler.dispatchClickAction(data, activity)
    }

    fun handleActionItemData(data: ActionItemData) = handleAction(data)

    fun handleBannerAction(data: ActionItemData) = handleAction(data)

    fun handleClick(data: ActionItemData?) {
        // With no action data, the tap is tracked as a search entry with no query.
        data?.let { handleAction(it) } ?: trackEnterSearch(null)
    }

    fun trackEnterSearch(query: String?) {
        // The page type is the current sub tab's, or empty when none is known.
        val pageType = subTabProviders?.getOrNull(viewPager?.currentItem ?: 0)?.pageTypeEnum?.pageType ?: ""
        HomePageTracker.trackEmptyTabList(pageType, query)
        // Without search bar data only the tracking runs. Otherwise the current page's fragment
        // gets the data if it is a SearchBarListener.
        val data = searchBarData ?: return
        (pagerAdapter?.getFragmentAt(viewPager?.currentItem ?: 0) as? SearchBarListener)?.onSearchBarChanged(data)
    }

    fun onMicClicked() {
        trackEnterSearch(null)
    }

    fun onTabInteraction(eventName: String) {
        // Sends this tab's id (empty when unset) together with the tracker's last tab id.
        HomePageTracker.trackEvent(eventName, tabId ?: "", attribute3 = HomePageTracker.lastTabId)
    }

    fun refreshSubTabState() {
        drawerCallback?.onCurrentSubTabSelected(subTabProviders?.getOrNull(viewPager?.currentItem ?: 0)?.pageTypeEnum)
    }

    fun updateTabsUi() {
        // The sub tab strip shows only when there are two or more sub tabs.
        subTabLayout?.visibility = if ((subTabProviders?.size ?: 0) > 1) View.VISIBLE else View.GONE
    }

    // Reload

    fun loadData(data: Any?) {
        // Shows the refresh spinner, then asks the host to reload the tabs.
        swipeRefreshLayout?.isRefreshing = true
        drawerCallback?.refreshTabs()
    }

    fun onHomeReloadStarted() {
        // Stops the spinner that loadData or pull-to-refresh started.
        swipeRefreshLayout?.isRefreshing = false
    }

    /** Drops the header state of the previous load so the next one starts from a clean header. */
    fun resetTabViews() {
        headerData = null
        headerShown = false
        curtainView?.visibility = View.GONE
        bannerView?.visibility = View.GONE
        // The app bar is expanded so the next header starts fully shown.
        appBarLayout?.setExpanded(true)
    }

    companion object {
        /**
         * onViewInflated reads back "id", and setupPager reads "track_id" and "sub_tab_track_id".
         */
        @JvmStatic
        fun newInstance(id: String, trackId: String?, subTabTrackId: String?): TabsFragment =
            TabsFragment().apply { arguments = buildArguments(id, trackId, subTabTrackId) }

        @JvmStatic
        fun buildArguments(id: String, trackId: String?, subTabTrackId: String?): Bundle = Bundle().apply {
            putString("id", id)
            putString("track_id", trackId)
            putString("sub_tab_track_id", subTabTrackId)
        }

        /** Shows or hides the top sheet; a missing view is ignored. */
        @JvmStatic
        fun updateTopSheetView(view: View?, show: Boolean) {
            view?.visibility = if (show) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun refreshTabs(fragment: TabsFragment) {
            // Only dismisses the fragment's curtain; nothing is reloaded here.
            fragment.dismissCurtain()
        }
    }
}
