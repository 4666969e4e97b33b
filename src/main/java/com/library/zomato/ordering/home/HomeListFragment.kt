/*
 * Runs the home list screen. onViewCreated binds the views, builds the adapters on the view model
 * and attaches the scroll, refresh, sticky and retry listeners. observeEvents then subscribes to
 * the view model's LiveData, and loadInitialData starts the first fetch. Results come back through
 * onDataReceived, which replaces the list, or appends to it for a load-more request. The host is
 * found with getFromParent and called through the nested callback interfaces. The fragment is its
 * own CoroutineScope on a supervisor job that onDestroy cancels; the handler, jobs and popups
 * bound to the view are released in onDestroyView.
 */
package com.library.zomato.ordering.home

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.home.curator.DataCurator
import com.library.zomato.ordering.home.curator.HomeListDataCurator
import com.library.zomato.ordering.home.data.DynamicSnippetAnimationConfig
import com.library.zomato.ordering.home.repo.HomeRepository
import com.library.zomato.ordering.home.repo.HomeSearchDataFetcher
import com.library.zomato.ordering.home.repo.SearchStoriesRepo
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.data.GuidedTourData
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.filters.utils.FiltersListener
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.search.data.LocationHeaderPillData
import com.zomato.android.zcommons.tabbed.data.SearchBarTopData
import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.android.zcommons.zStories.db.ZStoriesDb
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeadDecoration
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.ScrollHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.snippets.ZExpandCollapseLayout
import com.zomato.ui.lib.utils.SnippetPopup
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import com.zomato.ui.lib.utils.rv.helper.SpacingItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Shows the home list of a [HomeListViewModel]: a grid of snippets fed from the view model's
 * LiveData through a [UniversalAdapter], an overlay for loading and errors, pull to refresh, load
 * more, the sticky pill row and the tab snippet. The host (parent fragment or activity) is reached
 * through [HomeListCallback] and the other nested callbacks. Subclasses change the view model, the
 * spacing and the header handling through the open members.
 */
