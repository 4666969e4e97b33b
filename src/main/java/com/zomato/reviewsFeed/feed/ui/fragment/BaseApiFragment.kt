/*
 * Hosts a paged single-column list fed by a view model's Resource stream, with an overlay for
 * full-page states and a swipe-to-refresh layout. onViewCreated binds the views, registers
 * observers and then calls loadInitialData. Each emission from feedLD reaches handleResourceState,
 * which branches on the view model's requestType to decide whether the overlay, the swipe spinner
 * or the adapter's load-more footer shows the state. Subclasses supply the view model, adapter,
 * decoration and the loading entry points.
 */
package com.zomato.reviewsFeed.feed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.GridLayoutManager
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.commons.common.PullToRefreshAudioHelperImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseApiViewModel
import com.zomato.reviewsFeed.reviewv2.views.GenericReviewListFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.LineArcItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.data.interfaces.TopLevelNavigable
import com.zomato.ui.lib.utils.SwipeRefreshLayout

abstract class BaseApiFragment<ApiVM : BaseApiViewModel> : BaseFragment(), TopLevelNavigable, LifecycleObserver {

    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    /**
     * Both this and feedRv are lateinit and set in onViewCreated, so calling goToTopLevel or
     * hideRefreshIndicator before then throws.
     */
    lateinit var feedHomeSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var feedRv: ZTouchInterceptRecyclerView

    abstract fun getViewModel(): ApiVM
    abstract fun getAdapter(): UniversalAdapter
    abstract fun getItemDecoration(): SpacingItemDecoration
    abstract fun onLoadMore()
    abstract fun reloadData()

    /**
     * True only between a swipe gesture and the next hideRefreshIndicator, so the helper call
     * there runs once per user pull and not for programmatic reloads.
     */
    var pullToRefreshPending: Boolean = false
    private val pullToRefreshAudioHelper = PullToRefreshAudioHelperImpl()

    /**
     * Turns pull-to-refresh off for GenericReviewListFragment instances; every other subclass has
     * it unless it overrides this.
     */
    open fun shouldEnableSwipeRefresh(): Boolean = this !is GenericReviewListFragment

