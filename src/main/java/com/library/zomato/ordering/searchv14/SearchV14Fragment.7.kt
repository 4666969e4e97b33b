package com.library.zomato.ordering.searchv14

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.home.BounceBackRailHelper
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.library.zomato.ordering.utils.ScrollDirectionListener
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.fragment.helper.AerobarHelper
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesPiggybackWrapper
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.sticky.StickyHeaderHelper
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.RecyclerAnimationNotifier
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.afterMeasured
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.helper.RvScrollHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.action.ApiCallActionHandler
import com.zomato.ui.lib.data.action.FilterActionHandler
import com.zomato.ui.lib.data.action.RemoveSnippetActionHandler
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.action.StoriesActionHandler
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionHandler
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

@Suppress("TooManyFunctions", "LargeClass")
open class SearchV14Fragment : LocationFragment(),
    SearchViewModel.Communicator,
    UserLoginListener,
    LocationUpdateListener,
    RemoveSnippetActionHandler,
    SharedPreferences.OnSharedPreferenceChangeListener,
    AerobarHelper,
    VisibilityObserver,
    CoroutineScope,
    StickyHeaderHelper.ScrollDirectionProvider,
    VoiceListeningBottomsheet.SpeechResultListener,
    UpdateSnippetActionHandler,
    ListPositionProvider,
    ScrollToItemListener,
    ApiCallActionHandler,
    StoriesActionHandler,
    FilterActionHandler {

    companion object {
        fun newInstance(model: SearchV14Activity.InitModel): SearchV14Fragment {
            // pages configured as "v18" get the newer search fragment
            val fragment: SearchV14Fragment = if (model.pageConfig?.pageType == "v18") {
                SearchV18Fragment()
            } else {
                SearchV14Fragment()
            }
            val bundle = Bundle()
            bundle.putSerializable("KEY_SEARCH_INITMODEL", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This must be assigned before any coroutine is launched in this scope, or access throws.
     */
    override lateinit var coroutineContext: CoroutineContext
    var recyclerContainer: Container? = null
    var searchBarData: SearchBarData? = null
    var searchQuery: String? = null

    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var contentView: View? = null

    var filterRailLayout: LinearLayout? = null
    var originalToolbarHeight: Float? = null

    var pageIndex = 0
    var scrollOffset = 0
    var stickyHeaderHeight = 0
    var placeholderView: View? = null

    /**
     * initModel is read on first access, so it must be assigned before viewModel is first used.
     */
    val viewModel: SearchViewModel by lazy {
        ZViewModelProvider(
            this,
            SearchViewModelFactory(initModel),
        )[SearchViewModel::class.java]
    }
    var bottomOverlay: LinearLayout? = null
    var stickyContainer: FrameLayout? = null
    var videoView: MediaSnippetType1VideoView? = null
    var initModel: SearchV14Activity.InitModel? = null
    var isPageLoaded = false

    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        override fun isLoadMoreAvailable(): Boolean = viewModel.hasMore

        override fun onLoadMoreData(payload: Any?) {
            // Error payloads retry the request that failed; any other payload loads the next page.
            when (payload) {
                is HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR -> viewModel.getDataWithAppliedFilters()
                is HomeLoadMoreViewHolder.PayloadLoadingView.TAB_REFRESH_ERROR -> viewModel.refreshPageWithTabAndFilter(false)
                else -> viewModel.getLoadMoreData()
            }
        }

        public override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder =
            HomeLoadMoreViewHolder(context, this)
    }

    override fun handleRemoveSnippetItem(removeSnippetItemActionData: RemoveSnippetItemActionData) {
        removeSnippetItemActionData.snippetIds?.forEach { snippetId ->
            val itemsList = adapter.items.toList()
            val index = itemsList.indexOfFirst { snippetId == (it as? Identifiable)?.id }
            // indexOfFirst gives -1 for an unknown id, and the range check skips it.
            if (index in 0..<adapter.itemCount) {
                adapter.removeItem(index)
                // Once the list is empty, later ids can never match, so the initial data is
                // requested at most once per call.
                if (adapter.isEmpty()) {
                    viewModel.getInitialData()
                }
            }
        }
    }

    override fun onScrollToItem(actionData: ScrollToItemActionData) {
        safeActivity?.let {
            recyclerContainer?.let { recyclerView ->
                recyclerView.afterMeasured {
                    scrollToItem(actionData)
                }
            }
        }
    }

    open fun setupRecyclerDecorations() {
        recyclerContainer?.addItemDecoration(
            SpacingItemDecoration(
                HomeSpacingConfigV2(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                    adapter,
                ),
            ),
        )

        recyclerContainer?.addItemDecoration(BackgroundDecoration(object : BackgroundDecoration.DataProvider {
            override fun getBackgroundColor(position: Int): Int? {
                // getOrNull returns null for out-of-range positions instead of throwing.
                val item = adapter.items.getOrNull(position)
                // The result is null when the item has no bgColor, is not a BackgroundColorHolder,
                // or the fragment has no context.
                val colorInt = (item as? BackgroundColorHolder)
                    ?.bgColor
                    ?.let { color ->
                        context?.let { ctx ->
                            ViewUtils2.getColorFromData(ctx, color)
                        }
                    }

                return colorInt
            }

        }))


        recyclerContainer?.addItemDecoration(GradientDecoration(object : GradientDecoration.DataProvider {
            override fun getItemAt(position: Int): GradientColorAccessor? {
                return adapter.items.getOrNull(position) as? GradientColorAccessor
            }
        }))

    }

    override fun handleUpdateSnippet(updateSnippetActionData: UpdateSnippetActionData) {
        val container = recyclerContainer
        val adapter = this.adapter
        BounceBackRailHelper.updateSnippet(
            this, container, adapter, updateSnippetActionData
        )
        // This runs after the update so visibility observers see the changed items.
        notifyCompletelyVisibleItems()
    }

    override fun openStoriesPiggyback(data: ZStoriesPiggybackWrapper) {
        safeActivity?.let { activity ->
            // the stories communicator has to be set up before the stories screen can be opened
            kotlin.reflect.q.communicator
            ZStoriesActivity.start(
                activity,
                data,
                "Tastely",
            )
        }
    }

    override fun handleApiCallAction(data: ApiCallActionData?) {
        safeActivity?.let {
            OrderScheduleSelectorFragment.newInstance(
                OrderScheduleSelectorFragment.InitModel(
                    OrderScheduleSelectorFragment.Companion.EntryPoint.TYPE_HOME,
                    data,
                ),
            ).apply {
                buttonClickListener = object : OrderScheduleSelectorFragment.ButtonClickListener {
                    override fun onButtonClicked(actionData: ActionItemData) {
                        // The refresh is routed back to this fragment through
                        // SearchRefreshListener.
                        RefreshActionHandler.dispatchRefresh(actionData, SearchRefreshListener(this@SearchV14Fragment))
                    }
                }
                show(it.supportFragmentManager, "OrderSchedulingSelectorFragment")
            }
        }
    }

    /**
     * This throws if scrollDirectionListener has not been initialised before the first call.
     */
    override fun isScrollingDown(): Boolean = scrollDirectionListener.isScrolledDown

    /**
     * This must be assigned before isScrollingDown is called.
     */
    lateinit var scrollDirectionListener: ScrollDirectionListener

    override fun onFiltersApplied() {
        // With a tab snippet active, this branch always returns, so the mixed-pills trimming below
        // never runs for tabbed pages.
        if (viewModel.hasTabSnippetActive()) {
            if (viewModel.shouldReloadDataBelowFilter()) {
                viewModel.refreshPageWithTabAndFilter(true)
            } else {
                val dontPropagateFilters = viewModel.dontPropagateFilters
                // Posting defers the refresh until the list's pending layout has run; nothing
                // happens if recyclerContainer is null.
                recyclerContainer?.post(
                    RetainTabRefreshTask(
                        this,
                        false,
                        false,
                        dontPropagateFilters,
                        true,
                    ),
                )
            }
            return
        }

        val mixedPillsSnippetIndex = findMixedPillsIndex()
        // The pill index is computed first but unused on this path, because the whole page is
        // refreshed instead.
        if (viewModel.shouldReloadDataBelowFilter()) {
            viewModel.refreshPageWithTabAndFilter(true)
            return
        }

        adapter.let {
            if (mixedPillsSnippetIndex != -1) {
                // keep only the filter rail and drop the items before and after it
                maybeReloadTab(mixedPillsSnippetIndex)
                // Everything below depends on the rail's index found before any removal, so no
                // item may be removed ahead of this call.
                it.h(mixedPillsSnippetIndex)
                // This drops every item before the rail, which moves it to position 0; the next
                // call therefore starts at 1.
                it.removeItemRange(0, mixedPillsSnippetIndex)
                // The range is read from the new itemCount, taken after the first removal has
                // shrunk the list.
                it.removeItemRange(1, it.itemCount - 1)
                updateStickyHeader()
                autoScrollHelper?.scheduleNotify()
            } else {
                it.clearData()
            }
            viewModel.getDataWithAppliedFilters()
        }
    }

    fun reportVideoCompletion() {
        // Reports once when the played duration reaches the full length of the billboard video
        val videoData: NetworkVideoData? = viewModel.billBoardProvider.value?.billBoardInfo?.media?.mediaData as? NetworkVideoData
        videoData?.let { networkVideoData ->
            val contentSize = videoView?.videoVM?.seekbarProgress?.totalDuration ?: 0L
            val playedDuration = videoView?.videoVM?.seekbarProgress?.playedDuration ?: 0L

            // A zero contentSize means the duration is unknown, and the guard then blocks
            // reporting; with 30000 total and 30000 played, the event fires.
            if (!hasReportedVideoCompletion && contentSize > 0 && contentSize <= playedDuration) {
                // The flag is set before tracking, so later progress updates cannot send a second
                // event.
                hasReportedVideoCompletion = true
                UIKitTrackingDispatcher.trackEvent(
                    networkVideoData,
                    "completed",
                    mapOf("var4" to contentSize),
                )
            }
        }
    }

    /**
     * This is only ever set to true in this class.
     */
    var hasReportedVideoCompletion = false
    var storyPiggybacks: List<ZStoryPiggybackData>? = null
    var autoScrollHelper: RecyclerAnimationNotifier? = null


    /**
     * This returns null when there is no container or layout manager.
     */
    override fun getCurrentState(): Parcelable? = recyclerContainer?.layoutManager?.onSaveInstanceState()

    override fun goToTopLevel(): Boolean {
        // Scroll failures are only logged, so the call still reports the event as handled.
        try {
            RvScrollHelper.scrollToTop(recyclerContainer, adapter)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        // This always returns true, even when scrolling failed.
        return true
    }
}
