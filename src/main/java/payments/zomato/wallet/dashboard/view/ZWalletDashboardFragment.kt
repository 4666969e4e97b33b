/*
 * Shows the wallet dashboard as a recycler list backed by a ZWalletDashboardViewModel, turning
 * each loading, success or error Resource the view model publishes into adapter and overlay
 * changes. onViewCreated binds the views, builds the view model from the init model in the
 * arguments, and sets up the adapter with the pill snippet and its decorations. It then attaches
 * observers and asks for the first NORMAL load. handleResource branches first on the Resource
 * status and then on the view model's current requestType, so the same status changes the list
 * differently per request type. One shared NitroOverlayData is mutated and re-sent to the overlay
 * by each branch.
 */
package payments.zomato.wallet.dashboard.view

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.library.zomato.ordering.zomatoAwards.DispatchingObserver
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.SnippetDividerDecoration
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import payments.zomato.paymentkit.common.SnippetFactory
import payments.zomato.wallet.AutopayEventCategory
import payments.zomato.wallet.WalletTrackingCategory
import payments.zomato.wallet.ZWalletActivity
import payments.zomato.wallet.ZWalletLoadMoreViewHolder
import payments.zomato.wallet.ZWalletPillVR
import payments.zomato.wallet.ZWalletSpacingConfiguration
import payments.zomato.wallet.commons.utils.WalletSnippetStyleHelper
import payments.zomato.wallet.commons.utils.ZWalletDividerProvider
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.dashboard.domainComponents.ZWalletDashboardRepositoryImpl
import payments.zomato.wallet.dashboard.domainComponents.ZWalletDashboardService
import payments.zomato.wallet.dashboard.domainComponents.ZWalletDashboardViewModel
import payments.zomato.wallet.dashboard.domainComponents.ZWalletDashboardViewModelImpl

class ZWalletDashboardFragment : BaseFragment() {

    /**
     * Stays null until onViewCreated, so every use goes through a safe call and does nothing
     * before the view exists.
     */
    var viewModel: ZWalletDashboardViewModel? = null
    var adapter: UniversalAdapter? = null
    var initModel: ZWalletActivity.InitModel? = null
    var backArrow: ZIconFontTextView? = null
    var titleView: ZTextView? = null
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var overlay: BaseNitroOverlay<NitroOverlayData>? = null
    var headerButton: ZButton? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Resolved once when the fragment instance is constructed, then reused for every load-more
     * progress payload.
     */
    private val loadingColor =  ResourceUtils.getColor(R.color.sushi_indigo_050)

    /**
     * A single instance is shared by all state branches and mutated in place, so each branch that
     * shows it sets overlayType itself rather than relying on the previous value.
     */
    private val overlayData = NitroOverlayData().apply {
        overlayType = 2
        sizeType = 5
        progressBarType = 1
        // Retrying from the no-content view repeats the full-page NORMAL request, which clears the
        // list and shows the loading overlay again.
        setNcvRefreshClickListener { viewModel?.requestData(RequestType.NORMAL, null) }
    }

    private val eventListener = ZWalletDashboardObserver(this, 0)

    private val awardsListener = DispatchingObserver(this, 22)
    
    companion object {}