    /**
     * Paging hook for the adapter: availability is read live from the view model's hasNextPage on
     * each check, and fetching is delegated to the subclass's onLoadMore.
     */
    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        override fun onLoadMoreData(o: Any?) = onLoadMore()
        override fun isLoadMoreAvailable(): Boolean = getViewModel().hasNextPage
    }

    /**
     * Connectivity is checked first: offline always gives initModel 0 whatever the error; online
     * with a null or empty error gives 1; online with text such as "Timeout" gives -1, the default
     * error icon and that message.
     */
    open fun getNoContentViewData(error: String?): NoContentViewData {
        val data = NoContentViewData()
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable()
        if (isNetworkAvailable) {
            if (error.isNullOrEmpty()) {
                data.initModel = 1
            } else {
                data.initModel = -1
                data.errorIcon = NoContentViewDefaults.ERROR_ICON
                data.errorMessage = error ?: ""
            }
        } else {
            data.initModel = 0
        }
        return data
    }

    /**
     * Returns false without scrolling when the layout manager is not a GridLayoutManager or the
     * first visible position is 0 or -1 (empty list); otherwise it smooth-scrolls to position 0
     * and returns true.
     */
    final override fun goToTopLevel(): Boolean {
        val rvLayoutManager = getFeedRecyclerView().layoutManager
        (rvLayoutManager as? GridLayoutManager).takeIf { it != null && it.findFirstVisibleItemPosition() > 0 } ?: return false
        ViewUtils2.scrollRecyclerSmoothly(0, getFeedRecyclerView())
        return true
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lifecycle.addObserver(pullToRefreshAudioHelper)
        return inflater.inflate(R.layout.fragment_feed_home, container, false)
    }

    fun getFeedRecyclerView(): ZTouchInterceptRecyclerView = feedRv


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedHomeSwipeRefreshLayout = view.findViewById(R.id.feedHomeSwipeRefreshLayout)
        feedRv = view.findViewById(R.id.feedRv)

        // One column keeps this a GridLayoutManager, which goToTopLevel's cast needs; decorations
        // draw in the order added, the subclass one first.
        feedRv.run {
            layoutManager = GridLayoutManager(context, 1)
            adapter = this@BaseApiFragment.getAdapter()
            addItemDecoration(getItemDecoration())
            addItemDecoration(
                LineArcItemDecoration(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.padding_bigger),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                )
            )
        }

        // Registered before loadInitialData runs at the end of this method, so the first emission
        // from that load reaches handleResourceState.
        addObservers()

        nitroOverlay = this.view?.findViewById(R.id.feedHomeNitroOverlay)
        nitroOverlay?.run {

            setItem(
                android.support.v4.media.d.e(3).apply {
                    setSizeType(getOverlaySizeType())
                    setShimmerLayoutID(R.layout.shimmer_home_order_v1)
                }
            )
            setOverlayClickInterface { reloadData() }
        }

        // The completion sound is played once the refresh indicator is hidden
        feedHomeSwipeRefreshLayout.setOnRefreshListener {
            // Set before reloadData so the flag is already true when the resulting resource
            // reaches hideRefreshIndicator.
            pullToRefreshPending = true
            reloadData()
        }
        feedHomeSwipeRefreshLayout.isEnabled = shouldEnableSwipeRefresh()
        getAdapter().setLoadMoreProvider(LoadMoreProvider())

        loadInitialData()
    }

    abstract fun loadInitialData()

    open fun addObservers() {
        getViewModel().feedLD.observe(viewLifecycleOwner, Observer {
            handleResourceState(it)
        })
    }

    open fun getOverlaySizeType(): Int {
        return 1
    }

    /**
     * SUCCESS requires non-null data (the !! throws otherwise), sets overlayType 0 and marks
     * load-more FINISHED. NORMAL and PULL_TO_REFRESH replace the list, while LOAD_MORE appends: 10
     * new rows after 20 gives 30. Other statuses change nothing.
     */
    fun handleResourceState(outcome: Resource<out List<UniversalRvData>>) {
        when (outcome.status) {
            Resource.Status.LOADING -> showLoading()
            Resource.Status.ERROR -> showError(outcome.message)
            Resource.Status.SUCCESS -> {
                val res = outcome.data!!
                nitroOverlay?.overlayType = 0
                getAdapter().setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)

                when (getViewModel().requestType) {
                    RequestType.NORMAL ->{
                        getAdapter().setData(res)
                    }
                    RequestType.PULL_TO_REFRESH -> {
                        hideRefreshIndicator()
                        getAdapter().setData(res)
                    }
                    RequestType.LOAD_MORE -> getAdapter().addItemsToEnd(res)
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * NORMAL, and PULL_TO_REFRESH after stopping the spinner, mutate the overlay's current data to
     * overlayType 1 with a model from getNoContentViewData and pass it back to setItem; a failed
     * LOAD_MORE only flags the adapter footer and keeps the rows already shown.
     */
    open fun showError(error: String?) {
        when (getViewModel().requestType) {
            RequestType.NORMAL -> {
                // Show Refresh Page
                val overlayType = 1
                nitroOverlay?.apply {
                    setItem(this.data?.also {
                        it.setOverlayType(overlayType)
                        it.setSizeType(getOverlaySizeType())
                        it.setNoContentViewData(getNoContentViewData(error))
                    })
                }
            }
            RequestType.LOAD_MORE -> {
                getAdapter().setLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR)
            }
            RequestType.PULL_TO_REFRESH -> {
                hideRefreshIndicator()
                nitroOverlay?.apply {
                    setItem(this.data?.also {
                        it.setOverlayType(1)
                        it.setSizeType(getOverlaySizeType())
                        it.setNoContentViewData(getNoContentViewData(error))
                    })
                }
            }
            else -> {
            }
        }
    }

    /**
     * Always stops the swipe spinner; the helper call and flag reset happen only while a user pull
     * is pending, so repeated calls run it once.
     */
    fun hideRefreshIndicator() {
        if (pullToRefreshPending) {
            pullToRefreshAudioHelper.a()
            pullToRefreshPending = false
        }
        feedHomeSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * NORMAL clears any spinner and sets overlayType 3; PULL_TO_REFRESH leaves the swipe spinner
     * running and sets overlayType 0; LOAD_MORE clears the spinner and marks the adapter footer
     * STARTED.
     */
    open fun showLoading() {
        when (getViewModel().requestType) {
            RequestType.NORMAL -> {
                hideRefreshIndicator()
                nitroOverlay?.overlayType = 3
            }
            RequestType.PULL_TO_REFRESH -> {
                nitroOverlay?.overlayType = 0
            }
            RequestType.LOAD_MORE -> {
                hideRefreshIndicator()
                getAdapter().setLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED)
            }
            else -> {
            }
        }
    }

    companion object {
        const val NO_STATE = 0
    }
}
