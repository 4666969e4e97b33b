/*
 * Shows a dashboard as a recycler list whose contents come from a view model, with a full-screen
 * overlay for first-load progress and errors and a loader row for paging and filter changes.
 * onViewCreated builds the view model and adapter, attaches decorations, observes the view model's
 * LiveData streams and then issues the first NORMAL refresh. Resource updates from errorLD go
 * through handleResource, which branches first on the resource status and then on the view model's
 * current request type. A filter change keeps the pill block and replaces only the rows below it,
 * using updateLoadMorePosition to trim them. Tab events from the EventBus are forwarded to the
 * view model from attach until destroy.
 */
package com.application.zomato.zfe

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.application.zomato.R
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.OrderingEventKeys
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR

class ZFEDashboardFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated, so anything that runs earlier, such as the overlay retry lambda
     * or an EventBus event, sees null and does nothing.
     */
    var viewModel: ZFEDashboardViewModelContract? = null

    /**
     * Created only when the fragment has an activity at onViewCreated; every later use goes
     * through a null-safe call.
     */
    var adapter: UniversalAdapter? = null

    private var initModel: ZFEActivity.InitModel? = null

    private var backArrow: ZIconFontTextView? = null

    private var headerTitle: ZTextView? = null

    var recyclerView: ZTouchInterceptRecyclerView? = null

    private var overlay : NitroOverlay<NitroOverlayData>? = null

    private var headerButton: ZButton? = null

    /**
     * Resolved once when the fragment is constructed and reused for both the paging loader and the
     * filter loader.
     */
    private val loadingColor = ResourceUtils.getColor(R.color.sushi_indigo_050)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zfe_dashboard, container, false)
    }

    /**
     * A full-screen request (INITIAL, NORMAL, TAB_REFRESH or FILTERS) reports progress and errors
     * through the overlay, while LOAD_MORE reports them through the adapter's load-more row. The
     * view model's load-more flag is cleared while a request is loading and set again after a
     * success, or after an error on a full-screen request.
     */
    internal fun handleResource(resource: Resource<*>?) {
        when (resource?.status) {
            Resource.Status.ERROR -> {
                val message = resource?.message

                when (viewModel?.getRequestType()) {

                    RequestType.FILTERS, RequestType.INITIAL, RequestType.NORMAL, RequestType.TAB_REFRESH -> {

                        // show the error overlay
                        (overlay as? BaseNitroOverlay<NitroOverlayData>)?.let {
                            // The same overlayData instance is changed in place and pushed again
                            // to the overlay, so values set in an earlier branch stay unless they
                            // are overwritten here.
                            overlayData.apply {
                                this.overlayType = 1
                                noContentViewData = NoContentViewData().apply {
                                    // 1 when the device is connected, 0 when it is offline
                                    val connectivityManager = CommonsHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                                    this.type = if (activeNetworkInfo != null && activeNetworkInfo.isConnected) 1 else 0
                                }
                                it.setItem(this)
                            }
                        }

                        // After a failed full-screen request the load-more flag is turned back on,
                        // so paging is no longer held off.
                        viewModel?.setLoadingMore(true)
                    }

                    RequestType.LOAD_MORE -> {
                        // A paging error leaves the current items in place and only puts the
                        // load-more row into its error state, passing the message along.
                        adapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR, errorMessage = message)
                    }

                    else -> {
                        // no-op
                    }
                }

            }

            Resource.Status.LOADING -> {

                viewModel?.setLoadingMore(false)

                when (viewModel?.getRequestType()) {

                    RequestType.LOAD_MORE -> {
                        adapter?.setLoadMoreState(
                            UniversalAdapter.LoadMoreRequestState.STARTED,
                            HomeLoadMoreViewHolder.PayloadLoadingView.PROGRESS(loadingColor)
                        )
                    }

                    RequestType.FILTERS -> {
                        adapter?.let {
                            // For a filter change, a loader row is appended after the existing
                            // rows instead of clearing the list, so the pill block stays on
                            // screen.
                            HelperAdapter.addItemToEnd(it, UniversalLoadMoreRenderer.LoadMoreRendererData(
                                UniversalAdapter.LoadMoreRequestState.STARTED,
                                HomeLoadMoreViewHolder.PayloadLoadingView.PROGRESS(loadingColor)
                            ))
                        }
                        // A bottom spacing of 1 keeps the loader that was just appended while
                        // removing the old results between the pill block and that loader.
                        updateLoadMorePosition(1)
                    }

                    RequestType.INITIAL, RequestType.NORMAL, RequestType.TAB_REFRESH -> {
                        // Full reloads drop every row before the overlay takes over, so old
                        // content never sits under the progress view.
                        adapter?.clearItems()

                        // start loading with the overlay item
                        (overlay as? BaseNitroOverlay<NitroOverlayData>)?.let {
                            overlayData.apply {
                                this.overlayType = 2
                                this.sizeType = 5
                                it.setItem(this)
                            }
                        }
                    }

                    else -> {
                        // no-op
                    }
                }
            }

            Resource.Status.SUCCESS -> {
                val items = resource?.data!! as List<UniversalRvData>

                // always loading complete
                (overlay as? BaseNitroOverlay<NitroOverlayData>)?.let {
                    overlayData.apply {
                        this.overlayType = 0
                        it.setItem(this)
                    }
                }


                // The load-more row is marked finished for every request type, before the new
                // items are placed.
                adapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)

                when (viewModel?.getRequestType()) {

                    // set the loaded total items
                    RequestType.INITIAL, RequestType.NORMAL, RequestType.TAB_REFRESH -> {
                        // Full reloads replace the whole list, while LOAD_MORE appends the new
                        // page to the end.
                        adapter?.replaceItems(items)
                    }

                    // Add the newly loaded items
                    RequestType.LOAD_MORE -> {
                        adapter?.let {
                            HelperAdapter.addItemsToEnd(it, items)
                        }
                    }

                     RequestType.FILTERS -> {

                         // Remove the end loader
                         adapter?.items?.indexOfFirst { it is UniversalLoadMoreRenderer.LoadMoreRendererData }?.let {
                             adapter?.removeItemAt(it)
                         }

                         // With the loader gone, a spacing of 0 removes every row after the pill
                         // block, so the filtered items are appended directly below it.
                         updateLoadMorePosition(0)

                         // Add the newly loaded items
                         adapter?.let {
                             HelperAdapter.addItemsToEnd(it, items)
                         }
                    }

                    else -> {
                        // No Op
                    }

                }

                // The load-more flag is re-enabled through ViewUtils2.runAfterLayout on the
                // recycler, not straight after the adapter changes.
                ViewUtils2.runAfterLayout(recyclerView) {
                    // can load more
                    viewModel?.setLoadingMore(true)
                }
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * Removes the rows that follow the first block found by PillUtils and keeps the last
     * bottomsSpacing rows. For example, with 10 items, the block at index 3 and bottomsSpacing 1,
     * the count is 10 - 3 - 1 - 1 = 5, so indexes 4 to 8 are removed and the trailing loader at 9
     * stays. Nothing happens when no block is found or the count would be negative.
     */
    fun updateLoadMorePosition(bottomsSpacing: Int) {
        adapter?.let {
            val pair = PillUtils.findFirstBlockWithIndex(it)
            val loadIndex = pair.first

            loadIndex?.let {
                val removeItemRangeSize = adapter?.itemCount!! - loadIndex - 1 - bottomsSpacing
                if (removeItemRangeSize >= 0)
                    adapter?.removeItemRange(loadIndex + 1, adapter?.itemCount!! - loadIndex - 1 - bottomsSpacing)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration is paired with the unregister in onDestroy, so the listener is active for
        // the whole span from attach until destroy.
        EventBus.register(OrderingEventKeys.KEY, eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(OrderingEventKeys.KEY, eventListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backArrow = view.findViewById(R.id.toolbar_arrow_back)

        headerTitle = view.findViewById(R.id.header_title)

        headerButton = view.findViewById(R.id.header_button)

        recyclerView = view.findViewById(R.id.recycler_view)

        val bottomButton : ZButton? = view.findViewById(R.id.bottomButton)

        overlay = view.findViewById(R.id.overlay)

        // Reads the model that newInstance stored under the same key; it stays null if the
        // fragment was created without it.
        initModel = arguments?.getSerializable("init_model") as? ZFEActivity.InitModel

        // the communicator has to be initialised before the service is created
        com.library.zomato.commonskit.communicator

        // init viewModel
        val remoteDataSource = ZFEDashboardRemoteDataSource(RetrofitHelper.createRetrofitService(ZFEApi::class.java, "Zomato"))
        // The init model is handed to the factory, and ViewModelProvider scoped to this fragment
        // returns the existing instance after a configuration change.
        val factory = ZFEDashboardViewModelImpl.Factory(remoteDataSource, initModel)
        viewModel = ViewModelProvider(this, factory).get(ZFEDashboardViewModelImpl::class.java)

        // init adapter
        activity?.let { activity ->
            val snippetInteractionProvider = object : SnippetInteractionProvider(activity, "key_interaction_source_zfe") {
                // Every snippet action click is passed to the view model and is not handled here.
                override fun onActionItemClicked(actionItemData: ActionItemData, isBackActionLogEnabled: Boolean) {
                    viewModel?.handleClickAction(actionItemData)
                }
            }

            // EmptySnippetVR is added as an extra renderer, and ZFEPillVR, which holds the view
            // model, as a decorator renderer on top of the default snippet list.
            this.adapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(snippetInteractionProvider, extras = arrayListOf<Any>(
                EmptySnippetVR()
            ), decorators = arrayListOf<Any>(
                ZFEPillVR(viewModel)
            )))

            // The load-more provider gets this fragment so it can reach the adapter and the view
            // model.
            adapter?.setLoadMoreProvider(ZFEDashboardLoadMoreProvider(this))
        }

        recyclerView?.apply {
            this.layoutManager = SpanLayoutConfigGridLayoutManager(this@ZFEDashboardFragment.context)
            this.adapter = this@ZFEDashboardFragment.adapter
            // With no item animator, the payload-based pill updates and row removals are applied
            // without animations.
            itemAnimator = null
        }

        adapter?.let { adapter ->
            recyclerView?.apply {
                // These decorations are added only when the adapter exists, because the spacing
                // configuration needs the adapter to look up items.
                addItemDecoration(SpacingItemDecoration(ZFESpacingConfiguration(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base), adapter)))
                addItemDecoration(BackgroundDecoration(ZFEDashboardStyleProvider(this@ZFEDashboardFragment)))
                addItemDecoration(BorderDecoration(DashboardBorderHelper(this@ZFEDashboardFragment)))
            }
        }

        // Each header emission rebinds the title, the first entry of buttonList and the click
        // handlers, so an update replaces whatever the last emission set.
        viewModel?.headerLD?.observe(this.viewLifecycleOwner) { headerData ->

            if (isAdded) {
                activity
            } else {
                null
            }?.apply {

                // The back listener is attached only while the fragment is added and its activity
                // is neither finishing nor destroyed.
                if (!isFinishing && !isDestroyed) {
                    backArrow?.setOnClickListener(BackClickListener(this))
                }
            }

            headerTitle?.setData(ZTextData.create(35, headerData?.title))

            headerButton?.apply {
                setDataAndVisibility(headerData?.buttonList?.let { getItemSafely(0, it) }, R.dimen.sushi_spacing_micro)

                setOnClickListener {
                    // The button click does nothing when the header has no clickAction; otherwise
                    // the clickAction and trackingData are wrapped into an ActionItemData.
                    headerData?.clickAction
                        ?.let { ActionItemData(it, headerData.trackingData) }
                        ?.let { ZFEUtil.clickAction(context, it, null, null) }
                }
            }

        }

        viewModel?.overlayLD?.observe(this.viewLifecycleOwner) {
            // The view model can push overlay states directly, apart from the states set by
            // handleResource.
            overlay?.setItem(it)
        }

        viewModel?.errorLD?.observe(viewLifecycleOwner) {
            // Every Resource the view model publishes on errorLD goes through handleResource,
            // whatever its status.
            handleResource(it)
        }

        viewModel?.refreshLD?.observe(viewLifecycleOwner) {
            it?.let { changedPills ->
                // Only the pills whose selection changed are redrawn, inside the filter pills row.
                val (blockIndex, block) = PillUtils.findFirstBlockWithIndex(adapter)
                val rowItems = block?.horizontalListItems
                if (blockIndex != null && rowItems != null) {
                    changedPills.forEach { pill ->
                        val pillIndex = rowItems.indexOfFirst { item -> item === pill }
                        if (pillIndex >= 0) {
                            // The payload names the pill's position inside the horizontal row, so
                            // only that pill is rebound and not the whole block.
                            adapter?.notifyItemChanged(blockIndex, HorizontalListVR.HorizontalVRPayload.ItemChangePayload(pillIndex, pill))
                        }
                    }
                }
            }
        }

        viewModel?.actionItemDataLD?.observe(this.viewLifecycleOwner) {
            it?.let {
                ZFEUtil.clickAction(context, it, null, null)
            }
        }

        // Trigger the event
        viewModel?.refresh(RequestType.NORMAL, null)

    }

    /**
     * Its starting values are the loading state; the retry click calls viewModel at click time, so
     * it uses whatever view model is set by then.
     */
    private val overlayData = NitroOverlayData().apply {
        this.overlayType = 2
        this.sizeType = 5
        this.progressBarType = 1
        this.ncvRefreshClickListener = { viewModel?.refresh(RequestType.NORMAL, null) }
    }

    private val eventListener = EventListener {
        // postValue lets the bus deliver events from any thread, because LiveData hands the value
        // to the main thread.
        viewModel?.getTabSelectedLiveData()?.postValue(it)
    }

    companion object {
        /** The init model travels under "init_model", where onViewCreated reads it back. */
        fun newInstance(initModel: ZFEActivity.InitModel): ZFEDashboardFragment =
            ZFEDashboardFragment().apply {
                arguments = Bundle().apply { putSerializable("init_model", initModel) }
            }
    }

}