    /**
     * Registered here and unregistered in onDestroy, so both listeners outlive any single view and
     * receive events while the fragment has no view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.register(AutopayEventCategory, eventListener)
        EventBus.register(WalletTrackingCategory, awardsListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zwallet_dashboard, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(AutopayEventCategory, eventListener)
        EventBus.unregister(WalletTrackingCategory, awardsListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backArrow = view.findViewById(R.id.toolbar_arrow_back)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        titleView = view.findViewById(R.id.header_title)
        recyclerView = view.findViewById(R.id.recycler_view)
        overlay = view.findViewById(R.id.overlay)
        headerButton = view.findViewById(R.id.header_button)

        // as? yields null when the argument is missing or of another type, and that null is passed
        // straight into the view model factory.
        initModel = arguments?.getSerializable("init_model") as? ZWalletActivity.InitModel
        // Scoped to this fragment, so the factory only runs when no view model exists yet, and an
        // existing instance keeps its state across view recreation.
        viewModel = ViewModelProvider(this, ZWalletDashboardViewModelImpl.Factory(
                ZWalletDashboardRepositoryImpl(RetrofitHelper.createService(ZWalletDashboardService::class.java, "Zomato")),
                initModel))[ZWalletDashboardViewModelImpl::class.java]

        // Without an attached activity no adapter is built, and the later adapter-dependent setup,
        // including all decorations, is skipped.
        activity?.let {
            val interactionProvider = RecyclerSnippetInteractionProvider(it, this)

            var list = mutableListOf<Any>()
            list.add(ZWalletPillVR(viewModel))


            val data = SnippetFactory.createSnippets(
                interactionProvider,
                null,
                list
            )

            adapter = UniversalAdapter(data)

            // The load-more provider needs the adapter to exist, so it is attached right after the
            // adapter is created.
            adapter?.setLoadMoreProvider(ZWalletLoadMoreProvider(this))
        }

        recyclerView?.apply {
            val manager: LinearLayoutManager = SpanLayoutConfigGridLayoutManager(
                requireContext(),
                itemAtPositionProvider = ZWalletDashboardItemProvider(this@ZWalletDashboardFragment)
            )
            // Lets the layout manager recycle its children when the RecyclerView is detached from
            // the window instead of keeping them attached.
            manager.recycleChildrenOnDetach = true
            layoutManager = manager
        }

        recyclerView?.adapter = adapter
        // A null item animator disables RecyclerView change animations, so replaceItems and range
        // removals update without animating.
        recyclerView?.itemAnimator = null

        // Spacing, background and divider decorations each read the adapter's items to decide per
        // position, which is why they are only added when the adapter exists.
        adapter?.let { adapter ->
            recyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    ZWalletSpacingConfiguration(
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                        adapter
                    )
                )
            )

            recyclerView?.addItemDecoration(
                BackgroundDecoration(
                    WalletSnippetStyleHelper(
                        adapter,
                        context
                    )
                )
            )

            recyclerView?.addItemDecoration(
                SnippetDividerDecoration(
                    ZWalletDividerProvider(
                        context,
                        adapter
                    )))
        }
        swipeRefreshLayout?.setOnRefreshListener { viewModel?.requestData(RequestType.PULL_TO_REFRESH, null) }
        // Observers are attached before the first request is made.
        observeEvents()
        viewModel?.requestData(RequestType.NORMAL, null)

    }

    private fun observeEvents() {

        viewModel?.headerLD?.observe(viewLifecycleOwner) { header -> titleView?.text = header?.title?.text }
        viewModel?.overlayLD?.observe(viewLifecycleOwner) { overlay?.setItem(it) }
        viewModel?.loadingLD?.observe(viewLifecycleOwner) { handleResource(it) }
        viewModel?.refreshLD?.observe(viewLifecycleOwner) { swipeRefreshLayout?.isRefreshing = it }
        // Unlike the other observers this one is an observer object rather than a lambda; it
        // receives the fragment and its own numeric argument.
        viewModel?.actionItemDataLD?.observe(viewLifecycleOwner, ZWalletDashboardObserver(this, 1))
    }

    /**
     * Driven by loadingLD; requestType is read from the view model at the moment each Resource
     * arrives, not captured when the request started.
     */
    fun handleResource(resource: Resource<*>?) {
        resource ?: return
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val items = resource.data!! as List<UniversalRvData>
                val view = overlay
                if (view != null) {
                    // Hides the loading overlay once data is in, for every request type including
                    // LOAD_MORE.
                    overlayData.overlayType = 0
                    view.setItem(overlayData)
                }
                adapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                // A null or unlisted request type leaves the adapter untouched, although the
                // overlay and load-more state above have already changed.
                when(viewModel?.requestType) {
                    RequestType.PULL_TO_REFRESH -> {
                        swipeRefreshLayout?.isRefreshing = false
                        adapter?.replaceItems(items)
                    }
                    RequestType.LOAD_MORE -> {
                        adapter?.addItemsToEnd(items)
                    }
                    RequestType.NORMAL, RequestType.INITIAL, RequestType.TAB_REFRESH -> {
                        adapter?.replaceItems(items)
                    }
                    RequestType.FILTERS -> {
                        // Drop the load-more placeholder added while the filtered data was loading
                        adapter?.items?.let { currentItems ->
                            val indexToRemove = currentItems.indexOfFirst { it is UniversalLoadMoreRenderer.LoadMoreRendererData }
                            adapter?.removeItemAt(indexToRemove)
                        }
                        // With the placeholder gone, a count of 0 removes everything after the
                        // border item. For example, with 8 items and the border at index 2, 5
                        // items at indices 3 to 7 are removed before the new results are appended
                        // below the pill section.
                        updateLoadMoreOffset(0)
                        adapter?.addItemsToEnd(items)
                    }
                    else -> {
                    }
                }
                // Load-more is switched back on only after the recycler view has laid out the new
                // items.
                recyclerView?.apply {
                    ViewUtils2.runAfterLayout(this) {
                        viewModel?.setLoadingMore(true)
                    }
                }
            }
            Resource.Status.LOADING -> {
                // Any request entering LOADING switches load-more off until its SUCCESS or
                // full-page ERROR is handled.
                viewModel?.setLoadingMore(false)
                when (viewModel?.requestType) {
                    RequestType.PULL_TO_REFRESH -> {
                        val view = overlay
                        if (view != null) {
                            overlayData.overlayType = 0
                            view.setItem(overlayData)
                        }
                    }
                    RequestType.LOAD_MORE -> {
                        adapter?.setLoadMoreState(
                            UniversalAdapter.LoadMoreRequestState.STARTED,
                            ZWalletLoadMoreViewHolder.PayloadLoadingView.PROGRESS(loadingColor)
                        )
                    }
                    RequestType.NORMAL, RequestType.INITIAL, RequestType.TAB_REFRESH -> {
                        // Full-page loads empty the list, including the pill snippet, before the
                        // replacement items arrive.
                        adapter?.clearItems()
                        val view = overlay
                        if (view != null) {
                            overlayData.overlayType = 2
                            overlayData.sizeType = 5
                            view.setItem(overlayData)
                        }
                    }

                    RequestType.FILTERS -> {
                        adapter?.addItemToEnd(
                            UniversalLoadMoreRenderer.LoadMoreRendererData(
                                UniversalAdapter.LoadMoreRequestState.STARTED,
                                ZWalletLoadMoreViewHolder.PayloadLoadingView.PROGRESS(loadingColor)
                            )
                        )
                        // Trims everything after the border item except the last one, the
                        // placeholder just appended. For example, with 9 items and the border at
                        // index 2, 9 - 2 - 1 - 1 = 5 items at indices 3 to 7 go and index 8 stays.
                        updateLoadMoreOffset(1)
                    }
                    else -> {
                    }
                }
            }
            Resource.Status.ERROR -> {
                when (viewModel?.requestType) {
                    // Every full-page request type ends the same way: refreshing stops and the
                    // overlay switches to an error view.
                    RequestType.PULL_TO_REFRESH, RequestType.NORMAL, RequestType.INITIAL, RequestType.TAB_REFRESH, RequestType.FILTERS -> {
                        swipeRefreshLayout?.isRefreshing = false
                        val view = overlay
                        if (view != null) {
                            overlayData.overlayType = 1
                            val ncvData = NoContentViewData()
                            // Without a connection the no-internet view is shown, otherwise the generic error view
                            val connectionManager = CommonsHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val networkInfo = connectionManager.activeNetworkInfo
                            if (networkInfo == null || !networkInfo.isConnected) {
                                ncvData.type = 0
                            } else {
                                ncvData.type = 1
                            }
                            overlayData.setNoContentViewData(ncvData)
                            view.setItem(overlayData)
                        }
                        // Re-enabled right away here, since no layout pass follows an error.
                        viewModel?.setLoadingMore(true)
                    }
                    RequestType.LOAD_MORE -> {
                        // A failed page keeps the current items and shows the error message in the
                        // load-more row instead of the overlay.
                        adapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR, null, resource.message)
                    }
                    else -> {
                    }
                }
            }
            else -> {

            }
        }

    }

    // Removes the items after the pill section, keeping the last `size` items
    private fun updateLoadMoreOffset(size: Int) {
        // Does nothing without an adapter or when no border item is found, leaving the list
        // unchanged.
        adapter?.let {
            val (start, _) = ZWalletUtil.findFirstBorderData(it)
            if (start != null) {
                // Skips the removal when fewer than size items follow the border item, since the
                // count would be negative.
                if (it.itemCount - start - 1 - size >= 0) {
                    adapter?.removeItemRange(start + 1, it.itemCount - start - 1 - size)
                }
            }
        }
    }

}
