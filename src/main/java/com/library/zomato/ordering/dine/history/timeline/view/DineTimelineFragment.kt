/*
 * Shows the dine timeline as a paged RecyclerView driven by a DineTimelineViewModel. onViewCreated
 * builds the view model from the serialized init model, wires spacing, background and load-more
 * helpers that read back this fragment's adapter and view model, then observes pageModel and
 * requests page 0. Each emission either shows a shimmer for null or applies load-more state,
 * header title and items in that order before hiding the overlay.
 */
package com.library.zomato.ordering.dine.history.timeline.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.dine.commons.snippets.timelineHeader.ZDineTimelineHeaderVR
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineInitModel
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelinePageModel
import com.library.zomato.ordering.dine.history.timeline.domain.DineTimelineViewModel
import com.library.zomato.ordering.dine.history.timeline.domain.DineTimelineViewModelImpl
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.overlay.OverlayType
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class DineTimelineFragment : BaseFragment() {

    var overlay: NitroOverlay<NitroOverlayData>? = null
    private var recyclerView: RecyclerView? = null

    var viewModel: DineTimelineViewModel? = null
    var pageTitleHost: PageTitleHost? = null

    /**
     * Defaults to NORMAL and is sent with the first page request in onViewCreated.
     */
    var requestType = RequestType.NORMAL
    fun interface PageTitleHost {
        fun showPageTitle(data: ZTextData?)
    }

    /**
     * Built on first access with only the timeline header renderer; CornerStyleProvider and
     * SpacingConfigurationProvider index into its items by adapter position.
     */
    val adapter by lazy {
        UniversalAdapter(
            listOf(
                ZDineTimelineHeaderVR(TimelineHeaderActionListener(this)),
            ),
        )
    }

    companion object {
        /**
         * Stores the model, possibly null, under the same key onViewCreated reads back, so it must
         * be Serializable.
         */
        fun newInstance(initModel: DineTimelineInitModel?) =
            DineTimelineFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("init_model", initModel)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_dine_timeline, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved once per attach; when nothing answers, page titles are simply not shown.
        pageTitleHost = get(PageTitleHost::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overlay = view.findViewById(R.id.overlay)
        recyclerView = view.findViewById(R.id.rv)

        val initModel =
            arguments?.getSerializable("init_model") as? DineTimelineInitModel
        if (initModel != null) {
            if (isAdded && activity != null && activity?.isFinishing != true && activity?.isDestroyed != true) {
                // ViewModelProvider scoped to this fragment returns the existing
                // DineTimelineViewModelImpl when the view is recreated, so the factory runs only
                // once; without an init model viewModel stays null and nothing loads.
                viewModel = ViewModelProvider(this, DineTimelineViewModelFactory(initModel)).get(
                    DineTimelineViewModelImpl::class.java,
                )
            }
        } else {
            if (isAdded && activity != null && activity?.isFinishing != true && activity?.isDestroyed != true) {
                get(StringListener::class.java)?.onString("Init model is missing")
            }
        }

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)

        // Rendering
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(SpacingConfigurationProvider(this)),
        )
        recyclerView?.addItemDecoration(BackgroundDecoration(CornerStyleProvider(this)))
        adapter.setLoadMoreProvider(DineTimelineLoadMoreProvider(fragment = this))

        // Load more starts as FINISHED and changes only when a page model flags
        // updateLoadMoreRequestStatus, see postEvent.
        adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
        recyclerView?.adapter = adapter
        viewModel?.pageModel?.observe(viewLifecycleOwner) { pageModel ->
            updateUI(pageModel)
        }
        // Runs on every new view, so a recreated view asks the retained view model for page 0
        // again.
        viewModel?.requestPage(0, requestType)
    }

    private fun updateUI(pageModel: DineTimelinePageModel?) {
        when (pageModel) {
            // A null page model is the loading state and shows the shimmer.
            null -> updateOverlayState(OverlayType.SHIMMER)
            else -> {
                // Once detached, or while the activity is finishing or destroyed, the whole update
                // is skipped, overlay included.
                if (!isAdded || activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) {
                    return
                }

                pageModel.postEvent()
                pageTitleHost?.showPageTitle(pageModel.headerData)
                updateAdapter(pageModel.rvItems)
                updateOverlayState(OverlayType.NONE)
            }
        }
    }

    /** Hands the page's new load-more state, when the repo marked it changed, to the adapter. */
    private fun DineTimelinePageModel.postEvent() {
        if (updateLoadMoreRequestStatus) {
            loadMoreRequestState?.let { adapter.setLoadMoreState(it) }
        }
    }

    private fun updateAdapter(data: List<UniversalRvData>?) {
        // A null or empty list leaves the adapter's current items in place; updateUI still clears
        // the overlay afterwards.
        if (data.isNullOrEmpty()) {
            return
        }
        // The fall-down layout animation starts only for a non-empty list and only when the
        // RecyclerView has no view animation set.
        adapter.setItems(data) { data ->
            if (data.isNotEmpty() && recyclerView?.animation == null) {
                recyclerView?.startLayoutAnimation()
            }
        }
    }

    private fun updateOverlayState(type: OverlayType) {
        overlay?.setOverlay(type)
    }
}