open class HomeListFragment : BaseFragment(), HomeListViewModel.HomeInteractionListener,
    ScrollToItemListener, UniversalAdapter.LoadMoreProvider, CoroutineScope {

    /**
     * Implemented by the host of the list. The first five are the host's own callbacks; the rest
     * have defaults for hosts that do not react to them.
     */
    interface HomeListCallback {
        fun setLocationHeaderItems(data: LocationHeaderPillData?)
        fun setSearchHeader(data: SearchHeaderData?, pullToRefreshListener: () -> Unit)
        fun onSearchBarTopData(data: SearchBarTopData?)
        fun onDelightFlowAction(delightFlowActionData: OpenDelightFlowActionData)
        fun onStoriesFetched(data: Resource<Pair<String, ZStoriesResponseData>>)
        fun getSearchTrackingData(): SearchTrackingHelperData?
        fun shouldBlockPullToRefresh(): Boolean = false
        fun onTabValueChanged(value: Int?, tabId: String?) {}
        fun onTabResourceChanged(tabId: String?, resource: Resource<*>) {}
        fun showTopHeaderSnippets(data: SearchHeaderData?, onHeaderClicked: () -> Unit) {}
        fun isTabbed(): Boolean
        fun isFlowVisible(): Boolean
        fun resetToTopLevel()
        fun onTabReselected()
        fun onRetry()
        fun canGoBack(): Boolean
        fun onPageLoaded()
        fun onActionClicked(clickAction: ActionItemData)
        fun searchBarDataResourceFetched(status: String?, resource: Resource<*>)
        fun onSearchSelected(enterSource: Int?, searchVal: String?)
        fun onSearchQueryChanged(query: String?)
        fun onFilterToggled(initApplied: Boolean)
        fun getDefaultPageIndex(): Int?
    }

    /**
     * Adds nothing to HomeListCallback.
     */
    interface Callbacks : HomeListCallback

    /** Marks a host that drives pull to refresh itself. */
    interface PullRefreshCallback

    interface FragmentVisibilityCallback {
        /**
         * The default ignores visibility changes.
         */
        fun onVisibilityChanged(isVisible: Boolean) {}
    }

    interface ParentCommunicator {
        fun onScrollToTopClicked()
    }

    /** Passed to the view renderers of the list as their home observer. */
    interface HomeObserver

    companion object {
        /**
         * Argument keys written by newInstance. createViewModel reads the query map and the post
         * body, and pageType reads KEY_PAGE_TYPE.
         */
        const val KEY_EXTRA_QUERY_PARAMS = "KEY_EXTRA_QUERY_PARAMS"
        const val KEY_EXTRA_POST_BODY_PARAMS = "KEY_EXTRA_POST_BODY_PARAMS"
        const val KEY_PAGE_TYPE = "page_type"
        const val KEY_LOCATION_SEARCH_SOURCE = "location_search_source"
        private const val TAG = "HomeListFragment"

        @JvmStatic
        fun newInstance(
            subTabParams: HashMap<String, String>?,
            pageType: String? = null,
            source: LocationSearchSource? = null,
            postBodyParams: String? = null
        ): HomeListFragment = HomeListFragment().apply {
            // Null values are stored as they are. pageType then returns null, and createViewModel
            // gets a null map and a null post body.
            arguments = Bundle().apply {
                putSerializable(KEY_EXTRA_QUERY_PARAMS, subTabParams)
                putString(KEY_PAGE_TYPE, pageType)
                putSerializable(KEY_LOCATION_SEARCH_SOURCE, source)
                putString(KEY_EXTRA_POST_BODY_PARAMS, postBodyParams)
            }
        }

        /**
         * Scrolls to the snippet named by the view model's pending scroll-to-bounce-back action.
         */
        @JvmStatic
        fun scrollToBounceBackSnippet(fragment: HomeListFragment) {
            // Does nothing while the LiveData holds no value.
            fragment.viewModel.scrollToBounceBackSnippetLiveData.value?.let { fragment.onScrollToItem(it) }
        }

        @JvmStatic
        fun removeBounceBackSnippet(actionData: RemoveBounceBackSnippetActionData, fragment: HomeListFragment) {
            // Hands the removal to BounceBackRailHelper with this fragment's bounce-back manager
            // and list. The list is null once the view has been destroyed.
            BounceBackRailHelper.removeBounceBackSnippet(
                actionData, fragment.bounceBackManager, fragment.recyclerView, RemoveSnippetLambda(fragment)
            )
        }

        @JvmStatic
        fun trackRetryClicked(screenFailureType: SCREEN_FAILURE_TYPE) {
            // Logs a retry tap as a Jumbo event whose value is the failure type's enum name, for
            // example HOME_SEARCH_SCREEN_FAILURE when called from onRetryClicked.
            val builder = EventRecord.Builder()
            builder.eventName = "NO_CONTENT_VIEW_RETRY_CLICKED"
            builder.eventValue = screenFailureType.name
            Jumbo.trackEvent(builder.build())
        }

        /**
         * Static entry point for callers that hold only the fragment.
         */
        @JvmStatic
        fun loadInitialData(fragment: HomeListFragment) = fragment.loadInitialData()
    }

    /**
     * The SupervisorJob keeps one failed child coroutine, such as the accordion collector, from
     * cancelling the others. All of them run on the main thread until onDestroy cancels the scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * Set in onViewCreated. The adapter accessors below throw before then, as any unset lateinit
     * does.
     */
    private lateinit var universalAdapter: UniversalAdapter

    val adapter: UniversalAdapter
        get() = universalAdapter

    /**
     * JvmName gives this function a JVM name that does not clash with the adapter property's
     * getter.
     */
    @JvmName("getAdapterFn")
    fun getAdapter(): UniversalAdapter = universalAdapter

    fun getListAdapter(): UniversalAdapter = universalAdapter

    /**
     * Created on first access. subTabPageType and the arguments are read at that moment, so later
     * changes to them do not reach the view model.
     */
    val viewModel: HomeListViewModel by lazy { createViewModel() }

    @JvmName("getViewModelFn")
    fun getViewModel(): HomeListViewModel = viewModel

    fun getHomeViewModel(): HomeListViewModel = viewModel

    /**
     * The stories DAO is null when the fragment has no context at first access.
     */
    val repository: SearchStoriesRepo by lazy {
        HomeRepository(HomeSearchDataFetcher(), context?.let { ZStoriesDb.getInstance(it).getZStoriesDao() })
    }

    /**
     * Passed to the view model factory at creation.
     */
    val dataCurator: DataCurator = HomeListDataCurator()

    /**
     * One manager per fragment, handed to BounceBackRailHelper on removal.
     */
    val bounceBackManager = BounceBackManager()

    override var subTabPageType: String? = null

    val pageType: String?
        get() = arguments?.getString(KEY_PAGE_TYPE)

    /**
     * A subtab page type, when set, wins over the page_type argument. selectedIds is empty when
     * both are null.
     */
    val tabId: String?
        get() = subTabPageType ?: pageType

    val selectedIds: List<String>
        get() = listOfNotNull(tabId)

    var rootView: View? = null
    /**
     * Created in onViewCreated and nulled in onDestroyView, so posts made through handler?.post
     * after the view is gone are skipped.
     */
    var handler: Handler? = null
    val animationHandler: Handler?
        get() = handler

    var recyclerView: Container? = null
    var scrollHelper: ScrollHelper? = null
    val container: Container?
        get() = recyclerView
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    lateinit var homeNitroOverlay: NitroOverlay<NitroOverlayData>
    val nitroOverlay: NitroOverlay<NitroOverlayData>?
        get() = if (::homeNitroOverlay.isInitialized) homeNitroOverlay else null
    val overlayView: NitroOverlay<NitroOverlayData>?
        get() = nitroOverlay
    var childOverlay: NitroOverlay<NitroOverlayData>? = null
    var tabOverlay: NitroOverlay<NitroOverlayData>? = null
    var stickyHeaderContainer: StickyHeadContainer? = null
    var stickyHeaderManager: StickyHeadDecoration? = null
    var pillView: HorizontalPillView? = null
    val horizontalPillView: HorizontalPillView?
        get() = pillView
    var tabSnippetView: BaseTabSnippetView? = null
    var bottomButton: RecyclerView? = null
    var animatedTitle: View? = null
    var tabLayoutView: View? = null
    var overlayLottieView: View? = null
    var scrollToTopButton: ZTag? = null
    var expandCollapseLayout: ZExpandCollapseLayout? = null

    var zCurrentPopup: TooltipPopup? = null

    /** Which snippet's top-right icon is active (HomeSnippetInteractionProvider's icon taps). */
    val iconTooltipHelper = SnippetIconStateHelper()

    /** Which snippet opened the popup on screen (PopupInteractionListener). */
    val popupStateHelper = PopupStateHelper()
    var currentPopup: SnippetPopup? = null
    var tooltipJob: Job? = null
    /**
     * Collects the accordion action channel. It is restarted on each observeEvents and cancelled
     * with the view.
     */
    private var accordionJob: Job? = null

    var storyPiggybackData: List<ZStoryPiggybackData>? = null
    val zStoryDetailList: List<ZStoryPiggybackData>?
        get() = storyPiggybackData
    var pendingSnippetIds: List<String>? = null
    val dynamicSnippetConfigs = ArrayList<DynamicSnippetAnimationConfig>()
    var shimmerPhrasesArray: List<String>? = null

    var refreshTriggered = false
    /**
     * Another name for refreshTriggered, reading and writing the same field.
     */
    var isPullToRefreshTriggered: Boolean
        get() = refreshTriggered
        set(value) {
            refreshTriggered = value
        }
    var tabRefreshEnabled = false
    @set:JvmName("setSearchTrackingIdValue")
    var searchTrackingId: String? = null
    /**
     * The animated title's top padding when the view was created, used as the base of the refresh
     * spinner offset.
     */
    private var baseTopPadding = 0

    /**
     * Looked up with getFromParent on each read. homeTabsProvider and tabDataProvider return this
     * same host.
     */
    val hostCallback: HomeAeroBarHost?
        get() = getFromParent(HomeAeroBarHost::class.java)
    val homeTabsProvider: HomeAeroBarHost?
        get() = hostCallback
    val tabDataProvider: HomeAeroBarHost?
        get() = hostCallback

    @get:JvmName("searchTrackingDataValue")
    val searchTrackingData: SearchTrackingHelperData?
        get() = getSearchTrackingData()

    /** Items of the first rail whose first item is a story snippet. */
    val type17Items: List<UniversalRvData>?
        get() = storyRail()?.horizontalListItems

    open fun createViewModel(): HomeListViewModel {
        @Suppress("UNCHECKED_CAST")
        val extraQueryParamsMap = arguments?.getSerializable(KEY_EXTRA_QUERY_PARAMS) as? HashMap<String, String>
        // The factory is told whether the host has a tab for subTabPageType, with an empty string
        // standing for null. It gets false when no host is found.
        val viewModel = ViewModelProvider(
            this, HomeListViewModel.Factory(
                repository,
                dataCurator,
                this,
                getSnippetInteractionProvider(),
                tabDataProvider?.hasTab(subTabPageType ?: "") ?: false
            )
        ).get(HomeListViewModel::class.java)
        // The query map, post body and subtab type are set on the view model each time this method
        // returns it.
        viewModel.setCustomQueryParams(extraQueryParamsMap)
        viewModel.postBodyParams = arguments?.getString(KEY_EXTRA_POST_BODY_PARAMS)
        viewModel.subTabPageType = subTabPageType
        return viewModel
    }

    /**
     * requireActivity throws when the fragment is not attached; the page type defaults to an empty
     * string.
     */
    open fun getSnippetInteractionProvider(): BaseSnippetInteractionProvider =
        HomeSnippetInteractionProvider(this, requireActivity(), pageType ?: "")

    open fun getItemSpacing(): Int = ResourceUtils.getDimensionPixelOffset(R.dimen.snippets_between_spacing)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home_list, container, false).also { rootView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        recyclerView = view.findViewById(R.id.recycler_view)
        scrollHelper = recyclerView?.let { ScrollHelper(it) }
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        homeNitroOverlay = view.findViewById(R.id.overlay)
        childOverlay = view.findViewById(R.id.child_overlay)
        tabOverlay = view.findViewById(R.id.tab_overlay)
        stickyHeaderContainer = view.findViewById(R.id.stickyHeaderContainer)
        pillView = view.findViewById(R.id.stickyPillView)
        tabSnippetView = view.findViewById(R.id.tab_snippet_view)
        bottomButton = view.findViewById(R.id.bottom_button)
        animatedTitle = view.findViewById(R.id.animated_title)
        tabLayoutView = view.findViewById(R.id.tab_layout)
        overlayLottieView = view.findViewById(R.id.lottie_view)
        scrollToTopButton = view.findViewById(R.id.scroll_to_top_button)
        expandCollapseLayout = view.findViewById(R.id.stickyHeaderExpandCollapseUi)
        // Read before any offset is applied, so setupProgressViewOffset builds on the layout's own
        // padding.
        baseTopPadding = animatedTitle?.paddingTop ?: 0
        homeNitroOverlay.setItem(NitroOverlayData())

        // Unless something read viewModel earlier, this access creates it, and the snippet list is
        // built around it.
        universalAdapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(viewModel, lifecycleOwner = viewLifecycleOwner))
        // Load-more requests are answered by this fragment's LoadMoreProvider overrides below.
        universalAdapter.setLoadMoreProvider(this)
        recyclerView?.apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(view.context, itemAtPositionProvider = HomeItemProvider(this@HomeListFragment))
            adapter = universalAdapter
            addItemDecoration(SpacingItemDecoration(getItemSpacing(), universalAdapter))
            addOnScrollListener(HomeScrollStateListener(this@HomeListFragment))
        }
        bottomButton?.apply {
            layoutManager = LinearLayoutManager(view.context)
            // The bottom button list gets its own adapter, built on the same view model.
            adapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(viewModel, lifecycleOwner = viewLifecycleOwner))
        }
        stickyHeaderContainer?.setOnStickyChangeListener(StickyHeaderListener(this))
        swipeRefreshLayout?.setOnRefreshListener(HomeRefreshListener(this))
        homeNitroOverlay.setOverlayClickInterface(HomeRetryOverlayListener(this, RequestType.NORMAL))
        // The button hides itself on tap before the parent is told. Nothing more happens when no
        // ParentCommunicator is found.
        scrollToTopButton?.setOnClickListener {
            it.visibility = View.GONE
            getFromParent(ParentCommunicator::class.java)?.onScrollToTopClicked()
        }
        // Observers are attached before the first load, so the states that load posts are seen.
        observeEvents()
        loadInitialData()
    }

    /** Feeds the list and the host from the view model's LiveData. */
    open fun observeEvents() {
        val owner = viewLifecycleOwner
        // Every observer uses viewLifecycleOwner, so observers are dropped with the view and added
        // again when observeEvents runs for a new view.
        viewModel.snippetListLiveData.observe(owner) { HomeListFragmentObserveEvents10(this).invoke(it) }
        viewModel.preFetchedResponseLiveData.observe(owner, HomeListLoadObserver(this, 1))
        viewModel.topHeaderSnippets.observe(owner) { SearchHeaderHandler(this).invoke(it) }
        viewModel.locationHeaderItems.observe(owner) { LocationPillHandler(this).invoke(it) }
        viewModel.searchbarTopData.observe(owner) { SearchBarTopHandler(this).invoke(it) }
        viewModel.storySnippets.observe(owner) { StoriesHandler(this).invoke(it) }
        viewModel.delightFlowLD.observe(owner) { DelightFlowHandler(this).invoke(it) }
        viewModel.muteVideosLD.observe(owner) { SoundChangeHandler(this).invoke(it) }
        viewModel.triggerBookmarkSuccessActionLiveData.observe(owner) { BookmarkTriggerHandler(this).invoke(it) }
        viewModel.removeBounceBackSnippetLiveData.observe(owner) { removeBounceBackSnippet(it, this) }
        // Bounce-back additions and scrolls are posted to run after the current main-thread
        // message. They are skipped once the handler is null.
        viewModel.addBounceBackSnippetLiveData.observe(owner) { handler?.post(BounceBackRunnable(it, this)) }
        viewModel.scrollToBounceBackSnippetLiveData.observe(owner) { handler?.post(HomeFragmentRunnable(this, 0)) }
        viewModel.zStoryDetailsNetworkResponseData.observe(owner, HomeZStoriesObserver(this, 1))
        // Cancelling first keeps a second call from leaving two collectors on the same channel.
        accordionJob?.cancel()
        accordionJob = launch { observeAccordionSnippetViewActionChannel(this@HomeListFragment) }
    }

    fun loadInitialData() {
        // refreshData, onRetry, refreshSearchPage and refreshFromSearch all end here with a NORMAL
        // request.
        viewModel.getInitialData(RequestType.NORMAL)
    }

    fun refreshSearchPage() = loadInitialData()

    fun refreshFromSearch() = loadInitialData()

    /** Recomputes the item decorations once snippets were added or removed. */
    fun refreshHomeList() {
        recyclerView?.invalidateItemDecorations()
    }

    open fun onDataReceived(data: List<UniversalRvData>) {
        stopRefreshing()
        homeNitroOverlay.overlayType = 0
        tabOverlay?.overlayType = 0
        // A load-more result is appended after the footer is marked finished. Any other request
        // type replaces every item.
        if (viewModel.getRequestType() == RequestType.LOAD_MORE) {
            universalAdapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
            universalAdapter.addItemsToEnd(data)
        } else {
            universalAdapter.setItems(data)
        }
        onListUpdated()
    }

    open fun onListUpdated() {
        // Sticky header visibility is worked out again for the new items on every list update.
        refreshStickyHeader(true)
        handler?.post(FragmentOrViewRunnable(this, 0))
    }

    /**
     * Also runs first in onDataReceived and onNoContentShown, so the refresh flag is cleared
     * whenever a result or an empty state arrives.
     */
    fun stopRefreshing() {
        hideLoader()
        refreshTriggered = false
    }

    fun hideLoader() {
        swipeRefreshLayout?.isRefreshing = false
    }

    fun resetLoadingState() {
        // Clears the refresh flag and marks load more finished; the spinner is left as it is.
        refreshTriggered = false
        universalAdapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
    }

    /**
     * For example, online with the message "Server busy" gives contentType -1, the custom error
     * style and that message.
     */
    fun buildNoContentViewData(errMessage: String?): NoContentViewData {
        val noContentViewData = NoContentViewData()
        // Offline always gives type 0; online an empty message gives 1, any other the custom style.
        if (NetworkUtils.isNetworkAvailable()) {
            if (TextUtils.isEmpty(errMessage)) {
                noContentViewData.contentType = 1
            } else {
                noContentViewData.contentType = -1
                noContentViewData.style = NoContentViewDefaults.CUSTOM_ERROR_STYLE
                noContentViewData.message = errMessage ?: ""
            }
        } else {
            noContentViewData.contentType = 0
        }
        // The message is set in every branch, so offline data carries errMessage too, or an empty
        // string when it is null.
        noContentViewData.message = errMessage ?: ""
        return noContentViewData
    }

    fun getNoContentViewData(errMessage: String?): NoContentViewData = buildNoContentViewData(errMessage)

    /**
     * The sticky header is hidden with the empty state and comes back only through a later sticky
     * refresh or updateViewsVisibility.
     */
    open fun onNoContentShown() {
        stopRefreshing()
        stickyHeaderContainer?.visibility = View.GONE
    }

    fun updateViewsVisibility() {
        val hasItems = universalAdapter.itemCount > 0
        // INVISIBLE keeps the empty list's layout space, while GONE takes the sticky header out of
        // the layout.
        recyclerView?.visibility = if (hasItems) View.VISIBLE else View.INVISIBLE
        stickyHeaderContainer?.visibility = if (hasItems) View.VISIBLE else View.GONE
    }

    fun onRetryClicked() {
        trackRetryClicked(SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE)
        // The retry is tracked even when the fragment is detached, but the reload, a FILTERS
        // request, runs only while it is added.
        if (isAdded) viewModel.getInitialData(RequestType.FILTERS)
    }

    open fun shouldScrollToTop(): Boolean = true

    fun getBaseTopPadding(): Int = baseTopPadding

    fun setupProgressViewOffset(isBelowTab: Boolean) {
        // Example: a base padding of 24 px and a 48 px tab with isBelowTab give a start of 72 and
        // an end of 72 plus size_40.
        val tabHeight = if (isBelowTab) tabSnippetView?.height ?: 0 else 0
        val start = baseTopPadding + tabHeight
        swipeRefreshLayout?.setProgressViewOffset(false, start, start + ResourceUtils.getDimensionPixelOffset(R.dimen.size_40))
    }

    fun handleSearchHeaderData(data: SearchHeaderData) = onObserveTopHeaderSnippets(data)

    /** Header snippets above the list; only some hosts show them. */
    open fun onObserveTopHeaderSnippets(data: SearchHeaderData?) {}

    open fun scrollToMixedPills() {
        // Finds the first rail whose list type is MIXED_PILLS. The filtered fetch is requested
        // even when no such rail is in the list.
        val index = universalAdapter.items.indexOfFirst { (it as? HorizontalListContainer)?.listType == PillsListType.MIXED_PILLS.name }
        if (index != -1) recyclerView?.smoothScrollToPosition(index)
        viewModel.getDataWithAppliedFilters()
    }

    /** Returns false when the list is already at its top. */
    fun goToTopLevel(): Boolean {
        // With no list, or a layout manager that is not a GridLayoutManager, position 0 is
        // assumed, so nothing scrolls and false is returned.
        val first = (recyclerView?.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        if (first <= 0) return false
        recyclerView?.scrollToPosition(0)
        return true
    }

    fun setLifecycleState(state: Lifecycle.State) {
        if (!isAdded) return
        // Ignored while the fragment is not added. commitAllowingStateLoss lets this run after
        // state is saved, but the change is lost if that state is restored.
        parentFragmentManager.beginTransaction().setMaxLifecycle(this, state).commitAllowingStateLoss()
    }

    fun getPageSource(): String? = pageType

    /**
     * The row counts as pinned when the view model would not hide the rail on scrolling down.
     */
    fun isPillRowPinned(): Boolean = !viewModel.shouldHideRailOnScrollDown(false)

    /**
     * Position -1 leaves the choice of updating the header to force alone.
     */
    fun refreshStickyHeader(force: Boolean) = refreshStickyHeader(-1, force)

    fun refreshStickyHeader(position: Int, force: Boolean) {
        val hasPills = universalAdapter.items.any { (it as? HorizontalListContainer)?.listType == PillsListType.MIXED_PILLS.name }
        // Visible only while a MIXED_PILLS rail is in the list. With force false and a negative
        // position, nothing changes.
        if (force || position >= 0) stickyHeaderContainer?.visibility = if (hasPills) View.VISIBLE else View.GONE
    }

    fun updateAppbar() {
        // Does nothing without a HomeAeroBarHost parent.
        hostCallback?.refreshTabs()
    }

    fun notifyItemPayload(payload: Any) {
        // Every item gets the payload, so each bound view holder receives a partial rebind with
        // it.
        universalAdapter.notifyItemRangeChanged(0, universalAdapter.itemCount, payload)
    }

    fun removeSnippetItem(data: RemoveSnippetItemActionData) {
        // Ids are removed one at a time and ids not found are skipped. A repeated id removes the
        // next item with that id, if there is one.
        data.snippetIds?.forEach { snippetId ->
            val index = universalAdapter.items.indexOfFirst {
                (it as? Identifiable)?.id == snippetId
            }
            if (index != -1) universalAdapter.removeItemAt(index)
        }
    }

    fun notifyCompletelyVisibleItems() {
        // Returns early unless the layout manager is a LinearLayoutManager or a subclass of it.
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        // No fully visible item gives -1, and the method returns.
        if (first < 0 || last < first) return
        for (position in first..last) {
            // Only items that listen for complete visibility get the payload. For example, with
            // positions 2..5 fully visible and one such item at 4, only position 4 is notified.
            if (universalAdapter.getItemOrNull(position) is CompletelyVisibleScrollListener) {
                universalAdapter.notifyItemChanged(position, CompletelyVisiblePayload(true))
            }
        }
    }

    /** Looks for a tooltip on the first fully visible item once no popup is showing. */
    fun checkPopups() {
        // While a popup is showing, no tooltip check runs.
        if (currentPopup?.isShowing() == true) return
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position >= 0) TooltipVisibleItemListener(this).invoke(position)
    }

    /**
     * All three bounce-back hooks default to recomputing item decorations.
     */
    open fun onBounceBackActionHandled() = refreshHomeList()

    open fun onBounceBackAddFinished() = refreshHomeList()

    open fun onBounceBackRemoveFinished() = refreshHomeList()

    /**
     * The story rail is the first horizontal rail whose first item is a type 17 image-text
     * snippet, or null when the list has none.
     */
    private fun storyRail(): HorizontalRvData? = universalAdapter.items.firstOrNull {
        it is HorizontalRvData && it.horizontalListItems?.getOrNull(0) is V2ImageTextSnippetDataType17
    } as? HorizontalRvData

    fun rebindType17Snippets() {
        // Nothing happens when there is no story rail.
        val index = universalAdapter.items.indexOf(storyRail() ?: return)
        if (index != -1) universalAdapter.notifyItemChanged(index)
    }

    fun updateType17Items(items: List<UniversalRvData>) {
        // Replaces the rail's items in place and rebinds it; nothing changes when there is no
        // story rail.
        storyRail()?.horizontalListItems = items
        rebindType17Snippets()
    }

    fun onSnippetLoadingStateChanged() = rebindType17Snippets()

    fun updateProgressiveImageStatus(status: ProgressiveImageView.Status, snippetId: String?) {
        // Only the first snippet with that id is updated. The cast holds because the match has
        // already checked the type.
        type17Items?.firstOrNull { (it as? V2ImageTextSnippetDataType17)?.id == snippetId }?.let {
            (it as V2ImageTextSnippetDataType17).progressiveImageData?.loadingState = status
            rebindType17Snippets()
        }
    }

    fun updateStoryImageStatus(status: ProgressiveImageView.Status, snippetId: String?) =
        updateProgressiveImageStatus(status, snippetId)

    fun setStoryStatus(status: ProgressiveImageView.Status, snippetId: String?) =
        updateProgressiveImageStatus(status, snippetId)

    override fun onScrollToItem(actionData: ScrollToItemActionData) {
        val position = universalAdapter.items.indexOfFirst {
            (it as? Identifiable)?.id == actionData.id
        }
        // An id that is not in the list does nothing.
        if (position == -1) return
        recyclerView?.scrollToPosition(position)
        // The view holder is looked up in a posted step after the scroll request. If it is still
        // not bound, the runnable is skipped.
        recyclerView?.post {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position) ?: return@post
            ScrollToItemRunnable(viewHolder, actionData, this, position).run()
        }
    }

    // UniversalAdapter.LoadMoreProvider

    override fun isLoadMoreAvailable(): Boolean = viewModel.hasMore

    /**
     * Each load-more request asks the view model for the next page. viewModel.hasMore decides
     * whether a request is made at all.
     */
    override fun onLoadMoreData(payload: Any?) = viewModel.getLoadMoreData()

    override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder = HomeLoadMoreViewHolder(context, this)

    override val loadMoreItemCount: Int = 1

    // HomeListViewModel.HomeInteractionListener

    override fun refreshData() = loadInitialData()

    /**
     * Shows or hides the swipe spinner directly, without changing refreshTriggered.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        swipeRefreshLayout?.isRefreshing = isRefreshing
    }

    /**
     * The layout manager's saved state, such as the scroll position; null without a list.
     */
    override fun getCurrentState(): Parcelable? = recyclerView?.layoutManager?.onSaveInstanceState()

    override fun addRvData(snippetData: UniversalRvData?) {
        snippetData ?: return
        // An item already in the list is rebound, and a new one goes to the end.
        val index = universalAdapter.items.indexOf(snippetData)
        if (index == -1) universalAdapter.addItemToEnd(snippetData) else universalAdapter.notifyItemChanged(index)
    }

    override fun trackEventWithData(eventName: String, baseTrackingData: Any?, actionItemPosition: String, isClick: Boolean) {
        val builder = EventRecord.Builder()
        builder.eventName = eventName
        // The item position is sent as the event value.
        builder.eventValue = actionItemPosition
        Jumbo.trackEvent(builder.build())
    }

    override fun onOfferClicked() = refreshData()

    override fun showAlertPopup(alertPopupData: CustomAlertPopupData?) {
        alertPopupData ?: return
        // The popup gets the activity through a weak reference, which is null when the fragment is
        // detached.
        BaseAlertPopupUtils.showCustomAlertPopup(
            TAG, activity?.let { WeakReference<Activity>(it) }, alertPopupData, null, AlertPopupRefreshListener(alertPopupData, this)
        )
    }

    override fun showGuidedTour(tip: WeakReference<View>, guidedTourData: GuidedTourData?) {
        guidedTourData ?: return
        // Nothing is shown without tour data. The activity and anchor view are passed as weak
        // references, which may already be cleared.
        OrderSchedulingTourProvider().show(WeakReference<Activity?>(activity), WeakReference<View?>(tip.get()), guidedTourData)
    }

    override fun executeApiCall(v3VideoPlaybackData: ApiCallActionData?) {
        // Nothing runs without a URL.
        val url = v3VideoPlaybackData?.url ?: return
        repository.executeApiCall(url, v3VideoPlaybackData.postBody, v3VideoPlaybackData)
    }

    /**
     * Asks the host, and returns null when no HomeListCallback parent is found.
     */
    override fun getSearchTrackingData(): SearchTrackingHelperData? =
        getFromParent(HomeListCallback::class.java)?.getSearchTrackingData()

    override fun onV2ImageTextSnippetType9Action(v2ImageTextSnipetType9Data: V2ImageTextSnippetDataType9) {
        val index = universalAdapter.items.indexOf(v2ImageTextSnipetType9Data)
        if (index != -1) universalAdapter.notifyItemChanged(index)
    }

    override fun onActionItemClicked3(v3ActionItemData: ActionItemData?) {
        viewModel.handleClickActionEvent(v3ActionItemData)
    }

    override fun onRetry() = loadInitialData()

    /**
     * Unlike onRetry, a load retry asks for a FILTERS request.
     */
    override fun onRetryLoad() = viewModel.getInitialData(RequestType.FILTERS)

    // FiltersListener: tab events land on the tab snippet; feature switches come from a host
    // that is itself a FiltersListener.

    private val parentFiltersListener: FiltersListener?
        get() = getFromParent(FiltersListener::class.java)

    override fun onSnippetTabsLoaded(tabSnippet: BaseTabSnippet?) {
        TabSnippetObserver(this, 1).onChanged(tabSnippet)
    }

    override fun sendTabChangeTrackingEvent(
        tab: BaseTabSnippetItem?,
        purpose: String?,
        goldMode: Boolean,
        firstInitCallRequestData: Any?,
        isShowMeAllFilterSelected: Boolean,
        scrollContext: String?,
        referrerContext: String?,
        startIndex: String?,
        endIndex: String?
    ) {
        // Tracking is passed on only when a parent FiltersListener exists.
        parentFiltersListener?.sendTabChangeTrackingEvent(
            tab, purpose, goldMode, firstInitCallRequestData, isShowMeAllFilterSelected,
            scrollContext, referrerContext, startIndex, endIndex
        )
    }

    override fun setSearchTrackingId(trackingId: String) {
        searchTrackingId = trackingId
    }

    /**
     * Each feature switch below is false, or null, when no parent FiltersListener is found.
     */
    override fun showAutoCompleteInSearch(): Boolean = parentFiltersListener?.showAutoCompleteInSearch() ?: false

    override fun updateParentStackNodeId(stackNodeId: String?) {
        parentFiltersListener?.updateParentStackNodeId(stackNodeId)
    }

    override fun provideDialogContext(): Context? = context

    override fun isSearchOptimizationEnabled(): Boolean = parentFiltersListener?.isSearchOptimizationEnabled() ?: false

    override fun enableZStory(): Boolean = parentFiltersListener?.enableZStory() ?: false

    override fun isPreInitV2API(): Int? = parentFiltersListener?.isPreInitV2API()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The listener gets the visible state, the inverse of hidden.
        VisibilityCallbackListener(this).invoke(!hidden)
    }

    override fun onDestroyView() {
        // Pending posts are dropped and the handler nulled, so none of them run against the
        // destroyed view.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        tooltipJob?.cancel()
        accordionJob?.cancel()
        accordionJob = null
        zCurrentPopup?.dismiss()
        currentPopup?.dismiss()
        rootView = null
        recyclerView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels every coroutine launched from this fragment's scope.
        coroutineContext.cancel()
        super.onDestroy()
    }
}
