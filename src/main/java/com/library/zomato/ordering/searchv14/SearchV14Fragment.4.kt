package com.library.zomato.ordering.searchv14

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.library.zomato.ordering.home.BounceBackManager
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.zcommons.baseinterface.BaseFragmentInterface
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.NavigationIconData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.ItemActionListener
import com.zomato.ui.lib.data.action.PageActionListener
import com.zomato.ui.lib.data.interfaces.UiConfigProvider
import com.zomato.ui.lib.data.tab.TabConfig
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class SearchV14Fragment : com.library.zomato.ordering.location.fragment.LocationFragment(),
    SearchViewModel.Communicator,
    BaseFragmentInterface,
    com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator,
    com.zomato.ui.lib.data.action.ClickActionListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    com.zomato.android.zcommons.fragment.helper.FragmentHelper,
    com.zomato.ui.lib.data.interfaces.VisibleItemsTracker,
    CoroutineScope,
    com.zomato.ui.android.sticky.StickyHeaderHelper.Listener,
    VoiceListeningBottomsheet.Listener,
    com.zomato.ui.lib.data.action.SnippetActionListener,
    UiConfigProvider,
    com.zomato.ui.lib.utils.autoscroll.AutoScrollListener,
    ItemActionListener,
    com.zomato.ui.lib.data.action.ActionListener,
    PageActionListener {

    var lottieAnimationView: ZLottieAnimationView? = null

    var tabData: TabConfig? = null

    var recyclerContainer: Container? = null

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    var contentView: View? = null

    var contentFrame: FrameLayout? = null

    var stateFlag: Boolean = false

    var videoView: MediaSnippetType1VideoView? = null

    var expandCollapseLayout: com.zomato.ui.lib.snippets.ZExpandCollapseLayout? = null

    var job: Job? = null

    var autoSuggestionSource: AutoSuggestionPageSource? = null

    var placeHolderText: String? = null

    val bounceBackManager = BounceBackManager()

    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        override fun hasMore(): Boolean = viewModel.hasMore

        override fun onRetryClicked(payload: Any?) {
            // A retry is routed by the payload of the failed load: a filter error re-applies the
            // filters, a tab refresh error reloads the tab with its filters, and anything else
            // fetches the next page.
            if (payload is HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR) {
                viewModel.getDataWithAppliedFilters()
            } else if (payload is HomeLoadMoreViewHolder.PayloadLoadingView.TAB_REFRESH_ERROR) {
                viewModel.refreshPageWithTabAndFilter(false)
            } else {
                viewModel.getLoadMoreData()
            }
        }

        override fun getLoadMoreViewHolder(context: Context): LoadMoreViewHolder = HomeLoadMoreViewHolder(context, this)
    }

    fun notifyCompletelyVisibleItems() {
        val jobVar = job
        if (jobVar != null && jobVar.isActive) {
            jobVar.cancel()
        }
        // Any earlier tracking pass still running is cancelled first, so only the latest pass
        // reports. The empty handler swallows any failure on the background dispatcher, and
        // `isAdded` is passed as a lambda so it can be checked after the fragment detaches.
        job = lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
            recyclerContainer?.let { container ->
                trackCompletelyVisibleItems(
                    container,
                    adapter,
                    expandCollapseLayout,
                    { isAdded }
                )
            }
        }
    }

    override fun getLastVisiblePosition(): Int = bounceBackManager.bounceBackMap.size

    fun openAutoSuggestion(
        data: ActionItemData?,
        trackingList: List<TrackingData>?,
        searchText: String?,
        fromSearchBarHighlight: Boolean? = false
    ) {
        val searchClickData = data?.actionData as? OpenSearchClickActionData
        placeHolderText = searchClickData?.placeHolder?.text
        val zAutoSuggestionStateProviderData =  AutoSuggestionStateProviderData(
            arrayListOf (NavigationIconData().apply { clickAction = ActionItemData(actionData = data?.actionData) })
        )
        var autoSuggestTrackingSource: String? = "search_bar"
        // A non-empty tracking list is dispatched here as a "tap" and clears the default
        // "search_bar" source, so the tap is not reported under both.
        if (!trackingList.isNullOrEmpty()) {
            autoSuggestTrackingSource = null
            UIKitTrackingDispatcher.dispatchAllTrackingData(
                BaseTrackingData.fromTrackingList(trackingList), "tap", null, null, null
            )
        }
        val extraQueryParamsMap = viewModel.extraQueryParamsMap
        val initModel = AutoSuggestionV14Activity.Companion.TrackingInitModel(
            viewModel.searchID,
            extraQueryParamsMap?.get("page_type"),
            trackingSource = autoSuggestTrackingSource,
        )
        // The auto suggestion screen is started only from an activity that is neither finishing
        // nor destroyed; otherwise nothing happens.
        activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { context ->
            if (searchText.isNullOrEmpty()) {
                androidx.core.app.b.a(context).b()
            }
            // The stripped filter string goes with the init model and the search-bar state to the
            // auto suggestion screen.
            val screenEntryString = viewModel.createStrippedFilter()
            AutoSuggestionV14Activity.start(
                context,
                searchText = searchText,
                initModel,
                screenEntryString,
                zAutoSuggestionStateProviderData,
                placeHolderText = placeHolderText,
                autoSuggestionSource = autoSuggestionSource,
                searchClickError = searchClickData,
                fromSearchBarHighlight = fromSearchBarHighlight
            )
        }
    }

    override fun refreshMixedPills() {
        val position: Int = adapter.items.indexOfFirst {
            it is HorizontalListContainer
                && it.listType == PillsListType.MIXED_PILLS.name
        }
        // An index of -1 means the adapter holds no mixed pills rail, so the whole page is fetched
        // again instead of reloading the current data.
        if (position == -1) {
            viewModel.getInitialData()
        } else {
            reloadData()
        }
    }

    override fun isAtTop(): Boolean = bounceBackManager.isInteractedWithBounceBackRail

    /**
     * Only horizontal pill rows get the base spacing; every other item gets zero.
     */
    override fun getItemSpacing(position: Int): Int = if (adapter.getItem(position) is HorizontalPillRvData) {
        ResourceUtils.h(R.dimen.sushi_spacing_base)
    } else {
        0
    }

    fun pauseVideos(isUserAction: Boolean) {
        videoView?.let { view ->
            if (view.visibility == View.VISIBLE) {
                val videoVM = view.videoVM
                val playerHelper = videoVM?.playerHelper
                // A missing player helper compares as not playing, so the play state is shown only
                // when the video is really playing.
                val isVideoPlaying = playerHelper?.isPlaying() == true

                if (isVideoPlaying) {
                    videoView?.videoVM?.showPlayState()
                }
            }
        }
        // The left action highlight is cleared only for a user action, even when the video is
        // hidden or absent.
        if (isUserAction) {
            setLeftActionHighlight(false)
        }
    }

    override fun getBackIconFont(): String = ResourceUtils.m(R.string.icon_font_back)

    /**
     * Resumes the video when it is visible, not playing and the app bar is expanded,
     * then highlights the left action.
     */
    fun playVideoIfVisible() {
        videoView?.let { view ->
            if (view.visibility == View.VISIBLE) {
                val videoVM = view.videoVM
                val playerHelper = videoVM?.playerHelper
                // With a missing player helper this is false, so nothing is resumed.
                val isVideoNotPlaying = playerHelper?.isPlaying() == false

                // The video is touched only while the app bar is expanded.
                if (isVideoNotPlaying && tabData?.currentState == AppBarStateChangeListener.State.EXPANDED) {
                    videoView?.videoVM?.showPauseState()
                }
                // The highlight is set whenever the video view is visible, whether or not the
                // video was resumed.
                setLeftActionHighlight(true)
            }
        }
    }

    override fun onLocationUpdated(zomatoLocation: ZomatoLocation) {
        viewModel.getInitialData()
    }

    companion object {
        /**
         * Only the page type "v18" switches to SearchV18Fragment. Both kinds get the same
         * serialized init model under "KEY_SEARCH_INITMODEL".
         */
        fun newInstance(initModel: SearchV14Activity.InitModel): SearchV14Fragment = if(initModel.pageConfig?.pageType == "v18") {
            SearchV18Fragment()
        } else {
            SearchV14Fragment()
        }.apply {
            arguments = Bundle().apply {
                putSerializable("KEY_SEARCH_INITMODEL", initModel)
            }
        }
    }
}
